/*
 * Fills the recommended-products section of the product detail page with a three-column grid. The
 * typed bindHolder checks its inputs, unwraps the CommodityDetailBean to its data and passes it to
 * setData. On the first bind, setData builds and configures the grid's
 * ProductDetailRecommendAdapter, and on every later bind it only swaps in the new list.
 * setCallBack must be called before the first bind, because mCallBack is handed to the adapter
 * only when the adapter is created.
 */
package com.ralbenor.hdphone.mvp.view.product.holder;

import android.content.Context;
import android.graphics.Color;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseViewHolder;
import com.ralbenor.hdphone.R;
import com.ralbenor.hdphone.bean.jsonbean.CommodityDetailBean;
import com.ralbenor.hdphone.holder.BaseHolder;
import com.ralbenor.hdphone.mvp.view.product.adapter.ProductDetailRecommendAdapter;
import com.ralbenor.hdphone.utils.DimenUtil;
import com.ralbenor.module_lease.widget.DefaultItemDecoration;
import com.ralbenor.platformsdk.logic.core.listener.IAdapterCallBackListener;
import com.ralbenor.platformsdk.util.BeanUtils;
import com.ralbenor.platformsdk.util.Logger2;

/**
 * 描述： 商品详情 -- 推荐商品
 */
public class ProductDetailRecommendHolder extends BaseHolder {
    private static final String TAG = "ProductDetailQuestionHolder";
    private IAdapterCallBackListener mCallBack;
    public static final String CLICK_PRODUCT_ITEM = "click_product_item";

    private void setData(Context context, BaseViewHolder holder,
                         CommodityDetailBean.DataBean item) {
        // A recommend list that BeanUtils.isEmpty treats as empty returns here without touching
        // the grid, so items from an earlier bind stay visible.
        if (BeanUtils.isEmpty(item.getRecommend_product())) {
            return;
        }

        RecyclerView rvRecommend = holder.getView(R.id.rv_recommend);
        ProductDetailRecommendAdapter adapter = (ProductDetailRecommendAdapter) rvRecommend.getAdapter();
        // A null adapter means this RecyclerView has not been set up yet, so setup runs once per
        // view; running it on every bind would stack another item decoration each time.
        if (adapter == null) {
            adapter = new ProductDetailRecommendAdapter();
            adapter.setCallBackListener(mCallBack);
            rvRecommend.setAdapter(adapter);
            rvRecommend.setLayoutManager(new GridLayoutManager(context, 3));
            // With three columns, more than three items means a second row (for example, 5 items
            // give rows of 3 and 2), so the divider is only needed then; the check runs at first
            // setup only.
            if (item.getRecommend_product().size() > 3) {
                rvRecommend.addItemDecoration(new DefaultItemDecoration(Color.parseColor("#F2F2F2"),
                        0, DimenUtil.dp2px(context, 4f), -1));
            }
            rvRecommend.setNestedScrollingEnabled(false);
            rvRecommend.setHasFixedSize(true);
        }
        // setNewData replaces the whole list on each bind, so a reused view shows only the current
        // product's recommendations.
        adapter.setNewData(item.getRecommend_product());
    }

    private void setEvent(Context context,
                          BaseViewHolder holder,
                          CommodityDetailBean.DataBean item) {
    }

    /**
     * Casts the untyped item, so passing anything other than a CommodityDetailBean throws
     * ClassCastException.
     */
    @Override
    public void bindHolder(Context context, BaseViewHolder holder, Object item) {
        bindHolder(context, holder, (CommodityDetailBean) item);
    }

    public <B extends BaseViewHolder> void bindHolder(Context context, B holder, CommodityDetailBean item) {
        super.bindHolder(context, holder, item);
        // The superclass bind has already run above, even if this check then stops the bind.
        if (context == null || holder == null || item == null || item.getData() == null) {
            Logger2.d(TAG, "holder or item is null");
            return;
        }
        setData(context, holder, item.getData());
        setEvent(context, holder, item.getData());
    }

    public void setCallBack(IAdapterCallBackListener callBack) {
        this.mCallBack = callBack;
    }
}
