/*
 * Binds one detail-page card that shows a single image across the full screen width. It fixes the
 * ImageView's size from the bean's width-to-height proportion before the image is loaded from its
 * URL.
 */
package com.ralbenor.hdphone.choiceness.product.adapter.model

import android.widget.ImageView
import com.blankj.utilcode.util.ScreenUtils
import com.chad.library.adapter.base.BaseViewHolder
import com.ralbenor.hdphone.R
import com.ralbenor.hdphone.choiceness.home.framework.BaseCardModelChain
import com.ralbenor.hdphone.choiceness.home.framework.BaseCardModelChain.OnCardResultType
import com.ralbenor.hdphone.choiceness.product.entity.AccessoryDetailBodyBean
import com.ralbenor.platformsdk.logic.core.image.ZljImageLoader
import com.ralbenor.platformsdk.logic.core.listener.IAdapterCallBackListener
import com.ralbenor.platformsdk.util.ImageUtils
import com.ralbenor.platformsdk.util.StringUtils

class ChoicenessDetailOfficialTestingModel :
    BaseCardModelChain<OnCardResultType>() {
    override fun getLayoutRes(): Int {
        return R.layout.accessory_recycle_item_official_testing
    }

    override fun getItemType(): Int {
        return 8
    }

    override fun bindCard(
        helper: BaseViewHolder,
        item: OnCardResultType,
        listener: IAdapterCallBackListener<Any?>?
    ) {
        // Any other card result type leaves the view untouched.
        if (item !is AccessoryDetailBodyBean) return
        val gfyjImg = item.gfyjImg
        val ivPic = helper.getView<ImageView>(R.id.iv_pic)
        // Proportion is width divided by height, and 0.769f is the fallback handed to the parser.
        // For example, a 1080 px screen gives a height of 1080 / 0.769 ≈ 1404.4, which is
        // truncated to 1404.
        val proportion = StringUtils.parseFloat(gfyjImg?.proportion, 0.769f)
        val width = ScreenUtils.getScreenWidth()
        ImageUtils.setViewSize(
            ivPic,
            width,
            (width / proportion).toInt()
        )
        ZljImageLoader.createImageFrom(context)
            .fromUrl(gfyjImg?.img)
            .into(ivPic).start()
    }
}
