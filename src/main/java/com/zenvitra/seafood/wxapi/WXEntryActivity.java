/*
 * A short-lived activity that the WeChat SDK opens with its result. It passes each incoming intent
 * to the API and closes itself if the SDK does not handle the intent. Otherwise it closes after
 * onReq or onResp. Only auth responses are acted on, and their result reaches listeners through
 * EventBus, so a subscriber must be registered when the event is posted.
 */
package com.zenvitra.seafood.wxapi;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.zenvitra.baselib.base.BaseEventMsg;

import data.Constants;

import org.greenrobot.eventbus.EventBus;

import utils.ToastUtil;

/**
 * WeChat answers here; a successful authorisation is posted with its code as
 * EVENTMSG_AUTH_WX_SUCCESS.
 */
public class WXEntryActivity extends Activity implements IWXAPIEventHandler {
    private IWXAPI api;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        api = WXAPIFactory.createWXAPI(this, Constants.WX_APP_ID, false);
        // false means the intent is not one the SDK recognises, so there is nothing to wait for.
        if (!api.handleIntent(getIntent(), this)) {
            finish();
        }
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Keeps getIntent in step with the newest intent when the activity is reused.
        setIntent(intent);
        if (!api.handleIntent(intent, this)) {
            finish();
        }
    }

    @Override
    public void onReq(BaseReq req) {
        // Requests from WeChat are not handled; the activity simply closes.
        finish();
    }

    @Override
    public void onResp(BaseResp resp) {
        // Responses of other types just close the activity.
        if (resp instanceof SendAuth.Resp) {
            if (resp.errCode == BaseResp.ErrCode.ERR_OK) {
                // The payload is the String authorisation code from the response.
                EventBus.getDefault().post(new BaseEventMsg<>(Constants.EVENTMSG_AUTH_WX_SUCCESS, ((SendAuth.Resp) resp).code));
            } else {
                ToastUtil.show("微信授权失败");
            }
        }
        // Runs for every response, including failures, so the activity never stays open.
        finish();
    }
}
