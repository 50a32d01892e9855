/*
 * Drives a repair-request form. initView3 wires the click listeners and a remark length counter.
 * setReason shows the screen-repair choice or the unlock check, depending on the picked reason.
 * onClick keeps the agree and reject options exclusive and ties the unlock check to agree.
 * isParamsValid, processParams and getRequestBodies override base hooks: the first gates on those
 * sections, the second copies the remark, reason and lock credentials into params, and the third
 * turns each non-empty photo path into its own multipart body carrying the user token. Photo paths
 * arrive through handleUri.
 */
package com.ralbenor.hdphone.mvp.view.afterSales

import android.annotation.SuppressLint
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import android.widget.EditText
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import com.ralbenor.hdphone.R
import com.ralbenor.hdphone.mvp.contract.afterSales.AfterSalesFragmentBridgeFragment
import com.ralbenor.platformsdk.ui.base.view.RTextView
import com.ralbenor.platformsdk.util.BeanUtils
import com.ralbenor.platformsdk.util.Logger2
import java.io.File
import okhttp3.MultipartBody
import okhttp3.RequestBody

/**
 * Class  : 维修申请页面
 */
class MaintainAfterSaleFragment : AfterSalesFragmentBridgeFragment<IMaintainAfterSalePresenter>(),
        IMaintainAfterSaleView {
    override fun initView3(contentView: View?) {
        super.initView3(contentView)
        // The warning comes from the arguments under NewAfterSalesActivity.warningKey; when it is
        // absent, tvWarn keeps whatever text the layout gives it.
        val warnMessage = arguments?.getString(NewAfterSalesActivity.warningKey)
        warnMessage?.let {
            view?.findViewById<TextView>(R.id.tvWarn)?.text = it
        }
        // The photo view does not pick images itself; its add button hands off to the bridge
        // view's onActionClick.
        view?.findViewById<AfterSalesChoosePhotoesView>(R.id.pv)?.mListener = object : AfterSalesChoosePhotoesView.OnChoosePhotoListener {
            override fun onAddPhotoClick() {
                getBridgeView()?.onActionClick()
            }
        }
        view?.findViewById<RelativeLayout>(R.id.rl_reason)?.setOnClickListener(this)
        view?.findViewById<ImageView>(R.id.ivAgree)?.setOnClickListener(this)
        view?.findViewById<ImageView>(R.id.ivReject)?.setOnClickListener(this)
        view?.findViewById<TextView>(R.id.tvAgree)?.setOnClickListener(this)
        // Unlike the view?. calls around it, requireView throws if the fragment has no view yet.
        requireView().findViewById<TextView>(R.id.tvReject).setOnClickListener(this)
        view?.findViewById<EditText>(R.id.et_apply1)?.addTextChangedListener(object : TextWatcher {
            @SuppressLint("SetTextI18n")
            override fun afterTextChanged(s: Editable?) {
                s?.let {
                    // Shows the current length against 500, for example 12 characters gives
                    // "12/500". It only displays the count and does not enforce the limit.
                    view?.findViewById<TextView>(R.id.tvNums1)?.text = it.length.toString() + "/500"
                }
            }

            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
            }
        })
        view?.findViewById<RTextView>(R.id.tvSubmit)?.setOnClickListener(this)
    }

    override fun getLayoutId(): Int {
        return R.layout.fragment_maintain
    }

    override fun initView4() {
        // The presenter builds its own model in initialize.
        this.presenter = MaintainAfterSalePresenterImpl(context)
    }


    override fun handleUri(uri: String) {
        Logger2.d(tag, "addPhoto$uri")
        // The uri is logged before the check, but an empty uri never reaches the photo view.
        val path = uri.takeUnless { it.isNullOrEmpty() }
        if (null != path) {
            view?.findViewById<AfterSalesChoosePhotoesView>(R.id.pv)?.addPhoto(path)
        }
    }

    override fun getRequestBodies(): MutableList<RequestBody> {
        val imageParts = mutableListOf<RequestBody>()
        // Empty paths are skipped, so the list can be shorter than the photo count. Each kept
        // photo becomes a separate body under the field "image".
        requireView().findViewById<AfterSalesChoosePhotoesView>(R.id.pv).getPhotos().forEachIndexed { index, s ->
            if (!BeanUtils.isEmpty(s)) {
                val multipartBody = createImagePart(s, "image").build()
                imageParts.add(multipartBody)
            }
        }
        return imageParts
    }

    override fun processParams(params: HashMap<String, String>): MutableMap<String, String> {
        // The remark is written only when non-empty; otherwise any user_remark already in params
        // stays as passed in.
        val state = requireView().findViewById<EditText>(R.id.et_apply1).text.takeUnless {
            it.isNullOrEmpty()
        }
        state?.run {
            params["user_remark"] = toString()
        }
        // The reason is written whenever tvReason1 exists, even if its text is empty.
        view?.findViewById<TextView>(R.id.tvReason1)?.text?.let {
            params["reason"] = it.toString()
        }
        // Lock data counts only while CheckLockView is visible. Each of the three fields that is
        // non-null becomes a param, and null ones are left out.
        view?.findViewById<CheckUnlockView>(R.id.CheckLockView)?.run {
            if (visibility == View.VISIBLE) {
                this
            } else {
                null
            }
        }?.lockResult?.let {
            it.openPwd?.run { params["open_password"] = this }
            it.idPwd?.run { params["app_password"] = this }
            it.idAccount?.run { params["icloud_account"] = this }
        }
        return params
    }

    override fun setReason(reason: String) {
        // Both optional sections are hidden first, so switching reasons never leaves the previous
        // reason's section showing.
        super.setReason(reason)
        view?.findViewById<TextView>(R.id.tvReason1)?.text = reason
        view?.findViewById<LinearLayout>(R.id.llScreenOptions)?.visibility = View.GONE
        view?.findViewById<CheckUnlockView>(R.id.CheckLockView)?.visibility = View.GONE
        when {
            // The quality reason is matched as a substring and shows the unlock check only when
            // argumentFlag is set; the screen reason needs an exact match.
            reason.contains("质量问题维修", false) -> {
                if (argumentFlag) {
                    view?.findViewById<CheckUnlockView>(R.id.CheckLockView)?.visibility = View.VISIBLE
                }
            }
            reason == "碎屏维修" -> {
                view?.findViewById<LinearLayout>(R.id.llScreenOptions)?.visibility = View.VISIBLE
            }
        }
    }

    override fun isParamsValid(): Boolean {
        // With screen options showing, one of agree or reject must be selected, and reject always
        // blocks submission.
        if (view?.findViewById<LinearLayout>(R.id.llScreenOptions)?.visibility == View.VISIBLE) {
            if (!requireView().findViewById<ImageView>(R.id.ivAgree).isSelected && !requireView().findViewById<ImageView>(R.id.ivReject).isSelected) {
                showToast("请选择是否同意碎屏付费维修")
                return false
            }
            if (requireView().findViewById<ImageView>(R.id.ivReject).isSelected) {
                showToast("抱歉无法提交")
                return false
            }
        }

        // While the unlock check is visible, only a non-null lockResult matters and the base check
        // is skipped. For example, agreeing to screen repair shows the check, so a lock result
        // becomes required.
        return if (view?.findViewById<CheckUnlockView>(R.id.CheckLockView)?.visibility == View.VISIBLE) {
            requireView().findViewById<CheckUnlockView>(R.id.CheckLockView).lockResult != null
        } else super.isParamsValid()
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    override fun onClick(v: View?) {
        super.onClick(v)
        val id = v?.id
        when (id) {
            R.id.tvAgree,
            R.id.ivAgree -> {
                // A tap on an option that is already selected returns early and changes nothing.
                if (view?.findViewById<ImageView>(R.id.ivAgree)?.isSelected == true) return
                view?.findViewById<ImageView>(R.id.ivAgree)?.isSelected = true
                view?.findViewById<ImageView>(R.id.ivReject)?.isSelected = false
                // Agreeing reveals the unlock check, and rejecting hides it again, so the lock
                // requirement follows the choice.
                requireView().findViewById<CheckUnlockView>(R.id.CheckLockView).visibility = View.VISIBLE
            }
            R.id.tvReject,
            R.id.ivReject -> {
                if (view?.findViewById<ImageView>(R.id.ivReject)?.isSelected == true) return
                view?.findViewById<ImageView>(R.id.ivAgree)?.isSelected = false
                view?.findViewById<ImageView>(R.id.ivReject)?.isSelected = true
                requireView().findViewById<CheckUnlockView>(R.id.CheckLockView).visibility = View.GONE
            }
            R.id.rl_reason -> {
                getBridgeView()?.onAlbumClick()
            }
            R.id.tvSubmit -> validateAndSubmit()
            else -> {
            }
        }
    }

    /**
     * The builder holds the token field plus one file part named by imageParams, using the file's
     * own name and jpegMediaType. OkHttp reads the file only when the body is written.
     */
    fun createImagePart(filePath: String, imageParams: String): MultipartBody.Builder {
        val requestBody = MultipartBody.Builder().apply {
            setType(MultipartBody.FORM)
            addFormDataPart("token", userToken)
        }

        val file = File(filePath)
        requestBody.addFormDataPart(
                imageParams,
                file.name,
                RequestBody.create(jpegMediaType, file)
        )
        return requestBody
    }

}
