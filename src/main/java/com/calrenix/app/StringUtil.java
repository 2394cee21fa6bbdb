package com.calrenix.app;

/**
 * Text helpers for the list rows.
 */
public class StringUtil {

    /**
     * Cuts the text to at most maxLength characters.
     */
    public static String truncate(String text, int maxLength) {
        return text.length() > maxLength ? text.substring(0, maxLength) : text;
    }
}
