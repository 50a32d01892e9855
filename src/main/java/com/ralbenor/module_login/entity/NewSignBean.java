/*
 * Response whose payload is one public string field, data, read directly.
 */
package com.ralbenor.module_login.entity;

import com.ralbenor.platformsdk.logic.core.http.base.BaseResponse;

public class NewSignBean extends BaseResponse {

    public String data;
}
