package com.elmera.bidmything.Utils;

/**
 * Null-safe emptiness checks for text.
 */
public class Strings {

    public static boolean isEmpty(String text) {
        return text == null || text.length() == 0;
    }

    public static boolean isNotEmpty(String text) {
        return !isEmpty(text);
    }
}
