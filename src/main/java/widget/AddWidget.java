/*
 * All child views are built in code: a "-" circle, the count and a "+" circle. The GoodsBean
 * passed to setData is changed in place, so the caller's list sees each new count at once. Taps do
 * nothing until setData has bound a bean, and update() redraws from the bean after each change.
 * The listener is told only after the bean and the view already show the new count.
 */
package widget;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import entity.GoodsBean;

import utils.ViewUtils;

/**
 * "-  count  +" control of a goods row. A tap changes the bean's selectCount first, then reports
 * the change; "-" and the count are hidden while the count is 0.
 */
public class AddWidget extends LinearLayout {
    private final TextView tvSub;
    private final TextView tvCount;
    private final TextView tvAdd;
    /**
     * Can stay null; taps still change the count but report nothing.
     */
    private OnAddClick onAddClick;
    /**
     * Shared with the caller and changed in place; null until setData is called.
     */
    private GoodsBean bean;

    public interface OnAddClick {
        void onAddClick(View animView, GoodsBean bean);

        void onSubClick(GoodsBean bean);
    }

    public AddWidget(Context context) {
        this(context, null);
    }

    public AddWidget(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER_VERTICAL);
        // Both circles get a green outline; "-" is white with green text and "+" is green with
        // white text.
        tvSub = addButton(context, "-", Color.WHITE, Color.parseColor("#2DB84D"));
        tvCount = new TextView(context);
        tvCount.setGravity(Gravity.CENTER);
        tvCount.setMinWidth(ViewUtils.dip2px(context, 28));
        tvCount.setTextColor(Color.parseColor("#333333"));
        addView(tvCount);
        tvAdd = addButton(context, "+", Color.parseColor("#2DB84D"), Color.WHITE);
        tvSub.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // With no bean, or a count already at 0, the tap is ignored, so selectCount never
                // goes below 0 and onSubClick is never sent for a no-op.
                if (bean == null || bean.getSelectCount() <= 0) {
                    return;
                }
                // Change, redraw, then notify, so the listener reads the updated count from the
                // bean.
                bean.setSelectCount(bean.getSelectCount() - 1);
                update();
                if (onAddClick != null) {
                    onAddClick.onSubClick(bean);
                }
            }
        });
        tvAdd.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (bean == null) {
                    return;
                }
                bean.setSelectCount(bean.getSelectCount() + 1);
                update();
                if (onAddClick != null) {
                    // The "+" view itself is passed as the animation source, so a fly-to-cart
                    // effect such as ViewUtils.addTvAnim starts from the button.
                    onAddClick.onAddClick(tvAdd, bean);
                }
            }
        });
        // Draws the empty state at construction, with "-" and the count hidden.
        update();
    }

    private TextView addButton(Context context, String text, int fill, int textColor) {
        int size = ViewUtils.dip2px(context, 24);
        GradientDrawable circle = new GradientDrawable();
        circle.setShape(GradientDrawable.OVAL);
        circle.setColor(fill);
        circle.setStroke(ViewUtils.dip2px(context, 1), Color.parseColor("#2DB84D"));
        TextView tv = new TextView(context);
        tv.setBackground(circle);
        tv.setText(text);
        tv.setTextSize(16);
        tv.setTextColor(textColor);
        tv.setGravity(Gravity.CENTER);
        addView(tv, new LayoutParams(size, size));
        return tv;
    }

    /**
     * Called again for recycled rows; both the listener and the bean are replaced and the view is
     * redrawn from the new bean.
     */
    public void setData(OnAddClick onAddClick, GoodsBean bean) {
        this.onAddClick = onAddClick;
        this.bean = bean;
        update();
    }

    private void update() {
        long count = bean == null ? 0 : bean.getSelectCount();
        tvCount.setText(String.valueOf(count));
        // INVISIBLE rather than GONE keeps the space reserved, so "+" does not move when the count
        // goes from 0 to 1.
        tvSub.setVisibility(count > 0 ? VISIBLE : INVISIBLE);
        tvCount.setVisibility(count > 0 ? VISIBLE : INVISIBLE);
    }
}
