package www.zhouyan.project.utils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

/**
 * Dates as the screens and the server use them: "yyyy-MM-dd" for days, "yyyy-MM-dd HH:mm:ss" for
 * times (the server may put a "T" between date and time).
 */
public class ToolDateTime {

    private static final ToolDateTime INSTANCE = new ToolDateTime();

    private static final String DAY = "yyyy-MM-dd";
    private static final String TIME = "yyyy-MM-dd HH:mm:ss";

    private static final long DAY_MS = 24L * 60 * 60 * 1000;

    public static ToolDateTime getInstance() {
        return INSTANCE;
    }

    private static String format(Date date, String pattern) {
        return new SimpleDateFormat(pattern, Locale.CHINA).format(date);
    }

    /**
     * Parses "yyyy-MM-dd" or "yyyy-MM-dd HH:mm:ss" (a "T" between date and time allowed); null
     * when the text is neither.
     */
    private static Date parse(String time) {
        if (time == null) {
            return null;
        }
        String s = time.trim().replace("T", " ");
        try {
            if (s.length() > 10) {
                return new SimpleDateFormat(TIME, Locale.CHINA).parse(s.length() > 19 ? s.substring(0, 19) : s);
            }
            return new SimpleDateFormat(DAY, Locale.CHINA).parse(s);
        } catch (ParseException e) {
            return null;
        }
    }

    /**
     * Midnight of the given day.
     */
    private static Calendar dayOf(Date date) {
        Calendar c = Calendar.getInstance();
        c.setTime(date);
        c.set(Calendar.HOUR_OF_DAY, 0);
        c.set(Calendar.MINUTE, 0);
        c.set(Calendar.SECOND, 0);
        c.set(Calendar.MILLISECOND, 0);
        return c;
    }

    /**
     * Whole days from the first day to the second (negative when the second is earlier).
     */
    private static int daysBetween(Date from, Date to) {
        Calendar a = dayOf(from);
        Calendar b = dayOf(to);
        // Offsets differ across a daylight-saving change, so round to whole days.
        return (int) Math.round((b.getTimeInMillis() - a.getTimeInMillis()) / (double) DAY_MS);
    }

    /**
     * 今天 "yyyy-MM-dd".
     */
    public static String getdate() {
        return format(new Date(), DAY);
    }

    /**
     * 现在 "yyyy-MM-dd HH:mm:ss".
     */
    public static String getdateTime() {
        return format(new Date(), TIME);
    }

    /**
     * The day `day` days from today (negative: earlier), "yyyy-MM-dd"; -1 is yesterday.
     */
    public static String getdateOlderDay(int day) {
        Calendar c = Calendar.getInstance();
        c.add(Calendar.DAY_OF_MONTH, day);
        return format(c.getTime(), DAY);
    }

    /**
     * The day `month` months from today (negative: earlier), "yyyy-MM-dd"; -6 is six months ago.
     */
    public static String getdateOlderMonth(int month) {
        Calendar c = Calendar.getInstance();
        c.add(Calendar.MONTH, month);
        return format(c.getTime(), DAY);
    }

    /**
     * The first day of this month, "yyyy-MM-dd".
     */
    public static String getdateOlderMonth2() {
        Calendar c = Calendar.getInstance();
        c.set(Calendar.DAY_OF_MONTH, 1);
        return format(c.getTime(), DAY);
    }

    /**
     * Same as getdateOlderMonth: the day `month` months from today.
     */
    public static String getdateOlderMonth6(int month) {
        return getdateOlderMonth(month);
    }

    /**
     * Today in the picker's date pattern "yyyy-MM-dd".
     */
    public static String getdateregular7() {
        return format(new Date(), DAY);
    }

    /**
     * Days from today to the given date: positive when the date lies in the future, 0 for today
     * or a date that can't be read.
     */
    public static int getTimeDay(String date) {
        Date d = parse(date);
        if (d == null) {
            return 0;
        }
        return daysBetween(new Date(), d);
    }

    /**
     * Days from the given date to today: 2 for the day before yesterday.
     */
    public static int day(String date) {
        Date d = parse(date);
        if (d == null) {
            return 0;
        }
        return daysBetween(d, new Date());
    }

    /**
     * Whole hours from the start time to the end time; 0 if either can't be read.
     */
    public static int getTimeDifference(String startTime, String endTime) {
        Date start = parse(startTime);
        Date end = parse(endTime);
        if (start == null || end == null) {
            return 0;
        }
        return (int) ((end.getTime() - start.getTime()) / (60L * 60 * 1000));
    }

    /**
     * Days left until the given (expiry) date, negative once it is past; -1 when it can't be read.
     */
    public static long stringTime2Long(String time) {
        Date d = parse(time);
        if (d == null) {
            return -1;
        }
        return daysBetween(new Date(), d);
    }

    /**
     * Month and day of a document date, "MM-dd", for the "单据日期" tile; the tile's name when
     * there is no date.
     */
    public static String amountAndDay(String date) {
        Date d = parse(date);
        if (d == null) {
            return "单据日期";
        }
        return format(d, "MM-dd");
    }
}
