/*
 * Shows the rows of an accessory detail page in a vertical RecyclerView and keeps a header in step
 * with the scroll. Image requests pause while the list is dragged or settling and resume when it
 * is idle. Each scroll event feeds the header listener an alpha taken from how far row 0 has
 * moved, and a tab index taken from whichever row crosses the title bar's bottom edge. Going the
 * other way, a tab tapped in the header scrolls the list to the matching row, and scroll handling
 * stays off until the next frame. setBodyData loads the rows, and refreshSkuData and
 * refreshEvaluation then update single rows in place.
 */
package com.ralbenor.hdphone.choiceness.product.widget.accessorydetail

import android.content.Context
import android.util.AttributeSet
import androidx.recyclerview.widget.DefaultItemAnimator
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.ralbenor.hdphone.choiceness.product.adapter.AcessoryDetailBodyAdapter
import com.ralbenor.hdphone.choiceness.product.contract.ProductType
import com.ralbenor.hdphone.choiceness.product.entity.AccessoryDetailBean
import com.ralbenor.hdphone.choiceness.product.entity.AccessoryDetailBodyBean
import com.ralbenor.hdphone.choiceness.product.entity.AccessoryEvaluateBean
import com.ralbenor.hdphone.choiceness.product.entity.Evaluate
import com.ralbenor.hdphone.choiceness.product.entity.EvaluationType
import com.ralbenor.hdphone.choiceness.product.view.accessorydetail.AccessoryDetailFragment
import com.ralbenor.platformsdk.logic.core.image.ImageLoaderV4
import com.ralbenor.platformsdk.util.BeanUtils
import com.ralbenor.platformsdk.util.Dimen2Utils
import com.ralbenor.platformsdk.util.Logger2

class AccessoryDetailBodyView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) :
        RecyclerView(context, attrs, defStyleAttr) {
    private val tag = javaClass.simpleName
    /**
     * Row 0 is clamped to this many pixels (375dp) of travel, so the header alpha rises from 0 to
     * 1 over the first 375dp of scrolling. It is lazy so the density is read from the view's
     * context only when first needed.
     */
    private val maxDistance by lazy {
        Dimen2Utils.dpToPx(context, 375f).toFloat()
    }
    var mHeadChangeListener: OnHeadChangeListener? = null
    var mContentScrollListener: OnContentScrollListener? = null
    private var adapter: AcessoryDetailBodyAdapter? = null
    /**
     * Set to false while a tab-triggered jump is in flight, so that onScrolled does not recompute
     * and override the tab that was just selected.
     */
    private var scrollEnabled = true
    init {
        layoutManager = LinearLayoutManager(context)
        // The private adapter field shares the name of RecyclerView's adapter property, so
        // setAdapter is called explicitly to attach it. Zero change duration, together with
        // supportsChangeAnimations = false below, makes notifyItemChanged redraw rows without a
        // crossfade.
        adapter = AcessoryDetailBodyAdapter(ArrayList<AccessoryDetailBodyBean>()).apply {
            setAdapter(this)
            itemAnimator?.changeDuration = 0
        }
        addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                super.onScrollStateChanged(recyclerView, newState)
                // Image loading is paused for both dragging and settling and resumed only at idle.
                // Any exception from the loader is printed and swallowed, so a failure there
                // cannot crash the scroll callback.
                when(newState) {
                    RecyclerView.SCROLL_STATE_IDLE -> {
                        try {
                            ImageLoaderV4.getInstance().glideResumeRequests(context)
                        }catch (e: Exception) {
                            e.printStackTrace()
                        }
                    }
                    RecyclerView.SCROLL_STATE_DRAGGING -> {
                        try {
                            ImageLoaderV4.getInstance().glidePauseRequests(context)
                        }catch (e: Exception) {
                            e.printStackTrace()
                        }
                    }
                    RecyclerView.SCROLL_STATE_SETTLING -> {
                        try {
                            ImageLoaderV4.getInstance().glidePauseRequests(context)
                        }catch (e: Exception) {
                            e.printStackTrace()
                        }
                    }
                }
            }
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                super.onScrolled(recyclerView, dx, dy)
                if (!scrollEnabled) return
                mContentScrollListener?.apply {
                    when (val manager = recyclerView.layoutManager) {
                        is LinearLayoutManager -> {
                            // A last visible position above 3 means row 4 or later is on screen.
                            // The callback fires on every scroll event while that holds, not just
                            // once.
                            if (manager.findLastVisibleItemPosition() > 3) {
                                onScrolledPastThreshold()
                            }
                        }
                        else -> {
                        }
                    }
                }

                mHeadChangeListener?.apply {
                    recyclerView.layoutManager?.let { manager ->
                        val firstItem = manager.findViewByPosition(0)
                        // If row 0 has left the screen, firstItem is null and alphaValue falls
                        // back to 1f. Example at density 2, where maxDistance is 750px: a y of
                        // -150 gives 0.2, and a y of -1000 clamps to 750 and gives 1.0.
                        val alpha = firstItem?.y?.let {
                            if (Math.abs(it) > maxDistance) {
                                maxDistance
                            } else {
                                Math.abs(it)
                            }
                        }
                        val alphaValue = alpha?.let { it / maxDistance } ?: 1f
                        onHeadAlphaChanged(alphaValue)

                        when(manager) {
                            is LinearLayoutManager -> {
                                val titleHeight = getHeadHeight()
                                manager.apply {
                                    findViewByPosition(0)?.let {
                                        // Rows are tested in a fixed order, and the first one
                                        // whose top is at or above titleHeight and whose bottom is
                                        // below it wins. Each return leaves onScrolled itself,
                                        // because let and apply are inline. Row 0 also wins when
                                        // its top is exactly 0.
                                        if (it.top == 0 || (it.top <= titleHeight && it.bottom > titleHeight)) {
                                            onHeadTabChanged(0)
                                            return
                                        }
                                    }
                                    findViewByPosition(2)?.let {
                                        if (it.top <= titleHeight && it.bottom > titleHeight) {
                                            onHeadTabChanged(1)
                                            return
                                        }
                                    }

                                    // A type-7 row shifts the later sections down by one. With it,
                                    // rows 3, 4 and 5 map to tabs 1, 2 and 3. Without it, rows 3
                                    // and 4 map to tabs 2 and 3.
                                    if (hasType7Item()) {
                                        findViewByPosition(3)?.let {
                                            if (it.top <= titleHeight && it.bottom > titleHeight) {
                                                onHeadTabChanged(1)
                                                return
                                            }
                                        }

                                        findViewByPosition(4)?.let {
                                            if (it.top <= titleHeight && it.bottom > titleHeight) {
                                                onHeadTabChanged(2)
                                                return
                                            }
                                        }

                                        findViewByPosition(5)?.let {
                                            if (it.top <= titleHeight && it.bottom > titleHeight) {
                                                onHeadTabChanged(3)
                                                return
                                            }
                                        }
                                    } else {
                                        findViewByPosition(3)?.let {
                                            if (it.top <= titleHeight && it.bottom > titleHeight) {
                                                onHeadTabChanged(2)
                                                return
                                            }
                                        }

                                        findViewByPosition(4)?.let {
                                            if (it.top <= titleHeight && it.bottom > titleHeight) {
                                                onHeadTabChanged(3)
                                                return
                                            }
                                        }
                                    }

                                    // Row 1 is checked only after the later rows, and it maps back
                                    // to tab 0.
                                    findViewByPosition(1)?.let {
                                        if (it.top <= titleHeight && it.bottom > titleHeight) {
                                            onHeadTabChanged(0)
                                            return
                                        }
                                    }

                                    // If no tested row crosses the title line, tab 2 is reported.
                                    onHeadTabChanged(2)
                                }

                            }
                        }
                    }
                }
            }
        })
        (itemAnimator as DefaultItemAnimator).supportsChangeAnimations = false
    }

    /**
     * A null listener clears the head listener and registers no tab listener. Tab taps only scroll
     * the list once a non-null listener is bound here.
     */
    fun bindAlpahChange(mAlphaChangeListener: OnHeadChangeListener?) {
        this.mHeadChangeListener = mAlphaChangeListener
        mHeadChangeListener?.setOnTabListener(object : AccessoryDetailTitleBar.OnTabSelectListener {
            override fun onTabSelected(index: Int, offset: Int) {
                stopScroll()
                scrollEnabled = false
                // Maps the tab index to an adapter position; an item of type 7 adds one more row after position 2
                (layoutManager as? LinearLayoutManager)?.scrollToPositionWithOffset(if (index == 0) {
                    index
                } else {
                    index + 1
                }.run {
                    if (hasType7Item() && this > 2) {
                        this + 1
                    } else {
                        this
                    }
                }, offset)
                // Posting the re-enable lets the layout and scroll callbacks caused by the jump
                // run while handling is still off.
                post {
                    scrollEnabled = true
                }
            }
        })
    }

    fun bindContentScrollListener(listener: OnContentScrollListener) {
        mContentScrollListener = listener
    }

    /**
     * Writes the SKU choice into the goodDetailBean of the adapter's selected row and redraws only
     * that row. It does nothing when the selected position is -1. isPurchase becomes "1" for a
     * rush SKU and "2" otherwise, and hasMorePrice is reset to "0".
     */
    fun refreshSkuData(mDealSkuData: AccessorySkuDialog.OnSkuDialogViewListener.SkuBean) {
        Logger2.d(tag, "refreshData=>${mDealSkuData.toString()} ")
        adapter ?: return
        if (adapter?.getSelectedPosition() != -1) {
            adapter?.getItem(adapter?.getSelectedPosition() ?: 0)?.apply {
                val goodBean = goodDetailBean
                goodBean.isPurchase = if (mDealSkuData.sIsRush) "1" else "2"
                goodBean.nowPrice = mDealSkuData.sNowPice
                goodBean.oldPrice = mDealSkuData.sOldPrice
                goodBean.skuTags = mDealSkuData.sSkuProperty
                goodBean.selectNum = mDealSkuData.sProductNum.toString()
                goodBean.setHasMorePrice("0")

                adapter?.notifyItemChanged(adapter?.getSelectedPosition() ?: 0)
            }
        }
    }

    /**
     * Row 2 is taken to be the evaluation row, which matches tab 1 mapping to position 2. If
     * getItem(2) yields null, nothing is updated. Otherwise a fresh EvaluationBean replaces that
     * row's evaluation data and the row is redrawn.
     */
    fun refreshEvaluation(accessoryEvaluateBean: AccessoryEvaluateBean) {
        adapter?.apply {
            getItem(2)?.apply {
                val item = AccessoryDetailBodyBean.EvaluationBean()
                item.favorateRate = accessoryEvaluateBean.favorable_rate
                item.totalEvaluateCount = accessoryEvaluateBean.total
                item.evaluateList = accessoryEvaluateBean.list
                item.evaluationTypes = accessoryEvaluateBean.pretty_tags
                setBodyEvaluaBeans(item)
                notifyItemChanged(2)
            }
        }
    }

    /**
     * The recommend title is shown only for ProductType.ACCESSORY when showRecommendTitle is true.
     * It is skipped entirely if no head listener has been bound yet. The adapter's rows are then
     * replaced with mBodyData.
     */
    fun setBodyData(mBodyData: List<AccessoryDetailBodyBean>, mProductType: ProductType, showRecommendTitle: Boolean, fragment: AccessoryDetailFragment) {
        Logger2.d(tag,mBodyData.toString())
        mHeadChangeListener?.updateRecommendTitle(mProductType == ProductType.ACCESSORY && showRecommendTitle, fragment)
        adapter?.setNewData(mBodyData)
    }

    /**
     * Scans every row for item type 7 and returns false when BeanUtils.isEmpty reports no data. It
     * runs on every scroll event while a head listener is bound, so its cost grows with the row
     * count.
     */
    private fun hasType7Item(): Boolean {
        return if (BeanUtils.isEmpty(adapter?.data)) {
            false
        } else {
            adapter?.apply {
                data?.forEach {
                    if (it?.getItemType() == 7) {
                        return true
                    }
                }
            }
            false
        }
    }

    /**
     * Called on each scroll event once the last visible row is past position 3.
     */
    interface OnContentScrollListener {
        fun onScrolledPastThreshold()
    }

    /**
     * getHeadHeight gives the pixel line used to decide which row sits under the title bar.
     * onHeadAlphaChanged receives values from 0 to 1.
     */
    interface OnHeadChangeListener {
        fun onHeadAlphaChanged(alphaValue: Float)
        fun setOnTabListener(tabSelectListener: AccessoryDetailTitleBar.OnTabSelectListener)
        fun getHeadHeight(): Int
        fun onHeadTabChanged(index: Int)
        fun updateRecommendTitle(showRecommendTitle: Boolean, fragment: AccessoryDetailFragment)
    }

    interface OnAccessoryBodyListener {
        fun onContentRecommendClick(rowItem: AccessoryDetailBean.ContentRecommend.ListBean,position:Int)
        fun onRecommendProductClick(rowItem: AccessoryDetailBean.ProductRecommendBean, position: Int)
        fun onFooterClick()
        fun onModuleTracked(name: String)
        fun onClickEvent(name: String)
        fun onModuleExposed(name: String)
        fun onOverviewClick()
        fun onJumpUrlClick(jumpUrl: String?)
        fun onHeaderClick()
        fun onNewUserBonusClick(item: AccessoryDetailBean.NewUserBonusInfo)
        fun onNewUserBonusShow(item: AccessoryDetailBean.NewUserBonusInfo)
        fun onDetailImageClick(images: ArrayList<AccessoryDetailBean.DetailImgsBean>, position: Int)
        fun onEvaluateMoreClick()
        fun onEvaluationTagClick(label: EvaluationType, itemPosition: Int)
        fun onEvaluateItemClick(it: Evaluate, itemPosition: Int)
    }
}
