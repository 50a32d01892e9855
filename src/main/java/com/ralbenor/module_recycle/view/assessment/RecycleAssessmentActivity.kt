/*
 * Hosts the assessment form page. It reads the phone name, brand, model, anchor and video ids from
 * the intent, then asks the presenter for an AB test value keyed by user, model and brand. On
 * success it attaches one of three fragment variants and passes the same five values to it as
 * arguments. On error or failure the status view shows its error state, and its retry button sends
 * the same request again. Back presses go to whichever fragment is attached.
 */
package com.ralbenor.module_recycle.view.assessment

import android.os.Bundle
import android.widget.FrameLayout

import androidx.fragment.app.Fragment

import com.alibaba.android.arouter.facade.annotation.Route
import com.ralbenor.module_recycle.R
import com.ralbenor.module_recycle.base.BaseRecycleActivity
import com.ralbenor.module_recycle.bean.entity.RecAssessmentABInfo
import com.ralbenor.module_recycle.bean.entity.RecAssessmentABResp
import com.ralbenor.module_recycle.controller.RecAssessmentContract
import com.ralbenor.platformsdk.logic.core.http.base.RespInfo
import com.ralbenor.platformsdk.logic.core.statusbar.StatusBarUtils
import com.ralbenor.platformsdk.ui.base.view.statusview.StatusView
import com.ralbenor.platformsdk.ui.base.view.statusview.StatusViewHolder
import com.ralbenor.platformsdk.util.ParamsMap
import com.ralbenor.zljtrackmodule.annotation.PageInfo
import com.networkbench.agent.impl.instrumentation.NBSInstrumented

/**
 * 功能：回收填写估价信息页
 */
@NBSInstrumented
@Route(path = "/recycle/assessment")
@PageInfo(id = 10043, name = "回收填写估价信息页")
class RecycleAssessmentActivity : BaseRecycleActivity<RecAssessmentContract.IRecAssessmentPresenter>(),
    RecAssessmentContract.IRecAssessmentView {
    /**
     * 手机名称
     */
    private var phoneName: String? = null

    /**
     * 品牌ID
     */
    private var brandId: String? = null

    /**
     * 机型ID
     */
    private var modelId: String? = null

    /**
     * 主页主播ID可能为空
     */
    private var homeAnchorId: String? = null

    /**
     * 主页视频ID可能为空
     */
    private var homeVideoId: String? = null

    /**
     * The status view wraps the fragment container. Retry calls requestAbTest again with the ids
     * already read in loadData.
     */
    override fun initView2() {
        val statusViewHolder = StatusViewHolder(context, findViewById<FrameLayout>(R.id.frame_assessment))
        findViewById<StatusView>(R.id.status_view_assessment).setHolder(statusViewHolder)
        statusViewHolder.setRetryBtnListener(object : StatusViewHolder.RetryBtnListener {
            override fun onRetry() {
               requestAbTest()
            }
        })
    }

    override fun initListener() {
        // requestAbTest uses a safe call on presenter, so a request made while presenter is still
        // null is skipped without a callback.
        presenter = RecAssessmentContract.RecAssessmentPresenterImpl(this)
    }

    override fun getLayoutId(): Int {
        return R.layout.recycle_activity_assessment_container
    }

    override fun loadData() {
        val intent = intent
        // With no intent, all five fields stay null, and the request still goes out with empty
        // model and brand ids.
        if (intent != null) {
            phoneName = intent.getStringExtra("extra_phone_name")
            modelId = intent.getStringExtra("extra_model_id")
            brandId = intent.getStringExtra("extra_brand_id")
            // Anchor and video ids default to an empty string. Phone name, model and brand stay
            // null when absent, and the fragment arguments then carry null for those keys.
            homeAnchorId = intent.getStringExtra("extra_home_anchor_id") ?: ""
            homeVideoId = intent.getStringExtra("extra_home_video_id") ?: ""
        }
        requestAbTest()
    }

    override fun readIntentData() {
        StatusBarUtils.applyStatusBarStyle(this)
    }

    override fun onSuccess(info: RespInfo<*>?, reqTag: Int) {
        // The callbacks are shared, so only responses tagged with REQUEST_AB_TEST_TAG are handled
        // here.
        if (reqTag == REQUEST_AB_TEST_TAG) {
            // If the response has no data, test_ab is null and the third variant is chosen.
            val data: RecAssessmentABInfo? = parseResponseData<RecAssessmentABResp>(info).data
            showFragment(data?.test_ab)
        }
    }

    override fun onError(info: RespInfo<*>?, reqTag: Int) {
        if (reqTag == REQUEST_AB_TEST_TAG) {
            showHttpErrorToast(info, "AB接口错误")
            findViewById<StatusView>(R.id.status_view_assessment)?.showError()
        }
    }

    /**
     * This handles the same recovery as onError, with a different toast helper; both leave the
     * retry button as the way forward.
     */
    override fun onFailed(info: RespInfo<*>?, reqTag: Int) {
        if (reqTag == REQUEST_AB_TEST_TAG) {
            showResponseErrorToast(info, "AB接口失败")
            findViewById<StatusView>(R.id.status_view_assessment)?.showError()
        }
    }

    private fun showFragment(abTest: String?) {
        // The status view switches to content before the finishing check. So a finishing activity
        // shows content state but attaches no fragment.
        findViewById<StatusView>(R.id.status_view_assessment)?.showContent()
        if (isFinishing) return

        // For example, "1" picks the first variant and "2" the second. "3", "", or null all fall
        // through to the third.
        val fragment = when (abTest) {
            "1" -> createFragmentV1()
            "2" -> createFragmentV2()
            else -> createFragmentV3()
        }
        // Storing the fragment lets onBackPressed route to it. A later successful retry replaces
        // both the field and the attached fragment.
        currentFragment = fragment

        supportFragmentManager.beginTransaction()
            .replace(R.id.frame_assessment, currentFragment!!)
            .commitAllowingStateLoss()
    }

    private var currentFragment: androidx.fragment.app.Fragment? = null

    /**
     * All three factories write the same five keys. Renaming a key means changing every factory
     * and the fragments that read it.
     */
    private fun createFragmentV1(): androidx.fragment.app.Fragment {
        val fragment = RecycleAssessmentFragment()
        val bundle = Bundle().apply {
            putString("extra_phone_name", phoneName)
            putString("extra_model_id", modelId)
            putString("extra_brand_id", brandId)
            putString("extra_home_anchor_id", homeAnchorId)
            putString("extra_home_video_id", homeVideoId)
        }
        fragment.arguments = bundle
        return fragment
    }

    private fun createFragmentV2(): androidx.fragment.app.Fragment {
        val fragment = RecycleAssessmentFragmentV2()
        val bundle = Bundle().apply {
            putString("extra_phone_name", phoneName)
            putString("extra_model_id", modelId)
            putString("extra_brand_id", brandId)
            putString("extra_home_anchor_id", homeAnchorId)
            putString("extra_home_video_id", homeVideoId)
        }
        fragment.arguments = bundle
        return fragment
    }

    private fun createFragmentV3(): androidx.fragment.app.Fragment {
        val fragment = com.ralbenor.module_recycle.view.assessment.RecycleAssessmentFragmentV3()
        val bundle = Bundle().apply {
            putString("extra_phone_name", phoneName)
            putString("extra_model_id", modelId)
            putString("extra_brand_id", brandId)
            putString("extra_home_anchor_id", homeAnchorId)
            putString("extra_home_video_id", homeVideoId)
        }
        fragment.arguments = bundle
        return fragment
    }

    private fun requestAbTest() {
        // Each of user_id, model_id and brand_id is sent as an empty string when its value is
        // null.
        val params = ParamsMap(
            "user_id", getUserId2() ?: ""
        )
        params["model_id"] = modelId ?: ""
        params["brand_id"] = brandId ?: ""
        presenter?.requestAssessmentAB(params, REQUEST_AB_TEST_TAG)
    }

    /**
     * Once a fragment is shown, the fragment decides when to leave. Before the AB result arrives,
     * or after it fails, there is no fragment, so back is passed to super.
     */
    override fun onCancel(reqTag: Int) {
        super<BaseRecycleActivity>.onCancel(reqTag)
    }

    override fun onBackPressed() {

        // The first two variants handle back through onBackPressAction and the third through its
        // own onBackPressed, so each fragment decides whether to leave. With no fragment attached,
        // before a result or after an error, the default back handling runs.
        when (val fragment = currentFragment) {
            is RecycleAssessmentFragment -> fragment.onBackPressAction()
            is RecycleAssessmentFragmentV2 -> fragment.onBackPressAction()
            is RecycleAssessmentFragmentV3 -> fragment.onBackPressed()
            else -> super.onBackPressed()
        }
    }

    companion object {
        /**
         * This tag separates the AB request from other requests in the shared success, error and
         * failure callbacks.
         */
        private const val REQUEST_AB_TEST_TAG = 196687
    }
}
