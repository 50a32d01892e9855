/*
 * Declares no members besides a private constructor, so it cannot be instantiated.
 */
package com.ralsavex.util;

public class GlUtils {
    private GlUtils() {
    }
}
