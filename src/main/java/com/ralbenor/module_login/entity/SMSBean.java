package com.ralbenor.module_login.entity;

import com.ralbenor.platformsdk.logic.core.http.base.BaseResponse;

/**
 * 类描述：短信实体类
 */

public class SMSBean extends BaseResponse {

}
