/*
 * Holds the calendar state: the selected day, the first day of the shown month or week, and
 * optional inclusive min and max bounds. next and prev move the shown period by one month or week,
 * and only when the new period stays within the bounds.
 */
package www.zhouyan.project.widget.calendar;

import org.joda.time.LocalDate;

/**
 * 日历的状态：选中的日期、当前显示的月份（或周）、可选日期的范围。
 */
public class CalendarManager {

    public enum State {
        MONTH,
        WEEK
    }

    private State mState;
    private LocalDate mSelected;
    private LocalDate mActive;
    private LocalDate mMinDate;
    private LocalDate mMaxDate;

    public CalendarManager(LocalDate selected, State state, LocalDate minDate, LocalDate maxDate) {
        mSelected = selected == null ? LocalDate.now() : selected;
        mState = state;
        mMinDate = minDate;
        mMaxDate = maxDate;
        // Joda day of week 1 is Monday, so week mode starts on the Monday of the selected day's
        // week.
        mActive = mState == State.MONTH ? mSelected.withDayOfMonth(1) : mSelected.withDayOfWeek(1);
    }

    public State getState() {
        return mState;
    }

    public LocalDate getSelectedDay() {
        return mSelected;
    }

    /**
     * 当前显示的月份的第一天（周模式为这一周的周一）
     */
    public LocalDate getActiveDate() {
        return mActive;
    }

    public boolean isInRange(LocalDate date) {
        // Both bounds are inclusive, and a null bound means no limit on that side.
        return (mMinDate == null || !date.isBefore(mMinDate)) && (mMaxDate == null || !date.isAfter(mMaxDate));
    }

    public boolean selectDay(LocalDate date) {
        if (!isInRange(date)) {
            return false;
        }
        // Changing the selected day does not move the shown month or week.
        mSelected = date;
        return true;
    }

    public boolean hasNext() {
        LocalDate next = mState == State.MONTH ? mActive.plusMonths(1) : mActive.plusWeeks(1);
        // The next period is allowed only if its first day is not after the max date.
        return mMaxDate == null || !next.isAfter(mMaxDate);
    }

    public boolean hasPrev() {
        LocalDate prevEnd = mActive.minusDays(1);
        // The previous period is allowed when its last day, the day before the active date, is not
        // before the min date, even if only part of that period is in range.
        return mMinDate == null || !prevEnd.isBefore(mMinDate);
    }

    public boolean next() {
        if (!hasNext()) {
            return false;
        }
        mActive = mState == State.MONTH ? mActive.plusMonths(1) : mActive.plusWeeks(1);
        return true;
    }

    public boolean prev() {
        if (!hasPrev()) {
            return false;
        }
        mActive = mState == State.MONTH ? mActive.minusMonths(1) : mActive.minusWeeks(1);
        return true;
    }
}
