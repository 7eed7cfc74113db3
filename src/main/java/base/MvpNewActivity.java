/*
 * Base activity for the presenter pattern with data binding. Before BaseActivity's onCreate runs,
 * it builds the presenter, sets the content view through DataBindingUtil from getLayoutResId and
 * attaches the presenter to the activity. PresenterView calls then become toasts, a login redirect
 * on an expired token, or state changes on the loading holder mHolder inherited from BaseActivity.
 * The presenter is detached after BaseActivity's onDestroy.
 */
package base;

import android.os.Bundle;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.zenvitra.baselib.mvp.BasePresenter;
import com.zenvitra.baselib.mvp.PresenterView;
import com.zenvitra.baselib.net.ApiException;

import java.net.ConnectException;
import java.net.SocketTimeoutException;
import java.net.UnknownHostException;
import java.util.List;

import ui.login.LoginActivity;

import utils.ToastUtil;

public abstract class MvpNewActivity<P extends BasePresenter, B extends ViewDataBinding> extends BaseActivity implements PresenterView {
    public P mPresenter;
    /**
     * Binding for the content view; it is set in onCreate before super.onCreate, so it is ready
     * for code that runs during BaseActivity's creation.
     */
    protected B mBinding;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        mPresenter = initPresenter();
        // setContentView inflates the layout and installs it as the activity's content in one
        // step, returning the binding typed as B.
        mBinding = DataBindingUtil.setContentView(this, getLayoutResId());
        if (mPresenter != null) {
            mPresenter.addView(this);
        }
        super.onCreate(savedInstanceState);
    }

    protected abstract P initPresenter();

    @Override
    protected void initDataView() {
        super.initDataView();
        // When a holder exists, the activity is handed to it through withRetry; the empty retry
        // below is the hook subclasses override.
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
            // An expired token only opens the login screen and keeps this activity alive; other
            // API errors toast the exception message.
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
