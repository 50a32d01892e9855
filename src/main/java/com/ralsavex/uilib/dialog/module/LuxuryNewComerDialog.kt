/*
 * Shows a one-image dialog registered under the data type name "luxuryNewComerDialog". It has an
 * action button and a close view. initView looks up the views and makes the dialog their click
 * listener. initData then copies the image URL, button text and jump URL from the params onto
 * those views; it uses the views found by initView, and every write is null-safe, so nothing is
 * set if the views are still null. onClick closes the dialog, reports which exit was taken through
 * callBack, and for the button routes to the stored URL.
 */
package com.ralsavex.uilib.dialog.module

import android.view.View

import androidx.annotation.Keep

import com.ralsavex.uilib.R
import com.ralsavex.uilib.dialog.config.DialogDataType
import com.ralsavex.uilib.dialog.framework.BaseDialog
import com.ralsavex.uilib.dialog.framework.BaseLifeCycleDialog
import com.ralsavex.uilib.image.ZZSimpleDraweeView
import com.ralsavex.uilib.util.UIImageUtils
import com.ralsavex.uilib.view.ExcludeFontPaddingTextView
import com.ralsavex.zzrouter.core.ZZRouter

@DialogDataType(name = "luxuryNewComerDialog")
class LuxuryNewComerDialog : BaseLifeCycleDialog<LuxuryNewComerDialog.DialogParams>() {

    private var sdvMainImage: ZZSimpleDraweeView? = null
    private var tvButton: ExcludeFontPaddingTextView? = null
    private var viewClose: View? = null

    override fun getLayoutId(): Int {
        return R.layout.luxury_new_comer_dialog
    }

    override fun initData() {
        // If the params or their data are missing, the layout keeps its default image and text.
        val dialogParams = getParams() ?: return
        val data = dialogParams.data ?: return

        // 图片
        data.imageUrl?.let {
            // Empty strings are skipped just like null, so a blank value never overwrites the
            // layout default.
            if (it.isNotEmpty()) {
                UIImageUtils.setImageUrlToFrescoPlain(sdvMainImage, UIImageUtils.getSizedImageUrl(it, 0))
            }
        }

        // 按钮文字
        data.buttonText?.let {
            if (it.isNotEmpty()) {
                tvButton?.text = it
            }
        }

        // 保存跳转 URL
        data.jumpUrl?.let {
            if (it.isNotEmpty()) {
                // The URL travels to onClick in the button's tag. With no URL the tag stays unset,
                // and the button only closes the dialog and reports.
                tvButton?.tag = it
            }
        }
    }

    override fun initView(dialog: BaseDialog<DialogParams>?, rootView: View) {
        sdvMainImage = rootView.findViewById(R.id.sdv_luxury_main_image)
        tvButton = rootView.findViewById(R.id.tv_luxury_button)
        viewClose = rootView.findViewById(R.id.view_close)

        tvButton?.setOnClickListener(this)
        viewClose?.setOnClickListener(this)
    }

    override fun onClick(v: View) {
        when (v.id) {
            R.id.tv_luxury_button -> {
                // The dialog closes and reports 1004 before navigation starts. The close view
                // reports 1000, which lets the caller tell the two exits apart.
                closeDialog()
                callBack(1004)
                (v.tag as? String)?.let {
                    ZZRouter.parseRouteBusFromString(it).navigation(v.context)
                }
            }
            R.id.view_close -> {
                closeDialog()
                callBack(1000)
            }
        }
    }

    @Keep
    class DialogParams {
        // 主图片链接
        var imageUrl: String? = null
        // 按钮文案
        var buttonText: String? = null
        // 跳转链接
        var jumpUrl: String? = null
    }
}
