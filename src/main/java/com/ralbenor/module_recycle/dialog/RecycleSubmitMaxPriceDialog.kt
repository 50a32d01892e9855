/*
 * Shows a bottom-anchored explanation dialog for a price tip, with a title, a content text and a
 * button that closes it, over a white panel whose top corners are rounded. Through its overrides
 * it supplies the base dialog's size, margins, gravity, animation and layout. The texts are filled
 * inside applyRoundedBackground, and the button handler is set in initViews.
 */
package com.ralbenor.module_recycle.dialog

import android.content.Context
import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import android.view.Gravity
import com.ralbenor.module_recycle.R
import com.ralbenor.module_recycle.bean.entity.RecycleConfirmOrderDetailBean
import com.ralbenor.platformsdk.ui.base.dialog.BaseDialog
import com.ralbenor.platformsdk.util.Dimen2Utils
import kotlinx.android.synthetic.main.recycle_submit_dialog_maxprice.*

/**
 * 功能描述：手机回收:最高价提交说明
 * 文件名称：RecycleSubmitMaxPriceDialog
 */
class RecycleSubmitMaxPriceDialog(
    context: Context,
    data: RecycleConfirmOrderDetailBean.DataBean.PriceTipExplain
) : BaseDialog<RecycleConfirmOrderDetailBean.DataBean.PriceTipExplain>(context, data) {
    /**
     * 获取窗口宽度
     */
    override fun getWidth(): Int {
        return defaultWidth()
    }

    // The top and bottom margins both come from the base dialog's defaults.
    override fun getMarginBottom(): Int {
        return defaultMarginBottom()
    }

    override fun getMarginTop(): Int {
        return defaultMarginTop()
    }


    /**
     * 获取Dialog窗口高度
     */
    override fun getHeight(): Int {
        return defaultHeight()
    }

    //获取Dialog窗口显示动画
    override fun getAnimStyle(): Int {
        return R.style.AnimBomToTop
    }

    override fun applyRoundedBackground() {
        val drawable = GradientDrawable()
        drawable.setColor(Color.WHITE)
        val radius = Dimen2Utils.dpToPx(mContext, 8f).toFloat()
        // The radii are x/y pairs in the order top-left, top-right, bottom-right, bottom-left, so
        // only the top two corners are rounded.
        drawable.cornerRadii = floatArrayOf(
            radius, radius,
            radius, radius,
            0f, 0f, 0f, 0f
        )
        ll_container?.background = drawable
        // Title and content are set here together with the background, not in initViews; when
        // mData is null, both keep their layout text.
        mData?.let {
            tv_title.text = it.title
            tv_content.text = it.content
        }

    }

    override fun getLayoutId(): Int {
        return R.layout.recycle_submit_dialog_maxprice
    }

    override fun initViews() {
        // Tapping the "known" button only closes the dialog and passes no result back.
        tv_known.setOnClickListener {
            dismiss()
        }
    }

    /**
     * 设置是否可以点击外部消失
     */
    override fun isCancelable(): Boolean {
        return true
    }

    /**
     * 获取Dialog的显示位置
     */
    override fun getGravity(): Int {
        return Gravity.BOTTOM
    }

    // -1 is handed to the base dialog unchanged; in Android layout params, -1 means MATCH_PARENT.
    override fun getWindowWidth(): Int {
        return -1
    }


}
