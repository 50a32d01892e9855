/*
 * Declares an empty public class with no fields or methods.
 */
package com.ralsavex.uilib.util;

public class AudioUtil {
}
