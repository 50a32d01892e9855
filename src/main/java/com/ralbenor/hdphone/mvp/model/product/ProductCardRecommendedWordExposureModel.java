/*
 * Binds a full-width card of tappable recommended keywords in search results. convert narrows the
 * row to a search-result bean, and bindWordExposure attaches a click handler and then hands the
 * card the parameters built by buildExposureParams. buildExposureParams turns each non-null entry
 * of the out-card content list into a label carrying its keyword and colors. On a tap, the handler
 * reads the label's position, looks up the content entry at that same position, and forwards that
 * entry to the listener. Both lists are read by one index, so the handler checks the index against
 * each list and requires matching keywords before calling out.
 */
package com.ralbenor.hdphone.mvp.model.product;

import android.text.TextUtils;
import android.view.View;

import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import com.chad.library.adapter.base.BaseViewHolder;
import com.ralbenor.hdphone.R;
import com.ralbenor.hdphone.mvp.entity.product.ProductSearchResultBean;
import com.ralbenor.hdphone.mvp.view.product.BaseProductCardChain;
import com.ralbenor.platformsdk.util.BeanUtils;
import com.ralbenor.zljuicommentmodule.component.card.ProductItemCardViewV11;
import com.ralbenor.zljuicommentmodule.component.card.bean.params.ProductCardFilterLabelBean;
import com.ralbenor.zljuicommentmodule.component.card.BaseProductItemCard;
import com.ralbenor.zljuicommentmodule.component.card.bean.params.ProductCardRecommendedWordExposureParams;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import java.util.ArrayList;
import java.util.List;

public class ProductCardRecommendedWordExposureModel extends BaseProductCardChain {
    public static ChangeQuickRedirect changeQuickRedirect;

    @Override
    public void convert(BaseViewHolder helper, OnProductResultType bean, OnItemClickListener listener) {
        if (PatchProxy.proxy(new Object[]{helper, bean, listener}, this, changeQuickRedirect, false, 7325, new Class[]{BaseViewHolder.class, OnProductResultType.class, OnItemClickListener.class}, Void.TYPE).isSupported) {
            return;
        }
        // The casts assume a search-result row; a product-list bean or any other type throws
        // ClassCastException here.
        bindWordExposure(helper, (ProductSearchResultBean.ProductSearchResult) bean, (OnItemClickListener<ProductSearchResultBean.ProductSearchResult>) listener);
    }

    @Override
    public int getLayoutRes() {
        return R.layout.product_item_recommended_word_exposure;
    }

    @Override
    public int getItemType() {
        return 21;
    }

    /**
     * Returns null when the row has no out-card data. Otherwise it returns the out-card title plus
     * a label list, which is empty when the content list is null or empty.
     */
    private ProductCardRecommendedWordExposureParams buildExposureParams(ProductSearchResultBean.ProductSearchResult data) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{data}, this, changeQuickRedirect, false, 7324, new Class[]{ProductSearchResultBean.ProductSearchResult.class}, ProductCardRecommendedWordExposureParams.class);
        if (proxyResult.isSupported) {
            return (ProductCardRecommendedWordExposureParams) proxyResult.result;
        }
        ProductSearchResultBean.OutCardData out_card_data = data.getOut_card_data();
        if (out_card_data == null) return null;
        List<ProductSearchResultBean.OutCardData.ContentBean> contentBeans = out_card_data.getContent();
        List<ProductCardFilterLabelBean> labelBeanList = new ArrayList<>();
        if (!BeanUtils.isEmpty(contentBeans)) {
            for (ProductSearchResultBean.OutCardData.ContentBean contentBean : contentBeans) {
                // Skipping nulls shifts label positions against content positions. Content [null,
                // A, B] gives labels [A, B], so label 0 lines up with content entry 0, which is
                // null.
                if (contentBean == null) continue;
                ProductCardFilterLabelBean labelBean = new ProductCardFilterLabelBean();
                labelBean.setKeyword(contentBean.getKeyword());
                labelBean.setFill_color(contentBean.getFill_color());
                labelBean.setFont_color(contentBean.getFont_color());
                labelBeanList.add(labelBean);
                // Each converted entry has its content type set to "2" in place, so the content
                // bean later passed to the listener carries that value.
                contentBean.setContentType("2");
            }
        }
        return (ProductCardRecommendedWordExposureParams) new ProductCardRecommendedWordExposureParams.ParamsBuilder()
                .withTitle(out_card_data.getTitle())
                .withFilterLabelBeans(labelBeanList).build();
    }

    public void bindWordExposure(BaseViewHolder helper,
                                 ProductSearchResultBean.ProductSearchResult data,
                                 OnItemClickListener<ProductSearchResultBean.ProductSearchResult> listener) {
        if (PatchProxy.proxy(new Object[]{helper, data, listener}, this, changeQuickRedirect, false, 7323, new Class[]{BaseViewHolder.class, ProductSearchResultBean.ProductSearchResult.class, OnItemClickListener.class}, Void.TYPE).isSupported) {
            return;
        }
        ProductItemCardViewV11 cardView = helper.getView(R.id.card_recommended_word_exposure);
        // Transparent background, so nothing from a recycled row's earlier bind shows through.
        cardView.setBackgroundColor(0);
        if (cardView.getLayoutParams() instanceof StaggeredGridLayoutManager.LayoutParams) {
            ((StaggeredGridLayoutManager.LayoutParams) cardView.getLayoutParams()).setFullSpan(true);
        }
        cardView.setOnItemChildClickListener((BaseProductItemCard.OnItemChildClickListener<ProductCardRecommendedWordExposureParams>) (View v, ProductCardRecommendedWordExposureParams recommendedParams) -> {
            if (PatchProxy.proxy(new Object[]{listener, data, v, recommendedParams}, null, changeQuickRedirect, true, 7326, new Class[]{OnItemClickListener.class, ProductSearchResultBean.ProductSearchResult.class, View.class, ProductCardRecommendedWordExposureParams.class}, Void.TYPE).isSupported) {
                return;
            }
            if (listener == null || v == null || recommendedParams == null) {
                return;
            }
            // The view's tag is taken as the tapped label's position. A missing or non-Integer tag
            // ends the handling.
            Object tag = v.getTag();
            if (!(tag instanceof Integer)) return;
            int index = (int) tag;
            // The index is checked against the label list here and against the content list just
            // below, before either list is read with get.
            if (!BeanUtils.containIndex(recommendedParams.getFilterLabelBeans(), index)) {
                return;
            }
            if (!(data.getOut_card_data() != null && BeanUtils.containIndex(data.getOut_card_data().getContent(), index)))
                return;
            ProductSearchResultBean.OutCardData.ContentBean contentBean = data.getOut_card_data().getContent().get(index);
            ProductCardFilterLabelBean filterLabelBean = recommendedParams.getFilterLabelBeans().get(index);
            // With content [null, A, B] and labels [A, B], a tap on label 0 stops because the
            // content entry is null. A tap on label 1 compares A with B and also stops. Only
            // positions where both lists agree reach the listener.
            if (contentBean == null || filterLabelBean == null || !TextUtils.equals(contentBean.getKeyword(), filterLabelBean.getKeyword()))
                return;
            // The listener receives the single content entry at that position, not the whole
            // search-result row.
            listener.onChildClick(v, index, contentBean);
        });
        // This passes null to the card when the row has no out-card data.
        cardView.setData(buildExposureParams(data));
    }
}
