// Stand-in for the Umeng push SDK (com.umeng.message): the screen a vendor push channel opens when a
// notification is tapped. When the intent carries a message (extra "body", the message JSON) it is handed
// to onMessage, as the vendor channel does.
package com.umeng.message;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

public class UmengNotifyClickActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getIntent().getStringExtra("body") != null) {
            onMessage(getIntent());
        }
    }

    public void onMessage(Intent intent) {
    }
}
