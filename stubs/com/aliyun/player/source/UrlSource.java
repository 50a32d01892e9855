/*
 * Stand-in for the Aliyun video player SDK (not served by Maven): called members only. It plays
 * no media; it keeps the player's state and reports it to the listeners as the SDK does.
 */
package com.aliyun.player.source;

public class UrlSource {
    private String uri;

    public String getUri() {
        return uri;
    }

    public void setUri(String uri) {
        this.uri = uri;
    }
}
