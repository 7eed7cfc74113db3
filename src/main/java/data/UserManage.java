/*
 * Keeps the logged-in user in memory and in an ACache entry under "l_user", and loads it lazily on
 * first read. saveLoginUser writes both copies. The getters fall back to the cache when the memory
 * copy is empty. logout clears push tags and both copies, then opens the login screen.
 */
package data;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;

import base.AppApplication;

import com.zenvitra.seafood.push.PushUtils;

import entity.UserInfo;

import ui.login.LoginActivity;

public class UserManage {

    private static UserManage instance;
    private UserInfo mUserInfo;

    private UserManage() {
    }

    public static UserManage getInstance() {
        if (instance == null) {
            instance = new UserManage();
        }
        return instance;
    }

    /**
     * A null user is ignored, which leaves any earlier login in place.
     */
    public void saveLoginUser(UserInfo user) {
        if (user != null) {
            this.mUserInfo = user;
            ACache.get(AppApplication.getInstance()).put("l_user", user);
        }
    }

    public void clearLoginInfo() {
        mUserInfo = null;
        ACache.get(AppApplication.getInstance()).clear();
    }

    public synchronized UserInfo getLoginInfo() {
        if (mUserInfo == null) {
            mUserInfo = (UserInfo) ACache.get(AppApplication.getInstance()).getAsObject("l_user");
        }
        return mUserInfo;
    }

    /**
     * Returns an empty string, never null, when no user is stored or the number is empty; getToken
     * follows the same rule.
     */
    public String getLoginTelphone() {
        if (mUserInfo == null) {
            mUserInfo = getLoginInfo();
        }
        if (mUserInfo != null && !TextUtils.isEmpty(mUserInfo.getTelephoneNumber())) {
            return mUserInfo.getTelephoneNumber();
        }
        return "";
    }
    public String getToken() {
        if (mUserInfo == null) {
            mUserInfo = getLoginInfo();
        }
        if (mUserInfo != null && !TextUtils.isEmpty(mUserInfo.getToken())) {
            return mUserInfo.getToken();
        }
        return "";
    }
    /**
     * Needs an Activity because it both starts the login screen from it and then finishes it, in
     * that order.
     */
    public static void logout(Activity context) {
        PushUtils.cleanUTagAndAlias(context);
        ACache mCache = ACache.get(context);
        UserManage.getInstance().clearLoginInfo();
        mCache.clear();
        LoginActivity.jumpLogin(context);
        context.finish();
    }


    public void clearAllShare(Context context) {

    }

}
