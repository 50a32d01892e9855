/*
 * Binds the single-product search result card of style B, which has item type 28, onto a
 * ProductItemCardViewType28. It follows the A card's flow: convert casts the item, bindCardView
 * sets data, corner radius and taps, and buildCardParams fills a ProductCardChoicenessParams
 * builder. This card also converts tag_list into a second label list and passes the image tag
 * price. Instalment data, certification icons, bottom label, spare price and the supplementary
 * price block are mapped the same way as for card A.
 */
package com.ralbenor.hdphone.mvp.model.product;

import android.text.TextUtils;

import com.chad.library.adapter.base.BaseViewHolder;
import com.ralbenor.hdphone.R;
import com.ralbenor.hdphone.mvp.entity.product.ProductSearchResultBean;
import com.ralbenor.hdphone.mvp.view.product.BaseProductCardChain;
import com.ralbenor.hdphone.mvp.view.product.helper.ProductSearchResultCoreHelper;
import com.ralbenor.platformsdk.util.BeanUtils;
import com.ralbenor.platformsdk.util.Dimen2Utils;
import com.ralbenor.zljuicommentmodule.component.card.ProductItemCardViewType28;
import com.ralbenor.zljuicommentmodule.component.card.bean.params.ProductCardChoicenessParams;
import com.ralbenor.zljuicommentmodule.component.card.bean.params.ProductCardInfoBean;
import com.ralbenor.zljuicommentmodule.component.card.bean.params.ProductCardLabelBean;
import com.ralbenor.zljuicommentmodule.component.card.bean.params.ProductCardTagIconBean;

import java.util.ArrayList;
import java.util.List;

/**
 * 精选B
 */
public class ProductCardChoicenessSingleBModel extends BaseProductCardChain {

    @Override
    public int getItemType() {
        // Type 28 matches the ProductItemCardViewType28 fetched in bindCardView.
        return 28;
    }

    @Override
    public int getLayoutRes() {
        return R.layout.product_item_choiceness_single_b;
    }

    @Override
    public void convert(BaseViewHolder helper,
                        OnProductResultType item,
                        OnItemClickListener listener) {
        // Any item that is not a ProductSearchResult throws ClassCastException at this cast.
        bindCardView(helper, (ProductSearchResultBean.ProductSearchResult) item, listener);
    }


    public void bindCardView(BaseViewHolder helper,
                             final ProductSearchResultBean.ProductSearchResult productResult,
                             final OnItemClickListener<ProductSearchResultBean.ProductSearchResult> listener) {
        // 设置卡片数据
        ProductItemCardViewType28 productItemCardView = helper.getView(R.id.card_choiceness);
        productItemCardView.setData(buildCardParams(productResult));
        // The 8dp radius is converted with the view's own context, so the pixel value follows
        // screen density. It is applied again on every bind, after setData.
        productItemCardView.setRadius(Dimen2Utils.dpToPx(productItemCardView.getContext(), 8.0F));
        ProductSearchResultCoreHelper.setFullSpan2(helper.itemView);
        productItemCardView.setOnItemClickListener((v, params) -> {
            if (listener != null) {
                // The adapter position is read at tap time, so it can be NO_POSITION (-1) while a
                // layout is pending. A null listener ignores taps.
                listener.onItemLongClick(helper.getAdapterPosition(), productResult);
            }
        });
        // The contrast icon is routed through the holder's child-click registration.
        helper.addOnClickListener(R.id.iv_contrast);

    }


    /**
     * Both label lists are always non-null, possibly empty. Icons, recommend text and instalment
     * values are null when their source is missing.
     */
    private ProductCardChoicenessParams buildCardParams(ProductSearchResultBean.ProductSearchResult productResult) {
        String fq_amount = null, fq_price = null;
        // Without fenqi_data, both the instalment count and the unit price stay null.
        if (productResult.getFenqi_data() != null) {
            fq_amount = productResult.getFenqi_data().getNum();
            fq_price = productResult.getFenqi_data().getPrice();
        }
        List<ProductSearchResultBean.CardItemBean> cardItemBeanList = productResult.getCard_list();
        List<ProductCardLabelBean> labelBeans = new ArrayList<>();
        if (!BeanUtils.isEmpty(cardItemBeanList)) {
            for (ProductSearchResultBean.CardItemBean cardItemBean : cardItemBeanList) {
                // Null card_list entries produce no label, so the label count can be lower than
                // the list size.
                if (cardItemBean != null) {
                    ProductCardLabelBean labelBean = new ProductCardLabelBean();
                    labelBean.setType(cardItemBean.getType());
                    labelBean.setContent(cardItemBean.getContent());
                    labelBean.setBorder_color(cardItemBean.getBorder_color());
                    labelBean.setFont_color(cardItemBean.getFont_color());
                    labelBeans.add(labelBean);
                }
            }
        }
        // tag_list has the same CardItemBean shape as card_list but is converted separately. Its
        // labels go to withTagList, while card_list feeds withLabels.
        List<ProductSearchResultBean.CardItemBean> tagItemBeanList = productResult.getTag_list();
        List<ProductCardLabelBean> tagLabelBeans = new ArrayList<>();
        if (!BeanUtils.isEmpty(tagItemBeanList)) {
            for (ProductSearchResultBean.CardItemBean cardItemBean : tagItemBeanList) {
                // Null tag entries are dropped the same way: a tag_list of two nulls yields an
                // empty tagLabelBeans.
                if (cardItemBean != null) {
                    ProductCardLabelBean labelBean = new ProductCardLabelBean();
                    labelBean.setType(cardItemBean.getType());
                    labelBean.setContent(cardItemBean.getContent());
                    labelBean.setBorder_color(cardItemBean.getBorder_color());
                    labelBean.setFont_color(cardItemBean.getFont_color());
                    tagLabelBeans.add(labelBean);
                }
            }
        }
        // Null when there are no certified icons. It is an empty list when every entry is null or
        // lacks img_url.
        List<ProductCardTagIconBean> tagIconBeanList = null;
        if(!BeanUtils.isEmpty(productResult.getCertified_icon_url_arr())){
            tagIconBeanList = new ArrayList<>();
            for(ProductSearchResultBean.CertifiedIconURLARR certifiedIconURLARR : productResult.getCertified_icon_url_arr()){
                if(certifiedIconURLARR==null||BeanUtils.isEmpty(certifiedIconURLARR.getImg_url())){
                    continue;
                }
                ProductCardTagIconBean tagIconBean = new ProductCardTagIconBean();
                tagIconBean.setImg_url(certifiedIconURLARR.getImg_url());
                tagIconBean.setProportion(certifiedIconURLARR.getProportion());
                tagIconBeanList.add(tagIconBean);
            }
        }
        ProductSearchResultBean.CardInfoBean rightLabelInfoBean = productResult.getBottom_label_info();
        ProductCardInfoBean recommendText = null;
        // Without bottom_label_info, recommendText stays null.
        if (rightLabelInfoBean != null) {
            recommendText = new ProductCardInfoBean();
            recommendText.setLogo(rightLabelInfoBean.getLogo());
            recommendText.setFill_color(rightLabelInfoBean.getFill_color());
            recommendText.setFont_color(rightLabelInfoBean.getFont_color());
            recommendText.setTag_name(rightLabelInfoBean.getTag_name());
        }
        StringBuilder paramText = buildParamText(productResult);
        ProductSearchResultBean.PriceContentBean priceContentBean = productResult.getPrice_new_obj();
        // The image tag price is passed only by this B card. In the second chain, a gap price of
        // exactly "0" becomes an empty string, while null or any other value passes through
        // unchanged.
        ProductCardChoicenessParams.ParamsBuilder builder = new ProductCardChoicenessParams.ParamsBuilder()
                .withShowDiff(productResult.getShow_diff())
                .withProductType(productResult.getProduct_type())
                .withRecommendText(recommendText)
                .withIsVs(productResult.getIs_vs())
                .withTagPrice(productResult.getImg_tag_price())
                .withActivityLogo(productResult.getRight_activity_icon()) // 活动标签
                .withLabels(labelBeans) // 标签数据
                .withTagList(tagLabelBeans)
                .withFenQiNum(fq_amount)// 分期数
                .withFenQiPrice(fq_price); // 分期单价
        // 基础信息数据
        builder.withProductNameTagIcons(tagIconBeanList)
                .withProductImg(productResult.getMain_pic())
                .withProductDes(productResult.getProduct_name())
                .withSalePrice(productResult.getPrice())
                .withDsPrice(productResult.getDs_price())
                .withOriginalPrice(productResult.getOri_price_str())
                .withSparePrice(TextUtils.equals("0", productResult.getGap_price()) ? "" : productResult.getGap_price())
                .withSparePriceStr(productResult.getStr_gap_price())
                .withParam(paramText.toString());

        // Content, line and color are set only when price_new_obj exists, and the icon URL only
        // when its icon object is present too.
        if (priceContentBean != null) {
            // 价格补充信息
            builder.withContent(priceContentBean.getContent())
                    .withLine(priceContentBean.getLine())
                    .withColor(priceContentBean.getColor());
            // 价格补充信息图标
            if (priceContentBean.getIcon() != null)
                builder.withImgUrl(priceContentBean.getIcon().getImg());
        }

        return builder.build();
    }

}
