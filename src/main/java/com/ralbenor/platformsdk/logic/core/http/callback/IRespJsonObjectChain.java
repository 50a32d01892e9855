/*
 * Declares a single boolean hook that pre-processes a JSONObject.
 */
package com.ralbenor.platformsdk.logic.core.http.callback;

import org.json.JSONObject;

public interface IRespJsonObjectChain {
    /**
     * 预处理
     */
    boolean intercept(JSONObject o);
}
