/*
 * Collects device, system, app, channel, city, network and launch values as strings. Each field
 * has a plain getter and setter, with no validation or default. Every field starts as null, so a
 * reader sees null for anything that was not filled in. x_app_name and x_new_user are declared
 * among the methods rather than with the other fields, which Java allows without any change in
 * behavior.
 */
package com.ralbenor.platformsdk.logic.core.browser.bean;

/**
 * 注释：系统上下文对象
 */
public class JsSystemContextInfo {
    /**
     * deviceId and x_sensors_device_id are separate fields, so setting one does not fill the
     * other.
     */
    private String deviceId;
    private String deviceName;
    private String brandName;
    /**
     * systemVersion and systemType are plain text, and nothing here checks them against the
     * running device.
     */
    private String systemVersion;
    private String systemType;
    private String appVersion;
    private String groupId;
    /**
     * Fields prefixed x_ use snake_case while the others use camelCase, and each accessor follows
     * its field name exactly, such as getX_channel_id next to getDeviceId.
     */
    private String x_channel_id;
    private String x_channel_name;
    private String x_city_code;
    private String x_app_network;
    private String x_sensors_device_id;
    /**
     * firstLaunchTime is a string rather than a number, so its format and units are whatever the
     * setter received.
     */
    private String firstLaunchTime;
    /**
     * RAM and ROM capacities are strings too, with no unit or numeric conversion, so code that
     * compares sizes must parse them first.
     */
    private String x_device_ram_capacity;
    private String x_device_rom_capacity;

    public String getX_app_name() {
        return x_app_name;
    }

    public void setX_app_name(String x_app_name) {
        this.x_app_name = x_app_name;
    }

    /**
     * Declared after its own accessors. A field's position in the class body does not affect its
     * getter or setter.
     */
    private String x_app_name;

    public String getDeviceId() {
        return deviceId;
    }

    public void setDeviceId(String deviceId) {
        this.deviceId = deviceId;
    }

    public String getDeviceName() {
        return deviceName;
    }

    public void setDeviceName(String deviceName) {
        this.deviceName = deviceName;
    }

    public String getBrandName() {
        return brandName;
    }

    public void setBrandName(String brandName) {
        this.brandName = brandName;
    }

    public String getSystemVersion() {
        return systemVersion;
    }

    public void setSystemVersion(String systemVersion) {
        this.systemVersion = systemVersion;
    }

    public String getSystemType() {
        return systemType;
    }

    public void setSystemType(String systemType) {
        this.systemType = systemType;
    }

    public String getAppVersion() {
        return appVersion;
    }

    public void setAppVersion(String appVersion) {
        this.appVersion = appVersion;
    }

    public String getGroupId() {
        return groupId;
    }

    public void setGroupId(String groupId) {
        this.groupId = groupId;
    }

    public String getX_channel_id() {
        return x_channel_id;
    }

    public void setX_channel_id(String x_channel_id) {
        this.x_channel_id = x_channel_id;
    }

    public String getX_channel_name() {
        return x_channel_name;
    }

    public void setX_channel_name(String x_channel_name) {
        this.x_channel_name = x_channel_name;
    }

    public String getX_city_code() {
        return x_city_code;
    }

    public void setX_city_code(String x_city_code) {
        this.x_city_code = x_city_code;
    }

    public String getX_app_network() {
        return x_app_network;
    }

    public void setX_app_network(String x_app_network) {
        this.x_app_network = x_app_network;
    }

    public String getX_sensors_device_id() {
        return x_sensors_device_id;
    }

    public void setX_sensors_device_id(String x_sensors_device_id) {
        this.x_sensors_device_id = x_sensors_device_id;
    }

    public String getFirstLaunchTime() {
        return firstLaunchTime;
    }

    public void setFirstLaunchTime(String firstLaunchTime) {
        this.firstLaunchTime = firstLaunchTime;
    }

    public String getX_device_ram_capacity() {
        return x_device_ram_capacity;
    }

    public void setX_device_ram_capacity(String x_device_ram_capacity) {
        this.x_device_ram_capacity = x_device_ram_capacity;
    }

    public String getX_device_rom_capacity() {
        return x_device_rom_capacity;
    }

    public void setX_device_rom_capacity(String x_device_rom_capacity) {
        this.x_device_rom_capacity = x_device_rom_capacity;
    }

    /**
     * Declared near the end of the class. Like the other fields it defaults to null and has no
     * fixed set of allowed values.
     */
    private String x_new_user;

    public String getX_new_user() {
        return x_new_user;
    }

    public void setX_new_user(String x_new_user) {
        this.x_new_user = x_new_user;
    }



}
