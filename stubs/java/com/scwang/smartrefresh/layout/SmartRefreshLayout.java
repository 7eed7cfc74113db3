// Stand-in for SmartRefreshLayout 1.x (com.scwang.smartrefresh.layout), written for this app: only the members it calls.
package com.scwang.smartrefresh.layout;

import android.animation.ValueAnimator;
import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.constant.RefreshState;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;

/**
 * Hosts one content view (its first child in the layout). Pulling down while the content is at its
 * top runs onRefresh, pulling up at its end runs onLoadMore; a RecyclerView in the content that is
 * scrolled to its end runs onLoadMore by itself (auto load-more). The content stays pulled open
 * with a text header/footer until finishRefresh/finishLoadMore.
 */
public class SmartRefreshLayout extends FrameLayout implements RefreshLayout {
    private final float mThreshold;
    private final int mSlop;
    private final TextView mHeader;
    private final TextView mFooter;
    private View mContent;
    private OnRefreshListener mRefreshListener;
    private OnLoadMoreListener mLoadMoreListener;
    private boolean mEnableRefresh = true;
    private boolean mEnableLoadMore;
    private boolean mManualLoadMore;
    private boolean mEnableAutoLoadMore = true;
    private RefreshState mState = RefreshState.None;
    private float mStartY;
    private float mOffset;
    private boolean mDragging;
    private boolean mPullDown;
    private ValueAnimator mAnimator;

    public SmartRefreshLayout(Context context) {
        this(context, null);
    }

    /**
     * The attrs go only to FrameLayout, so no srl attributes such as srlEnableLoadMore are read
     * here, unlike the library, which takes its switches from XML; the pull threshold and the
     * header and footer height are a fixed 60dp.
     */
    public SmartRefreshLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        mThreshold = 60 * getResources().getDisplayMetrics().density;
        mSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        mHeader = new TextView(context);
        mFooter = new TextView(context);
        mHeader.setGravity(Gravity.CENTER);
        mFooter.setGravity(Gravity.CENTER);
        mHeader.setTextColor(0xFF666666);
        mFooter.setTextColor(0xFF666666);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        mContent = getChildCount() > 0 ? getChildAt(0) : null;
        // The header and footer are plain centred TextViews whose fixed texts come from setState,
        // where the library shows its own RefreshHeader and RefreshFooter components.
        addView(mHeader, new LayoutParams(LayoutParams.MATCH_PARENT, (int) mThreshold, Gravity.TOP));
        addView(mFooter, new LayoutParams(LayoutParams.MATCH_PARENT, (int) mThreshold, Gravity.BOTTOM));
        setOffset(0);
        View target = findTarget(mContent);
        if (target instanceof RecyclerView) {
            ((RecyclerView) target).addOnScrollListener(new RecyclerView.OnScrollListener() {
                @Override
                public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                    if (dy > 0 && mEnableAutoLoadMore && !recyclerView.canScrollVertically(1)) {
                        autoLoadMore();
                    }
                }
            });
        }
    }

    /**
     * Setters here return void, where the library's setters return the RefreshLayout so calls can
     * be chained.
     */
    public void setOnRefreshListener(OnRefreshListener listener) {
        mRefreshListener = listener;
    }

    /** Turns load-more on unless setEnableLoadMore was called before. */
    public void setOnLoadMoreListener(OnLoadMoreListener listener) {
        mLoadMoreListener = listener;
        // If setEnableLoadMore was never called, a null listener turns load-more off here; the
        // library in that case only ever turns it on and keeps a flag that is already true.
        if (!mManualLoadMore) {
            mEnableLoadMore = listener != null;
        }
    }

    public void setOnRefreshLoadMoreListener(OnRefreshLoadMoreListener listener) {
        setOnRefreshListener(listener);
        setOnLoadMoreListener(listener);
    }

    public void setEnableRefresh(boolean enabled) {
        mEnableRefresh = enabled;
    }

    public void setEnableLoadMore(boolean enabled) {
        mManualLoadMore = true;
        mEnableLoadMore = enabled;
    }

    public void setEnableAutoLoadMore(boolean enabled) {
        mEnableAutoLoadMore = enabled;
    }

    /** Starts a refresh as the pull-down gesture does; false when refresh is off or busy. */
    public boolean autoRefresh() {
        if (mState != RefreshState.None || !mEnableRefresh || mRefreshListener == null) {
            return false;
        }
        setState(RefreshState.Refreshing);
        animateTo(mThreshold);
        mRefreshListener.onRefresh(this);
        return true;
    }

    /** Starts a load-more as the pull-up gesture does; false when load-more is off or busy. */
    public boolean autoLoadMore() {
        if (mState != RefreshState.None || !mEnableLoadMore || mLoadMoreListener == null) {
            return false;
        }
        setState(RefreshState.Loading);
        animateTo(-mThreshold);
        mLoadMoreListener.onLoadMore(this);
        return true;
    }

    public RefreshLayout finishRefresh() {
        if (mState == RefreshState.Refreshing) {
            setState(RefreshState.None);
            animateTo(0);
        }
        return this;
    }

    @Override
    public RefreshLayout finishLoadMore() {
        if (mState == RefreshState.Loading) {
            setState(RefreshState.None);
            animateTo(0);
        }
        return this;
    }

    @Override
    public RefreshState getState() {
        return mState;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent e) {
        return track(e);
    }

    @Override
    public boolean onTouchEvent(MotionEvent e) {
        track(e);
        return true;
    }

    private boolean track(MotionEvent e) {
        float y = e.getY();
        switch (e.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                mStartY = y;
                mDragging = false;
                break;
            case MotionEvent.ACTION_MOVE:
                if (!mDragging && mState == RefreshState.None) {
                    float dy = y - mStartY;
                    View target = findTarget(mContent);
                    boolean top = target == null || !target.canScrollVertically(-1);
                    boolean end = target == null || !target.canScrollVertically(1);
                    if (dy > mSlop && top && mEnableRefresh && mRefreshListener != null
                            || dy < -mSlop && end && mEnableLoadMore && mLoadMoreListener != null) {
                        mDragging = true;
                        mPullDown = dy > 0;
                        mStartY = y;
                    }
                }
                if (mDragging) {
                    float offset = (y - mStartY) / 2;
                    if (mPullDown) {
                        setOffset(Math.max(0, offset));
                        setState(offset >= mThreshold ? RefreshState.ReleaseToRefresh : RefreshState.PullDownToRefresh);
                    } else {
                        setOffset(Math.min(0, offset));
                        setState(-offset >= mThreshold ? RefreshState.ReleaseToLoad : RefreshState.PullUpToLoad);
                    }
                }
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (mDragging) {
                    mDragging = false;
                    RefreshState released = mState;
                    setState(RefreshState.None);
                    if (released == RefreshState.ReleaseToRefresh) {
                        autoRefresh();
                    } else if (released == RefreshState.ReleaseToLoad) {
                        autoLoadMore();
                    } else {
                        animateTo(0);
                    }
                }
                break;
            default:
                break;
        }
        return mDragging;
    }

    /** The view whose scroll edges decide whether a pull may start: the first RecyclerView, else the content. */
    private static View findTarget(View view) {
        if (view instanceof ViewGroup && !(view instanceof RecyclerView)) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = findTarget(((ViewGroup) view).getChildAt(i));
                if (found instanceof RecyclerView) {
                    return found;
                }
            }
        }
        return view;
    }

    private void setState(RefreshState state) {
        mState = state;
        switch (state) {
            case PullDownToRefresh:
                mHeader.setText("下拉可以刷新");
                break;
            case ReleaseToRefresh:
                mHeader.setText("释放立即刷新");
                break;
            case Refreshing:
                mHeader.setText("正在刷新…");
                break;
            case PullUpToLoad:
                mFooter.setText("上拉加载更多");
                break;
            case ReleaseToLoad:
                mFooter.setText("释放立即加载");
                break;
            case Loading:
                mFooter.setText("正在加载…");
                break;
            default:
                break;
        }
    }

    private void setOffset(float offset) {
        mOffset = offset;
        if (mContent != null) {
            mContent.setTranslationY(offset);
        }
        mHeader.setTranslationY(offset - mThreshold);
        mFooter.setTranslationY(offset + mThreshold);
    }

    private void animateTo(float target) {
        if (mAnimator != null) {
            mAnimator.cancel();
        }
        mAnimator = ValueAnimator.ofFloat(mOffset, target).setDuration(250);
        mAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                setOffset((float) animation.getAnimatedValue());
            }
        });
        mAnimator.start();
    }
}
