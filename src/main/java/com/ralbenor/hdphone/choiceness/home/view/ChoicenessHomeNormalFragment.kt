/*
 * Shows one category tab of the choiceness home page: a horizontal row of second-level labels
 * above a two-column product grid, with three sort buttons (synthesize, sales volume, price) in a
 * filter bar. The tab bean and label id arrive as fragment arguments, are parsed in initArguments,
 * and feed both the label row and every product query. Label taps, sort taps, load-more and retry
 * all go through requestProducts, which records the request kind in requestType and the page, and
 * the presenter callbacks use that state to replace, extend or roll back the grid. Scrolling the
 * grid posts events that show or hide the filter bar, and each tap is reported to both tracking
 * SDKs.
 */
package com.ralbenor.hdphone.choiceness.home.view

import android.os.Bundle
import android.text.TextUtils
import android.view.Gravity
import android.view.View
import android.widget.TextView
import androidx.annotation.DrawableRes
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.blankj.utilcode.util.ColorUtils
import com.ralbenor.hdphone.R
import com.ralbenor.hdphone.choiceness.home.contract.ChoicenessHomeContract
import com.ralbenor.hdphone.choiceness.home.entity.ChoicenessCategoryLabelBean
import com.ralbenor.hdphone.choiceness.home.entity.ChoicenessCategoryProductBean
import com.ralbenor.hdphone.choiceness.home.entity.ChoicenessFilterDataTrackerBean
import com.ralbenor.hdphone.choiceness.home.entity.ChoicenessHomeRecommendBean
import com.ralbenor.hdphone.choiceness.home.entity.ChoicenessProductItemBean
import com.ralbenor.hdphone.choiceness.home.presenter.ChoicenessHomePresenterImpl
import com.ralbenor.hdphone.choiceness.home.view.adapter.ChoicenessHomeNormalAdapter
import com.ralbenor.hdphone.choiceness.home.view.adapter.ChoicenessHomeNormalLabelAdapter
import com.ralbenor.hdphone.choiceness.product.view.accessorydetail.NewAccessoryDetailActivity
import com.ralbenor.hdphone.utils.DimenUtil
import com.ralbenor.hdphone.view.ChoicenessLoadMoreView
import com.ralbenor.platformsdk.logic.core.framework.app.BaseMvpFragment
import com.ralbenor.platformsdk.logic.core.http.base.RespInfo
import com.ralbenor.platformsdk.logic.core.listener.IAdapterCallBackListener
import com.ralbenor.platformsdk.ui.base.view.statusview.StatusViewHolder
import com.ralbenor.platformsdk.util.BeanUtils
import com.ralbenor.platformsdk.util.JsonUtils
import com.ralbenor.platformsdk.util.Logger2
import com.ralbenor.zljtrackmodule.SensorDataTracker
import com.ralbenor.zljtrackmodule.ZLJDataTracker
import com.ralbenor.platformsdk.ui.base.view.layoutmanager.AutoScrollCenterLayoutManager
import com.ralbenor.zljuicommentmodule.view.state.StatusViewHolder2
import io.reactivex.functions.Consumer
import kotlinx.android.synthetic.main.choiceness_fragment_normal.*
import kotlin.jvm.internal.Ref

/**
 * Acts as the presenter's view: results for the product query come back through the
 * onResponseSuccess, onMergedSuccess, onResponseError and onRequestEnd callbacks below, keyed by
 * the request tag.
 */
class ChoicenessHomeNormalFragment : BaseMvpFragment<ChoicenessHomeContract.IChoicenessHomePresenter>(), ChoicenessHomeContract.IChoicenessHomeView {
    companion object {
        private const val EXTRA_TAB_BEAN = "extra_tab_bean"
        private const val EXTRA_LV2_CATEGORY_ID = "extra_lv2_category_id"

        /**
         * Builds the fragment with the tab bean serialized to JSON and the label id stored as
         * given; initArguments reads both back.
         */
        fun newInstance(tabBean: ChoicenessHomeRecommendBean.TabBean?,
                        secondLevelCategoryId: String?): ChoicenessHomeNormalFragment {
            val fragment = ChoicenessHomeNormalFragment()
            val bundle = Bundle()
            bundle.putString(EXTRA_TAB_BEAN, JsonUtils.toJson(tabBean ?: ""))
            bundle.putString(EXTRA_LV2_CATEGORY_ID, secondLevelCategoryId)
            fragment.arguments = bundle
            return fragment
        }
    }

    /**
     * Zero-based position of this tab; every tracking event reports it plus one.
     */
    private var tabIndex: Int = 0
    private var tabBean: ChoicenessHomeRecommendBean.TabBean? = null

    private var labelAdapter: ChoicenessHomeNormalLabelAdapter? = null
    private var contentAdapter: ChoicenessHomeNormalAdapter? = null

    /**
     * Set by the last product response: false after an empty page, true after a non-empty one;
     * load-more requests are refused while it is false.
     */
    private var hasMoreData = false
    /**
     * One-based page sent with each product query; reset to 1 for initial and filter requests,
     * raised for load-more and lowered again when a load-more fails or comes back empty.
     */
    private var page = 1
    private val pageSize = "10"

    /**
     * Kind of the latest product request (1 initial, 2 load-more, 3 sort or label change); the
     * response callbacks read it to decide between replacing, appending and rolling back.
     */
    private var requestType = 1
    // The handle of the product request in flight, cancelled when a new one starts.
    private var requestHandle = 0


    private var categoryId: String? = ""
    private var tabName: String? = ""
    /**
     * Selected label's type_id, sent as two_level_category_id; "0" when the first label is
     * selected by default.
     */
    private var secondLevelCategoryId: String? = "0"
    /**
     * Sort code sent as sort_type: "1" synthesize, "2" sales volume, "3" and "4" the two price
     * orders chosen by the price button.
     */
    private var sortType: String? = "1"
    /**
     * "1" after the filter bar was last asked to show, "2" after it was asked to hide; this string
     * is the payload of the posted event.
     */
    private var filterState = "1"

    override fun getLayoutId(): Int {
        return R.layout.choiceness_fragment_normal
    }

    override fun initArguments(args: Bundle) {
        super.initArguments(args)
        // A missing label id falls back to "0", the same value handleLabelData uses for the first
        // label.
        secondLevelCategoryId = arguments?.getString(EXTRA_LV2_CATEGORY_ID) ?: "0"
        val strTabBean = arguments?.getString(EXTRA_TAB_BEAN) ?: ""
        // The tab fields are copied out here, so queries and tracking read categoryId, tabName and
        // tabIndex without touching tabBean again.
        if ("" != strTabBean) {
            tabBean = JsonUtils.fromJson(strTabBean, ChoicenessHomeRecommendBean.TabBean::class.java)
            tabBean?.apply {
                tabIndex = position
                tabName = name
                categoryId = this.category_id
            }
        }
    }

    override fun initView4() {
        // The presenter must exist before requestProducts runs, since that method shows the empty
        // state and returns when it is null.
        presenter = ChoicenessHomePresenterImpl(context)
    }

    /**
     * Creates both adapters, so it has to run before bindEvent, whose null-safe calls would
     * otherwise skip attaching the click listeners.
     */
    override fun bindData() {
        labelAdapter = ChoicenessHomeNormalLabelAdapter()
        rv_label?.adapter = labelAdapter
        rv_label?.layoutManager = AutoScrollCenterLayoutManager(context, LinearLayoutManager.HORIZONTAL, false)
        handleLabelData()

        contentAdapter = ChoicenessHomeNormalAdapter()
        // Two columns for the product grid.
        rv_content?.layoutManager = GridLayoutManager(context, 2)
        contentAdapter?.bindToRecyclerView(rv_content)
        contentAdapter?.setLoadMoreView(ChoicenessLoadMoreView())
        contentAdapter?.setEnableLoadMore(true)
        // Load-more passes type 2, which advances the page only while hasMoreData is true.
        contentAdapter?.setOnLoadMoreListener({ requestProducts(2) }, rv_content)

        // Synthesize starts selected, matching the initial sortType "1".
        updateTextViewState(tv_synthesize, true)
        updateTextViewState(tv_sales_volume, false)
        updateTextViewState(tv_price, false)
    }

    /**
     * Each sort button recolors all three buttons, sets sortType, reloads from page 1 with type 3
     * and reports the filter click.
     */
    override fun bindEvent() {
        bindClickListener(tv_price, Consumer<Any> {
            updateTextViewState(tv_synthesize, false)
            updateTextViewState(tv_sales_volume, false)
            var presentName = ""
            // The price tag alternates: a click with tag "2" picks sortType "4" with the down
            // arrow and sets tag "1"; any other tag, including none, picks "3" with the up arrow
            // and sets tag "2". So the first click sorts "3", the next "4", then "3" again; the
            // other buttons leave the tag alone, so returning to price continues the alternation.
            when (tv_price.tag?.toString() ?: "") {
                "2" -> {
                    updateTextViewState(tv_price, true, R.drawable.choiceness_home_filter_down)
                    tv_price.tag = "1"
                    sortType = "4"
                    presentName = "降序"
                }
                else -> {
                    updateTextViewState(tv_price, true, R.drawable.choiceness_home_filter_up)
                    tv_price.tag = "2"
                    sortType = "3"
                    presentName = "升序"
                }
            }

            requestProducts(3)
            // The order label goes as the filter content and the price button text as the module.
            trackFilterClick(presentName, tv_price.text?.toString() ?: "")
        })

        bindClickListener(tv_synthesize, Consumer<Any> {
            updateTextViewState(tv_synthesize, true)
            updateTextViewState(tv_sales_volume, false)
            updateTextViewState(tv_price, false)

            sortType = "1"

            requestProducts(3)
            trackFilterClick(tv_synthesize.text?.toString() ?: "", tv_synthesize.text?.toString() ?: "")
        })

        bindClickListener(tv_sales_volume, Consumer<Any> {
            updateTextViewState(tv_synthesize, false)
            updateTextViewState(tv_sales_volume, true)
            updateTextViewState(tv_price, false)

            sortType = "2"
            requestProducts(3)
            trackFilterClick(tv_sales_volume.text?.toString() ?: "", tv_sales_volume.text?.toString() ?: "")
        })

        // A label tap marks only the tapped label selected, stores its type_id and reloads from
        // page 1; nothing happens unless containIndex accepts the position.
        labelAdapter?.setCallBackListener(IAdapterCallBackListener<Any?> { entity, action, data, param, position ->
            if ("click_label" == action) {
                if (BeanUtils.containIndex(labelAdapter?.data, position)) {
                    labelAdapter?.data!!.forEachIndexed { index, bean ->
                        if (null != bean) {
                            if (index == position) {
                                bean.isSelect = true
                                // Tapping the label already in use returns from the whole callback
                                // partway through the loop, so no scroll, redraw, request or
                                // tracking follows.
                                if (TextUtils.equals(secondLevelCategoryId, bean.type_id)) {
                                    return@IAdapterCallBackListener
                                }
                                secondLevelCategoryId = bean.type_id
                            } else {
                                bean.isSelect = false
                            }
                        }
                    }
                    // Scrolling and redrawing come after the loop, so every label's isSelect is
                    // final when the row rebinds.
                    rv_label.smoothScrollToPosition(position)
                    labelAdapter?.notifyDataSetChanged()
                    requestProducts(3)
                    // Reports the tap with one-based label and tab positions; the same fields go
                    // to the sensor tracker below.
                    ZLJDataTracker.getInstance().newDataProperty(context, "click_app").putPageInfoOf(context.javaClass)
                            .putString("operation_area", "10133.7")
                            .putString("operation_module", labelAdapter?.data?.get(position)?.type_name ?: "")
                            .putInt("operation_index", position + 1)
                            .putInt("tab_index", tabIndex+1)
                            .putString("tab_name", tabName)
                            .send()
                    SensorDataTracker.getInstance().newSensorData("click_app").withPageInfoClass(context.javaClass)
                            .withString("operation_area", "10133.7")
                            .withString("operation_module", labelAdapter?.data?.get(position)?.type_name ?: "")
                            .withInt("operation_index", position + 1)
                            .withInt("tab_index", tabIndex+1)
                            .withString("tab_name", tabName)
                            .track()
                }
            }
        })

        // Only entity 1 with the click_normal_item action and a ChoicenessProductItemBean payload
        // opens the detail screen; the product id goes as extra_product_id, empty when null.
        contentAdapter?.setCallBackListener(IAdapterCallBackListener<Any?> { entity, action, data, param, position ->
            if (1 == entity && "click_normal_item" == action && null != data && data is ChoicenessProductItemBean) {
                val bundle = Bundle()
                bundle.putString("extra_product_id", data.product_id ?: "")
                navigateWithBundle(NewAccessoryDetailActivity::class.java, bundle)

                // The two trackers record the same click with different fields: is_promotion is a
                // boolean false here and the string "0" below, and only the sensor event carries
                // operation_area and product_type.
                ZLJDataTracker.getInstance().newDataProperty(context, "click_enter_goods_details")
                        .putPageInfoOf(context.javaClass)
                        .putString("operation_module", data.product_name)
                        .putString("business_type", "21")
                        .putBoolean("is_promotion", false)
                        .putInt("operation_index", position + 1)
                        .putString("goods_id", data.product_id)
                        .putString("goods_name", data.product_name)
                        .putInt("tab_index", tabIndex + 1)
                        .putString("tab_name", tabName)
                        .send()
                SensorDataTracker.getInstance().newSensorData("click_enter_goods_details")
                        .withPageInfoClass(context.javaClass).withString("operation_module", data.product_name)
                        .withString("operation_area", "10133.7")
                        .withString("business_type", "21")
                        .withString("is_promotion", "0")
                        .withString("goods_id", data.product_id)
                        .withString("goods_name", data.product_name)
                        .withInt("operation_index", position + 1)
                        .withInt("tab_index", tabIndex+1)
                        .withString("tab_name", tabName)
                        .withString("product_type", "3")
                        .track()
            }
        })

        //recyclerview 监听是否上滑
        rv_content.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            // Hides the filter bar while the list moves toward its end and shows it while it moves
            // toward its start, but only outside SCROLL_STATE_DRAGGING, so a drag with the finger
            // down changes nothing.
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                super.onScrolled(recyclerView, dx, dy)
                val layoutManager = rv_content.layoutManager
                if (layoutManager == null) {
                    return
                }
                // Example: a dy of 15 is ignored, while 25 or -25 gets through.
                if (Math.abs(dy) < 20) { //避免滚动太过频繁或者滚动距离太小
                    return
                }
                Logger2.debug(tag, "dy --> $dy")
                if (dy > 0) {
                    val scrollState = recyclerView.scrollState
                    if (scrollState != RecyclerView.SCROLL_STATE_DRAGGING) {
                        setFilterVisibility(false)
                    }
                } else if (dy < 0) {
                    //非拖拽状态才显示
                    if (recyclerView.scrollState !== RecyclerView.SCROLL_STATE_DRAGGING) {
                        setFilterVisibility(true)
                    }
                }
            }
        })
    }

    /**
     * The first load is type 1, which shows the loading state and starts at page 1.
     */
    override fun onLazyLoad() {
        super.onLazyLoad()
        requestProducts(1)
    }

    /**
     * Turns a request kind into page bookkeeping and a query: 1 is the initial load with a loading
     * screen, 2 the next page, 3 the first page after a sort or label change; any other value
     * re-queries the current page unchanged.
     */
    private fun requestProducts(reqType: Int) {
        var isRequest = false
        if (null == presenter) {
            status_view?.showEmpty()
            return
        }
        when (reqType) {
            1 -> {
                isRequest = true
                status_view?.showLoading()
                page = 1
                requestType = 1
            }
            2 -> {
                // With no more data the adapter is told loading has ended and no query is sent, so
                // the page stays as it is.
                if (!hasMoreData) {
                    contentAdapter?.loadMoreEnd(false)
                    return
                }
                isRequest = true
                requestType = 2
                // Example: after page 2 has loaded, a load-more asks for page 3; if it fails or
                // comes back empty, the page drops back to 2 so the next attempt asks for 3 again.
                page++
            }
            3 -> {
                setFilterVisibility(true)
                isRequest = true
                requestType = 3
                page = 1
            }
            else -> isRequest = true
        }
        if (isRequest) {
            //取消上次请求
            if (isRequestRunning(requestHandle)) {
                // Cancelling the previous query before starting this one leaves a single product
                // query running, the one whose handle is stored.
                cancelRequest(requestHandle)
            }
            // The query is built from the current fields, so sortType and secondLevelCategoryId
            // must be set before the call, as the click handlers do.
            val map = HashMap<String, String>()
            map["category_id"] = categoryId ?: ""
            map["sort_type"] = sortType ?: ""
            map["page"] = "$page"
            map["two_level_category_id"] = secondLevelCategoryId ?: ""
            map["page_size"] = pageSize
            // The same tag identifies this query in every callback below.
            requestHandle = presenter.requestCategoryProducts(map, 344067)
        }
    }

    override fun onResponseSuccess(info: RespInfo<*>?, reqTag: Int) {
        when (reqTag) {
            344067 -> handleProductData(info)
        }
    }

    /**
     * Handled like onResponseError but with its own message: a failed load-more undoes the page
     * increment and marks load-more failed, and any other kind replaces the screen with the error
     * state.
     */
    override fun onMergedSuccess(info: RespInfo<*>?, reqTag: Int) {
        when (reqTag) {
            344067 -> {
                if (requestType == 2) {
                    page--
                    contentAdapter?.loadMoreFail()
                } else {
                    status_view.showError()
                    showRawMessage(info, getString(R.string.choiceness_error_home_load_normal_text))
                }
            }
        }
    }

    /**
     * A failed load-more keeps the grid and lowers the page; a failed initial or filter load shows
     * the error view and passes the response and fallback string to showRawMessage.
     */
    override fun onResponseError(info: RespInfo<*>?, reqTag: Int) {
        when (reqTag) {
            344067 -> {
                if (requestType == 2) {
                    page--
                    contentAdapter?.loadMoreFail()
                } else {
                    status_view.showError()
                    showRawMessage(info, getString(R.string.choiceness_fail_home_load_normal_text))
                }
            }
        }
    }

    /**
     * For the product tag this always ends with a network_unreachable toast, plus either the
     * load-more failure or the error view depending on requestType.
     */
    override fun onRequestEnd(reqTag: Int) {
        when (reqTag) {
            344067 -> {
                if (requestType == 2) {
                    contentAdapter?.loadMoreFail()
                } else {
                    status_view.showError()
                }
                showToast(getString(R.string.network_unreachable))
            }
        }
    }

    override fun onCancelled(reqTag: Int) {
    }

    override fun onRequestStart(reqTag: Int) {
    }

    /**
     * Attaches the empty and error holder and hides the filter bar; handleProductData makes the
     * bar visible again once a non-empty page arrives.
     */
    override fun initView3(createView: View?) {
        showEmptyView()
        ll_filter_container.visibility = View.GONE
    }

    /**
     * Builds the label row from the tab's sub_category list: the row is hidden when the list is
     * null or empty, otherwise the label matching secondLevelCategoryId is marked selected and
     * centred after layout.
     */
    private fun handleLabelData() {
        val subCategory = tabBean?.sub_category
        if (subCategory.isNullOrEmpty()) {
            rv_label?.visibility = View.GONE
            return
        }
        rv_label?.visibility = View.VISIBLE
        // Ref.IntRef lets the lambda write the found index and the posted runnable read it later;
        // it starts at 0.
        val index = Ref.IntRef()
        if (!secondLevelCategoryId.isNullOrEmpty()) {
            // The labelled run block gives the forEach an early exit at the first match.
            run breaking@{
                subCategory.forEachIndexed { each, bean ->
                    if (null != bean) {
                        if (secondLevelCategoryId == bean.type_id) {
                            Logger2.debug(tag, "index --> $each")
                            bean.isSelect = true
                            index.element = each
                            return@breaking
                        }
                    }
                }
            }
        }
        // Index 0 covers both no match and a match at the first label, and either way the first
        // label is selected and the id reset to "0". Example: an id of "7" that is not in the list
        // leaves index 0, so label 0 is selected and queries send "0".
        if (0 == index.element) {
            subCategory[0]?.isSelect = true
            secondLevelCategoryId = "0"
        }
        // The centring runnable is posted so that it runs after the row has laid out the children
        // it measures.
        labelAdapter?.setNewData(subCategory)

        //测量居中的大小
        rv_label?.post(LabelScrollRunnable2(subCategory, index, this))
    }

    /**
     * Applies a product response according to requestType: a missing or empty record list ends
     * paging, and a non-empty one replaces or extends the grid.
     */
    private fun handleProductData(info: RespInfo<*>?) {
        val bean = getResponseData(info) as ChoicenessCategoryProductBean?
        if (bean?.data?.record.isNullOrEmpty()) {
            hasMoreData = false
            // The empty view appears on a first page or when nothing is shown yet; an empty
            // load-more keeps the grid.
            if (BeanUtils.isEmpty(contentAdapter?.data) || page == 1) {
                status_view.showEmpty()
            }
            // Example: a load-more for page 4 that returns nothing lowers the page to 3 and ends
            // loading.
            if (requestType == 2) {
                page--;
                contentAdapter?.loadMoreEnd(false)
            }
            return
        }
        // The first non-empty page makes the filter bar visible after initView3 hid it.
        ll_filter_container.visibility = View.VISIBLE
        status_view.showContent()
        hasMoreData = true
        // Types 1 and 3 replace the grid and type 2 appends to it.
        bean?.data?.record?.apply {
            when (requestType) {
                1 -> contentAdapter?.setNewData(this)
                2 -> {
                    if (BeanUtils.isEmpty(bean.data?.record)) {
                        hasMoreData = false
                        page--;
                        return
                    } else
                        contentAdapter?.addData(this)
                }
                3 -> contentAdapter?.setNewData(this)
            }
        }
        // A has_more_page of "0" ends load-more; any other value, null included, re-enables it,
        // and hasMoreData stays true until an empty page arrives.
        if ("0" == bean?.data?.has_more_page) {
            contentAdapter?.loadMoreEnd(false)
        } else {
            contentAdapter?.loadMoreComplete()
        }
    }

    /**
     * Sets up the empty state with the icon 68dp from the top and the text 24 below it; retry
     * re-runs the initial request.
     */
    private fun showEmptyView() {
        val viewHolder: StatusViewHolder = StatusViewHolder2(context, ll_container)
        viewHolder.setEmptyImageResource(R.drawable.choiceness_empty_icon_nromal)
        viewHolder.setEmptyTextResource(R.string.choiceness_home_empty_text)
        viewHolder.setEmptyTextTopMargin(24)
        viewHolder.setEmptyGravity(Gravity.TOP or Gravity.CENTER_HORIZONTAL)
        viewHolder.setEmptyIconTopMargin(DimenUtil.dip2px(context, 68f))
        status_view.attachHolder(viewHolder, false)
        viewHolder.setRetryBtnListener { requestProducts(1) }
    }

    /**
     * Changes no view itself: it records the state in filterState and posts it as an event.
     */
    private fun setFilterVisibility(visibility : Boolean){
        filterState = if (visibility) "1" else "2"
        postEvent(createEvent(filterState, 155649))
    }

    /**
     * 更新tablayout状态
     */
    private fun updateTextViewState(view: TextView, selectEnable: Boolean, @DrawableRes finalDrawableId: Int = 0) {
        // Selected buttons get the dark color and the rest the grey one; when finalDrawableId is 0
        // the existing end drawable stays in place, so the price arrow remains after another
        // button is chosen.
        if (selectEnable) {
            view.setTextColor(ColorUtils.getColor(R.color.text_color_262626))
        } else {
            view.setTextColor(ColorUtils.getColor(R.color.text_color_898989))
        }
        if (0 != finalDrawableId) {
            // setCompoundDrawables draws nothing without bounds, so they are set to the drawable's
            // minimum size.
            val drawable = ContextCompat.getDrawable(context, finalDrawableId)
            drawable?.apply {
                setBounds(0, 0, minimumWidth, minimumHeight)
            }
            view.setCompoundDrawables(null, null, drawable, null)
        }
    }

    /**
     * Sends one filter click to both trackers, with filterContent wrapped in
     * ChoicenessFilterDataTrackerBean and sent as JSON, and tab_index one-based.
     */
    private fun trackFilterClick(filterContent: String, module: String) {
        ZLJDataTracker.getInstance().newDataProperty(context, "click_filter_goods")
                .putPageInfoOf(context.javaClass)
                .putString("filter_content", JsonUtils.toJson(ChoicenessFilterDataTrackerBean(filterContent)))
                .putString("operation_module", module)
                .putInt("tab_index", tabIndex+1)
                .putString("tab_name", tabName)
                .send()
        SensorDataTracker.getInstance().newSensorData("click_filter_goods").withPageInfoClass(context.javaClass)
                .withString("filter_content", JsonUtils.toJson(ChoicenessFilterDataTrackerBean(filterContent)))
                .withString("operation_module", module)
                .withInt("tab_index", tabIndex+1)
                .withString("tab_name", tabName)
                .track()
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }
}
