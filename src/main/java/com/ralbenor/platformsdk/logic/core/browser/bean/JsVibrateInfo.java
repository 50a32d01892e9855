/*
 * Holds one long duration, which starts at 1500 unless setDuration replaces it.
 */
package com.ralbenor.platformsdk.logic.core.browser.bean;

public class JsVibrateInfo {
    private long duration = 1500;

    public long getDuration() {
        return duration;
    }

    public void setDuration(long duration) {
        this.duration = duration;
    }
}
