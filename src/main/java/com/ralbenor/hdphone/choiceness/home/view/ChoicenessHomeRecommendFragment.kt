/*
 * Shows a recommend page built from a JSON string passed in the fragment arguments. The page has a
 * RecyclerView of operation cards inside a collapsing app bar and, below it, an optional ViewPager
 * of reclassify fragments with a tab strip. initArguments parses the JSON into data, and bindData
 * builds both the card list and the tabs from it. bindEvent wires two handlers: the app bar offset
 * listener, which toggles the rocket button and currentTab, and the adapter callback, which turns
 * click keys into a jump URL plus tracking events. The rocket button calls scrollToTop, which
 * expands the app bar and scrolls the visible pager page back up.
 */
package com.ralbenor.hdphone.choiceness.home.view

import android.os.Bundle
import android.view.View
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.appbar.AppBarLayout
import com.ralbenor.hdphone.R
import com.ralbenor.hdphone.choiceness.home.contract.ChoicenessHomeContract
import com.ralbenor.hdphone.choiceness.home.entity.ChoicenessHomeRecommendBean
import com.ralbenor.hdphone.choiceness.home.entity.ChoicenessHomeRecommendBean.BannerBean
import com.ralbenor.hdphone.choiceness.home.entity.ChoicenessHomeRecommendBean.BaseCardBean
import com.ralbenor.hdphone.choiceness.home.entity.ChoicenessHomeRecommendBean.Card4Bean
import com.ralbenor.hdphone.choiceness.home.entity.ChoicenessHomeRecommendBean.Card5Bean
import com.ralbenor.hdphone.choiceness.home.entity.ChoicenessHomeRecommendBean.ClassifyBean
import com.ralbenor.hdphone.choiceness.home.entity.ChoicenessHomeRecommendBean.PicModelItemBean
import com.ralbenor.hdphone.choiceness.home.entity.ChoicenessHomeRecommendBean.ProductModelBean
import com.ralbenor.hdphone.choiceness.home.presenter.ChoicenessHomePresenterImpl
import com.ralbenor.hdphone.choiceness.home.view.adapter.ChoicenessHomeReclassifyViewPagerAdapter
import com.ralbenor.hdphone.choiceness.home.view.adapter.ChoicenessHomeRecommendAdapter
import com.ralbenor.hdphone.choiceness.home.view.adapter.ChoicenessReclassifyIndicatorAdapter
import com.ralbenor.hdphone.mvp.view.home.behavior.FixAppBarBehavior
import com.ralbenor.platformsdk.logic.core.framework.app.Base2Fragment
import com.ralbenor.platformsdk.logic.core.framework.app.BaseMvpFragment
import com.ralbenor.platformsdk.logic.core.http.base.RespInfo
import com.ralbenor.platformsdk.util.ActivityUrlInterceptUtils
import com.ralbenor.platformsdk.util.BeanUtils
import com.ralbenor.platformsdk.util.JsonUtils
import com.ralbenor.platformsdk.util.Logger2
import com.ralbenor.platformsdk.util.StringUtils
import com.ralbenor.zljtrackmodule.SensorDataTracker
import com.ralbenor.zljtrackmodule.ZLJDataTracker
import io.reactivex.functions.Consumer
import kotlinx.android.synthetic.main.choiceness_fragment_home_recommend.*
import net.lucode.hackware.magicindicator.ViewPagerHelper
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator

/**
 * MVP view for the recommend page; the presenter is created in initView4, but every request
 * callback below is empty, so presenter responses change nothing here.
 */
class ChoicenessHomeRecommendFragment : BaseMvpFragment<ChoicenessHomeContract.IChoicenessHomePresenter>(),
        ChoicenessHomeContract.IChoicenessHomeView {
    /**
     * Stays null until bindData runs; earlier calls through adapter?. silently do nothing.
     */
    private var adapter: ChoicenessHomeRecommendAdapter? = null
    /**
     * Holds "1" while the app bar is not fully collapsed and "2" once it is fully collapsed or the
     * page is not visible to the user; the offset listener posts an event only on the change from
     * "2" back to "1".
     */
    private var currentTab: String = "1"
    /**
     * One fragment per non-null recommend tab, in tab order, so a list index equals the ViewPager
     * page index, which scrollToTop relies on.
     */
    private val fragments = ArrayList<Base2Fragment>()
    /**
     * Parsed from the "extra_data" argument; when it is null, no cards or tabs are built and the
     * tracking calls that need it are skipped.
     */
    internal var data: ChoicenessHomeRecommendBean? = null

    /**
     * Does nothing unless the app bar still carries a FixAppBarBehavior; setupTabs removes the
     * behavior when there are no tabs, so there the rocket click has no effect.
     */
    private fun scrollToTop() {
        val layoutParams = appbar?.layoutParams
        val params = layoutParams as? CoordinatorLayout.LayoutParams
        if (params != null) {
            val behavior = params.behavior
            if (behavior is FixAppBarBehavior) {
                // Setting the offset back to 0 resets the app bar to fully expanded, e.g.
                // -240 becomes 0; an offset of 0 means it is already expanded.
                val offset = behavior.topAndBottomOffset
                if (offset != 0) {
                    behavior.topAndBottomOffset = 0
                }
                // containIndex guards against an empty fragment list; a missing ViewPager falls
                // back to page 0.
                if (BeanUtils.containIndex(fragments, vp_content?.currentItem ?: 0)) {
                    val fragment = fragments[vp_content?.currentItem ?: 0]
                    if (fragment is ChoicenessHomeReclassifyFragment) {
                        fragment.scrollToTop()
                    }
                }
                // Hides the rocket right away instead of waiting for the offset listener to report
                // the new position.
                showRocket(false)
            }
        }
    }

    companion object {
        /**
         * Stores the JSON under "extra_data", the same key initArguments reads back.
         */
        fun newInstance(jsonData: String): ChoicenessHomeRecommendFragment {
            val fragment = ChoicenessHomeRecommendFragment()
            val args = Bundle()
            args.putString("extra_data", jsonData)
            fragment.arguments = args
            return fragment
        }
    }

    override fun initView4() {
        presenter = ChoicenessHomePresenterImpl(context)
    }

    override fun initArguments(args: Bundle) {
        super.initArguments(args)
        // Reads the fragment's own arguments under the key written by newInstance.
        data = JsonUtils.fromJson(getArguments()
                ?.getString("extra_data"), ChoicenessHomeRecommendBean::class.java)
    }

    override fun getLayoutId(): Int {
        return R.layout.choiceness_fragment_home_recommend;
    }

    override fun bindData() {
        // Starts with no items; loadOperateCards supplies the list through setNewData.
        adapter = ChoicenessHomeRecommendAdapter(null)
        rv_content.layoutManager = LinearLayoutManager(context, RecyclerView.VERTICAL, false)
        // Nested scrolling stays off while the pager below is present; setupTabs turns it back on
        // when there are no tabs.
        rv_content.isNestedScrollingEnabled = false
        adapter?.bindToRecyclerView(rv_content)
        // Cards are loaded before the tabs; both read only the parsed data.
        loadOperateCards()
        setupTabs()
    }

    override fun bindEvent() {
        // The offset i is 0 when fully expanded and minus totalScrollRange when fully collapsed;
        // with a range of 600, i = -600 takes the else branch (tab "2", rocket shown) and i = -300
        // takes the first branch.
        appbar?.addOnOffsetChangedListener(object : AppBarLayout.OnOffsetChangedListener {
            override fun onOffsetChanged(layout: AppBarLayout, i: Int) {
                val absI = Math.abs(i)
                // When the page is not visible to the user, the else branch runs even if the bar
                // is partly expanded, marking the tab as "2" and showing the rocket.
                if (absI != layout.totalScrollRange && isVisibleForUser) {
                    // Posting only when the tab was "2" keeps repeated offset callbacks from
                    // sending the event again.
                    if ("1" != currentTab) {
                        Logger2.log(tag, i.toString() + " --> " + layout.totalScrollRange.toString())
                        currentTab = "1"
                        postEvent(createEvent(currentTab, 155649))
                    }
                    showRocket(false)
                } else {
                    currentTab = "2"
                    showRocket(true)
                }
            }
        })

        // Module 4 handles card clicks and module 5 handles countdown expiry; other module ids are
        // ignored.
        adapter?.setCallBackListener { adapterModuleId, eventKey, item, view, pos ->
            when (adapterModuleId) {
                4 -> {
                    // Typed Any? because unhandled keys pass the raw item instead of a URL string.
                    var url: Any? = null
                    when (eventKey) {
                        "click_card4_more" -> {
                            if (item is Card4Bean) {
                                url = item.jump_url_more_app
                                trackMoreClick(item)
                            }
                        }
                        "click_card5_more" -> {
                            if (item is Card5Bean) {
                                url = item.jump_url_more_app
                                trackMoreClick(item)
                            }
                        }
                        "card4_content_click", "card5_content_click" -> {
                            if (item is ProductModelBean) {
                                url = item.jump_url
                                trackProductClick(item, pos)
                            }
                        }
                        "click_banner" -> {
                            if (item is BannerBean) {
                                url = item.link_url
                                // The local copy lets the compiler smart-cast the field to
                                // non-null for the tracking calls.
                                val data = data
                                if (data != null) {
                                    // Indices are sent 1-based, so the first banner (pos 0) is
                                    // reported as banner_index 1.
                                    ZLJDataTracker.getInstance()
                                            .newDataProperty(context, "click_banner")
                                            .putPageInfoOf(context.javaClass)
                                            .putInt("banner_index", pos + 1)
                                            .putString("banner_id", item.id)
                                            .putInt("tab_index", 1)
                                            .putString("tab_name", data.data?.tab_list?.get(0)?.name ?: "")
                                            .send()
                                    SensorDataTracker.getInstance().newSensorData("click_banner")
                                            .withPageInfoClass(context.javaClass)
                                            .withInt("banner_index", pos + 1)
                                            .withString("banner_id", item.id)
                                            .withInt("tab_index", 1)
                                            .withString("tab_name", data.data?.tab_list?.get(0)?.name ?: "")
                                            .track()
                                }
                            }
                        }
                        "click_home_classify_item" -> {
                            if (item is ClassifyBean) {
                                url = item.link_url
                                val data = data
                                if (data != null) {
                                    // Classify clicks are reported as click_app under operation
                                    // area 10133.1, with the classify name as the module.
                                    ZLJDataTracker.getInstance()
                                            .newDataProperty(context, "click_app")
                                            .putPageInfoOf(context.javaClass)
                                            .putString("operation_area", "10133.1")
                                            .putString("operation_module", item.name)
                                            .putInt("operation_index", pos + 1)
                                            .putInt("tab_index", 1)
                                            .putString("tab_name", data.data?.tab_list?.get(0)?.name
                                                    ?: "")
                                            .send()
                                    SensorDataTracker.getInstance().newSensorData("click_app")
                                            .withPageInfoClass(context.javaClass)
                                            .withString("operation_area", "10133.1")
                                            .withString("operation_module", item.name)
                                            .withInt("operation_index", pos + 1)
                                            .withInt("tab_index", 1)
                                            .withString("tab_name", data.data?.tab_list?.get(0)?.name
                                                    ?: "")
                                            .track()
                                }
                            }
                        }
                        "card6_content_click", "card7_content_click" -> {
                            if (item is ProductModelBean) {
                                url = item.jump_url
                                trackProductClick(item, pos)
                            }
                        }
                        "click_card6_more", "click_card7_more" -> {
                            // Both more-button keys accept any BaseCardBean, unlike the card4 and
                            // card5 branches, which check the exact type.
                            if (item is BaseCardBean) {
                                url = item.jump_url_more_app
                                trackMoreClick(item)
                            }
                        }
                        "card8_content_click", "card9_content_click",
                        "card10_content_click", "card11_content_click",
                        "card12_content_click" -> {
                            if (item is PicModelItemBean) {
                                url = item.jump_url_app
                                trackPicClick(item, pos)
                            }
                        }
                        // Unhandled keys open the payload itself
                        else -> url = item
                    }
                    // A URL opens only when it is non-null and neither an empty collection nor an
                    // empty string; any other object opens through its toString(). For example, ""
                    // and an empty list are skipped, and an item of the wrong type leaves url
                    // null, so nothing opens.
                    if (null != url && (if (url is Collection<*>) url.isNotEmpty() else (url !is String || url.isNotEmpty()))) {
                        ActivityUrlInterceptUtils.interceptActivityUrl(url.toString(), context)
                    }
                }
                5 -> {
                    when (eventKey) {
                        "countdown_end" -> {
                            // containIndex guards against a stale or out-of-range position;
                            // notifyItemRemoved updates only that row instead of redrawing the
                            // list.
                            if (BeanUtils.containIndex(adapter?.data, pos)) {
                                adapter?.data?.removeAt(pos)
                                adapter?.notifyItemRemoved(pos)
                            }
                        }
                    }
                }
            }
        }
        // The rocket button is the only caller of scrollToTop here.
        bindClickListener(iv_rocket, Consumer<Any> {
            scrollToTop()
        })
    }

    /**
     * The remaining overrides are empty, so requests made through the presenter have no visible
     * effect on this page.
     */
    override fun initView3(createView: View?) {}

    override fun onRequestStart(reqTag: Int) {}

    override fun onResponseError(info: RespInfo<*>?, reqTag: Int) {}

    override fun onResponseSuccess(info: RespInfo<*>?, reqTag: Int) {}

    override fun onMergedSuccess(info: RespInfo<*>?, reqTag: Int) {}

    override fun onCancelled(reqTag: Int) {}

    override fun onRequestEnd(reqTag: Int) {}

    /**
     * Wraps each operate item in its own ChoicenessHomeRecommendBean keyed by card style; when
     * operate_list is null, setNewData is never called and the list stays empty.
     */
    private fun loadOperateCards() {
        data?.data?.operate_list?.let {
            val datas = ArrayList<ChoicenessHomeRecommendBean>()
            for (item in it) {
                if (null == item) {
                    continue
                }
                // Unparseable ids fall back to 0; only styles 1 to 12 are kept, so "7" is kept
                // while "abc" (0) and "13" are skipped.
                val cardId = StringUtils.parseInt(item.style_card_id, 0)
                if (cardId <= 0 || cardId > 12)
                    continue
                val cardBean = ChoicenessHomeRecommendBean(cardId)
                // Every card wrapper shares the same page data object and differs only in curCard.
                cardBean.data = data?.data
                cardBean.curCard = item
                datas.add(cardBean)
            }
            adapter?.setNewData(datas)
        }
    }

    /**
     * With no tabs, the pager is hidden, the card list scrolls on its own, and the app bar loses
     * its behavior so it no longer collapses; otherwise one reclassify fragment and one indicator
     * entry are built per tab.
     */
    private fun setupTabs() {
        val recommendTabs = data?.data?.recommend_tabs
        if (recommendTabs.isNullOrEmpty()) {
            vp_content.visibility = View.GONE
            rv_content.isNestedScrollingEnabled = true
            val params = appbar.layoutParams as CoordinatorLayout.LayoutParams
            params.behavior = null
            // Setting the params back on the view makes the removed behavior take effect.
            appbar.layoutParams = params
        } else {
            vp_content.visibility = View.VISIBLE
            // 重新分类
            val names = ArrayList<String>()
            val descList = ArrayList<String>()
            // Null items are skipped, but position still records the index within recommend_tabs,
            // nulls included.
            for ((i, item) in recommendTabs.withIndex()) {
                item?.let {
                    // Each tab carries the name of the first entry in tab_list, which the tracking
                    // calls also send as tab_name.
                    it.tab_name = data?.data?.tab_list?.get(0)?.name
                    it.position = i
                    fragments.add(ChoicenessHomeReclassifyFragment.newInstance(item))
                    names.add(it.name ?: "")
                    descList.add(it.desc ?: "")
                }
            }
            vp_content.adapter = ChoicenessHomeReclassifyViewPagerAdapter(
                    childFragmentManager, fragments, names)
            // Keeps every page alive, so switching tabs never recreates a fragment and scrollToTop
            // always finds a live page.
            vp_content.offscreenPageLimit = fragments.size

            val navigator = CommonNavigator(context)
            navigator.scrollPivotX = 0.8f
            // With three tabs or fewer, they share the strip width evenly; more tabs scroll, with
            // the selected one pulled toward 0.8 of the width.
            if (fragments.size <= 3) {
                navigator.isAdjustMode = true
            }
            navigator.adapter = ChoicenessReclassifyIndicatorAdapter(names, descList, object : ChoicenessReclassifyIndicatorAdapter.OnClickListener {
                override fun onItemClick(view: View, index: Int) {
                    // The page index is captured before switching, so category fields describe the
                    // page being left; from page 0, a click on tab 2 sends category_index 1 and
                    // operation_index 3.
                    val categoryIndex = vp_content.currentItem
                    vp_content.currentItem = index
                    data?.let {
                        ZLJDataTracker.getInstance()
                                .newDataProperty(context, "click_app")
                                .putPageInfoOf(context.javaClass)
                                .putString("operation_area", "10133.5")
                                .putString("operation_module", names[index] ?: "")
                                .putInt("operation_index", index + 1)
                                .putInt("tab_index", 1)
                                .putString("tab_name", it.data?.tab_list?.get(0)?.name ?: "")
                                .putInt("category_index", categoryIndex + 1)
                                .putString("category_name", names[categoryIndex])
                                .send()
                        SensorDataTracker.getInstance().newSensorData("click_app")
                                .withPageInfoClass(context.javaClass)
                                .withString("operation_area", "10133.5")
                                .withString("operation_module", names[index] ?: "")
                                .withInt("operation_index", index + 1)
                                .withInt("tab_index", 1)
                                .withString("tab_name", it.data?.tab_list?.get(0)?.name ?: "")
                                .withInt("category_index", categoryIndex + 1)
                                .withString("category_name", names[categoryIndex])
                                .track()

                    }
                }
            })
            tl_tabs.navigator = navigator
            // Keeps the indicator selection in step with ViewPager swipes.
            ViewPagerHelper.bind(tl_tabs, vp_content)
        }
    }

    /**
     * Writes visibility only when it differs from the current value; when the rocket view is
     * missing, the ?. call does nothing.
     */
    private fun showRocket(isShow: Boolean) {
        if (isShow) {
            val visibility = iv_rocket?.visibility
            if (visibility == null || visibility != View.VISIBLE) {
                iv_rocket?.visibility = View.VISIBLE
            }
        } else {
            val visibility = iv_rocket?.visibility
            if (visibility == null || visibility != View.GONE) {
                iv_rocket?.visibility = View.GONE
            }
        }
    }

    /**
     * A non-empty product_id is reported as entering goods details; otherwise the click is
     * reported as click_app with the image and jump URL. The parameter shadows the field, so the
     * page data is reached through the qualified this.
     */
    private fun trackProductClick(data: ProductModelBean, pos: Int) {
        val tabName = this@ChoicenessHomeRecommendFragment.data?.data?.tab_list?.get(0)?.name ?: ""
        if (!BeanUtils.isEmpty(data.product_id)) {
            SensorDataTracker.getInstance().newSensorData("click_enter_goods_details")
                    .withPageInfoClass(context?.javaClass)
                    .withString("operation_area", "10133.9")
                    .withString("business_type", "21")
                    .withString("goods_id", data.product_id)
                    .withString("goods_name", data.product_name)
                    .withString("label", data.title)
                    .withInt("operation_index", pos + 1)
                    .withInt("tab_index", 1)
                    .withString("tab_name", tabName)
                    .track()
        } else {
            SensorDataTracker.getInstance().newSensorData("click_app")
                    .withPageInfoClass(context?.javaClass)
                    .withString("operation_area", "10133.9")
                    .withString("label", data.title)
                    .withString("operation_module", data.main_pic)
                    .withString("activity_url", data.jump_url)
                    .withInt("operation_index", pos + 1)
                    .withInt("tab_index", 1)
                    .withString("tab_name", tabName)
                    .track()
        }
    }

    /**
     * More-button clicks carry no position, so no operation_index is sent.
     */
    private fun trackMoreClick(data: BaseCardBean) {
        SensorDataTracker.getInstance().newSensorData("click_app")
                .withPageInfoClass(context?.javaClass)
                .withString("operation_area", "10133.9")
                .withString("operation_module", "更多")
                .withString("label", data.title)
                .withInt("tab_index", 1)
                .withString("tab_name", this@ChoicenessHomeRecommendFragment.data?.data?.tab_list?.get(0)?.name
                        ?: "")
                .track()
    }

    /**
     * Same split as trackProductClick, but reads the picture item's pic and jump_url_app fields.
     */
    private fun trackPicClick(data: PicModelItemBean, pos: Int) {
        val tabName = this@ChoicenessHomeRecommendFragment.data?.data?.tab_list?.get(0)?.name ?: ""
        if (!BeanUtils.isEmpty(data.product_id)) {
            SensorDataTracker.getInstance().newSensorData("click_enter_goods_details")
                    .withPageInfoClass(context?.javaClass)
                    .withString("operation_area", "10133.9")
                    .withString("label", data.title)
                    .withString("business_type", "21")
                    .withString("goods_id", data.product_id)
                    .withString("goods_name", data.product_name)
                    .withInt("operation_index", pos + 1)
                    .withInt("tab_index", 1)
                    .withString("tab_name", tabName)
                    .track()
        } else {
            SensorDataTracker.getInstance().newSensorData("click_app")
                    .withPageInfoClass(context?.javaClass)
                    .withString("operation_area", "10133.9")
                    .withString("label", data.title)
                    .withString("operation_module", data.pic)
                    .withString("activity_url", data.jump_url_app)
                    .withInt("operation_index", pos + 1)
                    .withInt("tab_index", 1)
                    .withString("tab_name", tabName)
                    .track()
        }
    }

    /**
     * Adds nothing beyond the base class teardown.
     */
    override fun onDestroyView() {
        super.onDestroyView()
    }
}
