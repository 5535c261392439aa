package www.zhouyan.project.widget.calendar;

import android.support.annotation.NonNull;

import org.joda.time.LocalDate;

/**
 * A formatter rendering values in headers and day columns through customizable way
 */

public interface Formatter {

    /**
     * Date formatter will assign probably range values, current values and arange
     * type. Implementing class should return the date as string, or provide some more
     * complicating way.
     *
     * @param rangeType what type of range is used. Probably returned value must match this
     * @param rangeStart start of range that should be formatter
     * @param rangeEnd end of range that should be formatted
     * @param currentValue value that is currently representing
     * @return formatted date, probably might correspond to value in parameter, or not
     */
    String getHeaderText(int rangeType, @NonNull LocalDate rangeStart,
                         @NonNull LocalDate rangeEnd, @NonNull LocalDate currentValue);

    /**
     * A date formatter will render day names, every day by it's own. What you return, is what you
     * will see in title.
     *
     * @param forDate for this date
     * @return string that should be rendered, or modified data
     */
    String getDayName(@NonNull LocalDate forDate);
}
