/*
 * Binds the list footer row that shows a progress indicator and a status message for the
 * ProductBean list. bindData passes the row to setFullSpan2. bindFooterStatus then reads
 * footerStatus from the item's other params, chooses the message and whether the progress bar
 * shows, and registers tv_loading as a child click target.
 */
package com.ralbenor.hdphone.mvp.model.product;

import com.chad.library.adapter.base.BaseViewHolder;
import com.ralbenor.hdphone.R;
import com.ralbenor.hdphone.mvp.entity.product.ProductListResBean;
import com.ralbenor.hdphone.mvp.view.product.BaseProductCardChain;
import com.ralbenor.hdphone.mvp.view.product.helper.ProductSearchResultCoreHelper;

public class ProductCardLoadMoreModel extends BaseProductCardChain {
    @Override
    public int getItemType() {
        return 1001;
    }

    @Override
    public int getLayoutRes() {
        return R.layout.item_product_search_result_load_more;
    }

    @Override
    public void convert(BaseViewHolder holder, OnProductResultType item, OnItemClickListener onItemClickListener) {
        ProductListResBean.ProductListModuleBean.ProductBean productBean = (ProductListResBean.ProductListModuleBean.ProductBean) item;
        bindData(holder, productBean, (OnItemClickListener<ProductListResBean.ProductListModuleBean.ProductBean>) onItemClickListener);
    }

    public void bindData(BaseViewHolder holder, ProductListResBean.ProductListModuleBean.ProductBean item, final OnItemClickListener<ProductListResBean.ProductListModuleBean.ProductBean> onItemClickListener) {
        ProductSearchResultCoreHelper.setFullSpan2(holder.itemView);
        bindFooterStatus(holder, item);
    }

    /**
     * 绑定Footer  状态
     *
     * @param holder BaseViewHolder
     */
    private void bindFooterStatus(BaseViewHolder holder, ProductListResBean.ProductListModuleBean.ProductBean item) {
        // When there are no other params, nothing is changed and no click target is added.
        ProductListResBean.ProductListModuleBean.ProductBean.OtherParamsBean otherParams = item.getOtherParams();
        if (otherParams == null) {
            return;
        }
        int footerStatus = otherParams.getFooterStatus();
        // In this adapter library setGone(id, true) makes the view visible and false hides it.
        // Status 1 therefore shows the spinner with "Loading...", while 2 ("No more data~") and 3
        // ("Network error, tap to retry~") hide it and show only the text.
        if (footerStatus == 1) {
            holder.setGone(R.id.pb_loading, true)
                    .setGone(R.id.tv_loading, true)
                    .setText(R.id.tv_loading, "正在加载...");
        } else if (footerStatus == 2) {
            holder.setGone(R.id.pb_loading, false)
                    .setGone(R.id.tv_loading, true)
                    .setText(R.id.tv_loading, "没有更多数据~");
        } else if (footerStatus == 3) {
            holder.setGone(R.id.pb_loading, false)
                    .setGone(R.id.tv_loading, true)
                    .setText(R.id.tv_loading, "网络异常,点击重试~");
        }
        // This is reached for any status value. Values other than 1 to 3 leave both views as they
        // were last bound. A tap on tv_loading goes to the adapter's item child click listener.
        holder.addOnClickListener(R.id.tv_loading);
    }
}
