/*
 * Gloading.getDefault() is a lazily created shared instance whose wrap call returns a new Holder
 * for each view. The Holder adds a full-size status view above the content, hidden at first; show,
 * showLoadFailed and showLoadSuccess then switch it between loading, empty, failed and hidden. The
 * failed flag and an optional PresenterView from withRetry decide whether tapping the status view
 * calls retry().
 */
package widget.loading;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;

import com.zenvitra.baselib.mvp.PresenterView;

/**
 * Loading / empty / failed states shown over a content view. A FrameLayout-like view gets the
 * state view as its top child; any other view is first wrapped in a FrameLayout in its parent.
 */
public class Gloading {
    private static Gloading sDefault;

    public static Gloading getDefault() {
        if (sDefault == null) {
            sDefault = new Gloading();
        }
        return sDefault;
    }

    public Holder wrap(View view) {
        return new Holder(view);
    }

    public static class Holder {
        private final LinearLayout statusView;
        private final ProgressBar progressBar;
        private final TextView tvMessage;
        private PresenterView retryView;
        private boolean failed;

        private Holder(View view) {
            Context context = view.getContext();
            ViewGroup container;
            // LinearLayout stacks its children and the scroll views take one child each, so none
            // of them can hold a full-size layer over the content; they are wrapped instead.
            if (view instanceof ViewGroup && !(view instanceof LinearLayout)
                    && !(view instanceof ScrollView) && !(view instanceof NestedScrollView)) {
                container = (ViewGroup) view;
            } else {
                // The view must already have a parent. The wrapper takes its index and layout
                // params, so it sits exactly where the view was, and the view fills the wrapper.
                ViewGroup parent = (ViewGroup) view.getParent();
                int index = parent.indexOfChild(view);
                ViewGroup.LayoutParams params = view.getLayoutParams();
                parent.removeViewAt(index);
                container = new FrameLayout(context);
                parent.addView(container, index, params);
                container.addView(view, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
            }
            statusView = new LinearLayout(context);
            statusView.setOrientation(LinearLayout.VERTICAL);
            statusView.setGravity(Gravity.CENTER);
            // A clickable status view takes the touches, so the content under it can't be used
            // while a state is shown.
            statusView.setClickable(true);
            // Above elevated children such as buttons, without a shadow.
            statusView.setElevation(100 * context.getResources().getDisplayMetrics().density);
            statusView.setOutlineProvider(null);
            progressBar = new ProgressBar(context);
            statusView.addView(progressBar);
            tvMessage = new TextView(context);
            tvMessage.setTextColor(Color.parseColor("#666666"));
            tvMessage.setTextSize(14);
            tvMessage.setGravity(Gravity.CENTER);
            // These are raw pixels, not dp.
            tvMessage.setPadding(0, 24, 0, 0);
            statusView.addView(tvMessage);
            statusView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Taps retry only in the failed state; while loading or empty they are taken
                    // and ignored.
                    if (failed && retryView != null) {
                        retryView.retry();
                    }
                }
            });
            statusView.setVisibility(View.GONE);
            container.addView(statusView, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        }

        public Holder withRetry(PresenterView retryView) {
            this.retryView = retryView;
            return this;
        }

        public void showLoading() {
            showLoading(true);
        }

        /**
         * isLayoutLoading: the whole area is replaced by the loading state; otherwise the content
         * stays visible under a dim layer while an action runs.
         */
        public void showLoading(boolean isLayoutLoading) {
            // Layout loading uses an opaque light grey. Action loading uses #66000000, black at an
            // alpha of 0x66 (about 40 %), so the content stays visible.
            show(isLayoutLoading ? Color.parseColor("#F5F5F5") : Color.parseColor("#66000000"), true, null);
        }

        public void showLoadFailed() {
            show(Color.parseColor("#F5F5F5"), false, "加载失败，点击重试");
            // Set after show() because show() clears the flag.
            failed = true;
        }

        public void showEmpty(String message) {
            show(Color.parseColor("#F5F5F5"), false, TextUtils.isEmpty(message) ? "暂无数据" : message);
        }

        public void showLoadSuccess() {
            failed = false;
            statusView.setVisibility(View.GONE);
        }

        private void show(int background, boolean loading, String message) {
            // Each new state clears the failed flag, so only showLoadFailed leaves retry active.
            failed = false;
            statusView.setBackgroundColor(background);
            progressBar.setVisibility(loading ? View.VISIBLE : View.GONE);
            // A null message hides the text line; loading states pass null so only the progress
            // bar shows.
            tvMessage.setVisibility(message == null ? View.GONE : View.VISIBLE);
            tvMessage.setText(message);
            statusView.setVisibility(View.VISIBLE);
        }
    }
}
