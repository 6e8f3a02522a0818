/*
 * Checks input against precompiled phone and email patterns; null never matches.
 */
package torrivel.com.pu.common.utils;

import java.util.regex.Pattern;

/**
 * Format checks for user input.
 */
public class PatternUtil {
    /**
     * Eleven digits, a 1 and then 3 to 9: "13812345678" passes, "12812345678" fails.
     */
    private static final Pattern MOBILE = Pattern.compile("^1[3-9]\\d{9}$");
    private static final Pattern EMAIL = Pattern.compile("^[\\w.+-]+@[\\w-]+(\\.[\\w-]+)+$");

    public static boolean isMobile(String s) {
        return s != null && MOBILE.matcher(s).matches();
    }

    public static boolean isEmail(String s) {
        return s != null && EMAIL.matcher(s).matches();
    }
}
