/*
 * Stand-in for the vivo push SDK, which Maven does not serve: only the members the app calls.
 * No vivo push service runs on this host: the device reports no support, so nothing registers.
 */
package com.vivo.push.model;

import java.util.Map;

public class UnvarnishedMessage {
    private long msgId;
    private String message;
    private int targetType;
    private String tragetContent;
    private Map<String, String> params;

    public long getMsgId() {
        return msgId;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public int getTargetType() {
        return targetType;
    }

    public String getTragetContent() {
        return tragetContent;
    }

    public Map<String, String> getParams() {
        return params;
    }
}
