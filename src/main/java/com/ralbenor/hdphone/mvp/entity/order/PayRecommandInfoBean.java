/*
 * Carries a response whose data is a list of ProductSearchResultBean.ProductSearchResult items,
 * reusing that type rather than declaring its own; the list is stored and returned by reference
 * and is null until set.
 */
package com.ralbenor.hdphone.mvp.entity.order;

import com.ralbenor.hdphone.mvp.entity.product.ProductSearchResultBean;
import com.ralbenor.platformsdk.logic.core.http.base.BaseResponse;
import com.meituan.robust.ChangeQuickRedirect;

import java.util.List;

public class PayRecommandInfoBean extends BaseResponse{
    public static ChangeQuickRedirect changeQuickRedirect;
    private List<ProductSearchResultBean.ProductSearchResult> data;

    public List<ProductSearchResultBean.ProductSearchResult> getData() {
        return data;
    }

    public void setData(List<ProductSearchResultBean.ProductSearchResult> data) {
        this.data = data;
    }
}
