/*
 * Holds process-wide mutable static switches, texts, counters and a settings map that any class
 * can read and write, with no synchronization.
 */
package com.ralbenor.hdphone.utils;

import com.meituan.robust.ChangeQuickRedirect;

import java.util.HashMap;
import java.util.Map;

public class Constants {
    public static ChangeQuickRedirect changeQuickRedirect;

    public static boolean mainSwitch = true;

    public static boolean cameraFlag;

    public static String primaryText;

    public static String secondaryText;

    public static String cachedText ;

    public static String extraText ;

    public static boolean featureSwitch = true;

    private static Map<String,String> settings = new HashMap<>();

    /**
     * Returns the shared map itself, so changes made by one caller are seen by every other caller.
     */
    public static Map<String, String> getSettings(){
        return settings;
    }

    public static boolean optionSwitch = true;

    public static int counter = 0;

    public static int selectedIndex = -1;
}
