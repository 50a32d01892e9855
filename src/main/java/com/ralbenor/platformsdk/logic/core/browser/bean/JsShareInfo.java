package com.ralbenor.platformsdk.logic.core.browser.bean;

/**
 * What a web page asks to share: the link, icon, title and text (shareDesc before content),
 * the share type ("6" a WeChat mini program, with its path, user name and mini program type);
 * an invitation also names the one who invites (name).
 */
public class JsShareInfo {
    private String url;
    private String icon;
    private String title;
    private String content;
    private String shareDesc;
    private String type;
    private String path;
    private String userName;
    private String miniProgramType;
    private String name;

    public String getUrl() {
        return url;
    }

    public String getIcon() {
        return icon;
    }

    public String getTitle() {
        return title;
    }

    public String getContent() {
        return content;
    }

    public String getShareDesc() {
        return shareDesc;
    }

    public String getType() {
        return type;
    }

    public String getPath() {
        return path;
    }

    public String getUserName() {
        return userName;
    }

    public String getMiniProgramType() {
        return miniProgramType;
    }

    public String getName() {
        return name;
    }
}
