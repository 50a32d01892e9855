package com.ralbenor.platformsdk.logic.core.browser.bean;

import com.ralbenor.platformsdk.util.JsonUtils;

/**
 * The answer a page gets when the address picker closes.
 */
public class JsAddressCloseResultInfo {
    private int statusCode;
    private String statusText;
    private String closeTag;

    public void setStatusCode(int statusCode) {
        this.statusCode = statusCode;
    }

    public void setStatusText(String statusText) {
        this.statusText = statusText;
    }

    public void setCloseTag(String closeTag) {
        this.closeTag = closeTag;
    }

    /**
     * The JSON that the page's callback receives.
     */
    @Override
    public String toString() {
        return JsonUtils.toJson(this);
    }
}
