/*
 * Shows a recycle price page whose layout is picked by an AB-test response from the server.
 * loadData copies brand, model and home-page extras from the intent, then requestPageData sends
 * them through the presenter under tag 196699. handleAbTestResp then either opens a URL and
 * closes, or puts one of two price fragments into fl_content with the same argument bundle.
 * Errors, failures and network loss for that tag all end in handleAbTestResp(null), which shows
 * the empty status view, and the retry button sends the request again. Back presses go to the
 * first fragment when it is present, and the lifecycle overrides wrap their super calls with NBS
 * instrumentation.
 */
package com.ralbenor.module_recycle.view

import android.os.Bundle
import android.view.KeyEvent
import com.alibaba.android.arouter.facade.annotation.Route
import com.ralbenor.module_recycle.R
import com.ralbenor.module_recycle.base.BaseRecycleActivity
import com.ralbenor.module_recycle.bean.entity.RecycleModelEvaluationDatas
import com.ralbenor.module_recycle.common.RecycleConstant
import com.ralbenor.module_recycle.common.RecycleHelper
import com.ralbenor.module_recycle.contract.RecycleContract
import com.ralbenor.module_recycle.presenter.RecyclePresenterImpl
import com.ralbenor.module_recycle.view.evaluation.RecycleMaxPrice2Fragment
import com.ralbenor.module_recycle.view.evaluation.RecycleMaxPriceFragment
import com.ralbenor.platformsdk.logic.core.http.base.RespInfo
import com.ralbenor.platformsdk.logic.core.http.base.RequestLifecycleHelper
import com.ralbenor.platformsdk.logic.core.statusbar.StatusBarUtils
import com.ralbenor.platformsdk.ui.base.view.statusview.StatusViewHolder
import com.ralbenor.platformsdk.util.BeanUtils
import com.ralbenor.platformsdk.util.ParamsMap
import com.ralbenor.zljtrackmodule.annotation.PageInfo
import com.networkbench.agent.impl.background.NBSApplicationStateMonitor
import com.networkbench.agent.impl.instrumentation.NBSAppInstrumentation
import com.networkbench.agent.impl.instrumentation.NBSInstrumented
import com.networkbench.agent.impl.instrumentation.NBSTraceEngine
import kotlinx.android.synthetic.main.recycle_activity_model_evaluation.*

@Route(path = "/recycle/maxPrice")
@PageInfo(id = 10057, name = "高价手机回收")
@NBSInstrumented
class RecycleMaxPricePhoneActivity : BaseRecycleActivity<RecycleContract.IRecyclePresenter>(), RecycleContract.IRecycleView {

    // Brand and model ids from the intent, sent both as query parameters and as fragment
    // arguments; null becomes an empty string in both places.
    private var brandId: String? = null
    private var modelId: String? = null
    private var extraFlag: Boolean = false
    // Set to true when handleAbTestResp picks the first fragment, and to false when it picks the
    // second.
    private var showPriceFragment1 = true
    private var homeAction: String? = null
    private var homeAnchorId: String? = null
    private var homeVideoId: String? = null
    private var couponPopup: String? = ""

    override fun initView2() {
        // The status view wraps fl_content, so empty and content states cover the fragment
        // container, and retry requests the page again.
        val statusViewHolder = StatusViewHolder(context, fl_content)
        status_view.setHolder(statusViewHolder)
        statusViewHolder.setRetryBtnListener(object : StatusViewHolder.RetryBtnListener {
            override fun onRetry() {
                requestPageData()
            }
        })
    }

    override fun initListener() {
        // The presenter is made here, and requestPageData calls it through presenter?., so the
        // request is skipped if this has not run yet.
        presenter = RecyclePresenterImpl(context)
    }

    override fun getLayoutId(): Int {
        return R.layout.recycle_activity_model_evaluation
    }

    override fun loadData() {
        brandId = intent?.getStringExtra("extra_brand_id")
        modelId = intent?.getStringExtra("extra_model_id")
        // Both intent?. and the elvis give false when there is no intent or no extra.
        extraFlag = intent?.getBooleanExtra(RecycleConstant.extraFlagKey, false) ?: false
        homeAction = intent?.getStringExtra("extra_home_action") ?: ""
        homeAnchorId = intent?.getStringExtra("extra_home_anchor_id") ?: ""
        homeVideoId = intent?.getStringExtra("extra_home_video_id") ?: ""
        couponPopup = intent?.getStringExtra("extra_is_coupon_popup") ?: ""
        requestPageData()
    }

    // 检测回收ABtest
    private fun requestPageData() {
        // Every missing value is sent as "" rather than left out, so the request always carries
        // user_id, model_id and brand_id.
        val queryMap: MutableMap<String, String> = ParamsMap("user_id", getUserId2() ?: "")
        queryMap.put("model_id", modelId ?: "")
        queryMap.put("brand_id", brandId ?: "")
        // Tag 196699 is how onSuccess, onError, onFailed and onNetworkUnreachable know a callback
        // belongs to this request.
        presenter?.loadMaxPricePhone(queryMap, 196699)
    }

    override fun onSuccess(result: RespInfo<*>?, tag: Int) {
        when (tag) {
            196699 -> {
                // A null from parsing is not checked here; handleAbTestResp treats it the same as
                // an empty response.
                val data: RecycleModelEvaluationDatas.ModelEvaluationPageAbTestResp? = parseResponseData(result)
                handleAbTestResp(data)
            }
        }
    }

    private fun handleAbTestResp(resp: RecycleModelEvaluationDatas.ModelEvaluationPageAbTestResp?) {
        // A null resp, or a resp with empty data, shows the empty view and no fragment is added;
        // the error callbacks get here by passing null.
        if (BeanUtils.isEmpty(resp?.data)) {
            status_view.showEmpty()
            return
        }
        status_view.showContent()
        // Example: test_ab "6" opens data.url and finishes the activity, so no fragment is ever
        // shown.
        if ("6" == resp?.data?.test_ab) {
            // 跳转h5
            RecycleHelper.jumpToUrl(context, resp.data?.url)
            finish()
            return
        }
        // A null or empty test_ab, or "1", selects the first fragment; any other value, such as
        // "2" or "3", selects the second.
        if (BeanUtils.isEmpty(resp?.data?.test_ab) || "1" == resp?.data?.test_ab) {
            // 展示第一套示例
            showPriceFragment1 = true
            showMaxPriceFragment(resp?.data?.test_ab)
        } else {
            showPriceFragment1 = false
            showMaxPrice2Fragment(resp?.data?.test_ab)
        }
    }

    private fun showMaxPriceFragment(testAb: String?) {
        val tag = RecycleMaxPriceFragment::class.java.simpleName
        // A fragment that already has this tag is reused, for example when a retry succeeds again,
        // and only its arguments are replaced.
        val remoteFragment = supportFragmentManager?.findFragmentByTag(tag) ?: RecycleMaxPriceFragment()
        val bundle = Bundle()
        bundle.putString("test_ab", testAb ?: "")
        bundle.putString("extra_brand_id", brandId ?: "")
        bundle.putString("extra_model_id", modelId ?: "")
        bundle.putString("extra_home_action", homeAction ?: "")
        bundle.putString("extra_home_anchor_id", homeAnchorId ?: "")
        bundle.putString("extra_home_video_id", homeVideoId ?: "")
        bundle.putString("extra_is_coupon_popup", couponPopup ?: "")
        // The fragment always gets false for the flag key, whatever extraFlag holds.
        bundle.putBoolean(RecycleConstant.extraFlagKey, false)
        remoteFragment.arguments = bundle
        // replace removes whatever fragment is in fl_content, so only one of the two variants is
        // there at a time.
        supportFragmentManager?.beginTransaction()?.replace(R.id.fl_content, remoteFragment, tag)?.commit()
    }

    private fun showMaxPrice2Fragment(testAb: String?) {
        val tag = RecycleMaxPrice2Fragment::class.java.simpleName
        // Same lookup, bundle and replace as showMaxPriceFragment, but with the second fragment's
        // class name as the tag.
        val remoteFragment = supportFragmentManager?.findFragmentByTag(tag) ?: RecycleMaxPrice2Fragment()
        val bundle = Bundle()
        bundle.putString("test_ab", testAb ?: "")
        bundle.putString("extra_brand_id", brandId ?: "")
        bundle.putString("extra_model_id", modelId ?: "")
        bundle.putString("extra_home_action", homeAction ?: "")
        bundle.putString("extra_home_anchor_id", homeAnchorId ?: "")
        bundle.putString("extra_home_video_id", homeVideoId ?: "")
        bundle.putString("extra_is_coupon_popup", couponPopup ?: "")
        bundle.putBoolean(RecycleConstant.extraFlagKey, false)
        remoteFragment.arguments = bundle
        supportFragmentManager?.beginTransaction()?.replace(R.id.fl_content, remoteFragment, tag)?.commit()
    }

    override fun onError(error: RespInfo<*>?, tag: Int) {
        when (tag) {
            196699 -> {
                // An error for the AB-test request leaves the page on the empty state; other tags
                // use the shared error handling.
                handleAbTestResp(null)
            }
            else -> RequestLifecycleHelper.onRequestError(this, error, tag)
        }
    }

    override fun onFailed(error: RespInfo<*>?, tag: Int) {
        when (tag) {
            196699 -> {
                handleAbTestResp(null)
            }
            else -> RequestLifecycleHelper.onRequestFailed(this, error, tag)
        }
    }

    override fun onNetworkUnreachable(tag: Int) {
        RequestLifecycleHelper.onNetworkUnreachable(this, tag)
        // Loading is hidden before the empty state is shown, because this path may not reach the
        // usual finish callback.
        hideLoading2()
        when (tag) {
            196699 -> {
                handleAbTestResp(null)
            }
        }
    }

    override fun onFinish(tag: Int) {
        RequestLifecycleHelper.onFinish(this, tag)
    }

    override fun onCancel(tag: Int) {
        RequestLifecycleHelper.onCancel(this, tag)
    }

    override fun readIntentData() {
        // This override only makes the status bar translucent with dark mode; it reads no intent
        // data.
        StatusBarUtils.setTranslucent(this)
        StatusBarUtils.setDarkMode(this)
    }

    override fun onBackPressed() {
        // Only the first fragment is looked up; if it is missing, because the second fragment is
        // shown or nothing is, the elvis falls back to the default back behaviour.
        val maxPriceFragment = supportFragmentManager?.findFragmentByTag(RecycleMaxPriceFragment::class.java.simpleName) as? RecycleMaxPriceFragment
        maxPriceFragment?.run {
            onBackPressed()

        } ?: super.onBackPressed()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // Tracing starts before super.onCreate and ends after it, so the time spent in the base
        // class's creation is measured.
        NBSTraceEngine.startTracing(RecycleMaxPricePhoneActivity::class.java.name)
        super.onCreate(savedInstanceState)
        NBSAppInstrumentation.activityCreateEndIns()
    }

    override fun onKeyDown(keyCode: Int, event: KeyEvent?): Boolean {
        // This only calls super and adds no key handling of its own.
        return super.onKeyDown(keyCode, event)
    }

    override fun onRestart() {
        NBSAppInstrumentation.activityRestartBeginIns(RecycleMaxPricePhoneActivity::class.java.name)
        super.onRestart()
        NBSAppInstrumentation.activityRestartEndIns()
    }

    override fun onResume() {
        NBSAppInstrumentation.activityResumeBeginIns(RecycleMaxPricePhoneActivity::class.java.name)
        super.onResume()
        NBSAppInstrumentation.activityResumeEndIns()
    }

    override fun onStart() {
        // The state monitor is told about the start before super.onStart runs, and the end marker
        // comes after it.
        NBSApplicationStateMonitor.getInstance().activityStarted(RecycleMaxPricePhoneActivity::class.java.name)
        super.onStart()
        NBSAppInstrumentation.activityStartEndIns()
    }

    override fun onStop() {
        NBSApplicationStateMonitor.getInstance().activityStopped(RecycleMaxPricePhoneActivity::class.java.name)
        super.onStop()
    }
}
