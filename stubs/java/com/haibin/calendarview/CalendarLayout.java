// Stand-in for CalendarView (com.haibin.calendarview), written for this app: only the members it calls.
package com.haibin.calendarview;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

/** Vertical container of the CalendarView; the month is always shown in full (expanded). */
public class CalendarLayout extends LinearLayout {
    private boolean mExpand = true;

    public CalendarLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
    }

    public boolean isExpand() {
        return mExpand;
    }

    public boolean expand() {
        mExpand = true;
        requestLayout();
        return true;
    }
}
