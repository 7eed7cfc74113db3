/*
 * Hosts three order lists, one per status tab, and a calendar popup that sets a one-day date range
 * for them. initData builds the lists in the child fragment manager. The radio group and the
 * status events pick which list is shown, and showing a list makes it reload. The chosen day is
 * kept in the public startTime and endTime fields, which OrderListFragment reads from its parent
 * on every request. So only the visible list reloads at once, and the others pick up the range
 * when next shown; resetting the calendar clears both fields.
 */
package ui.order;

import android.content.res.ColorStateList;
import android.os.Build;
import android.util.TypedValue;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import base.BaseFragment;

import com.haibin.calendarview.Calendar;
import com.haibin.calendarview.CalendarView;
import com.zenvitra.baselib.base.BaseEventMsg;
import com.zenvitra.baselib.mvp.BasePresenter;
import com.zenvitra.seafood.R;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import data.Constants;
import utils.LogUtils;
import utils.TimeDataUtils;
import utils.ToastUtil;

import widget.pop.CalendarPopView;

/**
 * 订单
 */

public class OrderIndexFragment extends BaseFragment implements RadioGroup.OnCheckedChangeListener, View.OnClickListener, CalendarView.OnCalendarSelectListener, PopupWindow.OnDismissListener, CalendarPopView.OnResetListener {


    private static final String CURRENT_FRAGMENT = "STATE_FRAGMENT_SHOW";
    /**
     * The index in this list matches the tab order rb1 to rb3 and the status tag each list was
     * created with; initFragment fills it once.
     */
    private List<Fragment> fragments = new ArrayList<>();
    private RadioGroup mRgOrderTop;
    private RadioButton mRb1;
    private RadioButton mRb2;
    private RadioButton mRb3;

    /**
     * Tab label sizes in pixels, read in initData; the checked tab uses bigFont and the other two
     * use smallFont.
     */
    float bigFont;
    float smallFont;
    private FrameLayout mFlOrder;
    private FragmentManager fragmentManager;
    /**
     * Index of the visible list, 0 to 2; onCalendarSelect and onReset reload only this list.
     */
    private int currentIndex = 0;
    private FrameLayout mFlCalendar;
    /**
     * Created on the first click of the calendar trigger and reused afterwards.
     */
    CalendarPopView popView;
    private TextView mTvDate;

    private ImageView mIvDate;
    /**
     * Bounds of the chosen day as "yyyy-MM-dd HH:mm:ss" text, or null when no day is chosen; child
     * lists read them through getParentFragment.
     */
    public String startTime;
    public String endTime;

    @Override
    protected int getLayoutResId() {
        return R.layout.fragment_order_index;
    }

    @Override
    protected BasePresenter initPresenter() {
        return null;
    }


    @Override
    protected void initView(View view) {
        mRgOrderTop = view.findViewById(R.id.rg_order_top);
        mRb1 = view.findViewById(R.id.rb1);
        mRb2 = view.findViewById(R.id.rb2);
        mRb3 = view.findViewById(R.id.rb3);
        mFlOrder = view.findViewById(R.id.fl_order);
        mFlCalendar = view.findViewById(R.id.fl_current);
        mTvDate = view.findViewById(R.id.tv_current_day);
        mIvDate = view.findViewById(R.id.ib_calendar);
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
    }

    @Override
    protected void initData() {
        // getDimension returns pixels, which is why onCheckedChanged sets text sizes with
        // COMPLEX_UNIT_PX.
        bigFont = getResources().getDimension(com.zenvitra.baselib.R.dimen.dp_18);
        smallFont = getResources().getDimension(com.zenvitra.baselib.R.dimen.dp_16);
        // Must be set before initFragment, which looks up restored lists in this manager.
        fragmentManager = getChildFragmentManager();
        currentIndex = 0;
        initFragment();
        showFragment(currentIndex);
        // The tab is checked before the listener is attached, so this first check does not call
        // onCheckedChanged, and the tab fonts keep their layout sizes until the user switches.
        mRgOrderTop.check(R.id.rb1);
        mRgOrderTop.setOnCheckedChangeListener(this);
        mFlCalendar.setOnClickListener(this);
    }

    /**
     * Adds the three status lists under the tags "0" to "2", all hidden. A list that is already
     * added (restored with this fragment) is reused and only hidden, never added twice.
     */
    private void initFragment() {
        currentIndex = 0;
        fragments.add(restoredOrNew("0"));
        fragments.add(restoredOrNew("1"));
        fragments.add(restoredOrNew("2"));
        FragmentTransaction transaction = fragmentManager.beginTransaction();
        for (int i = 0; i < fragments.size(); i++) {
            // The tag i equals the status the list was created with, so restoredOrNew finds the
            // same list again after recreation.
            if (!fragments.get(i).isAdded()) {
                transaction
                        .hide(fragments.get(i))
                        .add(R.id.fl_order, fragments.get(i), i + "");
            } else {
                transaction
                        .hide(fragments.get(i));
            }
        }
        transaction.commit();
    }

    /** The list the child manager restored under this tag, else a new one. */
    private Fragment restoredOrNew(String tag) {
        Fragment fragment = fragmentManager.findFragmentByTag(tag);
        return fragment != null ? fragment : OrderListFragment.newInstance(tag);
    }

    /**
     * Each list gets its own transaction. commitAllowingStateLoss lets the change go through even
     * after the state was saved, where commit would throw, at the cost of the change being lost on
     * restore. Showing a hidden list calls its onHiddenChanged(false), which reloads it.
     */
    private void showFragment(int index) {
        for (int i = 0; i < fragments.size(); i++) {
            if (i == index) {
                fragmentManager.beginTransaction()
                        .show(fragments.get(index))
                        .commitAllowingStateLoss();
            } else {
                fragmentManager.beginTransaction()
                        .hide(fragments.get(i))
                        .commitAllowingStateLoss();
            }
        }
    }

    /**
     * Sets currentIndex from the checked button, enlarges that button's label and shrinks the
     * other two, then shows the matching list. An unknown id leaves currentIndex as it was and
     * shows the same list again.
     */
    @Override
    public void onCheckedChanged(RadioGroup group, int checkedId) {
        switch (checkedId) {
            case R.id.rb1:
                currentIndex = 0;
                mRb1.setTextSize(TypedValue.COMPLEX_UNIT_PX, bigFont);
                mRb2.setTextSize(TypedValue.COMPLEX_UNIT_PX, smallFont);
                mRb3.setTextSize(TypedValue.COMPLEX_UNIT_PX, smallFont);
                break;
            case R.id.rb2:
                currentIndex = 1;
                mRb1.setTextSize(TypedValue.COMPLEX_UNIT_PX, smallFont);
                mRb2.setTextSize(TypedValue.COMPLEX_UNIT_PX, bigFont);
                mRb3.setTextSize(TypedValue.COMPLEX_UNIT_PX, smallFont);
                break;
            case R.id.rb3:
                mRb1.setTextSize(TypedValue.COMPLEX_UNIT_PX, smallFont);
                mRb2.setTextSize(TypedValue.COMPLEX_UNIT_PX, smallFont);
                mRb3.setTextSize(TypedValue.COMPLEX_UNIT_PX, bigFont);

                currentIndex = 2;
                break;
        }
        showFragment(currentIndex);
    }

    /**
     * Runs on the main thread because it touches views. RadioGroup.check does nothing for a button
     * that is already checked, so for an already checked tab the shown list is refreshed directly.
     * Otherwise the tab switch makes the new list refresh itself. Unknown types are ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onChangeStatus(BaseEventMsg msg) {
        String type = msg.getType();
        switch (type) {
            case Constants.EVENTMSG_CHANGESTATUS_0:
                if (mRb1.isChecked()) {
                    ((OrderListFragment) fragments.get(0)).refresh();
                } else {
                    mRgOrderTop.check(R.id.rb1);
                }
                break;
            case Constants.EVENTMSG_CHANGESTATUS_1:
                if (mRb2.isChecked()) {
                    ((OrderListFragment) fragments.get(1)).refresh();
                } else {
                    mRgOrderTop.check(R.id.rb2);
                }
                break;
            case Constants.EVENTMSG_CHANGESTATUS_2:
                if (mRb3.isChecked()) {
                    ((OrderListFragment) fragments.get(2)).refresh();
                } else {
                    mRgOrderTop.check(R.id.rb3);
                }
                break;

        }
    }

    @Override
    protected boolean isUseEventBus() {
        return true;
    }


    /**
     * Only the calendar trigger is handled. The reset listener is set again on every open, while
     * the dismiss listener is set once, when the popup is created.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.fl_current:
                if (popView == null) {
                    popView = new CalendarPopView(getContext(), this);
                    popView.setOnDismissListener(this);
                }
                popView.setOnResetListener(this);
                // The popup drops down below the tab bar. The trigger becomes invisible but keeps
                // its space until onDismiss shows it again.
                popView.showAsDropDown(mRgOrderTop);
                mFlCalendar.setVisibility(View.INVISIBLE);
                break;
        }

    }

    /**
     * Acts only when isClick is true. It whitens the date label and icon, sets the label text,
     * stores the selected day as the date range, closes the popup and reloads the visible list.
     */
    @Override
    public void onCalendarSelect(Calendar calendar, boolean isClick) {

        if (isClick) {
            java.util.Calendar mCalendar = java.util.Calendar.getInstance();
            int curDay = mCalendar.get(java.util.Calendar.DAY_OF_MONTH);
            int curMonth = mCalendar.get(java.util.Calendar.MONTH) + 1;
            int curYear = mCalendar.get(java.util.Calendar.YEAR);
            long curTime = TimeDataUtils.getTodayTimeValue();
            long selTime = calendar.getTimeInMillis();
            LogUtils.d("TTTTTTTT", "curTime:" + curTime + "     selTime:" + selTime);
            // setImageTintList needs API 21, so below it the label and icon keep their current
            // colors.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                mTvDate.setTextColor(ContextCompat.getColor(getContext(), R.color.white));
                mIvDate.setImageTintList(ColorStateList.valueOf(ContextCompat.getColor(getContext(), R.color.white)));
            }
            if (calendar.isCurrentDay()) {
                ToastUtil.show("选择今天");
                mTvDate.setText("今");

            } else {
                // difference between the start of today and the selected day, in milliseconds
                long dif = curTime - selTime;
                // A dif in (0, 86400000] ms, up to one day, shows "昨"; for example, a selTime
                // exactly one day before curTime gives dif 86400000. A dif in [-172800000,
                // -86400000) shows "明".
                if (dif <= 86400000L && dif > 0) {
                    mTvDate.setText("昨");
                } else if (dif >= -172800000L && dif < -86400000L) {
                    mTvDate.setText("明");
                } else {
                    // Any other day shows its day of month and toasts the full year-month-day.
                    mTvDate.setText(calendar.getDay() + "");
                    ToastUtil.show(calendar.getYear() + "-" + calendar.getMonth() + "-" + calendar.getDay());
                }
            }
            // Both bounds come from the same selTime, so the range spans the whole chosen day,
            // from midnight to its last second.
            startTime = TimeDataUtils.long2Str(selTime, "yyyy-MM-dd") + " 00:00:00";
            endTime = TimeDataUtils.long2Str(selTime, "yyyy-MM-dd") + " 23:59:59";
            // Guarded because popView is only created by onClick.
            if (popView != null) {
                popView.dismiss();
            }
            ((OrderListFragment) fragments.get(currentIndex)).refresh();
        }
    }

    @Override
    public void onCalendarOutOfRange(Calendar calendar) {

    }

    @Override
    public void onDismiss() {
        // Shows again the calendar trigger hidden in onClick, whichever way the popup closes.
        mFlCalendar.setVisibility(View.VISIBLE);
    }

    /**
     * Clears the range so the lists pass null bounds to the presenter, greys the label and icon,
     * and shows "==". It then reloads the visible list; the other lists take the cleared range
     * when next shown.
     */
    @Override
    public void onReset() {
        startTime = null;
        endTime = null;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            mTvDate.setTextColor(ContextCompat.getColor(getContext(), com.zenvitra.baselib.R.color.col_d8d8d8));
            mIvDate.setImageTintList(ColorStateList.valueOf(ContextCompat.getColor(getContext(), com.zenvitra.baselib.R.color.col_d8d8d8)));
        }
        mTvDate.setText("==");
        if (popView != null) {
            popView.dismiss();
        }
        ((OrderListFragment) fragments.get(currentIndex)).refresh();
    }
}
