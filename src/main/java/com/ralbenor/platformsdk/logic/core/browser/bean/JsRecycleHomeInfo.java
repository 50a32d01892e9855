/*
 * Holds four strings, video_id, anchor_id, action and isFromTool, with plain accessors and no
 * validation.
 */
package com.ralbenor.platformsdk.logic.core.browser.bean;

public class JsRecycleHomeInfo {
    private String video_id;
    private String anchor_id;
    private String action;
    /**
     * isFromTool is a string rather than a boolean, so any test of its value happens in the code
     * that reads it.
     */
    private String isFromTool;

    public String getVideo_id() {
        return video_id;
    }

    public String getAnchor_id() {
        return anchor_id;
    }

    public String getAction() {
        return action;
    }

    public String getIsFromTool() {
        return isFromTool;
    }

    public void setVideo_id(String video_id) {
        this.video_id = video_id;
    }

    public void setAnchor_id(String anchor_id) {
        this.anchor_id = anchor_id;
    }

    public void setAction(String action) {
        this.action = action;
    }

    public void setIsFromTool(String isFromTool) {
        this.isFromTool = isFromTool;
    }
}
