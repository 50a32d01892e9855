/*
 * Implements both AppLifeCycleMonitor callbacks with empty bodies, so registering it only adds one
 * more list entry; only code in the same package can construct it.
 */
package com.ralbenor.platformsdk.logic.core.framework.app;

import com.meituan.robust.ChangeQuickRedirect;

public class NoOpAppLifeCycleCallback implements AppLifeCycleMonitor.IAppLifeCycleCallback {
    public static ChangeQuickRedirect changeQuickRedirect;

    NoOpAppLifeCycleCallback() {
    }

    @Override
    public void onForeground() {

    }

    @Override
    public void onBackground() {

    }
}
