/*
 * Binds a product search result into a WaterfallProductItemCardViewV6 card along the same route as
 * WaterFallProductV5. convert casts the item and forwards it to bindView. bindView rounds the
 * card, installs the click handler, and maps icons, card labels, price tags, the bottom label and
 * the activity logo. It then hands all of these to a WaterFallAccessoryV6Bean builder. Unlike V5,
 * the builder here gets no right activity icon and no quality image URL. Every method checks
 * PatchProxy with the shared changeQuickRedirect field first and returns when it reports the call
 * handled.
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
import com.ralbenor.zljuicommentmodule.component.card.WaterfallProductItemCardViewV6;
import com.ralbenor.zljuicommentmodule.component.card.bean.params.ProductCardActParam;
import com.ralbenor.zljuicommentmodule.component.card.bean.params.ProductCardInfoBean;
import com.ralbenor.zljuicommentmodule.component.card.bean.params.ProductCardLabelBean;
import com.ralbenor.zljuicommentmodule.component.card.bean.params.ProductCardTagIconBean;
import com.ralbenor.zljuicommentmodule.component.card.bean.params.WaterFallAccessoryV6Bean;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.util.ArrayList;
import java.util.List;

public class WaterFallProductV6 extends BaseProductCardChain {
    /**
     * One static value for all instances, passed to every PatchProxy.proxy call below with that
     * method's arguments and id.
     */
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * Layout for this card; bindView looks up a WaterfallProductItemCardViewV6 under the id
     * cardView inside it.
     */
    @Override
    public int getLayoutRes() {
        return R.layout.product_item_water_fall_product_type_v6;
    }

    /**
     * Item type 37, paired with the layout above.
     */
    @Override
    public int getItemType() {
        return 37;
    }

    /**
     * The cast to ProductSearchResult throws ClassCastException for any other OnProductResultType;
     * a null item survives the cast and bindView then ignores it.
     */
    @Override
    public void convert(BaseViewHolder helper, OnProductResultType momoCategoryResultTypeBean, OnItemClickListener onItemClickListener) {
        if (PatchProxy.proxy(new Object[]{helper, momoCategoryResultTypeBean, onItemClickListener}, this, changeQuickRedirect, false, 7524, new Class[]{BaseViewHolder.class, OnProductResultType.class, OnItemClickListener.class}, Void.TYPE).isSupported) {
            return;
        }
        bindView(helper, (ProductSearchResultBean.ProductSearchResult) momoCategoryResultTypeBean, onItemClickListener);
    }

    /**
     * Returns early on a null holder or bean; otherwise it builds every card-side bean inline and
     * ends with a single setData call.
     */
    public void bindView(BaseViewHolder holder, ProductSearchResultBean.ProductSearchResult bean, OnItemClickListener<ProductSearchResultBean.ProductSearchResult> onItemClickListener) {
        if (PatchProxy.proxy(new Object[]{holder, bean, onItemClickListener}, this, changeQuickRedirect, false, 7523, new Class[]{BaseViewHolder.class, ProductSearchResultBean.ProductSearchResult.class, OnItemClickListener.class}, Void.TYPE).isSupported) {
            return;
        }
        if (holder == null || bean == null) {
            return;
        }
        WaterfallProductItemCardViewV6 cardViewV6 = holder.getView(R.id.cardView);
        // The 8 dp corner radius is converted to pixels using the card view's context.
        cardViewV6.setRadius(Dimen2Utils.dpToPx(cardViewV6.getContext(), 8.0F));
        // The lambda closes over this bind's holder and search result; its bean1 argument, the
        // card's own bean, only goes to the proxy.
        cardViewV6.setOnItemClickListener((v, bean1) -> {
            if (PatchProxy.proxy(new Object[]{onItemClickListener, holder, bean, v, bean1}, null, changeQuickRedirect, true, 7525, new Class[]{OnItemClickListener.class, BaseViewHolder.class, ProductSearchResultBean.ProductSearchResult.class, View.class, WaterFallAccessoryV6Bean.class}, Void.TYPE).isSupported) {
                return;
            }
            if (onItemClickListener != null) {
                // The adapter position is taken at click time, so a row that has moved since
                // binding reports its current position.
                onItemClickListener.onItemLongClick(holder.getAdapterPosition(), bean);
            }
        });

        // An icon is kept only when the entry is non-null and its image URL is not empty. A source
        // list whose entries are all rejected gives an empty list, while a missing source list
        // leaves proBeanList null.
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
        // Null card labels are skipped and the rest are copied field by field; the resulting list
        // is empty, never null, when there are none.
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

        // Without bottom label info the rank stays null and is passed to the builder as such.
        ProductCardInfoBean rankBean = null;
        ProductSearchResultBean.CardInfoBean bottom_label_info = bean.getBottom_label_info();
        if (bottom_label_info != null) {
            rankBean = new ProductCardInfoBean();
            rankBean.setLogo(bottom_label_info.getLogo());
            rankBean.setFill_color(bottom_label_info.getFill_color());
            rankBean.setFont_color(bottom_label_info.getFont_color());
            rankBean.setTag_name(bottom_label_info.getTag_name());
        }
        // Param text from the base chain, converted to a String when the builder is called.
        StringBuilder builder = buildParamText(bean);
        // Price tags are read from the tag list and mapped exactly like card labels into a
        // separate, always non-null list.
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
        // The activity parameter is created even when there is no act logo, so the card never
        // receives null for it. Its background, left and right parts are each set only when
        // present; a logo carrying just right content gives a param with only right_content set.
        ProductSearchResultBean.ActLogoBean actLogo = bean.getAct_logo();
        ProductCardActParam param = new ProductCardActParam();
        if (null != actLogo) {
            if (null != actLogo.getBg_url()) {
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

        // A gap price of exactly "0" is sent as an empty string; null, "0.00" or any other value
        // is passed unchanged. The description comes from product_name_ab.
        WaterFallAccessoryV6Bean cardBean = (WaterFallAccessoryV6Bean) new WaterFallAccessoryV6Bean.AccessoryWaterBeanBuilder()
                .withRank(rankBean)
                .withActParam(param)
                .withLiveLogo(bean.getLive_logo())
                .withCardList(cardList)
                .withPriceTagList(priceTagList)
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
        // All mapping is done before this call, so the card receives its data only once per bind.
        cardViewV6.setData(cardBean);

    }
}
