/*
 * Base activity for the presenter pattern: it attaches a presenter from initPresenter to the
 * activity and turns PresenterView calls into toasts, a login redirect and state changes on the
 * loading holder mHolder inherited from BaseActivity. The presenter is created and attached before
 * BaseActivity's onCreate runs, and detached after its onDestroy. onFailed sorts each throwable
 * into an expired token, a network fault or any other failure.
 */
package base;

import android.os.Bundle;

import com.zenvitra.baselib.mvp.BasePresenter;
import com.zenvitra.baselib.mvp.PresenterView;
import com.zenvitra.baselib.net.ApiException;

import java.net.ConnectException;
import java.net.SocketTimeoutException;
import java.net.UnknownHostException;
import java.util.List;

import ui.login.LoginActivity;

import utils.ToastUtil;

public abstract class MvpActivity<P extends BasePresenter> extends BaseActivity implements PresenterView {
    public P mPresenter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Done before super.onCreate so mPresenter is already set whenever BaseActivity's creation
        // code runs.
        mPresenter = initPresenter();
        if (mPresenter != null) {
            mPresenter.addView(this);
        }
        super.onCreate(savedInstanceState);
    }

    protected abstract P initPresenter();

    @Override
    protected void initDataView() {
        super.initDataView();
        // When a holder exists, the activity is registered with it through withRetry; the empty
        // retry below is the hook subclasses override.
        if (mHolder != null) {
            mHolder.withRetry(this);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (mPresenter != null) {
            mPresenter.detattch();
        }
    }

    @Override
    public void showToast(int mes) {
        ToastUtil.show(getApplicationContext(), mes);
    }

    @Override
    public void showToast(String messages) {
        ToastUtil.show(getApplicationContext(), messages);
    }

    @Override
    public void onFailed(Throwable e) {
        if (e instanceof ApiException) {
            ApiException apiException = (ApiException) e;
            // An expired token opens the login screen but, unlike the fragment base, leaves this
            // activity open; other API errors toast the exception message.
            if (apiException.isTokenExpried()) {
                LoginActivity.jumpLogin(this);
            } else {
                ToastUtil.show(getApplicationContext(), apiException.getMessage());
            }
        } else if (e instanceof UnknownHostException || e instanceof SocketTimeoutException) {
            ToastUtil.show(getApplicationContext(), "当前网络不可用，请稍后重试");
            e.printStackTrace();
        } else if (e instanceof ConnectException) {
            ToastUtil.show(getApplicationContext(), "当前网络不可用，请稍后重试");
            e.printStackTrace();
        } else {
            e.printStackTrace();
            ToastUtil.show(getApplicationContext(), "请求失败");
        }
    }

    @Override
    public void onSuccess() {

    }

    @Override
    public void onCompleted() {

    }


    @Override
    public void showLoading(boolean isLayoutLoading) {
        if (mHolder != null) {
            mHolder.showLoading(isLayoutLoading);
        }
    }

    @Override
    public void showLoading() {
        if (mHolder != null) {
            mHolder.showLoading();
        }

    }

    @Override
    public void showFailed(String errorMes) {
        if (mHolder != null) {
            mHolder.showLoadFailed();
        }
    }

    @Override
    public void showSuccess() {
        if (mHolder != null) {
            mHolder.showLoadSuccess();
        }
    }

    @Override
    public void closeLoading() {
        if (mHolder != null) {
            mHolder.showLoadSuccess();
        }
    }

    @Override
    public void showEmpty(String message) {
        if (mHolder != null) {
            mHolder.showEmpty(message);
        }
    }

    public void showEmpty(List list, String message) {
        if (mHolder != null) {
            // A null or empty list shows the empty state with message, and any items show the content.
            // Without a holder nothing changes.
            if (list == null || list.isEmpty()) {
                mHolder.showEmpty(message);
            } else {
                mHolder.showLoadSuccess();
            }
        }
    }



    @Override
    public void retry() {

    }
}
