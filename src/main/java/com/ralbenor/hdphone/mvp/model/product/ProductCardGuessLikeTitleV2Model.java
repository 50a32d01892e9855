/*
 * Binds the same bold title layout for the ProductBean list model, but takes the title text from
 * the bean's like-card data rather than from the item itself. convert casts the item and listener,
 * then bindTitle reads getLikeCardData, applies setFullSpan2 to the row, and writes that data's
 * title in bold.
 */
package com.ralbenor.hdphone.mvp.model.product;

import android.graphics.Typeface;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseViewHolder;
import com.ralbenor.hdphone.R;
import com.ralbenor.hdphone.mvp.entity.product.ProductListResBean;
import com.ralbenor.hdphone.mvp.view.product.BaseProductCardChain;
import com.ralbenor.hdphone.mvp.view.product.helper.ProductSearchResultCoreHelper;

public class ProductCardGuessLikeTitleV2Model extends BaseProductCardChain {


    @Override
    public int getLayoutRes() {
        return R.layout.mine_title_you_may_like;
    }

    @Override
    public int getItemType() {
        return 207;
    }


    @Override
    public void convert(BaseViewHolder holder, OnProductResultType item, OnItemClickListener onItemClickListener) {
        ProductListResBean.ProductListModuleBean.ProductBean productBean = (ProductListResBean.ProductListModuleBean.ProductBean) item;
        bindTitle(holder, productBean, (OnItemClickListener<ProductListResBean.ProductListModuleBean.ProductBean>) onItemClickListener);
    }

    public void bindTitle(BaseViewHolder holder, ProductListResBean.ProductListModuleBean.ProductBean productBean, final OnItemClickListener<ProductListResBean.ProductListModuleBean.ProductBean> onItemClickListener) {
        ProductListResBean.ProductListModuleBean.ProductBean.RecYourLikeDataBean recYourLikeData = productBean.getLikeCardData();
        // Without like-card data the method returns before both setFullSpan2 and setText, so a
        // recycled row keeps whatever span and title its last binding left.
        if (recYourLikeData==null){
            return;
        }
        ProductSearchResultCoreHelper.setFullSpan2(holder.itemView);
        // Failures finding or filling tv_title are printed and swallowed, and the span applied
        // above stays in place.
        try {
            TextView tvHint = (TextView) holder.getView(R.id.tv_title);
            tvHint.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
            tvHint.setText(recYourLikeData.getTitle());
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

}
