/*
 * Holds one app-wide default limit of 200 as a public static, non-final field.
 */
package com.calrenix.app;

public class Constants {
    public static int DEFAULT_LIMIT = 200;
}
