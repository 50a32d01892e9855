/*
 * Binds a product search result into a WaterfallProductItemCardViewV5 card. convert casts the item
 * and forwards it to bindView, which does the whole job inline. It rounds the card and installs a
 * click handler. It then converts certification icons, card labels, price tags, the bottom label
 * and the activity logo into card-side beans. These go with prices and text to a WaterFallFiveBean
 * builder, and the result reaches the view in a single setData call at the end. Compared with
 * WaterFallProductV6, this card also receives the right activity icon and a quality image URL.
 * Each method first offers itself to PatchProxy through the shared changeQuickRedirect field and
 * returns early when the proxy reports the call handled.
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
import com.ralbenor.zljuicommentmodule.component.card.WaterfallProductItemCardViewV5;
import com.ralbenor.zljuicommentmodule.component.card.bean.params.ProductCardActParam;
import com.ralbenor.zljuicommentmodule.component.card.bean.params.ProductCardInfoBean;
import com.ralbenor.zljuicommentmodule.component.card.bean.params.ProductCardLabelBean;
import com.ralbenor.zljuicommentmodule.component.card.bean.params.ProductCardTagIconBean;
import com.ralbenor.zljuicommentmodule.component.card.bean.params.WaterFallFiveBean;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.util.ArrayList;
import java.util.List;

public class WaterFallProductV5 extends BaseProductCardChain {
    /**
     * Static and shared by every instance; each PatchProxy.proxy call below passes it together
     * with that method's arguments and its own id.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    private String className = getClass().getSimpleName();

    /**
     * Layout for this card; bindView expects a WaterfallProductItemCardViewV5 under the id
     * cardView inside it.
     */
    @Override
    public int getLayoutRes() {
        return R.layout.product_item_water_fall_product_type_v5;
    }

    /**
     * Item type 36, paired with the layout above.
     */
    @Override
    public int getItemType() {
        return 36;
    }

    /**
     * Unless the proxy takes the call, the item is cast to ProductSearchResult; any other
     * OnProductResultType throws ClassCastException, while null passes the cast and is dropped in
     * bindView.
     */
    @Override
    public void convert(BaseViewHolder helper, OnProductResultType momoCategoryResultTypeBean, OnItemClickListener onItemClickListener) {
        if (PatchProxy.proxy(new Object[]{helper, momoCategoryResultTypeBean, onItemClickListener}, this, changeQuickRedirect, false, 7511, new Class[]{BaseViewHolder.class, OnProductResultType.class, OnItemClickListener.class}, Void.TYPE).isSupported) {
            return;
        }
        bindView(helper, (ProductSearchResultBean.ProductSearchResult) momoCategoryResultTypeBean, onItemClickListener);
    }

    /**
     * Does nothing when holder or bean is null; otherwise all mapping happens inline and the card
     * receives one setData call as the last step.
     */
    public void bindView(BaseViewHolder holder, ProductSearchResultBean.ProductSearchResult bean, OnItemClickListener<ProductSearchResultBean.ProductSearchResult> onItemClickListener) {
        if (PatchProxy.proxy(new Object[]{holder, bean, onItemClickListener}, this, changeQuickRedirect, false, 7510, new Class[]{BaseViewHolder.class, ProductSearchResultBean.ProductSearchResult.class, OnItemClickListener.class}, Void.TYPE).isSupported) {
            return;
        }
        if (holder == null || bean == null) {
            return;
        }
        WaterfallProductItemCardViewV5 cardViewV5 = holder.getView(R.id.cardView);
        // The 8 dp radius is converted to pixels with the card view's own context.
        cardViewV5.setRadius(Dimen2Utils.dpToPx(cardViewV5.getContext(), 8.0F));
        // The handler captures this bind's holder and search result; the card bean passed to it as
        // bean1 is only forwarded to the proxy.
        cardViewV5.setOnItemClickListener((v, bean1) -> {
            if (PatchProxy.proxy(new Object[]{onItemClickListener, holder, bean, v, bean1}, null, changeQuickRedirect, true, 7512, new Class[]{OnItemClickListener.class, BaseViewHolder.class, ProductSearchResultBean.ProductSearchResult.class, View.class, WaterFallFiveBean.class}, Void.TYPE).isSupported) {
                return;
            }
            if (onItemClickListener != null) {
                // getAdapterPosition is read when the click happens, not at bind time, so it
                // reflects the holder's position at that moment.
                onItemClickListener.onItemLongClick(holder.getAdapterPosition(), bean);
            }
        });

        // Null entries and entries whose image URL is empty are dropped. If every entry is dropped
        // the list stays empty rather than null; only a missing source list leaves proBeanList
        // null.
        List<ProductCardTagIconBean> proBeanList = null;
        if (!BeanUtils.isEmpty(bean.getCertified_icon_url_arr())) {
            proBeanList = new ArrayList<>();
            for (ProductSearchResultBean.CertifiedIconURLARR iconURLARR : bean.getCertified_icon_url_arr()) {
                if (iconURLARR != null && !BeanUtils.isEmpty(iconURLARR.getImg_url())) {
                    ProductCardTagIconBean cardTagIconBean = new ProductCardTagIconBean();
                    cardTagIconBean.setImg_url(iconURLARR.getImg_url());
                    cardTagIconBean.setProportion(iconURLARR.getProportion());
                    proBeanList.add(cardTagIconBean);
                }
            }
        }
        // Card labels are copied one for one, skipping null entries; cardList is never null, just
        // empty when the result has none.
        List<ProductSearchResultBean.CardItemBean> cardRest = bean.getCard_list();
        List<ProductCardLabelBean> cardList = new ArrayList<>();
        if (!BeanUtils.isEmpty(cardRest)) {
            for (ProductSearchResultBean.CardItemBean itemBean : cardRest) {
                if (itemBean != null) {
                    ProductCardLabelBean labelBean = new ProductCardLabelBean();
                    labelBean.setType(itemBean.getType());
                    labelBean.setContent(itemBean.getContent());
                    labelBean.setBorder_color(itemBean.getBorder_color());
                    labelBean.setFont_color(itemBean.getFont_color());
                    cardList.add(labelBean);
                }
            }
        }

        // The rank label exists only when the result carries bottom label info; otherwise the
        // builder receives null.
        ProductCardInfoBean rankBean = null;
        ProductSearchResultBean.CardInfoBean bottom_label_info = bean.getBottom_label_info();
        if (bottom_label_info != null) {
            rankBean = new ProductCardInfoBean();
            rankBean.setLogo(bottom_label_info.getLogo());
            rankBean.setFill_color(bottom_label_info.getFill_color());
            rankBean.setFont_color(bottom_label_info.getFont_color());
            rankBean.setTag_name(bottom_label_info.getTag_name());
        }
        // Text for withParam comes from the base chain's buildParamText.
        StringBuilder builder = buildParamText(bean);

        // Price tags share the CardItemBean shape with the card labels and are copied the same way
        // into their own always-present list.
        List<ProductSearchResultBean.CardItemBean> priceTags = bean.getTag_list();
        List<ProductCardLabelBean> priceTagList = new ArrayList<>();
        if (!BeanUtils.isEmpty(priceTags)) {
            for (ProductSearchResultBean.CardItemBean itemBean : priceTags) {
                if (itemBean != null) {
                    ProductCardLabelBean labelBean = new ProductCardLabelBean();
                    labelBean.setType(itemBean.getType());
                    labelBean.setContent(itemBean.getContent());
                    labelBean.setBorder_color(itemBean.getBorder_color());
                    labelBean.setFont_color(itemBean.getFont_color());
                    priceTagList.add(labelBean);
                }
            }
        }

        ProductSearchResultBean.ActLogoBean actLogo = bean.getAct_logo();
        // The activity parameter is always created, so the card gets a non-null object even when
        // the result has no act logo. Each of its three parts is set only when that part exists; a
        // logo with only left content yields a param with just left_content set.
        ProductCardActParam param = new ProductCardActParam();
        if (null != actLogo) {
            if (null != actLogo.getBg_url()) {
                // Only the background image is taken from bg_url.
                param.setBg_url(new ProductCardActParam.BgBean(actLogo.getBg_url().getImg()));
            }

            ProductSearchResultBean.ActLogoBean.LeftContentBean leftContentData = actLogo.getLeft_content();
            if (null != leftContentData) {
                param.setLeft_content(new ProductCardActParam.LeftContentBean(leftContentData.getFull_price(), leftContentData.getReduce_price()));
            }

            ProductSearchResultBean.ActLogoBean.RightContentBean rightContentBean = actLogo.getRight_content();
            if (null != rightContentBean) {
                param.setRight_content(new ProductCardActParam.RightContentBean(rightContentBean.getTop(), rightContentBean.getLeft(), rightContentBean.getRight()));
            }
        }

        // A gap price of exactly "0" becomes ""; null or any other value passes through unchanged.
        // The description uses product_name_ab, not the product_name_new used by the no-video
        // card.
        WaterFallFiveBean cardBean = (WaterFallFiveBean) new WaterFallFiveBean.WaterFallFiveBuilder()
                .withRank(rankBean)
                .withActivityUrl(bean.getRight_activity_icon())
                .withActParam(param)
                .withPriceTagList(priceTagList)
                .withLiveLogo(bean.getLive_logo())
                .withCardList(cardList)
                .withQualityUrl(bean.getWebp_url())
                .withProductDes(bean.getProduct_name_ab())
                .withProductImg(bean.getMain_pic())
                .withSalePrice(bean.getPrice())
                .withDsPrice(bean.getDs_price())
                .withOriginalPrice(bean.getOri_price_str())
                .withSparePrice(TextUtils.equals("0", bean.getGap_price()) ? "" : bean.getGap_price())
                .withSparePriceStr(bean.getStr_gap_price())
                .withProductNameTagIcons(proBeanList)
                .withParam(builder.toString())
                .build();
        // The card is populated only after its click listener has been set above.
        cardViewV5.setData(cardBean);



    }
}
