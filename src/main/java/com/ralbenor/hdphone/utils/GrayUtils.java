package com.ralbenor.hdphone.utils;

import com.meituan.robust.ChangeQuickRedirect;

/**
 * Holds only the Robust patch field; the lifecycle logic sits in GrayUtils$1.
 */
public class GrayUtils {
    public static ChangeQuickRedirect changeQuickRedirect;
}
