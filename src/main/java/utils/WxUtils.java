/*
 * Starts a WeChat login by registering the app id, then sending a SendAuth request for the
 * snsapi_userinfo scope with a fixed state value. When sendReq returns false, a toast asks the
 * user to install WeChat.
 */
package utils;

import android.content.Context;

import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import data.Constants;

public class WxUtils {

    /**
     * Asks WeChat for an authorisation code; the answer arrives in wxapi.WXEntryActivity.
     */
    public static void authLogin(Context context) {
        IWXAPI api = WXAPIFactory.createWXAPI(context, Constants.WX_APP_ID, true);
        api.registerApp(Constants.WX_APP_ID);
        SendAuth.Req req = new SendAuth.Req();
        req.scope = "snsapi_userinfo";
        // The state value comes back with the authorisation response, so the receiving side can
        // match it to this request.
        req.state = "seafood_bind_wx";
        if (!api.sendReq(req)) {
            ToastUtil.show("请先安装微信");
        }
    }
}
