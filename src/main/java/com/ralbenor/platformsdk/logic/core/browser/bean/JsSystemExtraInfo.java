/*
 * Holds one integer, stateHeight, with a getter and setter; it reads as 0 until set.
 */
package com.ralbenor.platformsdk.logic.core.browser.bean;

public class JsSystemExtraInfo {
    private int stateHeight;

    public int getStateHeight() {
        return stateHeight;
    }

    public void setStateHeight(int stateHeight) {
        this.stateHeight = stateHeight;
    }
}
