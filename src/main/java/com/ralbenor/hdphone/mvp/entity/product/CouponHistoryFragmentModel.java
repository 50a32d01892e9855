/*
 * Builds an empty model: testData and setData return the builder unchanged, and build returns a
 * new CouponHistoryFragmentModel unless PatchProxy.proxy supplies a result, with the model's
 * constructor ignoring the builder.
 */
package com.ralbenor.hdphone.mvp.entity.product;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

public class CouponHistoryFragmentModel {
    public CouponHistoryFragmentModel(Builder builder) {

    }

    public static final class Builder {

        public static ChangeQuickRedirect changeQuickRedirect;

        public Builder testData(){
            return this;
        }

        public Builder setData(){
            return this;
        }

        /**
         * The proxy is consulted first, and its result replaces the new instance when supported.
         */
        public CouponHistoryFragmentModel build(){
            PatchProxyResult patchProxyResult =
                    PatchProxy.proxy(new Object[]{}, this, changeQuickRedirect, false, 5776, new Class[]{}, CouponHistoryFragmentModel.class);
            if (patchProxyResult.isSupported) {
                return (CouponHistoryFragmentModel) patchProxyResult.result;
            }
            return new CouponHistoryFragmentModel(this);
        }

    }
}
