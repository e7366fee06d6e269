/*
 * Pops up year, month and day wheels and returns the chosen date to the caller as a string under
 * dateStr. readArguments takes the year range, the future-date limit and which wheels to show from
 * the intent, and initViews sets every wheel to today and attaches the same two listeners to all
 * three. Any click or finished scroll calls updateDayWheel, which rebuilds the day wheel for the
 * chosen month and stores the chosen year, month and day. It then calls updateDate, which turns
 * those into selectedDate. Confirm returns selectedDate, first checking that it is not after today
 * when the limit is on; cancel or a tap outside the popup just finishes.
 */
package com.welvetec.sxtc.activity.common;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.hyphenate.easeui.utils.DateUtils;
import com.welvetec.sxtc.R;
import com.welvetec.sxtc.util.ToastUtils2;
import com.welvetec.sxtc.view.wheeltest.OnWheelChangedListener;
import com.welvetec.sxtc.view.wheeltest.OnWheelScrollListener;
import com.welvetec.sxtc.view.wheeltest.WheelView;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

/**
 * 可选日期的选择弹出框
 */
public class CalendarWheelActivity extends Activity implements View.OnClickListener {

    /**
     * These flags are static, so every instance shares them and they outlive the screen;
     * readArguments overwrites all three from the intent each time, defaulting to true.
     */
    public static boolean showDay = true;
    public static boolean showMonth = true;
    public static boolean showYear = true;
    WheelView yearWheel;
    WheelView monthWheel;
    WheelView dayWheel;
    int visibleItems = 20;
    /**
     * selectedMonth runs from 1 to 12, one more than the month wheel's 0-based item index, and
     * selectedYear is minYear plus the year wheel's item index.
     */
    int selectedYear = 0;
    int selectedMonth = 0;
    int selectedDay = 0;
    /**
     * 最小年份
     */
    int minYear;
    /**
     * 最大年份
     */
    int maxYear;
    /**
     * 是否限制时间不能超出当前日期
     */
    private boolean limitBeforeToday;
    private String selectedDate;
    private RelativeLayout rootLayout;
    private LinearLayout popLayout;
    private TextView confirmView;
    private TextView cancelView;
    private Intent resultIntent;
    String emptyText = "";
    /**
     * 选中日期后的回调，用于更新日期 显示
     */
    OnWheelChangedListener clickListener = new OnWheelChangedListener() {

        @Override
        public void onChanged(WheelView wheel, int newValue) {
            updateDayWheel(yearWheel, monthWheel, dayWheel);
            updateDate();
        }
    };

    /**
     * 滑动停止后的回调
     */
    OnWheelScrollListener scrollListener = new OnWheelScrollListener() {

        @Override
        public void onScrollingStarted(WheelView wheel) {
        }

        @Override
        public void onScrollingFinished(WheelView wheel) {
            updateDayWheel(yearWheel, monthWheel, dayWheel);
            updateDate();

        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.wheel_calendar);
        getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        readArguments();
        initViews();
    }

    private void readArguments() {
        // A maxYear of 0 means no upper year was passed, and initViews then replaces it with the
        // current year.
        minYear = getIntent().getIntExtra("minYear", 1900);
        maxYear = getIntent().getIntExtra("maxYear", 0);
        limitBeforeToday = getIntent().getBooleanExtra("isLimitBeforeToday", false);
        showDay = getIntent().getBooleanExtra("dayShow", true);
        showMonth = getIntent().getBooleanExtra("monthShow", true);
        showYear = getIntent().getBooleanExtra("yearShow", true);
    }

    private void initViews() {
        rootLayout = (RelativeLayout) findViewById(R.id.rl_rootview);
        popLayout = (LinearLayout) findViewById(R.id.pop_layout);


        Calendar calendar = Calendar.getInstance();
        selectedYear = calendar.get(Calendar.YEAR);
        selectedMonth = calendar.get(Calendar.MONTH) + 1;
        selectedDay = calendar.get(Calendar.DAY_OF_MONTH);

        monthWheel = (WheelView) findViewById(R.id.month);
        yearWheel = (WheelView) findViewById(R.id.year);
        dayWheel = (WheelView) findViewById(R.id.day);
        monthWheel.setVisibility(showMonth ? View.VISIBLE : View.GONE);
        yearWheel.setVisibility(showYear ? View.VISIBLE : View.GONE);
        dayWheel.setVisibility(showDay ? View.VISIBLE : View.GONE);

        confirmView = (TextView) findViewById(R.id.success);
        cancelView = (TextView) findViewById(R.id.cancel_title);
        confirmView.setOnClickListener(this);
        cancelView.setOnClickListener(this);

        // 当前日期
        updateDate();
        // 年
        int curYear = calendar.get(Calendar.YEAR);
        if (maxYear == 0) {
            maxYear = curYear;
        }
        // The year wheel's item index is the year minus minYear, so with minYear 1900 the current
        // year sits at item currentYear - 1900, and updateDayWheel adds minYear back.
        yearWheel.setViewAdapter(new NumericWheelAdapter(this, minYear, maxYear, curYear - minYear));
        yearWheel.setCurrentItem(curYear - minYear);
        yearWheel.addClickingListener(clickListener);
        yearWheel.addScrollingListener(scrollListener);
        // 月
        int curMonth = calendar.get(Calendar.MONTH);
        // Calendar.MONTH is 0-based, so it serves directly as the item index while the adapter
        // shows 1 to 12; item 0 displays 1.
        monthWheel.setViewAdapter(new NumericWheelAdapter(this, 1, 12, curMonth));
        monthWheel.setCurrentItem(curMonth);
        monthWheel.addClickingListener(clickListener);
        CalendarWheelActivity.this.monthWheel.addScrollingListener(scrollListener);
        // 日
        updateDayWheel(yearWheel, monthWheel, dayWheel);
        dayWheel.setCurrentItem(calendar.get(Calendar.DAY_OF_MONTH) - 1);
        dayWheel.addClickingListener(clickListener);
        dayWheel.addScrollingListener(scrollListener);

        //点击屏幕空白处退出
        rootLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        //防止中心区域点击时因为传递事件；
        popLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

            }
        });


    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.cancel_title:
                finish();
                break;
            case R.id.success:
                // With the limit on, a future date only shows a toast from isFutureDate, and the
                // popup stays open for another choice.
                if (limitBeforeToday) {
                    //先判断日期是否合法
                    if (!isFutureDate()) {
                        //有效日期
                        returnResult();
                    }
                } else {
                    //直接返回
                    returnResult();
                }
                break;

        }

    }

    /**
     * 返回结果
     */
    private void returnResult() {
        resultIntent = new Intent();
        Bundle bundle = new Bundle();
        bundle.putString("dateStr", selectedDate);
        resultIntent.putExtras(bundle);
        this.setResult(Activity.RESULT_OK, resultIntent);
        this.finish();
    }

    /**
     * Returns true when selectedDate is after today, parsing both strings with yyyy-MM-dd and
     * comparing milliseconds, so the same day counts as not future. The one-digit day that
     * updateDate can write still parses, because SimpleDateFormat does not require two digits for
     * d when parsing.
     */
    private boolean isFutureDate() {
        boolean isFuture = false;
        String now = DateUtils.today();
        Date nowDate = null;
        Date selectedDateD = null;
        SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd");
        try {
            nowDate = formatter.parse(now);
            selectedDateD = formatter.parse(selectedDate);
        } catch (ParseException e) {
            e.printStackTrace();
        }

        if (selectedDateD.getTime() > nowDate.getTime()) {
            ToastUtils2.show("选择的时间不能大于当前时间");
            isFuture = true;
        }

        return isFuture;
    }

    /**
     * 更新天数
     */
    void updateDayWheel(WheelView year, WheelView month, WheelView day) {
        Calendar calendar = Calendar.getInstance();
        int today = calendar.get(Calendar.DAY_OF_MONTH);
        // The day is set to 1 after today's day is read and before year and month change, so a day
        // such as 31 cannot roll the calendar into the next month when the chosen month is
        // shorter.
        calendar.set(Calendar.DAY_OF_MONTH, 1);
        calendar.set(Calendar.YEAR, minYear + year.getCurrentItem());
        calendar.set(Calendar.MONTH, month.getCurrentItem());
        // The calendar is set to day 1 of the chosen year and month, so this is the number of
        // days in the chosen month.
        int dateMaxCount = calendar.getActualMaximum(Calendar.DAY_OF_MONTH);// 得到该日期的最大值
        // carry is today's day capped at the month length, as a 0-based index: today 31 in a
        // 30-day month gives 29. The adapter only stores it as selectedIndex.
        int carry = Math.min(today, dateMaxCount) - 1;
        day.setViewAdapter(new NumericWheelAdapter(this, 1, dateMaxCount, carry));
        // The previously chosen day is kept but clamped: item 30 (day 31) moving to a 29-day
        // February gives curDate 29 and item 28.
        int curDate = Math.min(dateMaxCount, day.getCurrentItem() + 1);
        day.setCurrentItem(curDate - 1, true);

        // These fields reach selectedDate only once updateDate runs, which is why both listeners
        // call updateDate right after this method.
        selectedYear = minYear + year.getCurrentItem();
        selectedMonth = month.getCurrentItem() + 1;
        selectedDay = curDate;
        calendar.set(Calendar.DAY_OF_MONTH, selectedDay);
    }

    private void updateDate() {
        // Only the month is zero-padded, so month 3 and day 5 give the year followed by -03-5.
        String tmpMonth = selectedMonth >= 10 ? ("" + selectedMonth) : ("0" + selectedMonth);
        selectedDate = selectedYear + "-" + tmpMonth + "-" + selectedDay;
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    /**
     * Wraps the wheel library's numeric adapter so that items use layout_calendar_item_view with
     * their text in R.id.tv. It records the index of the item being built in currentIndex for
     * comparison with selectedIndex.
     */
    private class NumericWheelAdapter extends com.welvetec.sxtc.view.wheeltest.a.NumericWheelAdapter {
        int currentIndex;
        int selectedIndex;

        public NumericWheelAdapter(Context context, int minValue, int maxValue, int selectedIndex) {
            super(context, minValue, maxValue);
            this.selectedIndex = selectedIndex;
            setItemResourceId(R.layout.layout_calendar_item_view);
            setItemTextResourceId(R.id.tv);
        }

        @Override
        protected void configureTextView(TextView view) {
            super.configureTextView(view);
            if (currentIndex == selectedIndex) {

            }
        }

        @Override
        public View getItemView(int index, View cachedView, ViewGroup parent) {
            // currentIndex is set before super.getItemView runs, so any configureTextView call
            // made while building this item sees its index.
            currentIndex = index;
            return super.getItemView(index, cachedView, parent);
        }
    }

}
