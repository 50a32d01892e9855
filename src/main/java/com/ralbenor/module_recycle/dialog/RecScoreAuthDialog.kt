/*
 * Shows a centred, content-sized dialog built from WxScorePopInfo: a title, tip text with a
 * highlighted price, a progress caption and a progress image. The confirm and cancel actions are
 * passed in as lambdas when the dialog is created, and bindData wires them to the two buttons.
 * Cancel dismisses the dialog before calling cancelCallBack. Confirm only calls sureCallback, so
 * the dialog stays open unless that code closes it. Touches outside the dialog do not close it.
 */
package com.ralbenor.module_recycle.dialog

import android.content.Context
import android.graphics.Color
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import com.ralbenor.module_recycle.R
import com.ralbenor.module_recycle.bean.data.WxScorePopInfo
import com.ralbenor.platformsdk.ui.base.dialog.BaseDialog
import com.ralbenor.platformsdk.ui.base.view.RTextView
import com.ralbenor.platformsdk.util.Dimen2Utils
import com.ralbenor.platformsdk.util.OnFiveMultiClickListener
import com.ralbenor.platformsdk.util.loadImage
import com.ralbenor.platformsdk.util.setHighlightedText

class RecScoreAuthDialog(context: Context, data: WxScorePopInfo, val sureCallback: () -> Unit, val cancelCallBack: () -> Unit) : BaseDialog<WxScorePopInfo>(context, data) {
    override fun getLayoutId(): Int {
        return R.layout.recycle_dialog_score_auth
    }

    override fun initViews() {

    }

    override fun getGravity(): Int {
        return Gravity.CENTER
    }

    override fun getAnimStyle(): Int {
        return R.style.Recycle_AnimPopup
    }

    override fun isCancelableOnTouchOutside(): Boolean {
        return false
    }

    override fun getBackgroundColor(): Int {
        return R.color.transparent
    }

    override fun getOffsetX(): Int {
        return 0
    }

    override fun getOffsetY(): Int {
        return 0
    }

    /**
     * Width and height both wrap the layout's content instead of using a fixed size.
     */
    override fun getWidth(): Int {
        return ViewGroup.LayoutParams.WRAP_CONTENT
    }

    override fun getHeight(): Int {
        return ViewGroup.LayoutParams.WRAP_CONTENT
    }

    override fun bindData() {
        findViewById<TextView>(R.id.tv_title).setText(data.title)
        // Passes tips_price as the part of tips to style, with an 11dp size converted to pixels
        // and the colour #F8FE45.
        findViewById<TextView>(R.id.tv_content).setHighlightedText(data.tips,data.tips_price,Dimen2Utils.dpToPx(mContext, 11f),Color.parseColor("#F8FE45"))
        findViewById<TextView>(R.id.tv_progress).text = data.img_title
        // The image comes from img_url through the loadImage extension, using the dialog's
        // context.
        findViewById<ImageView>(R.id.iv_prgress).loadImage( mContext,data.img_url)
        findViewById<TextView>(R.id.tv_cancel).setOnClickListener(object : OnFiveMultiClickListener() {
            override fun onThrottledClick(v: View?) {
                dismiss()
                // cancelCallBack runs only after dismiss has been requested.
                cancelCallBack.invoke()
            }
        })

        // Unlike cancel, this listener does not call dismiss. The dialog remains visible after
        // sureCallback returns unless the callback closes it.
        findViewById<RTextView>(R.id.tv_sure).setOnClickListener(object : OnFiveMultiClickListener() {
            override fun onThrottledClick(v: View?) {
                sureCallback.invoke()
            }

        })
    }
}
