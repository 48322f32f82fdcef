/*
 * Holds precompiled patterns and tests whole strings against them, returning false for null.
 */
package com.soltenia.print.util;

import java.util.regex.Pattern;

/**
 * Checks of typed values.
 */
public class RegexUtils {
    private static final Pattern PHONE = Pattern.compile("^1[3-9]\\d{9}$");

    /**
     * A mainland mobile number: 11 digits starting with 13 to 19.
     */
    public static boolean isPhoneNumber(String phone) {
        // matches() requires the whole string to fit, so 10 or 12 digits fail, as does a second
        // digit below 3.
        return phone != null && PHONE.matcher(phone).matches();
    }
}
