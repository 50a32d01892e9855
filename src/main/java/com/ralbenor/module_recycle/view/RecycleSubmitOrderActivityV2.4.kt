package com.ralbenor.module_recycle.view

import android.annotation.SuppressLint
import android.graphics.Color
import android.view.animation.AlphaAnimation
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout

import com.alibaba.android.arouter.facade.annotation.Route
import com.ralbenor.module_recycle.R
import com.ralbenor.module_recycle.base.BaseRecycleActivity
import com.ralbenor.module_recycle.bean.entity.RecycleConfirmOrderDetailBean
import com.ralbenor.module_recycle.common.RecycleHelper
import com.ralbenor.module_recycle.contract.RecycleCommonCommitOrderContract
import com.ralbenor.module_recycle.dialog.RecycleExpressageExplainDialog
import com.ralbenor.module_recycle.widget.layout.RecycleConstraintLayout
import com.ralbenor.platformsdk.logic.core.http.RxObservableLoader
import com.ralbenor.platformsdk.util.Dimen2Utils
import com.ralbenor.platformsdk.util.Logger2
import com.ralbenor.platformsdk.util.StringUtils
import com.ralbenor.platformsdk.util.loadImage
import com.ralbenor.platformsdk.util.setHighlightText
import com.ralbenor.platformsdk.util.setVisible
import com.ralbenor.platformsdk.util.showOrHide
import com.ralbenor.zljtrackmodule.annotation.PageInfo
import com.networkbench.agent.impl.instrumentation.NBSInstrumented
import com.trello.rxlifecycle2.android.ActivityEvent

import io.reactivex.Observable
import io.reactivex.Observer
import io.reactivex.disposables.Disposable

import java.util.Random
import java.util.concurrent.TimeUnit

@NBSInstrumented
@PageInfo(id = 10165, name = "新版回收提交订单")
@Route(path = "/recycle/commit3")
class RecycleSubmitOrderActivityV2 :
    BaseRecycleActivity<RecycleCommonCommitOrderContract.IRecycleCommonCommitOrderPresenter>(),
    RecycleCommonCommitOrderContract.IRecycleCommonCommitOrderView {

    private var hasDoorTimeSelected = false
    private var attrMapVal: String? = null
    private var orderDetail: RecycleConfirmOrderDetailBean.DataBean? = null
    private var disposable: Disposable? = null
    private var animatedPrice = 0
    private var expressageExplainDialog: RecycleExpressageExplainDialog? = null

    @SuppressLint("SetTextI18n")
    private fun updatePriceAndCouponViews() {
        if (null != orderDetail) {
            val model = orderDetail!!.model
            if (null != model) {
                findViewById<TextView>(R.id.tv_model_name).text = model.model_name
                loadImage(findViewById<ImageView>(R.id.iv_avatar),
                    mContext, model.resource_pic_url)

                findViewById<TextView>(R.id.tv_price_tip).text = orderDetail?.pre_max_price_text
                // 有属性值时隐藏价格提示图标
                if (!attrMapVal.isNullOrEmpty()) {
                    val ivPriceTip = findViewById<ImageView>(R.id.iv_price_tip)
                    setVisible(ivPriceTip, false)
                }
            }
            findViewById<TextView>(R.id.tv_complete_info).text =
                orderDetail!!.skip_eva_btn_text ?: "完善机况"
            // Falls back from price to ori_price, then to an empty string. An empty string parses
            // to a target that ends the animation on the first tick.
            val price = orderDetail!!.price ?: orderDetail!!.ori_price ?: ""
            RecycleHelper.instance.setDinTypeface(mContext, findViewById<TextView>(R.id.tv_price))
            // When animating, the discount line stays hidden until the count finishes. Otherwise
            // the final price and the discount line are shown at once.
            if (orderDetail!!.is_animate_price == "1") {
                showOrHide(findViewById<TextView>(R.id.tv_price_down), false)
                startPriceAnimation(price)
            } else {
                findViewById<TextView>(R.id.tv_price)?.text = price
                setVisible(findViewById<TextView>(R.id.tv_price_down), true)
            }

            val discountTitle = orderDetail!!.des_text
            val discountPrice = orderDetail!!.des_price
            val colorRed = Color.parseColor("#FC1D1D")
            setHighlightText(findViewById<TextView>(R.id.tv_price_down),
                discountTitle,
                discountPrice,
                colorRed, false)

            // 优惠信息
            val coupon: Any? = orderDetail!!.coupon
            // The coupon value's type is not fixed, so an empty collection or an empty string
            // counts as no coupon. Any other non-null value counts as a coupon.
            val hasCoupon = when (coupon) {
                null -> false
                is Collection<*> -> coupon.isNotEmpty()
                is String -> coupon.isNotEmpty()
                else -> true
            }
            if (hasCoupon) {
                setVisible(findViewById<ConstraintLayout>(R.id.csl_submit_coupon_layout), true)
                findViewById<TextView>(R.id.tv_origin_price).text = orderDetail?.ori_price
                RecycleHelper.instance.setDinTypeface(mContext, findViewById<TextView>(R.id.tv_origin_price))
                findViewById<TextView>(R.id.tv_origin_tip).text = orderDetail?.ori_text
                findViewById<TextView>(R.id.tv_coupon_price).text = orderDetail?.cp_price
                RecycleHelper.instance.setDinTypeface(mContext, findViewById<TextView>(R.id.tv_coupon_price))
                findViewById<TextView>(R.id.tv_coupon_tip).text = orderDetail?.cp_price_text
                // With the coupon block shown, the price card uses a 15dp bottom padding. Without
                // it, the bottom padding is 30dp. The other three sides are 12dp in both cases.
                val leftMargin: Int = Dimen2Utils.dpToPx(mContext, 12.0f)
                val bottomMargin: Int = Dimen2Utils.dpToPx(mContext, 15.0f)
                findViewById<RecycleConstraintLayout>(R.id.csl_price_root).setPadding(leftMargin,
                    leftMargin,
                    leftMargin,
                    bottomMargin)
            } else {
                setVisible(findViewById<ConstraintLayout>(R.id.csl_submit_coupon_layout), false)
                val leftMargin: Int = Dimen2Utils.dpToPx(mContext, 12.0f)
                val bottomMargin: Int = Dimen2Utils.dpToPx(mContext, 30.0f)
                findViewById<RecycleConstraintLayout>(R.id.csl_price_root).setPadding(leftMargin,
                    leftMargin,
                    leftMargin,
                    bottomMargin)
            }
        }
    }

    private fun startPriceAnimation(c: String) {
        // If the parsed value is zero or less, the first tick already satisfies i >= b and shows
        // the raw string right away.
        val b = StringUtils.parseFloat(c)
        Logger2.log(TAG, "StringUtils priceF:$b,price:$c")
        // The count restarts from zero on every call, whatever value was shown before.
        animatedPrice = 0
        // A running count from an earlier call is disposed first, so two counters never write to
        // the price view together.
        disposable?.dispose()
        // The interval starts at once and ticks every DELAY_START ms. It is bound to DESTROY so
        // ticks stop with the activity even if the target is never reached.
        Observable.interval(0,
            DELAY_START,
            TimeUnit.MILLISECONDS).compose(RxObservableLoader.ioToMain())
            .compose(bindUntilEvent(ActivityEvent.DESTROY))
            .subscribe(object : Observer<Long> {
                override fun onNext(aLong: Long) {
                    //加随机
                    var i = animatedPrice + Random().nextInt(Math.max(1, (b / 10).toInt()))
                    //不能没变化
                    if (i == animatedPrice) {
                        i++
                    }
                    // On reaching or passing the target, the exact price string is shown rather
                    // than the overshooting integer. The interval is then disposed and the
                    // discount line fades in.
                    if (i >= b) {
                        findViewById<TextView>(R.id.tv_price)?.text = c
                        //定了真实的价格，就不用循环了
                        disposable?.dispose()
                        val animation = AlphaAnimation(0f, 1f)
                        animation.duration = DELAY_ALPHA
                        findViewById<TextView>(R.id.tv_price_down).startAnimation(animation)
                        setVisible(findViewById<TextView>(R.id.tv_price_down), true)
                    } else {
                        findViewById<TextView>(R.id.tv_price)?.text = i.toString()
                    }
                    animatedPrice = i
                }

                // The subscription is kept so the counter can be stopped from onNext once the
                // target is hit, or by a later call.
                override fun onSubscribe(d: Disposable) {
                    disposable = d
                }

                override fun onError(e: Throwable) {}
                override fun onComplete() {}
            })
    }

    companion object {
        private var sharedValue = 0

        /**
         * 价格跳动间隔
         */
        private const val DELAY_START = 40.toLong()

        /**
         * 渐显动画时长
         */
        private const val DELAY_ALPHA = 120.toLong()

    }
}
