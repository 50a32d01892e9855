package com.ralbenor.hdphone.mvp.entity.evaluate;

import com.ralbenor.platformsdk.logic.core.http.base.BaseResponse;

/**
 * The withdrawal's answer: its code and message only, as BaseResponse holds them.
 */
public class EvaluateCashAdvanceBean extends BaseResponse {
}
