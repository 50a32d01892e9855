/*
 * Binds the card shown when a search returns few or no results: item type 17 maps to a
 * ProductItemCardViewV12 showing a title and a row of filter keyword labels from out_card_data.
 * Null content entries are dropped when labels are built, so a tapped label index is mapped back
 * to the content list by toContentIndex. The tap reaches the listener only when both indices are
 * valid and the keywords still match. Building the params also marks each non-null content bean
 * with content type "1".
 */
package com.ralbenor.hdphone.mvp.model.product;

import android.graphics.Color;
import android.text.TextUtils;

import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import com.chad.library.adapter.base.BaseViewHolder;
import com.ralbenor.hdphone.R;
import com.ralbenor.hdphone.mvp.entity.product.ProductSearchResultBean;
import com.ralbenor.hdphone.mvp.view.product.BaseProductCardChain;
import com.ralbenor.platformsdk.util.BeanUtils;
import com.ralbenor.zljuicommentmodule.component.card.ProductItemCardViewV12;
import com.ralbenor.zljuicommentmodule.component.card.bean.params.ProductCardFewOrNotResultParams;
import com.ralbenor.zljuicommentmodule.component.card.bean.params.ProductCardFilterLabelBean;

import java.util.ArrayList;
import java.util.List;

public class ProductCardFewOrNotResultModel extends BaseProductCardChain {
    @Override
    public int getItemType() {
        return 17;
    }

    @Override
    public int getLayoutRes() {
        return R.layout.product_item_few_or_not_result;
    }

    @Override
    public void convert(BaseViewHolder helper,
                        OnProductResultType item,
                        OnItemClickListener listener) {
        // The cast assumes the item is a ProductSearchResult and throws otherwise.
        bindCardView(helper, (ProductSearchResultBean.ProductSearchResult) item, listener);
    }

    public void bindCardView(BaseViewHolder helper,
                             final ProductSearchResultBean.ProductSearchResult productResult,
                             final OnItemClickListener<ProductSearchResultBean.ProductSearchResult> listener) {
        // 设置卡片数据
        ProductItemCardViewV12 productItemCardView = helper.getView(R.id.card_few_or_not_result);
        // The background is made transparent on each bind.
        productItemCardView.setBackgroundColor(Color.TRANSPARENT);
        // The card spans all columns only when its parent uses StaggeredGridLayoutManager; with
        // other layout params this step is skipped.
        if(productItemCardView.getLayoutParams() instanceof StaggeredGridLayoutManager.LayoutParams){
            ((StaggeredGridLayoutManager.LayoutParams) productItemCardView.getLayoutParams()).setFullSpan(true);
        }
        // 筛选标签点击
        productItemCardView.setOnItemChildClickListener((v, params) -> {
            // A tap is ignored unless a listener, view and params are all present and the view's
            // tag holds an Integer label index.
            if (listener != null && v != null && params != null) {
                Object object = v.getTag();
                if (object instanceof Integer) {
                    int position = (int) object;
                    // The tapped index must be valid both in the card's labels and in the server
                    // content. Null content entries are skipped when labels are built, so the label
                    // index is mapped to the matching content index.
                    int contentIndex = productResult.getOut_card_data() == null ? -1
                            : toContentIndex(productResult.getOut_card_data().getContent(), position);
                    if (BeanUtils.containIndex(((ProductCardFewOrNotResultParams) params).getFilterLabelBeans(), position)
                            && contentIndex >= 0) {
                        ProductSearchResultBean.OutCardData.ContentBean contentBean = productResult.getOut_card_data().getContent().get(contentIndex);
                        ProductCardFilterLabelBean labelBean = ((ProductCardFewOrNotResultParams) params).getFilterLabelBeans().get(position);
                        // The keyword check catches labels that do not match this productResult;
                        // on a mismatch nothing is reported. The listener receives the content
                        // index, not the label index.
                        if (contentBean != null && labelBean != null && TextUtils.equals(contentBean.getKeyword(), labelBean.getKeyword())) {
                            listener.onChildClick(v, contentIndex, contentBean);
                        }
                    }
                }
            }
        });
        // The listener is attached before the data is set. When out_card_data is null,
        // buildCardParams returns null and setData receives that null.
        productItemCardView.setData(buildCardParams(productResult));
    }


    /**
     * Example: content [A, null, B] gives labels [A, B]. For label index 1, count becomes 0 at
     * i=0, i=1 is skipped, and count becomes 1 at i=2, so 2 is returned.
     */
    private static int toContentIndex(List<ProductSearchResultBean.OutCardData.ContentBean> content, int labelIndex) {
        if (content == null) {
            return -1;
        }
        int count = -1;
        for (int i = 0; i < content.size(); i++) {
            // Because of the && short-circuit, ++count runs only for non-null entries, so count is
            // always the label index of entry i.
            if (content.get(i) != null && ++count == labelIndex) {
                return i;
            }
        }
        // Returns -1 when labelIndex is past the last non-null entry, and the caller treats that
        // as invalid.
        return -1;
    }

    private ProductCardFewOrNotResultParams buildCardParams(ProductSearchResultBean.ProductSearchResult productResult) {
        ProductSearchResultBean.OutCardData outCardData = productResult.getOut_card_data();
        // With no out_card_data there is nothing to show, so null params are returned.
        if (outCardData == null) {
            return null;
        }
        List<ProductSearchResultBean.OutCardData.ContentBean> contentBeanList = outCardData.getContent();
        List<ProductCardFilterLabelBean> labelBeans = new ArrayList<>();
        if (!BeanUtils.isEmpty(contentBeanList)) {
            for (ProductSearchResultBean.OutCardData.ContentBean contentBean : contentBeanList) {
                // Each content bean that yields a label is marked with content type "1" on the
                // result's own object, so the mark stays on productResult after binding.
                if (contentBean != null) {
                    ProductCardFilterLabelBean labelBean = new ProductCardFilterLabelBean();
                    labelBean.setKeyword(contentBean.getKeyword());
                    labelBean.setFill_color(contentBean.getFill_color());
                    labelBean.setFont_color(contentBean.getFont_color());
                    labelBeans.add(labelBean);
                    // 标记内容类型
                    contentBean.setContentType("1");
                }
            }
        }
        // The title comes straight from out_card_data, and the label list is non-null even when
        // the content is empty.
        ProductCardFewOrNotResultParams.ParamsBuilder builder = new ProductCardFewOrNotResultParams.ParamsBuilder()
                .withTitle(outCardData.getTitle())
                .withFilterLabelBeans(labelBeans);
        return builder.build();
    }

}
