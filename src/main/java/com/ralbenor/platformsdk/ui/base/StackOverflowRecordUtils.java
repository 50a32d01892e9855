/*
 * Declares an empty class with no fields or methods.
 */
package com.ralbenor.platformsdk.ui.base;

public class StackOverflowRecordUtils {
}
