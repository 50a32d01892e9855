/*
 * Binds product parameter rows into a RecyclerView as two kinds of row: view type 1 uses a title
 * layout and view type 2 a name/value attribute layout, and the multi-item base adapter picks the
 * type for each item. convert only passes each bind through the proxy check on to convertItem.
 * convertItem skips null items with a log line. For title rows it also resets the top margin from
 * the row's adapter position, so the first title sits closer to the top than later ones.
 */
package com.ralbenor.hdphone.mvp.view.product.adapter;

import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.ralbenor.hdphone.R;
import com.ralbenor.hdphone.bean.jsonbean.CommodityDetailBean;
import com.ralbenor.platformsdk.util.Dimen2Utils;
import com.ralbenor.platformsdk.util.Logger2;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.util.List;

public class ParamConfigAdapter extends BaseMultiItemQuickAdapter<CommodityDetailBean.DataBean.ParamDetail.Param, BaseViewHolder> {
    /**
     * Static handle passed to every PatchProxy.proxy call; when the proxy reports a call as
     * supported, that method returns without running its own body.
     */
    public static ChangeQuickRedirect changeQuickRedirect;

    public ParamConfigAdapter(List<CommodityDetailBean.DataBean.ParamDetail.Param> careTemplateList) {
        super(careTemplateList);
        // Registers type 1 as the title layout and type 2 as the attribute layout; the switch in
        // convertItem branches on these same two numbers.
        addItemType(1,
                R.layout.product_recycler_item_param_config_title);
        addItemType(2, R.layout.product_recycler_item_param_config_attri);
    }

    @Override
    public void convert(BaseViewHolder helper,
                           CommodityDetailBean.DataBean.ParamDetail.Param item) {
        if (PatchProxy.proxy(new Object[]{helper, item}, this, changeQuickRedirect, false, 17201, new Class[]{BaseViewHolder.class, Object.class}, Void.TYPE).isSupported) {
            return;
        }
        convertItem(helper, item);
    }

    public void convertItem(BaseViewHolder helper,
                             CommodityDetailBean.DataBean.ParamDetail.Param item) {
        if (PatchProxy.proxy(new Object[]{helper, item}, this, changeQuickRedirect, false, 17200, new Class[]{BaseViewHolder.class, CommodityDetailBean.DataBean.ParamDetail.Param.class}, Void.TYPE).isSupported) {
            return;
        }
        // A null row is logged and not bound, so a recycled view keeps whatever it showed before.
        if (item == null) {
            Logger2.log(BaseQuickAdapter.TAG, "item is null");
            return;
        }
        switch (helper.getItemViewType()) {
            case 1:
                RecyclerView.LayoutParams lp =
                        (RecyclerView.LayoutParams) helper.itemView.getLayoutParams();
                // Position 0 gets an 8 dp top margin and every other title row gets 16 dp,
                // converted to pixels for the screen density; it is set on every bind because a
                // recycled view may carry the other value.
                if (helper.getAdapterPosition() == 0) {
                    lp.topMargin = Dimen2Utils.dpToPx(mContext, 8);
                } else {
                    lp.topMargin = Dimen2Utils.dpToPx(mContext, 16);
                }
                // Reassigning the params makes the view lay out again with the new margin.
                helper.itemView.setLayoutParams(lp);

                //标题
                helper.setText(R.id.tv_title, item.getParam_name());
                break;
            // Attribute rows leave the margin alone and fill only the pn name and pv value text
            // fields.
            case 2:
                //属性名称
                helper.setText(R.id.tv_attri_name, item.getPn_name());
                //属性值
                helper.setText(R.id.tv_attri_value, item.getPv_name());
                break;
        }
    }
}
