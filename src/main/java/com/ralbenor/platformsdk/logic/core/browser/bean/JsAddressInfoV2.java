/*
 * Callback payload for an address choice: the addressId picked and the closeTag naming where the
 * choice started. Both are Strings that stay null until set.
 */
package com.ralbenor.platformsdk.logic.core.browser.bean;

import com.ralbenor.platformsdk.util.JsonUtils;

/**
 * 描    述：新的选择地址回调参数
 */
public class JsAddressInfoV2 {
    private String addressId;

    /**
     * 发起位置
     */
    private String closeTag;

    /**
     * Plain getter and setter pairs; toString delegates to JsonUtils.toJson.
     */
    public String getAddressId() {
        return addressId;
    }
    public String getCloseTag() {
        return closeTag;
    }
    public void setAddressId(String addressId) {
        this.addressId = addressId;
    }
    public void setCloseTag(String closeTag) {
        this.closeTag = closeTag;
    }

    @Override
    public String toString() {
        return JsonUtils.toJson(this);
    }
}
