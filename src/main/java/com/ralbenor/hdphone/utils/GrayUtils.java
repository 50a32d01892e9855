package com.ralbenor.hdphone.utils;

import com.meituan.robust.ChangeQuickRedirect;

/**
 * Holds only the Robust patch field; the lifecycle logic sits in GrayActivityLifecycleCallbacks.
 */
public class GrayUtils {
    public static ChangeQuickRedirect changeQuickRedirect;
}
