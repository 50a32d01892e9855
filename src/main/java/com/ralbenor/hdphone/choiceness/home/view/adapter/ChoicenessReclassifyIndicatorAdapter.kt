/*
 * Supplies a MagicIndicator CommonNavigator with one title view per entry in titles, plus a
 * fixed-size red line indicator. Each title view is inflated from a layout with a title and a
 * subtitle, which are read from the two lists at the same position. Selection swaps the colours
 * and the title size. Clicks report the position to the optional listener.
 */
package com.ralbenor.hdphone.choiceness.home.view.adapter

import android.content.Context
import android.graphics.Color
import android.view.LayoutInflater
import android.view.View
import android.view.animation.AccelerateInterpolator
import android.view.animation.DecelerateInterpolator
import android.widget.TextView

import com.ralbenor.hdphone.R
import com.ralbenor.platformsdk.util.BeanUtils
import com.ralbenor.platformsdk.util.Dimen2Utils
import com.ralbenor.platformsdk.util.setTypefaceStyle

import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView
import net.lucode.hackware.magicindicator.buildins.commonnavigator.indicators.LinePagerIndicator
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.CommonPagerTitleView

class ChoicenessReclassifyIndicatorAdapter(
    mTitleList: List<String>,
    mSubTitleList: List<String>,
    listener: OnClickListener?
) : CommonNavigatorAdapter() {

    /**
     * titles alone sets the tab count, and subTitles is read at the same indices.
     */
    private val titles: List<String> = mTitleList
    private val subTitles: List<String> = mSubTitleList
    /**
     * The listener may be null, and clicks are then ignored.
     */
    private val clickListener: OnClickListener? = listener

    private val scaleFactor: Float = 0.875f

    override fun getCount(): Int {
        return if (BeanUtils.isEmpty(titles)) 0 else titles.size
    }

    override fun getIndicator(context: Context): IPagerIndicator {
        val indicator: LinePagerIndicator = LinePagerIndicator(context)
        // MODE_EXACTLY draws the line at lineWidth (20dp), whatever the width of the title.
        indicator.mode = LinePagerIndicator.MODE_EXACTLY
        indicator.setColors(Color.parseColor("#C70D28"))
        indicator.roundRadius = Dimen2Utils.dpToPx(context, 2f).toFloat()
        indicator.lineHeight = Dimen2Utils.dpToPx(context, 3f).toFloat()
        indicator.lineWidth = Dimen2Utils.dpToPx(context, 20f).toFloat()
        // The start and end edges move with different interpolators, so the line stretches and
        // then contracts while a swipe is in progress.
        indicator.startInterpolator = AccelerateInterpolator()
        indicator.endInterpolator = DecelerateInterpolator(2.0f)
        return indicator
    }

    override fun getTitleView(context: Context, position: Int): IPagerTitleView? {
        // A position outside titles yields no view.
        if (!BeanUtils.containIndex(titles, position)) {
            return null
        }
        val commonPagerTitleView = CommonPagerTitleView(context)
        // The layout is inflated without a parent; setContentView below attaches it to the title
        // container.
        val contentView: View = LayoutInflater.from(context)
            .inflate(R.layout.zlj_layout_choiceness_reclassify_indicator, null)
        val tvTitle = contentView.findViewById<TextView>(R.id.tv_title)
        val tvSubTitle = contentView.findViewById<TextView>(R.id.tv_sub_title)
        tvTitle.text = titles[position]
        tvSubTitle.text = subTitles[position] ?: ""
        tvTitle.setTypefaceStyle(context.getString(R.string.font_family_medium), 0, false)
        tvSubTitle.setTypefaceStyle(context.getString(R.string.font_family_light), 0, false)
        commonPagerTitleView.setContentView(contentView)
        //处理切换
        commonPagerTitleView.setOnPagerTitleChangeListener(object :
            CommonPagerTitleView.OnPagerTitleChangeListener {
            // Deselected tabs use grey for both texts and shrink the title back to 14sp; the
            // subtitle stays at 10sp.
            override fun onDeselected(index: Int, totalCount: Int) {
                tvTitle.setTextColor(Color.parseColor("#262626"))
                tvSubTitle.setTextColor(Color.parseColor("#262626"))
                tvTitle.textSize = 14f
                tvSubTitle.textSize = 10f
            }

            // onEnter and onLeave do nothing, so the styles switch at once on selection instead of
            // blending during a swipe.
            override fun onEnter(
                index: Int,
                totalCount: Int,
                enterPercent: Float,
                leftToRight: Boolean
            ) {
            }

            // The selected colour matches the indicator line, and the title grows to 16sp.
            override fun onSelected(index: Int, totalCount: Int) {
                tvTitle.setTextColor(Color.parseColor("#C70D28"))
                tvSubTitle.setTextColor(Color.parseColor("#C70D28"))
                tvTitle.textSize = 16f
                tvSubTitle.textSize = 10f
            }

            override fun onLeave(
                index: Int,
                totalCount: Int,
                leavePercent: Float,
                leftToRight: Boolean
            ) {
            }
        })
        // position is captured from this getTitleView call, so each view reports its own index.
        commonPagerTitleView.setOnClickListener { v ->
            clickListener?.onItemClick(v, position)
        }
        return commonPagerTitleView
    }

    /**
     * This callback receives the clicked title view and its tab position.
     */
    interface OnClickListener {
        fun onItemClick(view: View, index: Int)
    }

}
