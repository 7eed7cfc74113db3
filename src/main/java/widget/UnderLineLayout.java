package widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;

import utils.ViewUtils;

/**
 * Vertical list of timeline rows with a line down the left side and a dot beside each row; the
 * last row (the current step) gets the larger green dot.
 */
public class UnderLineLayout extends LinearLayout {
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final int lineX;
    private final int dotOffset;

    public UnderLineLayout(Context context) {
        this(context, null);
    }

    public UnderLineLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        // LinearLayout skips onDraw unless this flag is cleared, so without it no line or dot
        // would appear.
        setWillNotDraw(false);
        lineX = ViewUtils.dip2px(context, 16);
        dotOffset = ViewUtils.dip2px(context, 10);
        // A smaller padding, including one set in XML, is raised to twice lineX; a larger one is
        // kept.
        if (getPaddingLeft() < lineX * 2) {
            setPadding(lineX * 2, getPaddingTop(), getPaddingRight(), getPaddingBottom());
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        int count = getChildCount();
        if (count == 0) {
            return;
        }
        float radius = ViewUtils.dip2px(getContext(), 4);
        paint.setColor(Color.parseColor("#DDDDDD"));
        paint.setStrokeWidth(ViewUtils.dip2px(getContext(), 1));
        // The line runs from the first dot's centre to the last dot's centre, so it never extends
        // past either end.
        canvas.drawLine(lineX, getChildAt(0).getTop() + dotOffset, lineX, getChildAt(count - 1).getTop() + dotOffset, paint);
        for (int i = 0; i < count; i++) {
            View child = getChildAt(i);
            boolean current = i == count - 1;
            paint.setColor(current ? Color.parseColor("#2DB84D") : Color.parseColor("#CCCCCC"));
            // The current step's dot uses 1.5 times the radius, 6 dp against 4 dp.
            canvas.drawCircle(lineX, child.getTop() + dotOffset, current ? radius * 1.5f : radius, paint);
        }
    }
}
