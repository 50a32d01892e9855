package com.ralbenor.hdphone.mvp.entity.home;

import com.ralbenor.platformsdk.logic.core.http.base.BaseResponse;

/**
 * The sell-back offer for this device: the base response with the offer under "data", left
 * untyped (the dialog turns it into its own bean).
 */
public class HomeRecycleBean extends BaseResponse {
    private Object data;

    public Object getData() {
        return data;
    }
}
