/*
 * Binds a search-result product card shown by a ProductItemCardViewV9. convert casts the row item
 * to a ProductSearchResult and calls bindChoicenessCard. That method builds a
 * ProductCardChoicenessParams through buildParams and passes it to the card. It then applies
 * ProductSearchResultCoreHelper.setFullSpan2 to the item view and wires the card tap and the
 * contrast button. buildParams repeats the icon and bottom-label conversion used by
 * ProductCardChoicenessDoubleAModel, but takes the newer product name field and adds the diff and
 * vs flags.
 */
package com.ralbenor.hdphone.mvp.model.product;

import android.text.TextUtils;
import android.view.View;

import com.chad.library.adapter.base.BaseViewHolder;
import com.ralbenor.hdphone.R;
import com.ralbenor.hdphone.mvp.entity.product.ProductSearchResultBean;
import com.ralbenor.hdphone.mvp.view.product.BaseProductCardChain;
import com.ralbenor.hdphone.mvp.view.product.helper.ProductSearchResultCoreHelper;
import com.ralbenor.platformsdk.util.BeanUtils;
import com.ralbenor.zljuicommentmodule.component.card.ProductItemCardViewV9;
import com.ralbenor.zljuicommentmodule.component.card.bean.params.ProductCardChoicenessParams;
import com.ralbenor.zljuicommentmodule.component.card.bean.params.ProductCardInfoBean;
import com.ralbenor.zljuicommentmodule.component.card.bean.params.ProductCardTagIconBean;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import java.util.ArrayList;
import java.util.List;

public class ProductCardChoicenessModel extends BaseProductCardChain {
    public static ChangeQuickRedirect changeQuickRedirect;
    @Override
    public int getLayoutRes() {
        return R.layout.product_item_choiceness;
    }

    @Override
    public int getItemType() {
        return 16;
    }

    /**
     * Item must not be null, as its getters are called at once. Certified icons stay null when the
     * source array is empty and otherwise skip null entries and ones without an image URL; the
     * bottom label is null when absent.
     */
    private ProductCardChoicenessParams buildParams(ProductSearchResultBean.ProductSearchResult item) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{item}, this, changeQuickRedirect, false, 7228, new Class[]{ProductSearchResultBean.ProductSearchResult.class}, ProductCardChoicenessParams.class);
        if(proxyResult.isSupported) {
            return (ProductCardChoicenessParams) proxyResult.result;
        }
        List<ProductCardTagIconBean> certifiedIconList = null;
        if (!BeanUtils.isEmpty(item.getCertified_icon_url_arr())) {
            certifiedIconList = new ArrayList<>();
            for (ProductSearchResultBean.CertifiedIconURLARR certifiedIconURLARR : item.getCertified_icon_url_arr()) {
                if (certifiedIconURLARR == null || BeanUtils.isEmpty(certifiedIconURLARR.getImg_url()))
                    continue;
                ProductCardTagIconBean productCardTagIconBean = new ProductCardTagIconBean();
                productCardTagIconBean.setImg_url(certifiedIconURLARR.getImg_url());
                productCardTagIconBean.setProportion(certifiedIconURLARR.getProportion());
                certifiedIconList.add(productCardTagIconBean);
            }
        }

        ProductSearchResultBean.CardInfoBean cardInfoBean = item.getBottom_label_info();
        ProductCardInfoBean bottom_label_info = null;
        if (cardInfoBean != null) {
            bottom_label_info = new ProductCardInfoBean();
            bottom_label_info.setLogo(cardInfoBean.getLogo());
            bottom_label_info.setFill_color(cardInfoBean.getFill_color());
            bottom_label_info.setFont_color(cardInfoBean.getFont_color());
            bottom_label_info.setTag_name(cardInfoBean.getTag_name());
        }
        StringBuilder paramBuilder = buildParamText(item);
        // The description uses getProduct_name_new, and a gap price of exactly "0" becomes an
        // empty string so a zero saving is shown as blank; the param text comes from the inherited
        // buildParamText.
        return new ProductCardChoicenessParams.ParamsBuilder().withShowDiff(item.getShow_diff()).
                withRecommendText(bottom_label_info).withIsVs(item.getIs_vs()).withActivityLogo(item.getRight_activity_icon())
                .withProductNameTagIcons(certifiedIconList)
                .withProductImg(item.getMain_pic()).withProductDes(item.getProduct_name_new()).withSalePrice(item.getPrice())
                .withDsPrice(item.getDs_price()).withOriginalPrice(item.getOri_price_str())
                .withSparePrice(TextUtils.equals("0", item.getGap_price()) ? "" : item.getGap_price())
                .withSparePriceStr(item.getStr_gap_price()).withParam(paramBuilder.toString())
                .build();
    }

    @Override
    public void convert(BaseViewHolder helper, OnProductResultType item, OnItemClickListener onItemClickListener) {
        if(PatchProxy.proxy(new Object[]{helper, item, onItemClickListener}, this, changeQuickRedirect, false, 7229, new Class[]{BaseViewHolder.class, OnProductResultType.class, OnItemClickListener.class}, Void.TYPE).isSupported) {
            return;
        }
        // Casts the row item to a ProductSearchResult; the adapter must route only such items to
        // this card type.
        bindChoicenessCard(helper, (ProductSearchResultBean.ProductSearchResult) item, onItemClickListener);
    }

    public void bindChoicenessCard(BaseViewHolder helper, ProductSearchResultBean.ProductSearchResult item, OnItemClickListener<ProductSearchResultBean.ProductSearchResult> onItemClickListener) {
        if(PatchProxy.proxy(new Object[]{helper, item, onItemClickListener}, this, changeQuickRedirect, false, 7227, new Class[]{BaseViewHolder.class, ProductSearchResultBean.ProductSearchResult.class, OnItemClickListener.class}, Void.TYPE).isSupported) {
            return;
        }

        ProductItemCardViewV9 mCardView = helper.getView(R.id.card_choiceness);
        // A fresh params object is built on every bind, so a recycled card never keeps the
        // previous item's data.
        mCardView.setData(buildParams(item));
        ProductSearchResultCoreHelper.setFullSpan2(helper.itemView);
        // A card tap is reported as onItemLongClick with the adapter position read at tap time;
        // the params passed back by the card are not used.
        mCardView.setOnItemClickListener((view, params) -> {
            if(PatchProxy.proxy(new Object[]{onItemClickListener, helper, item, view, params}, null, changeQuickRedirect, true, 7230, new Class[]{OnItemClickListener.class, BaseViewHolder.class, ProductSearchResultBean.ProductSearchResult.class, View.class, ProductCardChoicenessParams.class}, Void.TYPE).isSupported) {
                return;
            }
            if (onItemClickListener != null)
                onItemClickListener.onItemLongClick(helper.getAdapterPosition(), item);
        });
        // Registers iv_contrast as a child-click view with the quick adapter, so taps on it reach
        // the adapter's child-click listener rather than the card tap above.
        helper.addOnClickListener(R.id.iv_contrast);
    }

}
