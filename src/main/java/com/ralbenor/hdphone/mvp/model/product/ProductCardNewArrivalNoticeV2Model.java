/*
 * Binds the newer full-width arrival-notice card for a ProductBean and fills it from the bean's
 * no-result data. bindData makes the card span every column when it is in a staggered grid and
 * clears its background. Only when getNoResultData is present does it build a
 * ProductCardNewArrivalNoticeBean from that data's button text and text and pass it to setData.
 */
package com.ralbenor.hdphone.mvp.model.product;

import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import com.chad.library.adapter.base.BaseViewHolder;
import com.ralbenor.hdphone.R;
import com.ralbenor.hdphone.mvp.entity.product.ProductListResBean;
import com.ralbenor.hdphone.mvp.view.product.BaseProductCardChain;
import com.ralbenor.zljuicommentmodule.component.card.ProductItemCardViewV16_V3;
import com.ralbenor.zljuicommentmodule.component.card.bean.params.ProductCardNewArrivalNoticeBean;

public class ProductCardNewArrivalNoticeV2Model extends BaseProductCardChain {

    @Override
    public int getItemType() {
        return 200;
    }

    @Override
    public int getLayoutRes() {
        return R.layout.product_item_new_arrival_notice_v3;
    }

    @Override
    public void convert(BaseViewHolder holder, OnProductResultType item, OnItemClickListener onItemClickListener) {
        ProductListResBean.ProductListModuleBean.ProductBean productBean = (ProductListResBean.ProductListModuleBean.ProductBean) item;
        bindData(holder, productBean, (OnItemClickListener<ProductListResBean.ProductListModuleBean.ProductBean>) onItemClickListener);
    }

    public void bindData(BaseViewHolder holder, ProductListResBean.ProductListModuleBean.ProductBean item, final OnItemClickListener<ProductListResBean.ProductListModuleBean.ProductBean> onItemClickListener) {
        ProductItemCardViewV16_V3 productItemCardView16 = holder.getView(R.id.product_card_16);
        // The instanceof check keeps the cast from throwing ClassCastException under other layout
        // managers, which get no span change.
        if (productItemCardView16.getLayoutParams() instanceof StaggeredGridLayoutManager.LayoutParams) {
            ((StaggeredGridLayoutManager.LayoutParams) productItemCardView16.getLayoutParams()).setFullSpan(true);
        }
        // Color 0 is transparent, so whatever lies behind the card shows through.
        productItemCardView16.setBackgroundColor(0);

        // When the no-result data is null, setData is skipped entirely, so a recycled card keeps
        // the text from its previous binding.
        if (item.getNoResultData() != null) {
            productItemCardView16.setData(new ProductCardNewArrivalNoticeBean.ProductCardNewArrivalNoticeBuilder()
                    .withButtonText(item.getNoResultData().getButtonText())
                    .withText(item.getNoResultData().getText())
                    .build());
        }
    }
}
