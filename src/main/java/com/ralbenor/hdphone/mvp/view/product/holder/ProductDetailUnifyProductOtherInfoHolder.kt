/*
 * Binds the product detail's coupon, payment-way, recycle-activity and promise-image rows from one
 * DataBean, and forwards taps on them to the shared callback. handleData runs four independent
 * setters. Each reads mData and shows or hides one row through mHolder before filling in its text
 * or image. handleEvent attaches click listeners that report a key from the companion object, the
 * bound bean and the adapter position. The payment-way setter also decides whether the enclosing
 * promotion block is visible.
 */
package com.ralbenor.hdphone.mvp.view.product.holder

import android.text.TextUtils
import android.view.View
import android.widget.ImageView
import com.blankj.utilcode.util.ScreenUtils
import com.chad.library.adapter.base.BaseViewHolder
import com.ralbenor.hdphone.R
import com.ralbenor.hdphone.mvp.entity.product.ProductDetailUnifyBean
import com.ralbenor.platformsdk.logic.core.holder.BaseHolder
import com.ralbenor.platformsdk.logic.core.image.ImageLoaderV4
import com.ralbenor.platformsdk.util.Dimen2Utils
import com.ralbenor.platformsdk.util.ImageUtils
import com.ralbenor.platformsdk.util.StringUtils

class ProductDetailUnifyProductOtherInfoHolder : BaseHolder<ProductDetailUnifyBean.DataBean, BaseViewHolder>() {
    /**
     * Each setter decides its own row's visibility, so the call order here does not change the
     * result; all four must run on every bind so a recycled view does not keep rows from a
     * previous bean.
     */
    override fun handleData() {
        setPromiseImg()
        setCoupon()
        setPromotion()
        setRecycleData()
    }

    /**
     * 优惠券 open
     */
    private fun setCoupon() {
        val bonusStr = mData.bonus_str
        // Both null and an empty string hide the coupon row; with setGone, true means VISIBLE and
        // false means GONE.
        if (bonusStr != null && bonusStr.isNotEmpty()) {
            mHolder.setGone(R.id.cl_ticket, true)
            mHolder.setText(R.id.tv_ticker, bonusStr)
        } else {
            mHolder.setGone(R.id.cl_ticket, false)
        }
    }

    /**
     * Every listener reads mData and adapterPosition when the click happens, not when it is
     * attached, so taps report the bean bound at that moment.
     */
    override fun handleEvent() {
        /* 优惠券 */
        setOnClick(mHolder.getView<View>(R.id.cl_ticket)) {
            // The first argument is 3 for the coupon and pay-way rows and 4 for the other two; the
            // key string lets the receiver tell the rows apart, and the second-to-last argument is
            // always null here.
            mCallBack?.onCallBack(
                3,
                CLICK_TICKET,
                mData,
                null,
                mHolder.adapterPosition
            )
        }
        /* 支付方式 */
        setOnClick(mHolder.getView<View>(R.id.ll_pay_way)){
            mCallBack?.onCallBack(
                3,
                CLICK_PAY_WAY,
                mData,
                null,
                mHolder.adapterPosition
            )
        }
        /* 回收活动 */
        setOnClick(mHolder.getView<View>(R.id.ll_activity)) {
            mCallBack?.onCallBack(
                4,
                CLICK_RECYCLE_ACTIVITY,
                mData,
                null,
                mHolder.adapterPosition
            )
        }
        /* 承诺图 */
        setOnClick(mHolder.getView<View>(R.id.cl_quality_product)) {
            mCallBack?.onCallBack(
                4,
                CLICK_COMMITMENT,
                mData,
                null,
                mHolder.adapterPosition
            )
        }
    }

    /**
     * 优惠券 close
     */
    /**
     * 承诺图 open
     */
    private fun setPromiseImg() {
        // A null zpbz hides the row; a present one uses setVisible, which toggles between VISIBLE
        // and INVISIBLE rather than GONE.
        if (mData.zpbz != null) {
            mHolder.setVisible(R.id.cl_quality_product, true)

            var value: Float = StringUtils.parseFloat(mData.zpbz?.proportion)
            // A proportion that is missing, unparsable to a positive number, or zero falls back to
            // a width-to-height ratio of 3.38.
            value = if (value <= 0)  3.38f else value
            val mImgQualityProduct = mHolder.getView<View>(R.id.iv_quality_product) as ImageView
            // The image spans the screen width minus 153dp of side space, and its height follows
            // from the ratio. For example, on a 1080px screen at density 3, 1080 - 459 = 621px
            // wide, and 621 / 3.38 ≈ 183.7, truncated to 183px high.
            val imgWidth = ScreenUtils.getScreenWidth() - Dimen2Utils.dpToPx(mContext, 153F)
            ImageUtils.setViewSize(
               mImgQualityProduct,
               imgWidth,
               (imgWidth / value).toInt()
            )

            ImageLoaderV4.getInstance().displayImage(
                mContext,
                mData.zpbz?.img_url,
                mImgQualityProduct
            )
        } else {
            mHolder.setGone(R.id.cl_quality_product, false)
        }
    }

    /**
     * 承诺图 close
     */
    /**
     * 支付方式 open
     */

    private fun setPromotion() {
        // Counts how many promotion rows are shown; only the pay-way row adds to it, so the
        // promotion block's visibility tracks that row.
        var promotionSize = 0
        val payIconBean = mData.chuxiao?.product_info_pay_icon
        if (payIconBean != null) {
            // Collections and strings are shown only when non-empty; any other non-null value is
            // always treated as present.
            when (payIconBean) {
                is Collection<*> -> {
                    if (payIconBean.isNotEmpty()) {
                        mHolder.setGone(R.id.ll_pay_way, true)
                        promotionSize++
                        val payData = StringBuilder()
                        // Without remark, the content is just remark1 followed by title. With
                        // remark, remark1 is joined by a comma and two spaces, then the trimmed
                        // remark and a space, then title. For example, remark1 "A", remark " B "
                        // and title "C" give "A,  B C".
                        if (TextUtils.isEmpty(payIconBean.payment_pay_1?.remark)) {
                            payData.append(StringUtils.nullToEmpty(payIconBean.payment_pay_1?.remark1))
                        } else {
                            payData.append(
                                if (TextUtils.isEmpty(payIconBean.payment_pay_1?.remark1)) "" else payIconBean.payment_pay_1?.remark1 + ",  "
                            ).append((payIconBean.payment_pay_1?.remark ?: "").trim())
                                .append(" ")
                        }
                        // A missing head falls back to the default title text "分期".
                        mHolder.setText(R.id.tv_pay_way_title, payIconBean.payment_pay_1?.head?:"分期")
                        mHolder.setText(
                            R.id.tv_pay_way_content,
                            payData.append(StringUtils.nullToEmpty(payIconBean.payment_pay_1?.title))
                        )
                    } else {
                        mHolder.setGone(R.id.ll_pay_way, false)
                    }
                }
                is String -> {
                    if (payIconBean.isNotEmpty()) {
                        promotionSize++
                        mHolder.setGone(R.id.ll_pay_way, true)
                        val payData = StringBuilder()
                        if (TextUtils.isEmpty(payIconBean.payment_pay_1?.remark)) {
                            payData.append(StringUtils.nullToEmpty(payIconBean.payment_pay_1?.remark1))
                        } else {
                            payData.append(
                                if (TextUtils.isEmpty(payIconBean.payment_pay_1?.remark1)) "" else payIconBean.payment_pay_1?.remark1 + ",  "
                            ).append((payIconBean.payment_pay_1?.remark ?: "").trim())
                                .append(" ")
                        }
                        mHolder.setText(R.id.tv_pay_way_title, payIconBean.payment_pay_1?.head?:"分期")
                        mHolder.setText(
                            R.id.tv_pay_way_content,
                            payData.append(StringUtils.nullToEmpty(payIconBean.payment_pay_1?.title))
                        )
                    } else {
                        mHolder.setGone(R.id.ll_pay_way, false)
                    }
                }
                else -> {
                    promotionSize++
                    mHolder.setGone(R.id.ll_pay_way, true)
                    val payData = StringBuilder()
                    if (TextUtils.isEmpty(payIconBean.payment_pay_1?.remark)) {
                        payData.append(StringUtils.nullToEmpty(payIconBean.payment_pay_1?.remark1))
                    } else {
                        payData.append(
                            if (TextUtils.isEmpty(payIconBean.payment_pay_1?.remark1)) "" else payIconBean.payment_pay_1?.remark1 + ",  "
                        ).append((payIconBean.payment_pay_1?.remark ?: "").trim())
                            .append(" ")
                    }
                    mHolder.setText(R.id.tv_pay_way_title, payIconBean.payment_pay_1?.head?:"分期")
                    mHolder.setText(
                        R.id.tv_pay_way_content,
                        payData.append(StringUtils.nullToEmpty(payIconBean.payment_pay_1?.title))
                    )
                }
            }
        } else {
            // No pay-icon data hides the row and leaves promotionSize at 0, which also hides
            // cl_promotion below.
            mHolder.setGone(R.id.ll_pay_way, false)
        }
        // Shows the whole promotion block only when at least one row inside it was counted.
        mHolder.setGone(R.id.cl_promotion, promotionSize > 0)
    }

    /**
     * 支付方式 close
     */
    /**
     * 回收活动 open
     */
    private fun setRecycleData() {
        val bonusModule = mData.huishou_bonus_module
        // A non-null module counts as present unless it is an empty collection or an empty string.
        if (bonusModule != null && when (bonusModule) {
                is Collection<*> -> bonusModule.isNotEmpty()
                is String -> bonusModule.isNotEmpty()
                else -> true
            }
        ) {
            mHolder.setGone(R.id.ll_activity, true)
            // jump_url_title fills the hint view and cw_title fills the content view.
            mHolder.setText(R.id.tv_activity_hint, bonusModule.jump_url_title)
            mHolder.setText(R.id.tv_activity_content, bonusModule.cw_title)
        } else {
            mHolder.setGone(R.id.ll_activity, false)
        }
    }

    /**
     * 回收活动 close
     */
    companion object {
        /**
         * Key strings passed as the second argument of onCallBack so the receiver can tell which
         * row was tapped.
         */
        const val CLICK_TICKET = "ticket"
        const val CLICK_PAY_WAY = "pay_way"
        const val CLICK_RECYCLE_ACTIVITY = "recycle_activity"
        const val CLICK_COMMITMENT = "commitment"
    }

}
