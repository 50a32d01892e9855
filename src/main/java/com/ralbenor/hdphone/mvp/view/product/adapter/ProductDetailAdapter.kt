/*
 * Multi-item adapter for product detail rows that takes each row's view type from the bean at that
 * position and renders rows through the banner provider it registers.
 */
package com.ralbenor.hdphone.mvp.view.product.adapter

import com.chad.library.adapter.base.BaseViewHolder
import com.ralbenor.hdphone.mvp.entity.product.ProductDetailUnifyBean
import com.ralbenor.hdphone.mvp.view.product.adapter.provider.ProductDetailBannerProvider
import com.ralbenor.platformsdk.util.BeanUtils

class ProductDetailAdapter : CustomMultiItemQuickAdapter<ProductDetailUnifyBean, BaseViewHolder>(null) {
    override fun getItemType(position: Int): Int {
        // A position outside the data, or an entry that is not a ProductDetailUnifyBean, yields
        // the default item type instead of throwing.
        return if (BeanUtils.containIndex(mData, position)) {
            val data = mData
            (data?.get(position) as? ProductDetailUnifyBean)?.getItemType() ?: defaultItemType()
        } else {
            defaultItemType()
        }
    }

    override fun registerItemProviders() {
        providerDelegate.registerItemProvider(ProductDetailBannerProvider())
    }

    override fun setNewData(data: List<Any?>?) {
        super.setNewData(data)
    }
}
