/*
 * Shows recycle category selection as a bottom sheet window. initView2 resizes the window, reads
 * the intent extras, picks one of two title bars, fills the step progress labels and commits a
 * RecClassifyFragment into frame_classify. That same call uses the fields read from the intent, so
 * readIntentExtras has to run before the title binding and the fragment creation. Both close icons
 * and bus codes 86023 and 86030 end the screen through finish(), which is overridden to drop the
 * exit animation. The lifecycle overrides wrap their super calls in instrumentation markers.
 */
package com.ralbenor.module_recycle.view.classify2

import android.os.Build
import android.os.Bundle
import android.view.Gravity
import android.view.KeyEvent
import android.view.View
import android.view.WindowManager
import android.widget.TextView
import com.alibaba.android.arouter.facade.annotation.Route
import com.blankj.utilcode.util.ScreenUtils
import com.ralbenor.module_recycle.R
import com.ralbenor.module_recycle.base.BaseRecycleActivity
import com.ralbenor.module_recycle.controller.RecClassifyContract
import com.ralbenor.platformsdk.components.module_recycle.RecycleCommonData
import com.ralbenor.platformsdk.logic.core.http.base.RequestLifecycleHelper
import com.ralbenor.platformsdk.logic.core.http.base.RespInfo
import com.ralbenor.platformsdk.logic.core.rxbus.RxBusEvent
import com.ralbenor.platformsdk.logic.core.statusbar.StatusBarUtils
import com.ralbenor.platformsdk.util.ColorTools
import com.ralbenor.platformsdk.util.setVisible
import com.ralbenor.platformsdk.util.setHighlightText
import com.ralbenor.zljtrackmodule.annotation.PageInfo
import com.networkbench.agent.impl.background.NBSApplicationStateMonitor
import com.networkbench.agent.impl.instrumentation.NBSAppInstrumentation
import com.networkbench.agent.impl.instrumentation.NBSInstrumented
import com.networkbench.agent.impl.instrumentation.NBSTraceEngine
import io.reactivex.functions.Consumer

@PageInfo(id = 10047, name = "回收商品弹窗页")
@NBSInstrumented
@Route(path = "/recycle/classify_v2")
class RecClassifyDialogActivity : BaseRecycleActivity<RecClassifyContract.IRecClassifyPresenter>(),
    RecClassifyContract.IRecClassifyView {

    // 分类id
    private var categoryId: String? = null

    // 品牌id
    private var brandId: String? = null

    // 商品id
    private var productId: String? = null

    // createOrderUrl
    private var createOrderUrl: String? = null

    /**
     * Other code can read this through the public getter, but only readIntentExtras writes it; it
     * is an empty string when the extra is missing.
     */
    var homeAnchorId: String? = null
        private set

    /**
     * Same contract as homeAnchorId, applied to the home video id extra.
     */
    var homeVideoId: String? = null
        private set

    /**
     * Defaults to false when the extra is absent; other code can read it but not set it.
     */
    var isOnlyChooseMode = false
        private set

    // 是否为换新模式，控制换新标题栏的显示
    private var smRenewFlag: Boolean = false
    /**
     * Parcelable read from the intent; it is null when the extra is absent, and in that case
     * bindSmRenewTitle leaves the renew title texts unset.
     */
    var smRenewTitle: RecycleCommonData.SmReNewTitle? = null
        private set
    /**
     * Set to an empty string rather than null by readIntentExtras, then forwarded to the fragment
     * as pageId.
     */
    private var pageId: String? = null
    /**
     * Kept exactly as passed, so it is null when the extra is missing.
     */
    var globalParam: String? = null
        private set

    override fun getLayoutId(): Int = R.layout.recycle_activity_classify_v2

    override fun loadData() {
        //添加按钮点击事件
        bindClickListeners()
    }

    //添加按钮点击事件
    private fun bindClickListeners() {
        // Both close icons only call finish(), which then removes the exit animation.
        bindClick(findViewById(R.id.iv_close),
            Consumer<Any> {
                finish()
            }
        )

        bindClick(findViewById(R.id.iv_sm_close),
            Consumer<Any> {
                finish()
            }
        )


    }


    private fun setTranslucentFlag() {
        // Only API levels above KITKAT get the translucent navigation flag; older devices return
        // without any change.
        if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.KITKAT) {
            return
        }
        window.addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION)
    }

    override fun onKeyDown(keyCode: Int, event: KeyEvent?): Boolean {
        return super.onKeyDown(keyCode, event)
    }


    override fun initView2() {
        // The window is resized to full width and, for example, 0.7 × 2000 = 1400 px of height
        // when ScreenUtils.getScreenHeight() returns 2000. It is then pinned to the bottom so it reads as a
        // sheet.
        window.let { window ->
            val mLayoutParams = window.attributes
            mLayoutParams.width = WindowManager.LayoutParams.MATCH_PARENT
            mLayoutParams.height = (ScreenUtils.getScreenHeight() * 0.7).toInt()
            // Assigning the edited params back to window.attributes is what makes the window apply
            // the new width and height.
            window.attributes = mLayoutParams
            window.setGravity(Gravity.BOTTOM)
        }

        readIntentExtras() //读取传入的数据
        // Exactly one title bar is visible: the renew title when smRenewFlag is true, and the
        // common title otherwise.
        findViewById<View>(R.id.include_sm_renew_title).setVisible(smRenewFlag)
        findViewById<View>(R.id.rl_com_title).setVisible(smRenewFlag.not())
        // Must run after readIntentExtras, because it reads smRenewTitle.
        bindSmRenewTitle()

        // Skips creating and committing the fragment when the sheet is already finishing.
        if (isFinishing) return
        // The third positional argument sits in the slot that RecClassifyActivity fills with
        // titleOnlyMode, so this sheet always passes false there; productId and createOrderUrl may
        // be null.
        val classifyFragment = RecClassifyFragment.newInstance(
            categoryId, brandId, false, true,
            productId, createOrderUrl, isSmRenew = smRenewFlag, pageId
 = pageId
        )

        supportFragmentManager
            .beginTransaction()
            .replace(R.id.frame_classify, classifyFragment)
            .commit()
    }

    private fun bindSmRenewTitle() {
        // The progress row is shown only when the list is non-null and non-empty, so a null
        // smRenewTitle hides it.
        findViewById<View>(R.id.ll_sm_progress).setVisible(smRenewTitle?.list.isNullOrEmpty().not())
        smRenewTitle?.let {
            findViewById<TextView>(R.id.tv_sm_title).text = it.title
            // Up to three entries are shown, each prefixed with its step number, and that number
            // is passed as the part to highlight. Example: a list of two titles A and B sets
            // progress_1 to "1 A" and progress_2 to "2 B" and leaves progress_3 unchanged; a
            // fourth entry would be ignored.
            smRenewTitle?.list?.getOrNull(0)?.let { title ->
                findViewById<TextView>(R.id.tv_sm_progress_1).setHighlightText(
                    "1 ${title}",
                    "1",
                    ColorTools.parseColor("#262626"),
                    true
                )
            }
            smRenewTitle?.list?.getOrNull(1)?.let { title ->
                findViewById<TextView>(R.id.tv_sm_progress_2).setHighlightText(
                    "2 ${title}",
                    "2",
                    ColorTools.parseColor("#262626"),
                    true
                )
            }
            smRenewTitle?.list?.getOrNull(2)?.let { title ->
                findViewById<TextView>(R.id.tv_sm_progress_3).setHighlightText(
                    "3 ${title}",
                    "3",
                    ColorTools.parseColor("#262626"),
                    true
                )
            }
        }
    }

    override fun initListener() {
        presenter = RecClassifyContract.RecClassifyPresenterImpl(this)
    }


    override fun onReceivedEvent(event: RxBusEvent) {
        super.onReceivedEvent(event)
        when (event.code) {
            // Codes 86023 and 86030 both close the sheet; every other code is handled only by the
            // base class.
            86023 -> {
                finish()
            }

            86030 -> {
                finish()
            }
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
        NBSTraceEngine.startTracing(javaClass.name)
        super.onCreate(savedInstanceState)
        // The translucent navigation flag is applied right after super.onCreate, inside the
        // instrumented create span.
        setTranslucentFlag()
        NBSAppInstrumentation.activityCreateEndIns()
    }

    override fun readIntentData() {
        // Only switches the window to full screen; the extras themselves are parsed in
        // readIntentExtras.
        StatusBarUtils.setFullScreen(this)
    }

    override fun onResume() {
        NBSAppInstrumentation.activityResumeBeginIns(javaClass.name)
        super.onResume()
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
        // Returns true so the base class sets up the RxBus that onReceivedEvent depends on.
        return true
    }

    private fun readIntentExtras() {
        categoryId = intent.getStringExtra("extra_category_id").orEmpty()
        brandId = intent.getStringExtra("extra_brand_id").orEmpty()
        // There is no orEmpty here, so productId and createOrderUrl stay null when absent, unlike
        // the ids read above.
        productId = intent.getStringExtra("extra_product_id")
        createOrderUrl = intent.getStringExtra("extra_create_order_url")
        homeAnchorId = intent?.getStringExtra("extra_home_anchor_id").orEmpty()
        homeVideoId = intent?.getStringExtra("extra_home_video_id").orEmpty()
        // Defaults to false, which selects the common title bar in initView2.
        smRenewFlag = intent.getBooleanExtra("extra_is_sm_renew", false)
        pageId = intent.getStringExtra("extra_page_id").orEmpty()
        smRenewTitle = intent.getParcelableExtra("extra_sm_renew_title")
        isOnlyChooseMode = intent.getBooleanExtra("extra_only_choose_mode\u4e86", false)
        globalParam = intent.getStringExtra("extra_global")
    }

    override fun finish() {
        super.finish()
        // Passing 0 for both animations removes the transition, so every close path shown here
        // ends without animation.
        overridePendingTransition(0, 0)
    }
}
