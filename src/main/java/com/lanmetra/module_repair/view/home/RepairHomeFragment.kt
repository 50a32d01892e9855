/*
 * Shows the repair home page and its city flow. A presenter request is sent, its result comes back
 * to the onRequest* callbacks by integer tag, and the response becomes header views plus a list of
 * typed adapter rows. As the list scrolls, the top background image shrinks from its full height
 * to the bottom of the title bar. A location permission grant, or a return from location settings,
 * starts locating with a 2s timeout. A located city is saved by request, and success reloads the
 * page; a save error or timeout opens city selection, whose result rewrites the city shown in row
 * 0. initView4 must create the presenter before any request is sent, and mHomeInfo, mHomeItems,
 * mLocCity and mCityName are shared across these callbacks.
 */
package com.lanmetra.module_repair.view.home

import android.content.Intent
import android.graphics.Color
import android.os.Build
import android.os.Bundle
import android.view.View
import android.widget.ImageView
import android.widget.RelativeLayout

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout

import com.alibaba.android.arouter.launcher.ARouter
import com.chad.library.adapter.base.BaseQuickAdapter
import com.lanmetra.module_repair.R
import com.lanmetra.module_repair.common.RepairHelper
import com.lanmetra.module_repair.common.RepairKeyConstants
import com.lanmetra.module_repair.common.RepairParamsConstants
import com.lanmetra.module_repair.common.mvp.IBaseRePairView
import com.lanmetra.module_repair.common.mvp.IRepairBasePresenter
import com.lanmetra.module_repair.common.mvp.RepairPresenter
import com.lanmetra.module_repair.datatracker.RepairHomeTracker
import com.lanmetra.module_repair.entity.RepairHomeAdapterInfo
import com.lanmetra.module_repair.entity.RepairHomeInfo
import com.lanmetra.module_repair.entity.RepairHomeResp
import com.lanmetra.module_repair.entity.RepairMyCityResp
import com.lanmetra.module_repair.entity.RepairMyModelInfo
import com.lanmetra.module_repair.view.RepairSelCityActivity
import com.lanmetra.module_repair.view.adapter.RepairHomeAdapter
import com.ralbenor.platformsdk.components.IBaseServiceProvider
import com.ralbenor.platformsdk.components.module_user.ILocationListener
import com.ralbenor.platformsdk.components.module_user.IUserServiceProvider
import com.ralbenor.platformsdk.components.module_user.domain.LocationInfoBean
import com.ralbenor.platformsdk.logic.core.framework.app.BaseMvpFragment
import com.ralbenor.platformsdk.logic.core.http.base.RespInfo
import com.ralbenor.platformsdk.ui.base.view.RTextView
import com.ralbenor.platformsdk.ui.base.view.statusview.StatusView
import com.ralbenor.platformsdk.ui.base.view.statusview.StatusViewHolder
import com.ralbenor.platformsdk.util.BeanUtils
import com.ralbenor.platformsdk.util.Dimen2Utils
import com.ralbenor.platformsdk.util.LocationUtils
import com.ralbenor.platformsdk.util.Logger2
import com.ralbenor.platformsdk.util.MMKVUtil
import com.ralbenor.platformsdk.util.ParamsMap
import com.ralbenor.platformsdk.util.StringUtils
import com.ralbenor.platformsdk.util.addStatusBarPadding
import com.ralbenor.platformsdk.util.loadImage
import com.ralbenor.platformsdk.util.setVisible
import com.ralbenor.zljtrackmodule.annotation.PageInfo
import com.tbruyelle.rxpermissions2.Permission

import io.reactivex.functions.Consumer

/**
 * Implements IBaseRePairView, so the presenter's request callbacks arrive here keyed by the tag
 * passed to request; the same tag routes success, failure, error and completion below.
 */
@PageInfo(id = 10218, name = "维修首页")
class RepairHomeFragment : BaseMvpFragment<IRepairBasePresenter<IBaseRePairView>>(), IBaseRePairView,
    IBaseHomeFragment {
    private val mBaseService by lazy {
        ARouter.getInstance().navigation(IBaseServiceProvider::class.java)
    }

    /**
     * The safe cast yields null when the route returns another type, and every use goes through ?.
     * calls. With no provider, startLocating still posts its timeout, which then opens city
     * selection because mLocated never becomes true.
     */
    private val mUserServiceProvider: IUserServiceProvider? by lazy {
        ARouter.getInstance().build("/address/locationService").navigation() as? IUserServiceProvider
    }

    /**
     * Fallback city name, used as the shown location until a pick arrives in mLocCity, and sent as
     * city_name when the device city is saved without a located city.
     */
    private var mCityName: String? = "深圳"
    /**
     * False only from bindData until the next onResume. When bindData runs first, that resume
     * skips a second home request and sets this back to true.
     */
    private var mCanRefresh = true
    /**
     * Last successful home payload, or null before one arrives or after an empty one; the click
     * handlers read it at click time.
     */
    private var mHomeInfo: RepairHomeInfo? = null
    private lateinit var mAdapter: RepairHomeAdapter
    /**
     * Pixels the top image loses at full scroll: its full height minus the screen bottom of the
     * title bar. For example, 570 - (200 + 50) = 320, so a fully scrolled image is 250px tall and
     * ends at that bottom.
     */
    private var mTopImgDiff = 0
    private var mTopImgHeight = 0
    /**
     * Running sum of dy from onScrolled. It is reset to 0 when new home data arrives and when the
     * list comes to rest at the top, which clears drift in the sum.
     */
    private var mScrollOffset = 0f
    /**
     * Tag of the last completed request; the retry button uses it to choose which request to
     * repeat.
     */
    private var mCurReqTag: Int? = null
    /**
     * Together with mLocated, lets only one of the timeout runnable and the location callback act:
     * whichever runs second sees the other's flag and stops.
     */
    private var mLocateTimeout = false
    private var mLocated = false
    /**
     * City picked on the selection screen; when it is non-null it replaces mCityName as the shown
     * loc_city.
     */
    private var mLocCity: String? = null
    /**
     * This same list object is handed to the adapter, so it is rebuilt in place and then notified,
     * never replaced.
     */
    private val mHomeItems = ArrayList<RepairHomeAdapterInfo>()

    override fun onNewIntent(intent: Intent?) {
    }

    override fun isStatusBarBlack(): Boolean = false

    override fun getLayoutId(): Int = R.layout.repair_frag_home

    /**
     * loadHomeData and saveDeviceCity do nothing while presenter is null, so this must run before
     * them.
     */
    override fun initView4() {
        presenter = RepairPresenter(context)
    }

    /**
     * Converts the 190dp full image height to pixels before calcTopImgDiff or updateTopImgHeight
     * read it. Each helper looks up views through requireView, so the view must already exist.
     */
    override fun initView3(createView: View?) {
        mTopImgHeight = Dimen2Utils.dpToPx(context, 190f)
        initTitleBar()
        initStatusView()
        initRefresh()
        initRecyclerView()
    }

    override fun bindData() {
        this.mCanRefresh = false
        loadHomeData(false)
        calcTopImgDiff()
    }

    /**
     * The post defers measuring until the title bar has been laid out, because before layout its
     * height and screen position read as 0. The check on view covers a view that was torn down
     * before the runnable ran.
     */
    private fun calcTopImgDiff() {
        requireView().findViewById<RelativeLayout>(R.id.repair_home_title).post(object : Runnable {
            override fun run() {
                val location = IntArray(2)
                val repairHomeTitle = R.id.repair_home_title
                if (view?.findViewById<RelativeLayout>(repairHomeTitle) != null) {
                    requireView().findViewById<RelativeLayout>(repairHomeTitle)
                        .getLocationOnScreen(location)
                    // The title bar's bottom on screen is location[1] plus its height.
                    mTopImgDiff = mTopImgHeight -
                            (location[1] + requireView().findViewById<RelativeLayout>(repairHomeTitle).height)
                }
            }
        })
    }

    override fun bindEvent() {
        bindClickListener(requireView().findViewById<ImageView>(R.id.repair_home_back_iv), object : Consumer<Any?> {
            override fun accept(obj: Any?) {
                activity?.finish()
            }
        })
        // Before the first home response the URL is null, and it is handed to RepairHelper as-is.
        bindClickById(R.id.repair_home_kefu, object : Consumer<Any?> {
            override fun accept(obj: Any?) {
                RepairHelper
                    .openUrl(context, mHomeInfo?.customer_service_url)
            }
        })
    }

    /**
     * Re-sends request 589856, whose success goes to handleMyCity. Only the retry button calls
     * this, and only when 589856 was the last completed request.
     */
    private fun reloadHome() {
        presenter?.request(589856, ParamsMap(), false)
    }

    /**
     * Passes the current fallback city as the screen's input. The result returns under request
     * code 3 in onActivityResult. The MMKV key is set to true right away, whether or not a city is
     * chosen.
     */
    fun openCitySelect() {
        val bundle = Bundle()
        bundle.putString(RepairParamsConstants.getLocCityKey(), mCityName)
        launchForResult(RepairSelCityActivity::class.java, bundle, 3)
        MMKVUtil.putBoolean(RepairKeyConstants.getHasHomeLocationKey(), true)
    }

    /**
     * With data present, stamps loc_city, puts the image back to full height and rebuilds the
     * header and rows. A null payload shows the empty state instead.
     */
    private fun handleHomeResp(respInfo: RespInfo<*>?) {
        val resp = getResponseData<RepairHomeResp>(respInfo)
        mHomeInfo = resp?.data
        if (mHomeInfo != null) {
            // The picked city wins over the fallback. For example, mLocCity null with mCityName
            // set gives mCityName.
            mHomeInfo?.loc_city = if (mLocCity == null) mCityName else mLocCity
            mScrollOffset = 0f
            updateTopImgHeight(0f)
            view?.findViewById<StatusView>(R.id.repair_home_status_view)?.showContent()
            bindHeader()
            buildHomeItems()
        } else {
            view?.findViewById<StatusView>(R.id.repair_home_status_view)?.showEmpty()
        }
    }

    /**
     * An empty city_id sends the user to city selection; otherwise the home page is requested
     * again.
     */
    private fun handleMyCity(myCityResp: RepairMyCityResp?) {
        val cityId = myCityResp?.data?.city_id
        if (BeanUtils.isEmpty(cityId)) {
            val bundle = Bundle()
            bundle.putString(RepairParamsConstants.getLocCityKey(), mCityName)
            launchForResult(RepairSelCityActivity::class.java, bundle, 3)
        } else {
            loadHomeData(false)
        }
    }

    /**
     * True comes from success of the save-city request 589847, and false from its error. Only
     * success stores the MMKV flag before reloading.
     */
    private fun handleLocationResult(success: Boolean) {
        if (success) {
            MMKVUtil.putBoolean(RepairKeyConstants.getHasHomeLocationKey(), true)
            loadHomeData(false)
        } else {
            openCitySelect()
        }
    }

    private fun initRecyclerView() {
        mAdapter = RepairHomeAdapter(mHomeItems)
        val repairHomeRv = R.id.repair_home_rv
        requireView().findViewById<RecyclerView>(repairHomeRv)
            .layoutManager = LinearLayoutManager(context, 1, false)
        requireView().findViewById<RecyclerView>(repairHomeRv).adapter = mAdapter
        requireView().findViewById<RecyclerView>(repairHomeRv).setHasFixedSize(true)
        requireView().findViewById<RecyclerView>(repairHomeRv).setItemViewCacheSize(10)
        mAdapter
            .setOnItemChildClickListener(object : BaseQuickAdapter.OnItemChildClickListener {
                override fun onItemChildClick(
                    baseQuickAdapter: BaseQuickAdapter<*, *>,
                    view: View,
                    position: Int
                ) {
                    // Each branch reads mHomeInfo at click time. getOrNull and ?. turn a missing
                    // payload or a short list into a null URL and tracking value rather than an
                    // exception. Indexes 0 and 1 of model_recommend_hitch feed the screen and
                    // charge cells, and indexes 0 and 1 of service_list feed the door and fitting
                    // cells.
                    val id = view.id
                    var lastMyModel: RepairMyModelInfo? = null
                    if (id == R.id.csl_model) {
                        lastMyModel = mHomeInfo?.last_my_model
                        RepairHelper.openUrl(context, lastMyModel?.jump_url)
                        RepairHomeTracker
                            .trackGoodsClick("10218.2", "立即下单", lastMyModel?.model_id,
                                lastMyModel?.model_name)
                    } else if (id == R.id.csl_search) {
                        RepairHelper.openSearch(context)
                        RepairHomeTracker
                            .trackEvent("10218.1", "维修搜索栏")
                    } else if (id == R.id.csl_screen_content) {
                        val item = mHomeInfo?.model_recommend_hitch?.getOrNull(0)
                        RepairHelper.openUrl(context, item?.jump_url)
                        RepairHomeTracker.trackEvent("10218.2", item?.val_name)
                    } else if (id == R.id.csl_charge_content) {
                        val item2 = mHomeInfo?.model_recommend_hitch?.getOrNull(1)
                        RepairHelper.openUrl(context, item2?.jump_url)
                        RepairHomeTracker.trackEvent("10218.2", item2?.val_name)
                    } else if (id == R.id.csl_up_door) {
                        val item3 = mHomeInfo?.service_advantage?.service_list?.getOrNull(0)
                        RepairHelper.openUrl(context, item3?.jump_url)
                        RepairHomeTracker
                            .trackEvent("10218.3", item3?.service_title)
                    } else if (id == R.id.csl_fitting) {
                        val item4 = mHomeInfo?.service_advantage?.service_list?.getOrNull(1)
                        RepairHelper.openUrl(context, item4?.jump_url)
                        RepairHomeTracker
                            .trackEvent("10218.3", item4?.service_title)
                    }
                }
            })
        requireView().findViewById<RecyclerView>(repairHomeRv)
            .addOnScrollListener(object : RecyclerView.OnScrollListener() {
                override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                    super.onScrollStateChanged(recyclerView, newState)
                    // State 0 is SCROLL_STATE_IDLE. Snapping back to full height only when the
                    // list rests at offset 0 corrects any drift in the summed dy.
                    if (newState == 0 && recyclerView.computeVerticalScrollOffset() == 0) {
                        mScrollOffset = 0f
                        updateTopImgHeight(0f)
                    }
                }

                // The shrink fraction is |offset| / scrollThreshold, capped at 1. For example, an
                // offset of 200 gives 0.5, so the image is 570 - 0.5 × 320 = 410px; an offset of
                // 500 gives 1 and 250px.
                override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                    mScrollOffset += dy
                    if (Math.abs(mScrollOffset) < scrollThreshold) {
                        updateTopImgHeight(Math.abs(mScrollOffset) / scrollThreshold)
                    } else {
                        updateTopImgHeight(1f)
                    }
                }
            })
    }

    private fun initRefresh() {
        val repairHomeRefresh = R.id.repair_home_refresh
        requireView().findViewById<SwipeRefreshLayout>(repairHomeRefresh)
            .setOnRefreshListener(object : SwipeRefreshLayout.OnRefreshListener {
                // A refresh passes true, so no loading overlay appears. The spinner is stopped in
                // onRequestComplete when tag 589846 finishes.
                override fun onRefresh() {
                    loadHomeData(true)
                }
            })
        requireView().findViewById<SwipeRefreshLayout>(repairHomeRefresh).setColorSchemeColors(
            StringUtils.parseColor("#1890FF", -0x1),
            StringUtils.parseColor("#006EFF", -0x1)
        )
    }

    private fun initTitleBar() {
        // Runs only on API 19 and above. The view?. lookup passes null if the title view is
        // absent.
        if (Build.VERSION.SDK_INT >= 19) {
            addStatusBarPadding(
                view?.findViewById<RelativeLayout>(R.id.repair_home_title),
                Dimen2Utils.dpToPx(
                    context,
                    4f
                )
            )
        }
    }

    /**
     * The holder wraps the refresh layout for the loading, empty, error and content states. A
     * background alpha of 00 makes the status view fully transparent over the page.
     */
    private fun initStatusView() {
        val holder = StatusViewHolder(
            context,
            requireView().findViewById<SwipeRefreshLayout>(R.id.repair_home_refresh)
        )
        val repairHomeStatusView = R.id.repair_home_status_view
        requireView().findViewById<StatusView>(repairHomeStatusView).setHolder(holder)
        requireView().findViewById<StatusView>(repairHomeStatusView)
            .setBackgroundColor(Color.parseColor("#00FFFFFF"))
        holder.setRetryBtnListener(object : StatusViewHolder.RetryBtnListener {
            override fun onRetry() {
                // Repeats 589856 only when it was the last completed request. In every other case,
                // including no request yet, the home data is loaded again.
                if (mCurReqTag == null || mCurReqTag != 589856) {
                    loadHomeData(false)
                } else {
                    reloadHome()
                }
            }
        })
    }

    /**
     * The loading overlay appears only for non-refresh loads. A logged-in user's missing id or
     * token is sent as an empty string, and a logged-out request carries no parameters. Success of
     * 589846 goes to handleHomeResp.
     */
    private fun loadHomeData(fromRefresh: Boolean) {
        val p: IRepairBasePresenter<IBaseRePairView>? = presenter
        if (p != null) {
            if (!fromRefresh) {
                requireView().findViewById<StatusView>(R.id.repair_home_status_view).showLoading()
            }
            val params = HashMap<String, String>()
            if (isLogin()) {
                params["user_id"] = getUserId() ?: ""
                params["token"] = getUserToken() ?: ""
            }
            p.request(589846, params, false)
        }
    }

    /**
     * Row order is type 1 first, then 3, 2 and 5 when their data is non-empty, and 6 last, so the
     * list holds 2 to 5 rows. refreshLocCity relies on row 0 always carrying mHomeInfo.
     */
    private fun buildHomeItems() {
        mHomeItems.clear()
        mHomeItems.add(RepairHomeAdapterInfo(1, mHomeInfo))
        if (mHomeInfo?.repair_project?.isNotEmpty() == true) {
            mHomeItems.add(RepairHomeAdapterInfo(3, mHomeInfo))
        }
        if ((mHomeInfo?.last_my_model != null ||
                    mHomeInfo?.service_advantage?.service_list?.isNotEmpty() == true)
        ) {
            mHomeItems.add(RepairHomeAdapterInfo(2, mHomeInfo))
        }
        if (mHomeInfo?.comment_info?.comment_list?.isNotEmpty() == true) {
            mHomeItems.add(RepairHomeAdapterInfo(5, mHomeInfo))
        }
        mHomeItems.add(RepairHomeAdapterInfo(6, mHomeInfo))
        mAdapter.notifyDataSetChanged()
    }

    /**
     * Text and images come from mHomeInfo, and null fields are passed straight to setText and
     * loadImage.
     */
    private fun bindHeader() {
        requireView().findViewById<RelativeLayout>(R.id.repair_home_title).setVisible(true)
        val ivTopBg = R.id.iv_top_bg
        requireView().findViewById<ImageView>(ivTopBg).setVisible(true)
        requireView().findViewById<RTextView>(R.id.repair_home_top_tip)
            .setText(mHomeInfo?.top_endorsement)
        requireView().findViewById<ImageView>(ivTopBg)
            .loadImage(context, mHomeInfo?.top_bg)
        requireView().findViewById<ImageView>(R.id.repair_home_logo_iv)
            .loadImage(context, mHomeInfo?.title_logo)
    }

    /**
     * Resets both flags, then starts the timeout and the location request. onLocationFailed only
     * calls super, so after a failed locate the timeout is what opens city selection. For example,
     * no result by 2000ms leads to the content view, stopLocation and openCitySelect.
     */
    private fun startLocating() {
        view?.findViewById<StatusView>(R.id.repair_home_status_view)?.showLoading()
        this.mLocateTimeout = false
        mLocated = false
        // Falls back to manual city selection if no location arrives within 2s
        val runnable = object : Runnable {
            override fun run() {
                Logger2.d(
                    tag,
                    "超时任务 定位成功了？：$mLocated"
                )
                if (!mLocated) {
                    view?.findViewById<StatusView>(R.id.repair_home_status_view)?.showContent()
                    mLocateTimeout = true
                    mUserServiceProvider?.stopLocation()
                    openCitySelect()
                }
            }
        }
        // The runnable goes on lifeCycleHandler, and this code never removes it; after a
        // successful locate it still runs but finds mLocated true and does nothing.
        lifeCycleHandler.postDelayed(
            runnable, 2000L
        )
        mUserServiceProvider?.startLocation(object : ILocationListener {
            override fun onLocationResult(locationInfoBean: LocationInfoBean?) {
                // Set even after a timeout, but the late result is then ignored.
                this@RepairHomeFragment.mLocated = true
                if (!mLocateTimeout) {
                    view?.findViewById<StatusView>(R.id.repair_home_status_view)?.showContent()
                    // A null city is replaced by the fallback inside saveDeviceCity.
                    saveDeviceCity(locationInfoBean?.getCity())
                }
            }

            override fun onLocationFailed() {
                super.onLocationFailed()
            }
        })
    }

    /**
     * Height = mTopImgHeight - scrollPercent × mTopImgDiff, so 0 gives the full height and 1 gives
     * the title-bar bottom. requestLayout is needed because changing layoutParams alone does not
     * remeasure the view.
     */
    private fun updateTopImgHeight(scrollPercent: Float) {
        val newHeight = mTopImgHeight - scrollPercent * mTopImgDiff
        val ivTopBg = R.id.iv_top_bg
        requireView().findViewById<ImageView>(ivTopBg).layoutParams.height = newHeight.toInt()
        requireView().findViewById<ImageView>(ivTopBg).requestLayout()
    }

    /**
     * Updates only row 0 in place instead of refetching, and does nothing before the first home
     * load.
     */
    private fun refreshLocCity() {
        val info = mHomeItems.getOrNull(0)?.repairHomeInfo
        if (info != null) {
            info.loc_city = if (mLocCity == null) mCityName else mLocCity
            mAdapter.notifyItemChanged(0)
        }
    }

    private fun saveDeviceCity(city: String?) {
        val p: IRepairBasePresenter<IBaseRePairView>? = presenter
        if (p != null) {
            val params = HashMap<String, String>()
            params["token"] = getUserToken()
            // City falls back to mCityName, then to an empty string. Success of 589847 reloads
            // home, and an error opens city selection.
            params["city_name"] = city ?: mCityName ?: ""
            params["device_city_save"] = "1"
            p.request(589847, params)
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Code 2 returns from the settings screen opened by OpenLocationDialogListener. The result
        // code is not checked; instead the current location service state decides the next step.
        if (requestCode == 2) {
            if (LocationUtils.isLocationEnabled(context)) {
                startLocating()
            } else {
                openCitySelect()
            }
        } else if (requestCode == 3 && resultCode == -1) {
            if (mCityName.isNullOrEmpty()) {
                // Fills the fallback only when it is null or empty. The picked city is overwritten
                // on every accepted result, and it becomes null when that extra is absent.
                mCityName = data?.getStringExtra(RepairParamsConstants.getLocCityKey())
            }
            mLocCity = data?.getStringExtra(RepairParamsConstants.getSelCityKey())
            refreshLocCity()
            postEvent(createEvent(mLocCity, 69636))
        }
    }

    override fun onRequestStart(reqTag: Int) {
        super<IBaseRePairView>.onRequestStart(reqTag)
    }

    /**
     * Records the tag for every completed request, but stops the swipe spinner only for the home
     * request.
     */
    override fun onRequestComplete(reqTag: Int) {
        mCurReqTag = reqTag
        if (reqTag == 589846) {
            view?.findViewById<SwipeRefreshLayout>(R.id.repair_home_refresh)
                ?.setRefreshing(false)
        }
    }

    override fun onRequestSuccess(info: RespInfo<*>?, reqTag: Int) {
        // Routes by tag: 589846 to the page payload, 589847 to the save-city success path, and
        // 589856 to the city check.
        if (reqTag == 589846) {
            handleHomeResp(info)
        } else if (reqTag == 589847) {
            handleLocationResult(true)
        } else if (reqTag == 589856) {
            handleMyCity(getResponseData<RepairMyCityResp>(info))
        }
    }

    override fun onRequestFailed(info: RespInfo<*>?, reqTag: Int) {
        super.onRequestFailed(info, reqTag)
        // Only the home and city-check requests switch to the error state here, and their retry
        // goes through initStatusView.
        if (reqTag == 589846) {
            view?.findViewById<StatusView>(R.id.repair_home_status_view)?.showError()
        } else if (reqTag == 589856) {
            view?.findViewById<StatusView>(R.id.repair_home_status_view)?.showError()
        }
    }

    override fun onRequestError(info: RespInfo<*>?, reqTag: Int) {
        if (reqTag == 589846) {
            view?.findViewById<StatusView>(R.id.repair_home_status_view)?.showError()
        } else if (reqTag == 589847) {
            handleLocationResult(false)
            return
        } else if (reqTag == 589856) {
            view?.findViewById<StatusView>(R.id.repair_home_status_view)?.showError()
        }
        super.onRequestError(info, reqTag)
    }

    override fun onRequestCancel(reqTag: Int) {
        super.onRequestCancel(reqTag)
    }

    override fun onPermissionResult(
        requestCode: Int,
        permissions: List<Permission>?,
        isAllPermissionGranted: Boolean
    ) {
        super.onPermissionResult(requestCode, permissions, isAllPermissionGranted)
        // Request code 1: a full grant starts locating, and any denial goes to manual city
        // selection.
        if (requestCode == 1) {
            if (isAllPermissionGranted) {
                startLocating()
            } else {
                openCitySelect()
            }
        }
    }

    override fun onResume() {
        super.onResume()
        RepairHomeTracker.trackEnterPage()
        // Records page entry on every resume. Each resume reloads as a refresh without the
        // overlay, except the first one after bindData.
        if (mCanRefresh) {
            loadHomeData(true)
        }
        mCanRefresh = true
    }

    override fun onDestroy() {
        super.onDestroy()
        try {
            // Reading the lazy property here resolves the provider even if locating never ran.
            // Exceptions are swallowed so teardown still finishes.
            mUserServiceProvider?.stopLocation()
            mUserServiceProvider?.release()
        } catch (ignored: Exception) {
        }
    }

    companion object {
        /**
         * Pixels of summed scroll at which the top image reaches its minimum height.
         */
        private var scrollThreshold = 400f
    }
}
