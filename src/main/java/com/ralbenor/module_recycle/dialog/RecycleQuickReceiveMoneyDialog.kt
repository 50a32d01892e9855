/*
 * Shows a bottom-anchored dialog with a title and a list of message entries taken from an alert
 * info object, inside a white panel whose top corners are rounded. Through its overrides it hands
 * the base dialog its size, gravity, animation, layout and cancel settings. initViews fills the
 * title, builds a vertical list whose adapter receives addTitle, and wires the confirm button to
 * close the dialog.
 */
package com.ralbenor.module_recycle.dialog

import android.content.Context
import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import android.view.Gravity
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.ralbenor.module_recycle.R
import com.ralbenor.module_recycle.adapter.RecycleQuickReceiveMoneyAdapter
import com.ralbenor.module_recycle.bean.entity.RecycleOrderSuccessBean
import com.ralbenor.platformsdk.ui.base.dialog.BaseDialog
import com.ralbenor.platformsdk.util.Dimen2Utils
import com.ralbenor.platformsdk.util.OnFiveMultiClickListener
import kotlinx.android.synthetic.main.recycle_dialog_quick_receive_money.*

/**
 * 功能描述：手机回收
 * 文件名称：RecycleQuickReceiveMoneyDialog
 */
class RecycleQuickReceiveMoneyDialog(
    context: Context,
    private val addTitle: Boolean,
    data: RecycleOrderSuccessBean.DataBean.RecoveryStrategy.AlertInfo
) : BaseDialog<RecycleOrderSuccessBean.DataBean.RecoveryStrategy.AlertInfo>(context, data) {


    /**
     * 获取窗口宽度
     */
    override fun getWidth(): Int {
        return defaultWidth()
    }

    /**
     * 获取窗口高度
     */
    override fun getHeight(): Int {
        return defaultHeight()
    }

    //获取Dialog窗口显示动画
    override fun getAnimStyle(): Int {
        return R.style.AnimBomToTop
    }

    // Builds the panel background in code: the fill is white, and the 8dp corner radius is
    // converted to pixels for the current screen.
    override fun applyRoundedBackground() {
        val drawable = GradientDrawable()
        drawable.setColor(Color.WHITE)
        val radius = Dimen2Utils.dpToPx(mContext, 8f).toFloat()
        // The eight values are x/y radius pairs for the top-left, top-right, bottom-right and
        // bottom-left corners, so only the top corners are rounded and the bottom edge stays
        // square.
        drawable.cornerRadii = floatArrayOf(
            radius, radius,
            radius, radius,
            0f, 0f, 0f, 0f
        )
        ll_container?.background = drawable
    }

    override fun getLayoutId(): Int {
        return R.layout.recycle_dialog_quick_receive_money
    }

    override fun initViews() {
        // When mData is null, no view is filled and the confirm button gets no click handler.
        mData?.let {
            tv_title?.text = it.title
            val homeAdapter = RecycleQuickReceiveMoneyAdapter(addTitle)
            rv_content?.layoutManager = LinearLayoutManager(mContext, RecyclerView.VERTICAL, false)
            // With nested scrolling off, the list does not pass its scroll moves to a scrolling
            // parent.
            rv_content?.isNestedScrollingEnabled = false
            rv_content?.adapter = homeAdapter
            // The adapter receives the message list straight from mData; addTitle was given to it
            // when it was created.
            homeAdapter.setNewData(mData?.msg_list)
            rtv_sure?.setOnClickListener(object : OnFiveMultiClickListener() {
                // Closing the dialog happens in the listener's onThrottledClick override, not in a
                // plain onClick.
                override fun onThrottledClick(v: View) {
                    dismiss()
                }
            })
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

    // -1 is returned to the base dialog as is; in Android layout params, -1 is the value of
    // MATCH_PARENT.
    override fun getWindowWidth(): Int {
        return -1
    }

}
