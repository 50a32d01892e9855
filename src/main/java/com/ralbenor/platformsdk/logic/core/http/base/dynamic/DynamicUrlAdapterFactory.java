/*
 * Holds only a static Robust ChangeQuickRedirect field and no other members.
 */
package com.ralbenor.platformsdk.logic.core.http.base.dynamic;

import com.meituan.robust.ChangeQuickRedirect;

public class DynamicUrlAdapterFactory {
    public static ChangeQuickRedirect changeQuickRedirect;

}
