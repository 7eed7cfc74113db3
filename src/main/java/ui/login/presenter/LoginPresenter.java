/*
 * Performs login. It checks that phone number and password are present, hashes the password with a
 * fixed suffix, and posts both to the login API on the io scheduler. The result is delivered on
 * the main thread. On success it stores the returned user, sets up push tag and alias, and tells
 * the view. Every path that ends the request pairs showLoading with showSuccess.
 */
package ui.login.presenter;

import android.text.TextUtils;

import com.zenvitra.baselib.bean.ResponseBean;
import com.zenvitra.baselib.mvp.BasePresenter;
import com.zenvitra.baselib.mvp.PresenterView;
import com.zenvitra.baselib.net.RequestBodyBuilder;
import com.zenvitra.baselib.net.base.BaseObserver;
import com.zenvitra.seafood.R;
import com.zenvitra.seafood.push.PushUtils;

import data.Constants;
import data.UserManage;

import entity.UserInfo;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import net.ServiceManager;

import okhttp3.RequestBody;

import utils.SystemUtils;

public class LoginPresenter extends BasePresenter<LoginPresenter.LoginView> {

    /**
     * 登录操作
     */
    public void login(String number, String pwd) {

        // Loading starts before validation, so each early return below must call showSuccess to
        // close it.
        view.showLoading();

        if (TextUtils.isEmpty(number)) {
            view.showToast(R.string.input_telphone);
            view.showSuccess();
            return;
        }

        if (TextUtils.isEmpty(pwd)) {
            view.showToast(R.string.input_pwd);
            view.showSuccess();
            return;
        }


        // Only the lowercase MD5 of password plus Constants.PASS_STRING is sent. The plain
        // password never leaves the device.
        String canshu = pwd + Constants.PASS_STRING;

        String md5Str = SystemUtils.md5(canshu).toLowerCase();

        RequestBody body = RequestBodyBuilder.getBuilder()
                .add("telephoneNumber", number)
                .add("password", md5Str)
                .build();

        ServiceManager.getApiService()
                .login(body)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<ResponseBean<UserInfo>>() {
                    @Override
                    public void onSuccess(ResponseBean<UserInfo> o) {

                        UserInfo info = o.getData();
                        // The user is saved and push tags are set before the view check. These
                        // steps still run if the screen is already gone.
                        UserManage.getInstance().saveLoginUser(info);

                        PushUtils.initUTagAndAlias();

                        // The view can be detached while the request runs, so it is checked before
                        // use.
                        if (null != view){
                            view.showToast(R.string.login_success);
                            view.showSuccess();
                            view.onLoginSuccess();
                        }
                    }

                    @Override
                    public void onFail(Throwable e) {
                        if (null != view){
                            view.showSuccess();
                            view.onFailed(e);
                        }
                    }
                });
    }


    /**
     * View contract. The only addition to PresenterView is the success callback, which
     * LoginActivity uses to navigate.
     */
    public interface LoginView extends PresenterView {
        void onLoginSuccess();
    }
}
