/*
 * Asks the user to pick one of two options for a machine account and reports the chosen option's
 * value. initView fills the title, text, image and the two button labels from
 * MachineAccountInfo.btn_list, and initData wires the buttons. Tapping left or right stores 0 or 1
 * in selectedIndex and restyles both buttons. Confirm maps selectedIndex back to its btn_list
 * entry and passes that entry's value to callBack before dismissing. Until a side is chosen,
 * confirm shows a toast and leaves the dialog open.
 */
package com.ralbenor.module_recycle.dialog

import android.content.Context
import android.graphics.Color
import android.view.Gravity
import android.view.View
import android.view.WindowManager
import android.widget.TextView
import com.blankj.utilcode.util.ToastUtils
import com.ralbenor.module_recycle.R
import com.ralbenor.module_recycle.bean.entity.RecycleOrderDetaiBean.DataBean.MachineAccountInfo
import com.ralbenor.platformsdk.ui.base.dialog.BaseDialog
import com.ralbenor.platformsdk.ui.base.view.RTextView
import com.ralbenor.platformsdk.util.Dimen2Utils
import com.ralbenor.platformsdk.util.OnFiveMultiClickListener
import com.ralbenor.platformsdk.util.loadImage

/**
 * callBack receives the value of the chosen btn_list entry, or an empty string if that entry is
 * absent.
 */
class RecycleAccountConfirmDialog(
    context: Context?,
    accountInfo: MachineAccountInfo,
    val callBack: (String) -> Unit
) :
    BaseDialog<MachineAccountInfo>(context, accountInfo) {


    /**
     * Stays 0 until initView converts 4dp to px (for example 12px at density 3). Both style
     * helpers apply it to all four corners.
     */
    private var cornerRadius = 0f // 圆角大小(px)
    /**
     * Because it starts at -1, confirm refuses to proceed until one side has been tapped.
     */
    private var selectedIndex = -1 // 当前选中的索引(0=左, 1=右,-1=未选)

    override fun initView() {
        cornerRadius = Dimen2Utils.dpToPx(mContext, 4f).toFloat()
        findViewById<TextView>(R.id.tv_title).setText(mData.title)
        findViewById<TextView>(R.id.tv_sub_title).setText(mData.text_not_login)
        loadImage(findViewById(R.id.iv_account), mContext, mData.abnormal_img)
        // getOrNull means a list with fewer than two entries does not throw, and a missing entry
        // leaves that button's text as set by the layout.
        mData.btn_list?.getOrNull(0)?.let {
            findViewById<RTextView>(R.id.rtv_left).setText(it.name)
        }
        mData.btn_list?.getOrNull(1)?.let {
            findViewById<RTextView>(R.id.rtv_right).setText(it.name)
        }

    }


    /**
     * 更新按钮样式（根据选中状态）
     */
    private fun updateButtonStyles() {
        // Restyles both buttons on every call, so at most one of them looks checked.
        when (selectedIndex) {
            0 -> { // 选左
                setCheckedStyle(findViewById(R.id.rtv_left))
                setUncheckedStyle(findViewById(R.id.rtv_right))
            }

            1 -> { // 选右
                setCheckedStyle(findViewById(R.id.rtv_right))
                setUncheckedStyle(findViewById(R.id.rtv_left))
            }

            else -> { // 未选
                setUncheckedStyle(findViewById(R.id.rtv_left))
                setUncheckedStyle(findViewById(R.id.rtv_right))
            }
        }
    }

    /**
     * 设置选中样式
     */
    private fun setCheckedStyle(checkedTextView: RTextView) {
        checkedTextView.setBackgroundColor(Color.parseColor("#FFF8F8"))
        checkedTextView.setTextColor(Color.parseColor("#FF1A1A"))
        checkedTextView.setCornerRadius(cornerRadius, cornerRadius, cornerRadius, cornerRadius)
        // Border width is 1dp converted to px, and the same color is used for the normal and
        // pressed border.
        checkedTextView.setBorderWidthNormal(Dimen2Utils.dpToPx(mContext, 1f))
        checkedTextView.setBorderColorNormal(Color.parseColor("#FF1A1A"))
        checkedTextView.setBorderColorPressed(Color.parseColor("#FF1A1A"))
    }

    /**
     * 设置未选中样式
     */
    private fun setUncheckedStyle(rtv: RTextView) {
        rtv.setBackgroundColor(Color.parseColor("#F5F5F5"))
        rtv.setTextColor(Color.parseColor("#333333"))
        rtv.setCornerRadius(cornerRadius, cornerRadius, cornerRadius, cornerRadius)
        // Only the border width is set to 0; the border colors left by setCheckedStyle are not
        // reset.
        rtv.setBorderWidthNormal(0)
    }


    override fun isCancelable(): Boolean {
        return true
    }

    /**
     * Unlike the other recycle sheets, height wraps content and the background is transparent
     * instead of the BaseDialog defaults.
     */
    override fun getDialogHeight(): Int {
        return WindowManager.LayoutParams.WRAP_CONTENT
    }

    /**
     * 设置弹窗背景
     */
    override fun getBackgroundRes(): Int {
        return R.color.transparent
    }

    override fun getAnimationStyle(): Int {
        return R.style.AnimBomToTop
    }

    override fun getOffsetX(): Int {
        return 0
    }

    override fun getGravity(): Int {
        return Gravity.BOTTOM
    }

    override fun getOffsetY(): Int {
        return 0
    }

    override fun getDialogWidth(): Int {
        return WindowManager.LayoutParams.MATCH_PARENT
    }

    override fun getLayoutId(): Int {
        return R.layout.recycle_dialog_account_confirm
    }

    override fun initData() {
        // 左侧按钮点击
        findViewById<RTextView>(R.id.rtv_left).setOnClickListener(object : OnFiveMultiClickListener() {
            override fun onThrottledClick(v: View?) {
                // A repeated tap on the side that is already selected is ignored, so styles are
                // redone only when the selection changes.
                if (selectedIndex != 0) {
                    selectedIndex = 0
                    updateButtonStyles()
                }
            }
        })

        // 右侧按钮点击
        findViewById<RTextView>(R.id.rtv_right).setOnClickListener(object : OnFiveMultiClickListener() {
            override fun onThrottledClick(v: View?) {
                if (selectedIndex != 1) {
                    selectedIndex = 1
                    updateButtonStyles()
                }
            }
        })

        // 确认按钮点击
        findViewById<RTextView>(R.id.rtv_sure).setOnClickListener(object : OnFiveMultiClickListener() {
            override fun onThrottledClick(v: View?) {
                if (selectedIndex == -1) {
                    ToastUtils.showShort("请选择类型")
                    return
                }
                // Any index other than -1 or 0 takes the right entry. For example, selectedIndex 1
                // with a one-entry btn_list gives getOrNull(1) = null and callBack("").
                if (selectedIndex == 0) {
                    callBack.invoke(mData.btn_list.getOrNull(0)?.value ?: "")
                } else {
                    callBack.invoke(mData.btn_list.getOrNull(1)?.value ?: "")
                }
                // Dismiss comes after the callback, unlike in the confirm sheet, so the callback
                // runs while this dialog is still showing.
                dismiss()
            }
        })
    }

}
