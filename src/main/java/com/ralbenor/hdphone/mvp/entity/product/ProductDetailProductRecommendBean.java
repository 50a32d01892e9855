/*
 * Wraps one list of CommodityDetailBean product children, the same element type as
 * ProductDetailDynamicBean.DataBean.recommend_product. The list is stored and returned by
 * reference and stays null until set.
 */
package com.ralbenor.hdphone.mvp.entity.product;

import com.ralbenor.hdphone.bean.jsonbean.CommodityDetailBean;
import com.meituan.robust.ChangeQuickRedirect;

import java.util.List;

/**
 * @Description 商品详情相关推荐
 **/
public class ProductDetailProductRecommendBean {
    public static ChangeQuickRedirect changeQuickRedirect;
    private List<CommodityDetailBean.DataBean.ProductChildBean> recommend_product;

    public List<CommodityDetailBean.DataBean.ProductChildBean> getRecommend_product() {
        return recommend_product;
    }

    public void setRecommend_product(List<CommodityDetailBean.DataBean.ProductChildBean> recommend_product) {
        this.recommend_product = recommend_product;
    }
}
