/*
 * Forwards a key/value pair to the ZZPrivacy information tracer only when both strings are
 * non-empty. Any exception from the tracer is logged under TAG and swallowed, so exceptions do not
 * reach callers.
 */
package com.ralbenor.platformsdk.util;

import android.text.TextUtils;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.ralsavex.module.privacy.ZZPrivacy;

public class ZZPrivacyTools {
    public static ChangeQuickRedirect changeQuickRedirect;
    private static String TAG = "ZZPrivacyTools";

    public static void trace2(String key, String value) {
        if (!PatchProxy.proxy(new Object[]{key, value}, null, changeQuickRedirect, true, 35181, new Class[]{String.class, String.class}, Void.TYPE).isSupported && !TextUtils.isEmpty(key)) {
            if (!TextUtils.isEmpty(value)) {
                try {
                    ZZPrivacy.information().trace(key, value);
                } catch (Exception e) {
                    Logger2.error(TAG, "e : " + e);
                }
            }
        }
    }
}
