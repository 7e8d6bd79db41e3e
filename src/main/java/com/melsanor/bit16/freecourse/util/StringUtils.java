/*
 * Small string helpers: null-safe empty checks, a mobile-number pattern check, 3-4-4 grouping of a
 * phone number, a digits-only test, a null-first comparison and plain decimal formatting.
 */
package com.melsanor.bit16.freecourse.util;

import java.text.DecimalFormat;
import java.util.regex.Pattern;

public class StringUtils {

    public static boolean isEmpty(String s) {
        return s == null || s.length() < 1;
    }

    public static boolean isNotEmpty(String s) {
        return !isEmpty(s);
    }

    public static boolean isPhoneNumber(String value) {
        if (value == null || isEmpty(value.trim())) {
            return false;
        }
        value = value.trim();
        // Eleven digits: a three-digit prefix from the listed groups, then eight more digits. ^
        // and $ make find() match the whole trimmed string, so "13812345678" passes and
        // "12012345678" does not.
        String regExp = "^(13[0-9]|14[579]|15[0-35-9]|16[6]|17[0135678]|18[0-9]|19[89])\\d{8}$";
        Pattern p = Pattern.compile(regExp);
        return p.matcher(value).find();
    }

    /**
     * 格式化左右空的11为手机号码
     */
    public static String formatPhoneNumber(String phoneNumber) {
        StringBuilder formatPs = new StringBuilder(phoneNumber.replaceAll(" ", ""));
        if (formatPs.length() > 7) {
            // Inserting at 7 before 3 keeps the first insertion from shifting the second:
            // "13812345678" becomes "1381234 5678", then "138 1234 5678". A null argument throws,
            // and three characters or fewer come back unchanged.
            formatPs.insert(7, " ");
        }
        if (formatPs.length() > 3) {
            formatPs.insert(3, " ");
        }
        return formatPs.toString();
    }

    public static boolean isDigitsOnly(String value) {
        if (isEmpty(value)) {
            return false;
        }
        // A string of only spaces passes the empty check but trims to "", which does not match.
        value = value.trim();
        // Only ASCII 0–9 count, and surrounding spaces are trimmed, so " 12 " passes.
        String regExp = "^[0-9]+$";
        Pattern p = Pattern.compile(regExp);
        return p.matcher(value).find();
    }

    public static int compare(String lhs, String rhs) {
        if (lhs == null && rhs == null) {
            return 0;
        }
        if (lhs == null) {
            // null sorts before any non-null string, and two nulls compare equal.
            return -1;
        }
        if (rhs == null) {
            return 1;
        }
        return lhs.compareTo(rhs);
    }

    public static String formatNumber(double number) {
        // No grouping separator and up to eleven fraction digits, with trailing zeros dropped and
        // default HALF_EVEN rounding. 12.50 gives "12.5", 3.0 gives "3", and 0.5 gives ".5"
        // because no integer digit is required. The decimal separator follows the default locale.
        DecimalFormat df = new DecimalFormat("###################.###########");
        return df.format(number);
    }

}
