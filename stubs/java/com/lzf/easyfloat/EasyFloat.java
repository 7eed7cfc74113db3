// Stand-in for the EasyFloat library (com.lzf.easyfloat): shows a layout as an app-wide overlay window that
// can be dragged, and hides, shows or removes it again by its tag.
package com.lzf.easyfloat;

import android.app.Activity;
import android.content.Context;
import android.graphics.PixelFormat;
import android.os.Build;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.WindowManager;

import com.lzf.easyfloat.enums.ShowPattern;
import com.lzf.easyfloat.enums.SidePattern;
import com.lzf.easyfloat.interfaces.OnAppFloatAnimator;
import com.lzf.easyfloat.interfaces.OnFloatCallbacks;
import com.lzf.easyfloat.interfaces.OnInvokeView;

import java.util.HashMap;
import java.util.Map;

public final class EasyFloat {
    /** The floats on screen, by tag. */
    private static final Map<String, Builder> FLOATS = new HashMap<>();

    private EasyFloat() {
    }

    public static Builder with(Activity activity) {
        return new Builder(activity.getApplicationContext());
    }

    public static void dismissAppFloat(Context context, String tag) {
        Builder floatWindow = FLOATS.remove(tag);
        if (floatWindow != null) {
            floatWindow.windowManager.removeView(floatWindow.view);
            if (floatWindow.callbacks != null) {
                floatWindow.callbacks.dismiss();
            }
        }
    }

    public static void hideAppFloat(Context context, String tag) {
        setVisible(tag, false);
    }

    public static void showAppFloat(Context context, String tag) {
        setVisible(tag, true);
    }

    private static void setVisible(String tag, boolean visible) {
        Builder floatWindow = FLOATS.get(tag);
        if (floatWindow != null) {
            floatWindow.view.setVisibility(visible ? View.VISIBLE : View.GONE);
            if (floatWindow.callbacks != null) {
                if (visible) {
                    floatWindow.callbacks.show(floatWindow.view);
                } else {
                    floatWindow.callbacks.hide(floatWindow.view);
                }
            }
        }
    }

    public static final class Builder {
        private final Context context;
        private String tag;
        private SidePattern sidePattern;
        private ShowPattern showPattern;
        private int gravity = Gravity.TOP | Gravity.START;
        private int offsetX;
        private int offsetY;
        private int layoutId;
        private OnInvokeView invokeView;
        private OnFloatCallbacks callbacks;
        private WindowManager windowManager;
        private View view;

        Builder(Context context) {
            this.context = context;
        }

        public Builder setTag(String tag) {
            this.tag = tag;
            return this;
        }

        public Builder setSidePattern(SidePattern sidePattern) {
            this.sidePattern = sidePattern;
            return this;
        }

        public Builder setShowPattern(ShowPattern showPattern) {
            this.showPattern = showPattern;
            return this;
        }

        public Builder setAppFloatAnimator(OnAppFloatAnimator animator) {
            return this;
        }

        public Builder setGravity(int gravity, int offsetX, int offsetY) {
            this.gravity = gravity;
            this.offsetX = offsetX;
            this.offsetY = offsetY;
            return this;
        }

        public Builder setLayout(int layoutId, OnInvokeView invokeView) {
            this.layoutId = layoutId;
            this.invokeView = invokeView;
            return this;
        }

        public Builder registerCallbacks(OnFloatCallbacks callbacks) {
            this.callbacks = callbacks;
            return this;
        }

        public void show() {
            if (FLOATS.containsKey(tag)) {
                if (callbacks != null) {
                    callbacks.createdResult(false, "Tag exists", null);
                }
                return;
            }
            view = LayoutInflater.from(context).inflate(layoutId, null);
            final WindowManager.LayoutParams params = new WindowManager.LayoutParams();
            params.type = Build.VERSION.SDK_INT >= Build.VERSION_CODES.O
                    ? WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY
                    : WindowManager.LayoutParams.TYPE_PHONE;
            params.flags = WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE;
            params.format = PixelFormat.TRANSLUCENT;
            params.width = WindowManager.LayoutParams.WRAP_CONTENT;
            params.height = WindowManager.LayoutParams.WRAP_CONTENT;
            params.gravity = gravity;
            params.x = offsetX;
            params.y = offsetY;
            windowManager = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
            try {
                windowManager.addView(view, params);
            } catch (RuntimeException e) {
                if (callbacks != null) {
                    callbacks.createdResult(false, e.getMessage(), null);
                }
                return;
            }
            FLOATS.put(tag, this);
            view.setOnTouchListener(new DragListener(params));
            if (invokeView != null) {
                invokeView.invoke(view);
            }
            if (callbacks != null) {
                callbacks.createdResult(true, null, view);
                callbacks.show(view);
            }
        }

        /** Moves the window with the finger; a touch that does not move stays a click. */
        private class DragListener implements View.OnTouchListener {
            private final WindowManager.LayoutParams params;
            private final int touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
            // window offsets grow leftwards / upwards when the float sits at the right / bottom edge
            private final int signX;
            private final int signY;
            private float downX;
            private float downY;
            private int startX;
            private int startY;
            private boolean dragging;

            DragListener(WindowManager.LayoutParams params) {
                this.params = params;
                int absolute = Gravity.getAbsoluteGravity(params.gravity, View.LAYOUT_DIRECTION_LTR);
                signX = (absolute & Gravity.HORIZONTAL_GRAVITY_MASK) == Gravity.RIGHT ? -1 : 1;
                signY = (absolute & Gravity.VERTICAL_GRAVITY_MASK) == Gravity.BOTTOM ? -1 : 1;
            }

            @Override
            public boolean onTouch(View v, MotionEvent event) {
                if (callbacks != null) {
                    callbacks.touchEvent(v, event);
                }
                switch (event.getActionMasked()) {
                    case MotionEvent.ACTION_DOWN:
                        downX = event.getRawX();
                        downY = event.getRawY();
                        startX = params.x;
                        startY = params.y;
                        dragging = false;
                        // a view without a click listener must take the down event to get the moves
                        return !v.isClickable();
                    case MotionEvent.ACTION_MOVE:
                        float dx = event.getRawX() - downX;
                        float dy = event.getRawY() - downY;
                        if (!dragging && Math.abs(dx) < touchSlop && Math.abs(dy) < touchSlop) {
                            return false;
                        }
                        if (!dragging) {
                            dragging = true;
                            v.setPressed(false);
                            v.cancelLongPress();
                        }
                        params.x = startX + signX * (int) dx;
                        params.y = startY + signY * (int) dy;
                        windowManager.updateViewLayout(v, params);
                        if (callbacks != null) {
                            callbacks.drag(v, event);
                        }
                        return true;
                    case MotionEvent.ACTION_UP:
                    case MotionEvent.ACTION_CANCEL:
                        if (dragging) {
                            dragging = false;
                            if (callbacks != null) {
                                callbacks.dragEnd(v);
                            }
                            return true;
                        }
                        return false;
                    default:
                        return false;
                }
            }
        }
    }
}
