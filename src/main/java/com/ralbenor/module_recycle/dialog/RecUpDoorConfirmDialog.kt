/*
 * Shows a bottom sheet asking the user to confirm a door-to-door recycle quote, filling the model
 * image, name, estimated price, pickup time and address from RecUpDoorConfirmData. BaseDialog
 * takes the layout from getLayoutId and the window settings from the other overrides. initView
 * gives the container a white background, and initData binds the data and wires the close, confirm
 * and rtv_sf buttons. The two nullable callbacks are the only way a choice leaves the dialog, and
 * each runs after dismiss.
 */
package com.ralbenor.module_recycle.dialog

import android.content.Context
import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import android.view.Gravity
import android.view.View
import android.view.WindowManager
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import com.hdphone.zljutils.ZljUtils
import com.ralbenor.module_recycle.R
import com.ralbenor.module_recycle.bean.entity.RecycleConfirmOrderDetailBean.DataBean.RecUpDoorConfirmData
import com.ralbenor.module_recycle.view.sendtype.RecSendTypeAddressView
import com.ralbenor.module_recycle.view.sendtype.RecSendTypeTimeView
import com.ralbenor.module_recycle.widget.RecycleRTextView
import com.ralbenor.platformsdk.ui.base.dialog.BaseDialog
import com.ralbenor.platformsdk.util.Dimen2Utils
import com.ralbenor.platformsdk.util.OnFiveMultiClickListener
import com.ralbenor.platformsdk.util.loadImage
import com.ralbenor.platformsdk.util.setHighlightedText


/**
 * 上门回收价格确认弹窗
 */
class RecUpDoorConfirmDialog(
    context: Context,
    data: RecUpDoorConfirmData,
    val confirmCallBack: (() -> Unit)?,
    val sfCallBack: (() -> Unit)?
) : BaseDialog<RecUpDoorConfirmData>(context, data) {

    /**
     * Builds a white background with its top-left and top-right corners rounded by 10dp and its
     * bottom corners square, which suits a sheet anchored to the bottom edge.
     */
    override fun initView() {
        val drawable = GradientDrawable()
        drawable.setColor(Color.WHITE)
        val radius = Dimen2Utils.dpToPx(mContext, 10f).toFloat()
        // cornerRadii takes x/y pairs for top-left, top-right, bottom-right and bottom-left. At a
        // density of 3 the radius is 30px, giving {30,30,30,30,0,0,0,0}.
        drawable.cornerRadii = floatArrayOf(radius, radius, radius, radius, 0f, 0f, 0f, 0f)
        findViewById<LinearLayout>(R.id.ll_container)?.background = drawable
    }

    override fun getLayoutId(): Int = R.layout.recycle_dialog_updoor_confirm

    override fun initData() {
        // When mData is null, no view is filled and none of the three buttons gets a listener.
        mData?.let {
            loadImage(findViewById(R.id.iv_model), mContext, it.modelImg)
            findViewById<TextView>(R.id.tv_model).setText(it.modelName + " 预估可卖")
            val symbolSize = ZljUtils.dimen().dp2px(20f)
            // For price "1200" the text becomes "¥1200", and setHighlightedText also receives "¥"
            // and 20dp converted to px.
            findViewById<TextView>(R.id.tv_price).setHighlightedText("¥" + it.price, "¥", symbolSize)
            // Arrows are hidden on the time and address rows, and this dialog attaches no click
            // handling to either row.
            findViewById<RecSendTypeTimeView>(R.id.time_view).hideArrow()
            findViewById<RecSendTypeTimeView>(R.id.time_view).setTimeInfo(it.timeStr)
            findViewById<RecSendTypeAddressView>(R.id.address_view).hideArrow()
            findViewById<RecSendTypeAddressView>(R.id.address_view).setAddressInfo(it.addressDataBean)
            findViewById<ImageView>(R.id.iv_close)?.setOnClickListener(object : OnFiveMultiClickListener() {
                override fun onThrottledClick(v: View?) {
                    dismiss()
                }
            })
            findViewById<RecycleRTextView>(R.id.rtv_sure)?.setOnClickListener(object :
                OnFiveMultiClickListener() {
                override fun onThrottledClick(v: View) {
                    // Dismissing first means the dialog is already closing when the caller's
                    // confirm action runs. A null confirmCallBack just closes the dialog.
                    dismiss()
                    confirmCallBack?.invoke()
                }
            })
            findViewById<TextView>(R.id.rtv_sf)?.setOnClickListener(object : OnFiveMultiClickListener() {
                override fun onThrottledClick(v: View?) {
                    dismiss()
                    // Same order as confirm: the dialog dismisses, then sfCallBack runs if it is
                    // set.
                    sfCallBack?.invoke()
                }
            })
        }
    }

    override fun isCancelable(): Boolean = true

    override fun getBackgroundRes(): Int = getDefaultBackgroundRes()

    override fun getDialogHeight(): Int = getDefaultHeight()

    /**
     * The AnimBomToTop style, bottom gravity and full width make the dialog a sheet attached to
     * the bottom of the screen.
     */
    override fun getAnimationStyle(): Int = R.style.AnimBomToTop

    override fun getGravity(): Int = Gravity.BOTTOM

    override fun getDialogWidth(): Int = WindowManager.LayoutParams.MATCH_PARENT
}
