/*
 * Wraps the reply that carries the latest evaluation info, typed as
 * RecycleCommonData.RecycleLastEvaInfo, alongside the BaseResponse fields; data stays null until
 * it is set.
 */
package com.ralbenor.hdphone.mvp.entity.evaluate;

import com.ralbenor.platformsdk.components.module_recycle.RecycleCommonData;
import com.ralbenor.platformsdk.logic.core.http.base.BaseResponse;
import com.meituan.robust.ChangeQuickRedirect;

public class LatestEvaItem  extends BaseResponse{
    public static ChangeQuickRedirect changeQuickRedirect;

    private RecycleCommonData.RecycleLastEvaInfo data;

    public RecycleCommonData.RecycleLastEvaInfo getData() {
        return data;
    }

    public void setData(RecycleCommonData.RecycleLastEvaInfo data) {
        this.data = data;
    }
}
