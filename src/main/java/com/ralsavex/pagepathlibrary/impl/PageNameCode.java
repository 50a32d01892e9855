/*
 * Static table from activity class name to page code; lookupCode returns null for names not in it.
 */
package com.ralsavex.pagepathlibrary.impl;

import androidx.annotation.NonNull;

import java.util.HashMap;

/**
 * 页面类名到页面code的映射表
 */

public class PageNameCode {
    private static final HashMap<String, String> nameCodes = new HashMap<String, String>();


    public static String lookupCode(@NonNull String name) {
        return nameCodes.get(name);
    }
}
