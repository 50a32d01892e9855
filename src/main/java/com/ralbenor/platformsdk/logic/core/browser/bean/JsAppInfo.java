/*
 * Holds firstLaunchTime as a String, so its format is whatever the setter receives.
 */
package com.ralbenor.platformsdk.logic.core.browser.bean;

public class JsAppInfo {
    private String firstLaunchTime;

    public String getFirstLaunchTime() {
        return firstLaunchTime;
    }

    public void setFirstLaunchTime(String firstLaunchTime) {
        this.firstLaunchTime = firstLaunchTime;
    }
}
