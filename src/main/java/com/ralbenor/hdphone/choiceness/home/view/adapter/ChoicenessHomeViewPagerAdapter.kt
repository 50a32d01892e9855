/*
 * Builds the pages of a tab pager from a list of tab beans. A tab with a pop_url becomes a browser
 * page. A tab whose category id is "0" becomes the recommend page, which receives the whole
 * homeData as JSON. Any other tab becomes a normal category page. Every browser page made here
 * shares one scroll listener, which posts a "1" or "2" direction event on RxBus once the scroll
 * has moved far enough. Recommend and browser fragments are kept when the pager would destroy
 * them.
 */
package com.ralbenor.hdphone.choiceness.home.view.adapter

import android.content.Context
import android.view.ViewGroup

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentStatePagerAdapter

import com.hdphone.zljutils.ZljUtils
import com.ralbenor.hdphone.choiceness.home.entity.ChoicenessHomeRecommendBean
import com.ralbenor.hdphone.choiceness.home.view.ChoicenessHomeNormalFragment
import com.ralbenor.hdphone.choiceness.home.view.ChoicenessHomeRecommendFragment
import com.ralbenor.hdphone.mvp.view.browser.base.BaseBrowserFragment
import com.ralbenor.hdphone.mvp.view.browser.base.BaseBrowserLogicHelper
import com.ralbenor.hdphone.mvp.view.webview.IBaseWebViewFragmentView
import com.ralbenor.hdphone.mvp.view.webview.ZljWebViewFragment
import com.ralbenor.platformsdk.logic.core.rxbus.RxBus
import com.ralbenor.platformsdk.logic.core.rxbus.RxBusEvent
import com.ralbenor.platformsdk.ui.base.browser.IWebViewScrollListener
import com.ralbenor.platformsdk.util.BeanUtils
import com.ralbenor.platformsdk.util.JsonUtils

class ChoicenessHomeViewPagerAdapter(
    private val manager: FragmentManager,
    private val homeData: ChoicenessHomeRecommendBean,
    private var tabList: List<ChoicenessHomeRecommendBean.TabBean>,
    private val lV2CategoryId: String,
    private val context: Context,
) : FragmentStatePagerAdapter(manager) {

    /**
     * The scroll position at which the last event was posted. It is shared by all browser pages,
     * because they use the same listener; it starts at 0.
     */
    private var lastScrollY: Int = 0

    //滚动阈值，实际滚动距离大于该值才会触发RxBus
    private val scrollThreshold = ZljUtils.dimen().dp2px(100f)

    //webview滚动方向事件
    private val scrollEvent: RxBusEvent = RxBusEvent().apply {
        // One event instance is reused for every post, and only its data field is rewritten each
        // time.
        code = 155649
    }

    /**
     * 滚动监听，上滑，发布事件2，下滑发布事件1
     */
    private val scrollListener: IWebViewScrollListener = object : IWebViewScrollListener {
        override fun onScrollChanged(
            scrollX: Int,
            scrollY: Int,
            oldScrollX: Int,
            oldScrollY: Int
        ) {
            // The distance is measured from the last posted position, not from oldScrollY, so
            // small steps add up. With a threshold of 300px, the first post happens past 301, and
            // the next only past 602 or below 0.
            if (Math.abs(lastScrollY - scrollY) > scrollThreshold) {
                // The direction comes from the latest single step only: a positive delta gives
                // "2", while zero or a negative delta gives "1".
                val scrollType: String = if (scrollY - oldScrollY > 0)
                    "2"
                else
                    "1"
                scrollEvent.data = scrollType
                RxBus.post(scrollEvent)
                lastScrollY = scrollY
            }
        }

    }

    /**
     * Recommend and browser fragments are never passed to the superclass for removal, so they stay
     * alive with their loaded content.
     */
    override fun destroyItem(container: ViewGroup, position: Int, anyObj: Any) {
        if (isPersistentFragment(anyObj)) {
            return
        }
        super.destroyItem(container, position, anyObj)
    }


    /**
     * The shared listener is attached only when the helper returns one of the two browser types;
     * any other fragment is returned without scroll events.
     */
    fun createBrowserFragment(url: String): Fragment {
        val browserFragment = BaseBrowserLogicHelper.createBrowserFragment(context, url)
        if (browserFragment is BaseBrowserFragment<*>) {
            browserFragment.setWebViewScrollListener(scrollListener)
        } else if (browserFragment is IBaseWebViewFragmentView) {
            browserFragment.setWebViewScrollListener(scrollListener)
        }
        return browserFragment
    }

    /**
     * 是否是需要常驻缓存的Fragment
     */
    fun isPersistentFragment(anyObj: Any): Boolean {
        // This is also the test destroyItem uses to decide which pages survive being swiped away.
        return anyObj is ChoicenessHomeRecommendFragment || anyObj is BaseBrowserFragment<*> || anyObj is ZljWebViewFragment
    }

    override fun getCount(): Int {
        return if (BeanUtils.isEmpty(tabList)) 0 else tabList.size
    }

    override fun getItem(index: Int): Fragment {
        // An index out of range, or a tab without category_id, falls through to an empty Fragment.
        if (BeanUtils.containIndex(tabList, index)) {
            if (tabList[index]?.category_id != null) {
                // pop_url takes precedence over category_id, so a "0" tab with a URL still gets a
                // browser page.
                if (!BeanUtils.isEmpty(tabList[index]?.pop_url)) {
                    val url: String =
                        tabList[index]?.pop_url ?: throw NullPointerException()
                    return createBrowserFragment(url)
                } else {
                    return if (tabList[index]?.category_id == "0") {
                        val homeDataJson: String = JsonUtils.toJson(homeData)
                        ChoicenessHomeRecommendFragment.newInstance(homeDataJson) //精选首页
                    } else {
                        // This writes the index into the shared tab bean itself before the bean is
                        // handed to the page.
                        tabList[index]?.position = index
                        ChoicenessHomeNormalFragment.newInstance(
                            tabList[index],
                            lV2CategoryId
                        ) //二级分类首页
                    }
                }
            }
        }
        return Fragment()
    }
}
