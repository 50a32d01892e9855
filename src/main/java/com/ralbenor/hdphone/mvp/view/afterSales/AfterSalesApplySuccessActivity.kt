/*
 * Shows the after-sales application result screen. Callers open it through start, which packs a
 * description, a status and an optional refund amount into intent extras. onCreate reads these
 * back by the same keys, fills the matching text views and reveals the refund row only when an
 * amount was passed. The tvKnow button just finishes the activity. The lifecycle overrides bracket
 * the superclass calls with performance-tracing hooks, and onResume also reports an enter_page
 * event to two analytics trackers.
 */
package com.ralbenor.hdphone.mvp.view.afterSales

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.KeyEvent
import android.view.View
import com.ralbenor.hdphone.R
import com.ralbenor.platformsdk.logic.core.framework.app.Base2Activity
import com.ralbenor.platformsdk.logic.core.statusbar.StatusBarUtils
import com.ralbenor.zljtrackmodule.SensorDataTracker
import com.ralbenor.zljtrackmodule.ZLJDataTracker
import com.ralbenor.zljtrackmodule.annotation.PageInfo
import com.networkbench.agent.impl.background.NBSApplicationStateMonitor
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation
import com.networkbench.agent.impl.instrumentation.NBSAppInstrumentation
import com.networkbench.agent.impl.instrumentation.NBSInstrumented
import com.networkbench.agent.impl.instrumentation.NBSTraceEngine
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented
import kotlinx.android.synthetic.main.activity_after_sales_apply_success.*

/**
 *  售后申请成功页面
 */
//注释当前页面埋点
@PageInfo(id = 10159)
@NBSInstrumented
class AfterSalesApplySuccessActivity : Base2Activity(){
    companion object {
        /**
         * The extra keys here must match those read in onCreate. returnMoney defaults to null, and
         * a null extra reads back as null, so the refund row is then left alone.
         */
        fun start(
            context: Context,
            description: String,
            statue: String,
            returnMoney: String? = null
        ) {
            val intent = Intent(context, AfterSalesApplySuccessActivity::class.java)
            intent.putExtra("extra_description", description)
            intent.putExtra("extra_statue", statue)
            intent.putExtra("extra_return_money", returnMoney)
            context.startActivity(intent)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // Tracing starts before super.onCreate and ends with activityCreateEndIns as the last
        // step, so the traced span covers the whole creation, including layout inflation.
        NBSTraceEngine.startTracing(this.javaClass.name)
        super.onCreate(savedInstanceState)
        StatusBarUtils.applyStatusBarStyle(this)
        setContentView(R.layout.activity_after_sales_apply_success)
        // Each extra is optional on read: a missing one leaves that view's layout text in place.
        intent.getStringExtra("extra_description")?.let {
            tvDescribetion?.text = it
        }
        intent.getStringExtra("extra_statue")?.let {
            tvStatue?.text = it
        }
        // The refund row is only ever switched to VISIBLE here, and only when an amount was
        // passed.
        intent.getStringExtra("extra_return_money")?.let {
            llReturnMoney?.visibility = View.VISIBLE
            tvReturnMoney?.let { tv->
                tv.text = it
            }
        }
        // Closing happens only through finish(); the surrounding calls record the click for
        // tracing and for view-click analytics.
        tvKnow?.setOnClickListener(object : View.OnClickListener {
            @SensorsDataInstrumented
            override fun onClick(view: View?) {
                NBSActionInstrumentation.onClickEventEnter(view, this)
                finish()
                SensorsDataAutoTrackHelper.trackViewOnClick(view)
                NBSActionInstrumentation.onClickEventExit()
            }
        })
        NBSAppInstrumentation.activityCreateEndIns()
    }

    override fun onResume() {
        NBSAppInstrumentation.activityResumeBeginIns(AfterSalesApplySuccessActivity::class.java.name)
        super.onResume()
        // Because this runs on every resume, not once in onCreate, a page entry is logged each
        // time the screen returns to the foreground, tagged with this class's page info.
        ZLJDataTracker.getInstance().newDataProperty(this, "enter_page")
            .putPageInfoOf(AfterSalesApplySuccessActivity::class.java).send()
        SensorDataTracker.getInstance().newSensorData("enter_page")
            .withPageInfoClass(AfterSalesApplySuccessActivity::class.java).track()
        NBSAppInstrumentation.activityResumeEndIns()
    }

    // Delegates unchanged, so keys, including back, keep their default behaviour.
    override fun onKeyDown(keyCode: Int, event: KeyEvent?): Boolean {
        return super.onKeyDown(keyCode, event)
    }

    public override fun onRestart() {
        NBSAppInstrumentation.activityRestartBeginIns(AfterSalesApplySuccessActivity::class.java.name)
        super.onRestart()
        NBSAppInstrumentation.activityRestartEndIns()
    }

    public override fun onStart() {
        // Start and stop notify the application state monitor before calling super.
        NBSApplicationStateMonitor.getInstance().activityStarted(AfterSalesApplySuccessActivity::class.java.name)
        super.onStart()
        NBSAppInstrumentation.activityStartEndIns()
    }

    public override fun onStop() {
        NBSApplicationStateMonitor.getInstance().activityStopped(AfterSalesApplySuccessActivity::class.java.name)
        super.onStop()
    }

}
