/*
 * Shows a bottom sheet for one evaluation property item, built from its tip_pop data: title, tips
 * text and an image. initData writes the texts and sizes the image from the screen width and a
 * server-given ratio before loading it. initListener makes the two close controls dismiss the
 * dialog. Outside touches do not cancel it.
 */
package com.ralbenor.module_recycle.dialog

import android.content.Context
import android.view.Gravity
import android.widget.ImageView
import android.widget.TextView

import com.blankj.utilcode.util.ScreenUtils
import com.ralbenor.module_recycle.R
import com.ralbenor.module_recycle.bean.entity.RecycleModelEvaluationDatas
import com.ralbenor.platformsdk.ui.base.dialog.BaseDialog
import com.ralbenor.platformsdk.ui.base.dialog.BaseDialogViewDefaults
import com.ralbenor.platformsdk.ui.base.view.RTextView
import com.ralbenor.platformsdk.util.Dimen2Utils
import com.ralbenor.platformsdk.util.loadImage
import com.ralbenor.platformsdk.util.StringUtils

/**
 * 功能描述:估价页面气泡弹窗
 */
class RecycleModelEvaluationPopTipDialog (
    context: Context?,
    data: RecycleModelEvaluationDatas.PropertyItem?
) : BaseDialog<RecycleModelEvaluationDatas.PropertyItem>(context, data) {

    /**
     * The height comes from BaseDialogViewDefaults rather than a fixed value.
     */
    override fun getDialogHeight(): Int {
        return BaseDialogViewDefaults.getDefaultHeight(this)
    }

    override fun getAnimationStyle(): Int {
        return R.style.AnimBomToTop
    }

    override fun isCancelOnTouchOutside(): Boolean {
        return false
    }

    override fun initData() {
        // Null title or tips become empty strings, so no stale layout text remains.
        findViewById<TextView>(R.id.title_tv)?.text = mData?.tip_pop?.title?:""

        findViewById<TextView>(R.id.tv_mark)?.text = mData?.tip_pop?.tips?:""

        // The image width is the screen width minus a 12dp margin on each side, and the height is
        // the width divided by img_radio. For example, on a 1080px screen at 3x density, the
        // margin is 36px, the width is 1008 and a ratio of 1.4 gives a height of 720.
        val margin = Dimen2Utils.dpToPx(mContext,12f)
        val imgWidth = ScreenUtils.getScreenWidth() - margin * 2
        // A ratio that parses to zero or below falls back to 1.39, which avoids dividing by zero.
        val imgRadio = StringUtils.parseFloat(mData?.tip_pop?.img_radio).let { if (it <= 0) 1.39f else it }
        val imgHeight = (imgWidth / imgRadio).toInt()
        findViewById<ImageView>(R.id.iv_img)?.layoutParams?.width = imgWidth
        findViewById<ImageView>(R.id.iv_img)?.layoutParams?.height = imgHeight
        findViewById<ImageView>(R.id.iv_img)?.requestLayout()

        // The image is loaded after its size is fixed, so it draws into the computed box.
        findViewById<ImageView>(R.id.iv_img)?.let {
            loadImage(it, mContext,mData?.tip_pop?.img)
        }
    }

    override fun getLayoutId(): Int {
        return R.layout.recycle_dialog_model_evaluation_pop_tip
    }

    override fun initListener() {
        // Both the icon and the button close the dialog, with no other action.
        findViewById<ImageView>(R.id.iv_close)?.setOnClickListener { dismiss() }
        findViewById<RTextView>(R.id.btn_close)?.setOnClickListener { dismiss() }
    }

    override fun getGravity(): Int {
        return Gravity.BOTTOM
    }

    override fun getDialogWidth(): Int {
        return -1
    }
}
