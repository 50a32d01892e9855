/*
 * Drives the recycling home screen: it shows the last cached home payload at once, then refreshes
 * it from the network and rebuilds every section from a single RecHomeInfoV3. Server responses
 * arrive through onSuccess, keyed by request code, and are routed to handlers that save data, open
 * coupon, advert or red-pack dialogs, or continue the evaluation flow. homeInfo is the shared
 * state. buildAdapterItems turns it into typed rows in adapterItems, a list the adapter reads
 * directly, and the scroll listener, status bar, search flipper and bottom button all read from
 * the same object. Location is fetched only after network data containing the on-site service card
 * arrives, and the resolved address is written back into that card.
 */
package com.ralbenor.module_recycle.view.home

import android.Manifest
import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.bluetooth.BluetoothAdapter
import android.graphics.Color
import android.graphics.Rect
import android.graphics.drawable.Drawable
import android.os.Build
import android.os.Bundle
import android.os.SystemClock
import android.text.TextUtils
import android.view.View
import android.view.ViewGroup
import android.view.animation.ScaleAnimation
import android.widget.FrameLayout
import android.widget.TextView
import android.widget.ViewFlipper
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.alibaba.android.arouter.launcher.ARouter
import com.blankj.utilcode.util.DeviceUtils
import com.blankj.utilcode.util.ScreenUtils
import com.bumptech.glide.request.target.SimpleTarget
import com.bumptech.glide.request.transition.Transition
import com.hdphone.zljutils.ZljUtils
import com.ralbenor.module_recycle.R
import com.ralbenor.module_recycle.adapter.RecycleHomeAdapterV3
import com.ralbenor.module_recycle.base.BaseRecycleActivity
import com.ralbenor.module_recycle.base.OnVipServicesCallBack
import com.ralbenor.module_recycle.bean.entity.AdvertBean
import com.ralbenor.module_recycle.bean.entity.RecNewUserRedPackResp
import com.ralbenor.module_recycle.bean.entity.RecycleAssessmentCheckLimitTimesResp
import com.ralbenor.module_recycle.common.RecycleConstant
import com.ralbenor.module_recycle.common.RecycleHelper
import com.ralbenor.module_recycle.controller.RecHomeContractV3
import com.ralbenor.module_recycle.controller.RecHomeV3Tracker
import com.ralbenor.module_recycle.controller.RecNewUserRedPackDialogTracker
import com.ralbenor.module_recycle.dialog.RecNewUserRedPackDialog
import com.ralbenor.module_recycle.dialog.RecycleAdvertiseDialog
import com.ralbenor.module_recycle.dialog.RecycleHomeV3LiveCouponDialog
import com.ralbenor.module_recycle.dialog.RecycleHomeV3NewUserCouponDialog
import com.ralbenor.module_recycle.view.RecycleSearchActivity
import com.ralbenor.module_recycle.widget.refreshView.head.ZljRotateRefreshHeaderV1
import com.ralbenor.platformsdk.components.module_recycle.EvaModelInfo
import com.ralbenor.platformsdk.components.module_recycle.HomePopupInfoV3
import com.ralbenor.platformsdk.components.module_recycle.RecHomeAdapterInfoV3
import com.ralbenor.platformsdk.components.module_recycle.RecHomeCouponInfoV3
import com.ralbenor.platformsdk.components.module_recycle.RecHomeCouponRespV3
import com.ralbenor.platformsdk.components.module_recycle.RecHomeInfoV3
import com.ralbenor.platformsdk.components.module_recycle.RecHomeRespV3
import com.ralbenor.platformsdk.components.module_recycle.RecVipServeInfo
import com.ralbenor.platformsdk.components.module_recycle.RecVipServeResp
import com.ralbenor.platformsdk.components.module_recycle.SearchInfo
import com.ralbenor.platformsdk.components.module_user.ILocationListener
import com.ralbenor.platformsdk.components.module_user.IUserServiceProvider
import com.ralbenor.platformsdk.components.module_user.domain.LocationInfoBean
import com.ralbenor.platformsdk.logic.core.framework.app.Base2Activity
import com.ralbenor.module_recycle.base.BaseRecycleFragment
import com.ralbenor.platformsdk.logic.core.http.base.BaseResponse
import com.ralbenor.platformsdk.logic.core.http.base.RespInfo
import com.ralbenor.platformsdk.logic.core.image.ImageLoaderV4
import com.ralbenor.platformsdk.logic.core.route.ZLJRouter
import com.ralbenor.platformsdk.logic.core.rxbus.RxBusEvent
import com.ralbenor.platformsdk.logic.core.statusbar.StatusBarUtils
import com.ralbenor.platformsdk.ui.base.view.statusview.StatusViewHolder
import com.ralbenor.platformsdk.util.BeanUtils
import com.ralbenor.platformsdk.util.Dimen2Utils
import com.ralbenor.platformsdk.util.JsonUtils
import com.ralbenor.platformsdk.util.LocationUtils
import com.ralbenor.platformsdk.util.Logger2
import com.ralbenor.platformsdk.util.LoginManager
import com.ralbenor.platformsdk.util.MMKVUtil
import com.ralbenor.platformsdk.util.StringUtils
import com.ralbenor.platformsdk.util.loadImage
import com.ralbenor.platformsdk.util.setVisible
import com.ralbenor.zljtrackmodule.annotation.PageInfo
import com.scwang.smartrefresh.layout.api.RefreshLayout
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener
import com.tbruyelle.rxpermissions2.Permission
import com.ralsavex.module.privacy.ZZPrivacy
import io.reactivex.functions.Consumer
import kotlinx.android.synthetic.main.recycle_home_frag_v3.*
import java.util.ArrayList
import java.util.Date
import java.util.HashMap

/**
 * 新版首页
 */
@PageInfo(id = 10007, name = "回收新版首页")
class RecycleHomeFragmentV3 : BaseRecycleFragment<RecHomeContractV3.IRecHomePresenterV3>(), RecHomeContractV3.IRecHomeViewV3,
    RecycleHomeAdapterV3.IRecHomeCallback, IBaseHomeFragment {
  /**
   * Created in initRefreshLayout; updateStatusBarStyle recolours its title text to match the top
   * banner theme.
   */
  private var refreshHeader: ZljRotateRefreshHeaderV1? = null

  /**
   * Search info last loaded into the top flipper; updateSearchFlipper compares against it so an
   * unchanged list does not restart the flipping.
   */
  private var searchInfo: SearchInfo? = null

  /**
   * Ensures the on-site service area show event is tracked at most once for this fragment
   * instance.
   */
  private var hasTrackedService: Boolean = false
  /**
   * Limits the location permission prompt to one request per fragment instance, even though
   * buildAdapterItems checks permission after every network load.
   */
  private var locationPermissionRequested = false
  private var pendingRefresh: Boolean = false

  /**
   * Current home payload, from cache or network. Nearly every view update reads it, and
   * saveHomeData replaces it.
   */
  private var homeInfo: RecHomeInfoV3? = null
  private var adapter: RecycleHomeAdapterV3? = null
  /**
   * The adapter receives this same list instance, so buildAdapterItems clears and refills it in
   * place and then only calls notifyDataSetChanged.
   */
  private val adapterItems = ArrayList<RecHomeAdapterInfoV3>()

  private var locationInfo: LocationInfoBean? = null

  /**
   * Infinite scale pulse on the primary evaluate button; it is kept so it can be cancelled before
   * a new one starts or when the button type changes.
   */
  private var pulseAnimation: ScaleAnimation? = null //动画

  private var newUserSidePopHelper: HomeNewUserSidePopHelper? = null

  /**
   * The user service provider is looked up through ARouter on first access only, and the same
   * result is reused for starting, stopping and releasing location.
   */
  private val userServiceProviderLazy: Lazy<IUserServiceProvider?> = lazy {
    ARouter.getInstance().navigation(IUserServiceProvider::class.java)
  }

  override fun getLayoutId(): Int = R.layout.recycle_home_frag_v3

  /**
   * The presenter must exist before bindData, because every request method returns early when
   * presenter is null.
   */
  override fun initView4() {
    presenter = RecHomeContractV3.RecHomePresenterImplV3(activity)
  }

  /**
   * 更新状态栏（state bar），背景，标题（title）的样式
   */
  private fun updateStatusBarStyle() {
    // Nothing to style until home data has been loaded from cache or network.
    val info = homeInfo ?: return
    val item = info.top_adv_info;
    // Without a top advert, a fixed light theme is used: dark status bar text, white title bar and
    // dark icons.
    if (item == null) {
      StatusBarUtils.setLightMode(activity)
      re_home_status_view?.showContent()
      rl_home_title?.setBackgroundColor(Color.WHITE)
      status_bar_padding_v?.setBackgroundColor(Color.WHITE)
      re_home_back_iv?.setColorFilter(StringUtils.parseColor("#262626", Color.BLACK))
      re_home_services_iv?.setColorFilter(StringUtils.parseColor("#262626", Color.BLACK))
      re_home_refresh?.setPrimaryColors(StringUtils.parseColor("#ffffff", Color.GRAY))
      refreshHeader?.setTitleColor(StringUtils.parseColor("#b2b2b2", Color.GRAY))
      return
    }
    // With a top advert, the status bar becomes transparent and the icons and refresh colours
    // follow the advert's font_color and state_color. White, red or gray is used when a colour
    // string cannot be parsed.
    StatusBarUtils.setColor(activity, Color.TRANSPARENT)
    re_home_back_iv?.setColorFilter(StringUtils.parseColor(item.font_color, Color.WHITE))
    re_home_services_iv?.setColorFilter(StringUtils.parseColor(item.font_color, Color.WHITE))
    re_home_refresh?.setPrimaryColors(StringUtils.parseColor(item.state_color, Color.RED))
    refreshHeader?.setTitleColor(StringUtils.parseColor("#FFFFFF", Color.GRAY))
    // 等布局完成后再按状态栏和标题栏的总高度铺背景
    status_bar_padding_v?.post(object : Runnable {
      override fun run() {
        val statusBarView = status_bar_padding_v
        val titleLayout = rl_home_title
        if (statusBarView != null && titleLayout != null) {
          statusBarView.setBackgroundColor(Color.TRANSPARENT)
          titleLayout.setBackgroundColor(Color.TRANSPARENT)
          // The background image covers the status bar and the title bar together. For example, a
          // 63px status bar plus a 132px title gives a 195px background. Both heights are read
          // inside post because they are zero until layout has run.
          val heightAll = statusBarView.height + titleLayout.height
          val imgView = iv_status_bg
          imgView.layoutParams.height = heightAll
          val stateImg = homeInfo?.top_adv_info?.state_img
          // If there is no state image, a solid state_color fill is used instead, falling back to
          // white.
          if (stateImg.isNullOrEmpty()) {
            imgView.setBackgroundColor(StringUtils.parseColor(item.state_color, Color.WHITE))
          } else {
            imgView.loadImage(activity, item.state_img)
          }
          re_home_status_view?.showContent()
        }
      }
    })
  }

  /**
   * Cached data is shown first. loadFromCache also starts the network request, and the coupon and
   * popup request runs alongside it.
   */
  override fun bindData() {
    loadFromCache()
    requestCouponData()
  }

  /**
   * The order matters: the status bar padding and status view must exist before the refresh layout
   * and list are configured.
   */
  override fun initView3(createView: View) {
    adjustStatusPadding()
    initStatusView()
    initRefreshLayout()
    initRecyclerView()
  }

  override fun bindEvent() {
    // When the user is logged in, the bottom button first checks the evaluation limit.
    // clickedBottom tells openEvaluate, which handleAssessLimit calls later, that the bottom
    // button started the flow. A guest goes straight to evaluate_url, or to the classify route
    // when that URL is empty.
    bindClickListener(home_bottom_container, Consumer<Any> {
        if (isLogin) {
          clickedBottom = true;
          requestAssessmentLimit()
        } else {
          if (TextUtils.isEmpty(homeInfo?.evaluate_url)) {
            ZLJRouter.getInstance().build("/recycle/classify").navigateFrom(activity)
          } else {
            RecycleHelper.jumpToUrl(activity, homeInfo?.evaluate_url)
          }
        }
        RecHomeV3Tracker.trackModuleClick(homeInfo?.eva_button_info?.btn_text)
    })
    bindClickListener(re_home_back_iv, Consumer<Any> {
        activity?.finish()
    })
    bindClickListener(ll_search_placeholder, Consumer<Any> {
        RecHomeV3Tracker.trackSearchBarClick();
        if (homeInfo?.search_url.isNullOrEmpty()) {
          // Flipper children are added in model_list order, so displayedChild indexes the model
          // whose name is showing. With no models, getOrNull returns null and the search opens
          // without a model name.
          val item = homeInfo?.search_info?.model_list?.getOrNull(re_home_v3_flipper.displayedChild) //跟随中间搜索图片切换
          val bundle = Bundle()
          bundle.putString(RecycleConstant.extraModelNameKey, item?.model_name)
          navigateWithBundle(RecycleSearchActivity::class.java, bundle)
        } else {
          RecycleHelper.jumpToUrl(activity, homeInfo?.search_url)
        }
    })
    bindClickListener(re_home_services_iv, Consumer<Any> {
        RecHomeV3Tracker.trackCustomerServiceNoAreaClick();
        RecycleHelper.jumpToUrl(activity, homeInfo?.service_url)
    })
  }

  /**
   * The first resume is skipped because bindData has already started a load. Every later return to
   * the page reloads quietly, without the loading view.
   */
  override fun onResume() {
    super.onResume()
    RecHomeV3Tracker.trackEnterPage()
    if(!firstResume){
      requestHomeData(true)
    }
    firstResume = false
  }
  private var firstResume=true

  /**
   * One event code sets pendingRefresh, another reloads home data quietly, and a third clears the
   * new-user coupon flag so that showNewUserCouponDialog may show that dialog again.
   */
  override fun onReceivedEvent(event: RxBusEvent?) {
    when (event?.code) {
      86031 -> pendingRefresh = true
      8193 -> requestHomeData(true)
      8194 -> MMKVUtil.putBoolean(RecycleConstant.newUserCouponKey, false)
    }
  }

  override fun onUserInvisible() {
    super.onUserInvisible()
    newUserSidePopHelper?.dismissPopup()
  }

  /**
   * Restyles the status bar, then asks the host activity, when it is a RecycleHomeActivityV2, for
   * VIP service info. Only type "2", while the page is visible, shows the new-user side popup,
   * creating the helper on first use. The callback returns true only in that case; every other
   * result dismisses any popup.
   */
  override fun onUserVisible() {
    super.onUserVisible();
    updateStatusBarStyle()
    (activity as? RecycleHomeActivityV2)?.requestVipServices(null, object : OnVipServicesCallBack {
      override fun onResult(info: RecVipServeResp?): Boolean {
        val type = info?.data?.type
        if (type == "2" && isVisibleForUser()) {
          if (newUserSidePopHelper == null) {
            newUserSidePopHelper = HomeNewUserSidePopHelper()
          }
          newUserSidePopHelper?.showPopup(activity as Base2Activity, info?.data)
          return true
        } else {
          newUserSidePopHelper?.dismissPopup()
          return false
        }
      }
    })
  }

  /**
   * Only the home-data request is tied to pull-to-refresh, so only its completion ends the refresh
   * animation.
   */
  override fun onFinish(reqCode: Int) {
    if (reqCode == 196685) {
      re_home_refresh?.finishRefresh()
    }
  }

  override fun onSuccess(info: RespInfo<*>?, reqCode: Int) {
    when (reqCode) {
      196685 -> {
        // Network data is marked as not cached, which later allows the location lookup. The
        // address resolved earlier is copied onto the new on-site service card so a refresh does
        // not lose it.
        val data = (getResponseData<BaseResponse>(info) as RecHomeRespV3?)?.data
        data?.isFromCache = false
        data?.shangmen_service?.localAddress = localAddress
        if (data != null) {
          saveHomeData(data)
        } else {
          // A successful response with no data body shows the empty state instead of keeping old
          // content.
          re_home_status_view?.showEmpty()
        }
      }
      // The remaining codes go to the matching handlers. One code only triggers a quiet reload of
      // the home data.
      196677 -> handleAssessLimit(info)
      196686 -> handleCouponResp(info)
      196717 -> requestHomeData(true)
      196715 -> handleNewUserRedPack(info)
    }
  }
  /**
   * True only while an evaluation flow started by the bottom button is waiting on the limit check.
   * openEvaluate reads it to choose the destination and then resets it.
   */
  private var clickedBottom:Boolean=false
  /**
   * The evaluate card in the list resets clickedBottom, so openEvaluate later opens the last local
   * model's jump_url instead of the general evaluate page.
   */
  override fun onEvaluateClick() {
    clickedBottom = false
    if (isLogin) {
      requestAssessmentLimit()
    } else {
      openEvaluate()
    }
  }

  /**
   * Forwards the card's model, brand and attribute values. The response arrives as the new-user
   * red-pack dialog, not as a direct quote page.
   */
  override fun onModelEvaluateClick(modelInfo: EvaModelInfo?) {
    requestModelQuote(modelInfo?.model_id, modelInfo?.brand_id, modelInfo?.attr_map_val)
  }

  /**
   * Failure and error are handled the same way. Only the home-data request replaces the page with
   * the error state, while failed coupon or popup calls stay silent.
   */
  override fun onFailed(info: RespInfo<*>?, reqCode: Int) {
    super.onFailed(info, reqCode)
    if (reqCode == 196685) {
      re_home_status_view?.showError()
    }
  }

  override fun onError(info: RespInfo<*>?, requestCode: Int) {
    super.onError(info, requestCode)
    if(requestCode == 196685) {
      re_home_status_view?.showError()
    }
  }

  private fun initStatusView() {
    // The status view wraps the refresh layout, so loading, empty and error states replace the
    // whole list. Its #00FFFFFF background has zero alpha, which makes it transparent.
    val holder = StatusViewHolder(activity, re_home_refresh)
    re_home_status_view.setHolder(holder)
    re_home_status_view.setBackgroundColor(Color.parseColor("#00FFFFFF"))
    holder.setRetryBtnListener(object : StatusViewHolder.RetryBtnListener {
      // Retry shows the loading view, because ignoreLoading is false, and reloads both home data
      // and coupons.
      override fun onRetry() {
        requestHomeData(false)
        requestCouponData()
      }
    })
  }

  /**
   * A missing user id or token is sent as an empty string, so guests can still get coupon data.
   */
  private fun requestCouponData() {
    val p = presenter ?: return
    val data = HashMap<String, String>()
    data["user_id"] = userId ?: ""
    data["token"] = userToken ?: ""
    data["model_name"] = DeviceUtils.getModel() ?: ""
    p.loadHomeCoupon(data, 196686)
  }

  /**
   * When ignoreLoading is false the loading view appears even if the presenter is missing and no
   * request is sent.
   */
  private fun requestHomeData(ignoreLoading: Boolean) {
    if (!ignoreLoading) {
      re_home_status_view.showLoading()
    }
    val p = presenter ?: return
    val data = HashMap<String, String>()
    data["model_name"] = DeviceUtils.getModel()
    // user_id is included only when logged in; guests send only the device and network fields.
    if (isLogin) {
      data["user_id"] = userId
    }
    data["ip"] = ZZPrivacy.information().ip().getHostAddress() ?: "unknown"
    // getDefaultAdapter returns null on devices without Bluetooth, in which case "unknown" is
    // sent.
    data["device_name"] = BluetoothAdapter.getDefaultAdapter()?.name ?: "unknown"
    p.loadHomeData(data, 196685)
  }

  /***
   * 先展示缓存的首页数据，再请求最新数据
   */
  private fun loadFromCache() {
    // The cached copy is flagged isFromCache so that buildAdapterItems does not start a location
    // lookup for stale data.
    homeInfo = readCachedHome()
    if (homeInfo != null) {
      homeInfo?.isFromCache = true
    }
    Logger2.debug(tag, "loadHomeDataBefore from cache?${homeInfo != null}")
    Logger2.debug(tag, "loadHomeDataBefore isFixedProgress ?${homeInfo?.new_eva_card?.history_eva_models?.firstOrNull()?.footer_info?.isFixedProgress}")
    // With no cache the full loading view is shown. With a cache the saved content is rendered at
    // once and the network refresh runs quietly behind it.
    if (homeInfo == null) {
      requestHomeData(false)
    } else {
      refreshHomeViews()
      requestHomeData(true)
    }
  }

  /**
   * Every section is rebuilt from homeInfo. The bottom button container becomes visible only once
   * some data exists.
   */
  private fun refreshHomeViews() {
    refreshElapsedTimes()
    if (homeInfo != null) {
      home_bottom_container?.setVisible(true)
      updateStatusBarStyle()
      updateSearchFlipper()
      buildAdapterItems()
      initCustomerService()
      updateAssessButton()
    }
  }

  /**
   * Each history model footer and the current model footer get the current
   * SystemClock.elapsedRealtime(), stored as a string, whenever the views are rebuilt from cache
   * or network.
   */
  private fun refreshElapsedTimes() {
    homeInfo?.new_eva_card?.history_eva_models?.forEach {
      it.footer_info?.elapsedRealtime = SystemClock.elapsedRealtime().toString()
    }
    homeInfo?.new_eva_card?.current_model_info?.footer_info?.elapsedRealtime = SystemClock.elapsedRealtime().toString()
  }

  override fun isPageActive(): Boolean {
    return true
  }

  override fun onCancel(reqTag: Int) {
    super<BaseRecycleFragment>.onCancel(reqTag)
  }

  override fun needEventBus(): Boolean {
    return true
  }

  fun interceptBackPressed(): Boolean {
    return false
  }

  private fun updateSearchFlipper() {
    // Rebuilds the flipper when it is not flipping, when nothing was loaded before, or when the
    // new search info differs from the last one. An identical list keeps its running rotation.
    if (re_home_v3_flipper?.isFlipping != true || this.searchInfo == null || this.searchInfo != homeInfo?.search_info) { //如果searchInfo没有变，就不更新数据
      searchInfo = homeInfo?.search_info
      re_home_v3_flipper?.clearAnimation()
      re_home_v3_flipper?.removeAllViews()
      // With no models, a single static tip is shown: the server's search_tip, or the built-in
      // prompt when that is null.
      if (homeInfo?.search_info?.model_list.isNullOrEmpty()) {
        val searchTip = homeInfo?.search_tip ?: "请输入您要卖的机型"
        addSearchTip(searchTip)
        re_home_v3_flipper?.stopFlipping()
      } else {
        val tip: String? = homeInfo?.search_info?.tip
        // Each model becomes one entry made of the shared tip and the model name. For example, two
        // models give two entries and flipping starts, while one model stays still.
        homeInfo?.search_info?.model_list?.forEach { i ->
          addSearchTip("$tip ${i?.model_name}")
        }
        if ((homeInfo?.search_info?.model_list?.size ?: 0) > 1) {
          re_home_v3_flipper?.startFlipping()
        } else {
          re_home_v3_flipper?.stopFlipping()
        }
      }
    }
  }

  /**
   * The item is inflated with the flipper as parent but is not attached, so the flipper's layout
   * params apply; addView then adds it full size.
   */
  private fun addSearchTip(showTxt: String) {
    val inflate =
      layoutInflater.inflate(
        R.layout.recycle_home_search_flipper_item,
        re_home_v3_flipper,
        false
      )
    inflate.findViewById<TextView>(R.id.tv_home_search).also { it.text = showTxt }
    re_home_v3_flipper?.addView(inflate, FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT))
  }

  /**
   * Cached list positions of the live and history rows, used by the scroll listener. 0 means "not
   * computed yet", and buildAdapterItems resets both to 0 whenever the rows change.
   */
  private var liveIndex: Int = 0
  private var historyIndex: Int = 0
  private fun buildAdapterItems() {
    adapterItems.clear()
    liveIndex = 0
    historyIndex = 0
    val info = homeInfo
    // The banner row (type 1) is added when either the banner list or the top advert has content,
    // and is skipped only when both are empty.
    if (!(BeanUtils.isEmpty(info?.banner_info?.banner_list) && BeanUtils.isEmpty(info?.top_adv_info))) {
      adapterItems.add(RecHomeAdapterInfoV3(1, homeInfo))
    }
    if (!BeanUtils.isEmpty(homeInfo?.category_brand)) {
      adapterItems.add(RecHomeAdapterInfoV3(2, homeInfo))
    }
    if (!BeanUtils.isEmpty(homeInfo?.new_user_banner)) {
      adapterItems.add(RecHomeAdapterInfoV3(16, homeInfo))
    }
    if (!BeanUtils.isEmpty(homeInfo?.index_reorder_info)) {
      adapterItems.add(RecHomeAdapterInfoV3(3, homeInfo))
    }
    // Type 14 (new evaluation card) and type 4 (last local model) are alternatives; when both
    // exist only 14 is shown.
    if (!BeanUtils.isEmpty(homeInfo?.new_eva_card)) {
      adapterItems.add(RecHomeAdapterInfoV3(14, homeInfo))
    } else if (!BeanUtils.isEmpty(homeInfo?.last_local_model)) {
      adapterItems.add(RecHomeAdapterInfoV3(4, homeInfo))
    }
    if (!BeanUtils.isEmpty(homeInfo?.shangmen_service)) {
      adapterItems.add(RecHomeAdapterInfoV3(15, homeInfo))
    }
    if (!BeanUtils.isEmpty(homeInfo?.index_coupon_info)) {
      adapterItems.add(RecHomeAdapterInfoV3(5, homeInfo))
    }
    if (!BeanUtils.isEmpty(homeInfo?.process_info)) {
      adapterItems.add(RecHomeAdapterInfoV3(6, homeInfo))
    }
    if (!BeanUtils.isEmpty(homeInfo?.why_choose_us?.img_list)) {
      adapterItems.add(RecHomeAdapterInfoV3(13, homeInfo))
    }
    if (!BeanUtils.isEmpty(homeInfo?.bind_new_goods?.list)) {
      // 只保留有图片的商品
      homeInfo?.bind_new_goods?.list = homeInfo?.bind_new_goods?.list?.filter { !it.pic.isNullOrEmpty() }
      // After filtering, the goods row is added only if some item still has a picture.
      if (!BeanUtils.isEmpty(homeInfo?.bind_new_goods?.list))
        adapterItems.add(RecHomeAdapterInfoV3(8, homeInfo))
    }
    if (!BeanUtils.isEmpty(homeInfo?.history_transaction?.list)) {
      adapterItems.add(RecHomeAdapterInfoV3(9, homeInfo))
    }
    if (!BeanUtils.isEmpty(homeInfo?.live_info?.data)) {
      adapterItems.add(RecHomeAdapterInfoV3(10, homeInfo))
    }
    if (!BeanUtils.isEmpty(homeInfo?.hot_qa_info?.qa_list)) {
      // The first question is forced open by setting isExpand to "1" on the model, so it starts
      // expanded after every rebuild.
      homeInfo?.hot_qa_info?.qa_list?.getOrNull(0)?.isExpand = "1"
      adapterItems.add(RecHomeAdapterInfoV3(11, homeInfo))
    }
    if (!BeanUtils.isEmpty(homeInfo?.footer_text)) {
      adapterItems.add(RecHomeAdapterInfoV3(12, homeInfo))
    }
    adapter?.notifyDataSetChanged()
    // Posted so it runs after the list has been re-laid out with the new rows. Location and the
    // area show event happen only for network data that has an on-site service card.
    re_home_rv?.post(Runnable {
      // 只有网络数据才去定位
      if (homeInfo?.isFromCache != true) {
        if (!BeanUtils.isEmpty(homeInfo?.shangmen_service)) {
          checkLocationPermission()
          if (!hasTrackedService) {
            hasTrackedService = true
            RecHomeV3Tracker.trackAreaShow();
          }
        }
      }
    })
  }

  private fun adjustStatusPadding() {
    // The padding view is sized to the real status bar height, so the title bar sits below the
    // status bar content.
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
      status_bar_padding_v?.layoutParams?.height = StatusBarUtils.getStatusBarHeight(context)
      status_bar_padding_v?.requestLayout()
    }
  }

  private fun initRefreshLayout() {
    // Only pull-to-refresh is enabled; load-more and over-scroll bounce are off, so onLoadMore is
    // never used.
    re_home_refresh.setEnableRefresh(true)
    re_home_refresh.setEnableOverScrollBounce(false)
    re_home_refresh.setEnableLoadMore(false)
    refreshHeader = ZljRotateRefreshHeaderV1(activity)
    re_home_refresh.setRefreshHeader(refreshHeader!!)
    re_home_refresh.setOnRefreshLoadMoreListener(object : OnRefreshLoadMoreListener {
      override fun onLoadMore(refreshLayout: RefreshLayout) {

      }

      // Refreshes quietly, because the refresh header already shows progress. onFinish stops the
      // header when the home request completes.
      override fun onRefresh(refreshLayout: RefreshLayout) {
        requestHomeData(true)
        requestCouponData()
      }
    })
  }

  private fun initRecyclerView() {
    adapter = RecycleHomeAdapterV3(adapterItems)
    adapter?.setCallback(this)
    adapter?.bindToRecyclerView(re_home_rv)
    re_home_rv.layoutManager = LinearLayoutManager(activity, RecyclerView.VERTICAL, false)
    re_home_rv.adapter = adapter
    re_home_rv.setHasFixedSize(true)
    // Checking the decoration count keeps a second decoration from being added when the view is
    // initialised again on the same RecyclerView.
    if (re_home_rv.itemDecorationCount == 0) {
      re_home_rv?.addItemDecoration(object : RecyclerView.ItemDecoration() {
        override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
          super.getItemOffsets(outRect, view, parent, state)
          val pos = parent.getChildAdapterPosition(view)
          adapterItems.getOrNull(pos)?.let { item ->
            if (item.type == 2) {
              if (adapterItems.find { it.type == 1 } != null
                && homeInfo?.top_adv_info == null
              ) {
                outRect.top = Dimen2Utils.dipToPx(activity, -40)
              }
            }
          }
        }
      })
    }
    re_home_rv.addOnScrollListener(object : RecyclerView.OnScrollListener() {
      override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
        super.onScrollStateChanged(recyclerView, newState)
        if (newState == RecyclerView.SCROLL_STATE_IDLE) {
          // At rest, the floating service button appears once the history row is reached and hides
          // above it, unless the activity holds VIP service info. The slide-in tip plays once the
          // live row is reached. The tag allows one showing per visible period, and hiding the
          // button clears the tag.
          if (homeInfo?.customer_service_info != null) {
            if (getVipServeInfo() == null) {
              val layoutManager = recyclerView.layoutManager as LinearLayoutManager
              val lastVisibleItemPosition = layoutManager.findLastVisibleItemPosition()
              // If the history row is missing, getHistoryPosition returns -1, so any visible
              // position passes this check.
              if (lastVisibleItemPosition >= getHistoryPosition()) {
                fl_serve.setVisible(true);
                if (lastVisibleItemPosition >= getLivePosition()) {
                  if (fl_serve.visibility == View.VISIBLE && tv_service_tip.visibility != View.VISIBLE && tv_service_tip.tag == null) {
                    tv_service_tip.tag = "hasShown"
                    tv_service_tip.setVisible(true);
                    showServiceTip();
                  }
                }
              } else {
                fl_serve.setVisible(false);
                tv_service_tip.tag = null
              }
            } else {
              fl_serve.setVisible(false);
              tv_service_tip.tag = null
            }
          }
        } else if (newState == RecyclerView.SCROLL_STATE_DRAGGING) {
          // Starting a drag folds the activity's VIP service panel when one exists.
          if (getVipServeInfo() != null) {
            (activity as? BaseRecycleActivity<*>)?.foldVipServe();
          }
        }
      }
    })
  }

  private fun getLivePosition(): Int {
    // indexOf gives -1 when there is no live row. That value is kept, because only 0 triggers
    // another lookup.
    if (liveIndex == 0) {
      liveIndex = adapterItems.indexOf(adapterItems.find { it.type == 10 })
    }
    return liveIndex
  }

  private fun getHistoryPosition(): Int {
    if (historyIndex == 0) {
      historyIndex = adapterItems.indexOf(adapterItems.find { it.type == 9 })
    }
    return historyIndex
  }

  private var serviceTipAnimator: AnimatorSet? = null
  /**
   * Built once and reused. The tip slides in from 180dp to the right over 1s, holds for 1s, then
   * slides back out over 1s, for a total of 3s.
   */
  private fun getServiceTipAnimator(): AnimatorSet {
    if (serviceTipAnimator == null) {
      val tv = tv_service_tip
      val left = ObjectAnimator.ofFloat(tv, "translationX", Dimen2Utils.dpToPx(activity, 180f).toFloat(), 0f)
      left.duration = 1000
      val keep = ObjectAnimator.ofFloat(tv, "translationX", 0f, 0f)
      keep.duration = 1000
      val right = ObjectAnimator.ofFloat(tv, "translationX", 0f, Dimen2Utils.dpToPx(activity, 180f).toFloat())
      right.duration = 1000
      serviceTipAnimator = AnimatorSet()
      serviceTipAnimator?.playSequentially(left, keep, right)
    }
    return serviceTipAnimator!!
  }

  private fun showServiceTip() {
    val animator = getServiceTipAnimator()
    // Old listeners are removed first because the same AnimatorSet is reused; otherwise end
    // callbacks would pile up with each showing.
    animator.removeAllListeners()
    animator.addListener(object : AnimatorListenerAdapter() {
      override fun onAnimationEnd(animation: Animator?) {
        super.onAnimationEnd(animation)
        // The tip is hidden after it slides out, which lets the scroll listener show it again
        // after its tag is cleared.
        tv_service_tip?.setVisible(false);
      }
    })
    animator.start()
  }

  private fun getVipServeInfo(): RecVipServeInfo? {
    // Requires the host to be a BaseRecycleActivity; the cast throws for any other host.
    return (activity as BaseRecycleActivity<*>).getVipServeInfo()
  }

  private fun initCustomerService() {
    // Does nothing without customer service info. In that case the scroll listener also never
    // shows the floating button.
    val info = homeInfo ?: return
    val serviceInfo = info.customer_service_info ?: return
    tv_service_tip?.text = serviceInfo.service_text
    bindClickListener(iv_home_serve, Consumer<Any> {
      RecHomeV3Tracker.trackCustomerServiceClick();
      RecycleHelper.jumpToUrl(activity, serviceInfo.service_url)
    })
  }

  private fun startPulseAnimation() {
    // Any running pulse is cancelled before a new one starts, so repeated rebuilds do not leave
    // old animations on the view.
    pulseAnimation?.cancel()
    // Scales from 100% to 106% around the view centre in 300ms, then reverses without end, so one
    // grow-and-shrink cycle takes 600ms.
    pulseAnimation = ScaleAnimation(1.0f, 1.06f, 1.0f, 1.06f, ScaleAnimation.RELATIVE_TO_SELF, 0.5f, ScaleAnimation.RELATIVE_TO_SELF, 0.5f).apply {
      duration = 300
      repeatCount = ScaleAnimation.INFINITE
      repeatMode = ScaleAnimation.REVERSE
    }
    include_assess_1.startAnimation(pulseAnimation)
  }

  private fun fillHistoryFlipper(re_home_bottom_flipper: ViewFlipper) {
    // Old entries are cleared so a rebuild does not add to the previous evaluation history texts.
    re_home_bottom_flipper.clearAnimation()
    re_home_bottom_flipper.removeAllViews()

    fun addText(showTxt: String) {
      val view = layoutInflater.inflate(R.layout.recycle_home_bottom_flipper_item, re_home_bottom_flipper, false)
      view.findViewById<TextView>(R.id.tv_home_eva_history).also { it.text = showTxt }
      re_home_bottom_flipper.addView(view, FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT))
    }
    homeInfo?.eva_button_info?.list?.forEach { addText(it) }
    // Flipping starts only with more than one entry; with one the text stays still.
    if ((homeInfo?.eva_button_info?.list?.size ?: 0) > 1) {
      re_home_bottom_flipper.startFlipping()
    }
  }

  private fun updateAssessButton() {
    // btn_type "1" is a plain button, "2" a pulsing button with an optional tips row, and "3" uses
    // the second layout with a history flipper. Any other value shows the first layout with
    // whatever text it already has.
    when (homeInfo?.eva_button_info?.btn_type) {
      "1" -> {
        pulseAnimation?.cancel()//不需要动画
        include_assess_1.setVisible(true)
        include_assess_2.setVisible(false)
        include_assess_1.findViewById<TextView>(R.id.tv_home_assess_1)?.text = homeInfo?.eva_button_info?.btn_text ?: "免费估价"
      }
      "2" -> {
        include_assess_1.setVisible(true)
        include_assess_2.setVisible(false)
        val tvAssess = include_assess_1.findViewById<TextView>(R.id.tv_home_assess_1)
        val llBottomTips = include_assess_1.findViewById<ViewGroup>(R.id.ll_bottom_tips)
        val tvTips = llBottomTips.findViewById<TextView>(R.id.tv_home_btn_tips)
        val tvAssess2 = llBottomTips.findViewById<TextView>(R.id.tv_home_assess_2)
        val btnTips = homeInfo?.eva_button_info?.btn_tips
        val btnText = homeInfo?.eva_button_info?.btn_text ?: "免费估价"
        // Without tips, the large label shows the button text. With tips, the tips row shows both
        // the tip and the button text, and the large label is hidden.
        if (btnTips.isNullOrEmpty()) {
          llBottomTips.setVisible(false)
          tvAssess.setVisible(true)
          tvAssess.text = btnText
        } else {
          llBottomTips.setVisible(true)
          tvAssess.setVisible(false)
          tvTips.text = btnTips
          tvAssess2.text = btnText
        }
        // Both branches call startPulseAnimation, which cancels any existing pulse first.
        pulseAnimation?.let { startPulseAnimation() } ?: run {
          startPulseAnimation()
        }
      }
      "3" -> {
        pulseAnimation?.cancel()//不需要动画
        include_assess_1.setVisible(false)
        include_assess_2.setVisible(true)
        include_assess_2.findViewById<TextView>(R.id.tv_home_assess_2)?.text = homeInfo?.eva_button_info?.btn_text ?: "免费估价"
        val re_home_bottom_flipper = include_assess_2.findViewById<ViewFlipper>(R.id.re_home_bottom_flipper)
        // With no history entries, the flipper is hidden and the method returns before filling it.
        if (homeInfo?.eva_button_info?.list.isNullOrEmpty()) {
          re_home_bottom_flipper.setVisible(false)
          return
        }
        re_home_bottom_flipper.setVisible(true)
        fillHistoryFlipper(re_home_bottom_flipper)
      }
      else -> {
        include_assess_1.setVisible(true)
        include_assess_2.setVisible(false)
      }
    }
  }

  private fun saveHomeData(newHomeData: RecHomeInfoV3) {
    // The views are updated from the new data before it is saved, so the mutations made while
    // building rows, such as filtered goods and the expanded first question, are stored too.
    homeInfo = newHomeData
    refreshHomeViews()
    val jsonStr = JsonUtils.toJson(homeInfo)
    // An empty serialization leaves the previous cached copy in place.
    if (!jsonStr.isNullOrEmpty()) {
      MMKVUtil.putString("recycle_home_data", jsonStr)
    }
  }

  private fun startLocationUpdate() {
    Logger2.debug(tag, "startLocation")
    // A one-shot lookup: location is stopped after the first result or a failure.
    getUserServiceProvider()?.startLocation(object : ILocationListener {
      override fun onLocationResult(info: LocationInfoBean?) {
        locationInfo = info
        Logger2.debug(tag, "startLocation :${locationInfo.toString()}")
        // The card update is posted to lifeCycleHandler rather than run directly in the listener
        // callback.
        lifeCycleHandler.post {
          updateOndoorLocation()
        }
        getUserServiceProvider()?.stopLocation()
      }

      override fun onLocationFailed() {
        getUserServiceProvider()?.stopLocation()
      }
    })
  }

  override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<String>, grantResults: IntArray) {
    super.onRequestPermissionsResult(requestCode, permissions, grantResults)
  }

  private val locationRequestCode = 100100
  private fun checkLocationPermission() {
    Logger2.debug(tag, "checkLocPermission")
    // If permission is missing, it is requested once and the lookup waits for onPermissionResult.
    // If permission is granted but location services are off, nothing happens.
    if (!checkPermissions2(Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.ACCESS_FINE_LOCATION)) {
      if (!locationPermissionRequested) {
        locationPermissionRequested = true
        applyPermissions(locationRequestCode, Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.ACCESS_FINE_LOCATION)
      }
      return
    }
    if (LocationUtils.isLocationEnabled(activity)) {
      startLocationUpdate()
    }
  }

  override fun onPermissionResult(requestCode: Int, permissions: List<Permission>, isAllPermissionGranted: Boolean) {
    super.onPermissionResult(requestCode, permissions, isAllPermissionGranted)
    if (requestCode == locationRequestCode) {
      // Location starts only when every requested permission was granted. A partial grant leaves
      // the card's address as the server sent it.
      if (isAllPermissionGranted) {
        startLocationUpdate()
      }
    }
  }

  /**
   * 定位成功后把定位地址写到上门回收卡片
   */
  private var localAddress:String?=null
  /**
   * Writes the located address onto the on-site service row. Without that row, indexOf gives -1
   * and getOrNull skips all work.
   */
  private fun updateOndoorLocation() {
    val onDoorItem = adapterItems.find { it.type == 15 }
    val position = adapterItems.indexOf(onDoorItem)
    adapterItems.getOrNull(position)?.let { item ->
      val location = locationInfo
      if (location != null) {
        // Missing parts become empty strings joined by single spaces. For example, city "A", no
        // district, street "B" and number "3" give "A  B 3".
        item.recycleHomeInfoV3?.shangmen_service?.localAddress = ((location.city ?: "") + " " + (location.district ?: "") + " " + (location.street ?: "") + " " + (location.streetNum ?: ""))
        localAddress = item.recycleHomeInfoV3?.shangmen_service?.localAddress
      } else {
        // Without a location, the card's localAddress is cleared and the displayed text falls back
        // to the server's address field.
        item.recycleHomeInfoV3?.shangmen_service?.localAddress = null
        localAddress = item.recycleHomeInfoV3?.shangmen_service?.address
      }
      Logger2.debug(tag, "updateOndoorLocation address:$localAddress")
      val addressTv = adapter?.getViewByPosition(position, R.id.address_tv)
      Logger2.debug(tag, "updateOndoorLocation addressTv:$addressTv")
      // If the row's address view is on screen, only its text changes. Otherwise the whole list is
      // rebound so the new address appears when the row is drawn.
      if (addressTv != null) {
        (addressTv as? TextView)?.text = localAddress
      } else {
        adapter?.notifyDataSetChanged()
      }
    }
  }

  override fun onDestroyView() {
    super.onDestroyView()
    // The location provider is released when the view is destroyed. Any exception from release is
    // printed and does not stop teardown.
    try {
      getUserServiceProvider()?.release()
    } catch (e: Exception) {
      e.printStackTrace()
    }
  }

  private fun getUserServiceProvider(): IUserServiceProvider? {
    return userServiceProviderLazy.value
  }

  private fun readCachedHome(): RecHomeInfoV3? {
    // Uses the same key that saveHomeData writes.
    val json = MMKVUtil.getString("recycle_home_data")
    return JsonUtils.fromJson(json, RecHomeInfoV3::class.java)
  }

  private fun requestModelQuote(model_id: String?, brand_id: String?, attr_map_val: String?) {
    // Guests get the login dialog instead of a request.
    if (!isLogin) {
      LoginManager.getInstance().loginDialog(activity);
      return;
    }
    val p = presenter ?: return;
    val data = HashMap<String, String>();
    data["token"] = userToken ?: ""
    data["user_id"] = userId ?: "";
    // Missing ids are sent as empty strings, with the page source fixed to "index". The reply is
    // handled by handleNewUserRedPack.
    data["model_id"] = model_id ?: "";
    data["brand_id"] = brand_id ?: "";
    data["attr_map_val"] = attr_map_val ?: "";
    data["from_page"] = "index"
    p.loadNewUserRedPack(data, 196715);
  }

  private fun requestAssessmentLimit() {
    if (!isLogin) {
      LoginManager.getInstance().loginDialog(activity);
      return;
    }
    // Only the token is sent. handleAssessLimit receives the result and continues to openEvaluate
    // when evaluation is not limited.
    val p = presenter ?: return;
    val data = HashMap<String, String>();
    data["token"] = userToken ?: ""
    p.loadCheckLimitTimes(data, 196677);
  }

  private fun openEvaluate() {
    // After a bottom-button flow, this goes to evaluate_url or the classify route; a card flow
    // goes to the last local model's jump_url.
    if (clickedBottom) {
      clickedBottom = false
      if (TextUtils.isEmpty(homeInfo?.evaluate_url)) {
        ZLJRouter.getInstance().build("/recycle/classify").navigateFrom(activity)
      } else {
        RecycleHelper.jumpToUrl(activity, homeInfo?.evaluate_url)
      }
    } else {
      RecycleHelper.jumpToUrl(activity, homeInfo?.last_local_model?.jump_url)
    }
  }

  private fun handleCouponResp(info: RespInfo<*>?) {
    // The new-user coupon dialog takes priority over the live coupon dialog, and at most one of
    // the two is shown. The popup advert is checked separately and can appear together with either
    // one.
    val couponInfo = (getResponseData<BaseResponse>(info) as RecHomeCouponRespV3?)?.data ?: return
    val newUserCouponShown = MMKVUtil.getBoolean(RecycleConstant.newUserCouponKey, false)
    if (!couponInfo.new_user_coupon?.coupon_list.isNullOrEmpty() && !newUserCouponShown) {
      if (!BeanUtils.isEmpty(couponInfo.new_user_coupon?.coupon_list)) {
        showNewUserCouponDialog(couponInfo)
      }
    } else if (couponInfo.live_coupon != null) {
      showLiveCouponDialog(couponInfo)
    }
    couponInfo.popup?.let {
      showPopupAd(it)
    }
  }

  private fun showPopupAd(adCoupon: HomePopupInfoV3) {
    // A popup without an image or photo id is ignored, because the photo id forms the key of its
    // stored show time.
    if (adCoupon.img_url.isNullOrEmpty() || adCoupon.com_photo_id.isNullOrEmpty()) return
    val popTime = MMKVUtil.getStringOrDefault("rec_home_pop_${adCoupon.com_photo_id}", null)
    val curShowTime = ZljUtils.getDateUtils().formatDate(Date())
     // Each photo id stores the formatted time of its last showing, and the popup appears again
     // only when the current formatted time differs from it.
     if (isPopupNeeded(curShowTime, popTime, adCoupon.promote_type)) {
      MMKVUtil.putString("rec_home_pop_${adCoupon.com_photo_id}", curShowTime)
      val bean = AdvertBean.DataBean()
      bean.setWindowsWidth(getScreenWidth())
      bean.setBanner_proportion(adCoupon.aspect_ratio)
      bean.setImg_url(adCoupon.img_url)
      bean.setActivity_jump_url(adCoupon.jump_link)
      // The dialog opens only after the image has loaded into the cache, sized to the screen, so
      // it never appears without its picture.
      ImageLoaderV4.getInstance().downDrawableFromCache(activity, bean.getImg_url(), object : SimpleTarget<Drawable>(getScreenWidth(), ScreenUtils.getScreenHeight()) {
        override fun onResourceReady(resource: Drawable, transition: Transition<in Drawable>?) {
          val dialog = RecycleAdvertiseDialog(activity, bean, RecHomeV3Tracker.getPageTitle())
          if (!dialog.isShowing) {
            dialog.show()
          }
        }
      })
    }
  }

  // 与上次展示的时间不同才再次弹出
  private fun isPopupNeeded(curShowTime: String, popTime: String?, promoteType: String?): Boolean {
    // On the first showing popTime is null, so the comparison returns true.
    return curShowTime != popTime
  }

  private fun showLiveCouponDialog(info: RecHomeCouponInfoV3) {
    // Shows the live coupon dialog only when its coupon id differs from the last one stored. The
    // id is saved before showing, so the same coupon is not shown twice.
    if (MMKVUtil.getString(RecycleConstant.lastLiveCouponKey) != info.live_coupon?.coupon_id) {
      val act = activity
      if (act != null && !act.isFinishing) {
        MMKVUtil.putString(RecycleConstant.lastLiveCouponKey, info.live_coupon?.coupon_id)
        RecycleHomeV3LiveCouponDialog(activity, info).show()
      }
    }
  }

  private fun showNewUserCouponDialog(info: RecHomeCouponInfoV3) {
    // The flag is set before the dialog shows, so the dialog appears once until the bus event
    // clears the flag.
    if (!MMKVUtil.getBoolean(RecycleConstant.newUserCouponKey, false)) {
      val act = activity
      if (act != null && !act.isFinishing) {
        MMKVUtil.putBoolean(RecycleConstant.newUserCouponKey, true)
        RecycleHomeV3NewUserCouponDialog(activity, info).show()
      }
    }
  }

  private fun handleNewUserRedPack(info: RespInfo<*>?) {
    // Nothing happens when the response has no pop_data or the activity is finishing.
    val popData = (getResponseData<BaseResponse>(info) as RecNewUserRedPackResp?)?.data?.pop_data ?: return
    val act = activity
    if (act != null && !act.isFinishing) {
      val dialog = RecNewUserRedPackDialog(activity, popData,
        RedPackSureAction(popData, this),
        RedPackCancelAction(popData),
        {
          // Closing through this callback reloads home data quietly, so the cards show the state
          // after the red pack.
          requestHomeData(true)
        })
      dialog.show()
      // The page id passed here matches the id in this class's PageInfo annotation.
      RecNewUserRedPackDialogTracker.trackPopupShow(10007, popData.title)
    }
  }

  private fun handleAssessLimit(info: RespInfo<*>?) {
    // With no data, evaluation continues unchecked. When data exists but does not parse into limit
    // data, the method returns without opening anything.
    if (info?.data != null) {
      val limitData = (getResponseData<BaseResponse>(info) as RecycleAssessmentCheckLimitTimesResp?)?.data ?: return
      // "1" means evaluation is limited, so only the server's message is shown and nothing opens.
      if ("1" == limitData.is_limit_evaluate) {
        showToast(limitData.limit_evaluate_msg)
      } else {
        openEvaluate()
      }
    } else {
      openEvaluate()
    }
  }

}
