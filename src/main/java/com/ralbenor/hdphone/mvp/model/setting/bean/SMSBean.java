/*
 * Response type that declares nothing beyond what BaseResponse provides.
 */
package com.ralbenor.hdphone.mvp.model.setting.bean;

import com.ralbenor.platformsdk.logic.core.http.base.BaseResponse;

public class SMSBean extends BaseResponse {
}
