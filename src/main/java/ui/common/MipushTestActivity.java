/*
 * Handles a push notification click. When the push SDK delivers the message, the "body" extra is
 * parsed as JSON into a UMessage and handed to PushUtils.parseMsg for routing, and then this
 * screen closes. If the body is not valid JSON, the splash screen is opened instead, so the user
 * still lands in the app.
 */
package ui.common;

import android.content.Intent;
import android.os.Bundle;

import com.zenvitra.seafood.R;
import com.zenvitra.seafood.push.PushUtils;
import com.umeng.message.UmengNotifyClickActivity;
import com.umeng.message.entity.UMessage;

import org.json.JSONException;
import org.json.JSONObject;

import utils.LogUtils;

public class MipushTestActivity extends UmengNotifyClickActivity {

    private static String TAG = "MiPushAA";
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_push);


    }

    @Override
    public void onMessage(Intent intent) {
        super.onMessage(intent);
        final String body  = intent.getStringExtra("body");
        LogUtils.d(TAG,body);
        try {
            JSONObject jsonObject = new JSONObject(body);
            UMessage msg = new UMessage(jsonObject);
            PushUtils.parseMsg(this,msg);

            finish();
        } catch (JSONException e) {
            e.printStackTrace();
            startActivity(new Intent(this, SplashActivity.class));
            finish();
        }

    }
}
