/*
 * Holds six string values, among them an action, an anchor id, a selected type, a video id and an
 * animation value, each with a plain getter and setter. isFromTool is a string, not a boolean, so
 * callers compare its text. Nothing ties the fields together, and each one stays null until it is
 * set.
 */
package com.ralbenor.platformsdk.logic.core.browser.bean;

import androidx.annotation.NonNull;

public class RecycleHomeV2Data {

    private String action;
    private String isFromTool;
    private String anchor_id;
    private String selectedType;
    private String video_id;
    private String animation;


    public String getAction() {
        return action;
    }

    public String getAnchor_id() {
        return anchor_id;
    }

    public String getAnimation() {
        return animation;
    }

    public String getIsFromTool() {
        return isFromTool;
    }

    public String getSelectedType() {
        return selectedType;
    }

    public String getVideo_id() {
        return video_id;
    }

    public void setAction(String action) {
        this.action = action;
    }

    public void setAnchor_id(String anchor_id) {
        this.anchor_id = anchor_id;
    }

    public void setAnimation(String animation) {
        this.animation = animation;
    }

    public void setIsFromTool(String isFromTool) {
        this.isFromTool = isFromTool;
    }

    public void setSelectedType(String selectedType) {
        this.selectedType = selectedType;
    }

    public void setVideo_id(String video_id) {
        this.video_id = video_id;
    }

    /**
     * Prints only action, isFromTool, anchor_id and selectedType; video_id and animation do not
     * appear, so a log line made from this string does not show them.
     */
    @Override
    @NonNull
    public String toString() {
        return "RecycleHomeV2Data{" +
                "action='" + action + '\'' +
                ", isFromTool='" + isFromTool + '\'' +
                ", anchor_id='" + anchor_id + '\'' +
                ", selectedType='" + selectedType + '\'' +
                '}';
    }
}
