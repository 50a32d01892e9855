package com.ralbenor.hdphone.mvp.contract.main.bean;

import com.ralbenor.platformsdk.logic.core.http.base.BaseResponse;

/**
 * The answer to a coupon draw; callers read only the base response's code and message.
 */
public class DrawBonusBean extends BaseResponse {
}
