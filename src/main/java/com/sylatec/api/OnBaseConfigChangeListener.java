package com.sylatec.api;

/**
 * What the app does when a setting changes in the debug panel.
 */
public interface OnBaseConfigChangeListener {
    void onDnsStatusChanged(boolean isOpenDns);

    /** A router or zljGo url typed in the panel. */
    void onUrlIntercept(String url);

    /** A web page to open in the app's browser. */
    void openUrl(String url);

    void onImNotify();

    void onOpenShotChanged(boolean openShot);

    /** The environment or another setting changed; isClear asks to wipe the app's data and restart. */
    void onResetRequested(boolean isClear);
}
