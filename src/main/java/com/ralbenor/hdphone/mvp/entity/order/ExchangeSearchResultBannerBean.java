package com.ralbenor.hdphone.mvp.entity.order;

import com.ralbenor.platformsdk.logic.core.http.base.BaseResponse;

/**
 * The answer of the exchange search's banner request; the exchange screen reads only its status.
 */
public class ExchangeSearchResultBannerBean extends BaseResponse {
}
