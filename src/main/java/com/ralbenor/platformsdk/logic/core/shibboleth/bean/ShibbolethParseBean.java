package com.ralbenor.platformsdk.logic.core.shibboleth.bean;

/**
 * The payload of a shibboleth copied to the clipboard: its kind and the address to ask about it.
 */
public class ShibbolethParseBean {
    private String type;
    private String url;

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    @Override
    public String toString() {
        return "ShibbolethParseBean{type='" + type + "', url='" + url + "'}";
    }
}
