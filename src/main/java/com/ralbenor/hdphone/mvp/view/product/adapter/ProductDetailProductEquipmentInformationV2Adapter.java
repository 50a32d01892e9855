/*
 * Shows a product's parameter table as a list of mixed rows. Each row is built from the same
 * parameter bean but is laid out and filled according to its row type.
 */
package com.ralbenor.hdphone.mvp.view.product.adapter;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.ralbenor.hdphone.R;
import com.ralbenor.hdphone.bean.jsonbean.CommodityDetailBean;
import com.ralbenor.platformsdk.util.Logger2;

import java.util.List;

public class ProductDetailProductEquipmentInformationV2Adapter extends BaseMultiItemQuickAdapter {

    /**
     * Starts with the given rows: type 1 a group title, 2 a name and value, 3 a tip.
     */
    public ProductDetailProductEquipmentInformationV2Adapter(List data) {
        super(data);
        addItemType(1, R.layout.product_recycler_item_param_config_title);
        addItemType(2, R.layout.product_recycler_item_param_config_attri);
        addItemType(3, R.layout.product_recycler_item_param_config_tip);
    }

    @Override
    public void convert(BaseViewHolder helper, Object item) {
        // The untyped list element is cast to the parameter bean; an element of another class
        // throws before binding.
        convertParam(helper, (CommodityDetailBean.DataBean.ParamDetail.Param) item);
    }

    public void convertParam(BaseViewHolder helper, CommodityDetailBean.DataBean.ParamDetail.Param item) {
        if (item == null) {
            Logger2.log(TAG, "item is null");
            return;
        }

        // The view type comes from the row bean's item type, matched against the layouts
        // registered in the constructor. Each type reads different fields of the bean: the group
        // name, the attribute name and value, or the tip text. Any other view type falls through
        // with nothing set.
        switch (helper.getItemViewType()) {
            case 1://title
                helper.setText(R.id.tv_title, item.getParam_name());
                break;
            case 2://attribution
                helper.setText(R.id.tv_attri_name, item.getPn_name());
                helper.setText(R.id.tv_attri_value, item.getPv_name());
                break;
            case 3://tip
                helper.setText(R.id.tvTip, item.getParams_ps());
                break;
        }
    }
}
