/*
 * Screen shown after a repair order is submitted: it takes the order number from the launching
 * intent, asks the presenter for that order's success details, and fills the title, time, tips and
 * a row of process steps from the reply. The reply is kept in a field so the title bar's right
 * icon can later open its service link. The title bar and the two buttons each record a tracking
 * event tagged with the order number before they navigate. The lifecycle overrides wrap their
 * super calls in performance-agent begin and end calls.
 */
package com.lanmetra.module_repair.view.order.commit

import android.graphics.Typeface
import android.os.Bundle
import android.view.KeyEvent
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import com.alibaba.android.arouter.facade.annotation.Route
import com.lanmetra.module_repair.R
import com.lanmetra.module_repair.common.RepairHelper
import com.lanmetra.module_repair.common.RepairParamsConstants
import com.lanmetra.module_repair.common.mvp.IBaseRePairView
import com.lanmetra.module_repair.common.mvp.IRepairBasePresenter
import com.lanmetra.module_repair.common.mvp.RepairPresenter
import com.lanmetra.module_repair.datatracker.RepairOrderCommitSuccessTracker
import com.lanmetra.module_repair.entity.RepairOrderCommitSuccessFlowItem
import com.lanmetra.module_repair.entity.RepairOrderCommitSuccessResp
import com.ralbenor.platformsdk.logic.core.framework.app.BaseMvpActivity
import com.ralbenor.platformsdk.logic.core.http.base.RespInfo
import com.ralbenor.platformsdk.logic.core.image.ImageLoaderV4
import com.ralbenor.platformsdk.logic.core.statusbar.StatusBarUtils
import com.ralbenor.platformsdk.ui.base.view.TitleBar
import com.ralbenor.platformsdk.util.ParamsMap
import com.ralbenor.platformsdk.util.StringUtils
import com.networkbench.agent.impl.background.NBSApplicationStateMonitor
import com.networkbench.agent.impl.instrumentation.NBSAppInstrumentation
import com.networkbench.agent.impl.instrumentation.NBSInstrumented
import com.networkbench.agent.impl.instrumentation.NBSTraceEngine

import io.reactivex.functions.Consumer

import kotlinx.android.synthetic.main.repair_act_order_commit_success.*

@Route(
    path = "/repair/act/commitOrderSuccess"
)
@NBSInstrumented
class RepairOrderCommitSuccessActivity :
    BaseMvpActivity<IRepairBasePresenter<IBaseRePairView>>(), IBaseRePairView {

    // Null until initRequest runs. After that it is never null, because a missing extra becomes an
    // empty string.
    private var orderNo: String? = null
    // Last parsed reply, read when the right title icon is clicked. Until a reply arrives, that
    // click passes a null URL.
    private var resp: RepairOrderCommitSuccessResp? = null

    override fun getLayoutId(): Int {
        return R.layout.repair_act_order_commit_success
    }

    override fun initData2() {
        // The cast assumes the title bar's parent is a LinearLayout. The top margin equal to the
        // status bar height keeps the bar from drawing under the status bar.
        val lp = titleBar.layoutParams as LinearLayout.LayoutParams
        lp.topMargin = StatusBarUtils.getStatusBarHeight(context)
        titleBar.titleTextView?.paint?.typeface = Typeface.defaultFromStyle(Typeface.BOLD)
        // Redraw and re-layout so the bold typeface and the new margin take effect.
        titleBar.invalidate()
        titleBar.requestLayout()
        titleBar.setOnTitleClickListener(object : TitleBar.OnTitleClickListener {
            override fun onTitleItemClick(type: TitleBar.ClickType?) {
                if (type == TitleBar.ClickType.BACK) {
                    onBackPressed()
                } else if (type == TitleBar.ClickType.RIGHT_IMG) {
                    RepairOrderCommitSuccessTracker.trackOnlineServiceClick(orderNo)
                    RepairHelper.openUrl(context, resp?.data?.kf_url)
                }
            }
        })
        // Tracks with the button's current label, opens the home menu, then closes this screen so
        // back does not return here.
        bindClick(main_tv, Consumer<Any> {
            RepairOrderCommitSuccessTracker.trackClickModule(
                main_tv.text.toString(),
                orderNo
            )
            RepairHelper.openHomeMenu(context)
            finish()
        })
        bindClick(order_tv, Consumer<Any> {
            RepairOrderCommitSuccessTracker.trackClickModule(
                order_tv.text.toString(),
                orderNo
            )
            // An empty string is passed when no order number is known.
            RepairHelper.openOrderDetail(context, orderNo ?: "")
            finish()
        })

    }

    override fun initListener() {
        presenter = RepairPresenter(this)
    }

    override fun initRequest() {
        // A missing intent or extra yields an empty string, and the request still goes out with
        // that value.
        orderNo = intent?.getStringExtra(RepairParamsConstants.getOrderNoKey()) ?: ""
        requestOrderDetail()
    }

    private fun requestOrderDetail() {
        val params = ParamsMap()
        params["token"] = StringUtils.nullToEmpty(getUserToken())
        params["order_no"] = orderNo
        // 593939 is the request tag matched again in onSuccess
        presenter?.request(
            593939,
            params,
            true
        )
    }

    // Only tag 593939 is handled. Replies for any other tag are ignored.
    override fun onRequestSuccess(info: RespInfo<*>?, reqTag: Int) {
        when (reqTag) {
            593939 -> {
                // The cast is to a nullable type, so a null parse result passes through. A
                // non-null object of another type would throw.
                showData(parseResponseData(info) as RepairOrderCommitSuccessResp?)
            }
        }
    }

    private fun showData(resp: RepairOrderCommitSuccessResp?) {
        // Stored even when null, so an empty reply also clears a previously saved service link.
        this.resp = resp
        // When data is null, every text view keeps whatever it showed before.
        if (resp?.data != null) {
            rep_time_tv.text = StringUtils.nullToEmpty(resp.data!!.rep_time)
            order_tips_tv.text = StringUtils.nullToEmpty(resp.data!!.order_tips)
            titleTv.text = StringUtils.nullToEmpty(resp.data!!.title)
            subTitleTv.text = StringUtils.nullToEmpty(resp.data!!.sub_title)
            showFlow(resp.data!!.flow)

        }
    }

    private fun showFlow(flow: List<RepairOrderCommitSuccessFlowItem>?) {
        // Clears old step views so a repeated reply does not append a second copy of the steps.
        if (flow_fl.childCount > 0) {
            flow_fl.removeAllViews()
        }

        if (flow != null) {
            for (item in flow) {
                val flowItemView =
                    layoutInflater.inflate(R.layout.repair_act_order_commit_success_flow_item, null)
                flowItemView.findViewById<TextView>(R.id.name_tv)?.text = item.name
                ImageLoaderV4.getInstance()
                    .displayImage(context, item.image, flowItemView.findViewById<ImageView>(R.id.iv_icon))
                flow_fl.addView(flowItemView)
            }
        }
    }

    override fun initView2() {
        StatusBarUtils.setLightMode(this, true)
    }

    override fun onKeyDown(i: Int, event: KeyEvent?): Boolean {
        return super.onKeyDown(i, event)
    }

    override fun onResume() {
        // The begin and end agent calls bracket super so the measured span covers the base class's
        // resume work. Page entry is tracked on every resume, not only the first.
        NBSAppInstrumentation.activityResumeBeginIns("com.lanmetra.module_repair.view.order.commit.RepairOrderCommitSuccessActivity");
        super.onResume()
        RepairOrderCommitSuccessTracker.trackEnterPage(orderNo)
        NBSAppInstrumentation.activityResumeEndIns();
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        NBSTraceEngine.startTracing(
            "com.lanmetra.module_repair.view.order.commit.RepairOrderCommitSuccessActivity"
        )
        super.onCreate(savedInstanceState)
        NBSAppInstrumentation.activityCreateEndIns();
    }

    override fun onRestart() {
        NBSAppInstrumentation.activityRestartBeginIns("com.lanmetra.module_repair.view.order.commit.RepairOrderCommitSuccessActivity");
        super.onRestart()
        NBSAppInstrumentation.activityRestartEndIns();
    }

    override fun onStart() {
        // Only the agent's started notice precedes super here, and an end call follows. In onStop
        // there is only the stopped notice.
        NBSApplicationStateMonitor.getInstance().activityStarted("com.lanmetra.module_repair.view.order.commit.RepairOrderCommitSuccessActivity");
        super.onStart()
        NBSAppInstrumentation.activityStartEndIns();
    }

    override fun onStop() {
        NBSApplicationStateMonitor.getInstance().activityStopped("com.lanmetra.module_repair.view.order.commit.RepairOrderCommitSuccessActivity");
        super.onStop()
    }
}
