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

    public String getUrl() {
        return url;
    }

    @Override
    public String toString() {
        return "ShibbolethParseBean{type='" + type + "', url='" + url + "'}";
    }
}
