package base;

import android.os.Bundle;
import android.view.ViewGroup;

import androidx.appcompat.app.AppCompatActivity;

import com.zenvitra.seafood.R;
import com.zenvitra.widget.TitleBar;

import org.greenrobot.eventbus.EventBus;

import widget.loading.Gloading;

/**
 * Base of every activity: sets the layout (unless a subclass already did, as MvpNewActivity does
 * through data binding), registers with EventBus on request, then runs initView, initDataView and
 * initData in that order.
 */
public abstract class BaseActivity extends AppCompatActivity {
    protected Bundle mSavedInstanceState;
    protected TitleBar mTitleBar;
    /**
     * Set by initView when the screen has a loading area; initDataView wraps it in mHolder.
     */
    protected ViewGroup mLoadingLayout;
    protected Gloading.Holder mHolder;

    protected abstract int getLayoutResId();

    protected abstract void initView();

    protected abstract void initData();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mSavedInstanceState = savedInstanceState;
        ViewGroup content = findViewById(android.R.id.content);
        if (content == null || content.getChildCount() == 0) {
            setContentView(getLayoutResId());
        }
        if (isUseEventBus()) {
            EventBus.getDefault().register(this);
        }
        initView();
        initDataView();
        initData();
    }

    protected void initDataView() {
        if (mLoadingLayout != null) {
            mHolder = Gloading.getDefault().wrap(mLoadingLayout);
        }
    }

    protected boolean isUseEventBus() {
        return false;
    }

    protected void initTitle(String title) {
        initTitle(title, true);
    }

    /**
     * The layout must hold a TitleBar with id title_bar.
     */
    protected void initTitle(String title, boolean isShowBack) {
        mTitleBar = findViewById(R.id.title_bar);
        mTitleBar.setTitle(title);
        mTitleBar.setIsShowBack(isShowBack);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (isUseEventBus()) {
            EventBus.getDefault().unregister(this);
        }
    }
}
