/*
 * Binds a recommend card to a RecyclerView holder: a rounded white background, a header row with a
 * title, a countdown and a "more" link, and a BGABanner with one inflated page per non-null
 * product. bindCard fills the header, builds the pages, wires the banner click, page-change and
 * progress-bar handling, then binds the "more" click. setCountdown starts each header countdown
 * and records it in countdownViews. onRecycledFromRv and onDestroy stop the recorded countdowns
 * and detach their end listeners. Clicks reach the adapter listener with code 4, and countdown
 * ends with code 5.
 */
package com.ralbenor.hdphone.choiceness.home.framework.model

import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import android.os.Handler
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.TextView

import androidx.core.content.ContextCompat

import cn.iwgang.countdownview.BaseCountdown
import cn.iwgang.countdownview.CountdownView

import com.chad.library.adapter.base.BaseViewHolder
import com.ralbenor.hdphone.R
import com.ralbenor.hdphone.choiceness.home.entity.ChoicenessHomeRecommendBean
import com.ralbenor.hdphone.choiceness.home.framework.BaseCardModelChain
import com.ralbenor.platformsdk.library.zljbanner.BGABanner
import com.ralbenor.platformsdk.logic.core.framework.app.BaseApplication
import com.ralbenor.platformsdk.logic.core.image.ImageLoaderV4
import com.ralbenor.platformsdk.logic.core.listener.IAdapterCallBackListener
import com.ralbenor.platformsdk.util.BeanUtils
import com.ralbenor.platformsdk.util.Dimen2Utils
import com.ralbenor.platformsdk.util.ImageUtils
import com.ralbenor.platformsdk.util.StringUtils
import com.ralbenor.platformsdk.util.ViewBindUtil
import com.ralbenor.platformsdk.util.setOldPriceText
import com.ralbenor.platformsdk.util.setTextOrHide
import com.ralbenor.platformsdk.util.setTypeface
import com.ralbenor.zljuicommentmodule.view.progress.ChoicenessPanicBuyingProgressBar

import jp.wasabeef.glide.transformations.RoundedCornersTransformation

import androidx.viewpager.widget.ViewPager


class ChoicenessHomeRecommendCard6Model : BaseCardModelChain<ChoicenessHomeRecommendBean>() {
    /**
     * Every CountdownView started by setCountdown, kept so recycle and destroy can stop it. A set,
     * so rebinding the same holder does not record its view twice.
     */
    private val countdownViews = hashSetOf<CountdownView>()

    override fun getLayoutRes(): Int {
        return R.layout.choiceness_home_recommend_card6
    }

    override fun getItemType(): Int {
        return 6
    }

    override fun bindCard(
        helper: BaseViewHolder,
        item: ChoicenessHomeRecommendBean,
        listener: IAdapterCallBackListener<Any?>?
    ) {
        // Without card_data_six nothing is bound, and the holder keeps whatever its previous bind
        // left in it.
        val cardDataSix = item.curCard?.card_data_six?:return
        val viewList = arrayListOf<View>()
        //圆角白色背景
        val gradientDrawable = GradientDrawable()
        gradientDrawable.setColor(Color.WHITE)
        // The 8dp radius is converted to pixels, for example 24px at a density of 3.
        gradientDrawable.cornerRadius=
            Dimen2Utils.dpToPx(BaseApplication.getInstance(), 8f).toFloat()
        helper.itemView.background = gradientDrawable

        // The title decides the whole header: the title and countdown show with it, and the "more"
        // link shows only when jump_url_more_app is also set. Without a title no countdown is
        // started or recorded.
        if (!BeanUtils.isEmpty(cardDataSix.title)){
            helper.setText(R.id.tv_title, cardDataSix.title)
                .setGone(R.id.tv_title, true)
                .setGone(R.id.countdown_view, true)
                .setGone(R.id.tv_more,!BeanUtils.isEmpty(cardDataSix.jump_url_more_app))
            //倒计时
            setCountdown(helper, cardDataSix, listener)
        }else{
            helper.setGone(R.id.tv_title, false)
                .setGone(R.id.tv_more, false)
                .setGone(R.id.countdown_view, false)
        }
        val productList =cardDataSix.product_list
        // With no products the banner is hidden and the method returns here, after binding the
        // "more" click for this item.
        if (BeanUtils.isEmpty(productList)){
            helper.setGone(R.id.bga,false)
            ViewBindUtil.setNoFastClickListener(helper.getView<View>(R.id.tv_more)) {
                listener?.onCallBack(4, "click_card6_more", cardDataSix, null, helper.adapterPosition)
            }
            return
        }else{
            helper.setVisible(R.id.bga,true)
            // Null products are skipped, so viewList can be shorter than productList. The banner
            // click handler filters the same way so its positions line up with these pages.
            productList!!.forEach {
                if (it != null) {
                    val contentView =
                        LayoutInflater.from(context).inflate(R.layout.choiceness_vp_item_home_recommend_card6_content, null)
                    //图片
                    ImageLoaderV4.getInstance().displayCropRoundImage(context, it.main_pic, contentView.findViewById(R.id.iv_icon), 0,
                        Dimen2Utils.dpToPx(context, 8f), RoundedCornersTransformation.CornerType.ALL)
                    contentView.findViewById<TextView>(R.id.tv_product_name).text=it.product_name
                    contentView.findViewById<TextView>(R.id.tv_feature).text=it.description
                    contentView.findViewById<TextView>(R.id.tv_sold_percentage).setTextOrHide(it.qg_storage_content)
                    // A percent string such as "45%" becomes "45" and then 45, and a negative
                    // parse result becomes 0. The value is kept in the progress bar's tag, and the
                    // bar is started later when its page is shown.
                    it.had_sale_percent?.let {
                            percent->
                        var hadSalePercent=percent
                        hadSalePercent=if (hadSalePercent.contains("%")) hadSalePercent.replace("%","") else hadSalePercent
                        var intSalePercentage= StringUtils.parseInt(hadSalePercent)
                        intSalePercentage=if (intSalePercentage<0) 0 else intSalePercentage
                        contentView.findViewById<ChoicenessPanicBuyingProgressBar>(R.id.progress_bar).tag=intSalePercentage
                    }
                    contentView.findViewById<TextView>(R.id.tv_price).text=StringUtils.formatPriceText(it.low_sku_price, 0.667f)
                    contentView.findViewById<TextView>(R.id.tv_price).setTypeface()
                    val tvOldPrice = contentView.findViewById<TextView>(R.id.tv_old_price)
                    // A missing original price is shown as "0".
                    tvOldPrice.setOldPriceText(it.low_sku_org_price?:"0")
                    //左上角标签
                    bindLabel(contentView.findViewById<ImageView>(R.id.iv_left_top_label), it.label_left_up, 0.633f, 30f)
                    //左下角标签
                    bindLabel( contentView.findViewById<ImageView>(R.id.iv_left_bottom_label), it.label_left_down, 3.81f, 16f)
                    // Copies the card title onto each product, so the product passed with a page
                    // click carries the title.
                    it.title=cardDataSix.title
                    viewList.add(contentView)
                }
            }
            var bga=helper.getView<BGABanner>(R.id.bga)
            bga.setBannerContainerBackground(ContextCompat.getColor(bga.context, R.color.transparent))
            bga.setBannerPointDrawable(R.drawable.bga_banner_selector_point_choiceness_recommend)
            bga.setBannerPointTopBottomMargin(8f)
            bga.setBannerPointLeftRightMargin(0f)
            bga.setData(viewList, productList, null)
            // The indicator is hidden when there is only one page. Autoplay timing is set here,
            // but autoplay is only switched on further down when there is more than one page.
            bga.setIsNeedShowIndicatorOnOnlyOnePage(false)
            bga.setPageChangeDuration(2000)
            bga.setBannerAutoPlayInterval(5000)
            bga.setDelegate(object : BGABanner.Delegate<View, Any> {
                override fun onBannerItemClick(banner: BGABanner?, itemView: View?, model: Any?, position: Int) {
                    // The page position indexes the non-null products. containIndex guards against an
                    // out-of-range position.
                    val pageProductList = productList!!.filterNotNull()
                    if (listener != null && BeanUtils.containIndex(pageProductList, position)) {
                        listener.onCallBack(4, "card6_content_click",pageProductList[position], banner, position)
                    }
                }
            })
            bga.setOnPageChangeListener(object : ViewPager.OnPageChangeListener{
                override fun onPageScrollStateChanged(state: Int) {}
                override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {}
                override fun onPageSelected(position: Int) {
                    // Starts the progress bar of the newly selected page. containIndex ignores
                    // positions outside viewList.
                    if (BeanUtils.containIndex(viewList, position)){
                        viewList[position].findViewById<ChoicenessPanicBuyingProgressBar>(R.id.progress_bar).start()
                    }
                }
            })
            if (viewList.size>1){
                bga.setAutoPlayAble(true)
            }
            //初始化进度条
            if (BeanUtils.containIndex(viewList, 0)){
                // The first page's bar is started directly here instead of waiting for a page
                // change.
                viewList[0].findViewById<ChoicenessPanicBuyingProgressBar>(R.id.progress_bar).start()
            }
        }
        //查看更多
        ViewBindUtil.setNoFastClickListener(helper.getView<View>(R.id.tv_more)) {
            listener?.onCallBack(4, "click_card6_more", cardDataSix, null, helper.adapterPosition)
        }
    }

    private fun bindLabel(
        ivLeftLabel: ImageView,
        data: List<ChoicenessHomeRecommendBean.ModelLabelBean>?,
        defaultProportion: Float,
        defaultHeight: Float
    ) {
        // Only the first label entry is used. An empty list or a null first entry hides the image.
        if (BeanUtils.isEmpty(data) || (data!![0]==null)) {
            ivLeftLabel.visibility = View.GONE
        }else{
            ivLeftLabel.visibility = View.VISIBLE
            val setViewData = data!![0]
            //大促左边标签
            var setViewProportion = StringUtils.parseFloat(setViewData.proportion)
            // A parsed proportion of zero or less falls back to the caller's default.
            if (setViewProportion <= 0) {
                setViewProportion = defaultProportion
            }
            val setViewHeight = Dimen2Utils.dpToPx(context, defaultHeight)
            // Width is height times proportion, truncated. For example, 16dp at density 3 is 48px,
            // and with 3.81 the width is 182px (from 182.88).
            ImageUtils.setViewSize(ivLeftLabel, (setViewHeight * setViewProportion).toInt(), setViewHeight)
            ImageLoaderV4.getInstance().displayImage(context, setViewData.label_pic, ivLeftLabel)

        }

    }

    private fun setCountdown(helper: BaseViewHolder, data: ChoicenessHomeRecommendBean.Card6Bean, listener: IAdapterCallBackListener<Any?>?) {
        val countdownView: CountdownView? = helper.getView(R.id.countdown_view)
        countdownView?.setTimeTextTypeface(context, "DINMittelschrift.otf")
        //设置倒计时背景颜色
        countdownView?.setTimeBgGradient(
            Color.parseColor("#E73D15"),
            Color.parseColor("#ee5123"),
            Color.parseColor("#FF7D45")
        )
        val hourBean = StringUtils.parseLong(data.start_time, 0L)
        val endBean = StringUtils.parseLong(data.end_time, 0L)
        val serverBean = StringUtils.parseLong(data.server_time, 0L)
        // start_time, end_time and server_time are parsed with 0 on failure. Server time is used
        // rather than the device clock. The difference is in seconds and is multiplied by 1000 for
        // the millisecond countdown: end 1000 and server 400 give 600 seconds, which is 600000 ms.
        val diffBean = endBean - serverBean
        if (diffBean > 0) {
            //倒计时到结束时间
            countdownView?.setMilliSecondCountdownInterval(BaseCountdown.MilliSecondCountdownInterval.ONE_HUNDRED_MILLISECOND)
            countdownView?.start(diffBean * 1000)
            // The days-to-hours setting is applied in a runnable posted to the view, so it runs
            // after start has been called.
            countdownView?.post(Runnable { countdownView?.setConvertDaysToHours(true) })
        } else {
            //已结束，停止倒计时并通知
            countdownView?.stop()
            countdownView?.allShowZero()
            // For an already-ended countdown the display is zeroed and the callback is posted. The
            // listener therefore runs after bindCard returns, not during binding. Handler() uses
            // the looper of the calling thread.
            Handler().post(
                Runnable {
                    if (listener != null) {
                        listener.onCallBack(5, "countdown_end", data, null, helper.adapterPosition)
                    }
                }
            )
        }
        // Set in both branches, so a countdown that reaches zero while shown sends the same code 5
        // callback as the already-ended path.
        countdownView?.setOnCountdownEndListener(object : CountdownView.OnCountdownEndListener {
            override fun onEnd(cv: CountdownView) {
                if (listener != null) {
                    listener.onCallBack(5, "countdown_end", data, null, helper.adapterPosition)
                }
            }
        })
        if (countdownView != null) {
            // Recording the view lets onRecycledFromRv and onDestroy stop it later.
            countdownViews.add(countdownView)
        }
    }

    override fun onDestroy() {
        // Stops every recorded countdown, zeroes its display and detaches its end listener, so no
        // countdown_end callback arrives after destroy. The set is then emptied.
        countdownViews.forEach {
           it?.apply {
                stop()
                allShowZero()
                setOnCountdownEndListener(null)
            }
        }
        countdownViews.clear()
    }

    override fun onRecycledFromRv(helper: BaseViewHolder?) {
        // A recycled holder's countdown is stopped and stripped of its listener so it stops
        // ticking. Otherwise it could report countdown_end with the adapterPosition of whatever
        // the holder shows next. It is also removed from the tracked set.
        helper?.let {
            helper.getView<CountdownView>(R.id.countdown_view)?.let {
                it.apply {
                    stop()
                    allShowZero()
                    setOnCountdownEndListener(null)
                    if (countdownViews.contains(this)) {
                        countdownViews.remove(this)
                    }
                }
            }
        }

    }
}
