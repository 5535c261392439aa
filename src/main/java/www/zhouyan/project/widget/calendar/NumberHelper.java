package www.zhouyan.project.widget.calendar;

import java.text.DecimalFormat;

/**
 * Make number display format
 */


class NumberHelper {
    /**
     * 单位数补0
     *
     * @param num
     */
    public static String LeftPad_Tow_Zero(int num) {
        // Pads to at least two digits, so 7 becomes "07" while 12 and 123 stay as they are.
        DecimalFormat df = new DecimalFormat("00");
        return df.format(num);
    }

}
