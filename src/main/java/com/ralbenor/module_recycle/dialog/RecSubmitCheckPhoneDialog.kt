/*
 * Shows the phone-check layout as a full-width bottom dialog typed on ExpressType, with margins
 * taken from the base class defaults. Both the close icon and the commit button only dismiss
 * through a throttled click listener, so no code is sent or checked here. That flow lives in
 * RecSubmitCheckPhoneDialogFragment, which uses the same layout.
 */
package com.ralbenor.module_recycle.dialog

import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView

import com.ralbenor.module_recycle.R
import com.ralbenor.module_recycle.bean.entity.RecycleConfirmOrderDetailBean
import com.ralbenor.platformsdk.ui.base.dialog.BaseDialog
import com.ralbenor.platformsdk.ui.base.view.RTextView
import com.ralbenor.platformsdk.util.OnFiveMultiClickListener

class RecSubmitCheckPhoneDialog protected constructor() :
        BaseDialog<RecycleConfirmOrderDetailBean.DataBean.ExpressType>(null, null) {
    override fun initData() {
    }

    override fun initView() {
        // findViewById with ?.let skips the listener without any error when the view is missing
        // from the layout.
        findViewById<ImageView>(R.id.iv_close)?.let {
            it.setOnClickListener(object : OnFiveMultiClickListener() {
                override fun onThrottledClick(v: View) {
                    dismiss()
                }
            })
        }
        // The commit button also just dismisses and reads no input.
        findViewById<RTextView?>(R.id.rtv_commit)?.let {
            it.setOnClickListener(object : OnFiveMultiClickListener() {
                override fun onThrottledClick(v: View) {
                    dismiss()
                }
            })
        }
    }

    @Override
    override fun getLayoutId(): Int {
        return R.layout.recycle_dialog_submit_check_phone
    }

    override fun getWidth(): Int {
        return ViewGroup.LayoutParams.MATCH_PARENT
    }

    override fun getGravity(): Int {
        return Gravity.BOTTOM
    }

    /**
     * All four margins come from the base class defaults and are not fixed here.
     */
    override fun getMarginStart(): Int {
        return getDefaultMarginStart()
    }

    override fun getMarginTop(): Int {
        return defaultMarginTop()
    }

    override fun getMarginEnd(): Int {
        return getDefaultMarginEnd()
    }

    override fun getMarginBottom(): Int {
        return defaultMarginBottom()
    }

    override fun getStyle(): Int {
        return R.style.AnimBomToTop
    }

    /**
     * Outside taps do not close it, so closing needs one of the two listeners.
     */
    override fun isCanceledOnTouchOutside(): Boolean {
        return false
    }
}
