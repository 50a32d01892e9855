/*
 * Fills a vertical list of product presentation items from the detail bean, creating the adapter
 * once per RecyclerView and only swapping its data on later binds. setCallBack must run before the
 * first bind for the listener to reach the adapter, because the listener is handed over only when
 * the adapter is created.
 */
package com.ralbenor.hdphone.mvp.view.product.holder;

import android.content.Context;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseViewHolder;
import com.lanmetra.module_repair.R;
import com.ralbenor.hdphone.bean.jsonbean.CommodityDetailBean;
import com.ralbenor.hdphone.holder.BaseHolder;
import com.ralbenor.hdphone.mvp.view.product.adapter.ProductDetailProductPresentationAdapter;
import com.ralbenor.platformsdk.logic.core.listener.IAdapterCallBackListener;
import com.ralbenor.platformsdk.util.Logger2;

public class ProductDetailProductPresentationHolder extends BaseHolder<CommodityDetailBean> {

    private static final String TAG = "ProductDetailProductPre";

    private IAdapterCallBackListener mCallBack;

    @Override
    public <B extends BaseViewHolder> void bindHolder(Context context, B holder, CommodityDetailBean bean) {
        super.bindHolder(context, holder, bean);
        // A missing context, holder, bean or data logs a message and stops after the base bind, so
        // the list keeps whatever it showed before.
        if (context == null || holder == null || bean == null || bean.getData() == null) {
            Logger2.d(TAG, "holder or item is null");
            return;
        }
        setData(context, holder, bean.getData());
    }

    private void setData(Context context, BaseViewHolder holder, CommodityDetailBean.DataBean data) {
        RecyclerView rvContent = holder.getView(R.id.rv_content);
        ProductDetailProductPresentationAdapter adapter = (ProductDetailProductPresentationAdapter) rvContent.getAdapter();
        // An existing adapter keeps the layout manager and scroll setup from the first bind.
        // Nested scrolling is turned off so the outer list handles the scroll.
        if (adapter == null) {
            adapter = new ProductDetailProductPresentationAdapter();
            adapter.callBackListener = mCallBack;
            rvContent.setAdapter(adapter);
            rvContent.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false));
            rvContent.setNestedScrollingEnabled(false);
        }
        adapter.setNewData(data.getProduct_presentation());
    }

    public void setCallBack(IAdapterCallBackListener callBack) {
        mCallBack = callBack;
    }
}
