/*
 * Stand-in for the OPPO (HeyTap) push SDK, which Maven does not serve: only the members the app
 * calls. This host is no OPPO device: push is not supported, so nothing registers.
 */
package com.heytap.msp.push.mode;

public class DataMessage {
    private String content;

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    @Override
    public String toString() {
        return "DataMessage{content=" + content + "}";
    }
}
