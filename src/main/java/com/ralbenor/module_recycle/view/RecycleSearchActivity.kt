/*
 * Runs a search screen for recycle models: typing in the search box sends a keyword search, and
 * the results, the hot-search list and the stored search history each feed a clickable list that
 * opens the valuation screen for the chosen model. Requests go through the presenter with an
 * integer tag, and onSuccess routes each reply by that tag to its handler. The search history is
 * kept as a JSON list under the preference key "history_key" and reloaded, reordered and written
 * back whenever an item is chosen. When a search finds nothing, the empty view offers a link that
 * opens a feedback dialog filled from the feedback info fetched at start-up.
 */
package com.ralbenor.module_recycle.view

import android.annotation.SuppressLint
import android.content.Intent
import android.graphics.Color
import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.TextPaint
import android.text.TextUtils
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.view.Gravity
import android.view.View
import android.view.WindowManager
import android.view.inputmethod.EditorInfo
import android.widget.EditText
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.alibaba.android.arouter.facade.annotation.Route
import com.chad.library.adapter.base.BaseQuickAdapter
import com.google.android.flexbox.FlexDirection
import com.google.android.flexbox.FlexWrap
import com.google.android.flexbox.FlexboxLayoutManager
import com.google.android.flexbox.JustifyContent
import com.google.gson.reflect.TypeToken
import com.ralbenor.module_recycle.R
import com.ralbenor.module_recycle.adapter.RecycleSearchDataAdapter
import com.ralbenor.module_recycle.adapter.RecycleSearchRecordAdapter
import com.ralbenor.module_recycle.base.BaseRecycleActivity
import com.ralbenor.module_recycle.bean.data.RecClassifyFeedBackInfo
import com.ralbenor.module_recycle.bean.entity.RecycleHotSearchBean
import com.ralbenor.module_recycle.bean.entity.RecycleSearchFeedBackResp
import com.ralbenor.module_recycle.bean.entity.RecycleSearchModelBean
import com.ralbenor.module_recycle.common.RecycleConstant
import com.ralbenor.module_recycle.common.trackEnterPage
import com.ralbenor.module_recycle.contract.RecycleSearchContract
import com.ralbenor.module_recycle.dialog.RecycleFeedBackDialog
import com.ralbenor.module_recycle.model.RecycleSearchPresenterImpl
import com.ralbenor.hdphone.utils.DimenUtil
import com.ralbenor.module_recycle.view.assessment.RecycleAssessmentActivity
import com.ralbenor.module_recycle.view.holder.ForbidVerticallyScrollLinearLayoutManager
import com.ralbenor.platformsdk.logic.core.http.RequestMgr
import com.ralbenor.platformsdk.logic.core.http.base.RespInfo

import com.ralbenor.platformsdk.logic.core.rxbus.RxBusEvent
import com.ralbenor.platformsdk.logic.core.statusbar.StatusBarUtils
import com.ralbenor.platformsdk.ui.base.view.statusview.StatusView
import com.ralbenor.platformsdk.ui.base.view.statusview.StatusViewHolder
import com.ralbenor.platformsdk.util.BeanUtils
import com.ralbenor.platformsdk.util.JsonUtils
import com.ralbenor.platformsdk.util.Logger2
import com.ralbenor.platformsdk.util.PreferenceUtil
import com.ralbenor.platformsdk.util.setVisible
import com.ralbenor.zljtrackmodule.SensorDataTracker
import com.ralbenor.zljtrackmodule.ZLJDataTracker
import com.ralbenor.zljtrackmodule.annotation.PageInfo
import com.jakewharton.rxbinding2.widget.RxTextView
import com.jakewharton.rxbinding2.widget.TextViewEditorActionEvent

import io.reactivex.functions.Consumer

@Route(path = "/recycle/search")
@PageInfo(id = 10079, name = "回收搜索页")
class RecycleSearchActivity :
    BaseRecycleActivity<RecycleSearchContract.IRecycleSearchPresenter>(),
    RecycleSearchContract.IRecycleSearchView {
    /**
     * Adapter for the keyword search results; it is built on searchDataList, which
     * handleSearchResult and the text listener refill in place before calling
     * notifyDataSetChanged.
     */
    private var searchDataAdapter: RecycleSearchDataAdapter? = null
    private var searchDataList: MutableList<RecycleSearchModelBean.ModelBean>? = ArrayList()
    private var hotAdapter: BaseQuickAdapter<*, *>? = null
    /**
     * Hot-search entries; handleHotSearchResult clears and refills this list on each reply rather
     * than replacing it, because the same list object was given to hotAdapter.
     */
    private var hotList: MutableList<RecycleSearchModelBean.ModelBean>? = ArrayList()
    /**
     * Last parsed hot-search reply; null or an empty list hides the hot section.
     */
    private var hotSearchBean: RecycleHotSearchBean? = null
    private var historyAdapter: BaseQuickAdapter<*, *>? = null
    /**
     * In-memory copy of the stored history, with entries whose model_name is empty left out;
     * setHistoryData rebuilds it from preferences before each change.
     */
    private var historyList: MutableList<RecycleSearchModelBean.ModelBean>? = ArrayList()
    private lateinit var mStatusViewHolder: StatusViewHolder
    /**
     * Feedback dialog content from the feedback request; while it is null, the feedback link does
     * nothing.
     */
    private var feedBackInfo: RecClassifyFeedBackInfo? = null
    // The request id of the search still running, 0 before the first one.
    private var pageStatus = 0
    /**
     * Model name passed in the intent extra; it is the input hint and the query used again
     * whenever the input is cleared.
     */
    private var searchKeyword: String? = null

    /**
     * 初始化状态视图
     */
    private fun initStatusView() {
        // The holder is tied to the result list, and the status view then switches between that
        // content and the empty image.
        mStatusViewHolder =
            StatusViewHolder(this, findViewById<RecyclerView>(R.id.rv_search_data))
        val statusView = findViewById<StatusView>(R.id.status_view)
        statusView.holder = mStatusViewHolder
        mStatusViewHolder.setEmptyImageResource(R.drawable.recycle_search_empty)

        statusView.holder.emptyView
            .setOnClickListener { v: View? -> }
    }

    private fun initFlexLayoutManagers() {
        // Each RecyclerView gets its own FlexboxLayoutManager, because RecyclerView does not
        // accept one layout manager on two views at once.
        val flexboxLayoutManager1 = FlexboxLayoutManager(this).apply {
            flexDirection = FlexDirection.ROW //横向排列
            flexWrap = FlexWrap.WRAP //自动换行
            justifyContent = JustifyContent.FLEX_START //主轴起点对齐
        }

        findViewById<RecyclerView>(R.id.rv_recycle_search_history).run {
            layoutManager = flexboxLayoutManager1
        }
        val flexboxLayoutManager2 = FlexboxLayoutManager(this).apply {
            flexDirection = FlexDirection.ROW //横向排列
            flexWrap = FlexWrap.WRAP //自动换行
            justifyContent = JustifyContent.FLEX_START //主轴起点对齐
        }
        findViewById<RecyclerView>(R.id.rv_recycle_search_hot).run {
            layoutManager = flexboxLayoutManager2
        }
    }

    private fun initHistoryData() {
        val json = PreferenceUtil.getString(this, "history_key")
        // A stored value of "1" is treated the same as no history.
        if (!TextUtils.isEmpty(json) && !TextUtils.equals(
                json,
                "1"
            )
        ) {
            // Entries without a model_name are dropped while copying. If the stored JSON is null
            // or empty, historyList stays as it was.
            val tempHistoryList = JsonUtils.fromJson(json, object : TypeToken<List<RecycleSearchModelBean.ModelBean>>() {}.type) as MutableList<RecycleSearchModelBean.ModelBean>?
            if (!BeanUtils.isEmpty(tempHistoryList)) {
                historyList?.clear()
                for (searchModel: RecycleSearchModelBean.ModelBean in tempHistoryList!!) {
                    if (!TextUtils.isEmpty(searchModel.model_name)) {
                        historyList?.add(searchModel)
                    }
                }
            }
        }
        setVisible(findViewById<RelativeLayout>(R.id.ll_history), !historyList.isNullOrEmpty())
        historyAdapter = RecycleSearchRecordAdapter(R.layout.recycle_search_flow_item, historyList)
        findViewById<RecyclerView>(R.id.rv_recycle_search_history).run {
            adapter = historyAdapter
        }
        // A history click opens valuation, moves the entry to the front of the stored history and
        // sends a search event of the history type.
        historyAdapter?.setOnItemClickListener { adapter: BaseQuickAdapter<*, *>?, view: View?, i: Int ->
            if (BeanUtils.containIndex(historyList, i)) {
                val searchModel = historyList!![i]
                openAssessment(searchModel)
                setHistoryData(searchModel)
                trackSearchEvent("历史搜索", searchModel.model_name)
            }
        }
    }

    private fun initHotSearch() {
        hotAdapter = RecycleSearchRecordAdapter(R.layout.recycle_search_flow_item, hotList)
        findViewById<RecyclerView>(R.id.rv_recycle_search_hot).run {
            adapter = hotAdapter
        }
        // Handled the same way as a history click, so a hot item also enters the history.
        hotAdapter?.setOnItemClickListener { adapter: BaseQuickAdapter<*, *>?, view: View?, i: Int ->
            if (BeanUtils.containIndex(hotList, i)) {
                val searchModel = hotList!![i]
                openAssessment(searchModel)
                setHistoryData(searchModel)
                trackSearchEvent("热门搜索", searchModel.model_name)
            }
        }
    }

    private fun initSearchDataList() {
        searchDataAdapter = RecycleSearchDataAdapter(searchDataList)
        findViewById<RecyclerView>(R.id.rv_search_data).run {
            layoutManager = ForbidVerticallyScrollLinearLayoutManager(
                this@RecycleSearchActivity, true, false
            )
            adapter = searchDataAdapter
        }
        searchDataAdapter?.run {
            // The listener gets the bound model instead of a position. A null model is ignored.
            setOnItemClickListener { bean: RecycleSearchModelBean.ModelBean? ->
                bean?.let {
                    setHistoryData(it)
                    window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN)
                    openAssessment(it)
                    trackSearchEvent("关键词搜索", it.model_name)
                }
            }
        }
    }

    /**
     * 发起热门搜索请求
     */
    private fun requestHotSearch() {
        // The tag comes back in onSuccess and selects handleHotSearchResult.
        presenter?.requestHotSearch(196612)
    }

    /**
     * 发起反馈字段请求
     */
    private fun requestFeedBackInfo() {
        val params: MutableMap<String, String> = HashMap()
        val token = getUserToken()
        // A null token is sent as an empty value instead of leaving the key out.
        params["token"] = token ?: ""
        presenter?.requestFeedBack(params, 196682)
    }

    override fun onSuccess(requestInfo: RespInfo<*>, reqTag: Int) {
        // Each branch matches the tag that one request method passed to the presenter. Unknown
        // tags are ignored.
        when (reqTag) {
            196662 -> {
                showToast("机型反馈成功")
                // The reported search word is whatever the input holds when the reply arrives, not
                // the text at submit time.
                trackClickEvent(
                    "机型反馈成功",
                    null,
                    findViewById<EditText>(R.id.et_search).text.toString()
                )
            }
            196641 -> {
                // 处理搜索结果
                handleSearchResult(requestInfo)
            }
            196682 -> {
                // 处理反馈字段
                handleFeedBackResult(requestInfo)
            }
            196612 -> {
                // 处理热门搜索
                handleHotSearchResult(requestInfo)
            }
            else -> {
            }
        }
    }

    /**
     * 处理热门搜索结果
     */
    private fun handleHotSearchResult(requestInfo: RespInfo<*>) {
        // A null reply or an empty list hides the whole hot section and leaves hotList as it was.
        hotSearchBean = parseResponseData(requestInfo) as RecycleHotSearchBean?
        if (hotSearchBean == null || BeanUtils.isEmpty(hotSearchBean?.data?.list)) {
            setVisible(findViewById<LinearLayout>(R.id.ll_hot), false)
            return
        }
        setVisible(findViewById<LinearLayout>(R.id.ll_hot), true)
        if (hotSearchBean != null) {
            if (hotSearchBean!!.data != null && hotSearchBean!!.data!!.list != null) {
                val list =
                    hotSearchBean!!.data!!.list as List<RecycleSearchModelBean.ModelBean>
                // Before the hot list is replaced, its first entry's is_choose_sku is copied into
                // the stored history. The isEmpty check above makes hotList[0] available.
                changeHistoryData(list)
                hotList?.clear()
                hotList?.addAll(list)
            }
        }
        hotAdapter?.notifyDataSetChanged()
    }

    /**
     * 处理反馈字段
     */
    private fun handleFeedBackResult(requestInfo: RespInfo<*>) {
        val recycleSearchFeedBackResp =
            parseResponseData(requestInfo) as RecycleSearchFeedBackResp?
        if (recycleSearchFeedBackResp?.data != null) {
            // A reply without data keeps the previous feedBackInfo.
            feedBackInfo = recycleSearchFeedBackResp.data
        }
    }

    /**
     * 处理搜索结果
     */
    private fun handleSearchResult(requestInfo: RespInfo<*>) {
        val searchModel = parseResponseData(requestInfo) as RecycleSearchModelBean?
        if (searchModel == null || BeanUtils.isEmpty(searchModel.data)) {
            searchDataList?.clear()
        } else {
            searchDataList?.clear()
            findViewById<RecyclerView>(R.id.rv_search_data)?.run {
                // Child views are removed as well as the data cleared before the new results are
                // added.
                removeAllViews()
            }
            if (searchModel.data?.list != null) {
                searchDataList?.addAll(searchModel.data!!.list as MutableList<RecycleSearchModelBean.ModelBean>)
            }
        }
        searchDataAdapter?.notifyDataSetChanged()
        // The check runs on the list after the refill, so a reply whose data has a null list also
        // ends in the empty view.
        if (BeanUtils.isEmpty(searchDataList)) {
            showEmptyView()
        } else {
            findViewById<StatusView>(R.id.status_view)?.run {
                showContent()
            }
        }
    }

    /**
     * 展示空布局
     */
    private fun showEmptyView() {
        // showNoResult sets the message text before the empty state is shown.
        showNoResult()
        val statusView = findViewById<StatusView>(R.id.status_view)
        statusView?.run {
            showEmpty()
        }
    }

    /**
     * 发起搜索接口
     *
     * @param searchText 搜索文字内容
     */
    private fun searchKeyword(searchText: String) {
        // Both result views are made visible for every search, because the text listener hides
        // them when the input is cleared and there is no intent keyword.
        setVisible(findViewById<RecyclerView>(R.id.rv_search_data), true)
        setVisible(findViewById<StatusView>(R.id.status_view), true)
        presenter?.run {
            val body: MutableMap<String, String> = HashMap(1)
            body["keywords"] = searchText
            // The search still running, if any, is cancelled by its id before a new one starts.
            // Each keystroke therefore replaces the earlier request instead of adding one.
            RequestMgr.getInstance().cancel(pageStatus)
            pageStatus =
                requestSearchModel(body, 196641)
        }
    }

    /**
     * Lists and adapters are set up before the two requests are sent, so their replies always find
     * hotAdapter and the history list ready.
     */
    private fun initSearchData() {
        initHistoryData()
        initHotSearch()
        initSearchDataList()
        requestHotSearch()
        requestFeedBackInfo()
    }

    @SuppressLint("CheckResult")
    private fun initListeners() {
        bindClick(findViewById<TextView>(R.id.tv_cancel), Consumer<Any> {
            hideSoftInput(findViewById(R.id.et_search))
            finish()
        })
        bindClick(findViewById<ImageView>(R.id.iv_back), Consumer<Any> {
            hideSoftInput(findViewById(R.id.et_search))
            finish()
        })
        bindClick(
            findViewById<ImageView>(R.id.iv_recycle_search_delete), Consumer<Any> {
                // The history is wiped in preferences with a blocking commit before the in-memory
                // list is cleared.
                PreferenceUtil.putStringCommit(
                    context,
                    "history_key",
                    ""
                )
                historyList?.clear()
                if (BeanUtils.isEmpty(historyList)) {
                    setVisible(
                        findViewById<RelativeLayout>(R.id.ll_history), false
                    )
                } else {
                    setVisible(
                        findViewById<RelativeLayout>(R.id.ll_history), true
                    )
                }
                historyAdapter?.notifyDataSetChanged()
            })
        // 监听搜索输入框按键事件
        RxTextView.editorActionEvents(findViewById<EditText>(R.id.et_search))
            .subscribe(Consumer<TextViewEditorActionEvent> { textViewEditorActionEvent: TextViewEditorActionEvent ->
                if (textViewEditorActionEvent.actionId() == EditorInfo.IME_ACTION_SEARCH) {
                    val search = findViewById<EditText>(R.id.et_search)
                    if (TextUtils.isEmpty(search.text.toString())) {
                        showToast("没关键词我怎么搜呀 老铁")
                        return@Consumer
                    }
                    hideSoftInput(findViewById(R.id.et_search))
                    val etSearch = findViewById<EditText>(R.id.et_search)
                    if (etSearch != null && etSearch.hasFocus()) {
                        Logger2.log(className,
 "清除搜索的焦点")
                        etSearch.clearFocus()
                    }
                }
            })
        // 监听搜索输入框的输入内容
        RxTextView.textChanges(findViewById<EditText>(R.id.et_search))
            .subscribe(Consumer<CharSequence> { charSequence: CharSequence ->
                val search = findViewById<EditText>(R.id.et_search)
                // Empty input clears the results. It then searches the intent keyword again, or
                // hides the result views so that the history and hot sections are left.
                if (TextUtils.isEmpty(search.text.toString())) {
                    searchDataList?.clear()
                    searchDataAdapter?.notifyDataSetChanged()
                    setVisible(findViewById<ImageView>(R.id.iv_delete_search_text), false)
                    if (!TextUtils.isEmpty(searchKeyword)) {
                        searchKeyword(searchKeyword ?: "")
                    } else {
                        findViewById<FrameLayout>(R.id.status_view).run {
                            visibility = View.GONE
                        }
                        findViewById<RecyclerView>(R.id.rv_search_data).run {
                            visibility = View.GONE
                        }
                    }
                    return@Consumer
                }
                // The clear icon is shown only when it is not already visible, so typing each
                // character does not show it again.
                if (findViewById<ImageView>(R.id.iv_delete_search_text).visibility != View.VISIBLE) {
                    setVisible(findViewById<ImageView>(R.id.iv_delete_search_text), true)
                }
                // Every non-empty change starts a search. For example, typing "mate" sends four
                // searches, and searchKeyword cancels each earlier one.
                searchKeyword(charSequence.toString())
            })
        // 监听清除搜索内容事件的按钮
        bindClick(findViewById<ImageView>(R.id.iv_delete_search_text), Consumer<Any> {
            // Setting empty text goes through the textChanges listener, which does the clearing.
            findViewById<EditText>(R.id.et_search).setText("")
        })
    }

    private fun showNoResult() {
        // The text is trimmed, so input made only of spaces gets the plain message without a
        // feedback link.
        val content = findViewById<EditText>(R.id.et_search).text.toString().trim()
        if (content.isEmpty()) {
            mStatusViewHolder.emptyView.findViewById<TextView>(R.id.tv_empty).run {
                text = "没有搜索到相关信息"
            }
            // This path leaves the gravity and icon margin as they were. Only the link version
            // sets them.
            return
        }
        // For input "abc", the text becomes "没有搜索到abc,反馈给我们", and start is the index where the
        // trailing link text begins.
        val builder = "没有搜索到$content,反馈给我们"
        val text = "反馈给我们"
        val start = builder.indexOf(text)
        val spBuilder = SpannableStringBuilder(builder)

        //设置部分文字点击事件
        val clickableSpan: ClickableSpan = object : ClickableSpan() {
            override fun onClick(widget: View) {
                trackClickEvent("反馈给我们", null, content)
                showFeedBack()
            }

            override fun updateDrawState(ds: TextPaint) {
                ds.color = Color.parseColor("#0000FF")
                ds.isUnderlineText = true
            }
        }
        // Only the link words are clickable. LinkMovementMethod below is what lets a TextView
        // dispatch clicks to a ClickableSpan.
        spBuilder.setSpan(clickableSpan, start, start + text.length, Spannable.SPAN_EXCLUSIVE_INCLUSIVE)
        val view = mStatusViewHolder.emptyView.findViewById<TextView>(R.id.tv_empty)
        view.text = spBuilder
        view.movementMethod = LinkMovementMethod.getInstance()
        mStatusViewHolder.setEmptyGravity(Gravity.TOP or Gravity.CENTER_HORIZONTAL)
        mStatusViewHolder.setEmptyIconTopMargin(
            DimenUtil.dp2px(this, 144f)
        )
    }

    /**
     * 显示反馈字段弹框
     */
    private fun showFeedBack() {
        // Focus is dropped from the empty text before the dialog opens.
        mStatusViewHolder.emptyView.findViewById<TextView>(R.id.tv_empty).clearFocus()
        // Nothing happens until the feedback info request has succeeded.
        feedBackInfo?.let { info ->
            val recycleFeedBackDialog =
                RecycleFeedBackDialog(context, info, object : RecycleFeedBackDialog.OnConfirmCallBack {
                    override fun onConfirm(model_name: String, mobile: String) {
                        // The dialog hands back the model name and phone typed by the user.
                        submitFeedBack(model_name, mobile)
                    }
                })
            recycleFeedBackDialog.show()
            recycleFeedBackDialog.setCanceledOnTouchOutside(false)
        }
    }

    /**
     * 提交反馈内容
     *
     * @param model_name 机型名称
     * @param mobile     手机号
     */
    fun submitFeedBack(model_name: String?, mobile: String?) {
        val params: MutableMap<String, String> = HashMap()
        val token = getUserToken()
        params["token"] = token ?: ""
        params["model_name"] = model_name ?: ""
        params["mobile"] = mobile ?: ""
        // Success comes back under this tag and shows the confirmation toast in onSuccess.
        presenter?.requestSearchFeedBack(params, 196662)
    }

    /**
     * 用热门回收信息第一条的 is_choose_sku 更新本地所有历史记录
     *
     * @param hotList 后台返回的热门回收信息
     */
    private fun changeHistoryData(hotList: List<RecycleSearchModelBean.ModelBean>) {
        // History is changed in preferences only. historyList keeps the old values until
        // setHistoryData or initHistoryData reloads it.
        val recycleHistoryJson =
            PreferenceUtil.getString(this, "history_key")
        if (TextUtils.equals(
                recycleHistoryJson,
                "1"
            ) || TextUtils.isEmpty(recycleHistoryJson)
        ) {
            return
        }
        val tempHistoryList =
            JsonUtils.fromJson(recycleHistoryJson, object : TypeToken<List<RecycleSearchModelBean.ModelBean>>() {}.type) as List<RecycleSearchModelBean.ModelBean>?
        if (BeanUtils.isEmpty(tempHistoryList)) {
            return
        }
        Logger2.log(className,
 "原先的历史记录 --》 $tempHistoryList")
        for (tempHistory: RecycleSearchModelBean.ModelBean in tempHistoryList!!) {
            // Every entry gets the same value. For example, a first hot item with is_choose_sku
            // "2" makes all stored entries open RecycleMaxPricePhoneActivity later.
            tempHistory.is_choose_sku = hotList[0].is_choose_sku
        }
        Logger2.log(className,
 "更改后的历史记录 --》 $tempHistoryList")
        val historyJson = JsonUtils.toJson(tempHistoryList)
        PreferenceUtil.putStringCommit(this, "history_key", historyJson)
    }

    /**
     * 保存搜索信息
     *
     * @param bean 点击的item
     */
    private fun setHistoryData(bean: RecycleSearchModelBean.ModelBean) {

        // 保存点击的记录到本地中
        val recycleHistoryJson =
            PreferenceUtil.getString(this, "history_key")
        // With no usable stored history, the list is reset to just the chosen model.
        if (TextUtils.isEmpty(recycleHistoryJson)
            || TextUtils.equals(
                recycleHistoryJson,
                "1"
            )
        ) {
            historyList?.clear()
            historyList?.add(bean)
        } else {
            val tempHistoryList =
                JsonUtils.fromJson(recycleHistoryJson, object : TypeToken<List<RecycleSearchModelBean.ModelBean>>() {}.type) as MutableList<RecycleSearchModelBean.ModelBean>?
            if (!BeanUtils.isEmpty(tempHistoryList)) {
                historyList?.clear()
                // The list is rebuilt from storage, not from memory, so it also picks up changes
                // written by changeHistoryData.
                for (tempHistory: RecycleSearchModelBean.ModelBean in tempHistoryList!!) {
                    if (!TextUtils.isEmpty(tempHistory.model_name)) {
                        historyList?.add(tempHistory)
                    }
                }
                var removeBean: RecycleSearchModelBean.ModelBean? = null
                // Finds the stored entry with the same model_id, so choosing a model again moves
                // it instead of adding a duplicate. For example, stored [A, B, C] and a click on B
                // gives [B, A, C].
                for (tempHistory: RecycleSearchModelBean.ModelBean in historyList!!) {
                    if (TextUtils.equals(bean.model_id, tempHistory.model_id)) {
                        removeBean = tempHistory
                    }
                }
                if (removeBean != null) {
                    historyList?.remove(removeBean)
                }
                historyList?.add(0, bean)
            }
        }
        if (BeanUtils.isEmpty(historyList)) {
            findViewById<RelativeLayout>(R.id.ll_history).run {
                visibility = View.GONE
            }
        } else {
            findViewById<RelativeLayout>(R.id.ll_history).run {
                visibility = View.VISIBLE
            }
        }
        historyAdapter?.notifyDataSetChanged()
        // The reordered list is written back with a blocking commit, so the next read sees it.
        val historyJson = JsonUtils.toJson(historyList)
        PreferenceUtil.putStringCommit(this, "history_key", historyJson)
    }

    /**
     * 跳转到估价页
     *
     * @param modelBean 跳转到估价的机型
     */
    private fun openAssessment(modelBean: RecycleSearchModelBean.ModelBean?) {
        if (modelBean == null) {
            return
        }
        val intent = Intent()
        // The value "2" sends the user to RecycleMaxPricePhoneActivity. Any other value, including
        // null, goes to RecycleAssessmentActivity, which also gets the model name.
        if (TextUtils.equals(
                "2",
                modelBean.is_choose_sku
            )
        ) {
            intent.setClass(this, RecycleMaxPricePhoneActivity::class.java)
        } else {
            intent.setClass(this, RecycleAssessmentActivity::class.java)
            intent.putExtra("extra_phone_name", modelBean.model_name)
        }
        // Both targets get the model and brand ids.
        intent.putExtra("extra_model_id", modelBean.model_id)
        intent.putExtra("extra_brand_id", modelBean.brand_id)
        startActivityIfResolvable(intent)
    }

    /**
     * 跟踪点击事件
     *
     * @param operationModule 操作模块
     * @param operationArea   操作区域
     * @param searchWord      搜索词
     */
    private fun trackClickEvent(
        operationModule: String? = null,
        operationArea: String? = null,
        searchWord: String? = null,
    ) {
        // The same click is reported to both trackers with the same three properties. Null
        // arguments are passed on as they are.
        ZLJDataTracker.getInstance().dataProperty("click_app").putPageInfoOf(RecycleSearchActivity::class.java)
            .putString("operation_module", operationModule)
            .putString("operation_area", operationArea)
            .putString("search_word", searchWord).send()
        SensorDataTracker.getInstance().newSensorData("click_app").withPageInfoClass(RecycleSearchActivity::class.java)
            .withObject("operation_module", operationModule)
            .withObject("operation_area", operationArea)
            .withObject("search_word", searchWord).track()
    }

    /**
     * 埋点搜索事件
     *
     * @param searchType 搜索方式
     * @param searchWord 搜索词
     */
    private fun trackSearchEvent(searchType: String, searchWord: String) {
        // The event name differs between the two trackers, and only the Sensor event carries
        // business_type.
        ZLJDataTracker.getInstance().newDataProperty(this, "search_recycle_goods").putPageInfoOf(RecycleSearchActivity::class.java)
            .putString("search_type", searchType)
            .putString("search_word", searchWord).send()
        SensorDataTracker.getInstance().newSensorData("search_goods").withPageInfoClass(RecycleSearchActivity::class.java)
            .withObject("search_type", searchType)
            .withObject("search_word", searchWord)
            .withObject("business_type", "14").track()
    }

    override fun initListener() {
        // Requests use presenter?., so any request sent before this assignment is skipped without
        // error.
        presenter = RecycleSearchPresenterImpl(this)
    }

    override fun readIntentData() {
        StatusBarUtils.initStatusBar(this)
    }

    override fun onReceivedEvent(rxBusEvent: RxBusEvent) {
        super.onReceivedEvent(rxBusEvent)
        // Any RxBus event with code 86023 closes this screen.
        if (rxBusEvent.code == 86023) {
            finish()
        }
    }

    override fun shouldInitRxBus(): Boolean {
        return true
    }

    override fun getLayoutId(): Int {
        return R.layout.recycle_activity_search
    }

    /**
     * The keyword is read before initSearchData and initSearchInput, because both the clear-text handler
     * and the hint depend on it.
     */
    override fun loadData() {
        searchKeyword = intent?.extras?.getString(RecycleConstant.extraModelNameKey)
        initSearchData()
        initListeners()
        initSearchInput()
        if (!TextUtils.isEmpty(searchKeyword)) {
            searchKeyword(searchKeyword ?: "")
        }
    }

    /**
     * The input gets focus and the keyboard is kept shown, so the user can type at once.
     */
    protected fun initSearchInput() {
        findViewById<EditText>(R.id.et_search)?.run {
            requestFocus()
        }
        window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_VISIBLE or WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN)
        // The intent keyword replaces the default hint, and clearing the input searches that
        // keyword again.
        findViewById<EditText>(R.id.et_search).hint = searchKeyword ?: "搜索您要卖的机型"
    }

    override fun initView2() {
        initStatusView()
        initFlexLayoutManagers()
    }

    /**
     * 处理请求错误
     *
     * @param respInfo 返回参数
     * @param reqTag   请求来源
     */
    override fun onError(respInfo: RespInfo<*>?, reqTag: Int) {
        // Errors are shown for every tag alike. The result list and the status view keep their
        // previous state.
        showHttpErrorToast(respInfo, "请求错误")
    }

    /**
     * 处理请求失败
     *
     * @param respInfo 返回参数
     * @param reqTag   请求来源
     */
    override fun onFailed(respInfo: RespInfo<*>?, reqTag: Int) {
        showResponseErrorToast(respInfo, "请求失败")
    }

    override fun onCancel(reqTag: Int) {}
    override fun onFinish(reqTag: Int) {}

    override fun onResume() {
        super.onResume()
        // The page-enter event is sent on every resume, including a return from the valuation
        // screen.
        trackEnterPage("enter_recycle_search_page")
    }

    override fun onDestroy() {
        super.onDestroy()
        // The three lists are cleared and set to null after super.onDestroy. These are the same
        // lists that were handed to the adapters.
        if (null != historyList) {
            historyList!!.clear()
            historyList = null
        }
        if (null != hotList) {
            hotList!!.clear()
            hotList = null
        }
        if (null != searchDataList) {
            searchDataList!!.clear()
            searchDataList = null
        }
    }

    companion object
}
