/*
 * format maps 0 to 99 onto Chinese numerals using the DIGITS table and returns every other number
 * as plain digits.
 */
package com.melsanor.bit16.freecourse.util;

/**
 * Writes a course's sequence number in Chinese numerals for titles such as "第三节课".
 */
public class CourseSequenceFormatter {

    private static final String[] DIGITS = {"零", "一", "二", "三", "四", "五", "六", "七", "八", "九"};

    /**
     * 3 gives "三", 10 "十", 12 "十二", 20 "二十", 35 "三十五". Numbers from 100 up, and negative ones,
     * stay in digits; null gives "".
     */
    public static String format(Integer sequence) {
        if (sequence == null) {
            return "";
        }
        int n = sequence;
        if (n < 0 || n >= 100) {
            return String.valueOf(n);
        }
        if (n < 10) {
            return DIGITS[n];
        }
        // For 17, n / 10 is 1, so tens is "十" and the result is "十七". For 47, tens is "四十" and the
        // result is "四十七".
        String tens = n / 10 == 1 ? "十" : DIGITS[n / 10] + "十";
        return n % 10 == 0 ? tens : tens + DIGITS[n % 10];
    }
}
