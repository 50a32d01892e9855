/*
 * Read-only holder of string fields: current time, countdown, image and button image URLs, image
 * proportion and an activity jump URL. With getters only, the values are filled from outside the
 * class.
 */
package com.ralbenor.hdphone.bean;

import com.meituan.robust.ChangeQuickRedirect;

public class NewComerBean {
    public static ChangeQuickRedirect changeQuickRedirect;

    private String currentTime ;
    private String countdown;
    private String imgProportion;
    private String imgUrl;
    private String buttonImgUrl;
    private String activityJumpUrl;

    public String getCurrentTime() {
        return currentTime;
    }

    public String getCountdown() {
        return countdown;
    }

    public String getImgProportion() {
        return imgProportion;
    }

    public String getImgUrl() {
        return imgUrl;
    }

    public String getButtonImgUrl() {
        return buttonImgUrl;
    }

    public String getActivityJumpUrl() {
        return activityJumpUrl;
    }
}
