/*
 * Builds a refund-only or return-and-refund request from user input. Choosing a reason in
 * setReason decides whether the lock check and the problem-type row are shown. On submit,
 * processParams copies the remark, the reason, the problem type and any unlock details into the
 * request map. getRequestBodies turns each attached photo path into its own multipart body.
 * isParamsValid blocks the request while the lock check is showing but has no result.
 */
package com.ralbenor.hdphone.mvp.view.afterSales

import android.annotation.SuppressLint
import android.text.Editable
import android.text.TextUtils
import android.text.TextWatcher
import android.view.View
import com.ralbenor.hdphone.R
import com.ralbenor.hdphone.mvp.contract.afterSales.AfterSalesFragmentBridgeFragment
import com.ralbenor.platformsdk.util.BeanUtils
import com.ralbenor.platformsdk.util.BooleanExt
import com.ralbenor.platformsdk.util.Logger2
import com.ralbenor.platformsdk.util.Otherwise
import com.ralbenor.platformsdk.util.TransferData
import java.io.File
import kotlinx.android.synthetic.main.fragment_refund_return_product.*
import okhttp3.MultipartBody
import okhttp3.RequestBody

/**
 * function:仅退款，退货退款
 */
class RefundReturnProductAfterSaleFragment : AfterSalesFragmentBridgeFragment<IRefundReturnProductPresenter>(),
    IRefundReturnProductView {
    /**
     * 是否显示问题类型，质量问题退货时显示，其他退货时不显示
     */
    private fun updateProblemTypeVisibility(isShow: Boolean) {
        // True wraps VISIBLE in TransferData and false yields Otherwise, which the when below maps
        // to GONE.
        val ext: BooleanExt<Int> = if (isShow) TransferData(View.VISIBLE) else Otherwise
        val visible: Int = when (ext) {
            is Otherwise -> View.GONE
            is TransferData -> ext.getData()
        }
        // The problem type is cleared on every reason change, so after switching away and back to
        // the quality-problem reason the user has to pick it again.
        tvProblemReason?.text = ""
        rl_problem_type?.visibility = visible
        v_line_2?.visibility = visible
    }

    override fun initView3(contentView: View?) {
        super.initView3(contentView)
        arguments?.let {
            // The warning text is optional; when the argument is missing, tvWarn keeps its text
            // from the layout.
            val warnInfo: String? = it.getString(NewAfterSalesActivity.warningKey)
            if (warnInfo != null) {
                tvWarn?.text = warnInfo
            }
        }
        pv?.mListener = object : AfterSalesChoosePhotoesView.OnChoosePhotoListener {
            override fun onAddPhotoClick() {
                getBridgeView()?.onActionClick()
            }

        }
        rl_reason?.setOnClickListener(this)
        rl_problem_type?.setOnClickListener(this)
        et_apply?.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
            }

            @SuppressLint("SetTextI18n")
            override fun afterTextChanged(s: Editable?) {
                s?.let {
                    // The counter only shows the current length, so 12 characters display as
                    // "12/500"; it does not shorten the text.
                    tvNums?.text = "${it.length}/500"
                }
            }
        })
        tvSubmit?.setOnClickListener(this)
    }

    override fun initView4() {
        presenter = RefundReturnProductPresenterImpl(context)
    }

    override fun handleUri(uri: String) {
        Logger2.log(tag, "addPhoto$uri")
        // An empty uri becomes null, so no photo is added for it.
        val photoUri = if (TextUtils.isEmpty(uri)) null else uri
        photoUri?.let {
            pv?.addPhoto(it)
        }
    }

    override fun getRequestBodies(): List<RequestBody> {
        val requestBodies: MutableList<RequestBody> = ArrayList()
        // Empty paths are skipped, so three photos with one empty path give two bodies, each with
        // the field name "image".
        for ((index, filePath) in pv.getPhotos().withIndex()) {
            if (BeanUtils.isEmpty(filePath)) {
                continue
            }
            requestBodies.add(
                createImagePartBuilder(filePath, "image").build()
            )
        }
        return requestBodies
    }

    override fun processParams(params: HashMap<String, String>): Map<String, String> {
        // The remark key is left out entirely when the field is empty.
        val remark = et_apply.text.takeIf { !it.isNullOrEmpty() }
        remark?.let {
            params["user_remark"] = it.toString()
        }
        // The reason is added whenever tvReason exists, even if its text is empty.
        val reason: String? = tvReason?.text?.toString()
        reason?.let { params["reason"] = it }
        val realProblemReason: String? = tvProblemReason?.text?.toString()
        if (realProblemReason != null) {
            // children_reason is sent only under the quality-problem reason; under any other
            // reason the problem text is ignored.
            if ("质量问题退货" == (tvReason?.text ?: "")) {
                params["children_reason"] = realProblemReason
            }
        }
        /**
         * 解除锁定传参
         */
        val checkLockView = checkLockView
        // Unlock fields are sent only when the lock view is visible and holds a result, and each
        // of the three is added only if non-null.
        val unlock =
            checkLockView != null && checkLockView.getVisibility() == View.VISIBLE && checkLockView.lockResult != null
        if (unlock) {
            checkLockView.lockResult?.let {
                it.openPwd?.let { openPwd -> params["open_password"] = openPwd }
                it.idPwd?.let { idPwd -> params["app_password"] = idPwd }
                it.idAccount?.let { idAccount -> params["icloud_account"] = idAccount }
            }
        }
        return params
    }

    override fun setProblemType(reason: String) {
        super.setProblemType(reason)
        tvProblemReason?.text = reason
    }

    override fun setReason(reason: String) {
        super.setReason(reason)
        tvReason?.text = reason
        // Without argumentFlag only the reason text changes; the lock view and the problem-type
        // row keep their current state.
        if (!argumentFlag) {
            return
        }
        // Only the refusal reason hides the lock check, and only the quality-problem reason shows
        // the problem-type row.
        when (reason) {
            "质量问题退货" -> {
                checkLockView?.visibility = View.VISIBLE
                updateProblemTypeVisibility(true)
            }
            "商品描述不符退货" -> {
                checkLockView?.visibility = View.VISIBLE
                updateProblemTypeVisibility(false)
            }
            "拒签退货" -> {
                checkLockView?.visibility = View.GONE
                updateProblemTypeVisibility(false)
            }
            "7天无理由退货" -> {
                checkLockView?.visibility = View.VISIBLE
                updateProblemTypeVisibility(false)
            }
            else -> {
                checkLockView?.visibility = View.VISIBLE
                updateProblemTypeVisibility(false)
            }
        }
    }

    override fun isParamsValid(): Boolean {
        // The check fails only when the lock view exists, is visible and has no lockResult; in
        // every other case it passes.
        return checkLockView == null || checkLockView.getVisibility() != View.VISIBLE ||
                checkLockView.lockResult != null
    }

    override fun onClick(v: View?) {
        super.onClick(v)
        val i = v?.id
        if (i == R.id.tvSubmit) {
            validateAndSubmit()
        } else if (i == R.id.rl_reason) {
            getBridgeView()?.onAlbumClick()
        } else if (i == R.id.rl_problem_type) {
            getBridgeView()?.onCameraClick()
        }
    }

    /**
     * 构建请求 body
     *
     * @param filePath
     * 文件绝对路径
     * @param imageParams
     * 接口参数名：例如 "image"
     *
     * @return builder 对象    */
    fun createImagePartBuilder( filePath: String, imageParams: String): MultipartBody.Builder {
        // Each photo gets its own form carrying the token plus one file part named after the file,
        // typed as jpegMediaType whatever its extension.
        val builder = MultipartBody.Builder()
        builder.setType(MultipartBody.FORM)
        builder.addFormDataPart("token", userToken)
        val file = File(filePath)
        builder.addFormDataPart(imageParams, file.name, RequestBody.create(jpegMediaType, file))
        return builder
    }

    override fun getLayoutId(): Int {
        return R.layout.fragment_refund_return_product
    }
}
