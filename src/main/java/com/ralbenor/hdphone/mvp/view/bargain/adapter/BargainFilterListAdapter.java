/*
 * Binds one product row in a filtered list. It loads the main photo through ImageLoaderV4, sets
 * the name and price, and fills a flow layout with tag chips that BargainFilterListTagsAdapter
 * builds from the product's param list.
 */
package com.ralbenor.hdphone.mvp.view.bargain.adapter;

import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.ralbenor.autoflowlayout.AutoFlowLayout;
import com.ralbenor.hdphone.R;
import com.ralbenor.hdphone.mvp.entity.product.RevisionFiltrateBean;
import com.ralbenor.platformsdk.logic.core.image.ImageLoaderV4;

import java.util.List;

public class BargainFilterListAdapter extends BaseQuickAdapter<RevisionFiltrateBean.DataBean, BaseViewHolder> {
    public BargainFilterListAdapter(int layoutResId, @Nullable List<RevisionFiltrateBean.DataBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder baseViewHolder, RevisionFiltrateBean.DataBean bean) {
        // A null entry leaves the recycled row's views as they were.
        if (null == bean) return;
        ImageView ivThumbnail = baseViewHolder.getView(R.id.iv_product_photo);
        TextView tvPName = baseViewHolder.getView(com.ralbenor.module_user.R.id.tv_product_name);
        TextView tvPrice = baseViewHolder.getView(com.lanmetra.module_repair.R.id.tv_price);
        AutoFlowLayout fillLayoutTag = baseViewHolder.getView(R.id.afl_tags);
        ImageLoaderV4.getInstance().displayImage(mContext, bean.getMain_pic(), ivThumbnail);
        tvPName.setText(bean.getProduct_name());
        tvPrice.setText(bean.getPrice());
        // Old chips are cleared first, so a recycled row never shows the previous product's tags,
        // even when this product has no params.
        fillLayoutTag.clearItems();
        if (bean.getParam() != null) {
            fillLayoutTag.setAdapter(new BargainFilterListTagsAdapter(mContext,
                    bean.getParam()));
        }
    }
}
