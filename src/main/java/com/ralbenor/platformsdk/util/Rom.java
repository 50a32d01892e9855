/*
 * Holds only the patch hook field, with no other state or behavior.
 */
package com.ralbenor.platformsdk.util;

import com.meituan.robust.ChangeQuickRedirect;

public class Rom {
    public static ChangeQuickRedirect changeQuickRedirect;
}
