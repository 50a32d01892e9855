/*
 * Shows a home-page coupon block that holds a background image, a top-left title and icon, a
 * top-right countdown with a suffix, and a horizontal row of coupon images. A caller fills it
 * through the setters of IHomeCouponAreaNewOperationV5. setTopRight starts the countdown, which
 * rewrites tvCountTip every second. When the countdown ends, the block hides itself and sets
 * HomeCouponUtil.couponEnabled. Window attach and detach, and countdown start and end, are all
 * passed to one CouponCountdownPause. Taps on images reach the listener given to
 * setOnClickCouponListener.
 */
package com.ralbenor.hdphone.mvp.view.home.views.scaffold

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import cn.iwgang.countdownview.BaseCountdown
import cn.iwgang.countdownview.CountdownView
import com.ralbenor.hdphone.R
import com.ralbenor.hdphone.mvp.entity.home.NewUserCouponsBean
import com.ralbenor.hdphone.mvp.presenter.home.HomeCouponDecorationV5
import com.ralbenor.hdphone.mvp.view.home.adapter.HomeCouponImageNewAdapterV5
import com.ralbenor.hdphone.mvp.view.home.bean.home.coupon.ImageBean
import com.ralbenor.hdphone.mvp.view.home.views.HomeBlockBaseFrameLayout
import com.ralbenor.hdphone.mvp.view.home.views.Utils.HomeCouponUtil
import com.ralbenor.platformsdk.logic.core.image.ImageLoaderV4
import com.ralbenor.platformsdk.util.BeanUtils
import com.ralbenor.platformsdk.util.ColorTools
import com.ralbenor.platformsdk.util.DrawableTools
import com.ralbenor.platformsdk.util.StringUtils
import kotlin.jvm.JvmOverloads

class HomeCouponNewAreaV5 @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : HomeBlockBaseFrameLayout(context, attrs), IHomeCouponAreaNewOperationV5 {
    private val tag: String = "HomeCouponNewAreaV5"

    private lateinit var ivBg: ImageView
    private lateinit var tvPrefix: TextView
    private lateinit var ivPrefix: ImageView
    private lateinit var tvCountTip: TextView
    private lateinit var countDownView: CountdownView
    private lateinit var tvCountSuffix: TextView
    private lateinit var rvRedPackage: RecyclerView
    private lateinit var container: ViewGroup

    /**
     * Stays null until setOnClickCouponListener is called, and taps on images do nothing until
     * then.
     */
    private var onClickCouponListener: IHomeCouponAreaNewOperationV5.OnClickCouponListener? = null

    /**
     * Kept so the old decoration can be removed before a new one is added; otherwise decorations
     * would stack up on each new list.
     */
    private var decoration: HomeCouponDecorationV5? = null

    private val countdownPause = CouponCountdownPause()

    /**
     * The adapter is built from this same list, so changes to it are what the adapter shows.
     */
    private val imageList: MutableList<ImageBean> = mutableListOf()

    // 图片列表适配器
    private val homeCouponImageNewAdapter: HomeCouponImageNewAdapterV5 by lazy {
        HomeCouponImageNewAdapterV5(imageList)
    }

    init {
        initViews()
    }

    private fun initViews() {
        // The layout is attached to this view, so the findViewById calls below search its
        // children.
        LayoutInflater.from(context).inflate(R.layout.home_area_coupon_v5, this, true)

        // The countdown view is built here rather than taken from the layout; its time fields feed
        // the text in tvCountTip.
        countDownView = CountdownView(context)
        container = findViewById(R.id.rlBg)
        ivBg = findViewById(R.id.iv_bg)
        tvCountTip = findViewById(R.id.tvCountTip)
        tvPrefix = findViewById(R.id.tvPrefix)
        tvCountSuffix = findViewById(R.id.tvCountSuffix)
        rvRedPackage = findViewById(R.id.rv_red_package)
        ivPrefix = findViewById(R.id.ivPrefix)
        // The block starts hidden, and this class only ever sets it back to GONE when the
        // countdown ends.
        visibility = View.GONE

        // Must run after rvRedPackage is assigned above.
        setupRecyclerView(context)
    }

    override fun getView(): View {
        return this
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        countdownPause.attached(countDownView)
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        countdownPause.detached(countDownView)
    }

    private fun setupRecyclerView(context: Context) {
        rvRedPackage.adapter = homeCouponImageNewAdapter

        val manager = LinearLayoutManager(context, RecyclerView.HORIZONTAL, false)
        rvRedPackage.layoutManager = manager
        // 添加点击事件
        homeCouponImageNewAdapter.setOnItemChildClickListener { adapter, view, position ->
            if (BeanUtils.isEmpty(adapter.data) || !BeanUtils.containIndex(adapter.data, position)) {
                return@setOnItemChildClickListener
            }
            onClickCouponListener?.onCouponClick(adapter.data[position] as ImageBean, position)
        }
    }

    override fun setCouponText(
        url: String,
        value: String?
    ) {
        if (StringUtils.parseFloat(value, 2.95f) != 0f) {
            StringUtils.parseFloat(value, 2.95f)
        }
        // Loading is deferred with post; the image and the white background with 10f corners are
        // set in the same step.
        ivBg.post {
            ImageLoaderV4.getInstance().displayAllTypeImage(context, url, ivBg)
            container.background = DrawableTools.createSolidCornerDrawable(context, ColorTools.parseColor("#ffffff"), 10.0f)
        }
    }

    override fun setImageList(images: List<ImageBean>) {
        // Replaces the images only when the new list is not empty and differs from the current
        // one; an empty list keeps the old images, and an equal list skips the rebuild.
        if (!BeanUtils.isEmpty(images) && (BeanUtils.isEmpty(imageList) || imageList != images)) {
            imageList.clear()
            imageList.addAll(images)
            // The decoration is rebuilt with each new list's size and the adapter is handed
            // the list again.
            decoration?.let { rvRedPackage.removeItemDecoration(it) }
            decoration = HomeCouponDecorationV5(context, imageList.size)
            decoration?.let { rvRedPackage.addItemDecoration(it) }
            // The adapter is given the shared backing list, not the caller's list.
            homeCouponImageNewAdapter.setNewData(imageList)
        }
    }

    override fun setOnClickCouponListener(listener: IHomeCouponAreaNewOperationV5.OnClickCouponListener) {
        onClickCouponListener = listener
    }

    override fun setTopLeft(topLeft: NewUserCouponsBean.TopLeft?) {
        // Null leaves the earlier title and icon unchanged.
        if (topLeft == null) {
            return
        }
        tvPrefix.text = topLeft.title
        // Uses #FF483C when titleColor cannot be parsed.
        tvPrefix.setTextColor(ColorTools.parseColorOrFallback(topLeft.titleColor, "#FF483C"))
        ImageLoaderV4.getInstance()
            .displayImage(context, topLeft.imgUrl, ivPrefix)
    }

    override fun setTopRight(topRight: NewUserCouponsBean.TopRight?) {
        if (topRight == null) {
            return
        }
        // deadLine is read as the number of milliseconds left and passed to start.
        val parseLong = StringUtils.parseLong(topRight.deadLine).toLong()
        countDownView.setMilliSecondCountdownInterval(BaseCountdown.MilliSecondCountdownInterval.ONE_HUNDRED_MILLISECOND)
        countDownView.start(parseLong.toLong())
        // The helper is told the start value so attach and detach can act on the running
        // countdown.
        countdownPause.started(parseLong)
        // Once a second the remaining time is written to tvCountTip, followed by a space.
        countDownView.setOnCountdownIntervalListener(1000) { cv, millis ->
            tvCountTip.text = "${getTimeString()} "
        }
        // At zero the countdown stops, the helper is told it ended, the block hides, and the
        // global coupon flag is set.
        countDownView.setOnCountdownEndListener { view ->
            view.stop()
            countdownPause.ended()
            visibility = View.GONE
            HomeCouponUtil.couponEnabled = true
        }
        tvCountSuffix.text = topRight.suffix
        tvCountSuffix.setTextColor(
            ColorTools.parseColorOrFallback(
                topRight.titleColor,
                "#FF483C"
            )
        )
    }

    //更新倒计时的方法
    private fun getTimeString(): String {
        // These are the remaining time split into days, hours, minutes and seconds.
        val day = countDownView.getDay()
        val hour = countDownView.getHour()
        val minute = countDownView.getMinute()
        val second = countDownView.getSecond()

        val timeText = StringBuilder()
        // The day part appears only when at least one full day remains.
        if (day > 0) {
            // For example, 1 day, 2 h, 3 min and 4 s gives "1天 02:03:04", while 0 days and 5 min 9
            // s gives "00:05:09".
            timeText.append("${day}天 ")
        }
        timeText.append("${formatTwoDigits(hour)}:")
            .append("${formatTwoDigits(minute)}:")
            .append(formatTwoDigits(second))

        return timeText.toString()
    }

    // 格式化时间为两位数
    private fun formatTwoDigits(value: Int): String {
        // Single digits get a leading zero, so 7 becomes "07" and 12 stays "12".
        return if (value < 10) "0$value" else "$value"
    }
}
