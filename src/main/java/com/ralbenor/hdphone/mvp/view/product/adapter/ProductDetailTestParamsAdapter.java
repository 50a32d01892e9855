/*
 * Binds one parameter row: the value goes in the title view, the name goes in the content view
 * when it isn't empty, and every row except the last gets a divider.
 */
package com.ralbenor.hdphone.mvp.view.product.adapter;

import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.ralbenor.hdphone.R;
import com.ralbenor.hdphone.bean.jsonbean.CommodityDetailBean;
import com.ralbenor.platformsdk.util.BeanUtils;

public class ProductDetailTestParamsAdapter
        extends BaseQuickAdapter<CommodityDetailBean.DataBean.ParamValueBean, BaseViewHolder> {


    public ProductDetailTestParamsAdapter() {
        super(R.layout.product_recycle_item_test_param);
    }

    @Override
    protected void convert(BaseViewHolder helper, CommodityDetailBean.DataBean.ParamValueBean item) {
        if (item == null) {
            return;
        }
        TextView textView = helper.getView(R.id.tv_title);
        textView.setText(item.getP_value());
        if (!BeanUtils.isEmpty(item.getP_name())) {
            helper.setVisible(R.id.tv_content, true);
            helper.setText(R.id.tv_content, item.getP_name());
        } else {
            // In this holder, setGone with false hides the view, so a row with no name collapses
            // that text.
            helper.setGone(R.id.tv_content, false);
        }
        // Compares against the data size, so only the last data row loses its divider.
        if (helper.getAdapterPosition() == mData.size() - 1) {
            helper.setGone(R.id.view_line, false);
        } else {
            helper.setVisible(R.id.view_line, true);
        }
    }
}
