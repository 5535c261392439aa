package www.zhouyan.project.utils;

import java.util.regex.Pattern;

/**
 * Checks of typed text: mobile numbers, e-mail addresses, item numbers and numbers.
 */
public class ToolPhoneEmail {

    private static final ToolPhoneEmail INSTANCE = new ToolPhoneEmail();

    /** 手机号: 11 digits starting with 1. */
    private static final Pattern MOBILE = Pattern.compile("^1[0-9]{10}$");
    private static final Pattern EMAIL = Pattern.compile("^[A-Za-z0-9._%+-]+@[A-Za-z0-9.-]+\\.[A-Za-z]{2,}$");
    /** 货号: letters, digits and the signs item numbers use, no Chinese or blanks. */
    private static final Pattern ITEM_NO = Pattern.compile("^[A-Za-z0-9\\-_.#/*+]+$");
    /** Digits only. */
    private static final Pattern NUMBER = Pattern.compile("^[0-9]+$");
    /** A decimal number, signed or not: 12, -3, 2.5, .5, 3. */
    private static final Pattern REAL_NUMBER = Pattern.compile("^[-+]?([0-9]+(\\.[0-9]*)?|\\.[0-9]+)$");

    public static ToolPhoneEmail getInstance() {
        return INSTANCE;
    }

    public boolean isMobileNO(String mobile) {
        return mobile != null && MOBILE.matcher(mobile).matches();
    }

    public boolean isEmail(String email) {
        return email != null && EMAIL.matcher(email.trim()).matches();
    }

    public boolean isItemNo(String itemNo) {
        return itemNo != null && ITEM_NO.matcher(itemNo).matches();
    }

    public boolean isNumber(String str) {
        return str != null && NUMBER.matcher(str).matches();
    }

    public boolean isrealNumber(String str) {
        return str != null && REAL_NUMBER.matcher(str.trim()).matches();
    }

    /**
     * The value of a number typed as text; 0 when it is not one.
     */
    public double number(String str) {
        if (!isrealNumber(str)) {
            return 0;
        }
        return Double.parseDouble(str.trim());
    }
}
