/*
 * Binds the banner card of the accessory detail list. When the item is an AccessoryDetailBodyBean
 * and the AccessoryBannerView has no banners yet, it sizes the view to a square as wide as the
 * screen and hands it the body's banner beans.
 */
package com.ralbenor.hdphone.choiceness.product.adapter.model

import android.view.View
import android.view.ViewGroup
import com.blankj.utilcode.util.ScreenUtils
import com.chad.library.adapter.base.BaseViewHolder
import com.ralbenor.hdphone.R
import com.ralbenor.hdphone.choiceness.home.framework.BaseCardModelChain
import com.ralbenor.hdphone.choiceness.product.entity.AccessoryDetailBodyBean
import com.ralbenor.hdphone.choiceness.product.widget.accessorydetail.AccessoryBannerView
import com.ralbenor.platformsdk.logic.core.listener.IAdapterCallBackListener

/**
 * 精选配件详情页Banner轮播
 *
 */
class ChoicenessDetailBannerModel : BaseCardModelChain<BaseCardModelChain.OnCardResultType>() {
    override fun bindCard(helper: BaseViewHolder, item: OnCardResultType, listener: IAdapterCallBackListener<Any?>?) {
        // Any other card result is ignored, and the view keeps whatever it showed before.
        if (item !is AccessoryDetailBodyBean) return
        val bannerBeans = item.bannerBeans
        val bannerView = helper.getView<AccessoryBannerView>(R.id.banner)
        val banners = bannerView?.banners
        // Only bind once, while the banner has no data yet
        if (banners.isNullOrEmpty() && bannerView != null) {
            // The view is hidden only when bannerBeans is null, so an empty but non-null list
            // still shows it.
            bannerView.visibility = if (bannerBeans != null) View.VISIBLE else View.GONE
            bannerBeans?.let {
                val screenWidth = ScreenUtils.getScreenWidth()
                // Width and height both take the screen width. For example, a 1080 px wide screen
                // gives a 1080 × 1080 banner.
                bannerView.layoutParams = ViewGroup.LayoutParams(screenWidth, screenWidth)
                bannerView.setBannerData(it)
            }
        }
    }

    override fun getLayoutRes(): Int = R.layout.item_product_accessory_banner

    override fun getItemType(): Int = 5

}
