/*
 * Keeps one AppStartEndTrace, created when the nested holder class is first used, along with an
 * enabled flag that starts true.
 */
package com.ralbenor.platformsdk.logic.core.framework.app;

import com.meituan.robust.ChangeQuickRedirect;

public class AppStartEndTrace {
    public static ChangeQuickRedirect changeQuickRedirect;
    private boolean enabled = true;

    public static class SingleHolder {
        public static AppStartEndTrace instance = new AppStartEndTrace();
    }
}
