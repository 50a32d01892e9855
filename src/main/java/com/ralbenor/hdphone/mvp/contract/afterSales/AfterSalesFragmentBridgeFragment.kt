/*
 * Abstract base for after-sales form fragments that collect a reason, an optional problem type and
 * images, then hand the result to the host through OnFragmentBridgeView. Subclasses supply the
 * IBridgeView hooks isParamsValid and getRequestBodies, which validateAndSubmit checks after the
 * reason rules. setReason and setProblemType must be called before validateAndSubmit, or it fails.
 * onAttach reads a flag from the arguments, and onDestroy drops the host reference.
 */
package com.ralbenor.hdphone.mvp.contract.afterSales

import android.content.Context
import android.text.TextUtils
import android.view.View
import android.widget.TextView
import androidx.annotation.CallSuper
import com.ralbenor.hdphone.R
import com.ralbenor.hdphone.mvp.contract.afterSales.NewAfterSalesContract.OnFragmentBridgeView
import com.ralbenor.hdphone.mvp.view.afterSales.NewAfterSalesActivity
import com.ralbenor.platformsdk.logic.core.framework.app.BaseMvpFragment2
import com.ralbenor.platformsdk.logic.core.http.base.IBasePresenter
import com.ralbenor.platformsdk.logic.core.http.base.RespInfo
import com.ralbenor.platformsdk.util.BeanUtils
import com.ralbenor.platformsdk.util.Logger2
import com.ralbenor.platformsdk.util.WidgetUtils
import okhttp3.MediaType
import okhttp3.MediaType.Companion.toMediaTypeOrNull

abstract class AfterSalesFragmentBridgeFragment<T : IBasePresenter<*>> : BaseMvpFragment2<T>(), IBridgeView,
    View.OnClickListener {
    private var bridgeView: OnFragmentBridgeView? = null
    private var reason: String? = null
    private var problemType: String? = null
    /**
     * Media type for JPEG parts, for subclasses building image request bodies; toMediaTypeOrNull
     * yields null if the string cannot be parsed.
     */
    val jpegMediaType: MediaType? = "image/jpeg".toMediaTypeOrNull()
    /**
     * Set in onAttach from the arguments, defaulting to true when the key is absent.
     */
    var argumentFlag = true
        private set

    @CallSuper
    open fun setReason(reason: String) {
        this.reason = reason
    }


    /**
     * validateAndSubmit checks this value only when tvReason shows the quality-problem return
     * text.
     */
    @CallSuper
    open fun setProblemType(reason: String) {
        this.problemType = reason
    }

    fun getBridgeView(): OnFragmentBridgeView? {
        return bridgeView
    }

    fun setBridgeView(bridgeView: OnFragmentBridgeView?) {
        this.bridgeView = bridgeView
    }

    /**
     * Checks run in order: missing reason, then quality return without a problem type, then
     * isParamsValid, and each failure returns false. On success, non-empty bodies go to
     * onImagesSelected and an empty list goes to onCancelClick. getRequestBodies is called twice,
     * once to test and once to pass.
     */
    @CallSuper
    open fun validateAndSubmit(): Boolean {
        if (TextUtils.isEmpty(reason)) {
            showToast("请选择原因")
            return false
        }
        // Reads the label on screen, not the stored reason. With no view or no tvReason, the text
        // is empty and the problem-type check is skipped.
        val tvReason: TextView? = this.view?.findViewById(R.id.tvReason)
        val text: CharSequence? = if (tvReason != null) {
            tvReason.text
        } else {
            ""
        }

        if ("质量问题退货" == text && TextUtils.isEmpty(problemType)) {
            showToast("请选择问题类型")
            return false

        } else if (isParamsValid()) {
            if (!BeanUtils.isEmpty(getRequestBodies())) {
                bridgeView?.onImagesSelected(getRequestBodies())
            } else {
                bridgeView?.onCancelClick()
            }
            return true
        } else {
            Logger2.log(tag, "参数缺失")
            return false
        }
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // Requires an arguments bundle: without one the safe call yields null and !! throws.
        argumentFlag = arguments?.getBoolean(NewAfterSalesActivity.showSelectPwdKey, true)!!
    }

    @CallSuper
    override fun onClick(v: View?) {
        // Returning only ends this method, so an overriding onClick must check the fast-click case
        // itself after calling super.
        if (WidgetUtils.isViewFastClick(v)) {
            return
        }
    }


    @CallSuper
    override fun onDestroy() {
        super.onDestroy()
        // Clears the host reference so the destroyed fragment no longer holds it.
        if (bridgeView != null) {
            bridgeView = null
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    // The forms send no request of their own: the host activity uploads and submits.
    open fun onRequestStart(reqTag: Int) = Unit

    open fun onResponseError(resp: RespInfo<*>?, reqTag: Int) = Unit

    open fun onResponseSuccess(resp: RespInfo<*>?, reqTag: Int) = Unit

    open fun onMergedSuccess(resp: RespInfo<*>?, reqTag: Int) = Unit

    open fun onCancelled(reqTag: Int) = Unit

    open fun onRequestEnd(reqTag: Int) = Unit
}
