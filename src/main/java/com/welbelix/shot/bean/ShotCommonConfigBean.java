/*
 * Groups three boolean switches (screen, tracking and shake) with a nested ShotUserInfoBean. All
 * three flags default to false and userInfo defaults to null.
 */
package com.welbelix.shot.bean;

import androidx.annotation.Keep;

@Keep
public class ShotCommonConfigBean {
    private boolean isScreen;
    private boolean isTracking;
    /**
     * 是否开启摇一摇
     */
    private boolean isShake;

    private ShotUserInfoBean userInfo;

    public ShotUserInfoBean getUserInfo() {
        return userInfo;
    }

    public boolean isScreen() {
        return isScreen;
    }

    public boolean isShake() {
        return isShake;
    }

    public boolean isTracking() {
        return isTracking;
    }

    /**
     * Boolean accessors follow the JavaBeans form: isScreen() reads the flag and setScreen()
     * writes it, dropping the "is" from the field name.
     */
    public void setScreen(boolean screen) {
        isScreen = screen;
    }

    public void setShake(boolean shake) {
        isShake = shake;
    }

    public void setTracking(boolean tracking) {
        isTracking = tracking;
    }

    public void setUserInfo(ShotUserInfoBean userInfo) {
        this.userInfo = userInfo;
    }

    /**
     * userInfo is printed through its own toString, or as null when it is unset.
     */
    @Override
    public String toString() {
        return "ShotCommonConfigBean{" +
                "isScreen=" + isScreen +
                ", isTracking=" + isTracking +
                ", isShake=" + isShake +
                ", userInfo=" + userInfo +
                '}';
    }
}
