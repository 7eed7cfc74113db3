/*
 * Pixel conversions and screen width from the display metrics, the "+1" fly-to-cart animation and
 * a confirm dialog for emptying the cart. addTvAnim temporarily adds its own view to the given
 * CoordinatorLayout and removes it once the animation ends.
 */
package utils;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.view.Gravity;
import android.view.View;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.LinearInterpolator;
import android.widget.TextView;

import androidx.coordinatorlayout.widget.CoordinatorLayout;

public class ViewUtils {

    /**
     * Adding 0.5 before the int cast rounds to the nearest pixel instead of truncating: 10 at a
     * scale of 2.75 gives 27.5, then 28.0, then 28.
     */
    public static int sp2px(Context context, float spValue) {
        return (int) (spValue * context.getResources().getDisplayMetrics().scaledDensity + 0.5f);
    }

    public static int dip2px(Context context, double dpValue) {
        return (int) (dpValue * context.getResources().getDisplayMetrics().density + 0.5f);
    }

    public static int getScreenWidth(Context context) {
        return context.getResources().getDisplayMetrics().widthPixels;
    }

    /**
     * A small red "+1" dot flies from animView to carLoc (window coordinates) inside root and is
     * removed when it arrives.
     */
    public static void addTvAnim(View animView, int[] carLoc, Context context, final CoordinatorLayout root) {
        // Window coordinates of the source view and the root are taken so positions can be turned
        // into offsets within the root.
        int[] fromLoc = new int[2];
        int[] rootLoc = new int[2];
        animView.getLocationInWindow(fromLoc);
        root.getLocationInWindow(rootLoc);
        int size = dip2px(context, 20);
        final TextView tv = new TextView(context);
        GradientDrawable dot = new GradientDrawable();
        dot.setShape(GradientDrawable.OVAL);
        dot.setColor(Color.parseColor("#F23030"));
        tv.setBackground(dot);
        tv.setText("+1");
        tv.setTextSize(10);
        tv.setTextColor(Color.WHITE);
        tv.setGravity(Gravity.CENTER);
        // The dot is laid out at the root's top-left, so the root-relative coordinates below work
        // directly as translations.
        root.addView(tv, new CoordinatorLayout.LayoutParams(size, size));
        // Centres the dot over the source view: a 40 px wide view with a 55 px dot gives (40 - 55)
        // / 2 = -7.5, so the dot hangs 7.5 px over each side.
        float startX = fromLoc[0] - rootLoc[0] + (animView.getWidth() - size) / 2f;
        float startY = fromLoc[1] - rootLoc[1] + (animView.getHeight() - size) / 2f;
        // The end point is carLoc made root-relative. ShopCarView already moves carLoc 10 dp left
        // of the icon centre, half of this 20 dp dot, so the dot lands centred over the icon.
        ObjectAnimator animX = ObjectAnimator.ofFloat(tv, "translationX", startX, carLoc[0] - rootLoc[0]);
        animX.setInterpolator(new LinearInterpolator());
        ObjectAnimator animY = ObjectAnimator.ofFloat(tv, "translationY", startY, carLoc[1] - rootLoc[1]);
        // Linear X combined with accelerating Y bends the path into a falling arc instead of a
        // straight line.
        animY.setInterpolator(new AccelerateInterpolator());
        AnimatorSet set = new AnimatorSet();
        set.playTogether(animX, animY);
        set.setDuration(500);
        set.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                // Removing the dot when the animation ends keeps repeated taps from piling up dots
                // in root.
                root.removeView(tv);
            }
        });
        set.start();
    }

    /**
     * Cancel only closes the dialog; onConfirm is called only for the "clear" button.
     */
    public static void showClearCar(Context context, DialogInterface.OnClickListener onConfirm) {
        new AlertDialog.Builder(context)
                .setMessage("确定清空购物车吗？")
                .setNegativeButton("取消", null)
                .setPositiveButton("清空", onConfirm)
                .show();
    }
}
