/*
 * Holds one user id string; the field is package-private and has a public getter and setter.
 */
package com.ralbenor.platformsdk.logic.core.browser.bean;

public class MineInfo {
    String userId;

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }
}
