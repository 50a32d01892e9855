/*
 * Lays out home-page operation blocks with two item layouts: a picture card for type 1 and a
 * recycle-card parent for type 2. bindBlockItem fills content by businessType. For "1" it sets the
 * title, subtitle and a picture scaled to the view's height, and for "2" it hands recycleData to
 * HomeRecyclerCardViewV5 with HomeBlockType.V8_3_0. It then sizes every item from getItemWidth and
 * sets its start margin from its position. Errors are caught and logged instead of being thrown.
 */
package com.ralbenor.hdphone.mvp.view.home.adapter.blocks

import android.view.View
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.ralbenor.hdphone.R
import com.ralbenor.hdphone.mvp.entity.home.HomeBlockType
import com.ralbenor.hdphone.mvp.entity.home.TransformBean
import com.ralbenor.hdphone.mvp.view.home.views.HomeRecyclerCardViewV5
import com.ralbenor.platformsdk.logic.core.image.ImageLoaderV4
import com.ralbenor.platformsdk.util.ColorTools
import com.ralbenor.platformsdk.util.ScreenUtils
import com.orhanobut.logger.Logger
import com.zhihu.matisse.internal.utils.DpUtils

/**
 * Desc: 首页运营位
 */
class HomeBlockAdapterV5(data: MutableList<TransformBean.ResourceBean>?) : BaseMultiItemQuickAdapter<TransformBean.ResourceBean, BaseViewHolder>(data) {

    init {
        addItemType(1, R.layout.item_bolck_item_v5)
        addItemType(2, R.layout.layout_home_page_recycle_my_phone_v5_parent)
    }

    // Half of the screen width minus margins; narrower when more than two items scroll
    private fun getItemWidth(): Int {
        // Example: on a 1080px screen at density 3, 8dp is 24px, so the width is 1080 - 72 = 1008.
        // Two items give 504 each, and more than two give (1008 - 69) / 2 = 469 with integer
        // division.
        val width = ScreenUtils.getScreenWidth() - DpUtils.dp2px(mContext, 8f) * 3
        // data.size counts every item of both types, so a third item of any kind shrinks all
        // widths.
        return (if (data.size > 2) width - DpUtils.dp2px(mContext, 23f) else width) / 2
    }

    public override fun convert(
        holder: BaseViewHolder,
        o: TransformBean.ResourceBean
    ) {
        bindBlockItem(holder, o)
    }

    fun bindBlockItem(
        holder: BaseViewHolder,
        bean: TransformBean.ResourceBean
    ) {
        try {
            // Any other businessType binds no content but still gets the width and margin set
            // below.
            when (bean.businessType) {
                "1" -> {
                    holder.getView<TextView>(R.id.tv_title).text = bean.name
                    holder.getView<TextView>(R.id.tv_desc).text = bean.subTitle
                    holder.getView<TextView>(R.id.tv_desc)
                        .setTextColor(ColorTools.parseColorOrFallback(bean.subTitleColor, "#999999"))
                    val ivContent =
                        holder.getView<ImageView>(R.id.iv_content)
                    val layoutParams: RelativeLayout.LayoutParams =
                        ivContent.layoutParams as RelativeLayout.LayoutParams
                    // A 120px fixed height with proportion 1.25 yields a 150px-wide picture.
                    layoutParams.width = (layoutParams.height * bean.proportion.toDouble()).toInt()
                    ivContent.setLayoutParams(layoutParams)
                    ImageLoaderV4.getInstance()
                        .displayAllTypeImage(mContext, bean.contextPic, ivContent)
                }
                "2" -> {
                    holder.getView<HomeRecyclerCardViewV5>(R.id.recycleCard)
                        .bind(HomeBlockType.V8_3_0, bean.recycleData, bean)
                }
            }
            // The cast assumes cl_item carries RecyclerView.LayoutParams; if the cast fails, the
            // catch below handles it.
            val cl_item = holder.getView<View>(R.id.cl_item)
            val layoutParams = cl_item.layoutParams as RecyclerView.LayoutParams
            layoutParams.width = getItemWidth()
            // Position 0 gets the 8dp start margin. Other positions reset marginStart to 0, so a
            // holder recycled from position 0 does not keep that margin.
            if (holder.absoluteAdapterPosition == 0) {
                layoutParams.marginStart = DpUtils.dp2px(mContext, 8f)
            } else {
                layoutParams.marginStart = 0
            }
            cl_item.layoutParams = layoutParams
        } catch (e: Exception) {
            // businessType is logged so a failed cell can be traced; the view stays as far as
            // binding got.
            Logger.e("AtmosphereIconAdapter", "convert fail type is " + bean.businessType)
        }
    }
}
