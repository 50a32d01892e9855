/*
 * Base class exposing a read-only type string with no setter.
 */
package com.ralbenor.platformsdk.logic.core.browser.bean;

public class BroadcastInfo {
    private String type;

    public String getType() {
        return type;
    }

    public static class BroadcastReceiveInfo {

    }
}
