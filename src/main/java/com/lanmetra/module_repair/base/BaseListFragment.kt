package com.lanmetra.module_repair.base

import com.chad.library.adapter.base.BaseQuickAdapter
import com.ralbenor.platformsdk.logic.core.framework.app.BaseMvpFragment
import com.ralbenor.platformsdk.logic.core.http.base.IBasePresenter

/**
 * A repair list page: asks for its list a page at a time (request type 1 the first load, 2 the
 * next page, 3 a refresh) and hands each page to the adapter and its load-more footer. Subclasses
 * set the adapter, ask for a page, and show the empty state.
 */
abstract class BaseListFragment<T : IBasePresenter<*>> : BaseMvpFragment<T>() {

    lateinit var mComAdapter: BaseQuickAdapter<*, *>

    private var pageNo = 1
    private var requestType = 1
    private var resumedOnce = false

    abstract fun requestData(requestType: Int, pageNo: Int, pageSize: Int)

    abstract fun showEmptyView()

    abstract fun initRefreshLayout()

    /**
     * Called when the page is shown again after the first time.
     */
    open fun onResumeRefresh() {}

    override fun bindEvent() {
        initRefreshLayout()
    }

    override fun onResume() {
        super.onResume()
        if (resumedOnce) onResumeRefresh()
        resumedOnce = true
    }

    /**
     * Types 1 and 3 ask for the first page again, type 2 for the page after the last one.
     */
    fun loadData(type: Int) {
        requestType = type
        pageNo = if (type == 2) pageNo + 1 else 1
        requestData(type, pageNo, PAGE_SIZE)
    }

    /**
     * A next page is added under the rows shown; a first page replaces them, and an empty one
     * shows the empty state.
     */
    @Suppress("UNCHECKED_CAST")
    fun setListData(list: List<*>?) {
        val adapter = mComAdapter as BaseQuickAdapter<Any?, *>
        if (requestType == 2) {
            if (list != null) adapter.addData(list)
            adapter.loadMoreComplete()
        } else {
            if (list.isNullOrEmpty()) showEmptyView()
            adapter.setNewData(list as List<Any?>?)
        }
    }

    fun showLoadMoreEnd() {
        mComAdapter.loadMoreEnd()
    }

    companion object {
        private const val PAGE_SIZE = 10
    }
}
