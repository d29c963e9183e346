/*
 * matches() needs the whole text to fit, so spaces, a +86 prefix or a twelfth digit fail; null
 * gives false.
 */
package com.demo.hjj.library.utils;

import java.util.regex.Pattern;

/**
 * Mainland China mobile numbers: 11 digits starting with 1.
 */
public class PhoneUtils {

    private static final Pattern MOBILE = Pattern.compile("1\\d{10}");

    public static boolean isMobile(CharSequence number) {
        return number != null && MOBILE.matcher(number).matches();
    }

    public static boolean isPhoneNumber(CharSequence number) {
        return isMobile(number);
    }
}
