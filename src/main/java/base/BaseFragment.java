/*
 * The fragment inflates its layout only on the first onCreateView and reuses mView on later calls.
 * Every call still creates a new presenter, attaches this fragment to it, registers with EventBus
 * when isUseEventBus is true, and then runs initView, initDataView and initData on that view.
 */
package base;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.ViewDataBinding;

import com.zenvitra.baselib.mvp.BasePresenter;

import org.greenrobot.eventbus.EventBus;

/**
 * BaseNewFragment for a plain inflated layout, without data binding.
 */
public abstract class BaseFragment<P extends BasePresenter> extends BaseNewFragment<P, ViewDataBinding> {

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        if (mView == null) {
            mView = inflater.inflate(getLayoutResId(), container, false);
        }
        mPresenter = initPresenter();
        if (mPresenter != null) {
            mPresenter.addView(this);
        }
        if (isUseEventBus()) {
            EventBus.getDefault().register(this);
        }
        initView(mView);
        initDataView(mView);
        initData();
        return mView;
    }
}
