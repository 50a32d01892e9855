/*
 * Response type adding one public string field, data, to BaseResponse.
 */
package com.ralbenor.hdphone.mvp.model.setting.bean;

import com.ralbenor.platformsdk.logic.core.http.base.BaseResponse;

public class NewSignBean extends BaseResponse {
    public String data;
}
