/*
 * Static utility with one method that receives a message string.
 */
package com.welbelix.module_pay.utils;

public class ThrowExceptionUtil {
    public static void throwException(String message) {
    }
}
