package com.ralbenor.hdphone.mvp.entity.product;

import com.ralbenor.platformsdk.logic.core.http.base.BaseResponse;

public class ProductDetailDrawProductAllBonusBean extends BaseResponse {
    public static class DataBean {
    }
}
