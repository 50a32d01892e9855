/*
 * Shows a device model's repair details, lets the user pick a fault category and its options,
 * fetches a price for that selection, and hands the selection to the order-commit page when the
 * user books. Each `onResume` requests the model detail (tag 589841) unless a jump to another page
 * has cleared `shouldReload`. `onRequestSuccess` routes responses by tag: `onModelDetailLoaded`
 * picks the starting category from the intent extras, fills `faultWays` through
 * `applyHitchSelection`, then triggers `refreshPricing`. Adapter callbacks also call
 * `refreshPricing`, which requests a price (tag 589842) only when the presenter accepts the
 * selection. `onPricingLoaded` then fills in the prices and enables booking, and the loading
 * dialog is driven by messages 1 and 2 on `lifeCycleHandler`.
 */
package com.lanmetra.module_repair.view.fault

import android.content.Intent
import android.graphics.Paint
import android.graphics.Rect
import android.os.Bundle
import android.os.Message
import android.view.KeyEvent
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.alibaba.android.arouter.facade.annotation.Route
import com.lanmetra.module_repair.R
import com.lanmetra.module_repair.common.RepairHelper
import com.lanmetra.module_repair.common.RepairParamsConstants
import com.lanmetra.module_repair.common.mvp.IBaseRePairView
import com.lanmetra.module_repair.datatracker.RepairSelectFaultTracker
import com.lanmetra.module_repair.entity.RepairCommentIcon
import com.lanmetra.module_repair.entity.RepairFaultWayBean
import com.lanmetra.module_repair.entity.RepairModelDetailAttrValsItem
import com.lanmetra.module_repair.entity.RepairModelDetailHitchMapItem
import com.lanmetra.module_repair.entity.RepairModelDetailHitchMapValsItem
import com.lanmetra.module_repair.entity.RepairModelDetailResp
import com.lanmetra.module_repair.entity.RepairModelPricingResp
import com.lanmetra.module_repair.presenter.IRepairSelectFaultPresenter
import com.lanmetra.module_repair.presenter.impl.RepairSelectFaultPresenter
import com.lanmetra.module_repair.view.dialog.RepairFaultWayFeedBackDialog
import com.ralbenor.platformsdk.logic.core.framework.app.BaseMvpActivity
import com.ralbenor.platformsdk.logic.core.http.base.RespInfo
import com.ralbenor.platformsdk.logic.core.image.ImageLoaderV4
import com.ralbenor.platformsdk.logic.core.route.ZLJRouter
import com.ralbenor.platformsdk.logic.core.statusbar.StatusBarUtils
import com.ralbenor.platformsdk.ui.base.dialog.BaseProgressDialog
import com.ralbenor.platformsdk.ui.base.dialog.ConfirmDialog
import com.ralbenor.platformsdk.ui.base.view.RTextView
import com.ralbenor.platformsdk.util.setVisible
import com.ralbenor.platformsdk.util.Dimen2Utils
import com.ralbenor.platformsdk.util.Logger2
import com.ralbenor.platformsdk.util.LoginManager
import com.ralbenor.platformsdk.util.ParamsMap
import com.ralbenor.platformsdk.util.StringUtils
import com.networkbench.agent.impl.background.NBSApplicationStateMonitor
import com.networkbench.agent.impl.instrumentation.NBSAppInstrumentation
import com.networkbench.agent.impl.instrumentation.NBSInstrumented
import com.networkbench.agent.impl.instrumentation.NBSTraceEngine

import io.reactivex.functions.Consumer

/**
 * Reached through the router path below, and it acts as the fault adapter's listener, so option
 * taps in the list come back through `onHitchSelectChanged` and `onAttrValueSelected`.
 */
@Route(path = "/repair/act/selectFault")
@NBSInstrumented
class RepairSelectFaultActivity : BaseMvpActivity<IRepairSelectFaultPresenter<IBaseRePairView>>(), IBaseRePairView,
        RepairFaultAdapter.OnFaultAdapterListener{

    /**
     * Replaced by a fresh instance every time message 2 is handled, and dismissed by message 1.
     */
    private var progressDialog: BaseProgressDialog? = null
    private var faultAdapter: RepairFaultAdapter?=null
    /**
     * Stays null until the detail response arrives and is set back to null by `resetState`, so
     * every read goes through safe calls and actions taken before loading pass null values on.
     */
    private var modelDetail: RepairModelDetailResp?=null
    /**
     * The same list instance is given to the adapter in `initData2`, so it is only cleared and
     * refilled in place; assigning a new list would leave the adapter showing stale rows.
     */
    private val faultWays = ArrayList<RepairFaultWayBean>()
    private var modelId: String?=null
    /**
     * Set from the intent extras in `initRequest`; `onModelDetailLoaded` uses this and
     * `hitchValId` to preselect the category and option.
     */
    private var hitchAttrId: String?=null
    private var hitchValId: String?=null
    /**
     * `onResume` reads this flag and then sets it back to true, so setting it to false before
     * leaving the screen skips exactly one detail reload on return and keeps the user's current
     * picks.
     */
    private var shouldReload: Boolean = true

    override fun initData2() {
        bindClick(findViewById<ImageView>(R.id.back_iv), Consumer<Any> {
            onBackPressed()
        })
        bindClick(findViewById<ImageView>(R.id.services_iv), Consumer<Any> {
            // A missing URL is passed on as null, and reloading is skipped so the selection
            // survives the return from the service page.
            RepairHelper.openUrl(context, modelDetail?.data?.custom_service_url)
            shouldReload = false
        })
        bindClick(findViewById<ImageView>(R.id.comment_iv), Consumer<Any> {
            RepairHelper.openUrl(context, modelDetail?.data?.comment_icon?.jump_url)
            shouldReload = false
        })

        val rv_fault: RecyclerView = findViewById(R.id.rv_fault)
        rv_fault.setHasFixedSize(true)
        val layoutManager = LinearLayoutManager(context)
        rv_fault.setLayoutManager(layoutManager)

        val adapter = RepairFaultAdapter(faultWays)
        this.faultAdapter = adapter
        adapter.setOnFaultAdapterListener(this)
        rv_fault.setAdapter(adapter)

        // Guards against adding the 12 dp bottom gap twice if this setup runs again on the same
        // view.
        if (rv_fault.itemDecorationCount == 0) {
            rv_fault.addItemDecoration(object : RecyclerView.ItemDecoration() {
                override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
                    super.getItemOffsets(outRect, view, parent, state)
                    outRect.bottom = Dimen2Utils.dpToPx(context, 12.0f)
                }
            })
        }

        val faultTypeLayout: RepairSelectFaultTypeLayout = findViewById(R.id.fault_type_ll)
        faultTypeLayout.setOnItemClickListener(object : RepairSelectFaultTypeLayout.OnItemClickListener {
            override fun onItemClick(position: Int, item: RepairModelDetailHitchMapItem?) {
                applyHitchSelection(item)
            }
        })

        bindClick(findViewById<FrameLayout>(R.id.book_fl), Consumer<Any> {
            // Booking needs a logged-in user; otherwise the login dialog opens and nothing is
            // tracked or navigated.
            if (!isLogin()) {
                LoginManager.getInstance().loginDialog(context)
                return@Consumer
            }
            RepairSelectFaultTracker.trackConfirmBooking(modelDetail, presenter)
            ZLJRouter.getInstance().build("/repair/act/commitOrder")
                    .withString("extra_model_id", modelDetail?.data?.model_id)
                    .withString("extra_model_name", modelDetail?.data?.model_name)
                    .withString("extra_repair_distribute_key", modelDetail?.data?.distribute_key)
                    .withString("extra_repair_attr_map", presenter?.buildSelectionJson(modelDetail?.data))
                    .navigateFrom(context)
        })
        bindClick(findViewById<TextView>(R.id.model_select_tv), Consumer<Any> {
            RepairSelectFaultTracker.trackReselectModel()
            RepairHelper.openRepairPage(context)
        })
        bindClick(findViewById<TextView>(R.id.feedback_tv), Consumer<Any> {
            RepairSelectFaultTracker.trackOtherFeedback()
            RepairFaultWayFeedBackDialog(context, modelDetail?.data?.feedback_repair_tip, object : RepairFaultWayFeedBackDialog.OnFeedBackCityCallBack {
                override fun onSubmit(content: String, phone: String?) {
                    submitFeedback(content, phone)
                }
            }).show()
        })

        val orgiPriceTv: TextView = findViewById(R.id.orgi_price_tv)
        // Adds the strike-through flag while keeping the view's existing paint flags.
        orgiPriceTv.setPaintFlags(orgiPriceTv.getPaintFlags() or Paint.STRIKE_THRU_TEXT_FLAG)

        RepairHelper.applyDinTypeface(context, findViewById<TextView>(R.id.price_tv))
        // Booking starts disabled with zeroed prices until a pricing response arrives.
        setPriceEnabled(false)
    }

    override fun initListener() {
        this.presenter = RepairSelectFaultPresenter(context)
    }

    override fun onRequestFailed(info: RespInfo<*>?, i: Int) {
        super<IBaseRePairView>.onRequestFailed(info, i)
    }

    override fun getLayoutId(): Int {
        return R.layout.repair_act_select_fault
    }

    /**
     * Only reads the extras; the network request itself is made in `onResume`, and `onNewIntent`
     * calls this again for a reused activity.
     */
    override fun initRequest() {
        modelId = intent?.getStringExtra("extra_model_id")
        hitchAttrId = intent?.getStringExtra("extra_hitch_attr_id")
        hitchValId = intent?.getStringExtra("extra_hitch_val_id")
    }

    // 1 hides the loading dialog, 2 shows it
    override fun onHandlerMessage(msg: Message?) {
        super.onHandlerMessage(msg)
        when (msg?.what) {
            1 -> {
                // Cancels a show that is still queued so that it cannot reopen the dialog after
                // this hide.
                lifeCycleHandler.removeMessages(2)
                try {
                    progressDialog?.dismiss()
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }
            2 -> {
                // Drops a pending delayed hide from an earlier request so it cannot close the
                // dialog created here.
                lifeCycleHandler.removeMessages(1)
                try {
                    // Dismisses any dialog already on screen before creating a new one, so that
                    // they do not stack.
                    progressDialog?.dismiss()
                    progressDialog = BaseProgressDialog(context)
                    progressDialog?.show()
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }
        }
    }

    override fun initView2() {
        StatusBarUtils.setStatusBarStyle(this)
    }

    override fun onHitchSelectChanged(item: RepairModelDetailHitchMapValsItem?) {
        refreshPricing()
    }

    override fun onNetworkUnavailable(i: Int) {
        super<IBaseRePairView>.onNetworkUnavailable(i)
    }

    override fun onRequestError(info: RespInfo<*>?, i: Int) {
        super<IBaseRePairView>.onRequestError(info, i)
    }

    override fun onRequestSuccess(info: RespInfo<*>?, reqTag: Int) {
        // These tags match the ones passed to `presenter.request` in this class: 589841 for
        // detail, 589842 for pricing and 589828 for feedback; other tags are ignored.
        when (reqTag) {
            589828 -> showFeedbackSuccess()
            589841 ->{
                val resp: RepairModelDetailResp? = parseResponseData(info)
                onModelDetailLoaded(resp)
            }
            589842 ->{
                val resp: RepairModelPricingResp? = parseResponseData(info)
                onPricingLoaded(resp)
            }
            else -> {}
        }
    }

    override fun onRequestCancel(i: Int) {
        super<IBaseRePairView>.onRequestCancel(i)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        NBSTraceEngine.startTracing(RepairSelectFaultActivity::class.java.getName())
        super.onCreate(savedInstanceState)
        NBSAppInstrumentation.activityCreateEndIns()
    }

    override fun onRequestComplete(reqTag: Int) {
        super<IBaseRePairView>.onRequestComplete(reqTag)
        // Every finished request, whether successful or not, schedules the delayed hide of the
        // loading dialog.
        showLoading(false)
    }

    override fun onNewIntent(intent: Intent?) {
        super.onNewIntent(intent)
        // Setting the intent first lets `initRequest` read the new extras, and `resetState` clears
        // the previous model before `onResume` reloads it.
        setIntent(intent)
        resetState()
        initRequest()
    }

    override fun onPause() {
        super.onPause()
    }

    override fun onResume() {
        NBSAppInstrumentation.activityResumeBeginIns(RepairSelectFaultActivity::class.java.getName())
        super.onResume()

        RepairSelectFaultTracker.trackEnterPage()
        // A detail reload rebuilds the categories and selections from the response, which discards
        // the user's picks.
        if (shouldReload) {
            requestModelDetail()
        }
        shouldReload = true

        NBSAppInstrumentation.activityResumeEndIns()

    }

    override fun onAttrValueSelected(item: RepairModelDetailAttrValsItem?) {
        refreshPricing()
    }

    override fun onHitchExplainClicked(item: RepairModelDetailHitchMapValsItem?) {
        // A null item does nothing. Otherwise the option's `extend_url` opens in a bottom-sheet
        // style activity, and the reload on return is skipped.
        item?.let {
            val bundle = Bundle()
            bundle.putString(RepairParamsConstants.getUrlKey(), it.extend_url)
            startActivitySafely(RepairFaultDetailDialogActivity::class.java, bundle)
            overridePendingTransition(R.anim.repair_push_bottom_in, R.anim.repair_push_bottom_out)
            shouldReload = false
        }
    }

    override fun onKeyDown(keyCode: Int, event: KeyEvent?):Boolean {
        return super.onKeyDown(keyCode, event)
    }

    override fun onRestart() {
        NBSAppInstrumentation.activityRestartBeginIns(RepairSelectFaultActivity::class.java.getName())
        super.onRestart()
        NBSAppInstrumentation.activityRestartEndIns()
    }

    override fun onStart() {
        NBSApplicationStateMonitor.getInstance().activityStarted(RepairSelectFaultActivity::class.java.getName())
        super.onStart()
        NBSAppInstrumentation.activityStartEndIns()
    }

    override fun onStop() {
        NBSApplicationStateMonitor.getInstance().activityStopped(RepairSelectFaultActivity::class.java.getName())
        super.onStop()
    }

    /**
     * Rebuilds the rows for one category. Type-1 rows come first, one for each attribute whose
     * `attr_id` satisfies `require_code.contains`, followed by one type-2 row for each of the
     * category's options. For example, with attributes [A, B], `require_code` containing A, and
     * options [v1, v2], the rows are 1:A, 2:v1, 2:v2. A null item leaves the list empty.
     */
    private fun applyHitchSelection(hitchItem: RepairModelDetailHitchMapItem?) {
        faultWays.clear()
        modelDetail?.data?.attribute_map?.let {
            for (attrItem in it) {
                if (hitchItem?.require_code?.contains(attrItem.attr_id)==true) {
                    faultWays.add(RepairFaultWayBean(1, null, attrItem, null, null))
                }
            }
        }
        hitchItem?.vals?.let {
            for (valItem in it) {
                faultWays.add(RepairFaultWayBean(2, null, null, hitchItem, valItem))
            }
        }
        // Clears the flag on every category before setting it on the chosen one, so at most the
        // chosen category stays flagged.
        modelDetail?.data?.hitch_map?.let {
            for (repairModelDetailHitchMapItem in it) {
                repairModelDetailHitchMapItem.hasSelected = false
            }
        }
        hitchItem?.hasSelected = true
        faultAdapter?.notifyDataSetChanged()
    }

    /**
     * Returns the screen to the state before loading, including disabled booking and zeroed
     * prices.
     */
    private fun resetState() {
        modelDetail = null
        faultWays.clear()
        faultAdapter?.notifyDataSetChanged()
        setPriceEnabled(false)
    }

    private fun refreshPricing() {
        // An incomplete or mismatched selection disables booking and zeroes the prices without
        // sending a request.
        if (!presenter.hasMatchingHitch(modelDetail?.data)) {
            setPriceEnabled(false)
            return
        }
        requestFaultPricing()
    }

    private fun requestFaultPricing() {
        val requestParams = ParamsMap()
        // Null values are sent as empty strings, while `attr_map` is the presenter's JSON for the
        // current selection.
        requestParams.put("token", StringUtils.emptyIfNull(getUserToken()))
        requestParams.put("distribute_key", StringUtils.emptyIfNull(modelDetail?.data?.distribute_key))
        requestParams.put("model_id", StringUtils.emptyIfNull(modelDetail?.data?.model_id))
        requestParams.put("attr_map", presenter?.buildSelectionJson(modelDetail?.data))
        Logger2.log(className, "getFaultPricing :"+presenter?.buildSelectionJson(modelDetail?.data))
        showLoading(true)
        isRequestInProgress(589842)
        presenter?.request(589842, requestParams, false)
    }

    private fun requestModelDetail() {
        showLoading(true)
        // A missing model id is sent as an empty string.
        presenter?.request(589841, mapOf("token" to getUserToken(), "model_id" to (modelId ?: "")), false)
    }

    private fun onPricingLoaded(data: RepairModelPricingResp?) {
        // A null response or a response without data leaves the previous price display and button
        // state unchanged.
        data?.data?.let {
            findViewById<TextView>(R.id.price_tv).setText(it.total_price)
            findViewById<TextView>(R.id.orgi_price_tv).setText("官方价：¥" + it.total_original_price)
            setPriceEnabled(true)
        }
    }

    private fun updateCommentEntry() {
        val commentIcon: RepairCommentIcon? = modelDetail?.data?.comment_icon
        // Without a comment icon the whole entry is hidden.
        if (commentIcon == null) {
            findViewById<RelativeLayout>(R.id.comment_rl).setVisible(false)
            return
        }

        findViewById<RelativeLayout>(R.id.comment_rl).setVisible(true)
        // The count badge is shown only when the count parses to a number greater than zero.
        if (StringUtils.parseInt(commentIcon.count)<=0) {
            findViewById<RTextView>(R.id.comment_num).setVisible(false)
            return
        }
        findViewById<RTextView>(R.id.comment_num).apply {
            setText(commentIcon.count ?: "")
            this.setVisible(true)
        }
    }

    private fun onModelDetailLoaded(data: RepairModelDetailResp?) {
        modelDetail = data
        // The presenter applies its defaults to the fresh data before the category buttons and
        // rows are built from it.
        presenter?.applyDefaultSelections(data?.data)
        data?.data?.let {
            updateCommentEntry()
            ImageLoaderV4.getInstance().displayImage(context, it.image, findViewById<ImageView>(R.id.model_iv))
            findViewById<TextView>(R.id.model_name_tv).setText(it.model_name)
            faultWays.clear()
            // Falls back to the first category when no `attr_id` matches. If several match, the
            // last one wins; for example, `attr_ids` [x, y, z] with `hitchAttrId` "y" give index
            // 1.
            var selectedIndex = 0
            Logger2.log("SelectFaultActivity", "handlerModelDetailData extraHitchAttrId:$hitchAttrId")
            it.hitch_map?.forEachIndexed {index, item ->
                if (item.attr_id == hitchAttrId) {
                    selectedIndex = index
                }
                // Marks every option in every category whose `val_id` equals the extra.
                // `applyHitchSelection` resets only the category flags, so these option flags
                // survive it.
                hitchValId?.let {
                    item.vals?.forEach {
                        if (hitchValId == it.val_id) {
                            it.hasSelected = true
                        }
                    }
                }
            }
            Logger2.log("SelectFaultActivity", "handlerModelDetailData selectedIndex:$selectedIndex")
            val faultTypeLayout: RepairSelectFaultTypeLayout = findViewById(R.id.fault_type_ll)
            faultTypeLayout.buildHitchButtonData(it.hitch_map, selectedIndex)

            // `getOrNull` yields null for an empty or missing list, which leaves the rows empty.
            applyHitchSelection(it.hitch_map?.getOrNull(selectedIndex))
            // Runs `refreshPricing` on a later handler turn rather than inline.
            lifeCycleHandler.post(object : Runnable {
                override fun run() {
                    refreshPricing()
                }
            })

            // The tip is shown for three seconds; the delayed task looks the view up again when it
            // runs.
            showServicesTipBriefly()

        }
    }

    private fun submitFeedback(content: String, phone: String?) {
        // The phone number is sent as an empty string when none was given, and the success dialog
        // follows the response with tag 589828.
        presenter?.request(589828, mapOf("token" to getUserToken(), "content" to content, "phone" to (phone ?: "")), true, "反馈中..")
    }

    /**
     * Switches the enabled state of the price area and the booking button, and shows either the
     * bookable or the unavailable label; disabling also resets the shown prices to zero.
     */
    private fun setPriceEnabled(enabled: Boolean) {
        findViewById<LinearLayout>(R.id.price_ll).setEnabled(enabled)
        findViewById<FrameLayout>(R.id.book_fl).setEnabled(enabled)
        findViewById<TextView>(R.id.book_tv).setVisible(enabled)
        findViewById<TextView>(R.id.book_un_tv).setVisible(!enabled)
        if (!enabled) {
            findViewById<TextView>(R.id.price_tv).setText("0")
            findViewById<TextView>(R.id.orgi_price_tv).setText("官方价：¥0")
        }
    }

    private fun showLoading(show: Boolean) {
        if (show) {
            // Showing is immediate and hiding waits 200 ms. For example, if the detail request
            // finishes at t and pricing starts at t+50 ms, the show message removes the hide
            // queued for t+200 ms, so the dialog stays up until pricing completes.
            lifeCycleHandler.sendEmptyMessage(2)
        } else {
            lifeCycleHandler.sendEmptyMessageDelayed(1, 200L)
        }
    }

    private fun showServicesTipBriefly() {
        val tipView: View? = findViewById<LinearLayout>(R.id.services_tip_ll)
        if (tipView != null) {
            tipView.setVisible(true)
        }
        lifeCycleHandler?.postDelayed(object : Runnable {
            override fun run() {
                val tipView: View? = findViewById<LinearLayout>(R.id.services_tip_ll)
                if (tipView != null) {
                    tipView.setVisible(false)
                }
            }
        }, 3000L)
    }

    private fun showFeedbackSuccess() {
        // A confirmation dialog that reports the feedback was received and only needs to be
        // dismissed.
        ConfirmDialog(context, "").apply {
            setTitle("反馈成功！")
            setConfirmText("确定")
            setContentText("感谢您的反馈，开通后将通知您。")
            setButtonStyle(2)
            setWidth(Dimen2Utils.dipToPx(context, 270))
            setConfirmColor(R.color.repair_color_1890FF)
        }.show()
    }

    companion object
}
