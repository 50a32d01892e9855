/*
 * Hosts the full-screen recycle category screen. It reads category, brand, coupon-popup and mode
 * extras from the launching intent, switches between the search bar and a plain title, and places
 * a RecClassifyFragment built from those values into frame_classify. initView2 must read the
 * extras before it builds the fragment, because the fragment receives those field values. The
 * search bar opens RecycleSearchActivity and sends two tracking events. Back, the back icon and
 * bus code 86023 close the screen, and back first routes to the recycle home when the launch came
 * from recycle detail.
 */
package com.ralbenor.module_recycle.view.classify2

import android.os.Bundle
import android.view.KeyEvent
import android.view.View
import com.alibaba.android.arouter.facade.annotation.Route
import com.ralbenor.module_recycle.R
import com.ralbenor.module_recycle.base.BaseRecycleActivity
import com.ralbenor.module_recycle.common.RecycleConstant
import com.ralbenor.module_recycle.common.RecycleHelper
import com.ralbenor.module_recycle.common.trackEnterPage
import com.ralbenor.module_recycle.controller.RecClassifyContract
import com.ralbenor.module_recycle.view.RecycleSearchActivity
import com.ralbenor.platformsdk.logic.core.http.base.RequestLifecycleHelper
import com.ralbenor.platformsdk.logic.core.http.base.RespInfo
import com.ralbenor.platformsdk.logic.core.rxbus.RxBusEvent
import com.ralbenor.platformsdk.logic.core.statusbar.StatusBarUtils
import com.ralbenor.zljtrackmodule.SensorDataTracker
import com.ralbenor.zljtrackmodule.ZLJDataTracker
import com.ralbenor.zljtrackmodule.annotation.PageInfo
import com.networkbench.agent.impl.background.NBSApplicationStateMonitor
import com.networkbench.agent.impl.instrumentation.NBSAppInstrumentation
import com.networkbench.agent.impl.instrumentation.NBSInstrumented
import com.networkbench.agent.impl.instrumentation.NBSTraceEngine
import io.reactivex.functions.Consumer

@PageInfo(id = 10047, name = "回收商品分类")
@NBSInstrumented
@Route(path = "/recycle/classify")
class RecClassifyActivity : BaseRecycleActivity<RecClassifyContract.IRecClassifyPresenter>(),
    RecClassifyContract.IRecClassifyView {

    // 分类id
    private var categoryId: String? = null
    // 品牌id
    private var brandId: String? = null

    /**
     * Raw coupon-popup extra, passed unchanged to the fragment as isCouponPopup; it is an empty
     * string when the extra is absent.
     */
    private var couponPopupFlag: String? = null
    // 返回时是否回到回收首页
    private var fromRecycleDetail: Boolean = false
    /**
     * When true, the search bar is hidden and the static title is shown; the value is also
     * forwarded to the fragment.
     */
    private var titleOnlyMode = false


    /**
     * Other code can read this through the public getter, but only readIntentExtras sets it; it
     * becomes an empty string, not null, when the extra is missing.
     */
    var homeAnchorId: String? = null
        private set

    /**
     * Same contract as homeAnchorId, applied to the home video id extra.
     */
    var homeVideoId: String? = null
        private set

    override fun getLayoutId(): Int = R.layout.recycle_activity_classify

    override fun loadData() {
        //添加按钮点击事件
        bindClickListeners()
    }

    //添加按钮点击事件
    private fun bindClickListeners() {
        // Opening search also records one event with each of the two trackers, and both events are
        // tagged with this page's info.
        bindClick(findViewById(R.id.tv_classify_search), Consumer<Any> {
            startActivity2(RecycleSearchActivity::class.java)
            ZLJDataTracker.getInstance().newDataProperty(this, "click_enter_recycle_search_page")
                .putPageInfoOf(RecClassifyActivity::class.java).send()
            //神策事件 点击回收搜索栏时触发
            SensorDataTracker.getInstance().newSensorData("click_app")
                .withPageInfoClass(RecClassifyActivity::class.java)//页面信息
                .withObject("operation_module", "回收搜索栏")
                .track()

        })

        // The back icon goes through onBackPressed, so it follows the same home-redirect rule as
        // the system back key.
        bindClick(findViewById(R.id.iv_back), Consumer<Any> {
            onBackPressed()
        })
    }

    override fun onKeyDown(keyCode: Int, event: KeyEvent?): Boolean {
        return super.onKeyDown(keyCode, event)
    }

    /**
     * finish() runs in both branches and super is not called, so back always closes this screen;
     * when fromRecycleDetail is true, the recycle home is started first.
     */
    override fun onBackPressed() {
        if (fromRecycleDetail) {
            RecycleHelper.goRecycleHome(this@RecClassifyActivity)
        }
        finish()
    }

    override fun initView2() {
        readIntentExtras() //读取传入的数据
        // Skips creating and committing the fragment when the screen is already finishing.
        if (isFinishing) return
        // categoryId and brandId are non-null here, because readIntentExtras maps missing extras
        // to empty strings.
        val classifyFragment = RecClassifyFragment.newInstance(
            categoryId, brandId, titleOnlyMode,
            isCouponPopup = couponPopupFlag
        )


        supportFragmentManager
            .beginTransaction()
            .replace(R.id.frame_classify, classifyFragment)
            .commit()
    }

    override fun initListener() {
        presenter = RecClassifyContract.RecClassifyPresenterImpl(this)
    }


    override fun onReceivedEvent(event: RxBusEvent) {
        super.onReceivedEvent(event)
        when (event.code) {
            // Closes the screen on bus code 86023; every other code is handled only by the base
            // class.
            86023 -> finish()
        }
    }

    override fun onStart() {
        NBSApplicationStateMonitor.getInstance().activityStarted(javaClass.name)
        super.onStart()
        NBSAppInstrumentation.activityStartEndIns()
    }

    override fun onStop() {
        NBSApplicationStateMonitor.getInstance().activityStopped(javaClass.name)
        super.onStop()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // Tracing starts before super.onCreate and the end marker follows it, so the measured span
        // includes the base class setup.
        NBSTraceEngine.startTracing(javaClass.name)
        super.onCreate(savedInstanceState)
        NBSAppInstrumentation.activityCreateEndIns()
    }

    override fun readIntentData() {
        // Only switches the window to full screen; the intent extras are parsed separately in
        // readIntentExtras, which initView2 calls.
        StatusBarUtils.setFullScreen(this)
    }

    override fun onResume() {
        NBSAppInstrumentation.activityResumeBeginIns(javaClass.name)
        super.onResume()
        // The enter-page event is sent on every resume, so returning from the search screen logs
        // it again.
        trackEnterPage("enter_recycle_detail_category")
        NBSAppInstrumentation.activityResumeEndIns()
    }

    override fun onRestart() {
        NBSAppInstrumentation.activityRestartBeginIns(javaClass.name)
        super.onRestart()
        NBSAppInstrumentation.activityRestartEndIns()
    }

    override fun onSuccess(info: RespInfo<*>?, requestId: Int) =
        RequestLifecycleHelper.handleResponse(this, info, requestId)

    override fun onCancel(reqTag: Int) {
        // The qualified super picks BaseRecycleActivity's implementation explicitly rather than
        // one inherited through the view interface.
        super<BaseRecycleActivity>.onCancel(reqTag)
    }

    override fun shouldInitRxBus(): Boolean {
        // Returns true so the base class sets up the RxBus; the finish-on-event handling in
        // onReceivedEvent relies on that.
        return true
    }

    private fun readIntentExtras() {
        // orEmpty turns a missing extra into an empty string, so these ids are never null after
        // this call.
        categoryId = intent.getStringExtra("extra_category_id").orEmpty()
        brandId = intent.getStringExtra("extra_brand_id").orEmpty()
        couponPopupFlag = intent.getStringExtra("extra_is_coupon_popup").orEmpty()
        // Defaults to false, so back just finishes unless the launcher sets this flag.
        fromRecycleDetail =
            intent.getBooleanExtra(RecycleConstant.extraFromRecycleDetailKey, false)
        titleOnlyMode = intent.getBooleanExtra(RecycleConstant.extraTitleOnlyModeKey, false)
        homeAnchorId = intent?.getStringExtra("extra_home_anchor_id").orEmpty()
        homeVideoId = intent?.getStringExtra("extra_home_video_id").orEmpty()
        // These lookups assume the recycle_activity_classify views are already inflated; exactly
        // one of the search bar and the title stays visible.
        if (titleOnlyMode) {
            findViewById<View>(R.id.tv_classify_search).visibility = View.GONE
            findViewById<View>(R.id.tv_classify_title).visibility = View.VISIBLE
        } else {
            findViewById<View>(R.id.tv_classify_search).visibility = View.VISIBLE
            findViewById<View>(R.id.tv_classify_title).visibility = View.GONE
        }
    }
}
