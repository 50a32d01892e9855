package com.ralbenor.hdphone.entity;

import com.meituan.robust.ChangeQuickRedirect;

/**
 * Plain holder for an activity link and a type string; both stay null until set.
 */
public class WechatShowMsgInfo {
    public static ChangeQuickRedirect changeQuickRedirect;
    private String activityLink;
    private String type;
    public String getActivityLink() {
        return activityLink;
    }
    public String getType() {
        return type;
    }
    public void setActivityLink(String activityLink) {
        this.activityLink = activityLink;
    }
    public void setType(String type) {
        this.type = type;
    }
}
