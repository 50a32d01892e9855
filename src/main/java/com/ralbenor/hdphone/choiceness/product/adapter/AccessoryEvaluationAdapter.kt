/*
 * Binds user evaluations into fixed-size cards using three layouts: text (type 3), image (type 1)
 * and video (type 2). The card width and height come from the screen width, and the square picture
 * area is the card height minus 16dp. These three sizes are computed lazily once per adapter and
 * then reused for every bind. Each convert sets the card size, avatar, name and content, then
 * loads the type-specific picture with 2dp rounded corners.
 */
package com.ralbenor.hdphone.choiceness.product.adapter

import android.view.ViewGroup
import android.widget.ImageView

import com.blankj.utilcode.util.ScreenUtils
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.ralbenor.hdphone.R
import com.ralbenor.hdphone.choiceness.product.entity.Evaluate
import com.ralbenor.platformsdk.logic.core.image.ImageLoaderV4
import com.ralbenor.platformsdk.util.Dimen2Utils

import jp.wasabeef.glide.transformations.RoundedCornersTransformation

class AccessoryEvaluationAdapter(data: ArrayList<Evaluate>?) :
    BaseMultiItemQuickAdapter<Evaluate, BaseViewHolder>(data) {

    init {
        // An Evaluate's itemType must be one of these three values so it maps to a registered
        // layout.
        addItemType(3, R.layout.item_word_accessory_evaluation)
        addItemType(1, R.layout.item_img_accessory_evaluation)
        addItemType(2, R.layout.item_video_accessory_evaluation)
    }

    override fun convert(helper: BaseViewHolder?, item: Evaluate?) {

        if (helper == null) return
        // The layout params are replaced on every bind, so whatever size the layout XML declares
        // is overridden by the computed card size.
        helper.itemView?.layoutParams = ViewGroup.MarginLayoutParams(itemWidth, itemHeight)

        val ivHead = helper.getView<ImageView>(R.id.ivHead)
        ivHead?.let {
            ImageLoaderV4.getInstance().displayImage(mContext, item?.avatar, ivHead)
        }
        // Null name or content is shown as an empty string.
        helper.setText(R.id.tvName, item?.user_name ?: "")
        helper.setText(R.id.tvContent, item?.content ?: "")
        when (helper.itemViewType) {
            1 -> {
                val ivImg = helper.getView<ImageView>(R.id.ivImg)
                ivImg?.let {
                    val params = it.layoutParams
                    // Both dimensions use imgContainerHeight, which makes the picture square and
                    // sized to fit inside the card height.
                    params.width = imgContainerHeight
                    params.height = imgContainerHeight

                    // Only the first source is shown. Nothing is loaded when source_list is null
                    // or empty.
                    val source = item?.source_list?.takeIf { list -> list.isNotEmpty() }?.get(0)
                    source?.let { src ->
                        ImageLoaderV4.getInstance().displayCropRoundImage(mContext, src.url, ivImg, 0, Dimen2Utils.dpToPx(mContext, 2f), RoundedCornersTransformation.CornerType.ALL)
                    }
                }
            }
            2 -> {
                val ivVImg = helper.getView<ImageView>(R.id.ivVImg)
                ivVImg?.let {
                    val params = it.layoutParams
                    params.width = imgContainerHeight
                    params.height = imgContainerHeight

                    // When cover_url is null, return@let leaves only this let block, and no cover
                    // is loaded.
                    val url = item?.cover_url ?: return@let
                    ImageLoaderV4.getInstance().displayCropRoundImage(mContext, url, ivVImg, 0, Dimen2Utils.dpToPx(mContext, 2f), RoundedCornersTransformation.CornerType.ALL)
                }
            }
            else -> {

            }
        }
    }
    /**
     * 创建Item的宽度
     */
    private val itemWidth by lazy {
        // Integer arithmetic truncates the result. For example, a 1080px screen gives 1080*210/375
        // = 604.
        val screenWidth = ScreenUtils.getScreenWidth()
        screenWidth * 210 / 375
    }
    /**
     * 创建Item的高度
     */
    private val itemHeight by lazy {
        val width = itemWidth
        // Keeps the 210:101 aspect ratio. For example, a width of 604 gives 604*101/210 = 290.
        width * 101 / 210
    }

    private val imgContainerHeight by lazy {
        // First read inside convert, when mContext is available. For example, a height of 290 at a
        // density of 3 (16dp = 48px) gives 242.
        itemHeight - Dimen2Utils.dpToPx(mContext, 16f)
    }
}
