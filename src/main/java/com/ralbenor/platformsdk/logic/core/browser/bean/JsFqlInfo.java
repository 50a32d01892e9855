/*
 * Carries two strings, agent and redirectUri, with plain getters and setters and no checks on
 * either value.
 */
package com.ralbenor.platformsdk.logic.core.browser.bean;

public class JsFqlInfo {

    private String agent;
    private String redirectUri;

    public String getAgent() {
        return agent;
    }

    public void setAgent(String agent) {
        this.agent = agent;
    }


    public String getRedirectUri() {
        return redirectUri;
    }

    public void setRedirectUri(String redirectUri) {
        this.redirectUri = redirectUri;
    }
}
