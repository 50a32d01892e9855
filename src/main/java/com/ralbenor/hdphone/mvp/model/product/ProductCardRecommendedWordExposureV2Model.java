/*
 * Binds the same full-width recommended-keyword card for product-list rows under a separate row
 * type. Here the keywords come from the row's like-out-card data, and the card takes that data's
 * background color when one is given. convert narrows the row, and bindWordExposure sets the
 * background and full span, attaches the tap handler, and then hands the card parameters from
 * buildExposureParams. A tap is mapped from the label's position back to the content entry at the
 * same position. The entry is forwarded only when that position exists in both lists and the two
 * keywords agree.
 */
package com.ralbenor.hdphone.mvp.model.product;

import android.text.TextUtils;
import android.view.View;

import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import com.chad.library.adapter.base.BaseViewHolder;
import com.ralbenor.hdphone.R;
import com.ralbenor.hdphone.mvp.entity.product.ProductListResBean;
import com.ralbenor.hdphone.mvp.view.product.BaseProductCardChain;
import com.ralbenor.platformsdk.util.BeanUtils;
import com.ralbenor.platformsdk.util.ColorTools;
import com.ralbenor.zljuicommentmodule.component.card.ProductItemCardViewV11;
import com.ralbenor.zljuicommentmodule.component.card.bean.params.ProductCardFilterLabelBean;
import com.ralbenor.zljuicommentmodule.component.card.bean.params.ProductCardRecommendedWordExposureParams;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import java.util.ArrayList;
import java.util.List;

public class ProductCardRecommendedWordExposureV2Model extends BaseProductCardChain {
    public static ChangeQuickRedirect changeQuickRedirect;

    @Override
    public void convert(BaseViewHolder helper, OnProductResultType bean, OnItemClickListener listener) {
        if (PatchProxy.proxy(new Object[]{helper, bean, listener}, this, changeQuickRedirect, false, 7329, new Class[]{BaseViewHolder.class, OnProductResultType.class, OnItemClickListener.class}, Void.TYPE).isSupported) {
            return;
        }
        // The casts assume a product-list bean; a search-result row or any other type throws
        // ClassCastException here.
        bindWordExposure(helper, (ProductListResBean.ProductListModuleBean.ProductBean) bean, (OnItemClickListener<ProductListResBean.ProductListModuleBean.ProductBean>) listener);
    }

    @Override
    public int getLayoutRes() {
        return R.layout.product_item_recommended_word_exposure;
    }

    @Override
    public int getItemType() {
        return 204;
    }

    /**
     * Returns null when the row has no like-out-card data. Otherwise it returns that data's title
     * plus a label list, which is empty when the content list is null or empty.
     */
    private ProductCardRecommendedWordExposureParams buildExposureParams(ProductListResBean.ProductListModuleBean.ProductBean data) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{data}, this, changeQuickRedirect, false, 7328, new Class[]{ProductListResBean.ProductListModuleBean.ProductBean.class}, ProductCardRecommendedWordExposureParams.class);
        if (proxyResult.isSupported) {
            return (ProductCardRecommendedWordExposureParams) proxyResult.result;
        }
        ProductListResBean.ProductListModuleBean.ProductBean.OutCardDataBean contentBeans = data.getLikeOutCardData();
        if (contentBeans == null) return null;
        List<ProductListResBean.ProductListModuleBean.ProductBean.OutCardDataBean.ContentBean> contents = contentBeans.getContent();
        List<ProductCardFilterLabelBean> labelBeanList = new ArrayList<>();
        if (!BeanUtils.isEmpty(contents)) {
            for (ProductListResBean.ProductListModuleBean.ProductBean.OutCardDataBean.ContentBean contentBean : contents) {
                // Skipping nulls can put label positions out of step with content positions.
                // Content [null, A] yields labels [A], so label 0 lines up with a null content
                // entry.
                if (contentBean == null) continue;
                ProductCardFilterLabelBean labelBean = new ProductCardFilterLabelBean();
                labelBean.setKeyword(contentBean.getKeyword());
                labelBean.setFill_color(contentBean.getFillColor());
                labelBean.setFont_color(contentBean.getFontColor());
                labelBeanList.add(labelBean);
                // Each converted entry is marked with content type "2" in place, on the row's own
                // data.
                contentBean.setContentType("2");
            }
        }
        return (ProductCardRecommendedWordExposureParams) new ProductCardRecommendedWordExposureParams.ParamsBuilder()
                .withTitle(contentBeans.getTitle())
                .withFilterLabelBeans(labelBeanList)
                .build();
    }

    public void bindWordExposure(BaseViewHolder helper,
                                 ProductListResBean.ProductListModuleBean.ProductBean data,
                                 OnItemClickListener<ProductListResBean.ProductListModuleBean.ProductBean> listener) {
        if (PatchProxy.proxy(new Object[]{helper, data, listener}, this, changeQuickRedirect, false, 7327, new Class[]{BaseViewHolder.class, ProductListResBean.ProductListModuleBean.ProductBean.class, OnItemClickListener.class}, Void.TYPE).isSupported) {
            return;
        }
        ProductItemCardViewV11 cardView = helper.getView(R.id.card_recommended_word_exposure);
        // A non-empty background color string from the card data colors the card. Otherwise the
        // card is made transparent, so a color set during a recycled row's earlier bind does not
        // carry over.
        if (data.getLikeOutCardData() != null && !BeanUtils.isEmpty(data.getLikeOutCardData().getBgColor())) {
            cardView.setBackgroundColor(ColorTools.parseColor(data.getLikeOutCardData().getBgColor()));
        } else {
            cardView.setBackgroundColor(0);
        }
        if (cardView.getLayoutParams() instanceof StaggeredGridLayoutManager.LayoutParams) {
            ((StaggeredGridLayoutManager.LayoutParams) cardView.getLayoutParams()).setFullSpan(true);
        }
        // The card hands its parameters over as Object. They are cast below, so any type other
        // than ProductCardRecommendedWordExposureParams throws ClassCastException.
        cardView.setOnItemChildClickListener((View v, Object recommendedParams) -> {
            if (PatchProxy.proxy(new Object[]{listener, data, v, recommendedParams}, null, changeQuickRedirect, true, 7330, new Class[]{OnItemClickListener.class, ProductListResBean.ProductListModuleBean.ProductBean.class, View.class, ProductCardRecommendedWordExposureParams.class}, Void.TYPE).isSupported) {
                return;
            }
            if (listener == null || v == null || recommendedParams == null) return;
            // The view's tag is taken as the tapped label's position, and anything but an Integer
            // ends the handling.
            Object tag = v.getTag();
            if (!(tag instanceof Integer)) return;
            int index = (int) tag;
            // The index must exist in the label list here and in the content list on the next
            // check, before either list is read with get.
            if (!BeanUtils.containIndex(((ProductCardRecommendedWordExposureParams) recommendedParams).getFilterLabelBeans(), index))
                return;
            if (!(data.getLikeOutCardData() != null && BeanUtils.containIndex(data.getLikeOutCardData().getContent(), index)))
                return;
            ProductListResBean.ProductListModuleBean.ProductBean.OutCardDataBean.ContentBean contentBean = data.getLikeOutCardData().getContent().get(index);
            ProductCardFilterLabelBean filterLabelBean = ((ProductCardRecommendedWordExposureParams) recommendedParams).getFilterLabelBeans().get(index);
            // With content [null, A] and labels [A], a tap on label 0 stops here because the
            // content entry is null. Mismatched keywords at the same position also stop the tap.
            if (contentBean == null || filterLabelBean == null || !TextUtils.equals(contentBean.getKeyword(), filterLabelBean.getKeyword()))
                return;
            // The listener gets the content entry at the tapped position rather than the whole
            // product row.
            listener.onChildClick(v, index, contentBean);
        });
        // When the row has no like-out-card data, this passes null to the card.
        cardView.setData(buildExposureParams(data));
    }
}
