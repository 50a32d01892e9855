/*
 * Binds each genuine-guarantee content entry of the product detail data into one row of a
 * single-layout list, loading the entry's image into the icon and writing its title and text.
 */
package com.ralbenor.hdphone.mvp.view.product.adapter;

import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.ralbenor.hdphone.R;
import com.ralbenor.hdphone.bean.jsonbean.CommodityDetailBean;
import com.ralbenor.platformsdk.logic.core.image.ImageLoaderV4;

import java.util.List;

/**
 * @Description: 正品保证弹窗
 */
public class ProductDetailGenuineGuaranteeDialogAdapter extends BaseQuickAdapter {
    public ProductDetailGenuineGuaranteeDialogAdapter(@Nullable List data) {
        super(R.layout.product_recycler_item_genuine_guarantee_dialog, data);
    }

    @Override
    public void convert(BaseViewHolder helper, Object item) {
        // The list is untyped, so each element is cast here; an element of any other class throws
        // ClassCastException before anything is bound.
        bindContent(helper, (CommodityDetailBean.DataBean.Zpbz.PromptContentBean.ContentBean) item);
    }

    public void bindContent(BaseViewHolder helper, CommodityDetailBean.DataBean.Zpbz.PromptContentBean.ContentBean item) {
        // A null entry binds nothing, so the row keeps whatever it showed when inflated or last
        // recycled.
        if (item == null) {
            return;
        }
        ImageLoaderV4.getInstance().displayImage(mContext, item.getImg(), helper.getView(R.id.iv_icon));
        helper.setText(R.id.tv_title, item.getTitle());
        helper.setText(R.id.tv_content, item.getText());
    }
}
