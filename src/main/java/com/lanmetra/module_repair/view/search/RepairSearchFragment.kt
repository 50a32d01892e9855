/*
 * Shows the repair search home page: a wrapping grid of past searches and a wrapping grid of hot
 * words fetched from the server, where a tap on either opens fault selection for that model.
 * historyList and hotList belong to this class and are passed by reference to the two
 * RepairSearchAdapter instances, so each update clears and refills a list and then calls
 * notifyDataSetChanged. Hot words are requested through the presenter and come back through
 * onRequestSuccess to handleHotResponse. History is read from SearchHelper in onLazyLoad and
 * replaced with SearchHelper's result after every tap. showHistoryInfo caps the history and syncs
 * the delete icon and history block with the list, and clearHistory does the same for the empty
 * case.
 */
package com.lanmetra.module_repair.view.search

import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.google.android.flexbox.FlexDirection
import com.google.android.flexbox.FlexWrap
import com.google.android.flexbox.FlexboxLayoutManager
import com.lanmetra.module_repair.R
import com.lanmetra.module_repair.common.RepairHelper
import com.lanmetra.module_repair.common.mvp.IBaseRePairView
import com.lanmetra.module_repair.common.mvp.IRepairBasePresenter
import com.lanmetra.module_repair.common.mvp.RepairPresenter
import com.lanmetra.module_repair.datatracker.RepairSearchTracker
import com.lanmetra.module_repair.entity.RepairSearchContract.RepairSearchBean
import com.lanmetra.module_repair.entity.RepairSearchContract.RepairSearchResp
import com.lanmetra.module_repair.entity.RepairSearchHistoryInfo
import com.ralbenor.platformsdk.logic.core.framework.app.BaseMvpFragment
import com.ralbenor.platformsdk.logic.core.http.base.RespInfo
import com.ralbenor.platformsdk.util.BeanUtils
import com.ralbenor.platformsdk.util.Logger2
import com.ralbenor.platformsdk.util.StringUtils
import com.ralbenor.platformsdk.util.WidgetUtils
import com.ralbenor.platformsdk.util.setVisible
import com.ralbenor.platformsdk.util.setVisibleOrInvisible
import com.ralbenor.zljtrackmodule.annotation.PageInfo
import io.reactivex.functions.Consumer

@PageInfo(id = 10219, name = "维修机型分类页")
class RepairSearchFragment : BaseMvpFragment<IRepairBasePresenter<IBaseRePairView>>(), IBaseRePairView {
    /**
     * These are created in initView3's helpers and stay null until then, so every later use goes
     * through ?. or a null check.
     */
    private var historyAdapter: BaseQuickAdapter<*, *>? = null
    private var hotAdapter: BaseQuickAdapter<*, *>? = null
    /**
     * These backing lists are held by the adapters, so change them in place and never reassign
     * them, or the adapters keep showing the old list.
     */
    private var historyList: MutableList<RepairSearchBean> = ArrayList<RepairSearchBean>()
    private var hotList: MutableList<RepairSearchBean> = ArrayList<RepairSearchBean>()


    /**
     * Both grids are built here, before any data arrives, so handleHotResponse and showHistoryInfo
     * only have to refill lists and notify.
     */
    override fun initView3(root: View?) {
        initHistoryView()
        initHotView()
        bindDeleteListener()
    }

    override fun bindData() {
        //获取热词
        requestHotData()
    }
    //绑定删除历史按钮
    private fun bindDeleteListener() {
        val imv_delete = requireView().findViewById<ImageView>(R.id.iv_search_delete)
        // History is cleared as soon as the icon is tapped, with no confirmation, and the toast
        // appears before the list and store are emptied.
        bindClickListener(imv_delete, Consumer<Any> { o: Any? ->
            showToast("删除成功")
            clearHistory()
        })
    }

    /**
     * Only the hot-word request id is handled; a response for any other id is only logged.
     */
    override fun onRequestSuccess(info: RespInfo<*>?, requestId: Int) {
        Logger2.d(tag, "onSuccess ${info?.data?.toString()}")
        //热搜词
        if (requestId == REQUEST_GET_HOT_DATA) {
            handleHotResponse(info)
        }
    }

    /**
     * 加载搜索记录
     */
    private fun loadHistory() {
        // If SearchHelper returns null, historyList is left unchanged, but the delete icon and
        // history block are still re-synced.
        showHistoryInfo(SearchHelper.loadHistory())
    }

    private fun initHistoryView() {
        //搜索记录
        val rv_history = requireView().findViewById<RecyclerView>(R.id.rv_recycle_search_history)
        if (rv_history != null) {
            rv_history.setNestedScrollingEnabled(false)
        }
        if (rv_history != null) {
            // Row direction with wrap places items left to right and starts a new line when a row
            // is full.
            val layoutManager = FlexboxLayoutManager(context)
            layoutManager.flexDirection = FlexDirection.ROW
            layoutManager.flexWrap = FlexWrap.WRAP
            layoutManager.justifyContent = 0
            rv_history.setLayoutManager(layoutManager)
        }
        historyAdapter = RepairSearchAdapter(historyList)
        if (rv_history != null) {
            rv_history.setAdapter(historyAdapter)
        }
        if (historyAdapter != null) {
            historyAdapter!!.setOnItemClickListener(object :
                BaseQuickAdapter.OnItemClickListener {
                override fun onItemClick(
                    adapter: BaseQuickAdapter<Any, BaseViewHolder>?,
                    view: View?,
                    position: Int,
                ) {
                    // The RecyclerView itself is the double-click key, so a second tap anywhere in
                    // the history grid soon after the first is ignored.
                    if (WidgetUtils.isFastDoubleClick(requireView().findViewById<RecyclerView>(R.id.rv_recycle_search_history))) return
                    // This guards against a position that became stale after historyList was
                    // cleared or refilled.
                    if (BeanUtils.containIndex(historyList, position)) {
                        val bean = historyList[position]
                        // 上报
                        RepairSearchTracker.trackSearchGoodsAlt(
                            (position + 1).toString() + "",
                            "历史搜索词",
                            bean.model_name
                        )
                        //跳转
                        openSearchItem(bean)
                    }
                }
            })
        }
    }

    private fun initHotView() {
        //热搜词
        val layoutManager = FlexboxLayoutManager(context)
        layoutManager.flexDirection = FlexDirection.ROW
        layoutManager.flexWrap = FlexWrap.WRAP
        layoutManager.justifyContent = 0
        val rv_hotData = requireView().findViewById<RecyclerView>(R.id.rv_recycle_search_hot)
        if (rv_hotData != null) {
            rv_hotData.setLayoutManager(layoutManager)
        }
        hotAdapter = RepairSearchAdapter(hotList)
        if (rv_hotData != null) {
            rv_hotData.setAdapter(hotAdapter)
        }
        if (hotAdapter != null) {
            hotAdapter!!.setOnItemClickListener(object :
                BaseQuickAdapter.OnItemClickListener {
                override fun onItemClick(
                    adapter: BaseQuickAdapter<Any, BaseViewHolder>?,
                    view: View?,
                    position: Int,
                ) {
                    if (WidgetUtils.isFastDoubleClick(requireView().findViewById<RecyclerView>(R.id.rv_recycle_search_hot))) return
                    if (BeanUtils.containIndex(hotList, position)) {
                        val bean = hotList[position]
                        // The rank comes from indexOf, which finds the first equal entry, plus
                        // one. With distinct beans this equals position + 1; for example, position
                        // 2 gives "3".
                        val index = hotList.indexOf(bean) + 1
                        // 上报
                        RepairSearchTracker.trackSearchGoodsAlt(
                            index.toString() + "",
                            "配置热词",
                            bean.model_name
                        )
                        //跳转
                        openSearchItem(bean)
                    }
                }
            })
        }
    }

    /**
     * History is saved and the grid refreshed from SearchHelper's result before fault selection
     * opens. A null bean does nothing.
     */
    private fun openSearchItem(bean: RepairSearchBean?) {
        if (bean != null) {
            saveToHistory(bean)
            RepairHelper.openFaultSelect(requireContext(), bean.model_id)
        }
    }

    /**
     * 储存搜索记录
     */
    private fun saveToHistory(repairSearchBean: RepairSearchBean) {
        val info = SearchHelper.addToHistory(repairSearchBean)
        showHistoryInfo(info)
    }

    private fun showHistoryInfo(info: RepairSearchHistoryInfo?) {
        if (info != null) {
            historyList.clear()
            // At most HISTORY_MAX entries are kept: if 10 are stored, the first 8 are shown. A
            // null list leaves historyList empty.
            info.list?.take(HISTORY_MAX)?.let { it1 -> historyList.addAll(it1) }
            historyAdapter?.notifyDataSetChanged()
        }
        // view?. is used here instead of requireView, so a call with no view skips the widget
        // updates instead of throwing. Both widgets follow whether historyList is non-empty.
        val imv_delete = view?.findViewById<ImageView>(R.id.iv_search_delete)
        if (imv_delete != null) {
            imv_delete.setVisibleOrInvisible(historyList.isNotEmpty())
        }
        val rl_history = view?.findViewById<RelativeLayout>(R.id.rl_history)
        if (rl_history != null) {
            rl_history.setVisible(historyList.isNotEmpty())
        }
    }


    /**
     * 请求热搜词
     */
    private fun requestHotData() {
        Logger2.i(tag, "getHotData()")
        val request: MutableMap<String, String> = HashMap<String, String>(1)
        request["token"] = StringUtils.replaceNull(userToken)
        // The presenter is assigned in initView4; while it is still null, no request is sent.
        presenter?.request(REQUEST_GET_HOT_DATA, request)
    }

    private fun handleHotResponse(data: RespInfo<*>?) {
        // The list is cleared first, so a failed or empty response leaves no stale hot words and
        // the block is hidden.
        hotList.clear()
        // A null response, or missing data or list, leaves hotList empty.
        val resp: RepairSearchResp? = getResponseData(data) as RepairSearchResp?
        if (resp != null) {
            resp.data?.list?.let { hotList.addAll(it) }
        }
        // The early return skips notifyDataSetChanged, because the block is hidden in that case.
        if (hotList.isEmpty()) {
            requireView().findViewById<LinearLayout>(R.id.ll_hot).visibility = View.GONE
            return
        }
        requireView().findViewById<LinearLayout>(R.id.ll_hot).visibility = View.VISIBLE
        hotAdapter?.notifyDataSetChanged()
    }

    /**
     * 清空搜索历史
     */
    private fun clearHistory() {
        // Memory, adapter and stored history are cleared together. The widgets are then hidden
        // directly, because showHistoryInfo is not called here. requireView throws if the view is
        // gone.
        historyList.clear()
        historyAdapter?.notifyDataSetChanged()
        SearchHelper.clearHistory()
        val view = requireView().findViewById<ImageView>(R.id.iv_search_delete)
        view.setVisibleOrInvisible(false)
        val rl_history = requireView().findViewById<RelativeLayout>(R.id.rl_history)
        rl_history.setVisible(false)
    }

    override fun onLazyLoad() {
        super.onLazyLoad()
        // History is loaded here, while bindData only fetches hot words.
        loadHistory()
    }

    override fun getLayoutId(): Int {
        return R.layout.repair_frag_search
    }

    override fun initView4() {
        // The presenter is created here, and requestHotData depends on it being set.
        presenter = RepairPresenter(requireContext())
    }

    override fun onUserInvisible() {
    }

    override fun bindEvent() {
    }

    companion object {
        //热搜词请求标识
        private const val REQUEST_GET_HOT_DATA = 0x00090002
        /**
         * This caps the number of history entries shown and is applied in showHistoryInfo.
         */
        private const val HISTORY_MAX = 8
    }
}
