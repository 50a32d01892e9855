/*
 * Shows a brand hall page. It reads the hall id from the intent and asks the presenter for the
 * hall's detail under a single request tag. The response callbacks then drive a status view
 * through loading, content, empty and error. A successful detail fills the header, builds the
 * bottom-tab fragments from footer_show, keeps the client id and sends enter-page tracking to two
 * trackers. The hall id and name are shared state: both go into the product fragment's arguments
 * and the search-click tracking, and the id also goes into the request and the classify fragment.
 * The lifecycle overrides wrap each super call with NBS instrumentation marks.
 */
package com.ralbenor.hdphone.mvp.view.brandPavilion

import android.os.Bundle
import android.view.KeyEvent
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView

import com.alibaba.android.arouter.facade.annotation.Route
import com.ralbenor.hdphone.R
import com.ralbenor.hdphone.mvp.contract.brandPavilion.BrandPavilionContract
import com.ralbenor.hdphone.mvp.entity.brandPavilion.BrandPavilionMainDetailBean
import com.ralbenor.hdphone.mvp.entity.home.HomeSearchBean
import com.ralbenor.hdphone.mvp.presenter.brandPavilion.BrandPavilionPresenterImpl
import com.ralbenor.hdphone.mvp.view.product.ProductSearchActivity
import com.ralbenor.platformsdk.logic.core.framework.app.Base2Fragment
import com.ralbenor.platformsdk.logic.core.framework.app.LifeBaseMvpActivity
import com.ralbenor.platformsdk.logic.core.http.base.RequestLifecycleHelper
import com.ralbenor.platformsdk.logic.core.http.base.RespInfo
import com.ralbenor.platformsdk.logic.core.image.ImageLoaderV4
import com.ralbenor.platformsdk.logic.core.route.ZLJRouter
import com.ralbenor.platformsdk.logic.core.statusbar.StatusBarUtils
import com.ralbenor.platformsdk.ui.base.view.RTextView
import com.ralbenor.platformsdk.ui.base.view.statusview.StatusView
import com.ralbenor.platformsdk.ui.base.view.statusview.StatusViewHolder
import com.ralbenor.platformsdk.util.ActivityUrlInterceptUtils
import com.ralbenor.platformsdk.util.BeanUtils
import com.ralbenor.platformsdk.util.Dimen2Utils
import com.ralbenor.platformsdk.util.JsonUtils
import com.ralbenor.platformsdk.util.MMKVUtil
import com.ralbenor.zljtrackmodule.SensorDataTracker
import com.ralbenor.zljtrackmodule.ZLJDataTracker
import com.ralbenor.zljtrackmodule.annotation.PageInfo
import com.networkbench.agent.impl.background.NBSApplicationStateMonitor
import com.networkbench.agent.impl.instrumentation.NBSAppInstrumentation
import com.networkbench.agent.impl.instrumentation.NBSInstrumented
import com.networkbench.agent.impl.instrumentation.NBSTraceEngine
import io.reactivex.functions.Consumer

@Route(path = "/brandPavilion/main")
@PageInfo(id = 10143, name = "品牌馆主页")
@NBSInstrumented
class BrandPavilionMainActivity : LifeBaseMvpActivity<BrandPavilionContract.IBrandPavilionPresenter>(),
    BrandPavilionContract.IBrandPavilionView {
    private var tabs: MutableList<BrandPavilionMainDetailBean.TabBean>? = null
    /**
     * Filled by setupTabs with two drawable ids per recognized footer type, the unselected icon
     * first and the selected icon second; the home and service types put 0 in the second slot.
     */
    private var tabIcons: ArrayList<Int>? = null
    /**
     * Overwritten from the detail data by saveClientId after each successful load.
     */
    private var clientId: String? = null
    /**
     * setupTabs looks these up by tag and creates one only when the lookup gives null; getTabTag
     * compares list entries against them.
     */
    private var homeFragment: Base2Fragment? = null
    private var productFragment: Base2Fragment? = null
    private var classifyFragment: Base2Fragment? = null
    /**
     * Rebuilt by setupTabs in footer_show order, holding one fragment per home, product or
     * classify entry; index 0 is the fragment shown first.
     */
    private var fragments: MutableList<Base2Fragment?>? = null

    /**
     * These tags go to both switchFragment and findFragment, so a fragment shown under one tag is
     * found again by setupTabs on a later load.
     */
    private val homeTag = "brand_pavilion_home"
    private val productTag = "brand_pavilion_product"
    private val classifyTag = "brand_pavilion_classify"
    /**
     * Matched against each footer_show entry's type in setupTabs; a null type is treated as an
     * empty string and matches none of them.
     */
    private val typeHomeCode = "1"
    private val typeProductCode = "2"
    private val typeClassifyCode = "3"
    private val typeServiceCode = "4"

    /**
     * Empty until readIntentExtras runs; it is sent as brand_hall_id in each detail request and
     * passed to the classify and product fragments.
     */
    private var brandHallId: String = ""
    /**
     * Stays empty until bindHeader copies data.name, so a search click before the first successful
     * load tracks an empty name.
     */
    private var brandHallName: String? = ""


    private fun bindClicks() {
        bindClick(findViewById<ImageView>(R.id.iv_back), Consumer<Any> {
            finish()
        })
        bindClick(findViewById<RTextView>(R.id.tv_search), Consumer<Any> {
            // Sends the same click_app event with the same hall id and name to both trackers,
            // before any navigation happens.
            ZLJDataTracker.getInstance()
                .newDataProperty(this@BrandPavilionMainActivity, "click_app")
                .putPageInfoOf(BrandPavilionMainActivity::class.java)
                .putString("operation_module", "搜索栏")
                .putString("brand_room_id", brandHallId)
                .putString("brand_room_name", brandHallName)
                .send()

            SensorDataTracker.getInstance()
                .newSensorData("click_app")
                .withPageInfoClass(BrandPavilionMainActivity::class.java)
                .withString("operation_module", "搜索栏")
                .withString("brand_room_id", brandHallId)
                .withString("brand_room_name", brandHallName)
                .trackClick()

            val bundle = Bundle()
            // Reads cached home search data. The result is null when nothing is stored, when the
            // stored text is empty or when JsonUtils returns null. Otherwise it is the parsed
            // HomeSearchBean.DataBean.
            val getSearchData = MMKVUtil.getString("key_home_search_data", "")?.let { json ->
                val data: Any = json
                if (data is Collection<*>) {
                    if (data.isNotEmpty()) {
                        val info: Any? =
                            JsonUtils.fromJson(json, HomeSearchBean.DataBean::class.java)
                        if (null != info) {
                            if (info is Collection<*>) {
                                if (info.isNotEmpty()) {
                                    info as HomeSearchBean.DataBean
                                } else null
                            } else if (info is String) {
                                if (info.isNotEmpty()) {
                                    info as HomeSearchBean.DataBean
                                } else null
                            } else info as HomeSearchBean.DataBean
                        } else null
                    } else null
                } else if (json.isNotEmpty()) {
                    val info: Any? =
                        JsonUtils.fromJson(json, HomeSearchBean.DataBean::class.java)
                    if (null != info) {
                        if (info is Collection<*>) {
                            if (info.isNotEmpty()) {
                                info as HomeSearchBean.DataBean
                            } else null
                        } else if (info is String) {
                            if (info.isNotEmpty()) {
                                info as HomeSearchBean.DataBean
                            } else null
                        } else info as HomeSearchBean.DataBean
                    } else null
                } else null
            }
            // The parsed data rides in the bundle as extra_search_info. When interceptActivityUrl
            // returns true for its activity_jump_url, the lambda returns early and the search
            // screen is not started.
            getSearchData?.apply {
                bundle.putSerializable("extra_search_info", this)
                if (ActivityUrlInterceptUtils.interceptActivityUrl(
                        activity_jump_url,
                        context
                    )
                ) return@Consumer
            }

            // With no cached search data this runs with an empty bundle, so the search screen
            // opens without extra_search_info.
            startActivitySafely(ProductSearchActivity::class.java, bundle)
        })
    }

    /**
     * Called from handleDetailResult on every successful load, so a retry that succeeds sends
     * enter_page again.
     */
    private fun trackEnterPage(data: BrandPavilionMainDetailBean.DataBean) {
        ZLJDataTracker.getInstance()
            .newDataProperty(this@BrandPavilionMainActivity, "enter_page")
            .putPageInfoOf(BrandPavilionMainActivity::class.java)
            .putString("page_title", data.name)
            .putString("business_type", "23")
            .putString("business_id", data.brand_id)
            .putString("business_desc", data.brand_name)
            .send()

        SensorDataTracker.getInstance()
            .newSensorData("enter_page")
            .withPageInfoClass(BrandPavilionMainActivity::class.java)
            .withString("page_title", data.name)
            .withString("business_type", "23")
            .withString("business_id", data.brand_id)
            .withString("business_desc", data.brand_name)
            .track()
    }

    /**
     * getTabTag looks up the fragment at position in fragments and returns its tag. Unknown
     * fragments and out-of-range positions give an empty tag.
     */
    private fun getTabTag(position: Int): String {
        // The null branch comes first, so an out-of-range position or a null entry cannot match a
        // fragment field that is still null.
        return when (fragments?.getOrNull(position)) {
            null -> ""
            homeFragment -> {
                homeTag
            }
            productFragment -> {
                productTag
            }
            classifyFragment -> classifyTag
            else -> {
                ""
            }
        }
    }

    /**
     * Returns the non-null fragments at every index but position, in list order. For [home,
     * product, classify] and position 0 the result is [product, classify]. A null or empty list
     * gives an empty result.
     */
    private fun getFragmentsExcept(position: Int) = let {
        val excepts = ArrayList<Base2Fragment>()
        if (!fragments.isNullOrEmpty()) {
            fragments?.forEachIndexed { index: Int, base2Fragment: Base2Fragment? ->
                if (index != position && base2Fragment != null) {
                    excepts.add(base2Fragment)
                }
            }
        }
        excepts
    }


    /**
     * Attaches the status view holder and sets the status bar style on top of the base class view
     * setup.
     */
    override fun initView2() {
        super.initView2()
        initStatusView()
        initStatusBar()
    }

    /**
     * The NBS monitor hears of the start before super.onStart runs, and the end mark follows it,
     * so base class work falls inside the measured span.
     */
    override fun onStart() {
        NBSApplicationStateMonitor.getInstance()
            .activityStarted(BrandPavilionMainActivity::class.java.name)

        super.onStart()
        NBSAppInstrumentation.activityStartEndIns()
    }

    /**
     * Only the detail tag reacts here; the status view turns to error and showHttpError receives
     * the response info.
     */
    override fun onMergedSuccess(info: RespInfo<*>?, reqTag: Int) {
        when (reqTag) {
            356355 -> {
                this.findViewById<StatusView>(R.id.status_view)?.showError()
                showHttpError(info)
            }
            else -> {}
        }
    }

    private fun saveClientId(data: BrandPavilionMainDetailBean.DataBean) {
        clientId = data.client_id
    }

    /**
     * Parses the response and takes its data; when data is null the status view shows empty and no
     * binding runs.
     */
    private fun handleDetailResult(respInfo: RespInfo<*>?) {
        val info = parseResponseData<BrandPavilionMainDetailBean>(respInfo)
        val data = (info as BrandPavilionMainDetailBean?)?.data
        data?.let {
            // An empty Collection or String payload shows the empty state and returns before
            // binding; any other non-null value shows content.
            when (val value: Any = it) {
                is Collection<*> -> {
                    if (value.isNotEmpty()) {
                        this.findViewById<StatusView>(R.id.status_view)?.showContent()
                    } else {
                        this.findViewById<StatusView>(R.id.status_view)?.showEmpty()
                        return
                    }
                }
                is String -> {
                    if (value.isNotEmpty()) {
                        this.findViewById<StatusView>(R.id.status_view)?.showContent()
                    } else {
                        this.findViewById<StatusView>(R.id.status_view)?.showEmpty()
                        return
                    }
                }
                else -> {
                    this.findViewById<StatusView>(R.id.status_view)?.showContent()
                }
            }
            // bindHeader must run before setupTabs, because it sets brandHallName, which setupTabs
            // passes to the product fragment as extra_brand_hall_name.
            bindHeader(it)
            setupTabs(it)
            saveClientId(it)
            trackEnterPage(it)
        } ?: this.findViewById<StatusView>(R.id.status_view)?.showEmpty()
    }

    override fun initListener() {
        // Until this runs, requestDetail shows the empty state instead of sending a request.
        presenter = BrandPavilionPresenterImpl(this)
    }

    override fun initRequest() {
        // readIntentExtras runs first so that brandHallId is set before loadData builds the
        // request map.
        readIntentExtras()
        loadData()
        bindClicks()
    }

    private fun loadData() {
        requestDetail()
    }

    private fun readIntentExtras() {
        // A missing extra leaves the id empty, and the request is still sent with an empty
        // brand_hall_id.
        brandHallId = intent.getStringExtra("extra_brand_hall_id") ?: ""
    }


    private fun initStatusBar() {
        StatusBarUtils.setDarkMode(this, false)
    }

    private fun initStatusView() {
        // The holder is built over rl_container and handed to the status view, which then uses it
        // for its loading, empty and error states.
        val holder = StatusViewHolder(context, findViewById<RelativeLayout>(R.id.rl_container))
        this.findViewById<StatusView>(R.id.status_view)?.apply {
            setHolder(holder)
        }
        // Retry sends a fresh detail request, which shows loading again and reuses the same
        // request tag.
        holder.setRetryBtnListener(object : StatusViewHolder.RetryBtnListener {
            override fun onRetry() {
                requestDetail()
            }

        })
    }

    /**
     * Request tag 356355 is the tag that onResponseSuccess, onMergedSuccess, onResponseError and
     * onRequestEnd match. Any other tag is ignored, so the same number has to be used in all of them.
     */
    private fun requestDetail() {
        // Shows loading and sends the hall id under the shared tag; with no presenter yet, the
        // status view shows empty and nothing is sent.
        presenter?.let {
            this.findViewById<StatusView>(R.id.status_view)?.showLoading()
            val reqMap = mutableMapOf<String, String>()
            reqMap["brand_hall_id"] = brandHallId
            it.requestBrandPavilionDetail(reqMap, 356355)
        } ?: this.findViewById<StatusView>(R.id.status_view)?.showEmpty()
    }

    /**
     * Does nothing when footer_show is null or empty, so fragments and tabIcons keep whatever they
     * held before.
     */
    private fun setupTabs(data: BrandPavilionMainDetailBean.DataBean) {
        val cases = data.footer_show
        if (!cases.isNullOrEmpty()) {
            fragments = ArrayList()
            tabIcons = ArrayList()
            // Each fragment is looked up by its tag first, so an instance the lookup returns is
            // reused rather than replaced.
            homeFragment = findFragment(homeTag)
            productFragment = findFragment(productTag)
            classifyFragment = findFragment(classifyTag)
            if (null == homeFragment) {
                // The home fragment receives the whole detail data.
                homeFragment = BrandPavilionHomeFragment.newInstance(data)
            }
            if (null == productFragment) {
                // The product fragment comes from the router with the hall's type and brand ids,
                // hall id and name; a null type_id, brand_id or name becomes an empty string. The
                // result is cast to Base2Fragment, so the route must resolve to one.
                productFragment =
                    ZLJRouter.getInstance().build("/shopping/product/search/result/fragment")
                        .withString(
                            "extra_fragment_type_ids",
                            data.type_ids
                        )
                        .withString(
                            "extra_fragment_type_brand_ids",
                            data.brand_ids
                        )
                        .withString(
                            "extra_type_id",
                            data.type_id ?: ""
                        )
                        .withString(
                            "extra_brand_id",
                            data.brand_id ?: ""
                        )
                        .withString(
                            "extra_brand_hall_id",
                            brandHallId
                        )
                        .withString(
                            "extra_brand_hall_name",
                            brandHallName ?: ""
                        )
                        .withString(
                            "extra_fragment_type",
                            "type_brand_pavilion_bottom"
                        )
                        .navigateFrom(this) as Base2Fragment
            }
            if (null == classifyFragment) {
                classifyFragment = BrandPavilionClassifyFragment.newInstance(brandHallId)
            }
            // Entries are handled in order, and null entries and unknown types are skipped. For
            // types 1, 4, 2 the result is fragments [home, product] and tabIcons [home icon, 0,
            // service icon, 0, product unselected, product selected].
            cases.forEach {
                if (null != it) {
                    when (it.type ?: "") {
                        typeHomeCode -> {
                            fragments?.add(homeFragment)
                            tabIcons?.add(R.drawable.brand_pavilion_tab_home_icon_normal)
                            tabIcons?.add(0)
                        }
                        typeProductCode -> {
                            fragments?.add(productFragment)
                            tabIcons?.add(R.drawable.brand_pavilion_tab_product_unselect_icon_normal)
                            tabIcons?.add(R.drawable.brand_pavilion_tab_product_select_icon_normal)
                        }
                        typeClassifyCode -> {
                            fragments?.add(classifyFragment)
                            tabIcons?.add(R.drawable.brand_pavilion_tab_classify_unselect_icon_normal)
                            tabIcons?.add(R.drawable.brand_pavilion_tab_classify_select_icon_normal)
                        }
                        // This type adds icons but no fragment, so once a service entry comes
                        // before another tab, a fragment's index no longer equals its icon pair's
                        // index.
                        typeServiceCode -> {
                            tabIcons?.add(R.drawable.brand_pavilion_tab_service_icon_normal)
                            tabIcons?.add(0)
                        }
                        else -> {}
                    }
                }
            }
            // When at least one fragment was added, the first is shown in fl_container under its
            // tag, with every other fragment from getFragmentsExcept(0) passed alongside it.
            if (!BeanUtils.isEmpty(fragments)) {
                this.switchFragment(
                    R.id.fl_container,
                    fragments?.get(0),
                    getTabTag(0),
                    getFragmentsExcept(0)
                )
            }
        }
    }

    private fun bindHeader(data: BrandPavilionMainDetailBean.DataBean) {
        // The top container must sit in a RelativeLayout, or the cast throws. Its top margin
        // becomes the status bar height plus 8dp; if dpToPx gives 24px for 8dp, a 72px status bar
        // yields 96px.
        val params = this.findViewById<LinearLayout>(R.id.ll_top_container)
            ?.layoutParams as RelativeLayout.LayoutParams
        params.topMargin =
            StatusBarUtils.getStatusBarHeight(this) + Dimen2Utils.dpToPx(context, 8f)
        this.findViewById<LinearLayout>(R.id.ll_top_container)?.layoutParams = params
        // Stored for later use as the product fragment's hall name and in search-click tracking.
        brandHallName = data.name
        this.findViewById<TextView>(R.id.tv_brand_name)?.text = data.name
        this.findViewById<RTextView>(R.id.tv_search)?.text = data.default_search
        // The logo is drawn with an 8dp corner radius, and the background image is drawn as is.
        ImageLoaderV4.getInstance().displayRoundImage(
            this,
            data.logo,
            this.findViewById<ImageView>(R.id.iv_brand_icon),
            Dimen2Utils.dpToPx(context, 8F)
        )
        ImageLoaderV4.getInstance()
            .displayImage(this, data.bg_img, this.findViewById<ImageView>(R.id.iv_bg))
    }

    /**
     * Only the detail tag is handled; its response goes to handleDetailResult, and responses under
     * any other tag are dropped.
     */
    override fun onResponseSuccess(info: RespInfo<*>?, reqTag: Int) {
        when (reqTag) {
            356355 -> {
                handleDetailResult(info)
            }
            else -> {}
        }
    }

    override fun onRequestEnd(reqTag: Int) {
        when (reqTag) {
            356355 -> {
                this.findViewById<StatusView>(R.id.status_view)?.showError()
                showNetworkUnreachableToast()
            }
            else -> {}
        }
    }

    /**
     * For the detail tag the status view turns to error, and showResponseErrorToast gets the
     * response info together with a fallback message.
     */
    override fun onResponseError(info: RespInfo<*>?, reqTag: Int) {
        when (reqTag) {
            356355 -> {
                this.findViewById<StatusView>(R.id.status_view)?.showError()
                showResponseErrorToast(info, "加载详情失败")
            }
            else -> {}
        }
    }

    override fun onDestroy() {
        super.onDestroy()
    }

    override fun onRestart() {
        // Each of these hooks sets its begin mark before the super call and its end mark after it,
        // so the base class work is measured.
        NBSAppInstrumentation.activityRestartBeginIns(BrandPavilionMainActivity::class.java.name);

        super.onRestart()
        NBSAppInstrumentation.activityRestartEndIns()
    }

    override fun onResume() {
        NBSAppInstrumentation.activityResumeBeginIns(BrandPavilionMainActivity::class.java.name);

        super.onResume()
        NBSAppInstrumentation.activityResumeEndIns()
    }

    override fun getLayoutId(): Int {
        return R.layout.brand_pavilion_activity_main
    }

    /**
     * Cancellation is passed on to RequestLifecycleHelper together with the activity and the
     * request id.
     */
    override fun onCancelled(requestId: Int) {
        RequestLifecycleHelper.onCancel(this, requestId)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // Tracing starts before super.onCreate, so the base class setup falls inside the traced
        // span; the create-end mark follows it.
        NBSTraceEngine.startTracing(BrandPavilionMainActivity::class.java.name);

        super.onCreate(savedInstanceState);
        NBSAppInstrumentation.activityCreateEndIns()
    }

    override fun onRequestStart(requestId: Int) {
        RequestLifecycleHelper.onFinish(this, requestId)
    }

    override fun onKeyDown(keyCode: Int, event: KeyEvent?): Boolean {
        return super.onKeyDown(keyCode, event)
    }

    /**
     * The stop is reported to the NBS monitor before super.onStop, in the same way that onStart
     * reports the start.
     */
    override fun onStop() {
        NBSApplicationStateMonitor.getInstance()
            .activityStopped(BrandPavilionMainActivity::class.java.name);

        super.onStop()
    }
}
