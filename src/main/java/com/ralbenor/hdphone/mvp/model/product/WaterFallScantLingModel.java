/*
 * Binds one product search result into a WaterfallProductItemCardViewV3 card. convert casts the
 * adapter item and passes it to bindScantLingProduct, which sets the click callback, copies the
 * result's certified icons, card labels and bottom label into the card component's own bean types,
 * and sends everything to the card in one setData call through the WaterFallThreeBean builder. The
 * last two getters fix the layout and item type. Each method first goes through Robust's
 * PatchProxy, and when a patch reports support the original body is skipped.
 */
package com.ralbenor.hdphone.mvp.model.product;

import android.text.TextUtils;
import android.view.View;

import com.chad.library.adapter.base.BaseViewHolder;
import com.ralbenor.hdphone.R;
import com.ralbenor.hdphone.mvp.entity.product.ProductSearchResultBean;
import com.ralbenor.hdphone.mvp.view.product.BaseProductCardChain;
import com.ralbenor.platformsdk.util.BeanUtils;
import com.ralbenor.platformsdk.util.Dimen2Utils;
import com.ralbenor.zljuicommentmodule.component.card.WaterfallProductItemCardViewV3;
import com.ralbenor.zljuicommentmodule.component.card.bean.params.ProductCardInfoBean;
import com.ralbenor.zljuicommentmodule.component.card.bean.params.ProductCardLabelBean;
import com.ralbenor.zljuicommentmodule.component.card.bean.params.ProductCardTagIconBean;
import com.ralbenor.zljuicommentmodule.component.card.bean.params.WaterFallThreeBean;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.util.ArrayList;
import java.util.List;

public class WaterFallScantLingModel extends BaseProductCardChain {
    /**
     * Robust hook shared by every method and the click lambda; with no patch loaded, each
     * PatchProxy check falls through to the normal body.
     */
    public static ChangeQuickRedirect changeQuickRedirect;

    @Override
    public void convert(BaseViewHolder helper, OnProductResultType item, OnItemClickListener onItemClickListener) {
        if (PatchProxy.proxy(new Object[]{helper, item, onItemClickListener}, this, changeQuickRedirect, false, 7531, new Class[]{BaseViewHolder.class, OnProductResultType.class, OnItemClickListener.class}, Void.TYPE).isSupported) {
            return;
        }
        bindScantLingProduct(helper, (ProductSearchResultBean.ProductSearchResult) item, onItemClickListener);
    }

    /**
     * Returns without binding when the holder or result is null; otherwise every value passed to
     * the builder is read from this result on each bind, so a recycled holder gets the new item's
     * values.
     */
    public void bindScantLingProduct(BaseViewHolder helper, ProductSearchResultBean.ProductSearchResult result, OnItemClickListener<ProductSearchResultBean.ProductSearchResult> onItemClickListener) {
        if (PatchProxy.proxy(new Object[]{helper, result, onItemClickListener}, this, changeQuickRedirect, false, 7530, new Class[]{BaseViewHolder.class, ProductSearchResultBean.ProductSearchResult.class, OnItemClickListener.class}, Void.TYPE).isSupported) {
            return;
        }
        if (helper != null && result != null) {
            WaterfallProductItemCardViewV3 cardView = helper.getView(R.id.cardView);
            cardView.setRadius(Dimen2Utils.dpToPx(cardView.getContext(), 8f));
            // The listener is replaced on every bind and captures this helper and result. The
            // position is read at click time, so it follows any moves since binding, and can be -1
            // if the item has been removed. The click is forwarded to onItemLongClick.
            cardView.setOnItemClickListener((v, data) -> {
                if (PatchProxy.proxy(new Object[]{onItemClickListener, helper, result, v, data}, null, changeQuickRedirect, true, 7532, new Class[]{OnItemClickListener.class, BaseViewHolder.class, ProductSearchResultBean.ProductSearchResult.class, View.class, WaterFallThreeBean.class}, Void.TYPE).isSupported) {
                    return;
                }
                if (onItemClickListener != null) {
                    onItemClickListener.onItemLongClick(helper.getAdapterPosition(), result);
                }
            });

            // Stays null when the result has no certified icons; if icons exist but none has an
            // image URL, the list is created but left empty, so the card can get either null or an
            // empty list.
            List<ProductCardTagIconBean> tags = null;
            if (!BeanUtils.isEmpty(result.getCertified_icon_url_arr())) {
                tags = new ArrayList<>();
                for (ProductSearchResultBean.CertifiedIconURLARR cardItem : result.getCertified_icon_url_arr()) {
                    if (cardItem != null) {
                        if (!BeanUtils.isEmpty(cardItem.getImg_url())) {
                            ProductCardTagIconBean labelBean = new ProductCardTagIconBean();
                            labelBean.setImg_url(cardItem.getImg_url());
                            labelBean.setProportion(cardItem.getProportion());
                            tags.add(labelBean);
                        }
                    }
                }
            }
            // Unlike tags, this list is never null: a missing or empty card list gives an empty
            // list, and null entries are skipped.
            List<ProductSearchResultBean.CardItemBean> originalCardList = result.getCard_list();
            List<ProductCardLabelBean> list = new ArrayList<>();
            if (!BeanUtils.isEmpty(originalCardList)) {
                for (ProductSearchResultBean.CardItemBean cardItem : originalCardList) {
                    if (cardItem != null) {
                        ProductCardLabelBean labelBean = new ProductCardLabelBean();
                        labelBean.setType(cardItem.getType());
                        labelBean.setContent(cardItem.getContent());
                        labelBean.setBorder_color(cardItem.getBorder_color());
                        labelBean.setFont_color(cardItem.getFont_color());
                        list.add(labelBean);
                    }
                }
            }


            // Left null when the result has no bottom label, and withRank then receives null.
            ProductCardInfoBean infoBean = null;
            ProductSearchResultBean.CardInfoBean originalInfoBean = result.getBottom_label_info();
            if (originalInfoBean != null) {
                infoBean = new ProductCardInfoBean();
                infoBean.setLogo(originalInfoBean.getLogo());
                infoBean.setFill_color(originalInfoBean.getFill_color());
                infoBean.setFont_color(originalInfoBean.getFont_color());
                infoBean.setTag_name(originalInfoBean.getTag_name());
            }
            StringBuilder paramBuilder = buildParamText(result);

            // A gap price of exactly "0" is replaced by an empty string, so "0" becomes "" while
            // "15" passes through unchanged; a null gap price also passes through as null.
            cardView.setData((WaterFallThreeBean) new WaterFallThreeBean.WaterFallThreeBuilder()
                    .withRank(infoBean)
                    .withCardList(list)
                    .withActivityUrl(result.getRight_activity_icon())
                    .withLiveLogo(result.getLive_logo())
                    .withSalePrice(result.getPrice())
                    .withProductDes(result.getProduct_name_new())
                    .withProductImg(result.getMain_pic())
                    .withProductNameTagIcons(tags)
                    .withOriginalPrice(result.getOri_price_str())
                    .withSparePrice(TextUtils.equals("0", result.getGap_price()) ? "" : result.getGap_price())
                    .withSparePriceStr(result.getStr_gap_price())
                    .withParam(paramBuilder.toString())
                    .build());
        }
    }

    @Override
    public int getLayoutRes() {
        // The inflated layout must contain R.id.cardView as a WaterfallProductItemCardViewV3, or
        // the lookup in bindScantLingProduct fails on the cast.
        return R.layout.product_item_water_fall_scantling;
    }

    @Override
    public int getItemType() {
        // Fixed item type for this card; the video card returns 12, so the two keep separate keys.
        return 14;
    }
}
