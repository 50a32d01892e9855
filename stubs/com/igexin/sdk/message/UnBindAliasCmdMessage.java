/*
 * Stand-in for the Getui push SDK, which Maven does not serve: only the members the app calls.
 * No push service runs on this host, so nothing is ever delivered.
 */
package com.igexin.sdk.message;

public class UnBindAliasCmdMessage extends GTCmdMessage {
    private String sn;
    private String code;
    private String clientId;

    public String getSn() {
        return sn;
    }

    public String getCode() {
        return code;
    }

    public String getClientId() {
        return clientId;
    }
}
