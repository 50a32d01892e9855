/*
 * Binds the header row shown above a recommendation block in a product list. convert narrows the
 * item to a product-list bean, and bindRecommendTitle reads that bean's recommend-card data to
 * show or hide a title bar and a small tag beside it. The row is made transparent and full span
 * before the recommend-card bean is checked. Those two settings therefore hold even when the bean
 * is absent and the method returns early.
 */
package com.ralbenor.hdphone.mvp.model.product;

import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import com.chad.library.adapter.base.BaseViewHolder;
import com.ralbenor.hdphone.R;
import com.ralbenor.hdphone.mvp.entity.product.ProductListResBean;
import com.ralbenor.hdphone.mvp.view.product.BaseProductCardChain;
import com.ralbenor.platformsdk.util.ColorTools;
import com.ralbenor.platformsdk.util.DrawableTools;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public class ProductCardRecommendTitleModel extends BaseProductCardChain {
    public static ChangeQuickRedirect changeQuickRedirect;

    @Override
    public void convert(BaseViewHolder helper, OnProductResultType bean, OnItemClickListener listener) {
        if (PatchProxy.proxy(new Object[]{helper, bean, listener}, this, changeQuickRedirect, false, 7322, new Class[]{BaseViewHolder.class, OnProductResultType.class, OnItemClickListener.class}, Void.TYPE).isSupported) {
            return;
        }
        // The casts assume a product-list bean; another row type throws ClassCastException here.
        bindRecommendTitle(helper, (ProductListResBean.ProductListModuleBean.ProductBean) bean, (OnItemClickListener<ProductListResBean.ProductListModuleBean.ProductBean>) listener);
    }

    public void bindRecommendTitle(BaseViewHolder helper, ProductListResBean.ProductListModuleBean.ProductBean data, OnItemClickListener<ProductListResBean.ProductListModuleBean.ProductBean> listener) {
        if (PatchProxy.proxy(new Object[]{helper, data, listener}, this, changeQuickRedirect, false, 7321, new Class[]{BaseViewHolder.class, ProductListResBean.ProductListModuleBean.ProductBean.class, OnItemClickListener.class}, Void.TYPE).isSupported) {
            return;
        }
        // 0 is a fully transparent color, which clears any background the recycled row carried
        // before.
        helper.itemView.setBackgroundColor(0);
        if (helper.itemView.getLayoutParams() instanceof StaggeredGridLayoutManager.LayoutParams) {
            ((StaggeredGridLayoutManager.LayoutParams) helper.itemView.getLayoutParams()).setFullSpan(true);
        }
        ProductListResBean.ProductListModuleBean.ProductBean.MineRecommendCardBean mineRecommendCardBean = data.getMineRecommendCardBean();
        // With no recommend-card bean, the title and tag views keep the visibility and text they
        // had from their previous bind.
        if (null == mineRecommendCardBean) {
            return;
        }
        LinearLayout ll_title = helper.getView(R.id.ll_title);
        // The text is set before the emptiness check, so an empty title also clears the text a
        // recycled row was showing.
        helper.setText(R.id.tv_title, mineRecommendCardBean.getTitle());
        if (TextUtils.isEmpty(mineRecommendCardBean.getTitle())) {
            ll_title.setVisibility(View.GONE);
        } else {
            ll_title.setVisibility(View.VISIBLE);
            // Only a non-empty title gets the white background with rounded top corners (radius
            // argument 10).
            ll_title.setBackground(DrawableTools.createTopCornersDrawable(ll_title.getContext(), 10, ColorTools.parseColor("#ffffff")));
        }
        LinearLayout ll_title_tag = helper.getView(R.id.ll_title_tag);
        TextView tv_title_tag = helper.getView(R.id.tv_title_tag);
        // When the tag is empty, only its container is hidden and tv_title_tag keeps its old text
        // out of sight.
        if (TextUtils.isEmpty(mineRecommendCardBean.getTitleTag())) {
            ll_title_tag.setVisibility(View.GONE);
        } else {
            ll_title_tag.setVisibility(View.VISIBLE);
            tv_title_tag.setText(mineRecommendCardBean.getTitleTag());
        }
        // The tag background is reapplied on every bind, whether or not the tag is shown. It is
        // black at alpha 0x0D, about 5% opacity, with corner argument 3.
        ll_title_tag.setBackground(DrawableTools.createSolidCornerDrawable(ll_title_tag.getContext(), ColorTools.parseColor("#0D000000"), 3));
    }

    @Override
    public int getLayoutRes() {
        return R.layout.mine_recommend_commodity_type_item_header;
    }

    @Override
    public int getItemType() {
        return 1002;
    }
}
