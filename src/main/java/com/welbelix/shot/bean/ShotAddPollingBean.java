/*
 * Holds ten string fields (login mode, id, user name, app source and edition, system name and
 * edition, model, and update and create times), each read and written through its own getter and
 * setter. Nothing is validated or parsed, so the two times stay plain strings in whatever form the
 * caller stored. @Keep stops code shrinking from removing or renaming the class and its members,
 * so the names stay as written.
 */
package com.welbelix.shot.bean;

import androidx.annotation.Keep;

@Keep
public class ShotAddPollingBean {
    private String loginMode;
    private String id;
    private String userName;
    private String appSource;
    private String appEdition;
    private String systemName;
    private String model;
    private String systemEdition;
    private String updateTime;
    private String createTime;

    /**
     * Every field starts as the empty string, so a new instance returns "" from each getter
     * instead of null. A setter given null still stores null, so this holds only until such a
     * call.
     */
    public ShotAddPollingBean() {
        loginMode = "";
        id = "";
        userName = "";
        appSource = "";
        appEdition = "";
        systemName = "";
        model = "";
        systemEdition = "";
        updateTime = "";
        createTime = "";
    }

    public String getAppEdition() {
        return appEdition;
    }

    public String getAppSource() {
        return appSource;
    }

    public String getCreateTime() {
        return createTime;
    }

    public String getId() {
        return id;
    }

    public String getLoginMode() {
        return loginMode;
    }

    public String getModel() {
        return model;
    }

    public String getSystemEdition() {
        return systemEdition;
    }

    public String getSystemName() {
        return systemName;
    }

    public String getUpdateTime() {
        return updateTime;
    }

    public String getUserName() {
        return userName;
    }

    public void setAppEdition(String appEdition) {
        this.appEdition = appEdition;
    }

    public void setAppSource(String appSource) {
        this.appSource = appSource;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setLoginMode(String loginMode) {
        this.loginMode = loginMode;
    }

    public void setModel(String model) {
        this.model = model;
    }

    public void setSystemEdition(String systemEdition) {
        this.systemEdition = systemEdition;
    }

    public void setSystemName(String systemName) {
        this.systemName = systemName;
    }

    /**
     * The value is stored as given, with no format check and no link to createTime.
     */
    public void setUpdateTime(String updateTime) {
        this.updateTime = updateTime;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    /**
     * The label reads "AddPollingBean", not the class name. Each value is printed between single
     * quotes, and a null field prints as null.
     */
    @Override
    public String toString() {
        return "AddPollingBean{" +
                "loginMode='" + loginMode + '\'' +
                ", id='" + id + '\'' +
                ", userName='" + userName + '\'' +
                ", appSource='" + appSource + '\'' +
                ", appEdition='" + appEdition + '\'' +
                ", systemName='" + systemName + '\'' +
                ", model='" + model + '\'' +
                ", systemEdition='" + systemEdition + '\'' +
                ", updateTime='" + updateTime + '\'' +
                ", createTime='" + createTime + '\'' +
                '}';
    }
}
