/*
 * Shows a routed promotion pop-up built from a RecShibbolethBean that parseArguments reads from
 * the "extra_data" argument. initRequest fills the title, images, prices and button text from that
 * bean and reports a "popup_show" event. initView5 gives the containers and button rounded solid
 * backgrounds, and initView6 wires the button and the close icon. Every binding reads
 * shibbolethBean, so parseArguments must run first or the views get null values. onStart sizes the
 * window.
 */
package com.ralbenor.module_recycle.dialog

import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.Gravity
import android.view.View
import android.view.ViewGroup

import com.alibaba.android.arouter.facade.annotation.Route
import com.blankj.utilcode.util.ScreenUtils
import com.ralbenor.module_recycle.R
import com.ralbenor.platformsdk.logic.core.framework.app.BaseMvpDialogFragment
import com.ralbenor.platformsdk.logic.core.http.base.IBasePresenter
import com.ralbenor.platformsdk.logic.core.image.ZljImageLoader
import com.ralbenor.platformsdk.logic.core.image.builder.ZljRoundedCornetType
import com.ralbenor.platformsdk.ui.base.dialog.bean.RecShibbolethBean
import com.ralbenor.platformsdk.util.ActivityUrlInterceptUtils
import com.ralbenor.platformsdk.util.ColorTools
import com.ralbenor.platformsdk.util.DrawableTools
import com.ralbenor.platformsdk.util.ViewBindUtil
import com.ralbenor.platformsdk.util.setTypeface
import com.ralbenor.zljtrackmodule.SensorDataTracker

import kotlinx.android.synthetic.main.recycle_dialog_shibbole.*

@Route(path = "/recycle/shibbolethDialog")
class RecShibbolethDialog : BaseMvpDialogFragment<IBasePresenter<*>>() {
    // Only parseArguments assigns this, and the private setter keeps outside code from replacing
    // it. It stays null when the arguments lack "extra_data", and then every field bound from it
    // is null.
    var shibbolethBean: RecShibbolethBean? = null
        private set

    override fun initRequest() {
        tv_title?.let { textView ->
            textView.text = shibbolethBean?.title
        }
        // Loads the prize image into iv_icon with a radius of 6 on all four corners.
        ZljImageLoader.createImageFrom(context).fromUrl(shibbolethBean?.treasureImage).radius(6).roundedCorners(
                ZljRoundedCornetType.ALL).into(
                iv_icon).start()
        tv_name?.text =
                shibbolethBean?.treasureName
        tv_price?.let { textView ->
            textView.text = shibbolethBean?.price
            // The font is applied after the text, so it only changes the look of the price.
            textView.setTypeface("DINAlternateBold.ttf")
        }
        tv_bazaar_price?.let { textView ->
            textView.text = shibbolethBean?.originalPrice
        }
        tv_btn?.let { textView ->
            textView.text = shibbolethBean?.buttonText
        }
        ZljImageLoader.createImageFrom(context).fromUrl(shibbolethBean?.icon).into(
                iv_portrait).start()
        // Uses the same fixed "10000.17" operation_area as the click report in initView6, so both
        // events carry the same area.
        SensorDataTracker.getInstance().newSensorData("popup_show").withObject("operation_area",
                "10000.17").withObject("activity_name",
                shibbolethBean?.title).withObject("activity_type",
                shibbolethBean?.type).withObject("activity_url",
                shibbolethBean?.buttonJumpUrl).track()
    }

    override fun initView6() {
        // The jump and the click report run before dismiss, while the bean and context are still
        // in hand.
        ViewBindUtil.setNoFastClickListener(tv_btn) {
            // The jump URL goes to the shared interceptor together with the fragment's context,
            // and it may be null when the bean is missing.
            ActivityUrlInterceptUtils.interceptActivityUrl(
                    shibbolethBean?.buttonJumpUrl, context)
            SensorDataTracker.getInstance().newSensorData("popup_click").withObject("operation_area",
                    "10000.17").withObject(
                    "operation_module",
                    shibbolethBean?.buttonText).withObject("activity_name",
                    shibbolethBean?.title).withObject("activity_type",
                    shibbolethBean?.type).withObject("activity_url",
                    shibbolethBean?.buttonJumpUrl).trackClick()
            dismiss()
        }
        // The close icon only dismisses and sends no tracking event.
        ViewBindUtil.setNoFastClickListener(iv_close) {
            dismiss()
        }
    }

    override fun parseArguments(args: Bundle) {
        super.parseArguments(args)
        shibbolethBean = args.getParcelable("extra_data")
    }

    override fun initView5(createView: View?) {
        // Draws the outer card in white with a corner radius of 12. The inner block (#F5F5F5) and
        // the red button (#FF1A1A) use a radius of 8.
        fl_container?.let {
            it.background = DrawableTools.createSolidCornerDrawable(context, Color.WHITE, 12F)
        }
        rl_container?.let {
            it.background =
                    DrawableTools.createSolidCornerDrawable(context, ColorTools.parseColor("#F5F5F5"), 8F)
        }
        tv_btn?.let {
            it.background =
                    DrawableTools.createSolidCornerDrawable(context, ColorTools.parseColor("#FF1A1A"), 8F)
        }
    }

    override fun getAnimationRes(): Int {
        return R.style.AnimBomToTop
    }

    override fun getLayoutId(): Int {
        return R.layout.recycle_dialog_shibbole
    }

    override fun onStart() {
        super.onStart()
        // A transparent window background lets only the rounded fl_container show. The attributes
        // are written back to window.attributes because only that assignment applies the full
        // screen width, wrap-content height and centred gravity.
        dialog?.window?.let { window ->
            window.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
            window.attributes.apply {
                width = ScreenUtils.getScreenWidth()
                height = ViewGroup.LayoutParams.WRAP_CONTENT
                gravity = Gravity.CENTER
                window.attributes = this
            }
        }
        // Taps outside the card do not close it, so closing is left to the two listeners in
        // initView6.
        dialog?.setCanceledOnTouchOutside(false)
    }

    override fun initData9() {
    }
}
