package com.ralbenor.hdphone.bean;

import java.io.Serializable;

/**
 * Data the app reads from the server's JSON; field names are the JSON keys.
 */
public class WxSubscribeBean implements Serializable {
    private String openId;
    private String action;
    private String scene;
    private String templateID;
    private String reserved;

    public String getOpenId() {
        return openId;
    }

    public String getAction() {
        return action;
    }

    public String getScene() {
        return scene;
    }

    public String getTemplateID() {
        return templateID;
    }

    public String getReserved() {
        return reserved;
    }

    public void setOpenId(String openId) {
        this.openId = openId;
    }

    public void setAction(String action) {
        this.action = action;
    }

    public void setScene(String scene) {
        this.scene = scene;
    }

    public void setTemplateID(String templateID) {
        this.templateID = templateID;
    }

    public void setReserved(String reserved) {
        this.reserved = reserved;
    }
}
