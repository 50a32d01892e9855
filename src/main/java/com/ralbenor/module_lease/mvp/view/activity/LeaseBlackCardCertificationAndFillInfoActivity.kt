/*
 * Hosts the identity-card upload step of the black-card purchase flow inside a single-page
 * ViewPager whose one fragment receives the pay parameters read from the launching intent.
 * initView2 must store payParams before initRequest builds the pager, because initViewPager hands
 * that value to the fragment. Presenter callbacks only react to request code 36883, by switching
 * the status view to its error state. The activity finishes when either of two RxBus event codes
 * arrives, or when the user confirms leaving from the title-bar back dialog. Page views and clicks
 * are each reported to two trackers.
 */
package com.ralbenor.module_lease.mvp.view.activity

import android.content.Intent
import android.os.Bundle
import android.view.KeyEvent

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentPagerAdapter

import com.ralbenor.module_lease.R
import com.ralbenor.module_lease.entity.params.BlackCardPayParams
import com.ralbenor.module_lease.mvp.contract.BlackCardContract
import com.ralbenor.module_lease.mvp.presenter.BlackCardPresenterImpl
import com.ralbenor.module_lease.mvp.view.fragment.LeaseBlackCardCertificationFragment
import com.ralbenor.module_lease.utils.DialogUtils
import com.ralbenor.platformsdk.logic.core.framework.app.Base2Fragment
import com.ralbenor.platformsdk.logic.core.framework.app.BaseMvpActivity
import com.ralbenor.platformsdk.logic.core.http.base.RespInfo
import com.ralbenor.platformsdk.logic.core.rxbus.RxBusEvent
import com.ralbenor.platformsdk.logic.core.statusbar.StatusBarUtils
import com.ralbenor.platformsdk.ui.base.dialog.ConfirmDialog
import com.ralbenor.platformsdk.ui.base.view.TitleBar
import com.ralbenor.platformsdk.ui.base.view.statusview.StatusView
import com.ralbenor.platformsdk.ui.base.view.statusview.StatusViewHolder
import com.ralbenor.zljtrackmodule.SensorDataTracker
import com.ralbenor.zljtrackmodule.ZLJDataTracker
import com.ralbenor.zljtrackmodule.annotation.PageInfo
import com.networkbench.agent.impl.background.NBSApplicationStateMonitor
import com.networkbench.agent.impl.instrumentation.NBSAppInstrumentation
import com.networkbench.agent.impl.instrumentation.NBSInstrumented
import com.networkbench.agent.impl.instrumentation.NBSTraceEngine

import kotlinx.android.synthetic.main.lease_black_card_activity_certification_fill_info.*

@PageInfo(id = 10180, name = "黑卡会员上传身份证页")
@NBSInstrumented
class LeaseBlackCardCertificationAndFillInfoActivity : BaseMvpActivity<BlackCardContract.IBlackCardPresenter>(), BlackCardContract.IBlackCardView {
    // Only request code 36883 changes the screen; failures for any other code are ignored here.
    override fun onResponseError(entireOrder: RespInfo<out Any?>?, reqCode: Int) {
        if(reqCode == 36883) {
            findViewById<StatusView>(R.id.status_view).showError()
        }
    }

    override fun shouldInitRxBus(): Boolean {
        return true
    }

    // Handles code 36883 the same way as onResponseError, by showing the error state.
    override fun onMergedSuccess(entireOrder: RespInfo<out Any?>?, reqCode: Int) {
        if(reqCode == 36883) {
            findViewById<StatusView>(R.id.status_view).showError()
        }
    }
    // fragments, tabTitles and tabIcons are parallel lists: the same index refers to one tab, so
    // initViewPager adds to all three together.
    private val fragments: MutableList<Base2Fragment> = ArrayList()
    private val tabTitles: MutableList<String> = ArrayList()
    private val tabIcons: MutableList<Int> = ArrayList()
    // Null until initView2 runs; initViewPager passes whatever value it holds at that moment to
    // the fragment.
    private var payParams: BlackCardPayParams? = null


    override fun getLayoutId(): Int {
        return R.layout.lease_black_card_activity_certification_fill_info
    }

    override fun initView2() {
        initStatusView()
        // If the extra is missing, the cast to the non-null type throws, so the launching code
        // must put the params under this key.
        payParams = intent.getParcelableExtra<BlackCardPayParams>("extra_pay_params") as BlackCardPayParams
    }

    override fun initListener() {
        // The presenter gets this activity as its view, so its results come back through the
        // onResponse and onRequest callbacks below.
        presenter = BlackCardPresenterImpl(this)
    }

    override fun initData2() {
        StatusBarUtils.setStatusBarStyle(this)
    }

    // initViewPager depends on payParams from initView2. Page-entry tracking is sent only after
    // the pager and title listener are set up.
    override fun initRequest() {
        initIntent()
        initViewPager()
        initTitleListener()
        trackPageEnter()
    }

    override fun onReceivedEvent(rxBusEvent: RxBusEvent) {
        super.onReceivedEvent(rxBusEvent)
        // Both event codes close the activity; any other code only gets the base handling above.
        when(rxBusEvent.code) {
            16401 -> {
                finish()
            }
            167937 -> {
                finish()
            }else -> {}
        }
    }

    override fun onRestart() {
        NBSAppInstrumentation.activityRestartBeginIns(javaClass.name)
        super.onRestart()
        NBSAppInstrumentation.activityRestartEndIns()
    }

    override fun onResume() {
        NBSAppInstrumentation.activityResumeBeginIns(javaClass.name)
        super.onResume()
        NBSAppInstrumentation.activityResumeEndIns()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // Tracing starts before super.onCreate so the base class's setup falls inside the measured
        // span; the other lifecycle overrides bracket super in the same way.
        NBSTraceEngine.startTracing(javaClass.name)
        super.onCreate(savedInstanceState)
        NBSAppInstrumentation.activityCreateEndIns()
    }

    override fun onStart() {
        NBSApplicationStateMonitor.getInstance().activityStarted(javaClass.name)
        super.onStart()
        NBSAppInstrumentation.activityStartEndIns()
    }

    private fun initTitleListener() {
        title_bar.setOnTitleClickListener(object : TitleBar.OnTitleClickListener{
            override fun onTitleItemClick(clickType: TitleBar.ClickType?) {
                // A null click type is ignored; only BACK opens the exit dialog.
                clickType ?: return
                when (clickType) {
                    TitleBar.ClickType.BACK -> showExitConfirmDialog()
                    else -> {}
                }
            }
        })
    }

    private fun initViewPager() {
        fragments.add(LeaseBlackCardCertificationFragment(payParams))
        tabTitles.add("上传身份证")
        tabIcons.add(R.drawable.lease_certification_fill_info_1)
        vp_content.adapter = ViewpagerAdapter(supportFragmentManager, fragments)
        // Swiping is turned off, so the page changes only through selectTab.
        vp_content.setNoScroll(true)
        selectTab(0, null)
    }

    // The adapter keeps the same list instance, so getCount reflects the list's size each time it
    // is called.
    private class ViewpagerAdapter(fm: FragmentManager, private val fragmentList: List<Base2Fragment>) : FragmentPagerAdapter(fm) {
        override fun getItem(position: Int): Fragment {
            return fragmentList[position]
        }

        override fun getCount(): Int {
            return fragmentList.size
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // The result goes to the fragment of the current tab. A null data intent is replaced by an
        // empty Intent, so the fragment always receives a non-null value.
        fragments[currentTab].onActivityResult(requestCode, resultCode, data?:Intent())
    }

    // Starts at 0, which matches the selectTab(0, null) call in initViewPager.
    private var currentTab = 0
    // extData is not read. For any position other than 0, only currentTab changes; the title and
    // page stay as they are.
    private fun selectTab(tabPosition: Int, extData: Any?) {
        currentTab = tabPosition
        when (tabPosition){
            0 -> {
                title_bar.setTitle(tabTitles[tabPosition])
                vp_content.setCurrentItem(tabPosition)
            }
            else -> {}
        }
    }

    private fun initIntent() {
        intent
    }

    /**
     * 初始化状态布局
     */
    private fun initStatusView() {
        // The holder is built on ll_root and attached to status_view. Retry only sends page-view
        // tracking again; it starts no request.
        val mStatusViewHolder = StatusViewHolder(this, findViewById(R.id.ll_root))
        findViewById<StatusView>(R.id.status_view).attachHolder(mStatusViewHolder, false)
        mStatusViewHolder.setEmptyImageResource(R.drawable.lease_img_order)
        mStatusViewHolder.setEmptyTextResource(R.string.lease_empty_bill_detail)
        mStatusViewHolder.setRetryBtnListener(object : StatusViewHolder.RetryBtnListener{
            override fun onRetry() {
                trackPageEnter()
            }
        })
    }

    // The same pageview event goes to both trackers, tagged with this class's page info.
    private fun trackPageEnter() {
        ZLJDataTracker.getInstance()
            .newDataProperty(this, "enter_page")
            .putPageInfoOf(javaClass)
            .putString("event_type", "pageview")
            .send()
        SensorDataTracker.getInstance().newSensorData("enter_page")
            .withPageInfoClass(javaClass)
            .withString("event_type", "pageview")
            .track()
    }

    // pageId and elementContent are written as page_id and operation_module in both trackers.
    private fun trackClick(pageId: String, elementContent: String) {
        ZLJDataTracker.getInstance()
            .newDataProperty(this, "click_app")
            .putString("page_id", pageId)
            .putString("event_type", "click")
            .putString("operation_module", elementContent)
            .send()
        SensorDataTracker.getInstance().newSensorData("click_app")
            .withString("page_id", pageId)
            .withString("event_type", "click")
            .withString("operation_module", elementContent)
            .track()
    }


    // The page id string matches the id in this class's PageInfo annotation.
    private fun showExitConfirmDialog() {
        val pageId = "10180"
        trackClick(pageId, "返回")

        DialogUtils.createConfirmDialog(this,
            "确认离开？",
            "中断退出上传流程后，再次下单需要重新提交资料认证，确认要放弃离开么？",
            "去意已决",
            "留在此地",
            object :
                ConfirmDialog.ICallback {
                // The leave choice is wired to onCancel and the stay choice to onConfirm. Swapping
                // these callbacks would reverse what the two buttons do.
                override fun onCancel(from: Int) {
                    trackClick(pageId, "去意已决")
                    finish()
                }

                override fun onConfirm(from: Int) {
                    trackClick(pageId, "留在此地")
                }
            })
            .setCancelColor(R.color.lease_more_no_obvious_text_color)
            .setConfirmColor(R.color.lease_color_262626)
            .show()
    }

    override fun onStop() {
        NBSApplicationStateMonitor.getInstance().activityStopped(javaClass.name)
        super.onStop()
    }

    override fun onResponseSuccess(entireOrder: RespInfo<*>?, reqCode: Int) {

    }

    // Key presses are passed straight to super; this class opens the exit dialog only from the
    // title-bar back item.
    override fun onKeyDown(keyCode: Int, event: KeyEvent?): Boolean {
        return super.onKeyDown(keyCode, event)
    }

    // No handling for cancelled requests, request start or request end.
    override fun onCancelled(reqCode: Int) {
    }

    override fun onRequestEnd(reqCode: Int) {
    }

    override fun onRequestStart(reqCode: Int) {
    }

    companion object
}
