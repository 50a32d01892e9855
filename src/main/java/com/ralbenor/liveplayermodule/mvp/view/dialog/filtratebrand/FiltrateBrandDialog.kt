/*
 * Shows a bottom dialog where the user picks a brand filter grouped by category. The category list
 * comes from a two-minute preference cache or from the presenter. initView6 chooses between the
 * two sources, and both paths end in refreshBrandList. That method builds either one fixed page
 * for the previous brand (when onlyBrand is "1") or one FiltrateBrandFragment page per category,
 * with a custom tab strip. A selection comes back as an RxBus event: onReceivedEvent stamps it
 * with the current category, passes it to brandCallBack and, unless dialogType is "2", closes the
 * dialog.
 */
package com.ralbenor.liveplayermodule.mvp.view.dialog.filtratebrand

import android.content.Context
import android.content.DialogInterface
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.widget.LinearLayoutCompat
import androidx.fragment.app.DialogFragment
import androidx.viewpager.widget.ViewPager
import com.ralbenor.liveplayermodule.R
import com.ralbenor.liveplayermodule.databinding.FiltrateBrandDialogLiveBinding
import com.ralbenor.platformsdk.logic.core.framework.app.Base2Fragment
import com.ralbenor.platformsdk.logic.core.framework.app.BaseMvpDialogFragment
import com.ralbenor.platformsdk.logic.core.http.base.RespInfo
import com.ralbenor.platformsdk.logic.core.image.ImageLoaderV4
import com.ralbenor.platformsdk.logic.core.rxbus.RxBusEvent
import com.ralbenor.platformsdk.ui.base.view.statusview.StatusViewHolder
import com.ralbenor.platformsdk.util.ColorTools
import com.ralbenor.platformsdk.util.Dimen2Utils
import com.ralbenor.platformsdk.util.JsonUtils
import com.ralbenor.platformsdk.util.ParamsMap
import com.ralbenor.platformsdk.util.PreferenceUtil
import com.ralbenor.platformsdk.util.ScreenUtils
import com.ralbenor.platformsdk.util.setVisible
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.CommonPagerTitleView

/**
 * 直播间品牌筛选弹窗
 */
class FiltrateBrandDialog(
    private var heightPercent: Float = 0.67f,
    private var isMessageDialog: Boolean = false
) : BaseMvpDialogFragment<FiltrateBrandContract.IFiltrateBrandPresenter>(),
    FiltrateBrandContract.IFiltrateBrandView {

    /**
     * Backing field for the view binding, set in getCustomView; reading binding before that throws
     * because of the non-null assertion.
     */
    private var _binding: FiltrateBrandDialogLiveBinding? = null
    private val binding: FiltrateBrandDialogLiveBinding
        get() = _binding!!
    /**
     * Preference key for the JSON cache of the last category response; it is written together with
     * the timestamp key below.
     */
    private val spBrandDatasKey: String = "sp_brand_datas"
    private val spSaveTimeKey: String = "sp_brand_save_time"
    /**
     * The previous selection from the arguments. Its onlyBrand, type_id and brand_id choose the
     * layout branch, the first highlighted tab and, in onlyBrand mode, the one brand shown.
     */
    private var lastModelData: FiltrateModelData? = null
    /**
     * The category list currently shown, from cache or network; onReceivedEvent reads it at
     * selectedTabIndex.
     */
    private var dataResp: FiltrateBrandDataResp? = null
    /**
     * With "2" the dialog stays open after a selection and ignores events whose extra is true; any
     * other value dismisses after each accepted selection.
     */
    private var dialogType: String = "1"
    private var brandCallBack: FiltrateBrandCallBack? = null
    /**
     * type_id of the highlighted tab. It starts from lastModelData and changes on tab clicks; when
     * null or empty, the first tab is drawn as selected.
     */
    private var selectedTypeId: String? = null
    /**
     * Index of the tab last drawn as selected; it is written only while title views are built in
     * setupTabNavigator.
     */
    private var selectedTabIndex : Int = 0
    /**
     * Read from the arguments and passed unchanged to every page fragment.
     */
    private var isConditionJump: Boolean = false
    private var dismissCallback: FiltrateBrandDismissCallback? = null

    /**
     * The callback is invoked from onDismiss, so it fires however the dialog closes.
     */
    fun setDismissCallback(callback: FiltrateBrandDismissCallback?) {
        this.dismissCallback = callback
    }

    override fun initData9() {
        presenter = FiltrateBrandPresenterImpl(context)
    }

    override fun parseArguments(args: Bundle) {
        super.parseArguments(args)
        // The argument keys here must match those the caller puts in the Bundle; missing keys fall
        // back to null, "1" and false.
        lastModelData = args.getParcelable("extra_last_brand_info")
        dialogType = args.getString("dialog_type", "1")
        isConditionJump = args.getBoolean("isConditionJump", false)
        // Seeding the selected id makes the previous selection's category the highlighted tab on
        // first build.
        selectedTypeId = lastModelData?.type_id
    }

    override fun initView5(view: View?) {
        // In onlyBrand mode there is a single page, so the tab strip is hidden.
        if (lastModelData?.onlyBrand == "1") {
            binding.tabLayout.setVisible(false)
        }
        initStatusView()
    }


    private fun initStatusView() {
        val statusViewHolder = StatusViewHolder(context, binding.llContent)
        binding.statusView.setHolder(statusViewHolder);
        // Retry reruns initView6, which reads the cache again or requests the data again.
        statusViewHolder.setRetryBtnListener { initView6() }
    }

    override fun initRequest() {
        subscribeClick(binding.ivClose) { this.dismiss() }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The two modes differ only in the dialog style resource applied before the dialog is
        // created.
        if (isMessageDialog) {
            setStyle(DialogFragment.STYLE_NORMAL, R.style.bottom_dialog_filter)
        } else {
            setStyle(DialogFragment.STYLE_NORMAL, R.style.bottom_dialog)
        }
    }

    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        // Runs after the base dismissal, so the callback sees the dialog already dismissed.
        dismissCallback?.onDismiss()
    }

    override fun shouldSubscribeEvents(): Boolean {
        return true
    }

    override fun onReceivedEvent(event: RxBusEvent?) {
        super.onReceivedEvent(event)
        // Only events with this code are handled; null events and all other codes are ignored.
        if (event == null || event.code != 73733) return
        val currentFiltrateData = event.data as? FiltrateModelData
        val notFinished = event.extra as? Boolean
        // Data that is not a FiltrateModelData is dropped. In mode "2" an event with extra true is
        // also dropped; for example, with dialogType "1" the same event passes.
        if (currentFiltrateData == null || (notFinished == true && dialogType == "2")) return
        // In onlyBrand mode the category comes from the arguments. Otherwise it comes from the tab
        // at selectedTabIndex; for example, index 2 reads dataResp.data[2]. With no data loaded,
        // the value is null.
        val currentTypeId: String? = if (lastModelData?.onlyBrand == "1") {
            lastModelData?.type_id
        } else {
            // 获取当前选中的 Tab 的 type_id
            dataResp?.data?.get(if (selectedTabIndex != -1) selectedTabIndex else 0)?.type_id
        }
        val currentTypeName: String? = if (lastModelData?.onlyBrand == "1") {
            lastModelData?.type_name
        } else {
            // 获取当前选中的 Tab 的 type_name
            dataResp?.data?.get(if (selectedTabIndex != -1) selectedTabIndex else 0)?.type_name
        }
        // The received object is changed in place, so the callback receives the dialog's category
        // rather than whatever the sender set.
        currentFiltrateData.type_id = currentTypeId
        currentFiltrateData.type_name = currentTypeName
        brandCallBack?.onFiltrateSelected(currentFiltrateData)
        // Outside mode "2" a single accepted selection closes the dialog.
        if (dialogType != "2") {
            this@FiltrateBrandDialog.dismiss()
        }
    }

    override fun onStart() {
        super.onStart()
        dialog?.let { dlg ->
            val window = dlg.window
            if (window != null) {
                // 设置背景透明
                window.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
                // 高度按 heightPercent 比例计算，弹窗置于底部
                val width = getScreenWidth()
                // Full screen width and a fraction of the height; for example, a 2000 px screen
                // with the default 0.67 gives 1340 px, anchored at the bottom.
                val height = (getScreenHeight() * heightPercent).toInt()
                window.setLayout(width, height)
                window.setGravity(Gravity.BOTTOM)
            }
        }
    }

    override fun initView6() {
        val cachedData = PreferenceUtil.getString(context, spBrandDatasKey)
        val lastSaveTime = PreferenceUtil.getLong(context, spSaveTimeKey)
        // The cache expires after 120000 ms; abs also treats a clock moved backwards as expired.
        // For example, data saved 100 s ago is reused, while data saved 150 s ago triggers a new
        // request.
        val isOverdue = Math.abs(System.currentTimeMillis() - lastSaveTime) > 2 * 60 * 1000L
        if(cachedData.isNullOrEmpty() || isOverdue){//为空或已过期
            val params = ParamsMap()
            params.put("source", "live")
            // Request id 213000 is the one onResponseSuccess checks for; the loading view stays
            // until a response or error arrives.
            presenter?.loadFiltrateBrands(params, 213000)
            binding.statusView.showLoading()
        }else{
            // A cache that parses to an empty or missing list is treated like no cache, and the
            // data is requested again.
            dataResp = JsonUtils.fromJson(cachedData, FiltrateBrandDataResp::class.java)
            if(dataResp?.data.isNullOrEmpty()){
                val params = ParamsMap()
                params.put("source", "live")
                presenter?.loadFiltrateBrands(params, 213000)
                binding.statusView.showLoading()
            }else{
                refreshBrandList()
            }
        }
    }


    override fun getLayoutId(): Int {
        return R.layout.filtrate_brand_dialog_live
    }

    override fun getCustomView(): View {
        // Inflating here is what makes the binding accessor usable in later callbacks.
        _binding = FiltrateBrandDialogLiveBinding.inflate(LayoutInflater.from(context))
        return binding.root
    }


    override fun onRequestStart(requestId: Int) {
    }

    override fun onCancelled(requestId: Int) {
    }

    override fun onResponseError(info: RespInfo<*>?, requestId: Int) {
        // After the toast, the error state offers the retry button wired in initStatusView.
        showResponseToast(info, "请求失败")
        binding.statusView.showError()
    }

    override fun onResponseSuccess(info: RespInfo<*>?, requestId: Int) {
        if (requestId == 213000) {
            // Only the brand request is handled. If parsing yields null, nothing is stored and the
            // status view keeps its current state.
            val resp = parseResponseData(info) as FiltrateBrandDataResp?
            if (resp != null) {
                dataResp = resp
                // The data and its timestamp are written together, so the two-minute check in
                // initView6 starts from this response.
                PreferenceUtil.putStringAsync(context, spBrandDatasKey, JsonUtils.toJson(resp))
                PreferenceUtil.putLong(context, spSaveTimeKey, System.currentTimeMillis())
                refreshBrandList()
            }
        }
    }

    override fun onRequestEnd(requestId: Int) {
    }

    /**
     * A merged success is treated like an error: a toast, then the error state.
     */
    override fun onMergedSuccess(info: RespInfo<*>?, requestId: Int) {
        showResponseToast(info, "请求错误")
        binding.statusView.showError()
    }

    /**
     * 品牌数据
     */
    private fun refreshBrandList() {
        // With no data, nothing is shown or changed; otherwise the content view replaces loading
        // or error before the pages are built.
        dataResp?.let {
            binding.statusView.showContent()
            if (lastModelData?.onlyBrand == "1") {
                setupSingleTypePager()
            } else {
                setupTabNavigator()
            }
        }
    }

    /**
     * 当 onlyBrand == "1" 时所用初始化Pager
     */
    private fun setupSingleTypePager() {
        // Looks up the previous category by type_id and stops with a toast if the list no longer
        // contains it.
        val targetData = dataResp?.data?.firstOrNull { it.type_id == lastModelData?.type_id }
        if (targetData == null) {
            showToast("没有找到分类")
            return
        }
        val targetBrand = targetData.info?.firstOrNull { it.brand_id == lastModelData?.brand_id }
        // If the previous brand is no longer in that category, the method returns and no pager
        // adapter is set.
        if (targetBrand == null) return
        // This mutates the object held in dataResp, so that category now lists only the one brand
        // until the data is reloaded.
        targetData.info = arrayListOf(targetBrand)
        val fragment = arrayListOf<Base2Fragment>(
            FiltrateBrandFragment.newInstance(
                targetData,
                lastModelData,
                isConditionJump
            )
        )
        binding.viewPager.setNoScroll(true)
        binding.viewPager.adapter = FiltrateBrandViewPagerAdapter(childFragmentManager, fragment)
    }

    /**
     * tab导航，支持不同分类不同的选中样式
     */
    private fun setupTabNavigator() {
        val hostBrandDatas= dataResp?.data ?: return
        val fragments = arrayListOf<Base2Fragment>()
        // Only the page for the previously selected category gets lastModelData; the other pages
        // get null, so only that page can restore the earlier choice.
        hostBrandDatas.forEach { data ->
            if (lastModelData?.type_id == data.type_id) {
                fragments.add(
                    FiltrateBrandFragment.newInstance(
                        data,
                        lastModelData,
                        isConditionJump
                    )
                )
            } else {
                fragments.add(FiltrateBrandFragment.newInstance(data, null, isConditionJump))
            }
        }
        binding.viewPager.setNoScroll(true)
        binding.viewPager.adapter = FiltrateBrandViewPagerAdapter(childFragmentManager, fragments)
        if (lastModelData?.onlyBrand != "1") {
            bindPageChangeListener()
        }
        val commonNavigator = CommonNavigator(context)
        commonNavigator.adapter = object : CommonNavigatorAdapter() {
            override fun getCount(): Int = hostBrandDatas.size

            override fun getTitleView(context: Context?, index: Int): IPagerTitleView {
                val commonPagerTitleView = CommonPagerTitleView(context)
                // Fewer than three categories use the item3 layout; three or more use item2.
                val customLayout = if (hostBrandDatas.size < 3) {
                    LayoutInflater.from(context).inflate(
                        R.layout.filtrate_brand_tab_item3,
                        binding.tabLayout,
                        false
                    )
                } else {
                    LayoutInflater.from(context).inflate(
                        R.layout.filtrate_brand_tab_item2,
                        binding.tabLayout,
                        false
                    )
                }
                // For one to four tabs, each tab's width is the screen width minus a margin that
                // grows with the count, divided by the count. For example, two tabs on a 1080 px
                // screen at density 3 give (1080 − 228) / 2 = 426 px. Five or more tabs get a
                // fixed 60 dp.
                when (hostBrandDatas.size) {
                    1 -> {
                        val layoutTab = customLayout.findViewById<LinearLayoutCompat>(R.id.iv_tab_root)
                        val layoutParams = layoutTab.layoutParams
                        layoutParams.width =
                            ScreenUtils.getDisplayWidth() - Dimen2Utils.dpToPx(context, 56f)
                        layoutTab.layoutParams = layoutParams
                    }
                    2 -> {
                        val layoutTab = customLayout.findViewById<LinearLayoutCompat>(R.id.iv_tab_root)
                        val layoutParams = layoutTab.layoutParams
                        layoutParams.width =
                            (ScreenUtils.getDisplayWidth() - Dimen2Utils.dpToPx(context, 76f)) / 2
                        layoutTab.layoutParams = layoutParams
                    }
                    3 -> {
                        val layoutTab = customLayout.findViewById<LinearLayoutCompat>(R.id.iv_tab_root)
                        val layoutParams = layoutTab.layoutParams
                        layoutParams.width =
                            (ScreenUtils.getDisplayWidth() - Dimen2Utils.dpToPx(context, 96f)) / 3
                        layoutTab.layoutParams = layoutParams
                    }
                    4 -> {
                        val layoutTab = customLayout.findViewById<LinearLayoutCompat>(R.id.iv_tab_root)
                        val layoutParams = layoutTab.layoutParams
                        layoutParams.width =
                            (ScreenUtils.getDisplayWidth() - Dimen2Utils.dpToPx(context, 116f)) / 4
                        layoutTab.layoutParams = layoutParams
                    }
                    else -> {
                        val layoutTab = customLayout.findViewById<LinearLayoutCompat>(R.id.iv_tab_root)
                        val layoutParams = layoutTab.layoutParams
                        layoutParams.width = Dimen2Utils.dipToPx(context, 60)
                        layoutTab.layoutParams = layoutParams
                    }
                }
                val tvTabName = customLayout.findViewById<TextView>(R.id.tv_tab_name)
                val ivTagIcon = customLayout.findViewById<ImageView>(R.id.iv_tab_img)

                tvTabName.text = hostBrandDatas[index].type_name
                // A click only changes selectedTypeId and notifies the adapter; the rebuild that
                // follows redraws every tab and moves the pager through the branch below.
                commonPagerTitleView.setOnClickListener {
                    selectedTypeId = hostBrandDatas[index].type_id
                    commonNavigator.adapter.notifyDataSetChanged()
                }
                //判断点击态和未点击态
                if (selectedTypeId.isNullOrEmpty()) {
                    if (index == 0) {
                        selectedTabIndex = 0
                        binding.viewPager.currentItem = 0
                        val rlRoot = customLayout.findViewById<ViewGroup>(R.id.rl_tab_item)
                        rlRoot.setBackgroundResource(R.drawable.icon_filtrate_brand_selected)
                        ImageLoaderV4.getInstance()
                            .displayImage(
                                this@FiltrateBrandDialog.context,
                                hostBrandDatas[index].type_active_url,
                                ivTagIcon
                            )
                        tvTabName.setTextColor(ColorTools.parseColor("#FF1A1A"))
                    } else {
                        val rlRoot = customLayout.findViewById<ViewGroup>(R.id.rl_tab_item)
                        rlRoot.setBackgroundResource(R.drawable.icon_filtrate_brand_normal)
                        ImageLoaderV4.getInstance().displayImage(this@FiltrateBrandDialog.context, hostBrandDatas[index].type_url, ivTagIcon)
                        tvTabName.setTextColor(ColorTools.parseColor("#262626"))
                    }
                } else {
                    if (selectedTypeId == hostBrandDatas[index].type_id) {
                        selectedTabIndex = index
                        binding.viewPager.currentItem = index
                        val rlRoot = customLayout.findViewById<ViewGroup>(R.id.rl_tab_item)
                        rlRoot.setBackgroundResource(R.drawable.icon_filtrate_brand_selected)
                        ImageLoaderV4.getInstance()
                            .displayImage(
                                this@FiltrateBrandDialog.context,
                                hostBrandDatas[index].type_active_url,
                                ivTagIcon
                            )
                        tvTabName.setTextColor(ColorTools.parseColor("#FF1A1A"))
                    } else {
                        val rlRoot = customLayout.findViewById<ViewGroup>(R.id.rl_tab_item)
                        rlRoot.setBackgroundResource(R.drawable.icon_filtrate_brand_normal)
                        ImageLoaderV4.getInstance().displayImage(this@FiltrateBrandDialog.context, hostBrandDatas[index].type_url, ivTagIcon)
                        tvTabName.setTextColor(ColorTools.parseColor("#262626"))
                    }
                }
                commonPagerTitleView.addView(customLayout)
                return commonPagerTitleView
            }

            // No indicator is drawn; the selected state is shown only by each tab's background,
            // icon and text color.
            override fun getIndicator(context: Context?): IPagerIndicator? {
                return null
            }
        }
        binding.tabLayout.navigator = commonNavigator
    }

    private fun bindPageChangeListener() {
        binding.viewPager.addOnPageChangeListener(object : ViewPager.OnPageChangeListener {
            override fun onPageScrolled(
                position: Int,
                positionOffset: Float,
                positionOffsetPixels: Int
            ) {

            }

            override fun onPageSelected(position: Int) {
                // Forwarding page changes keeps the tab strip's internal position in step with the
                // pager.
                binding.tabLayout.onPageSelected(position)
            }

            override fun onPageScrollStateChanged(state: Int) {

            }
        })
    }

    /**
     * The callback receives each accepted selection from onReceivedEvent; if it is null,
     * selections are dropped, although the dialog still dismisses outside mode "2".
     */
    fun setBrandCallBack(brandCallBack: FiltrateBrandCallBack?) {
        this.brandCallBack = brandCallBack
    }

}
