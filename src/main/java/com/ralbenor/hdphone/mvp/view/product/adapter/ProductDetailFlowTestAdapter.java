/*
 * Binds product icon items into a horizontal list where each image's width is 100 dp scaled by the
 * item's proportion. The last item gets a wider right margin so the row ends with more space.
 */
package com.ralbenor.hdphone.mvp.view.product.adapter;

import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.ralbenor.hdphone.R;
import com.ralbenor.hdphone.bean.jsonbean.CommodityDetailBean;
import com.ralbenor.platformsdk.logic.core.image.ImageLoaderV4;
import com.ralbenor.platformsdk.util.Dimen2Utils;
import com.ralbenor.platformsdk.util.StringUtils;

public class ProductDetailFlowTestAdapter extends BaseQuickAdapter<CommodityDetailBean.DataBean.ProductIconBean, BaseViewHolder> {

    public ProductDetailFlowTestAdapter() {
        super(R.layout.product_recycle_item_test_flow, null);
    }

    @Override
    protected void convert(BaseViewHolder helper, CommodityDetailBean.DataBean.ProductIconBean item) {
        if (item == null) return;
        ImageView ivIcon = helper.getView(R.id.iv_icon);
        ImageLoaderV4.getInstance().displayImage(mContext, item.getImg(), ivIcon);

        // The cast to RecyclerView.LayoutParams requires iv_icon to be the item's root view.
        RecyclerView.LayoutParams lp = (RecyclerView.LayoutParams) ivIcon.getLayoutParams();
        // A missing, unparsable or non-positive proportion counts as 1; "1.5" gives a width of 150
        // dp in pixels.
        float proportion = StringUtils.parseFloat(item.getProportion(), 1);
        if (proportion <= 0) {
            proportion = 1;
        }
        lp.width = (int) (Dimen2Utils.dpToPx(mContext, 100) * proportion);
        // Margins are set on every bind, so a recycled holder never keeps a stale 16 dp margin.
        if (helper.getAdapterPosition() == mData.size() - 1) {
            lp.rightMargin = Dimen2Utils.dpToPx(mContext, 16);
        } else {
            lp.rightMargin = Dimen2Utils.dpToPx(mContext, 8);
        }
        ivIcon.setLayoutParams(lp);
    }
}
