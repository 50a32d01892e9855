/*
 * Shows the product's detail content as a vertical list nested inside one row of the page, reusing
 * the inner adapter across binds and replacing only its items each time handleData runs.
 */
package com.ralbenor.hdphone.mvp.view.product.holder

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter.base.BaseViewHolder
import com.lanmetra.module_repair.R
import com.ralbenor.hdphone.mvp.entity.product.ProductDetailUnifyBean
import com.ralbenor.hdphone.mvp.view.product.adapter.ProductDetailProductPresentationAdapter
import com.ralbenor.hdphone.mvp.view.product.helper.ProductDetailUnifyCoreHelper
import com.ralbenor.platformsdk.logic.core.holder.BaseHolder

class ProductDetailUnifyProductPresentationHolder :
    BaseHolder<ProductDetailUnifyBean.DataBean, BaseViewHolder>() {
    companion object {
        private const val TAG = "ProductDetailUnifyProductPresentationHolder"
    }
    override fun handleData() {
        super.handleData()
        var recyclerView: RecyclerView = mHolder.getView(R.id.rv_content)
        var adapter = recyclerView.adapter as ProductDetailProductPresentationAdapter?
        if (adapter == null) {
            adapter = ProductDetailProductPresentationAdapter().apply {
                callBackListener = mCallBack
            }
            recyclerView.adapter = adapter
            recyclerView.layoutManager = LinearLayoutManager(mContext, RecyclerView.VERTICAL, false)
            // Turning nested scrolling off lets the outer list drive all scrolling while this list
            // lays out in full.
            recyclerView.isNestedScrollingEnabled = false
        }
        // Items come from mData.detail through the core helper and replace whatever the previous
        // bean showed.
        adapter.setNewData(ProductDetailUnifyCoreHelper.buildPresentationList(mData.detail))
    }

    override fun handleEvent() {
        super.handleEvent()
    }
}
