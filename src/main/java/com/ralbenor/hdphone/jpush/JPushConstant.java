/*
 * Holds one shared, mutable static int, defaultValue, which starts at 1.
 */
package com.ralbenor.hdphone.jpush;

public class JPushConstant {
    public static int defaultValue = 1;
}
