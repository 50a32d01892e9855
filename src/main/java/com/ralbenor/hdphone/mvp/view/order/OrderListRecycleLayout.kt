/*
 * Renders one recycling promotion card in an order list by picking one of four layouts from the
 * bean's show_type and filling it with images, texts and an optional countdown. setData is the
 * entry point: it clears the frame, stores the bean, inflates the matching layout and installs a
 * click handler. For show types "2" and "4" the click first posts a request and only then tracks
 * and opens the link; for the other types it does both at once. trackShow and the private
 * trackClick read the same stored bean, so they report on whatever setData last bound.
 */
package com.ralbenor.hdphone.mvp.view.order

import android.content.Context
import android.util.AttributeSet
import android.widget.FrameLayout
import android.widget.TextView
import cn.iwgang.countdownview.BaseCountdown
import cn.iwgang.countdownview.DynamicConfig
import com.alibaba.android.arouter.launcher.ARouter
import com.hdphone.zljutils.ZljUtils
import com.ralbenor.hdphone.R
import com.ralbenor.hdphone.mvp.entity.order.OrderListRecycleCardBean
import com.ralbenor.platformsdk.components.module_login.ILoginServiceProvider
import com.ralbenor.platformsdk.logic.core.http.zljhttp.ZljHttpRequest
import com.ralbenor.platformsdk.logic.core.http.zljhttp.callback.HttpCallback
import com.ralbenor.platformsdk.logic.core.image.ZljImageLoader
import com.ralbenor.platformsdk.util.ActivityUrlInterceptUtils
import com.ralbenor.platformsdk.util.DrawableTools
import com.ralbenor.platformsdk.util.ParamsMap
import com.ralbenor.platformsdk.util.StringUtils
import com.ralbenor.platformsdk.util.setOnClickHandler
import com.ralbenor.platformsdk.util.setTypeface
import com.ralbenor.platformsdk.util.setVisible
import com.ralbenor.zljtrackmodule.SensorDataTracker
import com.ralbenor.zljuicommentmodule.view.countdown.DayCountDownView
import com.ralbenor.module_content.widght.RoundImageView

class OrderListRecycleLayout @JvmOverloads constructor(context: Context?, attrs: AttributeSet ?= null, defStyleAttr: Int = 0)
    : FrameLayout(context!!, attrs, defStyleAttr){

    /**
     * Set only by setData and read later by the click handler and both tracking methods; while it
     * is null, every text falls back to an empty string and no layout is inflated.
     */
    private var cardBean: OrderListRecycleCardBean?  = null

    /**
     * Inflates layout 1 and attaches it to this frame, then fills it from the old_phone and
     * new_phone banners.
     */
    private fun bindLayout1(){
        inflate(context, R.layout.recycle_order_list_recycle_layout_1, this)
        ZljImageLoader.createImageFrom(context).fromUrl(cardBean?.detail?.old_phone?.banner).into(findViewById(R.id.old_model_rl)).start()
        ZljImageLoader.createImageFrom(context).fromUrl(cardBean?.detail?.new_phone?.banner).into(findViewById(R.id.new_model_rl)).start()
        // The headline view takes subtitle and the description takes title here, the reverse of
        // the other layouts; trackClick mirrors this by reporting subtitle for show type "1".
        findViewById<TextView>(R.id.title_tv).text = cardBean?.detail?.subtitle ?: ""
        findViewById<TextView>(R.id.title_desc_tv).text = cardBean?.detail?.title ?: ""
        findViewById<TextView>(R.id.btn).background = DrawableTools.createSolidCornerDrawable(context, ZljUtils.getColorUtils().parseColor("#FF3333"), 14f)
    }

    /**
     * Fills three phone thumbnails with 4-radius corners and gives the three tv labels the same
     * corner background and typeface.
     */
    private fun bindLayout2(){
        inflate(context, R.layout.recycle_order_list_recycle_layout_2, this)
        findViewById<TextView>(R.id.tv01).background = DrawableTools.createTopRightBottomLeftCornersDrawable(context, ZljUtils.getColorUtils().parseColor("#35000000"), 6f)
        findViewById<TextView>(R.id.tv02).background = DrawableTools.createTopRightBottomLeftCornersDrawable(context, ZljUtils.getColorUtils().parseColor("#35000000"), 6f)
        findViewById<TextView>(R.id.tv03).background = DrawableTools.createTopRightBottomLeftCornersDrawable(context, ZljUtils.getColorUtils().parseColor("#35000000"), 6f)
        findViewById<TextView>(R.id.tv01).setTypeface()
        findViewById<TextView>(R.id.tv02).setTypeface()
        findViewById<TextView>(R.id.tv03).setTypeface()
        ZljImageLoader.createImageFrom(context).fromUrl(cardBean?.detail?.phone1?.banner).into(findViewById(R.id.old_model_rl_1)).radius(4).start()
        ZljImageLoader.createImageFrom(context).fromUrl(cardBean?.detail?.phone2?.banner).into(findViewById(R.id.old_model_rl_2)).radius(4).start()
        ZljImageLoader.createImageFrom(context).fromUrl(cardBean?.detail?.phone3?.banner).into(findViewById(R.id.old_model_rl_3)).radius(4).start()
        findViewById<TextView>(R.id.title_tv).text = cardBean?.detail?.title ?: ""
        findViewById<TextView>(R.id.title_desc_tv).text = cardBean?.detail?.subtitle1 ?: ""
        findViewById<TextView>(R.id.title_desc2_tv).text = cardBean?.detail?.subtitle2 ?: ""
    }

    /**
     * Shared by show types "3" and "4", which differ only in the description text chosen below.
     */
    private fun bindLayout3(){
        inflate(context, R.layout.recycle_order_list_recycle_layout_3, this)
        val countdownView = findViewById<DayCountDownView>(R.id.countdownView)
        // Shows hours, minutes, seconds and milliseconds with colon separators and no margin
        // around the suffixes.
        val configBuilder = DynamicConfig.Builder().apply {
            setShowMillisecond(true)
            setSuffixSecond(" .")
            setSuffixHour(":")
            setSuffixMinute(":")
            setSuffixLRMargin(0f)
        }
        countdownView?.countDownView?.dynamicShow(configBuilder.build())

        // Ticks the millisecond part every 100 ms instead of every millisecond.
        countdownView?.countDownView?.countdown?.setMilliSecondCountdownInterval(BaseCountdown.MilliSecondCountdownInterval.ONE_HUNDRED_MILLISECOND)

        findViewById<TextView>(R.id.btn).background = DrawableTools.createSolidCornerDrawable(context, ZljUtils.getColorUtils().parseColor("#FF3333"), 14f)
        findViewById<RoundImageView>(R.id.old_model_iv).setRectAdius(10f)
        ZljImageLoader.createImageFrom(context).fromUrl(cardBean?.detail?.logo).into(findViewById(R.id.old_model_iv)).start()
        findViewById<TextView>(R.id.title_tv).text = cardBean?.detail?.title ?: ""
        // Type "3" shows subtitle; every other type that reaches here (only "4") shows
        // coupon_type.
        if ("3" == cardBean?.show_type) {
            findViewById<TextView>(R.id.title_desc_tv).text = cardBean?.detail?.subtitle ?: ""
        } else {
            findViewById<TextView>(R.id.title_desc_tv).text = cardBean?.detail?.coupon_type ?: ""
        }
        // count_down is taken as seconds and converted to milliseconds, e.g. "90" gives 90000; a
        // result of zero or less hides the countdown instead of starting it.
        val parseLong = StringUtils.parseLong(cardBean?.detail?.count_down) * 1000
        if (parseLong > 0) {
            countdownView.updateDisplay(parseLong, "后失效", "#666666", "#666666", 12f, 12f)
        } else {
            countdownView.setVisible(false)
        }
    }

    /**
     * Single-banner card: a banner image with a tag label, title, subtitle and a red rounded
     * button.
     */
    private fun bindLayout5(){
        inflate(context, R.layout.recycle_order_list_recycle_layout_5, this)
        findViewById<TextView>(R.id.btn).background = DrawableTools.createSolidCornerDrawable(context, ZljUtils.getColorUtils().parseColor("#FF3333"), 14f)
        ZljImageLoader.createImageFrom(context).fromUrl(cardBean?.detail?.banner).into(findViewById(R.id.old_model_rl)).start()
        findViewById<TextView>(R.id.old_model_tv).text = cardBean?.detail?.tag ?: ""
        findViewById<TextView>(R.id.title_tv).text = cardBean?.detail?.title ?: ""
        findViewById<TextView>(R.id.title_desc_tv).text = cardBean?.detail?.subtitle ?: ""
    }

    /**
     * Can be called again on a reused view; an unrecognised or null show_type leaves the frame
     * empty, but the click handler is still installed.
     */
    fun setData(cardBean: OrderListRecycleCardBean?) {
        // Clears the earlier layout first, since inflate appends to this frame and views from
        // repeated binds would otherwise pile up.
        removeAllViews()
        this.cardBean = cardBean
        when(cardBean?.show_type) {
            "1" -> bindLayout1()
            "2" -> bindLayout2()
            "3" -> bindLayout3()
            "4" -> bindLayout3()
            "5" -> bindLayout5()
        }

        // The handler reads this.cardBean when the click happens, so it always uses the latest
        // bean rather than the one passed in at install time.
        setOnClickHandler {
            val runnable = Runnable {
                trackClick()
                ActivityUrlInterceptUtils.interceptActivityUrl(this.cardBean?.detail?.link, context)
            }
            // For types "2" and "4", tracking and navigation wait for the request to finish;
            // success and failure both continue, so a failed call never blocks the click.
            if ("2" == this.cardBean?.show_type || "4" == this.cardBean?.show_type) {
                // If no login provider is found, loginService is null and the token value sent is
                // null.
                val loginService = ARouter.getInstance().navigation(ILoginServiceProvider::class.java)
                ZljHttpRequest.postBuilder()
                        .url("https://api.example/mall/order_list/setPopUp")
                        .params(ParamsMap("show_type", this.cardBean?.show_type).putOpt("token", loginService?.userToken))
                        .build()
                        .request(object : HttpCallback<String>() {
                            override fun onSuccess(obj: String?) {
                                // post returns the runnable to the UI thread through this view, so
                                // it runs after the callback, never inside it.
                                post(runnable)
                            }

                            override fun onFailure(code: String?, msg: String?) {
                                post(runnable)
                            }
                        })
            } else {
                runnable.run()
            }
        }
    }

    /**
     * Uses the same title rule as trackShow, so the click and exposure events for one card carry
     * the same module name.
     */
    private fun trackClick() {
        val title = if ("1" == cardBean?.show_type) cardBean?.detail?.subtitle else cardBean?.detail?.title
        SensorDataTracker.getInstance().newSensorData("click_app")
                .withString("page_id", "10030")
                .withString("operation_area", "10030.1")
                .withString("operation_module", "回收入口")
                .withString("operation_module_name", title ?: "")
                .track()
    }

    /**
     * 曝光埋点
     */
    fun trackShow() {
        // Should be called after setData; called earlier, it reports an empty module name.
        val title = if ("1" == cardBean?.show_type) cardBean?.detail?.subtitle else cardBean?.detail?.title
        SensorDataTracker.getInstance().newSensorData("area_show")
                .withString("page_id", "10030")
                .withString("operation_area", "10030.1")
                .withString("operation_module_name", title ?: "")
                .trackExposure()
    }
}
