/*
 * Shows one brand hall as a pager of child pages with a tab strip above it, plus a sort button.
 * newInstance serializes the hall's DataBean to JSON under "extra_data", and initArguments parses
 * it back into hallData. initView3 turns hallData.top_show into two parallel lists, pages in
 * fragments and titles in tabNames, and gives both to the pager adapter. It then attaches a
 * navigator whose adapter reads tabNames, so the lists must be filled before createNavigator runs.
 * Sort clicks and tab clicks each send a click_app tracking event carrying the hall id and name.
 */
package com.ralbenor.hdphone.mvp.view.brandPavilion

import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import android.text.TextUtils
import android.view.Gravity
import android.view.View
import android.view.animation.AccelerateInterpolator
import android.view.animation.DecelerateInterpolator
import com.ralbenor.hdphone.R
import com.ralbenor.hdphone.mvp.entity.brandPavilion.BrandPavilionMainDetailBean
import com.ralbenor.hdphone.mvp.view.brandPavilion.adapter.BrandPavilionHomeViewPagerAdapter
import com.ralbenor.platformsdk.logic.core.framework.app.Base2Fragment
import com.ralbenor.platformsdk.logic.core.framework.app.BaseMvpFragment2
import com.ralbenor.platformsdk.logic.core.http.base.IBasePresenter
import com.ralbenor.platformsdk.logic.core.route.ZLJRouter
import com.ralbenor.platformsdk.util.ColorTools
import com.ralbenor.platformsdk.util.Dimen2Utils
import com.ralbenor.platformsdk.util.DrawableTools
import com.ralbenor.platformsdk.util.JsonUtils
import com.ralbenor.platformsdk.util.setTypefaceStyle
import com.ralbenor.zljtrackmodule.SensorDataTracker
import io.reactivex.functions.Consumer
import kotlinx.android.synthetic.main.brand_pavilion_fragment_home.*
import net.lucode.hackware.magicindicator.ViewPagerHelper
import net.lucode.hackware.magicindicator.buildins.UIUtil
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView
import net.lucode.hackware.magicindicator.buildins.commonnavigator.indicators.LinePagerIndicator
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.ColorTransitionPagerTitleView

// 品牌馆

class BrandPavilionHomeFragment : BaseMvpFragment2<IBasePresenter<*>>() {

    companion object {
        /**
         * The JSON string is the only channel to initArguments, so the "extra_data" key must match
         * on both sides.
         */
        fun newInstance(data: BrandPavilionMainDetailBean.DataBean): BrandPavilionHomeFragment {
            val fragment = BrandPavilionHomeFragment()
            val args = Bundle()
            args.putString("extra_data", JsonUtils.toJson(data))
            fragment.arguments = args
            return fragment
        }
    }

    /**
     * Filled by initView3 with one title per page, so entry i titles fragments[i].
     */
    private var tabNames: ArrayList<String>? = null
    private var fragments: ArrayList<Base2Fragment>? = null

    /**
     * Stays null when the arguments lack "extra_data"; later reads all go through ?. and then
     * yield null extras and no pages.
     */
    private var hallData: BrandPavilionMainDetailBean.DataBean? = null

    override fun getLayoutId(): Int = R.layout.brand_pavilion_fragment_home

    /**
     * Decodes the JSON written by newInstance; if the key is absent, hallData is left as it was.
     */
    override fun initArguments(args: Bundle) {
        super.initArguments(args)
        args.getString("extra_data")?.let {
            hallData =
                JsonUtils.fromJson(
                    it,
                    BrandPavilionMainDetailBean.DataBean::class.java
                )
        }
    }

    override fun initView3(createView: View) {

        // Gives the sort button a rounded background of low-alpha white with a 4f corner radius.
        sort.background =
            DrawableTools.createSolidCornerDrawable(context, ColorTools.parseColor("#1Affffff"), 4f)
        // Opens BrandSortActivity keyed by the hall id; if hallData or its id is null, the
        // "brandId" extra is null.
        this@BrandPavilionHomeFragment.bindClickListener(sort, Consumer<Any> {
            val intent = Intent(activity, BrandSortActivity::class.java)
            intent.putExtra("brandId", hallData?.brand_hall_id)
            startActivity(intent)

            SensorDataTracker.getInstance().newSensorData("click_app").withPageIdValue("10143")
                .withString("operation_area", "10000.3")
                .withString("operation_module", "分类")
                .withString("brand_room_id", hallData?.brand_hall_id)
                .withString("brand_room_name", hallData?.name)
                .track()
        })

        // New lists are created on every call, so running initView3 again on a recreated view does
        // not append duplicate pages to old ones.
        tabNames = ArrayList()
        fragments = ArrayList()

        // Tabs and pages are built in one pass over top_show; a tab name is added only after its
        // page, so an entry with no h5_url and a null type, or a type other than "2" or "3", gets
        // neither a tab nor a page. An empty or null top_show leaves both lists empty.
        hallData?.top_show?.takeIf { it.isNotEmpty() }?.forEachIndexed { index, bean ->
            val pageCount = fragments?.size ?: 0

            // A non-empty h5_url takes priority, so the entry becomes a web page whatever its type
            // is.
            if (!TextUtils.isEmpty(bean?.h5_url)) {
                val fragment = BrandPavilionChoicenessFragment<IBasePresenter<*>>()
                val args = Bundle()
                args.putString("extra_url", bean?.h5_url)
                // The web page is built with pull-to-refresh off and lazy loading on, so it loads
                // only when shown.
                args.putBoolean("extra_enable_pull_to_refresh", false)
                args.putBoolean("extra_is_lazy_load", true)
                fragment.arguments = args
                fragments?.add(fragment)
            } else {
                // return@forEachIndexed only skips this entry, like continue; it does not leave
                // initView3.
                when (bean?.type ?: return@forEachIndexed) {
                    "3" -> {
                        fragments?.add(
                            BrandPavilionActivityFragment.newInstance(
                                hallData?.type_id,
                                hallData?.brand_id,
                                hallData?.brand_hall_id,
                                hallData?.name
                            )
                        )
                    }
                    "2" -> {
                        // Builds the search-result page through the router by path; null hall
                        // fields become "", except type_ids and brand_ids, which are passed as
                        // they are.
                        fragments?.add(
                            ZLJRouter.getInstance().build("/shopping/product/search/result/fragment")
                                .withString("extra_type_id", hallData?.type_id ?: "")
                                .withString("extra_brand_id", hallData?.brand_id ?: "")
                                .withString("extra_brand_hall_id", hallData?.brand_hall_id ?: "")
                                .withString("extra_brand_hall_name", hallData?.name ?: "")
                                .withString("extra_fragment_type", "type_brand_pavilion_top")
                                .withString("extra_fragment_type_ids", hallData?.type_ids)
                                .withString("extra_fragment_type_brand_ids", hallData?.brand_ids)
                                .navigateFrom(context) as Base2Fragment
                        )
                    }
                }
            }
            // Example: top_show entries A (has a url), B (type "5"), C (type "3") give fragments
            // [web, activity] and tabNames [A, C]. Pager indices therefore need not match top_show
            // indices.
            if ((fragments?.size ?: 0) > pageCount) {
                tabNames?.add(bean?.name ?: "")
            }
        }

        val adapter = BrandPavilionHomeViewPagerAdapter(
            childFragmentManager, tabNames, fragments
        )
        vp_content?.adapter = adapter
        // Keeps every page alive once created; with zero pages this passes 0, and ViewPager raises
        // values below 1 to 1.
        vp_content?.offscreenPageLimit = fragments?.size ?: 0

        // The navigator is set before the bind, so the helper forwards pager scroll and selection
        // to a navigator that already exists.
        tl_tab?.navigator = createNavigator()
        ViewPagerHelper.bind(tl_tab, vp_content)
    }


    /**
     * Every index maps to the same page id because the when has only an else branch.
     */
    private fun getPageId(index: Int): Int = when (index) {
        else -> 10143
    }

    private fun createNavigator(): CommonNavigator {
        val commonNavigator = CommonNavigator(context)
        // Adjust mode spreads the titles evenly across the strip's width instead of letting it
        // scroll.
        commonNavigator.setAdjustMode(true)
        commonNavigator.adapter = object : CommonNavigatorAdapter() {
            // The tab count comes from tabNames, which holds one title for each page built from
            // top_show.
            override fun getCount(): Int = tabNames?.size ?: 0

            // Titles fade from translucent white to white as their page becomes selected.
            override fun getTitleView(context: Context, index: Int): IPagerTitleView {
                val commonPagerTitleView = ColorTransitionPagerTitleView(context)
                commonPagerTitleView.setTypefaceStyle(getString(R.string.font_family_medium), 0, false)
                commonPagerTitleView.text = tabNames?.get(index) ?: ""
                commonPagerTitleView.normalColor = Color.parseColor("#B2FFFFFF")
                commonPagerTitleView.selectedColor = Color.WHITE
                commonPagerTitleView.gravity = Gravity.CENTER
                commonPagerTitleView.textSize = 17f
                commonPagerTitleView.setIncludeFontPadding(false)
                commonPagerTitleView.setOnClickListener(object : View.OnClickListener {
                    override fun onClick(v: View) {
                        // Switches the pager directly; the tracking event uses the tab's title as
                        // its operation_module.
                        vp_content?.currentItem = index
                        SensorDataTracker.getInstance().newSensorData("click_app")
                            .withInt("page_id", getPageId(index))
                            .withString("operation_module", tabNames?.get(index))
                            .withString("operation_area", "10000.3")
                            .withString("brand_room_id", hallData?.brand_hall_id)
                            .withString("brand_room_name", hallData?.name)
                            .track()
                    }
                })
                return commonPagerTitleView
            }

            override fun getIndicator(context: Context): IPagerIndicator {
                // A 3dp white line under the selected title that moves with the pager.
                val linePagerIndicator = LinePagerIndicator(context)
                linePagerIndicator.setColors(Color.WHITE)
                linePagerIndicator.setLineHeight(UIUtil.dip2px(context, 3.0).toFloat())
                linePagerIndicator.setMode(1)
                linePagerIndicator.setYOffset(
                    Dimen2Utils.dpToPx(
                        context,
                        6f
                    ).toFloat()
                )
                // The line's start accelerates and its end decelerates, so it stretches and then
                // contracts while it slides between tabs.
                linePagerIndicator.setStartInterpolator(AccelerateInterpolator())
                linePagerIndicator.roundRadius =
                    Dimen2Utils.dpToPx(
                        context, 1.5f
                    )
                    .toFloat()
                linePagerIndicator.setEndInterpolator(DecelerateInterpolator(2.0f))
                return linePagerIndicator
            }
        }
        return commonNavigator
    }


    /**
     * Left empty; all setup happens in initView3.
     */
    override fun initView4() {
    }

    /**
     * Only delegates; the lists and hallData are kept after the view is destroyed.
     */
    override fun onDestroyView() {
        super.onDestroyView()
    }
}
