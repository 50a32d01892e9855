package com.ralbenor.hdphone.mvp.entity.home;

import com.ralbenor.hdphone.mvp.entity.product.FilterPriceBean;
import com.ralbenor.platformsdk.logic.core.http.base.BaseResponse;

/**
 * The price filter answer: the base response with the price ranges under "data".
 */
public class HomePriceFilterBean extends BaseResponse {
    private FilterPriceBean data;

    public FilterPriceBean getData() {
        return data;
    }
}
