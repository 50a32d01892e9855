/*
 * Shows an advertising image with a close icon in a dialog that is not cancelable and otherwise
 * uses BaseDialog's default size, position and background. initView caches the three views.
 * initEvent relies on those cached views, since it dereferences advImage and closeImage with !!.
 * It sizes the image from the window width and banner_proportion, then loads img_url. A tap on the
 * image sends a tracking event with the jump URL, opens that URL and dismisses. The close icon
 * sends the same event id with a fixed label and dismisses.
 */
package com.ralbenor.module_recycle.dialog

import android.content.Context
import android.widget.ImageView
import android.widget.RelativeLayout
import com.blankj.utilcode.util.ScreenUtils
import com.ralbenor.module_recycle.R
import com.ralbenor.module_recycle.bean.entity.AdvertBean
import com.ralbenor.module_recycle.common.RecycleHelper
import com.ralbenor.module_recycle.controller.RecHomeTracker
import com.ralbenor.platformsdk.logic.core.image.ImageLoaderV4
import com.ralbenor.platformsdk.ui.base.dialog.BaseDialog
import com.ralbenor.platformsdk.util.Dimen2Utils

class RecycleAdvertiseDialog(
    context: Context?, dataBean: AdvertBean.DataBean?,
    private val pageTitle: String?
) :
    BaseDialog<AdvertBean.DataBean>(context, dataBean) {


    private var contentLayout: RelativeLayout? = null
    private var advImage: ImageView? = null
    private var closeImage: ImageView? = null

    override fun getLayoutId(): Int {
        return R.layout.recycle_dialog_advertise
    }

    override fun getDialogHeight(): Int {
        return defaultHeight()
    }

    override fun getAnimStyle(): Int {
        return R.style.Recycle_AnimPopup
    }

    override fun getOffsetX(): Int {
        return defaultOffsetX()
    }

    override fun getBackgroundColorRes(): Int {
        return getDefaultBackgroundColor()
    }

    override fun getGravity(): Int {
        return defaultGravity()
    }

    override fun getOffsetY(): Int {
        return defaultOffsetY()
    }

    override fun getDialogWidth(): Int {
        return defaultWidth()
    }

    override fun cancelable(): Boolean {
        return false
    }

    override fun initView() {
        contentLayout = findViewById(R.id.rl_content)
        advImage = findViewById(R.id.iv_adv)
        closeImage = findViewById(R.id.iv_close)
    }

    override fun initEvent() {
        // Throws if the dialog was built with a null dataBean.
        val data = mData!!

        // A zero or negative windowsWidth falls back to the full screen width.
        val windowsWidth: Int = if (data.windowsWidth <= 0) {
            ScreenUtils.getScreenWidth()
        } else {
            data.windowsWidth
        }

        // banner_proportion is a width-to-height ratio. Text that does not parse gives 1, and 0 is
        // also replaced by 1 so the height division below never divides by zero.
        val b = data.banner_proportion.toFloatOrNull() ?: 1f
        val rate = if (b == 0f) {
            1f
        } else {
            b
        }
        // 60dp is taken off the window width for margins. With a width of 1080 px, 60dp equal to
        // 180 px and a ratio "2", the image is 900 px wide and 450 px high.
        val imageWidth = windowsWidth - Dimen2Utils.dpToPx(mContext, 60f)
        advImage!!.apply {
            val layoutParams = layoutParams
            layoutParams.width = imageWidth
            // Int divided by Float gives a Float, and toInt truncates it.
            layoutParams.height = (imageWidth / rate).toInt()
            setLayoutParams(layoutParams)
        }
        ImageLoaderV4.getInstance().displayAllTypeImage(mContext, data.img_url, advImage)
        // The handler reads mData again rather than the local data, so it sees the jump URL at the
        // time of the click.
        advImage!!.setOnClickListener {
            RecHomeTracker.trackEvent(
                "10007.14", mData?.activity_jump_url, 0, 0,
                null, "click_app", null, pageTitle
            )
            RecycleHelper.jumpToUrl(mContext, mData?.activity_jump_url)
            dismiss()
        }
        closeImage!!.setOnClickListener {
            RecHomeTracker.trackEvent(
                "10007.14", "关闭", 0, 0,
                null, "click_app", null, pageTitle
            )
            dismiss()
        }
    }
}
