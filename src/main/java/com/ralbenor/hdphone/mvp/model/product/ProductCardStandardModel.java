/*
 * Binds the standard product card for a search result. convert casts the item and calls bindCard,
 * which sets the span, fills the card from buildCardParams and installs a click listener. The
 * listener reports the product and its adapter position to the caller. buildCardParams copies the
 * search result's fields into ProductCardStandardParams, turns the instalment data, certified
 * icons and bottom label into the card's own beans, and maps a gap price of "0" to an empty
 * string.
 */
package com.ralbenor.hdphone.mvp.model.product;

import android.text.TextUtils;
import android.view.View;

import androidx.annotation.NonNull;

import com.chad.library.adapter.base.BaseViewHolder;
import com.ralbenor.hdphone.R;
import com.ralbenor.hdphone.mvp.entity.product.ProductSearchResultBean;
import com.ralbenor.hdphone.mvp.view.product.BaseProductCardChain;
import com.ralbenor.hdphone.mvp.view.product.helper.ProductSearchResultCoreHelper;
import com.ralbenor.platformsdk.util.BeanUtils;
import com.ralbenor.zljuicommentmodule.component.card.BaseProductItemCard;
import com.ralbenor.zljuicommentmodule.component.card.ProductItemCardViewV10;
import com.ralbenor.zljuicommentmodule.component.card.bean.params.ProductCardInfoBean;
import com.ralbenor.zljuicommentmodule.component.card.bean.params.ProductCardStandardParams;
import com.ralbenor.zljuicommentmodule.component.card.bean.params.ProductCardTagIconBean;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import java.util.ArrayList;
import java.util.List;

public class ProductCardStandardModel extends BaseProductCardChain {
    // Robust hot-patch redirect
    public static ChangeQuickRedirect changeQuickRedirect;

    @Override
    public int getLayoutRes() {
        return R.layout.product_item_standard;
    }

    @Override
    public int getItemType() {
        // Constant type this chain reports for the standard layout.
        return 22;
    }

    /**
     * productBean is dereferenced without a check; bindCard returns early on null before calling
     * this.
     */
    private ProductCardStandardParams buildCardParams(ProductSearchResultBean.ProductSearchResult productBean) {

        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{productBean}, this, changeQuickRedirect, false, 7344,
                new Class[]{ProductSearchResultBean.ProductSearchResult.class}, ProductCardStandardParams.class);
        if (proxyResult.isSupported) {
            return (ProductCardStandardParams) proxyResult.result;
        }
        // The instalment count and price stay null when the bean has no fenqi_data.
        String fenQiNum = null;
        String fenQiPrice = null;
        if (productBean.getFenqi_data() != null) {
            fenQiNum = productBean.getFenqi_data().getNum();
            fenQiPrice = productBean.getFenqi_data().getPrice();
        }
        // The icon list stays null when the source list is empty. Otherwise, entries that are null
        // or have an empty img_url are skipped, so the list can end up empty but not null.
        // Example: three entries, one null and one with an empty URL, yield a one-element list.
        List<ProductCardTagIconBean> productNameTagIcons = null;
        if (!BeanUtils.isEmpty(productBean.getCertified_icon_url_arr())) {
            productNameTagIcons = new ArrayList<>();
            for (ProductSearchResultBean.CertifiedIconURLARR arrBean :
                    productBean.getCertified_icon_url_arr()) {
                if (arrBean == null || BeanUtils.isEmpty(arrBean.getImg_url())) {
                    continue;
                }
                ProductCardTagIconBean cardTagIconBean = new ProductCardTagIconBean();
                cardTagIconBean.setImg_url(arrBean.getImg_url());
                cardTagIconBean.setProportion(arrBean.getProportion());
                productNameTagIcons.add(cardTagIconBean);
            }
        }
        // The bottom label is copied field by field into the card's own bean, and stays null when
        // the search result has none.
        ProductCardInfoBean recommendText = null;
        ProductSearchResultBean.CardInfoBean bottom_label_info = productBean.getBottom_label_info();
        if (bottom_label_info != null) {
            recommendText = new ProductCardInfoBean();
            recommendText.setLogo(bottom_label_info.getLogo());
            recommendText.setFill_color(bottom_label_info.getFill_color());
            recommendText.setFont_color(bottom_label_info.getFont_color());
            recommendText.setTag_name(bottom_label_info.getTag_name());
        }
        StringBuilder paramBuilder = buildParamText(productBean);
        // A gap price of exactly "0" is passed as an empty string; any other value, null included,
        // goes through unchanged. For example, "0" gives "" and "35" gives "35". The param text is
        // the StringBuilder from buildParamText turned into a string.
        return (ProductCardStandardParams) new ProductCardStandardParams.ParamsBuilder()
                .withIsVideo(productBean.getIs_video())
                .withFenQiNum(fenQiNum)
                .withFenQiPrice(fenQiPrice)
                .withRecommendText(recommendText)
                .withActivityLogo(productBean.getRight_activity_icon())
                .withProductNameTagIcons(productNameTagIcons)
                .withProductImg(productBean.getMain_pic())
                .withProductDes(productBean.getProduct_name_new())
                .withSalePrice(productBean.getPrice())
                .withDsPrice(productBean.getDs_price())
                .withOriginalPrice(productBean.getOri_price_str())
                .withSparePrice(TextUtils.equals("0", productBean.getGap_price()) ? "" : productBean.getGap_price())
                .withSparePriceStr(productBean.getStr_gap_price())
                .withParam(paramBuilder.toString())
                .build();
    }

    @Override
    public void convert(BaseViewHolder holder, OnProductResultType item, OnItemClickListener onItemClickListener) {
        if (PatchProxy.proxy(new Object[]{holder, item, onItemClickListener}, this, changeQuickRedirect, false, 7345,
                new Class[]{BaseViewHolder.class, BaseProductCardChain.OnProductResultType.class,
                BaseProductCardChain.OnItemClickListener.class}, void.class).isSupported) {
            return;
        }
        // item must be a ProductSearchResult, because the cast is unchecked.
        bindCard(holder, (ProductSearchResultBean.ProductSearchResult) item, onItemClickListener);
    }

    /**
     * Typed entry that convert routes to. A null bean or holder returns early, leaving the view's
     * earlier data and listener in place.
     */
    public void bindCard(BaseViewHolder holder, ProductSearchResultBean.ProductSearchResult productBean, OnItemClickListener<ProductSearchResultBean.ProductSearchResult> onItemClickListener) {
        if (PatchProxy.proxy(new Object[]{holder, productBean, onItemClickListener}, this, changeQuickRedirect, false, 7343,
                new Class[]{BaseViewHolder.class, ProductSearchResultBean.ProductSearchResult.class,
                BaseProductCardChain.OnItemClickListener.class}, void.class).isSupported) {
            return;
        }
        if (productBean == null || holder == null) {
            return;
        }
        // 全屏
        ProductSearchResultCoreHelper.setFullSpan2(holder.itemView);

        // This layout's card is found by card_standard, not product_card_recycler as in the
        // recycle cards.
        ProductItemCardViewV10 cardView = holder.getView(R.id.card_standard);
        cardView.setData(buildCardParams(productBean));
        // A new listener is set each bind and captures this holder and productBean, replacing the
        // one from the view's previous item.
        cardView.setOnItemClickListener(new BaseProductItemCard.OnItemClickListener() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void onItemClick(View view, @NonNull Object baseParams) {
                if (PatchProxy.proxy(new Object[]{view, baseParams}, this, changeQuickRedirect, false, 7347,
                        new Class[]{View.class, Object.class}, void.class).isSupported) {
                    return;
                }
                onStandardItemClick(view, (ProductCardStandardParams) baseParams);
            }

            /**
             * 普通卡片的点击事件
             */
            public void onStandardItemClick(View view, @NonNull ProductCardStandardParams standardParams) {
                if (PatchProxy.proxy(new Object[]{view, standardParams}, this, changeQuickRedirect, false, 7346,
                        new Class[]{View.class, ProductCardStandardParams.class}, void.class).isSupported) {
                    return;
                }
                if (onItemClickListener != null) {
                    // The adapter position is read at click time, so it reflects moves made after
                    // binding.
                    onItemClickListener.onItemLongClick(holder.getAdapterPosition(), productBean);
                }
            }
        });
    }

}
