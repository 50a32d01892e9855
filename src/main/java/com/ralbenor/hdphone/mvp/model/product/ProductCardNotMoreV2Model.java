/*
 * Binds the full-width "no more results" card in a product list. convert narrows the generic row
 * item and listener to the product-list types and passes them to bindNotMoreCard. bindNotMoreCard
 * paints the card light gray, stretches it across every column of a staggered grid, and fills it
 * with the text from the item's no-more-result data. getLayoutRes and getItemType pair this card
 * with its layout and its row type.
 */
package com.ralbenor.hdphone.mvp.model.product;

import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import com.chad.library.adapter.base.BaseViewHolder;
import com.ralbenor.hdphone.R;
import com.ralbenor.hdphone.mvp.entity.product.ProductListResBean;
import com.ralbenor.hdphone.mvp.view.product.BaseProductCardChain;
import com.ralbenor.platformsdk.util.ColorTools;
import com.ralbenor.zljuicommentmodule.component.card.ProductItemCardViewV13;
import com.ralbenor.zljuicommentmodule.component.card.bean.params.ProductCardNotMoreBean;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public class ProductCardNotMoreV2Model extends BaseProductCardChain {
    public static ChangeQuickRedirect changeQuickRedirect;

    @Override
    public void convert(BaseViewHolder helper, OnProductResultType bean, OnItemClickListener listener) {
        // Robust hot-patch hook: when an installed patch claims this method, the patch runs and
        // the body below is skipped. Every method in these cards opens with the same guard.
        if (PatchProxy.proxy(new Object[]{helper, bean, listener}, this, changeQuickRedirect, false, 7306, new Class[]{BaseViewHolder.class, OnProductResultType.class, OnItemClickListener.class}, Void.TYPE).isSupported) {
            return;
        }
        // The casts assume the row is a product-list bean, so any other OnProductResultType throws
        // ClassCastException here.
        bindNotMoreCard(helper, (ProductListResBean.ProductListModuleBean.ProductBean) bean, (OnItemClickListener<ProductListResBean.ProductListModuleBean.ProductBean>) listener);
    }

    @Override
    public int getLayoutRes() {
        return R.layout.product_item_not_more;
    }

    @Override
    public int getItemType() {
        return 201;
    }

    public void bindNotMoreCard(BaseViewHolder helper, ProductListResBean.ProductListModuleBean.ProductBean data, OnItemClickListener<ProductListResBean.ProductListModuleBean.ProductBean> listener) {
        if (PatchProxy.proxy(new Object[]{helper, data, listener}, this, changeQuickRedirect, false, 7305, new Class[]{BaseViewHolder.class, ProductListResBean.ProductListModuleBean.ProductBean.class, OnItemClickListener.class}, Void.TYPE).isSupported) {
            return;
        }
        ProductItemCardViewV13 productItemCardViewV13 = helper.getView(R.id.card_not_more);
        productItemCardViewV13.setBackgroundColor(ColorTools.parseColor("#F5F7F8"));
        // Full span only applies inside a staggered grid. Under any other layout manager the
        // params are left as they are.
        if (productItemCardViewV13.getLayoutParams() instanceof StaggeredGridLayoutManager.LayoutParams) {
            ((StaggeredGridLayoutManager.LayoutParams) productItemCardViewV13.getLayoutParams()).setFullSpan(true);
        }
        // Without no-more-result data, setData is not called and the card keeps whatever it was
        // last given.
        if (data.getNoMoreResultData() != null) {
            ProductCardNotMoreBean productCardNotMoreBean = new ProductCardNotMoreBean.ProductCardNotMoreBuilder()
                    .withContent(data.getNoMoreResultData().getContext())
                    .build();
            productItemCardViewV13.setData(productCardNotMoreBean);
        }
    }
}
