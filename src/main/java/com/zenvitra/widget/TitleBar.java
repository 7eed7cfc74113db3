/*
 * A compound view that inflates layout_title_bar into itself and keeps handles to its four
 * children. setRightText and setRightIcon make their view visible, and nothing here hides it
 * again. setOnTitleClickListener replaces the default back behaviour, so a new listener must check
 * v.getId() and finish the activity itself when iv_back is tapped.
 */
package com.zenvitra.widget;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.zenvitra.seafood.R;

/**
 * Title row: back icon, centred title, and an optional right text or icon. Until a listener is
 * set, the back icon closes the host activity; a listener set with setOnTitleClickListener gets
 * the clicks of iv_back, title_right and iv_title_right instead.
 */
public class TitleBar extends RelativeLayout {
    private ImageView mIvBack;
    private TextView mTvTitle;
    private TextView mTvRight;
    private ImageView mIvRight;

    public TitleBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        LayoutInflater.from(context).inflate(R.layout.layout_title_bar, this, true);
        // 48dp converted to pixels. For example, at density 3.0 this gives 144 px; fractional
        // results are truncated by the cast.
        setMinimumHeight((int) (48 * getResources().getDisplayMetrics().density));
        mIvBack = findViewById(R.id.iv_back);
        mTvTitle = findViewById(R.id.tv_title_bar);
        mTvRight = findViewById(R.id.title_right);
        mIvRight = findViewById(R.id.iv_title_right);
        mIvBack.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                Context c = getContext();
                // Unwraps context wrappers, such as a theme wrapper around the activity, until an
                // Activity is found. If no Activity is found, the click does nothing.
                while (c instanceof ContextWrapper && !(c instanceof Activity)) {
                    c = ((ContextWrapper) c).getBaseContext();
                }
                if (c instanceof Activity) {
                    ((Activity) c).finish();
                }
            }
        });
    }

    public void setTitle(String title) {
        mTvTitle.setText(title);
    }

    public void setIsShowBack(boolean isShowBack) {
        mIvBack.setVisibility(isShowBack ? VISIBLE : GONE);
    }

    public void setRightText(String text) {
        mTvRight.setText(text);
        mTvRight.setVisibility(VISIBLE);
    }

    public void setRightIcon(int resId) {
        mIvRight.setImageResource(resId);
        mIvRight.setVisibility(VISIBLE);
    }

    public void setOnTitleClickListener(OnClickListener listener) {
        // Replaces the default listener that finishes the activity.
        mIvBack.setOnClickListener(listener);
        mTvRight.setOnClickListener(listener);
        mIvRight.setOnClickListener(listener);
    }
}
