/*
 * Binds a list of image URL strings, loading each one into its item's root view with all corners
 * rounded.
 */
package com.ralbenor.hdphone.choiceness.home.view.adapter

import android.widget.ImageView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.ralbenor.hdphone.R
import com.ralbenor.platformsdk.logic.core.image.ImageLoaderV4
import com.ralbenor.platformsdk.util.Dimen2Utils
import jp.wasabeef.glide.transformations.RoundedCornersTransformation

class ChoicenessHomeRecommendCardDContentFilpperAdapter : BaseQuickAdapter<String, BaseViewHolder>(R.layout.choiceness_recycle_item_recommend_card12_content_filpper) {
    override fun convert(helper: BaseViewHolder?, item: String?) {
        // The root view is cast to ImageView, so the item layout's root must be one; a null URL
        // skips loading and leaves the view as it was.
        item?.let { ImageLoaderV4.getInstance().displayCropRoundImage(mContext, item, helper?.itemView as ImageView? , 0, Dimen2Utils.dpToPx(mContext, 6f), RoundedCornersTransformation.CornerType.ALL)}
    }
}
