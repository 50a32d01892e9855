/*
 * Declares the RomUtils class, which has no fields or methods.
 */
package com.ralbenor.hdphone.mvp.utils;

public class RomUtils {
}
