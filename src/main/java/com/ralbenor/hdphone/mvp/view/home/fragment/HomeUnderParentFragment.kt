/*
 * Hosts a tab indicator above a ViewPager whose pages are NewFilterUnderHomeFragment instances. A
 * local refresh detaches the observer of the last created page, clears the pooled filter params
 * and posts a tab request. The reply, or an empty HomeTabBean on failure, goes to setUI, which
 * either shows the indicator with one page per tab or hides it and shows a single untabbed page.
 * Scroll events from HomeScrollerEmitter switch the indicator between a fixed palette at the top
 * and the bean's own colours further down. The lateinit indicator and viewPager are built in
 * createContentView, so it must run before bindEvent, setUI or setIndicatorBg touch them.
 */
package com.ralbenor.hdphone.mvp.view.home.fragment

import android.content.Context
import android.graphics.Color
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentStatePagerAdapter
import androidx.viewpager.widget.ViewPager
import com.ralbenor.hdphone.mvp.contract.home.IHomeScrollController
import com.ralbenor.hdphone.mvp.entity.home.HomeFilterParamsWrapperPool
import com.ralbenor.hdphone.mvp.entity.home.HomeTabBean
import com.ralbenor.hdphone.mvp.entity.home.Tab
import com.ralbenor.hdphone.mvp.model.home.HomeUnderFilterTracker
import com.ralbenor.hdphone.mvp.model.home.functions.HomeScrollerEmitter
import com.ralbenor.hdphone.mvp.view.home.HomeOperationContract
import com.ralbenor.hdphone.mvp.view.home.NewFilterUnderHomeFragment
import com.ralbenor.hdphone.mvp.view.home.views.HomeMagicIndicator
import com.ralbenor.hdphone.mvp.view.home.views.HomeNavigator
import com.ralbenor.hdphone.mvp.view.home.views.HomePagerTitleView
import com.ralbenor.platformsdk.common.GlobalEnum
import com.ralbenor.platformsdk.logic.core.framework.app.BaseMvpFragment2
import com.ralbenor.platformsdk.logic.core.http.base.IBasePresenter
import com.ralbenor.platformsdk.logic.core.http.zljhttp.ZljHttpRequest
import com.ralbenor.platformsdk.logic.core.http.zljhttp.callback.HttpCallback
import com.ralbenor.platformsdk.util.BeanUtils
import com.ralbenor.platformsdk.util.ColorTools
import com.ralbenor.platformsdk.util.Dimen2Utils
import com.ralbenor.platformsdk.util.Logger2
import com.ralbenor.platformsdk.util.ViewBindUtil
import com.ralbenor.platformsdk.util.ViewPagerHelper
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView
import net.lucode.hackware.magicindicator.buildins.commonnavigator.indicators.LinePagerIndicator
import java.lang.ref.WeakReference

/**
 * 首页 带筛选 框架
 *
 */
class HomeUnderParentFragment : BaseMvpFragment2<IBasePresenter<*>>(), HomeOperationContract.OnHomeRefreshListener, HomeOperationContract.OnHomeScrollControllerHolder {

    private lateinit var indicator: HomeMagicIndicator
    lateinit var viewPager: ViewPager
    /**
     * Set through onScrollControllerAttached and handed to each page as it is created. Pages built
     * before it is attached keep the earlier value, possibly null.
     */
    private var scrollController: IHomeScrollController? = null
    /**
     * Replaced on every getNavigator call, so setIndicatorBg always styles the navigator from the
     * latest tab response.
     */
    private var navigator: HomeNavigator? = null
    private var selectedPosition = 0
    /**
     * The last bean passed to setUI. setIndicatorBg reads its colours and page selection reads its
     * tabList.
     */
    private var tabBean: HomeTabBean? = null
    /**
     * Holds only the most recently created page. The state adapter also creates neighbouring
     * pages, so this may not be the visible one.
     */
    private var filterFragmentRef: WeakReference<NewFilterUnderHomeFragment>? = null
    private var filterTracker = HomeUnderFilterTracker()

    /**
     * Detaching before clearing the pool and reloading keeps the old page from reacting to the
     * cleared params. The new response then rebuilds the adapter.
     */
    override fun onDataReqLocalRefresh(type: GlobalEnum.DataReqLocalRefreshType) {
        Logger2.log(tag, " onRefresh $type")
        filterFragmentRef?.get()?.detachObserver()
        HomeFilterParamsWrapperPool.getInstance().clearAllParam()
        loadTabs()
    }

    override fun bindEvent() {
        super.bindEvent()
        // isReachTop picks which palette setIndicatorBg applies.
        HomeScrollerEmitter.getInstance().addListener(object : HomeOperationContract.OnHomeScrollerListener {
            override fun onHomeScroll(isReachTop: Boolean) {
                setIndicatorBg(isReachTop)
            }
        })
        viewPager.addOnPageChangeListener(object : ViewPager.OnPageChangeListener {
            override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {

            }

            override fun onPageSelected(position: Int) {
                this@HomeUnderParentFragment.selectedPosition = position
                Logger2.log(tag, "onPageSelected $position")
                // containIndex guards the lookup. For example, on the single-page layout position
                // 0 arrives while tabList may be empty, and tracking is then skipped instead of
                // throwing.
                tabBean?.let {
                    if (BeanUtils.containIndex(it.tabList, position)) {
                        filterTracker.trackTabClick(it.tabList[position].text, position)
                    }
                }
            }

            override fun onPageScrollStateChanged(state: Int) {

            }

        })
    }

    override fun onScrollControllerAttached(controller: IHomeScrollController?) {
        this.scrollController = controller
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        // Drops whatever the framework saved under these fragment-state keys, so child pages are
        // not restored from this bundle.
        outState.remove("android:support:fragments")
        outState.remove("android:fragments")
    }

    /**
     * Does nothing while the indicator is hidden. Title views and line indicators are recoloured
     * in place, and null children are skipped.
     */
    private fun setIndicatorBg(isTop: Boolean) {
        if (indicator.visibility == View.VISIBLE) {
            if (isTop) {
                indicator.setBackgroundColor(Color.parseColor("#EFF1F4"))
                // The same navigator count bounds both the title loop and the indicator loop. Each
                // child is cast directly to the view type that getNavigator creates.
                val count: Int = navigator?.count ?: 0
                val navi = navigator?.titleContainer
                for (i in 0 until count) {
                    if (null == navi?.getChildAt(i)) continue
                    val view = navi.getChildAt(i) as HomePagerTitleView

                    view.setTextColor(ColorTools.parseColor("#000000"))
                    view.setNormalColor(ColorTools.parseColor("#000000"))
                    view.setSelectedColor(ColorTools.parseColor("#000000"))
                }
                val navi2 = navigator?.indicatorContainer
                for (i in 0 until count) {
                    if (null == navi2?.getChildAt(i)) continue
                    val view = navi2.getChildAt(i) as LinePagerIndicator

                    view.setBackgroundColor(ColorTools.parseColor("#EFF1F4"))
                    view.setColors(ColorTools.parseColor("#FF3333"))
                    view.requestLayout()
                }
            } else {
                // When the bean's colour strings are missing or unparseable, parseColorOrFallback
                // supplies the literal defaults.
                indicator.setBackgroundColor(ColorTools.parseColorOrFallback(tabBean?.bgColor, "#F7F8FA"))

                val count: Int = navigator?.count ?: 0
                val navi = navigator?.titleContainer
                for (i in 0 until count) {
                    if (null == navi?.getChildAt(i)) continue
                    val view = navi.getChildAt(i) as HomePagerTitleView

                    view.setTextColor(ColorTools.parseColorOrFallback(tabBean?.fontColor, "#000000"))
                    view.setNormalColor(ColorTools.parseColorOrFallback(tabBean?.fontColor, "#000000"))
                    view.setSelectedColor(ColorTools.parseColorOrFallback(tabBean?.fontColor, "#000000"))
                }
                val navi2 = navigator?.indicatorContainer
                for (i in 0 until count) {
                    if (null == navi2?.getChildAt(i)) continue
                    val view = navi2.getChildAt(i) as LinePagerIndicator

                    // Colours come from the bean here, unlike the fixed values used in the top
                    // branch.
                    view.setBackgroundColor(ColorTools.parseColorOrFallback(tabBean?.bgColor, "#EFF1F4"))
                    view.setColors(ColorTools.parseColorOrFallback(tabBean?.tagColor, "#FF3333"))
                    view.requestLayout()
                }
            }
        }
    }

    /**
     * Every failure path and a null success body all funnel into setUI with a fresh HomeTabBean,
     * so the pager is rebuilt on each outcome.
     */
    private fun loadTabs() {
        ZljHttpRequest.postBuilder().urlName("ralsavex")
                .url("/zzopen/zljmall/homeTab").build()
                .request(object : HttpCallback<HomeTabBean>() {
                    override fun onFailure(code: String?, msg: String?) {
                        super.onFailure(code, msg)
                        Logger2.log(tag, "请求失败 $msg")
                        setUI(HomeTabBean())
                    }

                    override fun onError(errorCode: String?, errorMsg: String?) {
                        super.onError(errorCode, errorMsg)
                        Logger2.log(tag, "onError $errorMsg")
                        setUI(HomeTabBean())
                    }

                    override fun onNetworkUnreachable() {
                        super.onNetworkUnreachable()
                        Logger2.log(tag, "onNotNet ")
                        setUI(HomeTabBean())
                    }

                    override fun onSuccess(data: HomeTabBean?) {
                        Logger2.log(tag, "onSuccess")
                        data?.also { setUI(it) } ?: setUI(HomeTabBean())
                    }
                })
    }

    /**
     * A null bean changes nothing but still overwrites tabBean. The fields are stored before any
     * view work so that setIndicatorBg sees the new colours.
     */
    private fun setUI(bean: HomeTabBean?) {
        Logger2.log(tag, "setUI")
        this.tabBean = bean
        bean?.let {
            if (it.showHome3CTag) {
                indicator.visibility = View.VISIBLE
                // The navigator must be set before setIndicatorBg(false), because that call
                // iterates the new navigator's containers.
                indicator.setNavigator(getNavigator(it.tabList, it))
                setIndicatorBg(false)
            } else {
                indicator.visibility = View.GONE
            }
            if (it.showHome3CTag) {
                // The list is captured here, so the adapter keeps this response's tabs even if
                // tabBean is later replaced.
                val tabList = it.tabList
                // With BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT, only the visible page reaches the
                // resumed state. Each tab position maps to a page built from that tab's id and
                // text.
                viewPager.adapter = object : FragmentStatePagerAdapter(childFragmentManager, BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT) {
                    override fun getItem(pos: Int): Fragment {
                        return createFragment(pos, tabList[pos].tabId, tabList[pos].text)
                    }

                    override fun getCount(): Int {
                        return tabList.size
                    }
                }
            } else {
                // The hidden-indicator layout shows exactly one page, with index 0 and empty id
                // and name.
                viewPager.adapter = object : FragmentStatePagerAdapter(childFragmentManager, BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT) {
                    override fun getItem(pos: Int): Fragment {
                        return createFragment(0, "", "")
                    }

                    override fun getCount() = 1
                }
            }
        }
    }

    /**
     * Builds a fresh navigator, stores it in the field and returns it. The tabs and colours come
     * from the given bean.
     */
    fun getNavigator(tabs: List<Tab>, value: HomeTabBean): HomeNavigator? {
        navigator = HomeNavigator(context)
        // A pivot of 0.8 sets where the selected title settles in the strip while it scrolls.
        navigator!!.setScrollPivotX(0.8f)
        navigator!!.isSmoothScroll = false
        navigator!!.adapter = object : CommonNavigatorAdapter() {
            override fun getTitleView(context: Context, index: Int): IPagerTitleView {
                val pagerTitleView = HomePagerTitleView(context)
                val tab = tabs[index]
                pagerTitleView.text = tab?.text

                // These grey and black defaults last only until setIndicatorBg overwrites them
                // right after the navigator is set.
                pagerTitleView.normalColor = ColorTools.parseColor("#666666")
                pagerTitleView.selectedColor = ColorTools.parseColor("#000000")
                // Clicking a title moves the pager to that index. onPageSelected then does the
                // tracking.
                ViewBindUtil.setNoFastClickListener(pagerTitleView) { viewPager.currentItem = index }
                return pagerTitleView
            }

            override fun getIndicator(context: Context): IPagerIndicator {
                val indicator = LinePagerIndicator(context)
                // With MODE_EXACTLY the line keeps the fixed 15 dp width, whatever the title
                // width.
                indicator.mode = LinePagerIndicator.MODE_EXACTLY
                indicator.setColors(ColorTools.parseColorOrFallback(value.tagColor, "#FF3333"))
                indicator.lineHeight = Dimen2Utils.dpToPx(context, 3f).toFloat()
                indicator.lineWidth = Dimen2Utils.dpToPx(context, 15f).toFloat()
                indicator.roundRadius = Dimen2Utils.dpToPx(context, 50f).toFloat()
                return indicator
            }

            override fun getCount(): Int {
                return tabs.size
            }
        }
        return navigator
    }

    override fun createContentView(parent: ViewGroup?): View {
        val layout = LinearLayout(context)
        layout.orientation = LinearLayout.VERTICAL
        layout.layoutParams = ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)

        indicator = HomeMagicIndicator(context)
        // The indicator strip is a fixed 49.5 dp tall. The pager below it fills the rest of the
        // vertical layout.
        indicator.layoutParams = LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, Dimen2Utils.dpToPx(context, 49.5f))
        layout.addView(indicator)

        // 生成唯一ID
        viewPager = ViewPager(context).apply {
            // The state adapter adds page fragments into this container by its view id, so the
            // pager needs one. generateViewId gives an id that does not clash with others
            // generated in the process.
            id = View.generateViewId()
            layoutParams = LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
        }
        layout.addView(viewPager)

        ViewPagerHelper.bindIndicator(indicator, viewPager)

        return layout
    }

    /**
     * Pages read the three argument keys under these exact names. The page also becomes the
     * weak-referenced one that the next refresh will detach.
     */
    private fun createFragment(index: Int, id: String, name: String): Fragment {
        Logger2.log(tag, "createFragment")
        val frag = NewFilterUnderHomeFragment()
        filterFragmentRef = WeakReference(frag)
        val bundle = Bundle().apply {
            putString("filter_tab_id", id)
            putString("filter_tab_name", name)
            putInt("filter_tab_index", index)
        }
        frag.arguments = bundle
        frag.onScrollControllerAttached(scrollController)
        return frag
    }
}
