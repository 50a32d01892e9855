/*
 * Binds the top block of a product detail page from one ProductDetailUnifyBean.DataBean: price,
 * special-offer text, product name and a new-user badge. handleData, an override of BaseHolder,
 * runs four setters in a fixed order, each reading the shared mData bean and writing views through
 * mHolder. The special-offer text is an ExpandTextView with two clickable spans. One span forwards
 * a jump request through mCallBack and the other reports a click to two analytics trackers.
 */
package com.ralbenor.hdphone.mvp.view.product.holder

import android.text.TextUtils
import android.widget.TextView
import com.blankj.utilcode.util.ColorUtils
import com.blankj.utilcode.util.RomUtils
import com.blankj.utilcode.util.ScreenUtils
import com.chad.library.adapter.base.BaseViewHolder
import com.ralbenor.hdphone.R
import com.ralbenor.hdphone.mvp.entity.product.ProductDetailUnifyBean
import com.ralbenor.platformsdk.logic.core.holder.BaseHolder
import com.ralbenor.platformsdk.util.BeanUtils
import com.ralbenor.platformsdk.util.ConfigInfoHelper
import com.ralbenor.platformsdk.util.Dimen2Utils
import com.ralbenor.platformsdk.util.setTypeface
import com.ralbenor.zljtrackmodule.SensorDataTracker
import com.ralbenor.zljtrackmodule.ZLJDataTracker
import com.ralbenor.zljuicommentmodule.view.textview.ExpandTextView

/**
 * 商品基础信息（价格、活动说明、名称、新用户标识）
 */
class ProductDetailUnifyProductAttributeInfoHolder :
    BaseHolder<ProductDetailUnifyBean.DataBean, BaseViewHolder>() {

    /**
     * Each setter resets the visibility of its own views on every bind, so a reused holder does
     * not keep the previous product's state. The one gap is a null ConfigInfoHelper.instance,
     * where the badge is left as it was.
     */
    override fun handleData() {
        setPriceData()
        setSpecialData()
        setProductName()
        isNewUser()
    }

    /**
     * 根据配置显示新用户标识
     */
    private fun isNewUser() {
        val configInfoHelper = ConfigInfoHelper.instance
        if (configInfoHelper != null) {
           // Only the exact string "1" shows the badge. Any other value, including null, hides it.
           if (TextUtils.equals("1",configInfoHelper.getNewUserIconSwitch())){
               mHolder.setVisible(R.id.is_new_user,true)
           }else{
               // In BaseViewHolder, setGone with false makes the view GONE, so it takes no layout
               // space.
               mHolder.setGone(R.id.is_new_user,false)
           }
        }
    }

    /**
     * No listeners are bound here. Click handling for the special-offer text is attached inside
     * setSpecialData on every bind.
     */
    override fun handleEvent() {

    }

    /**
     * 设置价格
     */
    private fun setPriceData() {
        mHolder.getView<TextView>(com.lanmetra.module_repair.R.id.tv_price).setTypeface()
        val tv_price = mHolder.getView<TextView>(com.lanmetra.module_repair.R.id.tv_price)
        // Falls back to "0" when either mData or its price is null, so the field never shows text
        // from a previous bind.
        tv_price.text = mData?.price ?: "0"
        //特定ROM机型下放大价格字号
        if (RomUtils.isHuawei()) {
            // TextView.textSize is in sp, so this gives 35sp on Huawei ROMs only. Other devices
            // keep the layout's size, which is not set again here.
            tv_price.textSize = 35.0f
        }

    }

    /**
     * 设置特别说明
     */
    private fun setSpecialData() {
        // A null mktact_arr hides the whole special-offer row and skips all ExpandTextView setup.
        if (mData.mktact_arr == null){
            mHolder.setGone(R.id.ll_special,false)
            return
        }
        // Dispatches on the runtime type of mktact_arr. An empty Collection or empty String hides
        // the row, and any other type is always shown. The three branches configure the text
        // identically, so an edit to one must be copied to the other two.
        when(val mktactArr: Any = mData.mktact_arr!!){
            is Collection<*>->{
               if (mktactArr.isNotEmpty()){
                   mHolder.setVisible(R.id.ll_special, true)
                   // Missing fields get defaults: empty offer text and the fixed jump label. The
                   // jump URL stays nullable and is passed on unchanged.
                   val mktact_str = mData.mktact_arr?.mktact_str ?: ""
                   val mktact_jump_url = mData.mktact_arr?.mktact_jump_url
                   val jump_str = mData.mktact_arr?.jump_str ?: "立即抢购"
                   val tvSpecialTitle = mHolder.getView(R.id.tv_special_title) as ExpandTextView
                   // The width given is the screen width minus 16dp on each side. For example, a
                   // 1080px screen at density 3 gives 1080 - 96 = 984px.
                   tvSpecialTitle.initWidth(
                       ScreenUtils.getScreenWidth() - Dimen2Utils.dpToPx(
                           mContext,
                           16f * 2
                       )
                   )
                   // The text is limited to three lines before the expand label applies, and it is
                   // trimmed with one trailing space added before being set.
                   tvSpecialTitle.setExpandLines(3)
                   tvSpecialTitle.setOtherLabelText(jump_str)
                   tvSpecialTitle.setOriginText(mktact_str.trim() + " ")
                   tvSpecialTitle.setOtherLabelTextColor(
                       ColorUtils.getColor(
                           R.color.text_color_FF1A1A
                       )
                   )
                   tvSpecialTitle.setLabelTextColor(ColorUtils.getColor(R.color.text_color_262626))
                   tvSpecialTitle.setOnSpanClickListener(object :
                       ExpandTextView.OnSpanClickListener {
                       override fun onOtherSpanClick() {
                           // Without a callback, a click on the jump span does nothing. Otherwise
                           // it sends 4, CLICK_PANIC_BUYING and the captured jump URL, which may
                           // be null, with null and -1 as the remaining arguments.
                           if (mCallBack == null) {
                               return
                           }
                           mCallBack?.onCallBack(
                               4,
                               CLICK_PANIC_BUYING, mktact_jump_url, null, -1
                           )
                       }

                       // Reports a click on the label span to both trackers under the same event
                       // name. An empty statusStr sends nothing, and the status is trimmed before
                       // it becomes operation_module. Only the sensor event carries business_type
                       // "5".
                       override fun onLabelSpanClick(statusStr: String) {
                           //埋点
                           if (BeanUtils.isEmpty(statusStr)) {
                               return
                           }
                           ZLJDataTracker.getInstance().dataProperty("click_goods_details_page")
                               .putPageInfoOf(mContext.javaClass)
                               .putString("operation_module", statusStr.trim()).send()
                           SensorDataTracker.getInstance()
                               .newSensorData("click_goods_details_page")
                               .withPageInfoClass(mContext.javaClass)
                               .withString("operation_module", statusStr.trim())
                               .withString("business_type", "5")
                               .track()
                       }
                   })
               }else{
                   mHolder.setGone(R.id.ll_special, false)
               }
            }
            is String->{
               // For a String, length 0 hides the row, matching the empty-Collection case.
               if (mktactArr.length>0){
                   mHolder.setVisible(R.id.ll_special, true)
                   val mktact_str = mData.mktact_arr?.mktact_str ?: ""
                   val mktact_jump_url = mData.mktact_arr?.mktact_jump_url
                   val jump_str = mData.mktact_arr?.jump_str ?: "立即抢购"
                   val tvSpecialTitle = mHolder.getView(R.id.tv_special_title) as ExpandTextView
                   tvSpecialTitle.initWidth(
                       ScreenUtils.getScreenWidth() - Dimen2Utils.dpToPx(
                           mContext,
                           16f * 2
                       )
                   )
                   tvSpecialTitle.setExpandLines(3)
                   tvSpecialTitle.setOtherLabelText(jump_str)
                   tvSpecialTitle.setOriginText(mktact_str.trim() + " ")
                   tvSpecialTitle.setOtherLabelTextColor(
                       ColorUtils.getColor(
                           R.color.text_color_FF1A1A
                       )
                   )
                   tvSpecialTitle.setLabelTextColor(ColorUtils.getColor(R.color.text_color_262626))
                   tvSpecialTitle.setOnSpanClickListener(object :
                       ExpandTextView.OnSpanClickListener {
                       override fun onOtherSpanClick() {
                           if (mCallBack == null) {
                               return
                           }
                           mCallBack?.onCallBack(
                               4,
                               CLICK_PANIC_BUYING, mktact_jump_url, null, -1
                           )
                       }

                       override fun onLabelSpanClick(statusStr: String) {
                           //埋点
                           if (BeanUtils.isEmpty(statusStr)) {
                               return
                           }
                           ZLJDataTracker.getInstance().dataProperty("click_goods_details_page")
                               .putPageInfoOf(mContext.javaClass)
                               .putString("operation_module", statusStr.trim()).send()
                           SensorDataTracker.getInstance()
                               .newSensorData("click_goods_details_page")
                               .withPageInfoClass(mContext.javaClass)
                               .withString("operation_module", statusStr.trim())
                               .withString("business_type", "5")
                               .track()
                       }
                   })
               }else{
                   mHolder.setGone(R.id.ll_special, false)
               }
            }

            else->{
                // Any type other than Collection or String counts as present and is shown without
                // an emptiness check.
                mHolder.setVisible(R.id.ll_special, true)
                val mktact_str = mData.mktact_arr?.mktact_str ?: ""
                val mktact_jump_url = mData.mktact_arr?.mktact_jump_url
                val jump_str = mData.mktact_arr?.jump_str ?: "立即抢购"
                val tvSpecialTitle = mHolder.getView(R.id.tv_special_title) as ExpandTextView
                tvSpecialTitle.initWidth(
                    ScreenUtils.getScreenWidth() - Dimen2Utils.dpToPx(
                        mContext,
                        16f * 2
                    )
                )
                tvSpecialTitle.setExpandLines(3)
                tvSpecialTitle.setOtherLabelText(jump_str)
                tvSpecialTitle.setOriginText(mktact_str.trim() + " ")
                tvSpecialTitle.setOtherLabelTextColor(
                    ColorUtils.getColor(
                        R.color.text_color_FF1A1A
                    )
                )
                tvSpecialTitle.setLabelTextColor(ColorUtils.getColor(R.color.text_color_262626))
                tvSpecialTitle.setOnSpanClickListener(object :
                    ExpandTextView.OnSpanClickListener {
                    override fun onOtherSpanClick() {
                        if (mCallBack == null) {
                            return
                        }
                        mCallBack?.onCallBack(
                            4,
                            CLICK_PANIC_BUYING, mktact_jump_url, null, -1
                        )
                    }

                    override fun onLabelSpanClick(statusStr: String) {
                        //埋点
                        if (BeanUtils.isEmpty(statusStr)) {
                            return
                        }
                        ZLJDataTracker.getInstance().dataProperty("click_goods_details_page")
                            .putPageInfoOf(mContext.javaClass)
                            .putString("operation_module", statusStr.trim()).send()
                        SensorDataTracker.getInstance()
                            .newSensorData("click_goods_details_page")
                            .withPageInfoClass(mContext.javaClass)
                            .withString("operation_module", statusStr.trim())
                            .withString("business_type", "5")
                            .track()
                    }
                })
            }
        }
    }

    /**
     * 设置产品名称
     */
    private fun setProductName() {
        // A null mData or spu_name passes null to setText, which leaves the name view empty.
        mHolder.setText(R.id.tv_produce_name, mData?.spu_name)
    }


    companion object{
        /**
         * Sent by the jump span as the second argument of mCallBack.onCallBack, so changing it
         * changes what every receiver of that call gets.
         */
        const val CLICK_PANIC_BUYING = "panic_Buying"
    }
}
