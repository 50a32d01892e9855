package com.ralbenor.hdphone.shoppingattribute;

import com.ralbenor.hdphone.bean.jsonbean.AccessoryShopBean;

import java.util.List;

/**
 * One spec of an accessory with the values a row of the spec sheet offers. Written from its
 * callers.
 */
public class Attribute {
    private List<AccessoryShopBean.DataBean.ProductSpecBean.ValueBean> valueList;

    public List<AccessoryShopBean.DataBean.ProductSpecBean.ValueBean> getValueList() {
        return valueList;
    }

    public void setValueList(List<AccessoryShopBean.DataBean.ProductSpecBean.ValueBean> valueList) {
        this.valueList = valueList;
    }
}
