/*
 * Runs the after-sales exchange request screen. It wires up a photo picker, a reason row, a remark
 * field with a character counter, and an unlock-check view that is shown only when argumentFlag is
 * set. Picked photos come back through handleUri and are added to the photo view. getRequestBodies
 * turns each non-empty photo path into its own multipart form. processParams adds the remark, the
 * reason and, when the unlock view is visible, its lock fields. isParamsValid refuses while that
 * visible view has no lock result, and a successful submit sends two click-tracking events.
 */
package com.ralbenor.hdphone.mvp.view.afterSales

import android.annotation.SuppressLint
import android.text.Editable
import android.text.TextUtils
import android.text.TextWatcher
import android.view.View
import android.widget.EditText
import android.widget.RelativeLayout
import android.widget.TextView
import com.ralbenor.hdphone.R
import com.ralbenor.hdphone.mvp.contract.afterSales.AfterSalesFragmentBridgeFragment
import com.ralbenor.platformsdk.ui.base.view.RTextView
import com.ralbenor.platformsdk.util.BeanUtils
import com.ralbenor.platformsdk.util.Logger2
import com.ralbenor.zljtrackmodule.SensorDataTracker
import com.ralbenor.zljtrackmodule.ZLJDataTracker
import com.ralbenor.zljtrackmodule.annotation.PageInfo
import com.networkbench.agent.impl.instrumentation.NBSInstrumented
import java.io.File
import okhttp3.MultipartBody
import okhttp3.RequestBody

/**
 * desc   : 售后换货
 */
@NBSInstrumented
@PageInfo(id = 10172, name = "商品售后换货")
class RechangeProductAfterSaleFragment : AfterSalesFragmentBridgeFragment<IRefundReturnProductPresenter>(), IRefundReturnProductView {
    override fun getLayoutId(): Int {
        return R.layout.fragment__rechange_product
    }

    /**
     * Read from the arguments under the key "mOderId" and used only as order_id in the tracking
     * events.
     */
    private var orderId: String? = null
    override fun initView3(contentView: View?) {
        super.initView3(contentView)
        // This visibility is what processParams and isParamsValid check, so a hidden view means no
        // lock fields are sent and no lock result is required.
        view?.findViewById<CheckUnlockView>(R.id.checkLockView)?.visibility = if (argumentFlag) {
            View.VISIBLE
        } else {
            View.GONE
        }
        arguments?.getString(NewAfterSalesActivity.warningKey)?.let {
            view?.findViewById<TextView>(R.id.tvWarn)?.text = it
        }
        orderId = arguments?.getString("mOderId")
        // Adding a photo is handed to the bridge view's onActionClick; a chosen path is expected
        // back through handleUri.
        view?.findViewById<AfterSalesChoosePhotoesView>(R.id.pv)?.mListener = object : AfterSalesChoosePhotoesView.OnChoosePhotoListener {
            override fun onAddPhotoClick() {
               getBridgeView()?.onActionClick()
            }
        }
        view?.findViewById<RelativeLayout>(R.id.rl_reason)?.setOnClickListener(this)
        view?.findViewById<EditText>(R.id.et_apply)?.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
            }

            @SuppressLint("SetTextI18n")
            override fun afterTextChanged(s: Editable?) {
                if (s != null) {
                    // Shows the current length over a fixed 500, e.g. 12 typed characters gives
                    // "12/500"; nothing here stops input past 500.
                    view?.findViewById<TextView>(R.id.tvNums)?.text = "${s.length}/500"
                }
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
            }
        })
        view?.findViewById<RTextView>(R.id.tvSubmit)?.setOnClickListener(this)
    }

    override fun initView4() {
        this.presenter = RefundReturnProductPresenterImpl(context)
    }

    override fun handleUri(uri: String) {
        Logger2.d(tag, "addPhoto$uri")
        // An empty uri is turned into null so the let below skips it and no blank photo is added.
        var uriNonNull: String? = uri
        if (TextUtils.isEmpty(uriNonNull)) {
            uriNonNull = null
        }
        uriNonNull?.let { path ->
            view?.findViewById<AfterSalesChoosePhotoesView>(R.id.pv)?.addPhoto(path)
        }
    }

    override fun getRequestBodies(): List<RequestBody> {
        val bodies = arrayListOf<RequestBody>()
        // The !! throws if the fragment view or photo view is gone. Empty paths are skipped, so
        // ["a.jpg", "", "b.jpg"] yields two bodies, each a separate form carrying its own token.
        view?.findViewById<AfterSalesChoosePhotoesView>(R.id.pv)!!.getPhotos().forEachIndexed { _, s ->
            if (BeanUtils.isEmpty(s)) {
                return@forEachIndexed
            }
            bodies.add(createRequestBody(s, "image").build())
        }
        return bodies
    }

    override fun processParams(params: HashMap<String, String>): MutableMap<String, String> {
        // The !! throws if the view is gone; an empty remark leaves user_remark out of the map
        // instead of sending an empty string.
        var remark: CharSequence? = view?.findViewById<EditText>(R.id.et_apply)!!.text
        if (remark.isNullOrEmpty()) {
            remark = null
        }
        remark?.let { text ->
            params["user_remark"] = text.toString()
        }
        // Unlike the remark, the reason is put in whenever tvReason exists, even if its text is
        // empty.
        view?.findViewById<TextView>(R.id.tvReason)?.text?.let { text ->
            params["reason"] = text.toString()
        }
        // Lock data is read only while the view is visible, and each of the three keys is added
        // only when its value is non-null.
        view?.findViewById<CheckUnlockView>(R.id.checkLockView)?.let { checkLockView ->
            if (checkLockView.visibility == View.VISIBLE) {
                checkLockView
            } else {
                null
            }
        }?.lockResult?.let { lockResult ->
            lockResult.openPwd?.let { open_password ->
                params["open_password"] = open_password
            }
            lockResult.idPwd?.let { password ->
                params["app_password"] = password
            }
            lockResult.idAccount?.let { idAccount ->
                params["icloud_account"] = idAccount
            }
        }
        return params
    }

    override fun setReason(reason: String) {
        super.setReason(reason)
        view?.findViewById<TextView>(R.id.tvReason)?.text = reason
    }


    override fun isParamsValid(): Boolean {
        // True when the check view is missing or hidden; when it is visible, submission needs a
        // non-null lockResult.
        return view?.findViewById<CheckUnlockView>(R.id.checkLockView).let { checkLockView ->
            if (checkLockView == null) true else {
                if (checkLockView.visibility == View.VISIBLE) {
                    view?.findViewById<CheckUnlockView>(R.id.checkLockView)?.lockResult != null
                } else true
            }
        }
    }

    override fun onClick(v: View?) {
        super.onClick(v)
        when (v?.id) {
            // The reason row calls the bridge view's onAlbumClick.
            R.id.rl_reason -> {
                getBridgeView()?.onAlbumClick()
            }
            R.id.tvSubmit -> {
                val isSuccess = validateAndSubmit()
                Logger2.d(tag, "submit Ok-> $isSuccess")
                // Tracking events go out only when validateAndSubmit reports true, so failed
                // submissions are not counted.
                if (isSuccess) {
                    ZLJDataTracker.getInstance().newDataProperty(context, "click_app").putPageInfoOf(RechangeProductAfterSaleFragment::class.java).putString("order_id", orderId).putString("operation_module", "提交申请").send()
                    SensorDataTracker.getInstance().newSensorData("click_app").withPageInfoClass(RechangeProductAfterSaleFragment::class.java).withString("order_id", orderId).withString("operation_module", "提交申请").track()
                }
            }
            else -> return
        }
    }

    override fun onResume() {
        super.onResume()
        ZLJDataTracker.getInstance().newDataProperty(context, "enter_page").putPageInfoOf(RechangeProductAfterSaleFragment::class.java).send()
        SensorDataTracker.getInstance().newSensorData("enter_page").withPageInfoClass(RechangeProductAfterSaleFragment::class.java).track()
    }

    /**
     * The token field comes first, then the file under the imageParams field name with its own
     * file name and jpegMediaType. The file is not checked for existence here. The builder is
     * returned unbuilt so the caller calls build().
     */
    fun createRequestBody(filePath: String, imageParams: String): MultipartBody.Builder {
        val builder = MultipartBody.Builder()
        builder.setType(MultipartBody.FORM)
        builder.addFormDataPart("token", getUserToken())
        val file = File(filePath)
        // the photo file is sent as a form part named by imageParams
        builder.addFormDataPart(imageParams, file.name, RequestBody.create(jpegMediaType, file))
        return builder
    }
}
