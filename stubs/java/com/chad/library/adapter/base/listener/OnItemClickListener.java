// Stand-in for BaseRecyclerViewAdapterHelper 2.x (com.chad.library.adapter.base.listener), written for this app: only the members it calls.
package com.chad.library.adapter.base.listener;

import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;

/**
 * Touch listener for a RecyclerView whose adapter is a BaseQuickAdapter: a single tap on a data
 * row calls onSimpleItemClick with the row's item view and position (footer rows are ignored).
 */
public abstract class OnItemClickListener implements RecyclerView.OnItemTouchListener {
    private GestureDetector mDetector;
    private RecyclerView mRecyclerView;
    private long mLastTime = -1;
    private int mLastAction = -1;

    public abstract void onSimpleItemClick(BaseQuickAdapter adapter, View view, int position);

    @Override
    public boolean onInterceptTouchEvent(RecyclerView rv, MotionEvent e) {
        if (mDetector == null || mRecyclerView != rv) {
            mRecyclerView = rv;
            mDetector = new GestureDetector(rv.getContext(), new GestureDetector.SimpleOnGestureListener() {
                @Override
                public boolean onSingleTapUp(MotionEvent ev) {
                    View child = mRecyclerView.findChildViewUnder(ev.getX(), ev.getY());
                    RecyclerView.Adapter adapter = mRecyclerView.getAdapter();
                    if (child == null || !(adapter instanceof BaseQuickAdapter)) {
                        return false;
                    }
                    int position = mRecyclerView.getChildAdapterPosition(child);
                    if (position < 0 || position >= ((BaseQuickAdapter) adapter).getData().size()) {
                        return false;
                    }
                    onSimpleItemClick((BaseQuickAdapter) adapter, child, position);
                    return true;
                }
            });
        }
        // The RecyclerView may hand the same event over twice; feed it once.
        if (e.getEventTime() != mLastTime || e.getActionMasked() != mLastAction) {
            mLastTime = e.getEventTime();
            mLastAction = e.getActionMasked();
            mDetector.onTouchEvent(e);
        }
        return false;
    }

    @Override
    public void onTouchEvent(RecyclerView rv, MotionEvent e) {
    }

    @Override
    public void onRequestDisallowInterceptTouchEvent(boolean disallowIntercept) {
    }
}
