/*
 * Binds each bargain home list row from a DataBean: the product image, the name, the minimum
 * price, the remaining stock and the bargain amount, with the last two formatted through string
 * resources.
 */
package com.ralbenor.hdphone.mvp.view.bargain.adapter;

import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.ralbenor.hdphone.R;
import com.ralbenor.hdphone.mvp.entity.bargain.BargainHomeListBean;
import com.ralbenor.platformsdk.logic.core.image.ImageLoaderV4;
import com.ralbenor.platformsdk.ui.base.view.RTextView;

import java.util.List;

public class BargainHomeListAdapter extends BaseQuickAdapter<BargainHomeListBean.DataBean,BaseViewHolder> {
    public BargainHomeListAdapter(int layoutResId, @Nullable List<BargainHomeListBean.DataBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, BargainHomeListBean.DataBean item) {
        ImageView productPhotoIv = helper.getView(R.id.iv_product_photo);
        // Some view ids are resolved from other modules' R classes, so the row layout must contain
        // views with those ids.
        TextView productNameTv = helper.getView(com.ralbenor.module_user.R.id.tv_product_name);
        TextView productPriceTv = helper.getView(com.lanmetra.module_repair.R.id.tv_price);
        TextView remainCountTv = helper.getView(R.id.tv_remain_count);
        RTextView bargainMoneyTv = helper.getView(R.id.rtv_bargain_money);

        ImageLoaderV4.getInstance().displayImage(mContext,item.getMin_img(),productPhotoIv);
        productNameTv.setText(item.getProduct_name());
        productPriceTv.setText(item.getMin_price());
        // stock_num and third_price are passed as format arguments, so the resource strings must
        // contain matching placeholders.
        remainCountTv.setText(mContext.getString(R.string.bargain_remain_count,item.getStock_num()));
        bargainMoneyTv.setText(mContext.getString(R.string.bargain_money,item.getThird_price()));
    }
}
