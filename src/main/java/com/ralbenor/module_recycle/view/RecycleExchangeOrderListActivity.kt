/*
 * Hosts the exchange-order list screen, reachable through the route path declared on the class.
 * The hooks inherited from BaseRecycleActivity supply the layout, apply the status bar style and,
 * in loadData, wire the title bar and place the list fragment into fl_content. The request
 * callbacks here are empty, and a page-enter event is recorded on every resume.
 */
package com.ralbenor.module_recycle.view

import com.alibaba.android.arouter.facade.annotation.Route
import com.ralbenor.module_recycle.R
import com.ralbenor.module_recycle.base.BaseRecycleActivity
import com.ralbenor.module_recycle.common.trackEnterPage
import com.ralbenor.module_recycle.contract.RecycleExchangeOrderListContract
import com.ralbenor.module_recycle.presenter.RecycleExchangeOrderListPresenterImpl
import com.ralbenor.platformsdk.logic.core.http.base.RespInfo
import com.ralbenor.platformsdk.logic.core.statusbar.StatusBarUtils
import com.ralbenor.platformsdk.ui.base.view.TitleBar
import com.ralbenor.zljtrackmodule.annotation.PageInfo
import kotlinx.android.synthetic.main.recycle_activity_exchange_order_list.*

/****************************************
 * 功能说明：以旧换新订单列表页面，承载订单列表fragment。
 **/
@Route(path = "/recycle/exchangeOrderList")
@PageInfo(id = 10169, name = "以旧换新订单列表")
class RecycleExchangeOrderListActivity : BaseRecycleActivity<RecycleExchangeOrderListPresenterImpl>(),
    RecycleExchangeOrderListContract.IRecycleExchangeOrderListView {

    companion object {}

    override fun getLayoutId(): Int {
        return R.layout.recycle_activity_exchange_order_list
    }

    override fun readIntentData() {
        // Nothing is read from the intent here; the hook only applies the status bar styling
        // before the page content is loaded.
        StatusBarUtils.setStatusBar(this)
    }

    override fun initView2() {

    }

    override fun loadData() {
        // The title bar listener is attached before the fragment transaction, so closing the page
        // works even while the fragment is still being added.
        initTitleBar()
        showOrderListFragment()
    }

    override fun initListener() {
    }

    override fun onFailed(info: RespInfo<*>?, reqTag: Int) {
    }

    override fun onResume() {
        super.onResume()
        // Placed in onResume rather than creation, so the enter event fires again each time the
        // page returns to the foreground.
        trackEnterPage("enter_page")
    }

    override fun onSuccess(info: RespInfo<*>?, reqTag: Int) {
    }

    override fun onError(info: RespInfo<*>?, reqTag: Int) {
    }

    override fun onCancel(reqTag: Int) {
    }

    override fun onFinish(reqTag: Int) {
    }

    /**
     * 加载订单列表页面
     *
     * */
    private fun showOrderListFragment() {
        // Runs from loadData. A fragment instance is added into fl_content only when the
        // container does not already hold one, e.g. one restored after recreation.
        if (supportFragmentManager.findFragmentById(R.id.fl_content) != null) return
        // commit() is asynchronous, so the fragment is attached on a later pass of the main
        // thread, not by the time this method returns.
        supportFragmentManager.beginTransaction().add(R.id.fl_content, RecycleExchangeOrderListFragment.newInstance()).commit()
    }


    /**
     * 初始化标题栏
     *
     * */
    private fun initTitleBar() {
        title_bar.setOnTitleClickListener(object : TitleBar.OnTitleClickListener {
            override fun onTitleItemClick(clickType: TitleBar.ClickType?) {

                // clickType is not checked, so a click on any title item, not just the back
                // button, closes the page.
                finish()
            }
        })
    }
}
