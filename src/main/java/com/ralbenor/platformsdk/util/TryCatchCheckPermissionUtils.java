package com.ralbenor.platformsdk.util;

import com.meituan.robust.ChangeQuickRedirect;

public class TryCatchCheckPermissionUtils {

    /**
     * Robust fills this in when a patch is loaded; while null, methods run normally.
     */
    public static ChangeQuickRedirect changeQuickRedirect;

}
