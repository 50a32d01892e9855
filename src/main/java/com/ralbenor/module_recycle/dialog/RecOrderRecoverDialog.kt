/*
 * Shows a centered popup built from a NewLeaveAlertBean: title, subtitle, service button label and
 * up to two icon-and-name pairs from its msg list. mData and mContext come from BaseDialog, and
 * the overrides below supply the layout, view setup and window settings it uses. Each of the three
 * buttons dismisses the dialog first and then calls the IOrderRecoverCallBack set through
 * setCallBack, if there is one. The window is moved up by half the status bar height, which is
 * read by reflection.
 */
package com.ralbenor.module_recycle.dialog

import android.content.Context
import android.graphics.Color
import android.os.Bundle
import android.view.Gravity
import android.view.View
import android.view.Window

import androidx.constraintlayout.widget.ConstraintLayout

import com.ralbenor.module_recycle.R
import com.ralbenor.module_recycle.bean.entity.NewLeaveAlertBean
import com.ralbenor.platformsdk.logic.core.image.ZljImageLoader
import com.ralbenor.platformsdk.ui.base.dialog.BaseDialog
import com.ralbenor.platformsdk.util.DrawableTools
import com.ralbenor.platformsdk.util.OnFiveMultiClickListener

import kotlinx.android.synthetic.main.recycle_dialog_order_recover.*

class RecOrderRecoverDialog(context: Context?, leaveAlertBean: NewLeaveAlertBean?) :
    BaseDialog<NewLeaveAlertBean>(context, leaveAlertBean) {
    // Stays null until setCallBack is called; until then a tap only dismisses the dialog.
    private var callBack: IOrderRecoverCallBack? = null

    override fun getLayoutId(): Int {
        return R.layout.recycle_dialog_order_recover
    }

    override fun setListeners() {
        ivClose.setOnClickListener(object : OnFiveMultiClickListener() {
            override fun onThrottledClick(v: View?) {
                dismiss()
                callBack?.onClose()
            }
        })

        tvGoCustom.setOnClickListener(object : OnFiveMultiClickListener() {
            override fun onThrottledClick(v: View?) {
                dismiss()
                // Passes the bean's service_url as is, so the receiver gets null when the bean or
                // the field is missing.
                callBack?.onServiceClick(mData?.service_url)
            }
        })

        tvBack.setOnClickListener(object : OnFiveMultiClickListener() {
            override fun onThrottledClick(v: View?) {
                dismiss()
                callBack?.onBackClick()
            }
        })
    }

    override fun bindData() {
        // A white fill with a 16f corner radius, set on the bottom container found by id.
        val shape = DrawableTools.createSolidCornerDrawable(context, Color.WHITE, 16.0f)

        val view = findViewById<ConstraintLayout>(R.id.cl_bottom_container)
        view.background = shape

        // Each text is replaced only when its bean field is non-null; otherwise the layout's own
        // text stays.
        mData?.title?.run {
            tvTitle.text = this
        }
        mData?.sub_title?.run {
            tvSubTitle.text = this
        }
        mData?.btn_name?.run {
            tvGoCustom.text = this
        }
        // 只展示前两个图标
        mData?.msg?.run {
            // Index 0 fills the first slot and index 1 the second. A three-entry list leaves the
            // third entry unused, and a one-entry list leaves the second slot as inflated.
            forEachIndexed { index, it ->
                if (index == 0) {
                    tv_icon_one.text = it?.name
                    it?.pic_url?.run {
                        ZljImageLoader.createImageFrom(mContext).fromUrl(this).into(iv_icon_one).start()
                    }
                } else if (index == 1) {
                    tv_icon_two.text = it?.name
                    it?.pic_url?.run {
                        ZljImageLoader.createImageFrom(mContext).fromUrl(this).into(iv_icon_two).start()
                    }
                }
            }
        }

    }

    // 获取手机状态栏高度
    fun getStatusBarHeight(context: Context): Int {
        // Starts at -1, which is returned if any reflective step or the resource lookup throws.
        var result = -1
        try {
            val c = Class.forName("com.android.internal.R\$dimen")
            val obj = c.newInstance()
            var resourceId = 0
            try {
                // Reads the status_bar_height id from the internal dimen class. If this fails,
                // resourceId stays 0, the lookup below throws, and that exception is caught.
                val temp = c.getField("status_bar_height")[obj].toString()
                resourceId = temp.toInt()
            } catch (e: Exception) {
            }
            result = context.resources.getDimensionPixelSize(resourceId)
        } catch (e: Exception) {
            e.printStackTrace()
        }
        return result
    }

    interface IOrderRecoverCallBack {
        fun onClose()
        fun onServiceClick(url: String?)
        fun onBackClick()
    }

    fun setCallBack(callBack: IOrderRecoverCallBack) {
        this.callBack = callBack
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // The no-title feature has to be requested before the base onCreate puts content in the
        // window.
        requestWindowFeature(Window.FEATURE_NO_TITLE)
        super.onCreate(savedInstanceState)
    }

    override fun getYOffset(): Int {
        // Integer division: a 48px bar gives -24, and the failure value -1 gives 0, which means no
        // shift.
        return -getStatusBarHeight(context) / 2
    }

    override fun getAnimStyle(): Int {
        return R.style.AnimPopup
    }

    // Returns false, so dismissal is left to the three buttons.
    override fun isCancelable(): Boolean {
        return false
    }

    override fun getBackgroundColor(): Int {
        return R.color.transparent
    }

    override fun getGravity(): Int {
        return Gravity.CENTER
    }

    override fun getMarginBottom(): Int {
        return 0
    }
}
