/*
 * Supplies the ondoor banner's item views. For each position, the model's img_url is loaded into
 * its ImageView with a radius of 4, using the home adapter's context.
 */
package com.ralbenor.module_recycle.adapter

import android.widget.ImageView
import com.chad.library.adapter.base.BaseViewHolder
import com.ralbenor.platformsdk.components.module_recycle.OndoorBannerItem
import com.ralbenor.platformsdk.library.zljbanner.BGABanner
import com.ralbenor.platformsdk.logic.core.image.ZljImageLoader
import com.ralbenor.platformsdk.util.Logger2

/**
 * 功能描述: 广告位
 */
class OndoorBannerLoader(private val banner: BGABanner,
                         private val adapter: RecycleHomeAdapterV3,
                         private val it: BaseViewHolder) : BGABanner.Adapter<ImageView, OndoorBannerItem> {
    override fun fillBannerItem(banner: BGABanner?, view: ImageView?, model: OndoorBannerItem?, position: Int) {
        // The model is logged under the home adapter's tag before loading, and a null model passes
        // a null url to the loader.
        Logger2.log(RecycleHomeAdapterV3.TAG, "ondoor fillBannerItem :$model")
        ZljImageLoader.createImageFrom(adapter.context)
            .fromUrl(model?.img_url)
            .into(view)
            .radius(4)
            .start()
    }
}
