package com.ralbenor.platformsdk.logic.core.browser.bean;

/**
 * A broadcast that a page registers for or removes, by name.
 */
public class JsBroadcastInfo {
    private String name;

    public String getName() {
        return name;
    }
}
