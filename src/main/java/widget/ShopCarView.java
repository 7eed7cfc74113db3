/*
 * Bottom cart bar built in code: a round icon, a count badge on its top-right edge, and the amount
 * text to its right. updateAmount sets the item count that controls whether the bar is shown and
 * whether a tap may expand the sheet. setBehavior connects the bar and a dim overlay view to a
 * BottomSheetBehavior, and the dim view's visibility and alpha follow the sheet's state and slide
 * offset. carLoc is recomputed on each layout so the add animation has a current target.
 */
package widget;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.google.android.material.bottomsheet.BottomSheetBehavior;

import java.math.BigDecimal;
import java.math.RoundingMode;

import utils.ViewUtils;

/**
 * Bottom cart bar: cart icon with a count badge and the total amount. A tap opens or closes the
 * cart sheet; the dim view shows while the sheet is open and closes it when tapped. The bar shows
 * only while the cart holds goods.
 */
public class ShopCarView extends FrameLayout {
    /**
     * Window position the add animation flies to: the icon's centre minus 10dp, and its top.
     */
    public int[] carLoc = new int[2];
    private final TextView tvCar;
    private final TextView tvBadge;
    private final TextView tvAmount;
    /**
     * Null until setBehavior is called; updateAmount checks for null before collapsing the sheet.
     */
    private BottomSheetBehavior behavior;
    /**
     * The count from the last updateAmount; a tap can expand the sheet only while it is above 0.
     */
    private int itemCount;

    public ShopCarView(Context context) {
        this(context, null);
    }

    public ShopCarView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setBackgroundColor(Color.parseColor("#333333"));
        int iconSize = ViewUtils.dip2px(context, 48);
        int margin = ViewUtils.dip2px(context, 12);
        tvCar = new TextView(context);
        tvCar.setBackground(circle(Color.parseColor("#2DB84D")));
        tvCar.setText("购物车");
        tvCar.setTextSize(11);
        tvCar.setTextColor(Color.WHITE);
        tvCar.setGravity(Gravity.CENTER);
        LayoutParams carParams = new LayoutParams(iconSize, iconSize, Gravity.CENTER_VERTICAL);
        carParams.leftMargin = margin;
        addView(tvCar, carParams);

        int badgeSize = ViewUtils.dip2px(context, 18);
        tvBadge = new TextView(context);
        tvBadge.setBackground(circle(Color.parseColor("#F23030")));
        tvBadge.setTextSize(10);
        tvBadge.setTextColor(Color.WHITE);
        tvBadge.setGravity(Gravity.CENTER);
        tvBadge.setVisibility(GONE);
        LayoutParams badgeParams = new LayoutParams(badgeSize, badgeSize, Gravity.TOP);
        // Places the badge over the icon's right edge, half on and half off: at density 2 that is
        // 24 + 96 - 18 = 102 px from the left.
        badgeParams.leftMargin = margin + iconSize - badgeSize / 2;
        badgeParams.topMargin = ViewUtils.dip2px(context, 2);
        addView(tvBadge, badgeParams);

        tvAmount = new TextView(context);
        tvAmount.setTextSize(16);
        tvAmount.setTextColor(Color.WHITE);
        LayoutParams amountParams = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.CENTER_VERTICAL);
        // Starts the amount text after the icon plus a margin on each side, i.e. 12 + 48 + 12 dp.
        amountParams.leftMargin = margin * 2 + iconSize;
        addView(tvAmount, amountParams);
        // The initial empty state: the text "未选购商品" and a hidden bar.
        updateAmount(BigDecimal.ZERO, 0);
    }

    private GradientDrawable circle(int color) {
        GradientDrawable drawable = new GradientDrawable();
        drawable.setShape(GradientDrawable.OVAL);
        drawable.setColor(color);
        return drawable;
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        // getLocationInWindow fills both values with the icon's top-left; only x is then moved to
        // the centre minus 10 dp, and y stays the icon's top.
        tvCar.getLocationInWindow(carLoc);
        // Example at density 2: an icon at x 24 px and 96 px wide gives 24 + 48 - 20 = 52.
        carLoc[0] = carLoc[0] + tvCar.getWidth() / 2 - ViewUtils.dip2px(getContext(), 10);
    }

    public void setBehavior(final BottomSheetBehavior behavior, final View blackView) {
        this.behavior = behavior;
        blackView.setVisibility(GONE);
        setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // A tap toggles the sheet: an expanded sheet collapses, and any other state
                // expands only while the cart holds goods.
                if (behavior.getState() == BottomSheetBehavior.STATE_EXPANDED) {
                    behavior.setState(BottomSheetBehavior.STATE_COLLAPSED);
                } else if (itemCount > 0) {
                    behavior.setState(BottomSheetBehavior.STATE_EXPANDED);
                }
            }
        });
        blackView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                behavior.setState(BottomSheetBehavior.STATE_COLLAPSED);
            }
        });
        behavior.addBottomSheetCallback(new BottomSheetBehavior.BottomSheetCallback() {
            @Override
            public void onStateChanged(@NonNull View bottomSheet, int newState) {
                // The dim view stays visible in every state except collapsed and hidden, including
                // dragging, settling and expanded.
                boolean closed = newState == BottomSheetBehavior.STATE_COLLAPSED || newState == BottomSheetBehavior.STATE_HIDDEN;
                blackView.setVisibility(closed ? GONE : VISIBLE);
            }

            @Override
            public void onSlide(@NonNull View bottomSheet, float slideOffset) {
                blackView.setVisibility(VISIBLE);
                // The alpha follows the slide. Offsets below 0, between collapsed and hidden, are
                // clamped so the view is fully transparent there.
                blackView.setAlpha(Math.max(0f, slideOffset));
            }
        });
    }

    public void showBadge(int count) {
        // Counts above 99 show "99+", so 150 shows "99+", and 0 hides the badge.
        tvBadge.setText(count > 99 ? "99+" : String.valueOf(count));
        tvBadge.setVisibility(count > 0 ? VISIBLE : GONE);
    }

    public void updateAmount(BigDecimal amount, int itemCount) {
        this.itemCount = itemCount;
        // The amount is rounded half-up to two decimals and printed without exponent notation:
        // 12.345 shows "¥12.35".
        tvAmount.setText(itemCount > 0 ? "¥" + amount.setScale(2, RoundingMode.HALF_UP).toPlainString() : "未选购商品");
        setVisibility(itemCount > 0 ? VISIBLE : GONE);
        // Emptying the cart also collapses the sheet, so it can't stay open under a hidden bar.
        if (itemCount == 0 && behavior != null) {
            behavior.setState(BottomSheetBehavior.STATE_COLLAPSED);
        }
    }
}
