package com.ralbenor.platformsdk.logic.core.browser.bean;

import com.ralbenor.platformsdk.util.JsonUtils;

/**
 * The phone model picked for a recycle page.
 */
public class JsRecycleModelInfo {
    private String modelId;
    private String modelName;

    public void setModelId(String modelId) {
        this.modelId = modelId;
    }

    public void setModelName(String modelName) {
        this.modelName = modelName;
    }

    /**
     * The JSON that the page's callback receives.
     */
    @Override
    public String toString() {
        return JsonUtils.toJson(this);
    }
}
