package base;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.fragment.app.Fragment;

import com.zenvitra.baselib.mvp.BasePresenter;
import com.zenvitra.baselib.mvp.PresenterView;
import com.zenvitra.baselib.net.ApiException;
import com.zenvitra.seafood.R;
import com.zenvitra.widget.TitleBar;

import java.net.ConnectException;
import java.net.SocketTimeoutException;
import java.net.UnknownHostException;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

import ui.login.LoginActivity;

import utils.ToastUtil;

import widget.loading.Gloading;

/**
 * P is the presenter built by initPresenter and B the data-binding class for getLayoutResId;
 * subclasses supply these plus initView and initData, and onCreateView calls them in a fixed
 * order.
 */
public abstract class BaseNewFragment<P extends BasePresenter, B extends ViewDataBinding> extends Fragment implements PresenterView {
    protected String TAG = getClass().getName();
    /**
     * Binding and root view are created only on the first onCreateView and kept here, so when the
     * fragment's view is rebuilt, the same binding and view are reused.
     */
    protected B mBinding;
    protected View mView;
    protected Gloading.Holder mHolder;
    /**
     * A subclass must assign this inside initView for a loading holder to exist; while it is null,
     * mHolder stays null and every loading, empty, failed and success call below does nothing.
     */
    protected FrameLayout mLoadingLayout;
    protected TitleBar mTitleBar;
    protected P mPresenter;


    protected abstract int getLayoutResId();

    protected abstract P initPresenter();

    protected abstract void initView(View view);

    protected abstract void initData();

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        if (mView == null) {
            mView = inflater.inflate(getLayoutResId(), null);
            mBinding = DataBindingUtil.inflate(inflater, getLayoutResId(), null, false);
            mView = mBinding.getRoot();
        }
        // Unlike the view, the presenter is created and attached on every onCreateView, matching
        // the detach in onDestroyView; the EventBus registration below is undone there too.
        mPresenter = initPresenter();
        if (mPresenter != null) {
            mPresenter.addView(this);
        }
        if (isUseEventBus()) {
            EventBus.getDefault().register(this);
        }
        // initView runs first so it can set mLoadingLayout before initDataView wraps it, and
        // initData runs last, once the views and holder exist.
        initView(mView);
        initDataView(mView);
        initData();
        return mView;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
    }

    protected void initTitle(String title) {
        initTitle(title, false);
    }

    protected void initTitle(String title, boolean isShowBack) {
        // Needs mView to be set and its layout to contain R.id.title_bar, so call this from
        // initView or later.
        mTitleBar = mView.findViewById(R.id.title_bar);
        mTitleBar.setTitle(title);
        mTitleBar.setIsShowBack(isShowBack);
    }

    /**
     * Subclasses return true to be registered with the default EventBus while their view exists;
     * both onCreateView and onDestroyView check this, so the value must stay the same between
     * them.
     */
    protected boolean isUseEventBus() {
        return false;
    }


    protected void initDataView(View view) {
        if (mLoadingLayout != null) {
            mHolder = Gloading.getDefault().wrap(mLoadingLayout).withRetry(this);
        }
    }

    @Override
    public void onFailed(Throwable e) {
        if (e instanceof ApiException) {
            ApiException apiException = (ApiException) e;
            // An expired token opens the login screen and finishes the host activity; getActivity
            // is null once the fragment is detached, hence the check before finish.
            if (apiException.isTokenExpried()) {
                LoginActivity.jumpLogin(getActivity());
                if (getActivity() != null) {
                    getActivity().finish();
                }
            } else {
                ToastUtil.show(getContext(), apiException.getMessage());
            }
        } else if (e instanceof UnknownHostException || e instanceof SocketTimeoutException) {
            ToastUtil.show(getContext(), "当前网络不可用，请稍后重试");
            e.printStackTrace();
        } else if (e instanceof ConnectException) {
            ToastUtil.show(getContext(), "当前网络不可用，请稍后重试");
            e.printStackTrace();
        } else {
            e.printStackTrace();
            ToastUtil.show(getContext(), "请求失败");
        }
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (mPresenter != null) {
            mPresenter.detattch();
        }
        if (isUseEventBus()) {
            EventBus.getDefault().unregister(this);
        }
    }

    @Override
    public void showToast(int mes) {
        // getContext is null while the fragment is not attached, so the toast is skipped then.
        if (getContext() != null) {
            ToastUtil.show(getContext(), mes);
        }
    }

    @Override
    public void showToast(String messages) {
        if (getContext() != null) {
            ToastUtil.show(getContext(), messages);
        }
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
        // Same effect as showSuccess: the holder switches to its loaded-content state.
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
            if (list == null || list.isEmpty()) {
                mHolder.showEmpty(message);
            } else {
                mHolder.showLoadSuccess();
            }
        }
    }

    @Override
    public void onCompleted() {

    }

    @Override
    public void onSuccess() {

    }

    /**
     * Empty here; the fragment is handed to the holder through withRetry, and subclasses override
     * this to reload.
     */
    @Override
    public void retry() {

    }

    @Override
    public void onResume() {
        super.onResume();
    }
}
