package www.zhouyan.project.utils;

import java.io.UnsupportedEncodingException;

/**
 * 汉字拼音首字母: the first pinyin letter of a Chinese character, found from its GB2312
 * section-position code (区位码). Level-1 characters (sections 16-55) are ordered by pinyin, so
 * each letter covers one range of codes.
 */
public class FirstLetterUtil {
    /**
     * First 区位码 of each letter, and the end of level-1 characters.
     */
    private static final int[] SEC_POS_VALUE = {1601, 1637, 1833, 2078, 2274, 2302, 2433, 2594, 2787,
            3106, 3212, 3472, 3635, 3722, 3730, 3858, 4027, 4086, 4390, 4558, 4684, 4925, 5249, 5590};
    private static final String[] FIRST_LETTER = {"A", "B", "C", "D", "E", "F", "G", "H", "J", "K",
            "L", "M", "N", "O", "P", "Q", "R", "S", "T", "W", "X", "Y", "Z"};

    private FirstLetterUtil() {
    }

    /**
     * 获取首字母: for the first character of the text, a Latin letter gives itself in upper case, a
     * level-1 Chinese character its pinyin initial (e.g. "张" gives "Z"), anything else the
     * character itself. Empty text gives "".
     */
    public static String getFirstLetter(String text) {
        if (text == null || text.length() == 0) {
            return "";
        }
        String ch = text.substring(0, 1);
        char c = ch.charAt(0);
        if ((c >= 'a' && c <= 'z') || (c >= 'A' && c <= 'Z')) {
            return ch.toUpperCase();
        }
        try {
            byte[] bytes = ch.getBytes("GB2312");
            if (bytes.length == 2) {
                int high = bytes[0] & 0xFF;
                int low = bytes[1] & 0xFF;
                if (high >= 0xA1 && low >= 0xA1) {
                    int code = (high - 160) * 100 + (low - 160);
                    for (int i = 0; i < FIRST_LETTER.length; i++) {
                        if (code >= SEC_POS_VALUE[i] && code < SEC_POS_VALUE[i + 1]) {
                            return FIRST_LETTER[i];
                        }
                    }
                }
            }
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        return ch;
    }
}
