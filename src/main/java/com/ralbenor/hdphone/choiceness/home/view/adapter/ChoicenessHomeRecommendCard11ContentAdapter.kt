/*
 * Binds card 11's cells, each holding a ChoicenessFlipper that auto-scrolls through the item's
 * slide_pic pictures. convert sizes the flipper and copies the host RecyclerView's tag into the
 * item's title. It then creates or reuses a ChoicenessHomeRecommendCardDContentFilpperAdapter,
 * feeds it the pictures and starts or stops polling. A tapped picture is written into the item's
 * pic before it is reported, with the position shifted by pageIndex so the callback gets an index
 * that counts across pages. Polling stops when the cell leaves the window.
 */
package com.ralbenor.hdphone.choiceness.home.view.adapter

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

class ChoicenessHomeRecommendCard11ContentAdapter() : BaseQuickAdapter<ChoicenessHomeRecommendBean.PicModelItemBean, BaseViewHolder>(R.layout.choiceness_recycle_item_recommend_card11_content) {

    private var callBackListener: IAdapterCallBackListener<Any?>? = null

    fun setCallBackListener(callBackListener: IAdapterCallBackListener<Any?>?) {
        this.callBackListener = callBackListener
    }

    /**
     * Used only for the click position, adapterPosition + pageIndex × 3; e.g. page 2, position 1 →
     * 7. The default 0 leaves the raw position.
     */
    private var pageIndex: Int = 0

    fun setPageIndex(pageIndex: Int) {
        this.pageIndex = pageIndex
    }

    override fun convert(holder: BaseViewHolder, item: ChoicenessHomeRecommendBean.PicModelItemBean?) {
        item ?: return
        // Integer division of (screen − 65dp) by 3; 1080px at density 3 gives (1080 − 195) / 3 =
        // 295. Only the flipper's height is set from it.
        val itemWidth = (ScreenUtils.getScreenWidth() - Dimen2Utils.dpToPx(mContext, 65f)) / 3
        val flipper = holder.getView<ChoicenessFlipper>(R.id.zlj_view_flipper)
        flipper.layoutParams?.height = itemWidth
        recyclerView?.apply {
            item.title = tag?.toString()
        }

        // A flipper adapter made the first time is reused on rebinds, so the click listener set
        // below looks up the current item from the holder position.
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
                                    val currentItem = this@ChoicenessHomeRecommendCard11ContentAdapter.getItem(holder.adapterPosition)
                                        ?: return@setOnItemClickListener
                                    // Mutates the bound item so the callback carries the tapped
                                    // picture.
                                    currentItem.pic = str
                                    callBackListener?.onCallBack(4, "card11_content_click", currentItem, null, holder.adapterPosition + (pageIndex * 3))
                                }
                            }
                        }
                    }
                }
                filpperAdapter
            }
        }

        adapter.apply {
            if (BeanUtils.isEmpty(item.slide_pic)) {
                // An empty list stops polling and leaves the flipper's data as it was.
                flipper.stopAutoPoll()
            } else {
                // With more than one picture, the first one is appended to the end so the scroll
                // can wrap around to a matching frame, in a copy so the item's list keeps its size.
                if (item.slide_pic.size > 1) {
                    item.slide_pic.run {
                        // E.g. [a, b, c] is shown as [a, b, c, a] while item.slide_pic stays [a,
                        // b, c].
                        adapter.setNewData(this.toMutableList().apply { add(this[0]) })
                        flipper.startAutoPoll()
                    }
                } else {
                    // A single picture is shown as it is, with no polling.
                    adapter.setNewData(item.slide_pic)
                    flipper.stopAutoPoll()
                }
            }
        }


    }

    override fun onViewDetachedFromWindow(holder: BaseViewHolder) {
        super.onViewDetachedFromWindow(holder)
        // Stops scrolling once the cell is off screen; only a later bind with more than one
        // picture starts it again.
        holder.getView<ChoicenessFlipper?>(R.id.zlj_view_flipper)?.stopAutoPoll()
    }
}
