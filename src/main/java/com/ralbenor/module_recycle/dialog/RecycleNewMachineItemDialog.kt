/*
 * Bottom sheet that recommends one new product for the recycle order named by reOrderNo. initData
 * loads the main picture, the name and the price (prefixed with "¥"), puts popTip in the
 * description view and hides tv_new_close. initListener sets up three actions. The buy button
 * opens jump_url and sends the same click event to both ZLJDataTracker and SensorDataTracker. The
 * "more" text opens recovery_more_link, or a fixed fallback link when that link is blank. The
 * close icon stores a per-order flag in PreferenceUtil and dismisses the sheet. Only the close
 * icon writes that flag, and the buy and "more" actions leave the sheet open.
 */
package com.ralbenor.module_recycle.dialog

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Color
import android.view.Gravity
import android.view.View
import android.view.WindowManager
import android.widget.ImageView
import android.widget.TextView
import com.alibaba.android.arouter.launcher.ARouter
import com.ralbenor.module_recycle.R
import com.ralbenor.module_recycle.bean.entity.RecycleNewProductBean
import com.ralbenor.module_recycle.common.RecycleConstant
import com.ralbenor.module_recycle.common.RecycleHelper
import com.ralbenor.module_recycle.view.RecycleOrderDetailActivity
import com.ralbenor.platformsdk.components.IBaseServiceProvider
import com.ralbenor.platformsdk.logic.core.image.ImageLoaderV4
import com.ralbenor.platformsdk.ui.base.dialog.BaseDialog
import com.ralbenor.platformsdk.ui.base.view.RTextView
import com.ralbenor.platformsdk.util.Dimen2Utils
import com.ralbenor.platformsdk.util.OnFiveMultiClickListener
import com.ralbenor.platformsdk.util.PreferenceUtil
import com.ralbenor.platformsdk.util.setHighlightedText
import com.ralbenor.platformsdk.util.setVisible
import com.ralbenor.zljtrackmodule.SensorDataTracker
import com.ralbenor.zljtrackmodule.ZLJDataTracker

/**
 * 推荐新机
 */
class RecycleNewMachineItemDialog(context: Context?, t: RecycleNewProductBean.DataBean?, private val popTip: String?, val reOrderNo: String) : BaseDialog<RecycleNewProductBean.DataBean>(context, t) {

    private val serviceProvider = ARouter.getInstance().navigation(IBaseServiceProvider::class.java)

    /**
     * 埋点 - 点击回收商品（新机单品）
     */
    private fun sendGoodsDetailEvents(goods_id: String, goods_name: String) {
        // Both trackers get the same event name and the same fixed property values, so a change to
        // one call usually has to be repeated in the other. The caller passes "" when the product
        // id or name is missing.
        ZLJDataTracker.getInstance().newDataProperty(mContext, "click_enter_goods_details").putPageInfoOf(RecycleOrderDetailActivity::class.java).putString("operation_area", "10078.2").putString("business_type", "5").putString("is_promotion", "0").putString("goods_id", goods_id).putString("goods_name", goods_name).send()
        SensorDataTracker.getInstance().newSensorData("click_enter_goods_details").withPageInfoClass(RecycleOrderDetailActivity::class.java).withString("operation_area", "10078.2").withString("business_type", "5").withString("is_promotion", "0").withString("goods_id", goods_id).withString("goods_name", goods_name).track()
    }

    override fun getBackgroundColorRes(): Int {
        return R.color.transparent
    }

    override fun getAnimationStyle(): Int {
        return R.style.AnimBomToTop
    }

    override fun getHorizontalPadding(): Int {
        return 0
    }

    override fun getVerticalPadding(): Int {
        return 0
    }

    override fun getGravity(): Int {
        return Gravity.BOTTOM
    }

    override fun getDialogWidth(): Int {
        return WindowManager.LayoutParams.MATCH_PARENT
    }

    override fun getDialogHeight(): Int {
        return WindowManager.LayoutParams.WRAP_CONTENT
    }

    override fun isCancelableOnTouchOutside(): Boolean {
        return false
    }

    @SuppressLint("SetTextI18n")
    override fun initData() {
        ImageLoaderV4.getInstance().displayImage(context, mData?.main_pic, findViewById(R.id.iv_new))

        findViewById<TextView>(R.id.tv_new_name).text = mData?.product_name
        // The whole text is "¥" followed by new_price, and new_price alone is passed as the part
        // to highlight at 20dp in #FF1A1A. For example, with new_price "2999" the text is "¥2999"
        // and the "2999" part gets the highlight.
        findViewById<TextView>(R.id.tv_new_money).setHighlightedText("¥" + mData?.new_price,
                mData?.new_price, Dimen2Utils.dipToPx(context, 20),
                Color.parseColor("#FF1A1A"))
        findViewById<TextView>(R.id.tv_new_desc).text = popTip
        // The close text is hidden, which leaves iv_close as the close control this class wires
        // up.
        findViewById<TextView>(R.id.tv_new_close).setVisible(false)
    }

    override fun getLayoutId(): Int {
        return R.layout.recycle_dialog_new_machine
    }

    override fun initListener() {
        findViewById<RTextView>(R.id.rtv_go_buy_new).setOnClickListener(
                object : OnFiveMultiClickListener() {
                    // The page is opened first and the click is tracked after it. Missing
                    // product_id or product_name values are sent as "".
                    override fun onThrottledClick(v: View) {
                        RecycleHelper.jumpToUrl(mContext, mData?.jump_url)
                        sendGoodsDetailEvents(mData?.product_id?:"", mData?.product_name?: "")
                    }
                }
        )

        // The safe call means no listener is set if the layout has no tv_more_recommend, and
        // iv_close below is handled the same way.
        findViewById<TextView>(R.id.tv_more_recommend)?.setOnClickListener {
            val link = mData?.recovery_more_link ?: ""
            // trim() makes a link made only of spaces count as missing. For example, "  " trims to
            // "", so the fallback link is opened.
            if (link.trim().isEmpty()) {
                RecycleHelper.jumpToUrl(mContext, "zljgo://native_api?type=17")
            } else {
                RecycleHelper.jumpToUrl(mContext, link)
            }
        }

        findViewById<ImageView>(R.id.iv_close)?.setOnClickListener {
            // The key is RecycleConstant.newItemDialogIsClose followed by reOrderNo, so closing
            // the sheet for order "R100" sets a flag only under that order's key.
            PreferenceUtil.putBoolean(context, RecycleConstant.newItemDialogIsClose + reOrderNo, true)
            dismiss()
        }
    }
}
