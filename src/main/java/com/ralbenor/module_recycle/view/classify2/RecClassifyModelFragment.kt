/*
 * Shows a brand's list of device models fetched from the server and sends the user on from
 * whichever model they tap. initArguments reads the launch extras, bindData requests the list, and
 * onSuccess stores the response in mData and builds the RecyclerView. The list gets an optional
 * batch header, an optional precise-estimate header and an optional feedback footer. A tap on a
 * row or on the local header takes one of three paths: return the model to the calling page, open
 * a SKU dialog, or start an assessment activity. The SKU dialogs read the shared selectedModel
 * field, so it must be set before either dialog is shown.
 */
package com.ralbenor.module_recycle.view.classify2

import android.annotation.SuppressLint
import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.text.TextUtils
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import com.blankj.utilcode.util.KeyboardUtils
import com.ralbenor.module_recycle.R
import com.ralbenor.module_recycle.bean.data.RecClassifyModelItem
import com.ralbenor.module_recycle.bean.data.RecClassifyModelInfo
import com.ralbenor.module_recycle.bean.data.RecClassifyModelResp
import com.ralbenor.module_recycle.common.RecycleConstant
import com.ralbenor.module_recycle.common.RecycleHelper
import com.ralbenor.module_recycle.controller.RecClassifyContract
import com.ralbenor.module_recycle.dialog.RecycleFeedBackDialog
import com.ralbenor.module_recycle.view.RecycleMaxPricePhoneActivity
import com.ralbenor.module_recycle.view.RecycleSkuDialogFragment
import com.ralbenor.module_recycle.view.RecycleSkuDialogOnlySmReNewFragment
import com.ralbenor.module_recycle.view.assessment.RecycleAssessmentActivity
import com.ralbenor.module_recycle.base.BaseRecycleFragment
import com.ralbenor.platformsdk.logic.core.http.base.RespInfo
import com.ralbenor.platformsdk.logic.core.image.ImageLoaderV4
import com.ralbenor.platformsdk.logic.core.route.ZLJRouter
import com.ralbenor.platformsdk.ui.base.view.RTextView
import com.ralbenor.zljtrackmodule.SensorDataTracker
import com.ralbenor.zljtrackmodule.ZLJDataTracker
import io.reactivex.functions.Consumer
import kotlinx.android.synthetic.main.recycle_frag_classify_model.*

class RecClassifyModelFragment : BaseRecycleFragment<RecClassifyContract.IRecClassifyPresenter>(),
    RecClassifyContract.IRecClassifyView {

    // Picks which dialog a dialog-style tap opens: the renew-only SKU dialog when true, the
    // general SKU dialog otherwise. The value is also forwarded to both dialogs.
    var isSmRenew: Boolean = false
    // Forwarded unchanged into both SKU dialogs as "extra_product_id".
    var productId: String? = null
    // Forwarded unchanged into both SKU dialogs as "extra_create_order_url".
    var createOrderUrl: String? = null

    // Sent as "brand_id" in the model list request; an empty string is sent when it is null.
    private var brandId: String? = null
    private var categoryId: String? = null
    // Reported as the category type in both click trackers.
    private var categoryName: String? = null
    // initArguments sets this to an empty string when the extra is missing, so the dialogs receive
    // "" rather than null.
    var pageId: String? = null


    // Created only once a non-empty model list arrives, so it stays null when the list is empty.
    private var adapter: RecClassifyModelAdapter? = null
    // Holds the last successful model list response. Row clicks, both headers, the footer and the
    // feedback dialog all read from it.
    private var mData: RecClassifyModelInfo? = null
    // Holds the model that showSkuDialog and showSmRenewSkuDialog pass to the routed dialog. Both
    // click handlers set it before showing a dialog.
    var selectedModel: RecClassifyModelItem? = null


    /**
     * 标题
     */
    private var tabName: String? = null
    // Zero-based; the trackers add one, so index 0 is reported as "1".
    private var tabIndex: Int? = 0


    // When true, a tap hands the model back to the calling activity as a result instead of
    // navigating. This check takes priority over the dialog style.
    private var mIsFromH5: Boolean = false
    // When true, the batch header and the feedback footer are skipped, tracking is skipped, and
    // taps open a SKU dialog.
    private var mIsDialogStyle: Boolean = false

    // Kept so a dialog that is still showing can be dismissed before a new one replaces it.
    private var skuDialog: RecycleSkuDialogFragment? = null
    private var smRenewDialog: RecycleSkuDialogOnlySmReNewFragment? = null

    // Zero means no click has been recorded yet; checkClickInterval always accepts the first
    // click.
    private var lastClickTime: Long = 0

    override fun getLayoutId(): Int = R.layout.recycle_frag_classify_model

    override fun initView4() {
        // The presenter is built from the host activity here; loadModelList and submitFeedback
        // both call through it.
        presenter = RecClassifyContract.RecClassifyPresenterImpl(activity)
    }

    override fun initArguments(bundle: Bundle) {
        super.initArguments(bundle)
        brandId = arguments?.getString("extra_brand_id")
        tabName = arguments?.getString(RecycleConstant.extraBrandNameKey)
        categoryId = arguments?.getString("extra_category_id")
        categoryName = arguments?.getString("extra_category_name")
        // Bundle.getInt yields 0 when the key is absent, so this is null only when the arguments
        // themselves are null.
        tabIndex = arguments?.getInt(RecycleConstant.extraIndexKey)
        // The elvis fallback also gives false when arguments is null, not only when the key is
        // missing.
        mIsFromH5 = arguments?.getBoolean(RecycleConstant.extraIsFromH5Key, false) ?: false
        mIsDialogStyle = arguments?.getBoolean(RecycleConstant.extraDialogStyleKey, false) ?: false
        productId = arguments?.getString("extra_product_id")
        createOrderUrl = arguments?.getString("extra_create_order_url")
        isSmRenew = arguments?.getBoolean("extra_is_sm_renew", false) ?: false
        pageId = arguments?.getString("extra_page_id") ?: ""
    }

    override fun bindData() {
        // Starts the single list request; the rest of the screen is built in onSuccess.
        loadModelList()
    }

    override fun initView3(createView: View) {

    }

    override fun bindEvent() {
    }

    // Re-attached every time initRecyclerView creates a new adapter, because the listener lives on
    // the adapter instance.
    fun bindItemClickListener() {
        adapter?.apply {
            setOnItemClickListener { _, _, position ->
                val item = mData?.model_list?.getOrNull(position)
                if (item != null) {
                    if (!mIsDialogStyle) {
                        // The category index is one-based for rows, so position 0 is sent as "1";
                        // the local header sends "0".
                        trackCategoryClick((position + 1).toString(), item.model_name ?: "")
                    }
                    when {
                        // Branch order sets priority: the H5 result path wins even when dialog
                        // style is also set.
                        mIsFromH5 -> {
                            val intent = Intent().apply {
                                // The caller receives a HashMap under "data" holding the model id
                                // and name, with missing values replaced by empty strings.
                                putExtra("data", hashMapOf<String, String>().apply {
                                    put("extra_model_id", item.model_id ?: "")
                                    put(RecycleConstant.extraModelNameKey, item.model_name ?: "")
                                })
                            }
                            activity?.apply {
                                setResult(Activity.RESULT_OK, intent)
                                finish()
                            }
                        }
                        mIsDialogStyle -> {
                            // Rapid repeat taps within 500 ms are ignored so that only one dialog
                            // or event results.
                            if (checkClickInterval()) {
                                if ((activity as? RecClassifyDialogActivity)?.isOnlyChooseMode == true) {
                                    // In choose-only mode the model id is posted as an event and
                                    // the host finishes, without opening any SKU dialog.
                                    postEvent(createEvent(item.model_id, 86039));
                                    activity?.finish()
                                } else {
                                    // Must be assigned before the dialog call below, because both
                                    // dialog builders read selectedModel.
                                    selectedModel = item
                                    if (isSmRenew) {
                                        showSmRenewSkuDialog()
                                    } else {
                                        showSkuDialog()
                                    }
                                }

                            }
                        }
                        else -> {
                            val intent = Intent()
                            val isChooseSku = item.is_choose_sku ?: ""
                            // An is_choose_sku value of "2" sends the user to
                            // RecycleMaxPricePhoneActivity; any other value, including null, goes
                            // to RecycleAssessmentActivity with the phone name.
                            if (TextUtils.equals("2", isChooseSku) ) {
                                intent.setClass(activity, RecycleMaxPricePhoneActivity::class.java)
                            } else {
                                intent.setClass(activity, RecycleAssessmentActivity::class.java)
                                intent.putExtra("extra_phone_name", item.model_name)
                            }
                            // toString on a null model_id yields the text "null", so this extra is
                            // never a null reference.
                            intent.putExtra("extra_model_id", item.model_id.toString())
                            intent.putExtra("extra_brand_id", item.brand_id)
                            // The home anchor and video ids are forwarded only when the host is
                            // one of the two classify activities; other hosts send neither extra.
                            if (activity is RecClassifyActivity) {

                                intent.putExtra(
                                    "extra_home_anchor_id",
                                    (activity as RecClassifyActivity).homeAnchorId
                                )
                                intent.putExtra(
                                        "extra_home_video_id",
                                    (activity as RecClassifyActivity).homeVideoId
                                )
                            }
                            if (activity is RecClassifyDialogActivity) {

                                intent.putExtra(
                                    "extra_home_anchor_id",
                                    (activity as RecClassifyDialogActivity).homeAnchorId
                                )
                                intent.putExtra(
                                    "extra_home_video_id",
                                    (activity as RecClassifyDialogActivity).homeVideoId
                                )
                            }
                            activity.startActivity(intent)
                        }
                    }
                }
            }
        }
    }

    override fun onRequestStart(reqTag: Int) {

    }

    override fun onCancel(reqTag: Int) {

    }

    override fun onSuccess(info: RespInfo<*>?, reqTag: Int) {
        // Tags match the values passed by submitFeedback (196662) and loadModelList (196691).
        when (reqTag) {
            196662 -> showToast("机型反馈成功")
            196691 -> {
                val resp = getResponseData<RecClassifyModelResp>(info)
                // A null or unparsable response leaves any previous data and list unchanged.
                if (resp != null) {
                    mData = resp.data
                    initRecyclerView()
                }
            }
            else -> {

            }
        }
    }

    private fun loadModelList() {
        // The request always carries brand_id. It adds user_id only for a logged-in user and
        // "global" only when hosted by RecClassifyDialogActivity.
        val map = hashMapOf<String, String>()
        map["brand_id"] = brandId ?: ""
        if (isLogin) {
            map["user_id"] = userId ?: ""
        }
        (activity as? RecClassifyDialogActivity)?.let {
            map["global"] = it.globalParam ?: ""
        }

        presenter?.loadModel(map, 196691)
    }

    private fun initRecyclerView() {
        // An empty or missing list returns before any adapter exists, so no headers, footer or
        // click listener are set up.
        if (mData?.model_list.isNullOrEmpty()) {
            return
        }
        adapter = RecClassifyModelAdapter(mData?.model_list)
        rv_right_content.apply {
            layoutManager = LinearLayoutManager(
                this@RecClassifyModelFragment.activity,
                LinearLayoutManager.VERTICAL,
                false
            )
            // The list and its size are replaced only when a new response rebuilds the adapter.
            setHasFixedSize(true)
            adapter = this@RecClassifyModelFragment.adapter
        }

        // Order matters: addBatchLayout clears all headers before adding its own, so running it
        // after addLocalLayout would remove the local header. The resulting header order is batch,
        // then local.
        addBatchLayout()
            .addLocalLayout()
            .addFeedbackLayout()
        bindItemClickListener()
    }

    /**
     * 批量机型
     */
    private fun addBatchLayout(): RecClassifyModelFragment {
        // Clears headers even when no batch header will be added, so a rebuild never stacks
        // duplicates.
        adapter?.removeAllHeaderView()
        if (!mIsDialogStyle) {
            if (!mIsFromH5) {
                mData?.batch_order_info?.let { batchInfo ->
                    if ("1" == batchInfo.is_show) {
                        val batchLayout =
                            View.inflate(activity, R.layout.recycle_classify_batch, null)
                        val tvBatchLink = batchLayout.findViewById<TextView>(R.id.tv_batch_link)
                        tvBatchLink.text = batchInfo.url_text
                        // RecycleHelper.setLinkText combines the message and link text on the
                        // label; the callback opens link_url and records the link text.
                        RecycleHelper.setLinkText(
                            batchInfo.msg ?: "",
                            batchInfo.url_text ?: "",
                            tvBatchLink,
                            object : RecycleHelper.LinkClick {
                                override fun onClick() {
                                    RecycleHelper.jumpToUrl(activity, batchInfo.link_url)
                                    trackBatchClick(batchInfo.url_text ?: "")
                                }
                            })
                        adapter?.addHeaderView(batchLayout)
                    }
                }
            }
        }

        return this
    }

    /**
     * 精准估价机型
     */
    @SuppressLint("SetTextI18n")
    private fun addLocalLayout(): RecClassifyModelFragment {
        // Added only when the response has a local_evaluation entry, in every mode including H5
        // and dialog style.
        mData?.local_evaluation?.let {
            val localLayout =
                layoutInflater.inflate(R.layout.recycle_classify_local, rv_right_content, false)
            val ivClassifyLocal = localLayout.findViewById<ImageView>(R.id.iv_classify_local)
            val tvClassifyPhoneName = localLayout.findViewById<TextView>(R.id.tv_classify_phone_name)
            val tvClassifyMaxPrice = localLayout.findViewById<TextView>(R.id.tv_classify_max_price)
            RecycleHelper.setDinTypeface(activity, tvClassifyMaxPrice)
            val rtvClassifyLocalTip = localLayout.findViewById<RTextView>(R.id.rtv_classify_local_tip)
            val tvMaxPriceTip = localLayout.findViewById<TextView>(R.id.tv_classify_max_price_tip)
            adapter?.addHeaderView(localLayout)

            ImageLoaderV4.getInstance().displayImage(activity, it.model_img, ivClassifyLocal)
            tvClassifyPhoneName.text = it.model_name
            tvMaxPriceTip.text = it.price_title
            // For example, a re_money of 1299 is shown as "¥1299".
            tvClassifyMaxPrice.text = "¥${it.re_money}"
            rtvClassifyLocalTip.text = it.is_local_text

            // Mirrors the row click handling, but reads every value from mData.local_evaluation
            // instead of from a list item.
            bindClickListener(localLayout, Consumer<Any> {
                if (!mIsDialogStyle) {
                    trackCategoryClick("0", mData?.local_evaluation?.model_name ?: "")
                }
                when {
                    mIsFromH5 -> {
                        val intent = Intent().apply {
                            putExtra("data", hashMapOf<String, String>().apply {
                                put("extra_model_id", mData?.local_evaluation?.model_id ?: "")
                                put(RecycleConstant.extraModelNameKey, mData?.local_evaluation?.model_name ?: "")
                            })
                        }
                        activity?.apply {
                            setResult(Activity.RESULT_OK, intent)
                            finish()
                        }
                    }
                    mIsDialogStyle -> {
                        if (checkClickInterval()) {
                            if ((activity as? RecClassifyDialogActivity)?.isOnlyChooseMode == true) {
                                postEvent(createEvent(mData?.local_evaluation?.model_id, 86039));
                                activity?.finish()
                            } else {
                                // A fresh item is built from local_evaluation so the SKU dialogs
                                // can read the same four fields they use for a row. Other item
                                // fields stay at their defaults.
                                selectedModel = RecClassifyModelItem().apply {
                                    brand_id = mData?.local_evaluation?.brand_id
                                    model_id = mData?.local_evaluation?.model_id
                                    img_url = mData?.local_evaluation?.model_img
                                    model_name = mData?.local_evaluation?.model_name
                                }

                                if (isSmRenew) {
                                    showSmRenewSkuDialog()
                                } else {
                                    showSkuDialog()
                                }
                            }
                        }
                    }
                    else -> {
                        val intent = Intent()
                        val isChooseSku = mData?.local_evaluation?.is_choose_sku ?: ""
                        if (TextUtils.equals("2", isChooseSku) ) {
                            intent.setClass(activity, RecycleMaxPricePhoneActivity::class.java)
                        } else {
                            intent.setClass(activity, RecycleAssessmentActivity::class.java)
                            intent.putExtra("extra_phone_name", mData?.local_evaluation?.model_name)
                        }
                        intent.putExtra("extra_model_id", mData?.local_evaluation?.model_id)
                        intent.putExtra("extra_brand_id", mData?.local_evaluation?.brand_id)
                        // Unlike the row handler, only a RecClassifyActivity host adds the home
                        // ids here.
                        if (activity is RecClassifyActivity) {
                            intent.putExtra(
                                "extra_home_anchor_id",
                                (activity as RecClassifyActivity).homeAnchorId
                            )
                            intent.putExtra(
                                "extra_home_video_id",
                                (activity as RecClassifyActivity).homeVideoId
                            )
                        }
                        activity.startActivity(intent)
                    }
                }
            })
        }

        return this
    }

    /**
     * 机型反馈
     */
    private fun addFeedbackLayout(): RecClassifyModelFragment {
        // Footers are cleared first so a rebuilt adapter shows at most one feedback footer.
        adapter?.removeAllFooterView()
        if (!mIsDialogStyle) {
            if (!mIsFromH5) {
                mData?.feedback_info?.let { feedbackInfo ->
                    val feedBackLayout = View.inflate(activity, R.layout.recycle_classify_feedback, null)
                    val tvUrlText = feedBackLayout.findViewById<TextView>(R.id.tv_url_text)
                    RecycleHelper.setLinkText(
                        feedbackInfo.msg ?: "",
                        feedbackInfo.url_text ?: "",
                        tvUrlText,
                        object : RecycleHelper.LinkClick {
                            override fun onClick() {
                                // A non-empty link_url opens that page; otherwise the in-app
                                // feedback dialog collects the model name and mobile number.
                                if (!TextUtils.isEmpty(feedbackInfo.link_url)) {
                                    RecycleHelper.jumpToUrl(activity, feedbackInfo.link_url)
                                } else {
                                    showFeedbackDialog()
                                }
                            }
                        })


                    adapter?.addFooterView(feedBackLayout)
                }
            }
        }

        return this
    }

    internal fun trackBatchClick(content: String) {
        // Reports the batch link text under the fixed page id 10047.
        SensorDataTracker.getInstance()
                .newSensorData("click_app")
                .withInt("page_id", 10047)
                .withString("operation_module", content)
                .track()
    }

    private fun trackCategoryClick(position: String, modelName: String) {
        // The same click is reported to two trackers with matching fields; the Sensor event also
        // carries business_type "14".
        ZLJDataTracker.getInstance()
                .newDataProperty(activity, "click_recycle_detail_category")
                .putInt("page_id", 10047)
                .putString("tab_index", ((tabIndex ?: 0) + 1).toString())
                .putString("tab_name", tabName)
                .putString("category_type", categoryName)
                .putString("category_index", position)
                .putString("category_name", modelName)
                .putString("event_type", "click")
                .send()

        SensorDataTracker.getInstance()
                .newSensorData("click_detail_category")
                .withInt("page_id", 10047)
                .withString("tab_index", ((tabIndex ?: 0) + 1).toString())
                .withString("tab_name", tabName)
                .withString("category_type", categoryName)
                .withString("category_index", position)
                .withString("category_name", modelName)
                .withString("business_type","14")
                .track()
    }

    /**
     * 两次点击间隔超过500毫秒才响应
     */
    private fun checkClickInterval(): Boolean {
        // Every call that gets past the first click stores the current time, even when it rejects
        // the click. Taps at t, t+300 and t+900 return true, false, true: the gap for the third is
        // measured from t+300, so it is 600.
        var rst = false
        var time = 0L
        if (lastClickTime == 0L) {
            lastClickTime = System.currentTimeMillis()
            rst = true
        } else {
            val currentTime = System.currentTimeMillis()
            time = currentTime - lastClickTime
            lastClickTime = currentTime
            if (time > 500) {
                rst = true
            }
        }

        return rst
    }

    private fun showSkuDialog() {
        // A SKU dialog still on screen is dismissed before a new one is built, so two are never
        // stacked.
        if (skuDialog != null && skuDialog!!.dialog != null && skuDialog!!.dialog!!.isShowing) {
            skuDialog!!.dismiss()
        }
        // Falls back to an empty string when the host is not RecClassifyDialogActivity.
        val global = (activity as? RecClassifyDialogActivity)?.globalParam ?: ""
        skuDialog = (ZLJRouter.getInstance().build("/recycle/assessmentDialog")
            .withString("extra_phone_name", selectedModel?.model_name)
            .withString("extra_model_id", selectedModel?.model_id)
            .withString("extra_brand_id", selectedModel?.brand_id)
            .withString(RecycleConstant.extraImageUrlKey, selectedModel?.img_url)
            .withBoolean(RecycleConstant.extraFromClassifyDialogKey, true)
            .withString("extra_product_id", productId)
            .withString("extra_create_order_url", createOrderUrl)
            .withBoolean("extra_is_sm_renew", isSmRenew)
            .withString("extra_page_id", pageId)
            .withString("extra_global", global)
            .withBoolean("extra_choose_sku_no_commit", RecycleConstant.isFlagSet)
            .navigateFrom(activity) as RecycleSkuDialogFragment?)


        // With no fragment manager the dialog is built but never shown.
        fragmentManager?.let {
            skuDialog?.show(it, "sku_dialog_fragment")
        }
    }

    private fun showSmRenewSkuDialog() {
        if (smRenewDialog != null && smRenewDialog!!.dialog != null && smRenewDialog!!.dialog!!.isShowing) {
            smRenewDialog!!.dismiss()
        }
        // Null when the host is not RecClassifyDialogActivity; it is still passed on as the
        // parcelable title.
        val smRenewTitle = (activity as? RecClassifyDialogActivity)?.smRenewTitle
        smRenewDialog = (ZLJRouter.getInstance().build("/recycle/assessmentDialogOnlySmRenew")
            .withString("extra_phone_name", selectedModel?.model_name)
            .withString("extra_model_id", selectedModel?.model_id)
            .withString("extra_brand_id", selectedModel?.brand_id)
            .withString(RecycleConstant.extraImageUrlKey, selectedModel?.img_url)
            .withBoolean(RecycleConstant.extraFromClassifyDialogKey, true)
            .withString("extra_product_id", productId)
            .withString("extra_create_order_url", createOrderUrl)
            .withBoolean("extra_is_sm_renew", isSmRenew)
            .withParcelable("extra_sm_renew_title", smRenewTitle)
            .withString("extra_page_id", pageId)
            .navigateFrom(activity) as RecycleSkuDialogOnlySmReNewFragment?)


        // Uses a different tag from the general SKU dialog, so the two can be found apart in the
        // fragment manager.
        fragmentManager?.let {
            smRenewDialog?.show(it, "sku_dialog_fragment_sm_renew")
        }
    }

    internal fun showFeedbackDialog() {

        // Confirming the dialog hands the entered model name and mobile number to submitFeedback.
        RecycleFeedBackDialog(activity, mData?.feedback_info!!, object : RecycleFeedBackDialog.OnConfirmCallBack {
            override fun onConfirm(model_name: String, mobile: String) {
                submitFeedback(model_name, mobile)
            }
        }).apply {
            show()
            setOnDismissListener {
                // The soft keyboard is hidden through the fragment's lifecycle handler 100 ms
                // after the dialog closes.
                this@RecClassifyModelFragment.lifeCycleHandler.postDelayed({
                    KeyboardUtils.hideSoftInput(this@RecClassifyModelFragment.activity)
                }, 100)
            }
        }
    }

    fun submitFeedback(modelName: String?, phone: String?) {
        // Without a presenter nothing is sent. Null inputs are sent as empty strings, and the
        // response comes back to onSuccess under tag 196662.
        if (presenter == null) return
        val map = hashMapOf<String, String>()
        map["model_name"] = modelName ?: ""
        map["mobile"] = phone ?: ""
        (presenter as RecClassifyContract.IRecClassifyPresenter).submitFeedback(map, 196662)
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Resets the shared flag that showSkuDialog forwards as "extra_choose_sku_no_commit", so a
        // later screen starts with it cleared.
        RecycleConstant.isFlagSet = false
    }
}
