/*
 * Stand-in for the vivo push SDK, which Maven does not serve: only the members the app calls.
 * No vivo push service runs on this host: the device reports no support, so nothing registers.
 */
package com.vivo.push.model;

public class UPSNotificationMessage {
    private String skipContent;

    public String getSkipContent() {
        return skipContent;
    }
}
