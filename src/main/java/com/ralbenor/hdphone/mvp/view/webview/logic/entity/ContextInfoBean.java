/*
 * Holds seventeen device, app and channel context values as private strings, each behind a plain
 * getter and setter with no checks, so every value is null until it is set. Unlike the InvokeParam
 * subclasses beside it, this class extends nothing.
 */
package com.ralbenor.hdphone.mvp.view.webview.logic.entity;

public class ContextInfoBean {
    private String appName;
    private String appVersion;
    private String brandName;
    private String cityCode;
    private String deviceId;
    private String deviceName;
    /**
     * firstLaunchTime is kept as a string, so any parsing into a time is left to callers.
     */
    private String firstLaunchTime;
    private String groupId;
    private String systemType;
    private String systemVersion;
    private String xAppNetwork;
    private String xChannelId;
    private String xChannelName;
    /**
     * RAM and ROM capacity are strings as well, with no unit and no numeric check.
     */
    private String xDeviceRamCapacity;
    private String xDeviceRomCapacity;
    /**
     * xNewUser is a string rather than a boolean, so it holds whatever value the setter was given.
     */
    private String xNewUser;
    private String xSensorsDeviceId;

    public String getAppName() {
        return appName;
    }

    public String getAppVersion() {
        return appVersion;
    }

    public String getBrandName() {
        return brandName;
    }

    public String getCityCode() {
        return cityCode;
    }

    public String getDeviceId() {
        return deviceId;
    }

    public String getDeviceName() {
        return deviceName;
    }

    public String getFirstLaunchTime() {
        return firstLaunchTime;
    }

    public String getGroupId() {
        return groupId;
    }

    public String getSystemType() {
        return systemType;
    }

    public String getSystemVersion() {
        return systemVersion;
    }

    /**
     * Accessors for the x-prefixed fields keep a lowercase x after get; under JavaBeans naming
     * getxAppNetwork maps to the property xAppNetwork, while getXAppNetwork would map to
     * XAppNetwork, so renaming one changes the derived property name.
     */
    public String getxAppNetwork() {
        return xAppNetwork;
    }

    public String getxChannelId() {
        return xChannelId;
    }

    public String getxChannelName() {
        return xChannelName;
    }

    public String getxDeviceRamCapacity() {
        return xDeviceRamCapacity;
    }

    public String getxDeviceRomCapacity() {
        return xDeviceRomCapacity;
    }

    public String getxNewUser() {
        return xNewUser;
    }

    public String getxSensorsDeviceId() {
        return xSensorsDeviceId;
    }

    public void setAppName(String appName) {
        this.appName = appName;
    }

    public void setAppVersion(String appVersion) {
        this.appVersion = appVersion;
    }

    public void setBrandName(String brandName) {
        this.brandName = brandName;
    }

    public void setCityCode(String cityCode) {
        this.cityCode = cityCode;
    }

    public void setDeviceId(String deviceId) {
        this.deviceId = deviceId;
    }

    public void setDeviceName(String deviceName) {
        this.deviceName = deviceName;
    }

    public void setFirstLaunchTime(String firstLaunchTime) {
        this.firstLaunchTime = firstLaunchTime;
    }

    public void setGroupId(String groupId) {
        this.groupId = groupId;
    }

    public void setSystemType(String systemType) {
        this.systemType = systemType;
    }

    public void setSystemVersion(String systemVersion) {
        this.systemVersion = systemVersion;
    }

    /**
     * Setters use the same lowercase x as the getters, so a bean tool pairs getxAppNetwork with
     * setxAppNetwork as one read-write property.
     */
    public void setxAppNetwork(String xAppNetwork) {
        this.xAppNetwork = xAppNetwork;
    }

    public void setxChannelId(String xChannelId) {
        this.xChannelId = xChannelId;
    }

    public void setxChannelName(String xChannelName) {
        this.xChannelName = xChannelName;
    }

    public void setxDeviceRamCapacity(String xDeviceRamCapacity) {
        this.xDeviceRamCapacity = xDeviceRamCapacity;
    }

    public void setxDeviceRomCapacity(String xDeviceRomCapacity) {
        this.xDeviceRomCapacity = xDeviceRomCapacity;
    }

    public void setxNewUser(String xNewUser) {
        this.xNewUser = xNewUser;
    }

    public void setxSensorsDeviceId(String xSensorsDeviceId) {
        this.xSensorsDeviceId = xSensorsDeviceId;
    }
}
