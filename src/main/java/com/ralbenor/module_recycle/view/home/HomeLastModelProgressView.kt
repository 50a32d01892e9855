/*
 * Fills a home-page recent-model card from an EvaModelInfo and shows one of three footers chosen
 * by card_type: a countdown footer for types 1 and 3, a coupon footer for type 2, and an animated
 * progress footer for types 4 and 5. bindModelInfo is the only entry point. It stores the model,
 * refreshes the shared header views, hides every footer except the chosen one, and then inflates
 * and fills that footer from its ViewStub on first use. ProgressPushRunnable animates the progress
 * footer by reposting itself every 15 ms on a main-looper Handler. The runnable reads the outer
 * view's modelInfo and listeners each time it runs. Click callbacks and the end-of-progress
 * callback go through listeners set by the host, and each one reports whatever model is bound when
 * it fires.
 */
package com.ralbenor.module_recycle.view.home

import android.content.Context
import android.graphics.Typeface
import android.os.Handler
import android.os.Looper
import android.os.SystemClock
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.ViewStub
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import androidx.appcompat.widget.AppCompatTextView

import cn.iwgang.countdownview.CountdownView

import com.hdphone.zljutils.ZljUtils
import com.ralbenor.module_recycle.R
import com.ralbenor.module_recycle.common.RecycleHelper
import com.ralbenor.module_recycle.widget.RecycleRTextView
import com.ralbenor.module_recycle.widget.layout.RecycleFrameLayout
import com.ralbenor.module_recycle.widget.layout.RecycleRelativeLayout
import com.ralbenor.platformsdk.components.module_recycle.EvaModelInfo
import com.ralbenor.platformsdk.logic.core.image.ZljImageLoader
import com.ralbenor.platformsdk.ui.base.view.RTextView
import com.ralbenor.platformsdk.util.BeanUtils
import com.ralbenor.platformsdk.util.Logger2
import com.ralbenor.platformsdk.util.StringUtils
import com.ralbenor.platformsdk.util.setHighlightText
import com.ralbenor.platformsdk.util.setOnClickHandler
import com.ralbenor.platformsdk.util.setTextStrNotEmpty
import androidx.core.view.isVisible

/**
 * 首页最近机型卡片，按 card_type 展示倒计时、优惠券或进度条样式
 */
class HomeLastModelProgressView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) :
    LinearLayout(context, attrs, defStyleAttr) {

    /**
     * Click callbacks for the recycle button, the coupon footer and the progress footer; each
     * receives the model bound at click time, which may be null.
     */
    interface OnButtonTypeClickListener {
        fun onCouponClick(mModelInfo: EvaModelInfo?)
        fun onButtonClick(mModelInfo: EvaModelInfo?)
        fun onProgressClick(mModelInfo: EvaModelInfo?)
    }

    /**
     * Fired once an animated progress run reaches its final value; a run created with
     * isFixedProgress true never triggers it.
     */
    fun interface OnProgressEndListener {
        fun onProgressEnd()
    }

    private val logTag: String = HomeLastModelProgressView::class.java.simpleName
    /**
     * Only one progress run is tracked; a later progress bind cancels and unposts it before
     * starting another.
     */
    private var progressRunnable: ProgressPushRunnable? = null
    /**
     * Created lazily on the main looper at the first progress bind with footer_info, so the
     * runnable's view updates run on the UI thread.
     */
    private var handler: Handler? = null
    private var buttonTypeClickListener: OnButtonTypeClickListener? = null
    private var progressEndListener: OnProgressEndListener? = null

    init {
        // Inflated with this view as root and attached, so the layout's children are found
        // directly with findViewById below.
        LayoutInflater.from(context).inflate(R.layout.recycle_merge_home_item_last_model_v8310,  this)
        orientation = VERTICAL
    }
    /**
     * Last bound model; compared with == to skip rebinding, and read later by the click handlers
     * and the progress runnable.
     */
    private var modelInfo: EvaModelInfo? = null
    /**
     * 将对应的model信息填充到view中去
     */
    fun bindModelInfo(modelInfo: EvaModelInfo?) {
        // An equal model leaves running countdowns and the progress animation untouched; binding
        // null before any model also returns here, leaving the inflated defaults.
        if (this.modelInfo == modelInfo) {
            //内容相同不用刷新
            return
        }
        this.modelInfo = modelInfo
        updateEvaModelViews()
        // Hiding runs before the per-type update; a footer whose stub is not inflated yet is not
        // found and is skipped, and the update method below inflates it and sets its visibility.
        setTypeShow(modelInfo?.card_type)
        // Only type 3 gets a 10dp bottom padding; other types reset it to 0 because this view may
        // have been bound as type 3 before.
        if ("3" == modelInfo?.card_type) {
            setPadding(0, 0, 0, ZljUtils.dimenUtils().dp2px(10f))
        } else {
            setPadding(0, 0, 0, 0)
        }
        // Types 1 and 3 share the countdown footer; null and unknown types fill no footer, and
        // setTypeShow has already hidden all of them.
        when (modelInfo?.card_type) {
            "1" -> {
                updateCountdownType()
            }
            "2" -> {
                updateCouponType()
            }
            "4",
            "5" //两种都是进度条
            -> {
                updateProgressType()
            }
            "3" -> { // 倒计时型布局
                updateCountdownType()
            }
            null -> {}
            else -> {}
        }
    }

    /**
     * 赋值给列表项中公共的展示值
     */
    private fun updateEvaModelViews() {
        ZljImageLoader.createImageFrom(context)
            .fromUrl(modelInfo?.image)
            .into(findViewById(R.id.iv_phone))
            .start()
        // The badge is shown and loaded only when btn_tips is non-empty, so an earlier model's
        // badge is hidden otherwise.
        if (!BeanUtils.isEmpty(modelInfo?.btn_tips)) {
            findViewById<View>(R.id.iv_surprise).isVisible = true
            ZljImageLoader.createImageFrom(context)
                .fromUrl(modelInfo?.btn_tips)
                .into(findViewById(R.id.iv_surprise))
                .start()
        } else {
            findViewById<View>(R.id.iv_surprise).isVisible = false
        }
        // Hidden on an empty name_tag so a previous model's tag does not stay on screen.
        if (BeanUtils.isEmpty(modelInfo?.name_tag)) {
            findViewById<RTextView>(R.id.rtv_local_machine).isVisible = false
        } else {
            findViewById<RTextView>(R.id.rtv_local_machine).text =
                modelInfo?.name_tag
            findViewById<RTextView>(R.id.rtv_local_machine).isVisible = true
        }
        (findViewById<View>(R.id.tv_phone_name) as TextView).text =
            modelInfo?.name
        (findViewById<View>(R.id.tv_recycle_price_desc) as TextView).text =
            modelInfo?.tips
        RecycleHelper.setDinTypeface(context, findViewById<AppCompatTextView>(R.id.tv_phone_price))
        (findViewById<View>(R.id.tv_phone_price) as TextView).text =
            modelInfo?.price_text
        (findViewById<View>(R.id.btn_recycle) as TextView).text =
            modelInfo?.btn_text // 回收按钮文案
        // Reassigned on every bind; the lambda reads the modelInfo field when clicked, so it
        // reports the current model.
        findViewById<RecycleRTextView>(R.id.btn_recycle).setOnClickHandler {
            buttonTypeClickListener?.onButtonClick(modelInfo)
        }
    }

    private fun updateProgressType() {
        Logger2.log(logTag, "setProgressTypeLayout")
        // A ViewStub leaves the hierarchy once inflated, so this lookup returns null afterwards
        // and the stub is inflated only once.
        if (findViewById<ViewStub>(R.id.vsb_progress)?.parent != null) {
            findViewById<ViewStub>(R.id.vsb_progress)?.inflate()
        }
        // With no footer_info the footer is hidden and the method returns before the handler step
        // below.
        if (BeanUtils.isEmpty(modelInfo?.footer_info)) {
            findViewById<View>(R.id.progress_type_layout).isVisible = false
            return
        } else {
            findViewById<RecycleRelativeLayout>(R.id.progress_type_layout).setOnClickHandler {
                buttonTypeClickListener?.onProgressClick(modelInfo)
            }
            findViewById<View>(R.id.progress_type_layout).isVisible = true
        }
        // On rebind, removeCallbacks drops the pending step and cancel marks the old run finished
        // before a new one is created.
        if (handler == null) {
            handler = Handler(Looper.getMainLooper())
        } else {
            progressRunnable?.cancel()
            progressRunnable?.let { handler?.removeCallbacks(it) }
        }
        modelInfo?.footer_info?.also {
            // If the font asset cannot be loaded, the exception is swallowed and the text keeps
            // its current typeface.
            try {
                (findViewById<View>(R.id.progress_num_tv) as TextView).typeface =
                    Typeface.createFromAsset(
                        context.assets,
                        "DINAlternateBold.ttf"
                    )
            } catch (e: Exception) {
            }
            val progressNum =
                StringUtils.toInt(it.progress_num)
            // The runnable sets isFixedProgress to "1" when a run ends, so binding the same footer
            // again shows the final value without animating.
            if ("1" == it.isFixedProgress) {
                // Example with progress_num 50: maxTimes is 16 and the fixed run starts at 16.
                // This first run steps to 17, draws a 34dp bar and min(51, 50) = 50%, and the
                // reposted run 15 ms later finishes without calling the end listener.
                progressRunnable =
                    ProgressPushRunnable(progressNum, true).apply { run() } //不动画
            } else {
                (findViewById<View>(R.id.progress_num_tv) as TextView).text =
                    "0%"
                // Starts 500 ms after the text is reset to 0%; with progress_num 50 it takes 17
                // steps of 15 ms showing 3%, 6% … 48%, then 50%, before the finishing run calls
                // onProgressEnd.
                progressRunnable =
                    ProgressPushRunnable(progressNum)
                handler?.postDelayed(progressRunnable!!,
                    500)
            }
            (findViewById<View>(R.id.progress_desc_tv) as TextView).setTextStrNotEmpty(
                it.btn_text
            )
            val tvTipInfo1 = it.text
            val highlightText = it.highlight_text
            val tvTipInfo2: TextView =
                findViewById(R.id.coupon_tip_text_tv)
            // The whole tip text is shown with highlight_text drawn in red.
            tvTipInfo2.setHighlightText(
                tvTipInfo1,
                highlightText,
                ZljUtils.colorUtils().parseColor("#FF3333")
            )

            // CountDownView
            val mCountDownView =
                findViewById<CountdownView>(R.id.coupon_countdown)
            // count_down is read as seconds; elapsedRealtime, when present, is treated as an
            // earlier SystemClock.elapsedRealtime reading. Example: count_down 600 read 20 000 ms
            // ago leaves 580 000 ms.
            val countDownTime =
                StringUtils.toLong(it.count_down) * 1000
            var countDownTimeMs = countDownTime
            if (it.elapsedRealtime != null) {
                countDownTimeMs =
                    countDownTime - (SystemClock.elapsedRealtime() - StringUtils.toLong(it.elapsedRealtime))
            }
            Logger2.log(logTag, "countDownTime:$countDownTime")
            // Zero or negative remaining time hides both the countdown and its suffix.
            if (countDownTimeMs > 0) {
                mCountDownView.isVisible = true
                (findViewById<View>(R.id.count_down_suffix) as TextView).isVisible =
                    true
                mCountDownView.setDaySuffixOffset(ZljUtils.dimenUtils().dp2px(1f))
                mCountDownView.setSecondTextColor(ZljUtils.colorUtils().parseColor("#FF3333")) //设置秒钟的文字颜色
                mCountDownView.start(countDownTimeMs)
            } else {
                mCountDownView.isVisible = false
                (findViewById<View>(R.id.count_down_suffix) as TextView).isVisible =
                    false
            }
        }
    }


    private fun updateCouponType() {
        // Same inflate-once stub check as the progress footer.
        if (findViewById<ViewStub>(R.id.vsb_coupon)?.parent != null) {
            findViewById<ViewStub>(R.id.vsb_coupon)?.inflate()
        }
        if (BeanUtils.isEmpty(modelInfo?.footer_info)) {
            findViewById<View>(R.id.coupon_type_layout).isVisible = false
        } else {
            findViewById<View>(R.id.coupon_type_layout).isVisible = true
            val couponTypeText1: TextView =
                findViewById(R.id.coupon_text_1_tv)
            modelInfo?.footer_info?.also {
                couponTypeText1.text = it.text
                // The text is set first, then highlight_text is colored red within it.
                couponTypeText1.setHighlightText(
                    it.text,
                    it.highlight_text,
                    ZljUtils.colorUtils().parseColor("#FF3333")
                )
            }
            // The coupon click is attached only while the footer has content to show.
            findViewById<View>(R.id.coupon_type_layout).setOnClickHandler {
                buttonTypeClickListener?.onCouponClick(modelInfo)
            }
        }
    }

    private fun updateCountdownType() {
        // Same inflate-once stub check as the other footers.
        if (findViewById<ViewStub>(R.id.vsb_coupon_countdown)?.parent != null) {
            findViewById<ViewStub>(R.id.vsb_coupon_countdown)?.inflate()
        }
        if (BeanUtils.isEmpty(modelInfo?.footer_info)) {
            findViewById<View>(R.id.countdown_type_layout).isVisible = false
        } else {
            findViewById<View>(R.id.countdown_type_layout).isVisible = true
            modelInfo?.footer_info?.also {
                (findViewById<View>(R.id.coupon_text_tv) as TextView).text =
                    it.text
                // Same remaining-time arithmetic as the progress footer: seconds times 1000, less
                // the time since elapsedRealtime.
                var distTime = StringUtils.toLong(it.count_down) * 1000
                if (it.elapsedRealtime != null) {
                    distTime -= (SystemClock.elapsedRealtime() - StringUtils.toLong(it.elapsedRealtime))
                }
                Logger2.log(logTag, "countDownTimeMs:$distTime")
                if (distTime > 0) {
                    findViewById<CountdownView>(R.id.tv_add_countdown).isVisible = true
                    // Stopping first ends a countdown left running from a previous bind before the
                    // new one starts.
                    findViewById<CountdownView>(R.id.tv_add_countdown).stop()
                    (findViewById<View>(R.id.tv_add_countdown_text) as TextView).setTextStrNotEmpty("后失效")
                    findViewById<CountdownView>(R.id.tv_add_countdown).setDaySuffixOffset(
                        ZljUtils.dimenUtils().dp2px(1f)
                    )
                    findViewById<CountdownView>(R.id.tv_add_countdown).setTimeTextTypeface(context,
                        "DINMittelschrift.otf"
                    )
                    findViewById<CountdownView>(R.id.tv_add_countdown)
                        .start(
                            distTime
                        )
                } else {
                    // Also hides the suffix text, which a previous bind may have shown.
                    findViewById<View>(R.id.tv_add_countdown).isVisible = false
                    findViewById<View>(R.id.tv_add_countdown_text).isVisible = false
                }
            }
        }
    }

    /**
     * 控制哪个typeLayout显示
     */
    private fun setTypeShow(type: String?) {
        // Looked up fresh on each call; layouts whose stubs are not inflated come back null and
        // the safe calls skip them.
        val layouts = listOf<RecycleRelativeLayout?>(
            findViewById<RecycleRelativeLayout>(
                R.id.coupon_type_layout
            ),
            findViewById(
                R.id.countdown_type_layout
            ),
            findViewById(
                R.id.progress_type_layout
            )
        )
        var targetLayout: RecycleRelativeLayout? = null
        // Types 1 and 3 map to the countdown layout, 2 to coupon, and 4 and 5 to progress; any
        // other value leaves the target null, so every layout is hidden.
        when (type) {
            "1" -> targetLayout = findViewById(
                R.id.countdown_type_layout
            )
            "2" -> targetLayout = findViewById(
                R.id.coupon_type_layout
            )
            "3" -> targetLayout = findViewById(
                R.id.countdown_type_layout
            )
            "4" -> targetLayout = findViewById(
                R.id.progress_type_layout
            )
            "5" -> targetLayout = findViewById(
                R.id.progress_type_layout
            )
        }
        for (i in layouts.indices) {
            val recycleRelativeLayout = layouts[i]
            // Shown only if it is the target and footer_info is non-empty; for example, type "2"
            // with empty footer_info hides all three.
            if (layouts[i] == targetLayout && !BeanUtils.isEmpty(modelInfo?.footer_info)
            ) {
                recycleRelativeLayout?.isVisible = true
            } else {
                recycleRelativeLayout?.isVisible = false
            }
        }
    }

    /**
     * Replaces any earlier listener; only one is kept.
     */
    fun setOnButtonTypeClickListener(onButtonTypeClickListener: OnButtonTypeClickListener) {
        buttonTypeClickListener = onButtonTypeClickListener
    }

    fun setOnProgressEndListener(onProgressEndListener: OnProgressEndListener) {
        progressEndListener = onProgressEndListener
    }

    /**
     * 进度文字计时器
     */
    inner class ProgressPushRunnable(
        private val targetProgress: Int,
        private val isFixedProgress: Boolean = false
    ) :
        Runnable {
        /**
         * Set by cancel; the next run then jumps to the final value.
         */
        private var finished = false
        /**
         * Each step adds 3 percent to the text and 2dp to the bar width.
         */
        private val stepPercent = 3 //每次递增百分之3
        /**
         * targetProgress / 3 with integer division; 100 gives 33, so the last drawing step is 34
         * and shows min(102, 100) = 100%.
         */
        private val maxTimes: Int //最大次数
        private var curTimes = 0
        fun cancel() {
            finished = true
        }

        override fun run() {
            // curTimes exceeds maxTimes only after the step that drew the capped value, so this
            // branch only writes the exact target and stops.
            if (finished || curTimes > maxTimes) {
                //已取消或已走完
                (findViewById<View>(R.id.progress_num_tv) as TextView).text =
                    "$targetProgress%"
                modelInfo?.footer_info?.also {
                    // Marks the footer as fixed so a later bind of the same model shows the final
                    // value without animating.
                    it.isFixedProgress = "1"
                }
                // Only animated runs report the end.
                if (!isFixedProgress) {
                    progressEndListener?.onProgressEnd()
                }
                return
            }
            curTimes++
            Logger2.log(logTag, "curTimes:$curTimes")
            // The width grows by an absolute 2dp per step, not relative to the track; step 17
            // gives 34dp.
            val curWidth = ZljUtils.dimenUtils().dp2px(2f * curTimes)
            Logger2.log(logTag, "curWidth:" + ZljUtils.dimenUtils().px2dp(curWidth))
            findViewById<RecycleFrameLayout>(R.id.progress_cur_v).layoutParams?.apply {
                width = curWidth
            }
            // The width change needs a layout pass; the red packet icon below sits 8dp before the
            // bar's end, clamped to 0 for steps 1 to 4 where the bar is 8dp or less.
            findViewById<RecycleFrameLayout>(R.id.progress_cur_v).requestLayout()
            (findViewById<ImageView>(R.id.progress_red_picket).layoutParams as ViewGroup.MarginLayoutParams).marginStart =
                Math.max(
                    0,
                    curWidth - ZljUtils.dimenUtils().dp2px(8f)
                )
            findViewById<ImageView>(R.id.progress_red_picket).requestLayout()
            (findViewById<View>(R.id.progress_num_tv) as TextView).text =
                (curTimes * stepPercent).coerceAtMost(targetProgress).toString() + "%" //总最大值为目标值
            // Reposts itself through the outer handler every 15 ms until the finish branch returns
            // without reposting.
            handler?.postDelayed(this, 15)
        }

        /**
         * A fixed run starts at the last step, so it needs just one drawing run and one finishing
         * run.
         */
        init {
            maxTimes = targetProgress / stepPercent
            if (isFixedProgress) {
                curTimes = maxTimes //走到最后
            }
        }
    }
}
