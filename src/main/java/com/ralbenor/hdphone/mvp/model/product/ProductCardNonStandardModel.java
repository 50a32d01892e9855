/*
 * Binds a full-width non-standard product card (ProductItemCardViewV17) from a
 * ProductSearchResult. bindData collects certified icon URLs with their proportions and the
 * configuration names into lists. It then fills the title, attributes, prices, image, installment,
 * action list and ds price, with ProductSearchResultCoreHelper building the action and property
 * lists. The list_ab value then picks extra dividers and property rows, plus labels and a price
 * icon for one value. A card click goes to the item listener with the holder's position, and
 * buildLabels turns the tag list into ProductCardLabelBean objects.
 */
package com.ralbenor.hdphone.mvp.model.product;

import android.view.View;

import com.chad.library.adapter.base.BaseViewHolder;
import com.ralbenor.hdphone.R;
import com.ralbenor.hdphone.mvp.entity.product.ProductSearchResultBean;
import com.ralbenor.hdphone.mvp.view.product.BaseProductCardChain;
import com.ralbenor.hdphone.mvp.view.product.helper.ProductSearchResultCoreHelper;
import com.ralbenor.platformsdk.util.BeanUtils;
import com.ralbenor.zljuicommentmodule.component.card.ProductItemCardViewV17;
import com.ralbenor.zljuicommentmodule.component.card.bean.params.ProductCardLabelBean;
import com.ralbenor.zljuicommentmodule.component.card.listener.OnProductCardClickListener;

import java.util.ArrayList;
import java.util.List;

public class ProductCardNonStandardModel extends BaseProductCardChain {

    @Override
    public int getItemType() {
        return 19;
    }

    @Override
    public int getLayoutRes() {
        return R.layout.product_item_non_standard;
    }

    @Override
    public void convert(BaseViewHolder holder, OnProductResultType item, OnItemClickListener onItemClickListener) {
        ProductSearchResultBean.ProductSearchResult productSearchResult = (ProductSearchResultBean.ProductSearchResult) item;
        bindData(holder, productSearchResult, (OnItemClickListener<ProductSearchResultBean.ProductSearchResult>) onItemClickListener);
    }

    public void bindData(final BaseViewHolder holder, final ProductSearchResultBean.ProductSearchResult item, final OnItemClickListener<ProductSearchResultBean.ProductSearchResult> onItemClickListener) {
        ProductItemCardViewV17 productCardNonStandard = holder.getView(R.id.card_non_standard);
        ProductSearchResultCoreHelper.setFullSpan2(holder.itemView);
        List<String> proportionList = new ArrayList<>();
        List<String> imgUrlList = new ArrayList<>();

        // imgUrlList and proportionList stay index-aligned because each non-empty icon entry adds
        // one value to both. For example, entries [A, null, B] give URLs [A, B] and proportions
        // [A, B] in the same order.
        if (!BeanUtils.isEmpty(item.getCertified_icon_url_arr())) {
            for (ProductSearchResultBean.CertifiedIconURLARR certifiedIconURLARR : item.getCertified_icon_url_arr()) {
                if (BeanUtils.isEmpty(certifiedIconURLARR))
                    continue;
                imgUrlList.add(certifiedIconURLARR.getImg_url());
                proportionList.add(certifiedIconURLARR.getProportion());
            }
        }
        productCardNonStandard.setTitleAndIcons(item.getProduct_name_ab(), imgUrlList, proportionList);
        List<ProductSearchResultBean.Combination> combinationList = item.getCombination();
        List<String> configList = new ArrayList<>();
        // Each combination contributes its parameter name in list order. A null or empty
        // combination list leaves configList empty.
        if (!BeanUtils.isEmpty(combinationList)) {
            for (ProductSearchResultBean.Combination combination : combinationList) {
                configList.add(combination.getParam_name());
            }
        }
        // For product type "4", only the model tag is passed, in the second argument, and the
        // degree name and config list are dropped. Every other type, null included, gets the
        // degree name, degree description and configuration names.
        if ("4".equals(item.getProduct_type())) {
            productCardNonStandard.setAttributes(null, item.getModel_tag(), null);
        } else {
            productCardNonStandard.setAttributes(item.getDegree_name(), item.getDegree_desc(), configList);
        }
        productCardNonStandard.setProductPrice(item.getPrice());
        productCardNonStandard.setSavePrice(item.getStr_gap_price());
        productCardNonStandard.setProductImg(item.getMain_pic());
        // setFreeAndInstallment is called in both branches, so every bind sets this part, using
        // nulls when there is no installment data.
        if (item.getFenqi_data() != null) {
            productCardNonStandard.setFreeAndInstallment(item.getFenqi_data().getNum(), item.getFenqi_data().getPrice());

        } else {
            productCardNonStandard.setFreeAndInstallment(null, null);

        }
        productCardNonStandard.setActions(ProductSearchResultCoreHelper.buildActionDesList(item));
        productCardNonStandard.setComeHead(item.getDs_price());
        // For "7", 1 is passed to both setItemDividing and setProperties, and for "8", 2 is
        // passed. "9" does the same as "8" and then also sets tag labels and the price icon. Any
        // other list_ab value, null included, skips all of these calls.
        if ("7".equals(item.getList_ab())) {
            productCardNonStandard.setItemDividing(false, 1);
            productCardNonStandard.setProperties(ProductSearchResultCoreHelper.buildPropertyList(item), 1);
        } else if ("8".equals(item.getList_ab())) {
            productCardNonStandard.setItemDividing(false, 2);
            productCardNonStandard.setProperties(ProductSearchResultCoreHelper.buildPropertyList(item), 2);
        } else if ("9".equals(item.getList_ab())) {
            productCardNonStandard.setItemDividing(false, 2);
            productCardNonStandard.setProperties(ProductSearchResultCoreHelper.buildPropertyList(item), 2);
            productCardNonStandard.setTagView(buildLabels(item));
            productCardNonStandard.setComeIcon(item.getImg_tag_price());
        }
        // The adapter position is read when the card is clicked, not when it is bound, so it
        // reflects moves since binding and is NO_POSITION (-1) if the item has been removed. The
        // click is delivered through onItemLongClick.
        productCardNonStandard.setProductItemStyleFourOnClick(new OnProductCardClickListener() {
            @Override
            public void onProductCardClick(View view) {
                if (onItemClickListener != null) {
                    onItemClickListener.onItemLongClick(holder.getAdapterPosition(), item);
                }
            }
        });
    }

    /**
     * Copies type, content, border color and font color from each tag into a new label. A null
     * item or an empty tag list yields an empty list, and null entries are skipped, so the result
     * is never null.
     */
    private List<ProductCardLabelBean> buildLabels(ProductSearchResultBean.ProductSearchResult item) {
        List<ProductCardLabelBean> labels = new ArrayList<>();
        if (item != null) {
            List<ProductSearchResultBean.CardItemBean> cardItemBeans = item.getTag_list();
            if (!BeanUtils.isEmpty(cardItemBeans)) {
                for (ProductSearchResultBean.CardItemBean cardItemBean : cardItemBeans) {
                    if (cardItemBean != null) {
                        ProductCardLabelBean labelBean = new ProductCardLabelBean();
                        labelBean.setType(cardItemBean.getType());
                        labelBean.setContent(cardItemBean.getContent());
                        labelBean.setBorder_color(cardItemBean.getBorder_color());
                        labelBean.setFont_color(cardItemBean.getFont_color());
                        labels.add(labelBean);
                    }
                }
            }
        }
        return labels;
    }
}
