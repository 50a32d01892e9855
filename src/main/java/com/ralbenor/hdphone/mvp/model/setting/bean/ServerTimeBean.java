/*
 * Response type extending BaseResponse with one public string field, data.
 */
package com.ralbenor.hdphone.mvp.model.setting.bean;

import com.ralbenor.platformsdk.logic.core.http.base.BaseResponse;

public class ServerTimeBean extends BaseResponse {
    public String data;
}
