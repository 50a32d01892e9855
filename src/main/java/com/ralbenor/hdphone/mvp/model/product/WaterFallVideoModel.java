/*
 * Binds one product search result into a WaterfallProductItemCardViewV2 video-style card. convert
 * casts the adapter item and passes it to bindVideoProduct, which sets the click callback,
 * converts icons, labels and the bottom label into the card component's beans, and fills a
 * WaterFallTwoBean in one setData call. Compared with the scantling card, it also passes the
 * result's webp URL as the quality URL and the ds price. Each method first goes through Robust's
 * PatchProxy, and a supported patch replaces the body.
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
import com.ralbenor.zljuicommentmodule.component.card.WaterfallProductItemCardViewV2;
import com.ralbenor.zljuicommentmodule.component.card.bean.params.ProductCardInfoBean;
import com.ralbenor.zljuicommentmodule.component.card.bean.params.ProductCardLabelBean;
import com.ralbenor.zljuicommentmodule.component.card.bean.params.ProductCardTagIconBean;
import com.ralbenor.zljuicommentmodule.component.card.bean.params.WaterFallTwoBean;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.util.ArrayList;
import java.util.List;

public class WaterFallVideoModel extends BaseProductCardChain {
    /**
     * Robust hook used by every method and the click lambda; when no patch is loaded, the checks
     * fall through to the normal code.
     */
    public static ChangeQuickRedirect changeQuickRedirect;

    @Override
    public void convert(BaseViewHolder helper, OnProductResultType item, OnItemClickListener onItemClickListener) {
        if (PatchProxy.proxy(new Object[]{helper, item, onItemClickListener}, this, changeQuickRedirect, false, 7534, new Class[]{BaseViewHolder.class, OnProductResultType.class, OnItemClickListener.class}, Void.TYPE).isSupported) {
            return;
        }
        bindVideoProduct(helper, (ProductSearchResultBean.ProductSearchResult) item, onItemClickListener);
    }

    /**
     * Rebuilds the whole card from result on each bind, so the values of a recycled holder come
     * from the current item.
     */
    public void bindVideoProduct(BaseViewHolder helper, ProductSearchResultBean.ProductSearchResult result, OnItemClickListener<ProductSearchResultBean.ProductSearchResult> onItemClickListener) {
        if (PatchProxy.proxy(new Object[]{helper, result, onItemClickListener}, this, changeQuickRedirect, false, 7533, new Class[]{BaseViewHolder.class, ProductSearchResultBean.ProductSearchResult.class, OnItemClickListener.class}, Void.TYPE).isSupported) {
            return;
        }
        // A null holder or result skips binding entirely, leaving the view as it was.
        if (helper == null || result == null) {
            return;
        }
        WaterfallProductItemCardViewV2 cardView = helper.getView(R.id.cardView);
        cardView.setRadius(Dimen2Utils.dpToPx(cardView.getContext(), 8f));
        // Rebound on every bind with the current helper and result. The adapter position is read
        // when the click happens and may be -1 after removal. The click goes to onItemLongClick
        // only when a listener was given.
        cardView.setOnItemClickListener((view, data) -> {
            if (PatchProxy.proxy(new Object[]{onItemClickListener, helper, result, view, data}, null, changeQuickRedirect, true, 7535, new Class[]{OnItemClickListener.class, BaseViewHolder.class, ProductSearchResultBean.ProductSearchResult.class, View.class, WaterFallTwoBean.class}, Void.TYPE).isSupported) {
                return;
            }
            if (onItemClickListener != null) {
                onItemClickListener.onItemLongClick(helper.getAdapterPosition(), result);
            }
        });

        // Null when there are no certified icons; empty but not null when every icon lacks an
        // image URL.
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

        // Always a non-null list; null card entries are skipped and an absent card list yields an
        // empty one.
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

        // Null when there is no bottom label, and withRank then gets null.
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

        // A gap price equal to "0" is sent as "", so "0" shows nothing while "8" stays "8"; a null
        // gap price is passed on unchanged.
        cardView.setData((WaterFallTwoBean) new WaterFallTwoBean.WaterFallTwoBuilder()
                .withRank(infoBean)
                .withActivityUrl(result.getRight_activity_icon())
                .withLiveLogo(result.getLive_logo())
                .withCardList(list)
                .withQualityUrl(result.getWebp_url())
                .withProductDes(result.getProduct_name_new())
                .withProductImg(result.getMain_pic())
                .withSalePrice(result.getPrice())
                .withDsPrice(result.getDs_price())
                .withOriginalPrice(result.getOri_price_str())
                .withSparePrice(TextUtils.equals("0", result.getGap_price()) ? "" : result.getGap_price())
                .withSparePriceStr(result.getStr_gap_price())
                .withProductNameTagIcons(tags)
                .withParam(paramBuilder.toString())
                .build());
    }

    @Override
    public int getLayoutRes() {
        // The layout must provide R.id.cardView as a WaterfallProductItemCardViewV2 for the cast
        // in bindVideoProduct.
        return R.layout.product_item_water_fall_product_video;
    }

    @Override
    public int getItemType() {
        // Item type for this card, kept apart from the scantling card's 14.
        return 12;
    }
}
