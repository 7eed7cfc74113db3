package base;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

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
 * Base fragment with one presenter and a plain inflated layout (BaseNewFragment is the data-binding
 * variant); it routes the PresenterView callbacks to toasts and the loading holder.
 */
public abstract class BaseFragment<P extends BasePresenter> extends Fragment implements PresenterView {
    protected View mView;
    protected Gloading.Holder mHolder;
    protected ViewGroup mLoadingLayout;
    protected TitleBar mTitleBar;
    protected P mPresenter;

    protected abstract int getLayoutResId();

    protected abstract P initPresenter();

    protected abstract void initView(View view);

    protected abstract void initData();

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        if (mView == null) {
            mView = inflater.inflate(getLayoutResId(), container, false);
        }
        mPresenter = initPresenter();
        if (mPresenter != null) {
            mPresenter.addView(this);
        }
        // Paired with the unregister in onDestroyView.
        if (isUseEventBus()) {
            EventBus.getDefault().register(this);
        }
        initView(mView);
        initDataView(mView);
        initData();
        return mView;
    }

    protected void initTitle(String title, boolean isShowBack) {
        mTitleBar = mView.findViewById(R.id.title_bar);
        mTitleBar.setTitle(title);
        mTitleBar.setIsShowBack(isShowBack);
    }

    protected boolean isUseEventBus() {
        return false;
    }

    protected void initDataView(View view) {
        if (mLoadingLayout != null) {
            mHolder = Gloading.getDefault().wrap(mLoadingLayout).withRetry(this);
        }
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
    public void onFailed(Throwable e) {
        if (e instanceof ApiException) {
            ApiException apiException = (ApiException) e;
            if (apiException.isTokenExpried()) {
                LoginActivity.jumpLogin(getActivity());
                if (getActivity() != null) {
                    getActivity().finish();
                }
            } else {
                ToastUtil.show(getContext(), apiException.getMessage());
            }
        } else if (e instanceof UnknownHostException || e instanceof SocketTimeoutException
                || e instanceof ConnectException) {
            ToastUtil.show(getContext(), "当前网络不可用，请稍后重试");
            e.printStackTrace();
        } else {
            e.printStackTrace();
            ToastUtil.show(getContext(), "请求失败");
        }
    }

    @Override
    public void showToast(int mes) {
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
        if (mHolder != null) {
            mHolder.showLoadSuccess();
        }
    }

    @Override
    public void showEmpty(String str) {
        if (mHolder != null) {
            mHolder.showEmpty(str);
        }
    }

    public void showEmpty(List list, String str) {
        if (mHolder != null) {
            if (list == null || list.isEmpty()) {
                mHolder.showEmpty(str);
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

    @Override
    public void retry() {
    }
}
