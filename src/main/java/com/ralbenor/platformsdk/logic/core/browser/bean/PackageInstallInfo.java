package com.ralbenor.platformsdk.logic.core.browser.bean;

/**
 * The app whose installation a page asks about.
 */
public class PackageInstallInfo {
    private String packageName;

    public String getPackageName() {
        return packageName;
    }
}
