/*
 * Shows a "go home" button and a two-column list of recommended products, and sends analytics for
 * which products were seen and which were tapped. New product lists arrive through the
 * activity-scoped MsgCenterDetailViewModel. On each list, pending exposures are flushed, the list
 * is replaced, the RecyclerView is set up and the adapter is refreshed. Scrolling only moves
 * exposureStartIndex forward. trackExposure reports positions between lastExposureIndex and that
 * mark when the fragment becomes invisible or a new list arrives. binding is created in
 * createContentView, and every later method dereferences it with !!, so it must run first.
 */
package com.ralbenor.hdphone.mvp.view.customer

import android.graphics.Color
import android.graphics.Rect
import android.os.Bundle
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.StaggeredGridLayoutManager
import com.ralbenor.hdphone.R
import com.ralbenor.hdphone.bean.jsonbean.MessageCenterBean
import com.ralbenor.hdphone.databinding.FragmentMsgEmptyBinding
import com.ralbenor.hdphone.mvp.entity.product.ProductSearchResultBean.ProductSearchResult
import com.ralbenor.hdphone.mvp.model.product.livedata.MsgCenterDetailViewModel
import com.ralbenor.hdphone.mvp.presenter.home.HomeItemDecoration
import com.ralbenor.hdphone.mvp.utils.ProductFilterUtil
import com.ralbenor.hdphone.mvp.view.product.adapter.MsgCenterRecommendAdapter
import com.ralbenor.platformsdk.logic.core.framework.app.Base2Fragment
import com.ralbenor.platformsdk.util.ActivityUrlInterceptUtils
import com.ralbenor.platformsdk.util.BeanUtils
import com.ralbenor.platformsdk.util.DrawableTools
import com.ralbenor.platformsdk.util.Logger2
import com.ralbenor.platformsdk.util.MainPageUtils
import com.ralbenor.platformsdk.util.ViewBindUtil
import com.ralbenor.zljtrackmodule.SensorDataTracker
import com.ralsavex.autotrack.sdk.AutoTrackClick
import java.util.ArrayList
import java.util.Arrays

class MsgEmptyFragment : Base2Fragment() {
    private var binding: FragmentMsgEmptyBinding? = null

    /**
     * Highest adapter position already reported; 0 also means nothing reported yet.
     */
    private var lastExposureIndex = 0
    /**
     * Deepest position found at least half visible since the last report; written by
     * calculateExplosure and read by trackExposure.
     */
    private var exposureStartIndex = 0
    /**
     * These three lists are filled together, so entry k of each describes the same product.
     */
    private val operationIndexes = ArrayList<String>()
    private val goodsIds = ArrayList<String>()
    private val businessTypes = ArrayList<String>()
    private val products = ArrayList<ProductSearchResult>()
    private fun observeMessageData() {
        // Scoped to requireActivity(), so this fragment gets the view model instance held by its
        // host activity's store.
        val customViewModel = ViewModelProvider(requireActivity(), ViewModelProvider.NewInstanceFactory()).get(
            MsgCenterDetailViewModel::class.java)
        customViewModel.messageLiveData.observe(this
        ) { messageCenterBean: MessageCenterBean? -> applyMessageBean(this, messageCenterBean) }
    }

    private fun prepareResultItem(result: ProductSearchResult) {
        // The callback sets item type 11 on the same item; whether it runs is up to
        // ProductFilterUtil.
        ProductFilterUtil.setItemTypeByListAb(result) { setResultItemType(result) }
    }

    private fun bindClickListener() {
        // Needs binding, so it is called from initView3, after createContentView.
        ViewBindUtil.setNoFastClickListener(
            binding!!.goHomeTextView
        ) { view: View -> onEmptyViewClick(this, view) }
    }

    private fun trackExposure(rest: Boolean) {
        Logger2.d(tag, "trackExposure----start-----lastExposureIndex " + lastExposureIndex
            + " exposureStartIndex " + exposureStartIndex + " rest " + rest)
        // Only runs when scrolling has moved the exposure mark past the last reported position.
        // The range includes the mark, and positions are sent 1-based. A nonzero last mark was
        // already reported, so it is skipped. For example, last 3 and start 7 queue adapter items
        // 4 through 7 as indexes "5" through "8".
        if (exposureStartIndex > lastExposureIndex) {
            // Start at 0 when lastExposureIndex is 0, otherwise just past it.
            for (i in (if (lastExposureIndex == 0) 0 else lastExposureIndex + 1)..exposureStartIndex) {
                // Skips indexes beyond the current products list.
                if (BeanUtils.containIndex(products, i)) {
                    val result = products[i]
                    if (result != null) {
                        goodsIds.add(result.getProduct_id())
                        operationIndexes.add((i + 1).toString())
                        // Product type "3" maps to "21", "4" to "25", any other value to "5".
                        businessTypes.add(if ("3" == result.getProduct_type()) {
                            "21"
                        } else if ("4" == result.getProduct_type()) {
                            "25"
                        } else {
                            "5"
                        })
                    }
                }
            }

            // Moving the mark means the next call only reports positions beyond it.
            lastExposureIndex = exposureStartIndex
            exposureStartIndex = 0
        }

        if (!goodsIds.isEmpty()) {
            //每批最多上报100个商品
            val max = 100
            val size: Int = goodsIds.size
            //数据埋点，曝光item
            var i = 0
            // Sends full batches of 100 while more than 100 remain. For 250 ids this sends 0-100
            // and 100-200, then the tail 200-250 below; for exactly 100 the loop is skipped.
            while (size > max && i + max < size) {
                SensorDataTracker.getInstance().newSensorData("explosure_goods_list")
                    .withPageInfoClass(activity.javaClass)
                    .withList("goods_ids", goodsIds.subList(i, i + max))
                    .withList("business_types", businessTypes.subList(i, i + max))
                    .withList("operation_indexes", operationIndexes.subList(i, i + max))
                    .withString("operation_area", "10255.2")
                    .trackExposure()
                i += max
            }

            if (i != size) {
                SensorDataTracker.getInstance().newSensorData("explosure_goods_list")
                    .withPageInfoClass(activity.javaClass)
                    .withList("goods_ids", goodsIds.subList(i, size))
                    .withList("business_types", businessTypes.subList(i, size))
                    .withList("operation_indexes", operationIndexes.subList(i, size))
                    .withString("operation_area", "10255.2")
                    .trackExposure()
            }

            // Cleared after sending so the same ids are not reported twice.
            goodsIds.clear()
            businessTypes.clear()
            operationIndexes.clear()
        }

        // A reset restarts counting from position 0, used when a new list replaces the old one.
        if (rest) {
            lastExposureIndex = 0
            exposureStartIndex = 0
        }
    }

    /**
     * Joins the labels that apply with commas and drops the trailing comma, e.g. a video item with
     * bottom_label_info gives "视频,排行榜"; returns null when none apply.
     */
    private fun buildTagName(result: ProductSearchResult): String? {
        val tag = StringBuilder()
        if (TextUtils.equals(result.is_video, "1")) {
            tag.append("视频")
            tag.append(",")
        }

        if (!BeanUtils.isEmpty(result.live_logo)) {
            tag.append("直播")
            tag.append(",")
        }

        if (!BeanUtils.isEmpty(result.bottom_label_info)) {
            tag.append("排行榜")
            tag.append(",")
        }

        return if (!BeanUtils.isEmpty(tag)) tag.substring(0, tag.length - 1) else null
    }

    //商品点击埋点跟踪
    private fun trackGoodsClick(result: ProductSearchResult?, position: Int) {
        // Nothing is tracked without a product or a host activity.
        if (null == result || null == activity) {
            return
        }
        ActivityUrlInterceptUtils.interceptActivityUrl(result.jump_url, activity)
        val sensorDataTrackerEvent = SensorDataTracker.getInstance().newSensorData("click_enter_goods_details")
            .withPageInfoClass(activity.javaClass)
            .withString("goods_id", result.product_id)
            .withString("goods_name", result.product_name)
            .withInt("operation_index", position + 1)
            .withString("is_promotion", "0")
            .withString("operation_area", "10255.2")
            .withString("tag_name", buildTagName(result))
            .withString("product_type", "1") //商品类型，值等于1
        // Type "3" is sent as business_type "21" plus is_np "1" when show_type is "4"; every other
        // type is sent as "5".
        if ("3" == result.getProduct_type()) {
            sensorDataTrackerEvent.withString("business_type", "21")
            if (TextUtils.equals(result.getShow_type(), "4")) {
                sensorDataTrackerEvent.withString("is_np", "1")
            }
        } else {
            sensorDataTrackerEvent.withString("business_type", "5")
        }
        sensorDataTrackerEvent.trackClick()
    }

    override fun onUserInvisible() {
        super.onUserInvisible()
        // Flushes without resetting, so on return reporting continues past the last reported
        // position.
        trackExposure(false)
    }

    override fun onUserVisible() {
        super.onUserVisible()
    }

    override fun initView3(view: View?) {
        observeMessageData()
        // Solid red background with corner radius 14.
        binding!!.goHomeTextView.background =
            DrawableTools.createSolidCornerDrawable(activity, Color.parseColor("#FFFF1A1A"), 14f)
        bindClickListener()
    }

    fun setupRecyclerView() {
        // The adapter, decoration and click listener are set up only when the staggered manager is
        // not yet installed.
        if (binding!!.recommendRecyclerView.layoutManager !is StaggeredGridLayoutManager) {
            val staggeredGridLayoutManager = StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL)
            binding!!.recommendRecyclerView.layoutManager = staggeredGridLayoutManager
            val itemDecoration = HomeItemDecoration()
            binding!!.recommendRecyclerView.addItemDecoration(itemDecoration)
            // Built over products; applyMessageBean refills that list and then calls
            // notifyDataSetChanged.
            val adapter = MsgCenterRecommendAdapter(products)
            adapter.bindToRecyclerView(binding!!.recommendRecyclerView)
            adapter.setOnItemClickListener { _, _, position ->
                trackGoodsClick(products[position], position)
            }
        }
        // Scrolling only updates exposureStartIndex; reports go out from trackExposure.
        binding!!.recommendRecyclerView.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                calculateExplosure(recyclerView)
            }
        })
    }

    private fun calculateExplosure(recyclerView: RecyclerView?) {
        if (null == recyclerView) {
            return
        }
        try {
            // Posted so positions are read after the pending layout.
            recyclerView.post {
                val layoutManager = recyclerView.layoutManager
                if (layoutManager is LinearLayoutManager) {
                    var firstVisibleItem = layoutManager.findFirstVisibleItemPosition()
                    var lastVisibleItem = layoutManager.findLastVisibleItemPosition()
                    // Nothing is done unless the last visible item is at or past the mark.
                    if (lastVisibleItem >= exposureStartIndex && firstVisibleItem <= lastVisibleItem) {
                        var index = lastVisibleItem
                        // Walks from the last visible item down. It stops at the first item with
                        // more than half its height on screen, so the mark only moves forward.
                        // With mark 5 and items 3-9 visible, if item 9 shows 30% and item 8 is
                        // fully shown, the mark becomes 8.
                        while (index > exposureStartIndex) {
                            val view = layoutManager.findViewByPosition(index)
                            if (null != view) {
                                val r = Rect()
                                //可见高度超过一半才算曝光
                                if (view.getGlobalVisibleRect(r) && r.height() > view.height shr 1) {
                                    exposureStartIndex = index
                                    Logger2.d(tag, "满足条件 $index")
                                    break
                                }
                            }
                            // Stops at the first visible item rather than probing positions off
                            // screen.
                            if (index == firstVisibleItem) {
                                break
                            }
                            --index
                        }
                    }
                } else if (layoutManager is StaggeredGridLayoutManager) {
                    // Two entries, one per span of the staggered manager.
                    val firstVisibleItem = IntArray(2)
                    val lastVisibleItem = IntArray(2)
                    (layoutManager as StaggeredGridLayoutManager)
                        .findFirstVisibleItemPositions(firstVisibleItem)
                    (layoutManager as StaggeredGridLayoutManager)
                        .findLastVisibleItemPositions(lastVisibleItem)
                    Arrays.sort(firstVisibleItem)
                    Arrays.sort(lastVisibleItem)
                    // The manager is created with two spans. After sorting, the first position is
                    // the smallest and the last the largest across both spans.
                    val fPosition = firstVisibleItem[0]
                    val lPosition = lastVisibleItem[1]
                    Logger2.d("埋点", "firstVisible $fPosition")
                    Logger2.d("埋点", "lastVisible $lPosition")
                    Logger2.d("埋点", "exposureStartIndex $exposureStartIndex")
                    if (lPosition >= exposureStartIndex && fPosition <= lPosition) {
                        var index = lPosition
                        while (index > exposureStartIndex) {
                            // Returns null for positions that are not laid out; those are skipped.
                            val view = layoutManager.findViewByPosition(index)
                            if (null != view) {
                                val r = Rect()
                                val global = view.getGlobalVisibleRect(r)
                                Logger2.d("埋点", "VisibleRect $index" + "globalVisibleRect " + global)
                                // For a view 400 px tall, more than 200 px must be visible.
                                if (global && r.height() > view.height shr 1) {
                                    exposureStartIndex = index
                                    Logger2.d("埋点", "满足条件 $index")
                                    break
                                }
                            }
                            if (index == fPosition) {
                                break
                            }
                            --index
                        }
                    }
                }
            }
        } catch (e: Exception) {
            // Only catches errors thrown while posting; the posted block runs later, outside this
            // try.
            e.printStackTrace()
        }
    }

    override fun createContentView(container: ViewGroup?): View {
        // Inflated without a parent; binding stays set for the fragment's lifetime and is never
        // cleared here.
        binding = FragmentMsgEmptyBinding.inflate(LayoutInflater.from(context))
        return binding!!.getRoot()
    }

    override fun getLayoutId(): Int {
        return R.layout.fragment_msg_empty
    }

    companion object {
        /**
         * A recommended product tapped through the search list's listener (MsgEmptyClickRelay):
         * tracked as the list's own item click is.
         */
        @JvmStatic
        fun onItemClick(fragment: MsgEmptyFragment, view: View?, position: Int) {
            // position indexes products directly and must be within its range.
            fragment.trackGoodsClick(fragment.products[position], position)
        }

        private fun applyMessageBean(fragment: MsgEmptyFragment, messageCenterBean: MessageCenterBean?) {
            // A null bean, goods or list leaves the current products and marks untouched.
            if (null != messageCenterBean && null != messageCenterBean.getGoods() && null != messageCenterBean.getGoods()!!.getList()) {
                // Flushed with reset before the list is replaced, so pending positions are
                // reported against the old products.
                fragment.trackExposure(true)
                fragment.products.clear()
                fragment.products.addAll(messageCenterBean.getGoods()!!.getList()!!)
                for (result in fragment.products) {
                    fragment.prepareResultItem(result)
                }
                // Setup runs before the refresh so the adapter exists on the first list.
                fragment.setupRecyclerView()
                fragment.binding!!.recommendRecyclerView.adapter?.notifyDataSetChanged()
            }
        }

        private fun setResultItemType(result: ProductSearchResult) {
            // Applied through the callback passed in prepareResultItem.
            result.setItemType(11)
        }

        private fun onEmptyViewClick(fragment: MsgEmptyFragment, view: View) {
            AutoTrackClick.autoTrackOnClick(view)
            // The host activity is finished before the main page is started from it.
            val activity = fragment.getActivity()
            activity?.finish()
            val bundle = Bundle()
            bundle.putInt("extra_tab_index", 0)
            MainPageUtils.startMainPage(fragment.activity)
            // Click event tagged with operation area "10255.1".
            SensorDataTracker.getInstance().newSensorData("click_app")
                .withClassId("page_id", fragment.activity.javaClass)
                .withString("operation_area", "10255.1") //首页逛逛
                .withString("operation_module", "首页逛逛")
                .trackClick()
        }
    }
}
