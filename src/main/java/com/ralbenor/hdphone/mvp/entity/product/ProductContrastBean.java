/*
 * Response wrapper holding a DataBean with two string fields, goodsCountInPool and updateRes. The
 * wrapper's field is named respData while its accessors are getData and setData, so the field name
 * and the accessor names refer to the same value.
 */
package com.ralbenor.hdphone.mvp.entity.product;

import com.ralbenor.platformsdk.logic.core.http.base.BaseResponse;
import com.meituan.robust.ChangeQuickRedirect;

public class ProductContrastBean extends BaseResponse {
    public static ChangeQuickRedirect changeQuickRedirect;
    private DataBean respData;

    public DataBean getData() {
        return respData;
    }

    public void setData(DataBean respData) {
        this.respData = respData;
    }

    public static class DataBean {
        public static ChangeQuickRedirect changeQuickRedirect;

        /**
         * A count stored as text; callers must parse it before using it as a number.
         */
        private String goodsCountInPool;
        private String updateRes;

        public String getGoodsCountInPool() {
            return goodsCountInPool;
        }

        public String getUpdateRes() {
            return updateRes;
        }

        public void setGoodsCountInPool(String goodsCountInPool) {
            this.goodsCountInPool = goodsCountInPool;
        }

        public void setUpdateRes(String updateRes) {
            this.updateRes = updateRes;
        }
    }
}
