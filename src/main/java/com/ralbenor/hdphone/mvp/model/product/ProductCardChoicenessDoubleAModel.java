/*
 * Binds a waterfall-layout product card shown by a ProductItemCardViewType29. convert casts the
 * row item to a ProductSearchResult and calls bindDoubleACard. That method rounds the card and
 * hooks its click. It then converts the result's certified icons, card labels, bottom label and
 * price block into card-view beans and passes them through a WaterFallAccessoryBean builder to
 * setData. The parameter text comes from buildParamText, inherited from BaseProductCardChain.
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
import com.ralbenor.zljuicommentmodule.component.card.ProductItemCardViewType29;
import com.ralbenor.zljuicommentmodule.component.card.bean.params.ProductCardInfoBean;
import com.ralbenor.zljuicommentmodule.component.card.bean.params.ProductCardLabelBean;
import com.ralbenor.zljuicommentmodule.component.card.bean.params.ProductCardTagIconBean;
import com.ralbenor.zljuicommentmodule.component.card.bean.params.WaterFallAccessoryBean;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.util.ArrayList;
import java.util.List;

public class ProductCardChoicenessDoubleAModel extends BaseProductCardChain {
    /**
     * Set once in the constructor from getClass(), so a subclass instance stores the subclass's
     * simple name.
     */
    private String className;
    public static ChangeQuickRedirect changeQuickRedirect;
    public ProductCardChoicenessDoubleAModel() {
        className = getClass().getSimpleName();
    }
    @Override
    public int getLayoutRes() {
        return R.layout.product_item_water_fall_double_a;
    }
    @Override
    public int getItemType() {
        return 29;
    }

    @Override
    public void convert(BaseViewHolder helper, OnProductResultType item, OnItemClickListener onItemClickListener) {
        if(PatchProxy.proxy(new Object[]{helper, item, onItemClickListener}, this, changeQuickRedirect, false, 7225, new Class[]{BaseViewHolder.class, OnProductResultType.class, OnItemClickListener.class}, Void.TYPE).isSupported) {
            return;
        }
        // The cast requires the adapter to pass a ProductSearchResult for this card type.
        bindDoubleACard(helper, (ProductSearchResultBean.ProductSearchResult) item, onItemClickListener);
    }

    public void bindDoubleACard(BaseViewHolder helper, ProductSearchResultBean.ProductSearchResult item, OnItemClickListener<ProductSearchResultBean.ProductSearchResult> onItemClickListener) {
        if(PatchProxy.proxy(new Object[]{helper, item, onItemClickListener}, this, changeQuickRedirect, false, 7224, new Class[]{BaseViewHolder.class, ProductSearchResultBean.ProductSearchResult.class, OnItemClickListener.class}, Void.TYPE).isSupported) {
            return;
        }
        // Returns quietly on a null holder or item, before any view is touched.
        if(helper == null || item == null)return;
        ProductItemCardViewType29 mCardView = helper.getView(R.id.cardView);
        // Corner radius is 8 dp converted to pixels for the card's own display density.
        mCardView.setRadius(Dimen2Utils.dpToPx(mCardView.getContext(), 8.0F));
        // A card tap is forwarded as onItemLongClick with the holder's adapter position, read at
        // tap time so it reflects moves since binding; the accessory bean passed back by the card
        // is not used.
        mCardView.setOnItemClickListener((view, accessoryWaterBean) -> {
            if(PatchProxy.proxy(new Object[]{onItemClickListener, helper, item, view, accessoryWaterBean}, null, changeQuickRedirect, true, 7226, new Class[]{OnItemClickListener.class, BaseViewHolder.class, ProductSearchResultBean.ProductSearchResult.class, View.class, WaterFallAccessoryBean.class}, Void.TYPE).isSupported) {
                return;
            }
            if (onItemClickListener != null)
                onItemClickListener.onItemLongClick(helper.getAdapterPosition(), item);
        });

        // Stays null when the source array is empty; otherwise it is a list that skips null
        // entries and entries without an image URL, so it may end up empty but not null.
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
        List<ProductSearchResultBean.CardItemBean> cardItemBeanList = item.getCard_list();
        // Unlike the icon list, the label list is always created, so the builder gets an empty
        // list rather than null when there are no card items; null items are skipped and the rest
        // are copied field by field.
        List<ProductCardLabelBean> cardLabelBeanList = new ArrayList<>();
        if (!BeanUtils.isEmpty(cardItemBeanList)) {
            for (ProductSearchResultBean.CardItemBean cardItemBean : cardItemBeanList) {
                if (cardItemBean == null) continue;
                ProductCardLabelBean productCardLabelBean = new ProductCardLabelBean();
                productCardLabelBean.setType(cardItemBean.getType());
                productCardLabelBean.setContent(cardItemBean.getContent());
                productCardLabelBean.setBorder_color(cardItemBean.getBorder_color());
                productCardLabelBean.setFont_color(cardItemBean.getFont_color());
                cardLabelBeanList.add(productCardLabelBean);
            }
        }
        ProductSearchResultBean.CardInfoBean cardInfoBean = item.getBottom_label_info();
        // Null when the result has no bottom label; otherwise a field-by-field copy of logo,
        // colours and tag name.
        ProductCardInfoBean bottom_label_info = null;
        if (cardInfoBean != null) {
            bottom_label_info = new ProductCardInfoBean();
            bottom_label_info.setLogo(cardInfoBean.getLogo());
            bottom_label_info.setFill_color(cardInfoBean.getFill_color());
            bottom_label_info.setFont_color(cardInfoBean.getFont_color());
            bottom_label_info.setTag_name(cardInfoBean.getTag_name());
        }
        StringBuilder paramBuilder = buildParamText(item);

        ProductSearchResultBean.PriceContentBean priceContentBean = item.getPrice_new_obj();
        WaterFallAccessoryBean.AccessoryWaterBeanBuilder builder =
                new WaterFallAccessoryBean.AccessoryWaterBeanBuilder().withRank(bottom_label_info)
                        .withActivityLogo(item.getRight_activity_icon()).withLiveLogo(item.getLive_logo())
                        .withCardList(cardLabelBeanList);
        // The same right activity icon feeds both the activity logo and the product foot image. A
        // gap price of exactly "0" becomes an empty string, so a zero saving is passed as blank;
        // any other value, null included, passes through unchanged.
        builder.withProductDes(item.getProduct_name()).withProductImg(item.getMain_pic()).withProductFootImg(item.getRight_activity_icon()).withOriginalPrice(item.getOri_price_str())
                .withSparePrice(TextUtils.equals("0", item.getGap_price()) ? "" : item.getGap_price())
                .withSparePriceStr(item.getStr_gap_price()).withSalePrice(item.getPrice()).withDsPrice(item.getDs_price())
                .withProductNameTagIcons(certifiedIconList).withParam(paramBuilder.toString());
        // The price content block is optional: without it none of content, line, colour or image
        // URL is set, and the image URL is set only when an icon object exists.
        if(priceContentBean != null) {
            builder.withContent(priceContentBean.getContent()).withLine(priceContentBean.getLine())
                    .withColor(priceContentBean.getColor());
            if(priceContentBean.getIcon() != null)
                builder.withImgUrl(priceContentBean.getIcon().getImg());
        }
        // The result of build() is cast to WaterFallAccessoryBean before being handed to the card
        // view.
        mCardView.setData((WaterFallAccessoryBean) builder.build());
    }
}
