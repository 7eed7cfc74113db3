/*
 * Each item gets a bottom offset of dividerHeight, and onDraw fills that gap under every visible
 * child with a grey rectangle between the list's left and right padding.
 */
package widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

/**
 * A 1px light grey line under every item.
 */
public class SimpleDividerDecoration extends RecyclerView.ItemDecoration {
    private final int dividerHeight;
    private final Paint paint = new Paint();

    public SimpleDividerDecoration(Context context) {
        // The cast applies to density before halving, so densities from 2.0 to 3.x give 1 px and
        // 4.0 gives 2 px. Math.max keeps density 1.0, where 1 / 2 is 0, at 1 px.
        dividerHeight = Math.max(1, (int) context.getResources().getDisplayMetrics().density / 2);
        paint.setColor(Color.parseColor("#E5E5E5"));
    }

    @Override
    public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
        // Reserving the space here is what leaves room for the line that onDraw paints under each
        // item.
        outRect.bottom = dividerHeight;
    }

    @Override
    public void onDraw(@NonNull Canvas c, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
        int left = parent.getPaddingLeft();
        int right = parent.getWidth() - parent.getPaddingRight();
        // Only children currently attached are drawn, so lines follow the rows that are on screen.
        for (int i = 0; i < parent.getChildCount(); i++) {
            View child = parent.getChildAt(i);
            int top = child.getBottom();
            c.drawRect(left, top, right, top + dividerHeight, paint);
        }
    }
}
