/*
 * Response type for today's flash-sale recommendations, adding nothing to BaseResponse.
 */
package com.ralbenor.hdphone.mvp.entity.product;

import com.ralbenor.platformsdk.logic.core.http.base.BaseResponse;

public class SecondKillTodayRecommendBean extends BaseResponse {

}
