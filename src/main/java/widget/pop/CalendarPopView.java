/*
 * Shows a month calendar in a popup as wide as the screen that drops down below an anchor view,
 * and reports the chosen day to the caller. The constructor stores the caller's select listener,
 * then inflates and wires the layout in initCalendarView, and only then builds the popup around
 * that inflated view, so this order must stay. The class registers itself as the calendar's select
 * and year-change listener. It rewrites its header labels on each event and passes select and
 * out-of-range events on to the caller. mYear links the header click, which opens the year picker
 * at it, with onCalendarSelect, which sets it.
 */
package widget.pop;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.haibin.calendarview.Calendar;
import com.haibin.calendarview.CalendarLayout;
import com.haibin.calendarview.CalendarView;
import com.zenvitra.seafood.R;

import java.util.HashMap;
import java.util.Map;

import utils.ViewUtils;

public class CalendarPopView implements CalendarView.OnYearChangeListener, CalendarView.OnCalendarSelectListener {
    Button mBtnReset;
    CalendarLayout mCalendarLayout;
    CalendarView mCalendarView;
    RelativeLayout mRelativeTool;
    TextView mTextCurrentDay;
    TextView mTextLunar;
    TextView mTextMonthDay;
    TextView mTextYear;
    /**
     * Year the year picker opens at; it starts at the current year and then follows each selected
     * day.
     */
    private int mYear;

    private View cView;
    private CustomPopupWindow popupWindow;

    //重置按钮监听
    private OnResetListener onResetListener;
    //日历选择事件资讯
    private CalendarView.OnCalendarSelectListener onCalendarSelectListener;

    /**
     * The select listener is stored before initCalendarView; the calendar's selections reach it
     * through this view's onCalendarSelect.
     */
    public CalendarPopView(Context context,CalendarView.OnCalendarSelectListener onCalendarSelectListener) {
        // Must be set before initCalendarView registers this object with the calendar; a null
        // listener makes the forwarding in onCalendarSelect and onCalendarOutOfRange throw
        // NullPointerException.
        this.onCalendarSelectListener=onCalendarSelectListener;
        initCalendarView(context);
        popupWindow=new CustomPopupWindow.Builder(context)
                .animStyle(R.style.PopupAnimation)
                .view(cView)
                .widthpx(ViewUtils.getScreenWidth(context))
                .heightpx(0)
                .isFocusable(true)
                .cancelTouchout(true)
                .build();

        // Does nothing on dismiss until setOnDismissListener replaces it.
        popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
            }
        });
    }

    public void setOnDismissListener(PopupWindow.OnDismissListener onDismissListener){
        popupWindow.setOnDismissListener(onDismissListener);
    }

    public void showAsDropDown(View view){
        popupWindow.showAsDropDown(view);
    }

    public void dismiss(){
        popupWindow.dismiss();
    }

    public void setOnResetListener(OnResetListener onResetListener) {
        this.onResetListener = onResetListener;
    }

    private void initCalendarView(Context context) {
        cView = LayoutInflater.from(context).inflate(R.layout.view_calendar, null);

        mTextMonthDay = cView.findViewById(R.id.tv_month_day);
        mTextYear =  cView.findViewById(R.id.tv_year);
        mTextLunar = cView.findViewById(R.id.tv_lunar);
        mRelativeTool = cView.findViewById(R.id.rl_tool);
        mCalendarView = cView.findViewById(R.id.calendarView);
        mTextCurrentDay = cView.findViewById(R.id.tv_current_day);
        // A first click while the calendar layout is collapsed only expands it. A click while it
        // is expanded opens the year picker at mYear, hides the lunar and year labels, and shows
        // the year alone in the header.
        mTextMonthDay.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                if (!mCalendarLayout.isExpand()) {
                    mCalendarLayout.expand();
                    return;
                }

                mCalendarView.showYearSelectLayout(mYear);
                mTextLunar.setVisibility(View.GONE);
                mTextYear.setVisibility(View.GONE);
                mTextMonthDay.setText(String.valueOf(mYear));
            }
        });
        cView.findViewById(R.id.fl_current).setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                mCalendarView.scrollToCurrent();
            }
        });
        // Assigned after the header listener is attached, which works because that listener reads
        // the field only when clicked.
        mCalendarLayout = cView.findViewById(R.id.calendarLayout);
        mCalendarView.setOnCalendarSelectListener(this);
        mCalendarView.setOnYearChangeListener(this);
        // The header starts at today, so month 3, day 5 shows "3月5日" with "今日" beside it.
        mTextYear.setText(String.valueOf(mCalendarView.getCurYear()));
        mYear = mCalendarView.getCurYear();
        mTextMonthDay.setText(mCalendarView.getCurMonth() + "月" + mCalendarView.getCurDay() + "日");
        mTextLunar.setText("今日");
        mTextCurrentDay.setText(String.valueOf(mCalendarView.getCurDay()));

        mBtnReset=cView.findViewById(R.id.btn_reset);
        // A tap on the blank area outside the calendar closes the popup.
        cView.findViewById(R.id.view_blank).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        // With a reset listener set, a click only calls it and leaves the popup open. Without one,
        // the click closes the popup.
        mBtnReset.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(onResetListener!=null){
                    onResetListener.onReset();
                }else{
                    dismiss();
                }
            }
        });

        int year = mCalendarView.getCurYear();
        int month = mCalendarView.getCurMonth();
        int day = mCalendarView.getCurDay();

        // Marks today with the text "今" in one scheme color. Two equal Calendar objects are built,
        // one whose toString is the map key and one kept as the value.
        Map<String, Calendar> map = new HashMap<>();
        map.put(getSchemeCalendar(year, month, day, 0xFFBC13F0, "今").toString(),
                getSchemeCalendar(year, month, day, 0xFFBC13F0, "今"));
        mCalendarView.setSchemeDate(map);
    }


    /**
     * Builds a Calendar for the given date that carries the scheme color and text, with one empty
     * Scheme added.
     */
    private Calendar getSchemeCalendar(int year, int month, int day, int color, String text) {
        Calendar calendar = new Calendar();
        calendar.setYear(year);
        calendar.setMonth(month);
        calendar.setDay(day);
        calendar.setSchemeColor(color);//如果单独标记颜色、则会使用这个颜色
        calendar.setScheme(text);
        calendar.addScheme(new Calendar.Scheme());
        return calendar;
    }

    /**
     * A picked day closes the year picker: the labels come back, the header shows today again as
     * it does at start, and the picker opens next at the picked day's year.
     */
    @Override
    public void onCalendarSelect(Calendar calendar, boolean isClick) {
        mTextLunar.setVisibility(View.VISIBLE);
        mTextYear.setVisibility(View.VISIBLE);
        mTextMonthDay.setText(mCalendarView.getCurMonth() + "月" + mCalendarView.getCurDay() + "日");
        mYear = calendar.getYear();
        // Forwarded after the header is reset, so the caller sees the header already showing
        // today.
        onCalendarSelectListener.onCalendarSelect(calendar, isClick);
    }

    @Override
    public void onCalendarOutOfRange(Calendar calendar) {
        // Passes a day outside the calendar's range to the caller with no change to the header.
        onCalendarSelectListener.onCalendarOutOfRange(calendar);
    }

    @Override
    public void onYearChange(int year) {
        // While years scroll in the picker, the header shows only the year number.
        mTextMonthDay.setText(String.valueOf(year));
    }


    /**
     * Called by the reset button in place of closing the popup.
     */
    public interface OnResetListener{
        void onReset();
    }
}
