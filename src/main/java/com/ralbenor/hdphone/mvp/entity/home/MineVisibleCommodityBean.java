/*
 * Carries one product entry: its id, name, list position, show and business type, a metric bean
 * and a free-form property map. The constructor sets all of them once, into public fields that
 * stay mutable afterwards.
 */
package com.ralbenor.hdphone.mvp.entity.home;

import com.ralbenor.hdphone.mvp.entity.product.ProductListResBean;

import java.util.Map;

public class MineVisibleCommodityBean {

    public String productId;
    public String productName;
    public int position;
    public String showType;
    public String businessType;
    public ProductListResBean.ProductListModuleBean.ProductBean.ZzMetrictBean zz_metrict;
    public Map<String, Object> goods_properties;

    /**
     * Assigns every argument as given, with no null checks; the goods_properties map is stored by
     * reference, so later changes to the caller's map show through here.
     */
    public MineVisibleCommodityBean(String productId, String productName, int position, String showType, String businessType, ProductListResBean.ProductListModuleBean.ProductBean.ZzMetrictBean zz_metrict, Map<String, Object> goods_properties) {
        this.productId = productId;
        this.productName = productName;
        this.position = position;
        this.showType = showType;
        this.businessType = businessType;
        this.zz_metrict = zz_metrict;
        this.goods_properties = goods_properties;
    }
}
