/*
 * PopupWindow whose settings are collected by a Builder and applied once in the private
 * constructor. The background is transparent, and a width or height left at 0 becomes
 * WRAP_CONTENT.
 */
package widget.pop;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;

/**
 * PopupWindow set up by a Builder; a width or height of 0 means wrap content.
 */
public class CustomPopupWindow extends PopupWindow {

    private CustomPopupWindow(Builder builder) {
        super(builder.context);
        setContentView(builder.view);
        // Because 0 stands for wrap content, a width of exactly 0 can't be requested, while
        // negative constants such as MATCH_PARENT pass through unchanged.
        setWidth(builder.width == 0 ? ViewGroup.LayoutParams.WRAP_CONTENT : builder.width);
        setHeight(builder.height == 0 ? ViewGroup.LayoutParams.WRAP_CONTENT : builder.height);
        setFocusable(builder.focusable);
        setOutsideTouchable(builder.cancelTouchout);
        // A transparent ColorDrawable, so only the content view is visible.
        setBackgroundDrawable(new ColorDrawable(0));
        // An animStyle of 0 leaves the window's default animation in place.
        if (builder.animStyle != 0) {
            setAnimationStyle(builder.animStyle);
        }
    }

    public static class Builder {
        private final Context context;
        private View view;
        private int width;
        private int height;
        private int animStyle;
        private boolean focusable;
        private boolean cancelTouchout;

        /**
         * All values start at their defaults: size 0 (wrap content), no animation style, not
         * focusable, and outside touches off.
         */
        public Builder(Context context) {
            this.context = context;
        }

        public Builder view(View view) {
            this.view = view;
            return this;
        }

        public Builder widthpx(int width) {
            this.width = width;
            return this;
        }

        public Builder heightpx(int height) {
            this.height = height;
            return this;
        }

        public Builder animStyle(int animStyle) {
            this.animStyle = animStyle;
            return this;
        }

        public Builder isFocusable(boolean focusable) {
            this.focusable = focusable;
            return this;
        }

        public Builder cancelTouchout(boolean cancelTouchout) {
            this.cancelTouchout = cancelTouchout;
            return this;
        }

        /**
         * The view should be set before build(), since it becomes the window's content.
         */
        public CustomPopupWindow build() {
            return new CustomPopupWindow(this);
        }
    }
}
