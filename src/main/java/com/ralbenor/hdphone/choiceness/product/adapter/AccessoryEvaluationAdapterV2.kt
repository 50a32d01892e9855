/*
 * Binds user evaluations into text (type 3), image (type 1) and video (type 2) cards. Unlike the
 * fixed-size adapter, it keeps the card and image sizes from the layouts. Each bind gives the card
 * a white rounded background with a light grey stroke and loads pictures with 4dp rounded corners.
 * Every use of helper is null-safe, so a null helper binds nothing.
 */
package com.ralbenor.hdphone.choiceness.product.adapter

import android.graphics.Color
import android.widget.ImageView

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.ralbenor.hdphone.R
import com.ralbenor.hdphone.choiceness.product.entity.Evaluate
import com.ralbenor.platformsdk.logic.core.image.ImageLoaderV4
import com.ralbenor.platformsdk.util.Dimen2Utils
import com.ralbenor.platformsdk.util.DrawableTools

import jp.wasabeef.glide.transformations.RoundedCornersTransformation

class AccessoryEvaluationAdapterV2(data: ArrayList<Evaluate>) :
    BaseMultiItemQuickAdapter<Evaluate, BaseViewHolder>(data) {

    init {
        addItemType(3, R.layout.item_word_accessory_evaluation_v2)
        addItemType(1, R.layout.item_img_accessory_evaluation_v2)
        addItemType(2, R.layout.item_video_accessory_evaluation_v2)
    }

    override fun convert(helper: BaseViewHolder?, item: Evaluate?) {

        // A new drawable is created on each bind, with corner value 4F and stroke width 0.5F
        // passed as given.
        helper?.itemView?.background = DrawableTools.createSolidStrokedCornerDrawable(
            mContext, Color.WHITE, 4F,
            Color.parseColor("#E9E9E9"), 0.5F
        )
        val ivHead = helper?.getView<ImageView>(R.id.ivHead)
        ivHead?.let {
            ImageLoaderV4.getInstance().displayImage(mContext, item?.avatar, ivHead)
        }
        // Null name or content is shown as an empty string.
        helper?.setText(R.id.tvName, item?.user_name ?: "")
        helper?.setText(R.id.tvContent, item?.content ?: "")
        // A null helper makes the subject null, which falls through to the empty else branch.
        // Inside branches 1 and 2, smart casting lets helper be used without ?.
        when (helper?.itemViewType) {
            1 -> {
                val ivImg = helper.getView<ImageView>(R.id.ivImg)
                ivImg?.let {
                    val source =
                        item?.source_list?.takeIf { list -> list.isNotEmpty() }?.get(0)
                    source?.let { src ->
                        ImageLoaderV4.getInstance().displayCropRoundImage(
                            mContext,
                            src.url,
                            ivImg,
                            0,
                            Dimen2Utils.dpToPx(mContext, 4f),
                            RoundedCornersTransformation.CornerType.ALL
                        )
                    }
                }
            }
            2 -> {
                val ivVImg = helper.getView<ImageView>(R.id.ivVImg)
                ivVImg?.let {

                    // When cover_url is null, return@let leaves only this let block, and the image
                    // view is left untouched.
                    val url = item?.cover_url ?: return@let
                    ImageLoaderV4.getInstance().displayCropRoundImage(
                        mContext,
                        url,
                        ivVImg,
                        0,
                        Dimen2Utils.dpToPx(mContext, 4f),
                        RoundedCornersTransformation.CornerType.ALL
                    )
                }
            }
            else -> {

            }
        }
    }
}
