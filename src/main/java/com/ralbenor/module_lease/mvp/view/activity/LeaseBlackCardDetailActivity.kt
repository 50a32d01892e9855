/*
 * Shows the black card membership page, either as a new signup with tabs or as a renewal without
 * them, built from one order-confirm request tagged 36933. The request is sent at startup when the
 * user is logged in; otherwise a login dialog opens and the request is sent again once the login
 * result returns. The request is also re-sent when RxBus event 16401 arrives. A successful
 * response is parsed into the view model, which then drives the title, one fragment per model
 * entry, the pager and the tab indicator. Views are looked up once by id and cached in a map.
 */
package com.ralbenor.module_lease.mvp.view.activity

import android.content.Context
import android.content.Intent
import android.view.Gravity
import android.view.KeyEvent
import android.view.View
import android.widget.LinearLayout

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentPagerAdapter
import androidx.viewpager.widget.ViewPager

import com.alibaba.android.arouter.facade.annotation.Route
import com.ralbenor.module_lease.R
import com.ralbenor.module_lease.entity.OrderConfirmBean
import com.ralbenor.module_lease.mvp.contract.BlackCardContract
import com.ralbenor.module_lease.mvp.entity.BlackCardViewModel
import com.ralbenor.module_lease.mvp.presenter.BlackCardPresenterImpl
import com.ralbenor.module_lease.mvp.view.fragment.LeaseOpenBlackCardFragment
import com.ralbenor.module_lease.utils.DialogUtils
import com.ralbenor.platformsdk.logic.core.framework.app.BaseMvpActivity
import com.ralbenor.platformsdk.logic.core.framework.app.BaseMvpFragment
import com.ralbenor.platformsdk.logic.core.http.base.RespInfo
import com.ralbenor.platformsdk.logic.core.rxbus.RxBusEvent
import com.ralbenor.platformsdk.logic.core.statusbar.StatusBarUtils
import com.ralbenor.platformsdk.ui.base.dialog.ConfirmDialog
import com.ralbenor.platformsdk.ui.base.view.TitleBar
import com.ralbenor.platformsdk.util.BeanUtils
import com.ralbenor.platformsdk.util.ColorTools
import com.ralbenor.platformsdk.util.Logger2
import com.ralbenor.platformsdk.util.LoginManager
import com.ralbenor.zljtrackmodule.SensorDataTracker
import com.ralbenor.zljtrackmodule.ZLJDataTracker
import com.ralbenor.zljtrackmodule.annotation.PageInfo
import com.networkbench.agent.impl.instrumentation.NBSInstrumented

import net.lucode.hackware.magicindicator.MagicIndicator
import net.lucode.hackware.magicindicator.ViewPagerHelper
import net.lucode.hackware.magicindicator.buildins.UIUtil
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView
import net.lucode.hackware.magicindicator.buildins.commonnavigator.indicators.LinePagerIndicator
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.ColorTransitionPagerTitleView

/**
 * 开通黑卡会员
 */
@Route(path = "/lease/black/detail")
@PageInfo(id = 10177, name = "黑卡会员开通会员页")
@NBSInstrumented
class LeaseBlackCardDetailActivity : BaseMvpActivity<BlackCardContract.IBlackCardPresenter>(),
    BlackCardContract.IBlackCardView {
    /**
     * Created on the first findViewCached call and keyed by view id.
     */
    private var viewCache: HashMap<Int, View?>? = null
    /**
     * Passed to the login dialog and matched in onActivityResult to re-send the order request
     * after login.
     */
    private val loginRequestCode = 1001
    /**
     * Rebuilt from the view model on every successful response; the pager adapter gets its own
     * copy.
     */
    private val fragments = arrayListOf<BaseMvpFragment<*>>()

    /**
     * Holds the parsed response plus the requested vip type, and supplies titles, page count and
     * start page to the pager code.
     */
    private var viewModel = BlackCardViewModel()
    override fun initData2() {
        StatusBarUtils.setStatusBarStyle(this)
    }

    override fun initListener() {
        // The request calls below go through presenter?., so a request made before this runs would
        // be skipped.
        presenter = BlackCardPresenterImpl(this)
    }

    override fun getLayoutId(): Int = R.layout.lease_activity_open_black_card

    fun isSwipeEnabled(): Boolean {
        return true
    }

    override fun initView2() {
        ZLJDataTracker.getInstance()
            .newDataProperty(this, "enter_page")
            .putPageInfoOf(LeaseBlackCardDetailActivity::class.java)
            .putString("event_type", "pageview")
            .send()

        SensorDataTracker.getInstance()
            .newSensorData("enter_page")
            .withPageInfoClass(LeaseBlackCardDetailActivity::class.java)
            .withString("event_type", "pageview")
            .track()

        // Null when the caller put no vipType extra.
        viewModel.firstOpenVipType = intent.getStringExtra("vipType")
    }

    override fun initRequest() {
        // The back item in the title bar asks for confirmation instead of closing at once.
        findViewCached<TitleBar>(R.id.tb_title).setOnTitleClickListener(object :
            TitleBar.OnTitleClickListener {
            override fun onTitleItemClick(type: TitleBar.ClickType) {
                if (type === TitleBar.ClickType.BACK) {
                    showGiveUpDialog()
                }
            }
        })

        // Returning here leaves the page empty until onActivityResult sends the request.
        if (!isLogin) {
            LoginManager.getInstance().loginDialogWithCode(this, loginRequestCode)
            return
        }
        // Tag 36933 routes the reply to the matching branch in each response callback.
        presenter?.requestOrderConfirm(getUserToken(), 36933)
        Logger2.log("Falcon=====>时间表","行为：发起接口请求\n时间：${System.currentTimeMillis()}")
    }

    override fun shouldInitRxBus(): Boolean {
        return true
    }

    override fun onReceivedEvent(event: RxBusEvent) {
        super.onReceivedEvent(event)
        when (event.code) {
            16401 -> {
                if (presenter == null) {
                    return
                }
                // Re-sends the same order request as startup, which rebuilds title and fragments
                // on success.
                presenter.requestOrderConfirm(getUserToken(), 36933)
            }
            167937 -> finish()
        }
    }

    /**
     * Both buttons are tracked. The cancel callback closes the page and the confirm callback only
     * records the click, so confirming keeps the user here.
     */
    private fun showGiveUpDialog() {
        trackClick("10177", "返回")
        DialogUtils.createConfirmDialog(
            this, "确认要放弃吗？", "这么优惠的价格，确定要放弃开通么？", "去意已决", "留在此地",
            object : ConfirmDialog.ICallback {
                override fun onCancel(action: Int) {
                    trackClick("10177", "去意已决")
                    finish()
                }

                override fun onConfirm(action: Int) {
                    trackClick("10177", "留在此地")
                }
            }
        )
            .setCancelColor(R.color.lease_more_no_obvious_text_color)
            .setConfirmColor(R.color.lease_color_262626)
            .show()
    }

    /**
     * Sends the same three fields to both trackers so the two event streams match.
     */
    fun trackClick(pageId: String, operationModule: String) {
        ZLJDataTracker.getInstance()
            .newDataProperty(this, "click_app")
            .putString("page_id", pageId)
            .putString("event_type", "click")
            .putString("operation_module", operationModule)
            .send()

        SensorDataTracker.getInstance()
            .newSensorData("click_app")
            .withString("page_id", pageId)
            .withString("event_type", "click")
            .withString("operation_module", operationModule)
            .track()
    }

    /**
     * For the order request this shows a toast with a fixed fallback message; other tags go
     * through the generic error display.
     */
    override fun onMergedSuccess(info: RespInfo<*>?, reqTag: Int) {
        when (reqTag) {
            36933 -> showHttpErrorToast(info, "获取服务器数据失败")
            else -> {
                showHttpError(info)
            }
        }
    }

    /**
     * Errors are always logged. Only the order request shows a toast, and other tags are silently
     * ignored.
     */
    override fun onResponseError(info: RespInfo<*>?, reqTag: Int) {
        Logger2.log(className,"onFailed --> $info")
        when (reqTag) {
            36933 -> showResponseErrorToast(info, "获取服务器数据失败")
            else -> {
                //nothing
            }
        }
    }

    override fun onResponseSuccess(info: RespInfo<*>?, reqTag: Int) {
        when (reqTag) {
            36933 -> {
                Logger2.log("Falcon=====>时间表","行为：接口回调成功\n时间：${System.currentTimeMillis()}")
                val orderConfirmBean = parseResponseData<OrderConfirmBean>(info)
                // setData must run before updateTitleBar and initFragment, because both read
                // fields it fills.
                viewModel.setData(orderConfirmBean)
                Logger2.log("Falcon=====>时间表","行为：处理数据成功\n时间：${System.currentTimeMillis()}")
                updateTitleBar()
                initFragment()
                Logger2.log("Falcon=====>时间表","行为：初始化fragment\n时间：${System.currentTimeMillis()}")
            }
            else -> {
                //nothing
            }
        }
    }

    private fun updateTitleBar() {
        // Renewal has a single purpose, so the tab strip is hidden; signup shows it.
        if (viewModel.isVipRenew) {
            findViewCached<TitleBar>(R.id.tb_title).setTitle("会员续费")
            findViewCached<MagicIndicator>(R.id.tl_tab).setVisibility(View.GONE)
        } else {
            findViewCached<TitleBar>(R.id.tb_title).setTitle("开通黑卡会员")
            findViewCached<MagicIndicator>(R.id.tl_tab).setVisibility(View.VISIBLE)
        }
    }

    override fun onRequestStart(reqTag: Int) {

    }

    override fun onRequestEnd(reqTag: Int) {

    }

    fun onFinish(reqTag: Int) {

    }

    override fun onCancelled(reqTag: Int) {

    }

    private fun createCommonNavigator(viewPager: ViewPager, titles: ArrayList<String>): CommonNavigator {
        return CommonNavigator(this).apply {
            // When the number of titles is at most viewModel.SIZE, adjust mode spreads the tabs
            // across the full width; more titles fall back to tabs sized to their text.
            setAdjustMode(titles.size <= viewModel.SIZE)
            setAdapter(object : CommonNavigatorAdapter() {
                // An empty title list yields zero tabs rather than reading its size.
                override fun getCount(): Int = if (BeanUtils.isEmpty(titles)) 0 else titles.size
                override fun getIndicator(context: Context): IPagerIndicator {
                    return LinePagerIndicator(context).apply {
                        setColors(ColorTools.parseColor("#E4CB9D"))
                        lineHeight = UIUtil.dip2px(context, 2.0).toFloat()
                        mode = LinePagerIndicator.MODE_WRAP_CONTENT
                        xOffset = UIUtil.dip2px(context, -8.0).toFloat()
                        yOffset = UIUtil.dip2px(context, 0.0).toFloat()
                    }
                }

                override fun getTitleView(context: Context, index: Int): IPagerTitleView {
                    val simplePagerTitleView = ColorTransitionPagerTitleView(context)
                    simplePagerTitleView.text = titles[index]
                    simplePagerTitleView.normalColor = ColorTools.parseColor("#8797B7")
                    simplePagerTitleView.selectedColor = ColorTools.parseColor("#E4CB9D")
                    simplePagerTitleView.gravity = Gravity.CENTER
                    simplePagerTitleView.textSize = 16f
                    // Tapping a tab moves the pager, and the bound indicator then follows the
                    // pager.
                    simplePagerTitleView.setOnClickListener { viewPager.setCurrentItem(index) }
                    return simplePagerTitleView
                }
            })
        }
    }

    private fun initFragment() {
        // Clearing first keeps a repeated response from appending duplicate fragments.
        fragments.clear()

        for (fragmentModel in viewModel.fragmentModelList) {
            fragments.add(LeaseOpenBlackCardFragment(fragmentModel))
        }
        // With no fragment models, whatever adapter and navigator were set earlier stay in place.
        if (fragments.size == 0) {
            return
        }
        // The copy keeps the adapter's list unchanged when fragments is cleared on the next
        // response.
        val contentPagerAdapter = ContentPagerAdapter(
            supportFragmentManager,
            ArrayList(fragments),
            viewModel.mTitles
        )
        findViewCached<ViewPager>(R.id.tab_viewPager).apply {
            adapter = contentPagerAdapter
            // Keeps up to SIZE pages on each side alive, so switching tabs does not recreate them.
            offscreenPageLimit = viewModel.SIZE
        }

        createCommonNavigator(
            viewPager = findViewCached(R.id.tab_viewPager),
            titles = viewModel.mTitles
        ).apply {
            // The navigator must be set on the indicator before the bind below, so page scrolls
            // reach the tab strip.
            findViewCached<MagicIndicator>(R.id.tl_tab).navigator = this
            titleContainer.showDividers = LinearLayout.SHOW_DIVIDER_NONE
        }

        ViewPagerHelper.bind(
            findViewCached<MagicIndicator>(R.id.tl_tab),
            findViewCached<ViewPager>(R.id.tab_viewPager)
        )
        // Both views are moved to the start page without animation. For example, a start page of 1
        // opens directly on the second tab with its title highlighted.
        findViewCached<MagicIndicator>(R.id.tl_tab).onPageSelected(viewModel.firstOpenPageSite)
        findViewCached<ViewPager>(R.id.tab_viewPager).setCurrentItem(viewModel.firstOpenPageSite, false)
    }

    /**
     * Serves a fixed fragment list and its titles to the pager; positions in both lists must line
     * up.
     */
    private class ContentPagerAdapter(
        fm: FragmentManager,
        mFragmentList: List<BaseMvpFragment<*>>,
        mTitleList: ArrayList<String>
    ) : FragmentPagerAdapter(fm) {

        override fun getItem(i: Int): Fragment {
            return fragments[i]
        }

        override fun getCount(): Int {
            return fragments.size
        }

        /**
         * FragmentPagerAdapter finds existing fragments by item id. Identity hashes give newly
         * built fragment instances new ids, so they are not mistaken for old fragments at the same
         * position.
         */
        override fun getItemId(position: Int): Long {
            return System.identityHashCode(fragments[position]).toLong()
        }

        // 显示的tab标题
        override fun getPageTitle(position: Int): CharSequence? {
            // Throws if there are fewer titles than fragments at this position.
            return titles[position]
        }

        private val fragments: List<BaseMvpFragment<*>>
        private val titles: ArrayList<String>

        init {
            fragments = mFragmentList
            titles = mTitleList
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Sends the request whenever the login screen returns, whatever the result code is.
        if (requestCode == loginRequestCode && presenter != null) {
            presenter.requestOrderConfirm(getUserToken(), 36933)
        }
    }

    override fun onKeyDown(keyCode: Int, event: KeyEvent?): Boolean {
        return super.onKeyDown(keyCode, event)
    }

    // Looks a view up once by id and keeps it for later calls
    @Suppress("UNCHECKED_CAST")
    fun <T : View> findViewCached(id: Int): T {
        // The map is created lazily, so it costs nothing until the first lookup.
        val cache = viewCache ?: HashMap<Int, View?>().also { viewCache = it }
        var view = cache[id]
        // A null cached entry triggers a fresh findViewById, so ids missing from the layout are
        // searched again on every call.
        if (view == null) {
            view = findViewById<View>(id)
            cache[id] = view
        }
        // The cast is unchecked; asking for the wrong view type fails with ClassCastException
        // where the result is used.
        return view as T
    }
}
