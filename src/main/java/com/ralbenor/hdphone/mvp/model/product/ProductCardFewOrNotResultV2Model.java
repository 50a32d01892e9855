/*
 * Binds a full-width product card that shows a title and a row of filter labels taken from a
 * product's lessOutCardData, and turns label taps into child clicks on the supplied listener.
 * convert casts the row data and hands it to bindProductCard, which sets the background, registers
 * the click handler and then gives the view the params from buildFilterParams. The labels are
 * built from the non-null content entries in list order. The click handler relies on that same
 * order, through contentAtLabelIndex, to find the content entry behind a tapped label.
 */
package com.ralbenor.hdphone.mvp.model.product;

import android.graphics.Color;
import android.text.TextUtils;
import android.view.View;

import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import com.chad.library.adapter.base.BaseViewHolder;
import com.ralbenor.hdphone.R;
import com.ralbenor.hdphone.mvp.entity.product.ProductListResBean;
import com.ralbenor.hdphone.mvp.view.product.BaseProductCardChain;
import com.ralbenor.platformsdk.util.BeanUtils;
import com.ralbenor.platformsdk.util.ColorTools;
import com.ralbenor.zljuicommentmodule.component.card.ProductItemCardViewV12;
import com.ralbenor.zljuicommentmodule.component.card.bean.params.ProductCardFewOrNotResultParams;
import com.ralbenor.zljuicommentmodule.component.card.bean.params.ProductCardFilterLabelBean;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import java.util.ArrayList;
import java.util.List;

public class ProductCardFewOrNotResultV2Model extends BaseProductCardChain {
    public static ChangeQuickRedirect changeQuickRedirect;

    @Override
    public int getLayoutRes() {
        return R.layout.product_item_few_or_not_result;
    }

    @Override
    public int getItemType() {
        return 202;
    }

    @Override
    public void convert(BaseViewHolder helper, OnProductResultType data, OnItemClickListener listener) {
        // When PatchProxy reports the call as supported, the body is skipped (or its result is
        // returned instead); most methods here open with this check.
        if (PatchProxy.proxy(new Object[]{helper, data, listener}, this, changeQuickRedirect, false, 7248, new Class[]{BaseViewHolder.class, OnProductResultType.class, OnItemClickListener.class}, Void.TYPE).isSupported) {
            return;
        }
        // The cast assumes rows of this item type carry a ProductBean; any other data type would
        // throw ClassCastException here.
        ProductListResBean.ProductListModuleBean.ProductBean productBean = (ProductListResBean.ProductListModuleBean.ProductBean) data;
        bindProductCard(helper, productBean, listener);
    }

    public void bindProductCard(BaseViewHolder helper, ProductListResBean.ProductListModuleBean.ProductBean productBean, OnItemClickListener<ProductListResBean.ProductListModuleBean.ProductBean> listener) {
        if (PatchProxy.proxy(new Object[]{helper, productBean, listener}, this, changeQuickRedirect, false, 7246, new Class[]{BaseViewHolder.class, ProductListResBean.ProductListModuleBean.ProductBean.class, OnItemClickListener.class}, Void.TYPE).isSupported) {
            return;
        }
        ProductItemCardViewV12 view = helper.getView(R.id.card_few_or_not_result);
        // A missing lessOutCardData or empty bgColor falls back to transparent, so a reused view
        // does not keep the previous row's background.
        if (productBean.getLessOutCardData() != null && !BeanUtils.isEmpty(productBean.getLessOutCardData().getBgColor())) {
            view.setBackgroundColor(ColorTools.parseColor(productBean.getLessOutCardData().getBgColor()));
        } else {
            view.setBackgroundColor(Color.TRANSPARENT);
        }

        // The card stretches across all columns only under a staggered grid; other layout params
        // are left as they are.
        if (view.getLayoutParams() instanceof StaggeredGridLayoutManager.LayoutParams) {
            ((StaggeredGridLayoutManager.LayoutParams) view.getLayoutParams()).setFullSpan(true);
        }
        // Forwards a tap only when the tag is an in-range label index and the matching content
        // entry has the same keyword as the label. It passes that content entry, not the label, to
        // the listener.
        view.setOnItemChildClickListener((v, params) -> {
            if (PatchProxy.proxy(new Object[]{listener, productBean, v, params}, null, changeQuickRedirect, true, 7249, new Class[]{OnItemClickListener.class, ProductListResBean.ProductListModuleBean.ProductBean.class, View.class, ProductCardFewOrNotResultParams.class}, Void.TYPE).isSupported) {
                return;
            }
            if (listener == null || (v == null) || (params == null)) {
                return;
            }

            Object tag = v.getTag();
            if (!(tag instanceof Integer)) {
                return;
            }

            // The view's Integer tag is the label's position in the params' label list, and it is
            // bounds-checked against that list before use.
            int position = (int) tag;
            if (!BeanUtils.containIndex(((ProductCardFewOrNotResultParams) params).getFilterLabelBeans(), position)) {
                return;
            }

            // The label list skips null content entries, so the label index is mapped to the
            // matching non-null content entry. The keyword match below rejects any mismatch.
            if (productBean.getLessOutCardData() == null) {
                return;
            }
            ProductListResBean.ProductListModuleBean.ProductBean.OutCardDataBean.ContentBean label
                    = contentAtLabelIndex(productBean.getLessOutCardData().getContent(), position);
            ProductCardFilterLabelBean cancelBean = ((ProductCardFewOrNotResultParams) params).getFilterLabelBeans().get(position);
            if ((label == null) || (cancelBean == null)) {
                return;
            }

            // TextUtils.equals treats two null keywords as equal, so a label and content entry
            // that both lack a keyword still pass.
            if (!TextUtils.equals(label.getKeyword(), cancelBean.getKeyword())) {
                return;
            }
            // position is the label index, which is smaller than the content index whenever null
            // entries come before it.
            listener.onChildClick(v, position, label);
        });
        // Params are set after the listener. buildFilterParams gives null when there is no
        // lessOutCardData, and that null is passed to the view as is.
        view.setData(buildFilterParams(productBean));
    }

    /**
     * Counts only non-null entries while walking the list, so with contents [A, null, B] a
     * labelIndex of 1 returns B. A null list or an index past the last non-null entry gives null.
     */
    private static ProductListResBean.ProductListModuleBean.ProductBean.OutCardDataBean.ContentBean contentAtLabelIndex(
            List<ProductListResBean.ProductListModuleBean.ProductBean.OutCardDataBean.ContentBean> contents, int labelIndex) {
        if (contents == null) {
            return null;
        }
        int index = 0;
        for (ProductListResBean.ProductListModuleBean.ProductBean.OutCardDataBean.ContentBean content : contents) {
            if (content == null) {
                continue;
            }
            if (index == labelIndex) {
                return content;
            }
            index++;
        }
        return null;
    }

    /**
     * Builds one label per non-null content entry, copying keyword, fill colour and font colour in
     * list order, and returns them with the card title. With null or empty content the label list
     * is empty but the title is still set. It also writes contentType on each of those entries, so
     * the ProductBean passed in is changed by this call.
     */
    private ProductCardFewOrNotResultParams buildFilterParams(ProductListResBean.ProductListModuleBean.ProductBean productBean) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{productBean}, this, changeQuickRedirect, false, 7247, new Class[]{ProductListResBean.ProductListModuleBean.ProductBean.class}, ProductCardFewOrNotResultParams.class);
        if (proxyResult.isSupported) {
            return (ProductCardFewOrNotResultParams) proxyResult.result;
        }
        ProductListResBean.ProductListModuleBean.ProductBean.OutCardDataBean outCardData = productBean.getLessOutCardData();
        if (outCardData == null) {
            return null;
        }
        List<ProductListResBean.ProductListModuleBean.ProductBean.OutCardDataBean.ContentBean> contentBeans = outCardData.getContent();

        List<ProductCardFilterLabelBean> filterLabelBeans = new ArrayList<>();

        if (!BeanUtils.isEmpty(contentBeans)) {
            for (ProductListResBean.ProductListModuleBean.ProductBean.OutCardDataBean.ContentBean contentBean : contentBeans) {
                if (contentBean == null) {
                    continue;
                }
                ProductCardFilterLabelBean filterLabelBean = new ProductCardFilterLabelBean();
                filterLabelBean.setKeyword(contentBean.getKeyword());
                filterLabelBean.setFill_color(contentBean.getFillColor());
                filterLabelBean.setFont_color(contentBean.getFontColor());
                filterLabelBeans.add(filterLabelBean);

                //前端固定回传 contentType 为 1
                contentBean.setContentType("1");
            }
        }
        return new ProductCardFewOrNotResultParams.ParamsBuilder()
                .withTitle(outCardData.getTitle())
                .withFilterLabelBeans(filterLabelBeans)
                .build();
    }
}
