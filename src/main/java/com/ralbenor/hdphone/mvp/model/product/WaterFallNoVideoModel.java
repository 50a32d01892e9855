/*
 * Turns one product search result into the data for a rounded waterfall product card and binds it
 * into the row's card view. The adapter side calls convert, which casts the item and hands it to
 * bindView. bindView looks up the card view, rounds its corners, fills it from buildCardBean and
 * installs a click handler that reports back through the caller's listener. buildCardBean copies
 * the result's params, certification icons, bottom label, card labels and prices into a
 * WaterFallOneBean through its builder, with text from the base chain's buildParamText. Each
 * method first offers the call to PatchProxy with the shared changeQuickRedirect field and skips
 * its own body when the proxy reports the call as handled.
 */
package com.ralbenor.hdphone.mvp.model.product;

import android.text.TextUtils;
import android.view.View;

import com.chad.library.adapter.base.BaseViewHolder;
import com.ralbenor.hdphone.R;
import com.ralbenor.hdphone.mvp.entity.product.ProductSearchResultBean;
import com.ralbenor.hdphone.mvp.view.product.BaseProductCardChain;
import com.ralbenor.platformsdk.logic.core.framework.app.BaseApplication;
import com.ralbenor.platformsdk.util.BeanUtils;
import com.ralbenor.platformsdk.util.Dimen2Utils;
import com.ralbenor.zljuicommentmodule.component.card.WaterfallProductItemCardViewV1;
import com.ralbenor.zljuicommentmodule.component.card.bean.params.ProductCardInfoBean;
import com.ralbenor.zljuicommentmodule.component.card.bean.params.ProductCardLabelBean;
import com.ralbenor.zljuicommentmodule.component.card.bean.params.ProductCardTagIconBean;
import com.ralbenor.zljuicommentmodule.component.card.bean.params.WaterFallOneBean;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import java.util.ArrayList;
import java.util.List;

public class WaterFallNoVideoModel extends BaseProductCardChain {
    /**
     * Static, so one value governs every instance; each PatchProxy.proxy call in this class passes
     * it along with that method's arguments and its own id.
     */
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * Layout inflated for this card; bindView expects it to contain a
     * WaterfallProductItemCardViewV1 under the id card_waterfall_no_video.
     */
    @Override
    public int getLayoutRes() {
        return R.layout.product_item_water_fall_product_nomal;
    }

    /**
     * Item type 11, paired with the layout above.
     */
    @Override
    public int getItemType() {
        return 11;
    }

    /**
     * If the proxy handles the call it returns at once. Otherwise the item is cast to
     * ProductSearchResult, which throws ClassCastException for any other OnProductResultType, so
     * only search results may be routed here. A null item passes the cast and is then dropped by
     * bindView's null check.
     */
    @Override
    public void convert(BaseViewHolder helper, OnProductResultType momoCategoryResultTypeBean, OnItemClickListener onItemClickListener) {
        if (PatchProxy.proxy(new Object[]{helper, momoCategoryResultTypeBean, onItemClickListener}, this, changeQuickRedirect, false, 7502, new Class[]{BaseViewHolder.class, OnProductResultType.class, OnItemClickListener.class}, Void.TYPE).isSupported) {
            return;
        }
        bindView(helper, (ProductSearchResultBean.ProductSearchResult) momoCategoryResultTypeBean, onItemClickListener);
    }

    /**
     * Returns without touching the view when either holder or bean is null, so a recycled row
     * bound with no data keeps whatever the card showed before.
     */
    public void bindView(BaseViewHolder holder, ProductSearchResultBean.ProductSearchResult bean, OnItemClickListener<ProductSearchResultBean.ProductSearchResult> onItemClickListener) {
        if (PatchProxy.proxy(new Object[]{holder, bean, onItemClickListener}, this, changeQuickRedirect, false, 7500, new Class[]{BaseViewHolder.class, ProductSearchResultBean.ProductSearchResult.class, OnItemClickListener.class}, Void.TYPE).isSupported) {
            return;
        }
        if (bean == null || holder == null) {
            return;
        }

        WaterfallProductItemCardViewV1 cardViewV1 = holder.getView(R.id.card_waterfall_no_video);
        // The 8 dp corner radius is converted to pixels with the application context rather than
        // the card's own.
        cardViewV1.setRadius(Dimen2Utils.dpToPx(BaseApplication.getInstance(), 8.0F));

        // The card data is rebuilt on every bind; nothing is cached between rows.
        cardViewV1.setData(buildCardBean(bean));
        // The lambda captures holder and bean from this bind; the card's own bean1 argument is
        // only handed to the proxy.
        cardViewV1.setOnItemClickListener((v, bean1) -> {
            if (PatchProxy.proxy(new Object[]{onItemClickListener, holder, bean, v, bean1}, null, changeQuickRedirect, true, 7503, new Class[]{OnItemClickListener.class, BaseViewHolder.class, ProductSearchResultBean.ProductSearchResult.class, View.class, WaterFallOneBean.class}, Void.TYPE).isSupported) {
                return;
            }
            if (onItemClickListener != null) {
                // The position is read when the click happens, so it reflects where the holder
                // sits then. The listener receives the original search result, not the card bean.
                onItemClickListener.onItemLongClick(holder.getAdapterPosition(), bean);
            }
        });
    }

    /**
     * Assumes a non-null bean, which bindView guarantees. Absent sources leave params, tag icons
     * and the rank label null, while cardList is always a list, empty when the result has no card
     * labels.
     */
    private WaterFallOneBean buildCardBean(ProductSearchResultBean.ProductSearchResult bean) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{bean}, this, changeQuickRedirect, false, 7501, new Class[]{ProductSearchResultBean.ProductSearchResult.class}, WaterFallOneBean.class);
        if (proxyResult.isSupported) {
            return (WaterFallOneBean) proxyResult.result;
        }
        if (!BeanUtils.isEmpty(bean.getCombination())) {
            List<String> combinationList = new ArrayList<>();
            for (ProductSearchResultBean.Combination combination : bean.getCombination()) {
                if (combination != null && !BeanUtils.isEmpty(combination.getParam_name())) {
                    combinationList.add(combination.getParam_name());
                }
            }
        }

        List<String> param = null;
        // Null entries and names rejected by BeanUtils.isEmpty are skipped: three entries, one
        // null and one with an empty name, give a one-element list, while a missing param list
        // leaves param null.
        if (!BeanUtils.isEmpty(bean.getParam())) {
            param = new ArrayList<>();
            for (ProductSearchResultBean.ParamBean paramBean : bean.getParam()) {
                if (paramBean != null && !BeanUtils.isEmpty(paramBean.getParam_name())) {
                    param.add(paramBean.getParam_name());
                }
            }
        }

        List<ProductCardTagIconBean> tagIconBeanList = null;
        // Only null entries are skipped here; unlike the V5 and V6 cards, an icon is kept even
        // when its image URL is empty.
        if (!BeanUtils.isEmpty(bean.getCertified_icon_url_arr())) {
            tagIconBeanList = new ArrayList<>();
            for (ProductSearchResultBean.CertifiedIconURLARR iconURLARR : bean.getCertified_icon_url_arr()) {
                if (iconURLARR != null) {
                    ProductCardTagIconBean cardTagIconBean = new ProductCardTagIconBean();
                    cardTagIconBean.setImg_url(iconURLARR.getImg_url());
                    cardTagIconBean.setProportion(iconURLARR.getProportion());
                    tagIconBeanList.add(cardTagIconBean);
                }
            }

        }

        // Built only when the result has a bottom label; otherwise withRankBean receives null.
        ProductCardInfoBean rankBean = null;
        ProductSearchResultBean.CardInfoBean bottom_label_info = bean.getBottom_label_info();
        if (bottom_label_info != null) {
            rankBean = new ProductCardInfoBean();
            rankBean.setLogo(bottom_label_info.getLogo());
            rankBean.setFill_color(bottom_label_info.getFill_color());
            rankBean.setFont_color(bottom_label_info.getFont_color());
            rankBean.setTag_name(bottom_label_info.getTag_name());
        }

        // Null entries are skipped; each remaining entry's type, content, border colour and font
        // colour are copied.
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

        // The param text comes from the base chain and is flattened to a String for the builder.
        StringBuilder builder = buildParamText(bean);

        // The video flag is true only for exactly "1"; null or any other text gives false. A gap
        // price of exactly "0" becomes an empty string, while null, "0.00" or any other value
        // passes through unchanged, so "5" stays "5".
        return (WaterFallOneBean) new WaterFallOneBean.WaterFallOneBuilder()
                .withHasVideo(TextUtils.equals("1", bean.getIs_video()))
                .withRankBean(rankBean)
                .withLiveLogo(bean.getLive_logo())
                .withCardList(cardList)
                .withActivityLogo(bean.getRight_activity_icon())
                .withProductAttrs(param)
                .withProductDes(bean.getProduct_name_new())
                .withProductNameTagIcons(tagIconBeanList)
                .withProductImg(bean.getMain_pic())
                .withSalePrice(bean.getPrice())
                .withDsPrice(bean.getDs_price())
                .withOriginalPrice(bean.getOri_price_str())
                .withSparePrice(TextUtils.equals("0", bean.getGap_price()) ? "" : bean.getGap_price())
                .withSparePriceStr(bean.getStr_gap_price())
                .withParam(builder.toString())
                .build();

    }
}
