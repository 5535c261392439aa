/*
 * Draws a month or week grid of day cells from a CalendarManager, under a header with prev and
 * next arrows, year, month and weekday names. Nothing shows and clicks do nothing until
 * init(CalendarManager) is called. Each change of period or selection goes through the manager
 * first, and populateLayout then rebuilds every cell and listener from the manager's current
 * state.
 */
package www.zhouyan.project.widget.calendar;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import org.joda.time.LocalDate;

/**
 * 月历：顶部“‹ 年 月 ›”，下面星期一到星期日和当月的日期格子。点日期回调 OnDateSelect；
 * 点年份、月份分别回调 setTitleYearClickListener、setTitleMountClickListener 给的监听。
 * 显示的内容由 init 给的 CalendarManager 决定。
 */
public class CollapseCalendarView extends LinearLayout {

    /**
     * Monday first, matching the Monday start that populateLayout gives the grid.
     */
    private static final String[] WEEK_NAMES = {"一", "二", "三", "四", "五", "六", "日"};

    /**
     * Null until init(CalendarManager) is called; every click handler checks it.
     */
    private CalendarManager mManager;
    private OnDateSelect mDateSelectListener;
    private OnTitleClickListener mTitleYearClickListener;
    private OnTitleClickListener mTitleMountClickListener;

    private TextView tv_prev;
    private TextView tv_next;
    private TextView tv_year;
    private TextView tv_month;
    private LinearLayout ll_weeks;

    public CollapseCalendarView(Context context) {
        super(context);
        init(context);
    }

    public CollapseCalendarView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public CollapseCalendarView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init(context);
    }

    private void init(Context context) {
        setOrientation(VERTICAL);
        setBackgroundColor(Color.WHITE);
        float density = context.getResources().getDisplayMetrics().density;

        LinearLayout header = new LinearLayout(context);
        header.setOrientation(HORIZONTAL);
        header.setGravity(Gravity.CENTER);
        tv_prev = text(context, "‹", 22, Color.parseColor("#1670b8"));
        tv_year = text(context, "", 17, Color.parseColor("#383838"));
        tv_month = text(context, "", 17, Color.parseColor("#383838"));
        tv_next = text(context, "›", 22, Color.parseColor("#1670b8"));
        // 16 dp converted to pixels for the screen density.
        int pad = (int) (16 * density);
        tv_prev.setPadding(pad, 0, pad, 0);
        tv_next.setPadding(pad, 0, pad, 0);
        tv_year.setPadding(pad / 2, 0, pad / 4, 0);
        tv_month.setPadding(pad / 4, 0, pad / 2, 0);
        header.addView(tv_prev, new LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT));
        header.addView(tv_year, new LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT));
        header.addView(tv_month, new LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT));
        header.addView(tv_next, new LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT));
        // The header row is a fixed 48 dp high.
        addView(header, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, (int) (48 * density)));

        LinearLayout names = new LinearLayout(context);
        names.setOrientation(HORIZONTAL);
        for (String name : WEEK_NAMES) {
            // Weight 1 and width 0 split the row into seven equal columns, which line up with the
            // day cells below.
            names.addView(text(context, name, 13, Color.parseColor("#6e6e6e")),
                    new LayoutParams(0, (int) (32 * density), 1));
        }
        addView(names, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));

        ll_weeks = new LinearLayout(context);
        ll_weeks.setOrientation(VERTICAL);
        addView(ll_weeks, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));

        tv_prev.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // The grid is rebuilt only if the manager actually moved, which it does not at a
                // bound.
                if (mManager != null && mManager.prev()) {
                    populateLayout();
                }
            }
        });
        tv_next.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mManager != null && mManager.next()) {
                    populateLayout();
                }
            }
        });
        tv_year.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mManager != null && mTitleYearClickListener != null) {
                    // Reports the year of the shown period, not of the selected day.
                    mTitleYearClickListener.onTitleYearClick(mManager.getActiveDate().getYear());
                }
            }
        });
        tv_month.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mManager != null && mTitleMountClickListener != null) {
                    mTitleMountClickListener.onTitleMountClick(mManager.getActiveDate().getMonthOfYear());
                }
            }
        });
    }

    private TextView text(Context context, String str, int sp, int color) {
        TextView tv = new TextView(context);
        tv.setGravity(Gravity.CENTER);
        tv.setTextSize(TypedValue.COMPLEX_UNIT_SP, sp);
        tv.setTextColor(color);
        tv.setText(str);
        return tv;
    }

    /**
     * Must be called after construction to give the view its state; it draws the grid straight
     * away.
     */
    public void init(CalendarManager manager) {
        mManager = manager;
        populateLayout();
    }

    /**
     * 按当前月份重新排出日期格子
     */
    private void populateLayout() {
        if (mManager == null) {
            return;
        }
        Context context = getContext();
        float density = context.getResources().getDisplayMetrics().density;
        LocalDate active = mManager.getActiveDate();
        tv_year.setText(active.getYear() + "年");
        tv_month.setText(NumberHelper.LeftPad_Tow_Zero(active.getMonthOfYear()) + "月");
        // INVISIBLE keeps the arrow's space, so the title stays centred when there is no earlier
        // or later period.
        tv_prev.setVisibility(mManager.hasPrev() ? VISIBLE : INVISIBLE);
        tv_next.setVisibility(mManager.hasNext() ? VISIBLE : INVISIBLE);

        // Every cell and listener is rebuilt from scratch on each call.
        ll_weeks.removeAllViews();
        LocalDate today = LocalDate.now();
        LocalDate selected = mManager.getSelectedDay();
        boolean month = mManager.getState() == CalendarManager.State.MONTH;
        // The grid starts on the Monday of the active date's week and fills whole weeks until it
        // reaches the exclusive end. Example: a 30-day month that starts on a Sunday needs 6 days
        // before it, 36 days in all, so 6 rows.
        LocalDate day = active.withDayOfWeek(1);
        LocalDate end = month ? active.plusMonths(1) : active.plusWeeks(1);
        while (day.isBefore(end)) {
            LinearLayout week = new LinearLayout(context);
            week.setOrientation(HORIZONTAL);
            for (int i = 0; i < 7; i++) {
                final LocalDate date = day;
                // In month mode, days from the months around the active one are shown in grey; in
                // week mode every day uses the normal colour.
                boolean inMonth = !month || date.getMonthOfYear() == active.getMonthOfYear();
                TextView tv = text(context, String.valueOf(date.getDayOfMonth()), 15,
                        inMonth ? Color.parseColor("#383838") : Color.parseColor("#b2b2b2"));
                // The selected style wins over the today style when the two dates are the same.
                if (date.equals(selected)) {
                    GradientDrawable bg = new GradientDrawable();
                    bg.setShape(GradientDrawable.OVAL);
                    bg.setColor(Color.parseColor("#1670b8"));
                    tv.setBackground(bg);
                    tv.setTextColor(Color.WHITE);
                } else if (date.equals(today)) {
                    tv.setTextColor(Color.parseColor("#1670b8"));
                }
                // Dates out of range get no click listener, so they cannot be selected.
                if (mManager.isInRange(date)) {
                    tv.setOnClickListener(new OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // The grid is rebuilt before the callback, so the listener sees the
                            // new selection already drawn; choosing a grey day does not change the
                            // shown month.
                            if (mManager.selectDay(date)) {
                                populateLayout();
                                if (mDateSelectListener != null) {
                                    mDateSelectListener.onDateSelected(date);
                                }
                            }
                        }
                    });
                }
                // Each day cell is 40 dp high and one seventh of the row wide.
                week.addView(tv, new LayoutParams(0, (int) (40 * density), 1));
                day = day.plusDays(1);
            }
            ll_weeks.addView(week, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        }
    }

    public void setDateSelectListener(OnDateSelect listener) {
        mDateSelectListener = listener;
    }

    public void setTitleYearClickListener(OnTitleClickListener listener) {
        mTitleYearClickListener = listener;
    }

    public void setTitleMountClickListener(OnTitleClickListener listener) {
        mTitleMountClickListener = listener;
    }

    public interface OnDateSelect {
        void onDateSelected(LocalDate date);
    }

    /**
     * Each listener field is called through one method only: the year listener gets
     * onTitleYearClick and the month listener gets onTitleMountClick.
     */
    public interface OnTitleClickListener {
        void onTitleYearClick(int in);

        void onTitleMountClick(int in);
    }
}
