/*
 * Shows the accessory detail body as a vertical list backed by AccessoryDetailBodyAdapterV2, and
 * links its scrolling to a header supplied through OnHeadChangeListener. On each scroll it pauses
 * or resumes image requests, turns row 0's offset into a header alpha, picks a header tab from
 * whichever row spans the header's bottom edge, and reports the type of the last visible row. Tab
 * taps from the header go the other way: the tab index becomes an adapter position and the list
 * jumps there, with scroll handling switched off until a posted block runs. The public update
 * methods change item beans in place and refresh only the affected rows.
 */
package com.ralbenor.hdphone.choiceness.product.widget.accessorydetail

import android.content.Context
import android.util.AttributeSet
import android.view.View
import androidx.recyclerview.widget.DefaultItemAnimator
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.ralbenor.hdphone.choiceness.product.adapter.AccessoryDetailBodyAdapterV2
import com.ralbenor.hdphone.choiceness.product.contract.ProductType
import com.ralbenor.hdphone.choiceness.product.entity.AccessoryDetailBean
import com.ralbenor.hdphone.choiceness.product.entity.AccessoryDetailBodyBean
import com.ralbenor.hdphone.choiceness.product.entity.AccessoryEvaluateBean
import com.ralbenor.hdphone.choiceness.product.entity.AccessoryTopRecommendBean
import com.ralbenor.hdphone.choiceness.product.entity.Evaluate
import com.ralbenor.hdphone.choiceness.product.entity.EvaluationType
import com.ralbenor.hdphone.choiceness.product.view.accessorydetail.AccessoryDetailV2Fragment
import com.ralbenor.platformsdk.logic.core.image.ImageLoaderV4
import com.ralbenor.platformsdk.util.BeanUtils
import com.ralbenor.platformsdk.util.Dimen2Utils
import com.ralbenor.platformsdk.util.Logger2

/**
 * The list acts as its own container: the layout manager, adapter and scroll listener are all set
 * up in init, so callers only bind listeners and push data.
 */
class AccessoryDetailBodyViewV2 @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) : RecyclerView(context, attrs, defStyleAttr) {
    /**
     * Created once in init; every data method below reads and changes this adapter's list.
     */
    private var bodyAdapter: AccessoryDetailBodyAdapterV2? = null
    /**
     * Cleared while a tab-driven jump is in progress, so onScrolled skips the alpha, tab and
     * visibility work until the posted block sets it back.
     */
    private var canDispatchScroll: Boolean = true

    /**
     * Public, but assigning it directly skips the tab listener that bindAlphaChange also
     * registers.
     */
    var  mHeadChangeListener:OnHeadChangeListener?=null
    /**
     * Called from every scroll callback, not once, while a row of type 6, 7 or 10 is the last
     * visible row.
     */
    var mContentScrollListener:OnContentScrollListener? = null
    private val logTag = AccessoryDetailBodyViewV2::class.java.simpleName


    /**
     * The scroll distance over which the header alpha rises from 0 to 1; at density 2 this is 750
     * px.
     */
    private val maxDistance by lazy { Dimen2Utils.dpToPx(context, 375.0f).toFloat() }
    init {

        layoutManager = LinearLayoutManager(context)

        bodyAdapter = AccessoryDetailBodyAdapterV2()
        adapter = bodyAdapter

        // Change animations are turned off here and again below with supportsChangeAnimations, so
        // the notifyItemChanged calls from the update methods redraw a row in place with no
        // crossfade.
        itemAnimator?.changeDuration = 0
        addOnScrollListener(object :OnScrollListener(){
            override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                super.onScrollStateChanged(recyclerView, newState)
                // Image requests are paused while the list is dragged or settling and resumed once
                // it is idle; any exception from the image loader is printed and ignored, so
                // scrolling carries on.
                when(newState){
                    RecyclerView.SCROLL_STATE_IDLE->{
                        try{
                            ImageLoaderV4.getInstance().glideResumeRequests(context)
                        }catch (e: java.lang.Exception){
                            e.printStackTrace()
                        }

                    }
                    RecyclerView.SCROLL_STATE_DRAGGING->{
                        try{
                            ImageLoaderV4.getInstance().glidePauseRequests(context)
                        }catch (e: java.lang.Exception){
                            e.printStackTrace()
                        }
                    }
                    RecyclerView.SCROLL_STATE_SETTLING->{
                        try{
                            ImageLoaderV4.getInstance().glidePauseRequests(context)
                        }catch (e: java.lang.Exception){
                            e.printStackTrace()
                        }
                    }
                }
            }

            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                super.onScrolled(recyclerView, dx, dy)

                // Also skips the visible-type report, so a jump started from a tab produces no
                // listener calls until the flag is restored.
                if (!canDispatchScroll) return


                if (null != recyclerView.layoutManager && recyclerView.layoutManager is LinearLayoutManager){
                    val layoutManager = recyclerView.layoutManager as LinearLayoutManager
                    notifyVisibleItemType(layoutManager)
                }

                // With no header bound, only the visibility report above runs.
                mHeadChangeListener?:return

                val layoutManager = recyclerView.layoutManager?:return


                var alphaValue = 1.0f
                // Row 0 is null once it has been recycled off screen, and then the alpha stays at
                // 1.
                val firstView = layoutManager.findViewByPosition(0)

                alphaValue = if(firstView!=null) {
                    // Y轴的位置
                    val firstViewY = Math.abs(firstView.y)

                    // Worked example with maxDistance 750: row 0 at y = -300 gives 300 / 750 =
                    // 0.4; at y = -900 the value is capped to 750, giving 1.0; a list resting at
                    // the top gives 0.
                    val y = if (firstViewY > maxDistance) maxDistance else firstViewY

                    y / maxDistance

                }else{
                    1.0f
                }

                mHeadChangeListener?.onHeadAlphaChanged(alphaValue)


                if (layoutManager is LinearLayoutManager){

                    // The earlier elvis return means the listener is not null here, so the !!
                    // holds unless another thread clears the field.
                    val headHeight = mHeadChangeListener?.headHeight!!

                    val pos0 = layoutManager.findViewByPosition(0)
                    // A row spans the header edge when top <= headHeight < bottom. Row 0 also wins
                    // when its top is exactly 0. Example with headHeight 120: row 0 at top -50,
                    // bottom 300 selects tab 0.
                    if (pos0!=null&&(pos0.top == 0||(pos0.top <= headHeight && pos0.bottom > headHeight))){
                        mHeadChangeListener?.onHeadTabChanged(0)
                        return
                    }
                    // Row 2 is the evaluation row that updateEvaluation writes to, and it maps to
                    // tab 1.
                    val pos2 = layoutManager.findViewByPosition(2)
                    if (pos2!=null&&(pos2.top <= headHeight && pos2.bottom > headHeight)){
                        mHeadChangeListener?.onHeadTabChanged(1)
                        return
                    }

                    // Counts how many of the recommend types 7, 8 and 10 are present, from 0 to 3.
                    // Each call scans the adapter list, and this runs on every scroll frame.
                    var checkRecommendCount = 0

                    if (hasItemType7()) checkRecommendCount++
                    if (hasItemType8()) checkRecommendCount++
                    if (hasItemType10()) checkRecommendCount++

                    val pos3 = layoutManager.findViewByPosition(3)
                    if (pos3!=null&&(pos3.top <= headHeight && pos3.bottom > headHeight)){
                        // With a recommend row present, row 3 still belongs to tab 1; without one
                        // it starts tab 2.
                        mHeadChangeListener?.onHeadTabChanged(if (checkRecommendCount > 0) 1 else 2)
                        return
                    }
                    val pos4 = layoutManager.findViewByPosition(4)
                    if (pos4!=null&&(pos4.top <= headHeight && pos4.bottom > headHeight)){
                        mHeadChangeListener?.onHeadTabChanged(2)
                        return
                    }
                    val pos5 = layoutManager.findViewByPosition(5)
                    if (pos5!=null&&(pos5.top <= headHeight && pos5.bottom > headHeight)){
                        mHeadChangeListener?.onHeadTabChanged(if (checkRecommendCount > 0) 2 else 3)
                        return
                    }

                    // The extra rows 6 and 7 are checked only when one or two recommend types are
                    // present. With all three present the checks fall through to row 1 and then to
                    // the default.
                    if (checkRecommendCount == 1) {
                        val layoutManager5 = layoutManager.findViewByPosition(5)
                        if (layoutManager5 != null && layoutManager5.top <= headHeight && layoutManager5.bottom > headHeight) {
                            mHeadChangeListener?.onHeadTabChanged(2)
                            return
                        }
                        val layoutManager6 = layoutManager.findViewByPosition(6)
                        if (layoutManager6 != null && layoutManager6.top <= headHeight && layoutManager6.bottom > headHeight) {
                            mHeadChangeListener?.onHeadTabChanged(3)
                            return
                        }
                    } else if (checkRecommendCount == 2) {
                        // With two recommend rows, rows 5 and 6 both map to tab 2 and row 7 starts
                        // tab 3.
                        val layoutManager5 = layoutManager.findViewByPosition(5)
                        if (layoutManager5 != null && layoutManager5.top <= headHeight && layoutManager5.bottom > headHeight) {
                            mHeadChangeListener?.onHeadTabChanged(2)
                            return
                        }
                        val layoutManager6 = layoutManager.findViewByPosition(6)
                        if (layoutManager6 != null && layoutManager6.top <= headHeight && layoutManager6.bottom > headHeight) {
                            mHeadChangeListener?.onHeadTabChanged(2)
                            return
                        }
                        val layoutManager7 = layoutManager.findViewByPosition(7)
                        if (layoutManager7 != null && layoutManager7.top <= headHeight && layoutManager7.bottom > headHeight) {
                            mHeadChangeListener?.onHeadTabChanged(3)
                            return
                        }
                    }

                    // Row 1 is checked only after rows 2 to 7, and only ever maps to tab 0.
                    val pos1 = layoutManager.findViewByPosition(1)
                    if (pos1!=null&&(pos1.top <= headHeight && pos1.bottom > headHeight)){

                        mHeadChangeListener?.onHeadTabChanged(0)
                        return
                    }


                    // Used when none of the checked rows spans the header edge, for example a tall
                    // row at position 8 or later.
                    mHeadChangeListener?.onHeadTabChanged(2)
                }
            }
        })

        (this.itemAnimator as DefaultItemAnimator).supportsChangeAnimations = false


    }

    /**
     * Linear scan that skips null entries; a null or empty adapter list gives false. The two
     * functions below do the same for types 8 and 10.
     */
    private fun hasItemType7(): Boolean {
        if (!BeanUtils.isEmpty(bodyAdapter?.data)) {
            for (value in bodyAdapter!!.data) {
                if (null != value && value.itemType == 7) return true
            }
        }
        return false
    }

    private fun hasItemType8(): Boolean {
        if (!BeanUtils.isEmpty(bodyAdapter?.data)) {
            for (value in bodyAdapter!!.data) {
                if (null != value && value.itemType == 8) return true
            }
        }
        return false
    }

    private fun hasItemType10(): Boolean {
        if (!BeanUtils.isEmpty(bodyAdapter?.data)) {
            for (value in bodyAdapter!!.data) {
                if (null != value && value.itemType == 10) return true
            }
        }
        return false
    }

    /**
     * Looks only at the last visible row and sends no callback for view types other than 6, 7 and
     * 10.
     */
    private fun notifyVisibleItemType(linearLayoutManager:LinearLayoutManager){
        val foot = linearLayoutManager.findViewByPosition(linearLayoutManager.findLastVisibleItemPosition())

        if (foot!=null){
            when(linearLayoutManager.getItemViewType(foot)){
                7-> mContentScrollListener?.onItemType7Visible()
                6-> mContentScrollListener?.onItemType6Visible()
                10-> mContentScrollListener?.onItemType10Visible()
            }
        }
    }

    /**
     * Binding the header also registers the tap handler that scrolls the list, so one call wires
     * both directions.
     */
    fun bindAlphaChange(mAlphaChangeListener: OnHeadChangeListener?) {
        this.mHeadChangeListener = mAlphaChangeListener
        mHeadChangeListener?.setOnTabListener(object :AccessoryDetailTitleBarV2.OnTabSelectListener{
            override fun onTabSelected(index: Int, offset: Int) {

                // Stopping the running fling first keeps it from moving the list away from the
                // position chosen below.
                stopScroll()
                canDispatchScroll = false

                val layout = layoutManager
                if (layout is LinearLayoutManager) {
                    var scrollPos = index

                    // Turns a tab index into an adapter position. Index 0 stays 0, index 1 becomes
                    // 2, and index 2 becomes 3 plus one for each of types 7, 10 and 8 present.
                    // Example: index 2 with types 7 and 10 present gives 3 → 4 → 5, and index 3
                    // with none present gives 4.
                    if (scrollPos != 0) scrollPos += 1
                    if (hasItemType7() && scrollPos > 2) scrollPos += 1
                    if (hasItemType10() && scrollPos > 2) scrollPos += 1
                    if (hasItemType8() && scrollPos > 2) scrollPos += 1
                    layout.scrollToPositionWithOffset(scrollPos, offset)
                }
                // The flag is restored only after the current message finishes, so scroll
                // callbacks that arrive before then leave the tab the user picked unchanged.
                post {
                    canDispatchScroll = true
                }
            }
        })
    }

    fun bindContentScrollListener(listener: OnContentScrollListener) {
        this.mContentScrollListener = listener
    }

    /**
     * headHeight is in list coordinates: the onScrolled tab logic treats it as the line where the
     * header ends over the rows.
     */
    interface OnHeadChangeListener{
        val headHeight: Int
        fun onHeadAlphaChanged(alphaValue: Float)

        fun onHeadTabChanged(position: Int)
        fun setOnTabListener(tabSelectListener: AccessoryDetailTitleBarV2.OnTabSelectListener)
        fun onHeadFragmentChanged(showRecommendTitle: Boolean, fragment: AccessoryDetailV2Fragment)
    }

    interface OnContentScrollListener{
        fun onItemType6Visible()
        fun onItemType7Visible()
        fun onItemType10Visible()
    }

    interface OnAccessoryBodyListener{

        fun onFooterClick()

        fun onModuleShow(moduleName: String)

        fun onZpbzClick(data: AccessoryDetailBean.Zpbz?)

        fun onSkuClick()

        fun onJumpUrlClick(jumpUrl: String?)

        fun onLinkClick(urlGo: String?, title: String?, isLease: Boolean)

        fun onModuleClick(moduleName: String)

        fun onUrlTypeClick(urlGo: String?, type: String?, moduleName: String?)

        fun onImagesClick(imageDatas: java.util.ArrayList<AccessoryDetailBean.DetailImgsBean>, position: Int)

        fun onEvaluationTypeClick(label: EvaluationType, itemPosition: Int)

        fun onEvaluateClick(it: Evaluate, itemPosition: Int)

        fun onActionClick()

        fun onEmptyClick()

        fun onTopRecommendClick(productBean: AccessoryTopRecommendBean.RecommendProduct.ProductBean, position: Int)

        fun onRecommendProductClick(it: AccessoryDetailBean.ProductRecommendBean, position: Int)

        fun onContentRecommendClick(item: AccessoryDetailBean.ContentRecommend.ListBean, position: Int)

        fun onClickEvent(clickName: String)
    }

    /**
     * 把SKU弹框选择的参数刷新到详情中
     *
     * @param mDealSkuData 弹框所选择的数据
     */
    fun refreshSkuData(mDealSkuData: AccessorySkuDialogV2.OnSkuDialogViewListener.SkuBean) {
        // The whole SKU bean is logged through toString on every refresh.
        Logger2.log(logTag, "refreshData=>" + mDealSkuData.toString() + " ")

        val adapter = bodyAdapter?:return
        // A saved position of -1 means no row is marked, so the SKU selection is dropped.
        if (adapter.getSavedPosition() != -1) {
            // Returns quietly if the saved position has no item; the fields below overwrite that
            // row's bean in place.
            val detailBean = adapter.getItem(adapter.getSavedPosition())?:return
            val goodDetailBean = detailBean.goodDetailBean
            // Rush items store "1" and all others "2"; the product count is stored as its decimal
            // string.
            goodDetailBean.isPurchase = if (mDealSkuData.sIsRush) "1" else "2"
            goodDetailBean.nowPrice = mDealSkuData.sNowPice
            goodDetailBean.oldPrice = mDealSkuData.sOldPrice
            goodDetailBean.skuTags = mDealSkuData.sSkuProperty
            goodDetailBean.selectNum = "${mDealSkuData.sProductNum}"
            goodDetailBean.hasMorePrice = "0" // 还原状态
            goodDetailBean.productName = mDealSkuData.sProductName
            goodDetailBean.priceNewObj = mDealSkuData.sPriceNewObj
            // apply runs even when the chain yields null, so afterBonusPrice is cleared when the
            // selected SKU has no bonus price.
            mDealSkuData.sCustomized?.bonus_obj?.price.apply {
                goodDetailBean.afterBonusPrice =  this
            }

            // Only the saved row is rebound, so the other rows keep their views.
            adapter.notifyItemChanged(adapter.getSavedPosition())

        }

    }

    /**
     * 更新评价信息
     */
    fun updateEvaluation(accessoryEvaluateBean: AccessoryEvaluateBean) {
        val adapter = bodyAdapter?:return
        // The evaluation row is taken to be adapter position 2, the same position that maps to tab
        // 1 while scrolling and that tab index 1 jumps to.
        val detailBean = adapter.getItem(2)?:return
        // A fresh bean replaces any earlier evaluation data rather than merging with it.
        val evaluationBean = AccessoryDetailBodyBean.EvaluationBean()
        evaluationBean.apply {
            favorateRate = accessoryEvaluateBean.favorable_rate
            totalEvaluateCount = accessoryEvaluateBean.total
            evaluateList = accessoryEvaluateBean.list
            evaluationTypes = accessoryEvaluateBean.pretty_tags
        }
        detailBean.bodyEvaluaBeans = evaluationBean
        adapter.notifyItemChanged(2)
    }

    /**
     * 更新推荐商品数据
     */
    fun updateTopRecommend(value: AccessoryTopRecommendBean?) {
        if (!BeanUtils.isEmpty(bodyAdapter?.data)) {
            for ((position, detailBean) in bodyAdapter!!.data.withIndex()) {
                // Only the first row of type 10 is updated, and a null value is stored as given;
                // with no such row the call does nothing.
                if (null != detailBean && detailBean.itemType == 10) {
                    //已存在
                    detailBean.recommendProductBeans = value
                    bodyAdapter!!.notifyItemChanged(position)
                    break
                }
            }
        }
    }

    /**
     * 移除推荐商品条目
     */
    fun removeTopRecommend() {
        if (!BeanUtils.isEmpty(bodyAdapter?.data)) {
            for ((position, detailBean) in bodyAdapter!!.data.withIndex()) {
                if (null != detailBean && detailBean.itemType == 10) {
                    //已存在
                    bodyAdapter?.data?.removeAt(position)
                    // notifyItemRemoved lets the rows below shift up without rebinding the whole
                    // list.
                    bodyAdapter!!.notifyItemRemoved(position)
                    break
                }
            }
        }
    }

    /**
     * 设置body数据
     *
     * @param data 数据
     */
    fun setBodyData(
        data: List<AccessoryDetailBodyBean?>,
        mProductType: ProductType,
        showRecommendTitle: Boolean,
        fragment: AccessoryDetailV2Fragment
    ) {
        Logger2.log(logTag, data.toString())

        // Passed on before the data is swapped, and dropped if no header has been bound yet.
        mHeadChangeListener?.onHeadFragmentChanged(showRecommendTitle, fragment)

        // Replaces the whole list; the saved SKU position and the fixed positions used above then
        // refer to this new data.
        bodyAdapter?.setNewData(data)
    }
}
