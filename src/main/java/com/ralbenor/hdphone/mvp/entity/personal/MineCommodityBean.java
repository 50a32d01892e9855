package com.ralbenor.hdphone.mvp.entity.personal;

import com.ralbenor.hdphone.mvp.entity.product.ProductListResBean;
import com.ralbenor.platformsdk.logic.core.http.base.BaseResponse;

import java.util.List;

/**
 * The product cards of the "mine" page, as the presenter joins them from the recommendation
 * requests: title cards and products in the order they are shown.
 */
public class MineCommodityBean extends BaseResponse {
    private List<ProductListResBean.ProductListModuleBean.ProductBean> dataList;

    public List<ProductListResBean.ProductListModuleBean.ProductBean> getDataList() {
        return dataList;
    }

    public void setDataList(List<ProductListResBean.ProductListModuleBean.ProductBean> dataList) {
        this.dataList = dataList;
    }
}
