/*
 * A ViewGroup that takes a view from its adapter for every position, keeps them all as children
 * and places them in columns. populate binds the items when the adapter is set or reports a
 * change. onMeasure picks each child's column and top and stores them in its LayoutParams, and
 * onLayout only reads them back, so it relies on a preceding measure.
 */
package ui.mip;

import android.content.Context;
import android.database.DataSetObserver;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListAdapter;

/**
 * Column grid filled from a ListAdapter: each child takes LayoutParams.span columns and goes
 * where those columns end highest. It lays out all items (no recycling), so it is meant to sit
 * in a ScrollView.
 */
public class StaggeredGridView extends ViewGroup {
    /**
     * Must stay at least 1, since onMeasure divides the width by it and sizes an array with it.
     */
    private int columnCount = 4;
    private int columnWidth;
    private ListAdapter adapter;
    private final DataSetObserver observer = new DataSetObserver() {
        @Override
        public void onChanged() {
            populate();
        }

        @Override
        public void onInvalidated() {
            populate();
        }
    };

    public StaggeredGridView(Context context) {
        super(context);
    }

    public StaggeredGridView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setColumnCount(int columnCount) {
        this.columnCount = columnCount;
        requestLayout();
    }

    public void setAdapter(ListAdapter adapter) {
        if (this.adapter != null) {
            this.adapter.unregisterDataSetObserver(observer);
        }
        this.adapter = adapter;
        if (adapter != null) {
            adapter.registerDataSetObserver(observer);
        }
        populate();
    }

    /**
     * Binds every item, handing the view already at that index back to the adapter for reuse.
     */
    private void populate() {
        int count = adapter == null ? 0 : adapter.getCount();
        for (int i = 0; i < count; i++) {
            // The current child at index i is offered to the adapter for reuse; if the adapter
            // returns another view, that view replaces the old one at the same index, so children
            // keep adapter order.
            View old = i < getChildCount() ? getChildAt(i) : null;
            View view = adapter.getView(i, old, this);
            if (view != old) {
                if (old != null) {
                    removeViewAt(i);
                }
                addView(view, i);
            }
        }
        // Children past the new count are dropped from the end; 10 children and 7 items removes
        // indexes 7, 8 and 9.
        while (getChildCount() > count) {
            removeViewAt(count);
        }
        requestLayout();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = MeasureSpec.getSize(widthMeasureSpec);
        // Integer division leaves the remainder unused: 1003 px with no padding and 4 columns
        // gives 250 px columns and 3 px spare on the right.
        int columnWidth = (width - getPaddingLeft() - getPaddingRight()) / columnCount;
        int[] columnBottoms = new int[columnCount];
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            LayoutParams lp = (LayoutParams) child.getLayoutParams();
            // The span is clamped to 1..columnCount, so a span of 6 in 4 columns takes the full
            // width.
            int span = Math.max(1, Math.min(lp.span, columnCount));
            int bestColumn = 0;
            int bestTop = Integer.MAX_VALUE;
            // For each start column, the item's top is the lowest bottom under its span; the
            // smallest top wins and ties go left. Example: bottoms 100, 50, 50, 80 with span 2
            // give tops 100, 50, 80, so the item goes to column 1 at 50.
            for (int c = 0; c + span <= columnCount; c++) {
                int top = 0;
                for (int k = c; k < c + span; k++) {
                    top = Math.max(top, columnBottoms[k]);
                }
                if (top < bestTop) {
                    bestTop = top;
                    bestColumn = c;
                }
            }
            // A positive height is fixed; WRAP_CONTENT, MATCH_PARENT and 0 all let the child
            // choose its own height.
            int heightSpec = lp.height > 0 ? MeasureSpec.makeMeasureSpec(lp.height, MeasureSpec.EXACTLY)
                    : MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED);
            child.measure(MeasureSpec.makeMeasureSpec(columnWidth * span, MeasureSpec.EXACTLY), heightSpec);
            lp.column = bestColumn;
            lp.top = bestTop;
            for (int k = bestColumn; k < bestColumn + span; k++) {
                columnBottoms[k] = bestTop + child.getMeasuredHeight();
            }
        }
        int contentHeight = 0;
        for (int bottom : columnBottoms) {
            contentHeight = Math.max(contentHeight, bottom);
        }
        // resolveSize honours an exact or at-most height from the parent; a ScrollView measures
        // with an unspecified height, so the full content height is used there.
        setMeasuredDimension(width, resolveSize(contentHeight + getPaddingTop() + getPaddingBottom(), heightMeasureSpec));
        this.columnWidth = columnWidth;
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            LayoutParams lp = (LayoutParams) child.getLayoutParams();
            int left = getPaddingLeft() + lp.column * columnWidth;
            int top = getPaddingTop() + lp.top;
            child.layout(left, top, left + child.getMeasuredWidth(), top + child.getMeasuredHeight());
        }
    }

    @Override
    protected boolean checkLayoutParams(ViewGroup.LayoutParams p) {
        return p instanceof LayoutParams;
    }

    @Override
    protected ViewGroup.LayoutParams generateDefaultLayoutParams() {
        return new LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT);
    }

    @Override
    protected ViewGroup.LayoutParams generateLayoutParams(ViewGroup.LayoutParams p) {
        // Only the height is kept; span falls back to 1.
        return new LayoutParams(p.height);
    }

    public static class LayoutParams extends ViewGroup.LayoutParams {
        /**
         * Number of columns the item spans.
         */
        public int span = 1;
        private int column;
        private int top;

        public LayoutParams(int height) {
            super(MATCH_PARENT, height);
        }
    }
}
