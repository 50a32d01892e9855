/*
 * Holds an auth scene code, its name, and the title and content of an alert, all as public strings
 * that its one constructor sets together and that stay writable afterwards.
 */
package com.ralbenor.platformsdk.logic.core.browser.bean;

import androidx.annotation.NonNull;

public class SceneBean {

    public String authScene;
    public String authSceneName;
    public String authAlertTitle;
    public String authAlertContent;

    /**
     * The only constructor, so every instance needs all four values up front; each argument is
     * stored as given, nulls included.
     */
    public SceneBean(String authScene,String authSceneName,String authAlertTitle,String authAlertContent){
        this.authScene = authScene;
        this.authSceneName = authSceneName;
        this.authAlertTitle = authAlertTitle;
        this.authAlertContent = authAlertContent;
    }

    /**
     * Quotes each of the four fields, so a null one prints as authScene='null'.
     */
    @Override
    @NonNull
    public String toString() {
        return "SceneBean{" +
                "authScene='" + authScene + '\'' +
                ", authSceneName='" + authSceneName + '\'' +
                ", authAlertTitle='" + authAlertTitle + '\'' +
                ", authAlertContent='" + authAlertContent + '\'' +
                '}';
    }
}
