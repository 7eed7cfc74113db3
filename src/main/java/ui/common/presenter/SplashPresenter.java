/*
 * Defines the splash-screen view contract, with callbacks to go to login and on getting user info;
 * the presenter adds no logic.
 */
package ui.common.presenter;

import com.zenvitra.baselib.mvp.BasePresenter;
import com.zenvitra.baselib.mvp.PresenterView;

public class SplashPresenter extends BasePresenter<SplashPresenter.SplashView> {

    /**
     * 启动页view
     */
    public interface SplashView extends PresenterView {
        void toLogin();                 //跳转至登录
        void onGetUserInfo();
    }


}
