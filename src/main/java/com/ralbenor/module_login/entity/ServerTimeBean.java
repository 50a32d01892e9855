/*
 * Response whose payload is one public string, data, left unparsed here.
 */
package com.ralbenor.module_login.entity;

import com.ralbenor.platformsdk.logic.core.http.base.BaseResponse;

public class ServerTimeBean extends BaseResponse {

    public String data;
}
