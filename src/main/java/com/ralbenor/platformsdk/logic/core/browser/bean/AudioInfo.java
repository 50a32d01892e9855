/*
 * Mutable holder for an audio request: an operationType string, a url, and the current and maximum
 * volume as ints, each with a plain getter and setter. Volumes read 0 and strings read null until
 * they are set.
 */
package com.ralbenor.platformsdk.logic.core.browser.bean;

public class AudioInfo {
    private String operationType;
    private String url;
    private int volume;
    private int maxVolume;

    public int getMaxVolume() {
        return maxVolume;
    }

    public String getOperationType() {
        return operationType;
    }

    public String getUrl() {
        return url;
    }

    public int getVolume() {
        return volume;
    }

    public void setMaxVolume(int maxVolume) {
        this.maxVolume = maxVolume;
    }

    public void setOperationType(String operationType) {
        this.operationType = operationType;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public void setVolume(int volume) {
        this.volume = volume;
    }

    @Override
    public String toString() {
        // Lists volume, operationType and maxVolume only; url is left out of the text.
        return "AudioInfo{" +
                "volume=" + volume +
                ", operationType='" + operationType + '\'' +
                ", maxVolume=" + maxVolume +
                '}';
    }
}
