/*
 * Binds card 12's cells, each a ChoicenessFlipper that cycles through the item's slide_pic
 * pictures, sized for three per row. The flipper takes a third of the screen width (less spacing)
 * as its height and a left margin that depends on its column. Its reused
 * ChoicenessHomeRecommendCardDContentFilpperAdapter is then refilled, and polling is started or
 * stopped. Clicks write the tapped picture into the item and report it with the raw holder
 * position. The host RecyclerView's tag is copied into the item's title at the end of each bind.
 */
package com.ralbenor.hdphone.choiceness.home.view.adapter

import androidx.recyclerview.widget.RecyclerView
import com.blankj.utilcode.util.ScreenUtils
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.ralbenor.hdphone.R
import com.ralbenor.hdphone.choiceness.home.entity.ChoicenessHomeRecommendBean
import com.ralbenor.platformsdk.logic.core.listener.IAdapterCallBackListener
import com.ralbenor.platformsdk.util.BeanUtils
import com.ralbenor.platformsdk.util.Dimen2Utils
import com.ralbenor.zljuicommentmodule.view.flipper.ChoicenessFlipper
import sylatec.com.playerlibrary.util.NiceUtil

class ChoicenessHomeRecommendCard12ContentAdapter : BaseQuickAdapter<ChoicenessHomeRecommendBean.PicModelItemBean, BaseViewHolder>(R.layout.choiceness_recycle_item_recommend_card12_content) {

    private var callBackListener: IAdapterCallBackListener<Any?>? = null

    fun setCallBackListener(callBackListener: IAdapterCallBackListener<Any?>?) {
        this.callBackListener = callBackListener
    }

    override fun convert(holder: BaseViewHolder, item: ChoicenessHomeRecommendBean.PicModelItemBean?) {
        item ?: return
        // Float division then truncation; 1080px at density 3 gives (1080 − 195) / 3 = 295.0, so
        // the height is 295.
        val itemWidth = (ScreenUtils.getScreenWidth() - Dimen2Utils.dpToPx(mContext, 65f)).toFloat() / 3
        val flipper = holder.getView<ChoicenessFlipper>(R.id.zlj_view_flipper)
        ((flipper.layoutParams as? RecyclerView.LayoutParams)?.apply {
            height = itemWidth.toInt()
            // Positions 0, 3, 6 and so on get no left margin and every other position gets 8.5dp,
            // which spaces the cells inside each group of three.
            if (holder.adapterPosition % 3 == 0) {
                this.leftMargin = 0
            } else {
                this.leftMargin = Dimen2Utils.dpToPx(mContext, 8.5f)
            }
        })?.let {
            // Assigning the params back makes the view lay out again with the new values.
            flipper.layoutParams = it
        }
        // The flipper adapter is reused across binds, so its click listener looks up the current
        // item from the holder position.
        val adapter: ChoicenessHomeRecommendCardDContentFilpperAdapter = when (val currentAdapter = flipper.adapter) {
            is ChoicenessHomeRecommendCardDContentFilpperAdapter -> currentAdapter
            else -> {
                val filpperAdapter = ChoicenessHomeRecommendCardDContentFilpperAdapter()
                flipper.apply {
                    this.adapter = filpperAdapter
                    // Nested scrolling is turned off for the inner list.
                    this.isNestedScrollingEnabled = false
                    // Polls every 2000 ms.
                    setAutoPollTime(2000L)
                    setScrollPrePixelTime(0.8f)
                }
                filpperAdapter.setOnItemClickListener { _, view, position ->
                    if (NiceUtil.isFastClick(view)) return@setOnItemClickListener
                    filpperAdapter.data.run {
                        if (BeanUtils.containIndex(this, position)) {
                            val str = this[position]
                            when (str) {
                                is String -> {
                                    // The item is resolved when the tap happens, and a null item
                                    // drops the click.
                                    val currentItem = this@ChoicenessHomeRecommendCard12ContentAdapter.getItem(holder.adapterPosition)
                                        ?: return@setOnItemClickListener
                                    currentItem.pic = str
                                    // Unlike card 11, the reported position is the holder's own,
                                    // with no page offset.
                                    callBackListener?.onCallBack(4, "card12_content_click", currentItem, null, holder.adapterPosition)
                                }
                            }
                        }
                    }
                }
                filpperAdapter
            }
        }

        adapter.apply {
            // An empty list stops polling and leaves the flipper's data as it was.
            if (BeanUtils.isEmpty(item.slide_pic)) {
                flipper.stopAutoPoll()
            } else if (item.slide_pic.size > 1) {
                item.slide_pic.let {
                    // A copy with the first picture appended, e.g. [a, b] becomes [a, b, a], so
                    // the wrap lands on a matching frame; the item's own list keeps its size.
                    adapter.setNewData(it.toMutableList().apply { add(it[0]) })
                    flipper.startAutoPoll()
                }
            } else {
                // A single picture is shown as it is, with no polling.
                adapter.setNewData(item.slide_pic)
                flipper.stopAutoPoll()
            }
        }

        // Runs after the flipper is filled; the tag, or null, becomes item.title, and nothing
        // changes when the adapter is not attached.
        recyclerView?.apply {
            item.title = tag?.toString()
        }
    }

    override fun onViewDetachedFromWindow(holder: BaseViewHolder) {
        super.onViewDetachedFromWindow(holder)
        // Stops scrolling while the cell is off screen; only a later bind with more than one
        // picture starts it again.
        holder.getView<ChoicenessFlipper?>(R.id.zlj_view_flipper)?.stopAutoPoll()
    }
}
