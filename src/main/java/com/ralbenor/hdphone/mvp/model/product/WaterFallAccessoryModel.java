/*
 * Binds one accessory product from search results into a waterfall card, registered as item type
 * 13 with its own layout. bindProductCard maps the result's icon, label and bottom-rank fields
 * onto the card component's beans. It then hands them all to the card view through the accessory
 * bean builder in a single setData call. Clicks on the card are forwarded to the listener with the
 * holder's adapter position and the bound result.
 */
package com.ralbenor.hdphone.mvp.model.product;

import android.text.TextUtils;

import com.chad.library.adapter.base.BaseViewHolder;
import com.ralbenor.hdphone.R;
import com.ralbenor.hdphone.mvp.entity.product.ProductSearchResultBean;
import com.ralbenor.hdphone.mvp.view.product.BaseProductCardChain;
import com.ralbenor.platformsdk.util.BeanUtils;
import com.ralbenor.platformsdk.util.Dimen2Utils;
import com.ralbenor.zljuicommentmodule.component.card.WaterfallProductItemCardViewV4;
import com.ralbenor.zljuicommentmodule.component.card.bean.params.ProductCardInfoBean;
import com.ralbenor.zljuicommentmodule.component.card.bean.params.ProductCardLabelBean;
import com.ralbenor.zljuicommentmodule.component.card.bean.params.ProductCardTagIconBean;
import com.ralbenor.zljuicommentmodule.component.card.bean.params.WaterFallAccessoryBean;

import java.util.ArrayList;
import java.util.List;

/**
 * 瀑布流 配件商品
 */
public class WaterFallAccessoryModel extends BaseProductCardChain {
    private String className = getClass().getSimpleName();

    @Override
    public int getItemType() {
        return 13;
    }

    @Override
    public int getLayoutRes() {
        return R.layout.product_item_water_fall_accessory;
    }

    @Override
    public void convert(BaseViewHolder helper, OnProductResultType data, OnItemClickListener listener) {
        // The item is cast to ProductSearchResult, so any other OnProductResultType passed here
        // throws ClassCastException.
        bindProductCard(helper, (ProductSearchResultBean.ProductSearchResult) data, listener);
    }

    public void bindProductCard(BaseViewHolder helper, final ProductSearchResultBean.ProductSearchResult data, OnItemClickListener<ProductSearchResultBean.ProductSearchResult> listener) {
        // A null holder or item leaves the view as it was, with no data bound.
        if (null == helper || null == data) return;

        WaterfallProductItemCardViewV4 cardView = helper.getView(R.id.cardView);
        // Corner radius is 8dp, converted to pixels for the card's display density.
        cardView.setRadius(Dimen2Utils.dpToPx(cardView.getContext(), 8.0F));
        // The adapter position is read when the click happens, not at bind time, so it follows the
        // row if it later moves.
        cardView.setOnItemClickListener((mClickType, mBean) -> {
            if (listener != null) {
                listener.onItemLongClick(helper.getAdapterPosition(), data);
            }
        });
        // The icon list stays null when the result has no certified icons. Null entries and
        // entries with an empty image URL are skipped, so a non-null list can still end up empty.
        List<ProductCardTagIconBean> productCardTagIcons = null;
        if (!BeanUtils.isEmpty(data.getCertified_icon_url_arr())) {
            productCardTagIcons = new ArrayList<>();
            for (ProductSearchResultBean.CertifiedIconURLARR itemIcon : data.getCertified_icon_url_arr()) {
                if (null == itemIcon) continue;
                if (BeanUtils.isEmpty(itemIcon.getImg_url())) continue;
                ProductCardTagIconBean iconBean = new ProductCardTagIconBean();
                iconBean.setImg_url(itemIcon.getImg_url());
                iconBean.setProportion(itemIcon.getProportion());
                productCardTagIcons.add(iconBean);
            }
        }

        List<ProductSearchResultBean.CardItemBean> cardItemBeans = data.getCard_list();
        // Unlike the icons, the label list is always non-null and is empty when there are no card
        // items. Null items are skipped, and each label copies type, content and both colors.
        List<ProductCardLabelBean> productCardLabels = new ArrayList<>();
        if (!BeanUtils.isEmpty(cardItemBeans)) {
            ProductCardLabelBean tempLabel;
            for (ProductSearchResultBean.CardItemBean itemBean : cardItemBeans) {
                if (null == itemBean) continue;
                tempLabel = new ProductCardLabelBean();
                tempLabel.setType(itemBean.getType());
                tempLabel.setContent(itemBean.getContent());
                tempLabel.setBorder_color(itemBean.getBorder_color());
                tempLabel.setFont_color(itemBean.getFont_color());
                productCardLabels.add(tempLabel);
            }
        }

        // bottomLabelInfo stays null when the result has no bottom label, and it is passed to
        // withRank as null in that case.
        ProductCardInfoBean bottomLabelInfo = null;
        if (null != data.getBottom_label_info()) {
            bottomLabelInfo = new ProductCardInfoBean();
            bottomLabelInfo.setLogo(data.getBottom_label_info().getLogo());
            bottomLabelInfo.setFill_color(data.getBottom_label_info().getFill_color());
            bottomLabelInfo.setFont_color(data.getBottom_label_info().getFont_color());
            bottomLabelInfo.setTag_name(data.getBottom_label_info().getTag_name());
        }

        // The parameter line is built from the same item by buildParamText and passed as plain
        // text.
        StringBuilder mParamBuilder = buildParamText(data);

        // The build() result is cast to WaterFallAccessoryBean. A gap price of exactly "0" is sent
        // as an empty string, so "0" becomes "" while "5" passes unchanged.
        cardView.setData((WaterFallAccessoryBean) new WaterFallAccessoryBean.AccessoryWaterBeanBuilder()
                .withRank(bottomLabelInfo)
                .withActivityLogo(data.getRight_activity_icon())
                .withLiveLogo(data.getLive_logo())
                .withCardList(productCardLabels)        // 卡片显示内容
                .withProductDes(data.getProduct_name_new())
                .withProductImg(data.getMain_pic())
                .withOriginalPrice(data.getOri_price_str())
                .withSparePrice(TextUtils.equals("0", data.getGap_price()) ? "" : data.getGap_price())
                .withSparePriceStr(data.getStr_gap_price())
                .withSalePrice(data.getPrice())
                .withDsPrice(data.getDs_price())
                .withProductNameTagIcons(productCardTagIcons)
                .withParam(mParamBuilder.toString())
                .build());
    }

}
