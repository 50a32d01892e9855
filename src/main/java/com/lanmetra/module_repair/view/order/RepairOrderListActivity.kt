/*
 * Hosts the repair order list: view setup applies the full-screen and dark status bar settings,
 * then places a RepairOrderListFragment created with true into container_frame. Each resume
 * records a page entry with the tracker, and the other lifecycle hooks are left empty.
 */
package com.lanmetra.module_repair.view.order

import android.view.KeyEvent
import com.alibaba.android.arouter.facade.annotation.Route
import com.lanmetra.module_repair.R
import com.lanmetra.module_repair.common.mvp.IBaseRePairView
import com.lanmetra.module_repair.common.mvp.IRepairBasePresenter
import com.lanmetra.module_repair.datatracker.RepairOrderListTracker
import com.ralbenor.platformsdk.logic.core.framework.app.BaseMvpActivity
import com.ralbenor.platformsdk.logic.core.statusbar.StatusBarUtils

/**
 * Hosts the repair order list fragment.
 */
@Route(path = "/repair/act/orderList")
class RepairOrderListActivity : BaseMvpActivity<IRepairBasePresenter<IBaseRePairView>>(), IBaseRePairView {
    override fun getLayoutId(): Int {
        return R.layout.repair_act_classify
    }

    override fun initData2() {

    }

    override fun initData() {

    }


    override fun initListener() {
    }

    override fun initRequest() {
    }

    override fun initView2() {
        initStatusBar()
        // Because this uses replace and not add, container_frame keeps only one list fragment even
        // if initView2 runs again.
        supportFragmentManager?.beginTransaction()?.replace(R.id.container_frame, RepairOrderListFragment.newInstance(true))?.commit()
    }

    private fun initStatusBar() {
        StatusBarUtils.adaptFullScreen(this)
        StatusBarUtils.setStatusBarDarkMode(this)
    }

    override fun onResume() {
        super.onResume()
        // Fires on every resume, so coming back to this screen counts as another page entry.
        RepairOrderListTracker.trackEnterPage()
    }

    override fun onKeyDown(keyCode: Int, event: KeyEvent?): Boolean {
        return super.onKeyDown(keyCode, event)
    }

}
