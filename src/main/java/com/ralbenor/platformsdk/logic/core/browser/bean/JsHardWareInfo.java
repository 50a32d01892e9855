/*
 * Holds memory and disk figures and a name as strings, plus a nested JsDeviceInfo, through plain
 * getters and setters. The figures are kept as text, so no unit or number format is enforced here.
 * Any arithmetic on them needs parsing by the caller, which must also handle null for any field
 * never set.
 */
package com.ralbenor.platformsdk.logic.core.browser.bean;

public class JsHardWareInfo {

    private String name;
    /**
     * Field names use underscores and their accessors keep them, as in getApp_use_memory.
     */
    private String app_use_memory;
    private String use_memory;
    private String device_memory;
    private String device_freedisk;
    private String available_memory;
    private String device_disk;

    /**
     * deviceInfo is stored by reference and stays null until setDeviceInfo is called.
     */
    private JsDeviceInfo deviceInfo;

    public String getApp_use_memory() {
        return app_use_memory;
    }

    public String getAvailable_memory() {
        return available_memory;
    }

    public JsDeviceInfo getDeviceInfo() {
        return deviceInfo;
    }

    public String getDevice_disk() {
        return device_disk;
    }

    public String getDevice_freedisk() {
        return device_freedisk;
    }

    public String getDevice_memory() {
        return device_memory;
    }

    public String getName() {
        return name;
    }

    public String getUse_memory() {
        return use_memory;
    }

    public void setApp_use_memory(String app_use_memory) {
        this.app_use_memory = app_use_memory;
    }

    public void setAvailable_memory(String available_memory) {
        this.available_memory = available_memory;
    }

    public void setDeviceInfo(JsDeviceInfo deviceInfo) {
        this.deviceInfo = deviceInfo;
    }

    public void setDevice_disk(String device_disk) {
        this.device_disk = device_disk;
    }

    public void setDevice_freedisk(String device_freedisk) {
        this.device_freedisk = device_freedisk;
    }

    public void setDevice_memory(String device_memory) {
        this.device_memory = device_memory;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setUse_memory(String use_memory) {
        this.use_memory = use_memory;
    }
}
