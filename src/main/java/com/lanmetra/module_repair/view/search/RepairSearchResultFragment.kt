/*
 * Shows keyword search results as a vertical list. On a tap it records tracking, saves the model
 * to search history through SearchHelper and opens fault selection for it. resultList belongs to
 * this class and is passed to RepairSearchResultAdapter, so showSearchResult only replaces its
 * contents and notifies. The presenter is created in initView4, but this page sends no request of
 * its own; results are pushed in from outside through showSearchResult.
 */
package com.lanmetra.module_repair.view.search

import android.view.View
import android.view.WindowManager
import androidx.recyclerview.widget.LinearLayoutManager
import com.lanmetra.module_repair.R
import com.lanmetra.module_repair.common.RepairHelper
import com.lanmetra.module_repair.common.mvp.IBaseRePairView
import com.lanmetra.module_repair.common.mvp.IRepairBasePresenter
import com.lanmetra.module_repair.common.mvp.RepairPresenter
import com.lanmetra.module_repair.datatracker.RepairSearchTracker
import com.lanmetra.module_repair.entity.RepairSearchContract.RepairSearchBean
import com.lanmetra.module_repair.entity.RepairSearchResultContract.RepairSearchResultBean
import com.lanmetra.module_repair.widget.base.layout.RRecycleView
import com.ralbenor.platformsdk.logic.core.framework.app.BaseMvpFragment

class RepairSearchResultFragment : BaseMvpFragment<IRepairBasePresenter<IBaseRePairView>>(), IBaseRePairView {
    private var resultAdapter: RepairSearchResultAdapter? = null

    /**
     * 搜索结果数据
     */
    private var resultList: ArrayList<RepairSearchResultBean> = ArrayList()
    private var searchWord: String? = null
    override fun initView3(root: View?) {
        initResultList()
    }

    private fun initResultList() {
        val view = requireView().findViewById<RRecycleView>(R.id.rv_search)
        if (view != null) {
            view.setLayoutManager(LinearLayoutManager(context))
        }
        // The adapter is given resultList, and showSearchResult later refills that same list.
        resultAdapter = RepairSearchResultAdapter(resultList)
        resultAdapter!!.setOnAdapterItemClickListener(object :
            RepairSearchResultAdapter.OnAdapterItemClickListener {
            override fun onItemClick(bean: RepairSearchResultBean?) {
                // The result is turned into a RepairSearchBean built from its id and name before
                // being added to history, and its return value is ignored here.
                if (bean != null) {
                    // The rank is always reported as "1", whatever the row position.
                    RepairSearchTracker.trackSearchGoods("1", "关键词搜索", bean.model_name)
                    //软键盘弹出时平移窗口
                    if (activity != null && activity!!.window != null) {
                        activity!!.window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN)
                    }
                    //保存搜索记录
                    SearchHelper.addToHistory(
                        RepairSearchBean(bean.model_id, bean.model_name)
                    )
                    //跳转
                    RepairHelper.openFaultSelect(requireContext(), bean.model_id)
                }
            }
        })
        val recyclerView = requireView().findViewById<RRecycleView>(R.id.rv_search)
        if (recyclerView != null) {
            recyclerView.setAdapter(resultAdapter)
        }
    }

    /**
     * If this is called before initView3, resultAdapter is still null, so only resultList is
     * filled; the adapter created later is given that same list. A null list clears all results.
     */
    fun showSearchResult(
        searchWord: String?,
        list: List<RepairSearchResultBean>?,
    ) {
        this.searchWord = searchWord
        resultList.clear()
        if (list != null) {
            resultList.addAll(list)
        }
        resultAdapter?.notifyDataSetChanged()
    }

    override fun bindData() {}

    override fun bindEvent() {}

    override fun getLayoutId(): Int {
        return R.layout.repair_frag_search_result
    }

    override fun initView4() {
        presenter = RepairPresenter(requireContext())
    }

    override fun onUserInvisible() {}
}
