/*
 * A bottom-sheet dialog for picking a device type and then a brand. Setup either reuses a cached
 * type list from preferences or asks the presenter for it under task 213000, then fills a pager
 * with one FiltrateBrandFragment per type and a tab strip above it. parseArguments seeds modelData
 * and selectedTypeId, and these decide which tab starts highlighted and whether only one brand
 * page is shown. A pick arrives as RxBus event 73733; the dialog fills in the type id and name
 * from the tab recorded while drawing tabs, hands the model to callBack and dismisses.
 */
package com.ralbenor.hdphone.mvp.view.product.dialog.filtratebrand

import android.content.Context
import android.content.DialogInterface
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.widget.LinearLayoutCompat
import androidx.viewpager.widget.ViewPager
import com.ralbenor.hdphone.R
import com.ralbenor.hdphone.databinding.FiltrateBrandDialogBinding
import com.ralbenor.hdphone.mvp.view.product.dialog.filtratebrand.bean.FiltrateBrandData
import com.ralbenor.hdphone.mvp.view.product.dialog.filtratebrand.bean.FiltrateBrandDataResp
import com.ralbenor.hdphone.mvp.view.product.dialog.filtratebrand.bean.FiltrateModelData
import com.ralbenor.platformsdk.logic.core.framework.app.Base2Fragment
import com.ralbenor.platformsdk.logic.core.framework.app.BaseMvpDialogFragment
import com.ralbenor.platformsdk.logic.core.http.base.RespInfo
import com.ralbenor.platformsdk.logic.core.image.ImageLoaderV4
import com.ralbenor.platformsdk.logic.core.rxbus.RxBusEvent
import com.ralbenor.platformsdk.ui.base.view.statusview.StatusViewHolder
import com.ralbenor.platformsdk.util.BeanUtils
import com.ralbenor.platformsdk.util.ColorTools
import com.ralbenor.platformsdk.util.Dimen2Utils
import com.ralbenor.platformsdk.util.JsonUtils
import com.ralbenor.platformsdk.util.ParamsMap
import com.ralbenor.platformsdk.util.PreferenceUtil
import com.ralbenor.platformsdk.util.ScreenUtils
import com.ralbenor.platformsdk.util.setVisible
import java.util.ArrayList
import kotlin.math.abs
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.CommonPagerTitleView

class FiltrateBrandDialog : BaseMvpDialogFragment<FiltrateBrandContract.IFiltrateBrandPresenter>(),
    FiltrateBrandContract.IFiltrateBrandView {

    /**
     * Preference key holding the JSON of the last response fetched without type or brand filters.
     */
    private val brandDataCacheKey = "sp_brand_datas"
    /**
     * Preference key for the time, in milliseconds, at which that cached JSON was written;
     * initView6 uses it to judge freshness.
     */
    private val brandSaveTimeKey = "sp_brand_save_time"

    /**
     * The type list currently shown, from cache or network. refreshContent does nothing while it
     * is null.
     */
    private var brandDataResp: FiltrateBrandDataResp? = null
    /**
     * Comes from the dialog arguments. showTabs may rewrite its type_id from "0" or null to "1".
     */
    private var modelData: FiltrateModelData? = null
    /**
     * Type id of the tab to highlight. It starts as modelData.type_id and changes on tab clicks;
     * null or empty means the first tab is highlighted.
     */
    private var selectedTypeId: String? = null
    /**
     * Index of the tab last drawn as selected. onReceivedEvent uses it to look up the chosen type
     * in brandDataResp.data.
     */
    private var selectedIndex: Int = 0
    private var callBack: FiltrateBrandCallBack? = null
    private var dismissCallback: FiltrateBrandDismissCallback? = null

    // 使用 ViewBinding
    private lateinit var binding: FiltrateBrandDialogBinding
    // 通过 requireBinding() 访问
    private fun requireBinding(): FiltrateBrandDialogBinding = binding

    private val normalIconMap = mapOf(
        "手 机" to R.drawable.filtrate_brand_normal_phone,
        "笔记本" to R.drawable.filtrate_brand_normal_computer,
        "平 板" to R.drawable.filtrate_brand_normal_flat,
        "手 表" to R.drawable.filtrate_brand_normal_watch,
        "一体机" to R.drawable.filtrate_brand_normal_machine,
        "耳 机" to R.drawable.filtrate_brand_normal_headset
    )

    private val selectedIconMap = mapOf(
        "手 机" to R.drawable.filtrate_brand_select_phone,
        "笔记本" to R.drawable.filtrate_brand_select_computer,
        "平 板" to R.drawable.filtrate_brand_select_flat,
        "手 表" to R.drawable.filtrate_brand_select_watch,
        "一体机" to R.drawable.filtrate_brand_select_machine,
        "耳 机" to R.drawable.filtrate_brand_select_headset
    )

    /**
     * Creates the presenter that initView6 and the retry button use for the 213000 request.
     */
    override fun initData9() {
        presenter = FiltrateBrandPresenterImpl(context)
    }

    /**
     * Chooses between cache and network. The cache is used only when it is non-empty, younger than
     * two minutes and no filter ids were passed. Example: if saved 3 minutes ago, 180000 > 120000,
     * so isOld is true and a request is made.
     */
    override fun initView6() {
        val cacheDatas = PreferenceUtil.getString(context, brandDataCacheKey)
        val saveTime = PreferenceUtil.getLong(context, brandSaveTimeKey)
        var isOld = false

        if (abs(System.currentTimeMillis() - saveTime) > 1000 * 60 * 2) { //缓存超过2分钟则重新请求
            isOld = true
        }

        // Filter ids are sent only when non-empty. Any filter forces a request, because
        // onResponseSuccess caches only unfiltered results.
        val map = ParamsMap()
        if (!BeanUtils.isEmpty(modelData?.typeIds))
            map.putOpt("type_id_str", modelData?.typeIds)
        if (!BeanUtils.isEmpty(modelData?.brandIds))
            map.putOpt("brand_id_str", modelData?.brandIds)

        if (cacheDatas.isNullOrEmpty() || isOld || map.size > 0) {
            presenter?.indexOfModel(map, 213000)
            binding?.statusView?.showLoading()
        } else {
            // A cached response whose data list is empty is treated like a miss and triggers a
            // request.
            brandDataResp = JsonUtils.fromJson(cacheDatas, FiltrateBrandDataResp::class.java)
            if (brandDataResp?.data.isNullOrEmpty()) {
                presenter?.indexOfModel(map, 213000)
                binding?.statusView?.showLoading()
            } else {
                refreshContent()
            }
        }
    }

    /**
     * When onlyBrand is "1", a single fixed brand page is shown; any other value builds the tabbed
     * view.
     */
    private fun refreshContent() {
        if (brandDataResp != null) {
            binding?.statusView?.showContent()
            if (modelData?.onlyBrand == "1") {
                showSingleBrand()
            } else {
                showTabs()
            }
        }
    }

    /**
     * 隐藏分类
     */
    private fun showSingleBrand() {
        // 找到对应的分类
        var typeData = brandDataResp?.data?.firstOrNull {
            // Picks the type whose id equals modelData.type_id. If none matches, only a toast
            // appears and the pager gets no adapter.
            it.type_id == modelData?.type_id
        }
        var brandData: FiltrateBrandData?

        if (typeData == null) {
            showToast("没有找到分类")
        } else {
            brandData = typeData.info?.firstOrNull {
                it.brand_id == modelData?.brand_id
            }
            // 把匹配到的品牌放入FiltrateTypeData的info列表中传递参数
            if (brandData != null) {
                // Trims the matched type's info to the one brand, so the single fragment lists
                // only it. This object belongs to brandDataResp.data, so the trimmed list stays in
                // the held response. If the brand is not found, nothing is shown.
                typeData.info = arrayListOf(brandData)
                val listFragment = listOf<Base2Fragment>(
                    FiltrateBrandFragment.newInstance(modelData).apply {
                        setTypeData(typeData)   // 传递 typeData
                    }
                )
                binding?.viewPager?.setNoScroll(true)
                binding?.viewPager?.adapter = FiltrateBrandViewPagerAdapter(childFragmentManager, listFragment)
            }
        }
    }


    private fun showTabs() {
        brandDataResp?.data?.let {
            val fragmentList = ArrayList<Base2Fragment>()
            var maxWidth = 0f
            // A type_id of "0" or null is treated as type "1" for both the argument and the
            // highlight. A null selectedTypeId stays null, so the first tab is highlighted.
            if (modelData?.type_id == "0" || modelData?.type_id == null) {
                modelData?.type_id = "1"
                if (selectedTypeId == "0") {
                    selectedTypeId = "1"
                }
            }
            // Only the fragment for the argument's type receives modelData; the other pages get
            // null. Each type name is measured with a default TextView paint, and the widest
            // result goes into maxWidth for tab sizing.
            it.forEach { data ->
                if (modelData?.type_id == data.type_id) {
                    fragmentList.add(FiltrateBrandFragment.newInstance(modelData).apply {
                        setTypeData(data)
                    })
                } else {
                    fragmentList.add(FiltrateBrandFragment.newInstance(null).apply {
                        setTypeData(data)
                    })
                }

                val width = TextView(context).paint.measureText(
                    if (data.type_name.isNullOrEmpty()) {
                        ""
                    } else {
                        data.type_name
                    }
                )
                if (width > maxWidth) {
                    maxWidth = width
                }
            }

            binding?.viewPager?.setNoScroll(true)
            binding?.viewPager?.adapter = FiltrateBrandViewPagerAdapter(childFragmentManager, fragmentList)

            if (modelData?.onlyBrand != "1") {
                addPageChangeListener()
            }

            val commonNavigator = CommonNavigator(context)
            commonNavigator.adapter = object : CommonNavigatorAdapter() {
                // One tab per type in brandDataResp.data, matching the pager's page order.
                override fun getCount(): Int = it.size

                override fun getTitleView(context: Context?, index: Int): IPagerTitleView {
                    val commonPagerTitleView = CommonPagerTitleView(context)
                    // Fewer than three types use the item3 layout; three or more use item2.
                    val customLayout: View = if (it.size < 3) {
                        LayoutInflater.from(context).inflate(R.layout.filtrate_brand_tab_item3, requireBinding().tabLayout, false)
                    } else {
                        LayoutInflater.from(context).inflate(R.layout.filtrate_brand_tab_item2, requireBinding().tabLayout, false)
                    }

                    if (it.size == 1) {
                        val tabItem = customLayout.findViewById<LinearLayoutCompat>(R.id.iv_tab_root)
                        val tabItemParams = tabItem.layoutParams

                        // With one tab, the tab spans the screen minus 56dp unless the widest name
                        // plus 32dp padding does not fit. Example at 1080px width and density 3:
                        // 1080-168-96=816, so any name up to 816px gives a 912px tab.
                        if (maxWidth <= ScreenUtils.getScreenWidth() - Dimen2Utils.dpToPx(context, 56f) - Dimen2Utils.dpToPx(context, 32f)) {
                            tabItemParams.width = (ScreenUtils.getScreenWidth() - Dimen2Utils.dpToPx(context, 56f)).toInt()
                        } else {
                            tabItemParams.width = maxWidth.toInt() + Dimen2Utils.dpToPx(context, 32f).toInt()
                        }
                        tabItem.layoutParams = tabItemParams
                    } else if (it.size == 2) {
                        val tabItem = customLayout.findViewById<LinearLayoutCompat>(R.id.iv_tab_root)
                        val tabItemParams = tabItem.layoutParams

                        // Two tabs split the screen minus 76dp. Example at 1080px and density 3:
                        // (1080-228)/2=426px per tab if the widest name is at most 426-96=330px;
                        // otherwise name width plus 96px.
                        if (maxWidth <= (ScreenUtils.getScreenWidth() - Dimen2Utils.dpToPx(context, 76f)) / 2 - Dimen2Utils.dpToPx(context, 32f)) {
                            tabItemParams.width = (ScreenUtils.getScreenWidth() - Dimen2Utils.dpToPx(context, 76f)).toInt() / 2
                        } else {
                            tabItemParams.width = maxWidth.toInt() + Dimen2Utils.dpToPx(context, 32f).toInt()
                        }
                        tabItem.layoutParams = tabItemParams
                    } else if (it.size == 3) {
                        val tabItem = customLayout.findViewById<LinearLayoutCompat>(R.id.iv_tab_root)
                        val tabItemParams = tabItem.layoutParams

                        // Three tabs split the screen minus 96dp with no padding allowance.
                        // Example: (1080-288)/3=264px unless a name is wider, in which case the
                        // name width is used.
                        if (maxWidth <= (ScreenUtils.getScreenWidth() - Dimen2Utils.dpToPx(context, 96f)) / 3) {
                            tabItemParams.width = (ScreenUtils.getScreenWidth() - Dimen2Utils.dpToPx(context, 96f)).toInt() / 3
                        } else {
                            tabItemParams.width = maxWidth.toInt()
                        }
                        tabItem.layoutParams = tabItemParams
                    } else if (it.size == 4) {
                        val tabItem = customLayout.findViewById<LinearLayoutCompat>(R.id.iv_tab_root)
                        val tabItemParams = tabItem.layoutParams

                        // Four tabs split the screen minus 116dp. Example: (1080-348)/4=183px, or
                        // the widest name width if larger.
                        if (maxWidth <= (ScreenUtils.getScreenWidth() - Dimen2Utils.dpToPx(context, 116f)) / 4) {
                            tabItemParams.width = (ScreenUtils.getScreenWidth() - Dimen2Utils.dpToPx(context, 116f)).toInt() / 4
                        } else {
                            tabItemParams.width = maxWidth.toInt()
                        }
                        tabItem.layoutParams = tabItemParams
                    } else {
                        val tabItem = customLayout.findViewById<LinearLayoutCompat>(R.id.iv_tab_root)
                        val tabItemParams = tabItem.layoutParams

                        // Five or more tabs get at least 60dp each, for example 180px at density
                        // 3, or the widest name width. The strip is then wider than the screen.
                        if (maxWidth <= Dimen2Utils.dipToPx(context, 60)) {//60dp
                            tabItemParams.width = Dimen2Utils.dipToPx(context, 60)
                        } else {
                            tabItemParams.width = maxWidth.toInt()
                        }
                        tabItem.layoutParams = tabItemParams
                    }

                    val tvName: TextView = customLayout.findViewById(R.id.tv_tab_name)
                    val ivIcon: ImageView = customLayout.findViewById(R.id.iv_tab_img)
                    tvName.text = it[index].type_name
                    // A click only records the type id and notifies the adapter. The highlight and
                    // the pager page then follow from the selection branch below when the title
                    // views are rebuilt.
                    commonPagerTitleView.setOnClickListener { _ ->
                        selectedTypeId = it[index].type_id
                        commonNavigator.adapter.notifyDataSetChanged()
                    }
                    // The selected tab gets the selected background, the type_active_url icon and
                    // red text, and it moves the pager to its page. Every other tab gets the
                    // normal background, the type_url icon and dark grey text.
                    if (selectedTypeId.isNullOrEmpty()) {
                        // 默认选中第一条
                        if (index == 0) {
                            selectedIndex = 0  // 记录选中项
                            requireBinding().viewPager?.currentItem = 0
                            customLayout.findViewById<ViewGroup>(R.id.rl_tab_item)
                                .setBackgroundResource(R.drawable.icon_filtrate_brand_selected)
                            ImageLoaderV4.getInstance().displayImage(this@FiltrateBrandDialog.context, it[index].type_active_url, ivIcon)
                            tvName.setTextColor(ColorTools.parseColor("#FF1A1A"))
                        } else {
                            // 其他项恢复默认样式
                            customLayout.findViewById<ViewGroup>(R.id.rl_tab_item)
                                .setBackgroundResource(R.drawable.icon_filtrate_brand_normal)
                            ImageLoaderV4.getInstance().displayImage(this@FiltrateBrandDialog.context, it[index].type_url, ivIcon)
                            tvName.setTextColor(ColorTools.parseColor("#262626"))
                        }
                    } else {
                        // Matching is by type id. If no tab matches, selectedIndex keeps its
                        // earlier value and the pager page is not changed here.
                        if (selectedTypeId == it[index].type_id) {
                            selectedIndex = index
                            requireBinding().viewPager?.currentItem = index
                            customLayout.findViewById<ViewGroup>(R.id.rl_tab_item)
                                .setBackgroundResource(R.drawable.icon_filtrate_brand_selected)
                            ImageLoaderV4.getInstance().displayImage(this@FiltrateBrandDialog.context, it[index].type_active_url, ivIcon)
                            tvName.setTextColor(ColorTools.parseColor("#FF1A1A"))
                        } else {
                            customLayout.findViewById<ViewGroup>(R.id.rl_tab_item)
                                .setBackgroundResource(R.drawable.icon_filtrate_brand_normal)
                            ImageLoaderV4.getInstance().displayImage(this@FiltrateBrandDialog.context, it[index].type_url, ivIcon)
                            tvName.setTextColor(ColorTools.parseColor("#262626"))
                        }
                    }

                    commonPagerTitleView.addView(customLayout)
                    return commonPagerTitleView
                }

                // No indicator is drawn; the selected tab is shown only by its background, icon
                // and text colour.
                override fun getIndicator(context: Context?): IPagerIndicator? {
                    return null
                }
            }

            requireBinding().tabLayout.setNavigator(commonNavigator)
            // The strip is hidden only when there is exactly one type and the caller passed type
            // or brand filter ids.
            if ((it.size == 1) && (!BeanUtils.isEmpty(modelData?.brandIds)
                        || !BeanUtils.isEmpty(modelData?.typeIds))
            ) {
                requireBinding().tabLayout?.visibility = View.GONE  // 全隐藏
            } else {
                requireBinding().tabLayout?.visibility = View.VISIBLE // 否则显示
            }
        }
    }

    private fun initStatusView() {
        // Wraps llContent so the statusView can swap between loading, content and error states.
        val statusViewHolder = StatusViewHolder(context, requireBinding().llContent).also {
            requireBinding().statusView?.holder = it
        }
        // Retry reruns initView6, which checks the cache again before requesting.
        statusViewHolder.setRetryBtnListener {
            initView6()
        }
    }

    private fun addPageChangeListener() {
        binding?.viewPager?.addOnPageChangeListener(object : ViewPager.OnPageChangeListener {
            override fun onPageScrollStateChanged(state: Int) {}

            override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {}

            override fun onPageSelected(index: Int) {
                // Forwards pager page changes to the tab strip so its state follows the shown
                // page.
                requireBinding().tabLayout.onPageSelected(index)
            }

        })
    }

    override fun getLayoutId() = R.layout.filtrate_brand_dialog

    override fun initView5(root: View?) {
        // For single-brand mode the tab strip is hidden even before data arrives.
        if (modelData?.onlyBrand == "1") {
            binding.tabLayout?.setVisible(false)
        }
        initStatusView()
    }

    override fun initRequest() {
        // The close button only dismisses. Any callback then comes from onDismiss, not from a
        // selection.
        subscribeClick(binding?.ivClose) {
            dismiss()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // 设置 dialog 样式为底部样式
        setStyle(STYLE_NORMAL, com.ralbenor.hdphone.R.style.bottom_dialog)
    }

    override fun parseArguments(bundle: Bundle) {
        super.parseArguments(bundle)
        // The previous selection; selectedTypeId starts from its type_id so the matching tab opens
        // highlighted.
        modelData = bundle.getParcelable("extra_last_brand_info")
        selectedTypeId = modelData?.type_id
    }

    override fun shouldSubscribeEvents(): Boolean = true

    override fun onReceivedEvent(event: RxBusEvent?) {
        super.onReceivedEvent(event)

        // Event 73733 carries the FiltrateModelData a fragment chose. The type id and name are
        // added here, because the fragment's model does not hold them in this flow.
        if (event?.code == 73733) {
            // 接收到选中的数据，然后调用 callBack 实现逻辑，同时 dismiss 当前的 Dialog
            val selectedModel = event.data as? FiltrateModelData
            selectedModel?.let {
                // In single-brand mode there are no tabs, so the type comes back unchanged from
                // the arguments.
                if (modelData?.onlyBrand == "1") {
                    // 将隐藏的字段回传
                    selectedModel.type_id = modelData?.type_id
                    selectedModel.type_name = modelData?.type_name
                } else {
                    // 获取选中的机型类型
                    val selectedPosition = if (selectedIndex == -1) 0 else selectedIndex
                    // Example: with selectedIndex 2, the type id and name are taken from
                    // brandDataResp.data[2], the tab last drawn as selected.
                    val currentTypeId = brandDataResp?.data?.get(selectedPosition)?.type_id
                    // 获取对应类型的 name
                    val currentTypeName = brandDataResp?.data?.get(selectedPosition)?.type_name
                    // 设置对应类型的 id
                    selectedModel.type_id = currentTypeId
                    // 设置对应类型的 name
                    selectedModel.type_name = currentTypeName
                }

                // 调用回调
                callBack?.onBrandSelected(it)
                // The selection callback runs before dismiss, so onDismiss and its dismissCallback
                // come after it.
                dismiss()
            }
        }
    }

    override fun onStart() {
        super.onStart()
        dialog?.window?.let { window ->
            window.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
            // Full width and 80% of screen height, e.g. 1920px on a 2400px-tall screen, anchored
            // to the bottom over a transparent window background.
            window.setLayout(
                WindowManager.LayoutParams.MATCH_PARENT,
                (getScreenHeight() * 0.8).toInt()
            )
            window.setGravity(Gravity.BOTTOM)
        }
    }

    override fun getCustomView(): View {
        // binding is lateinit and first assigned here, so code using binding must run after this
        // inflation.
        binding = FiltrateBrandDialogBinding.inflate(LayoutInflater.from(context))
        return binding!!.root
    }

    fun setCallBack(callBack: FiltrateBrandCallBack?) {
        this.callBack = callBack
    }

    /**
     * Only task 213000 is handled. A response that parses to null switches to the error view,
     * whose retry reruns initView6.
     */
    override fun onResponseSuccess(info: RespInfo<*>?, taskId: Int) {
        if (taskId == 213000) {
            val data = parseResponseData<FiltrateBrandDataResp>(info)
            if (data != null) {
                brandDataResp = data
                // Only unfiltered results are written to the cache, with a fresh timestamp, so a
                // filtered list never replaces the general cached list.
                if (BeanUtils.isEmpty(modelData?.brandIds) && BeanUtils.isEmpty(modelData?.typeIds)) {
                    PreferenceUtil.putStringAsync(context, brandDataCacheKey, JsonUtils.toJson(data))
                    PreferenceUtil.putLong(context, brandSaveTimeKey, System.currentTimeMillis())
                }
                refreshContent()
            } else {
                binding?.statusView?.showError()
            }
        }
    }

    /**
     * Any failed request shows a toast, falling back to the given text, and the error view with
     * its retry button.
     */
    override fun onResponseError(info: RespInfo<*>?, taskId: Int) {
        showResponseToast(info, "请求失败")
        binding?.statusView?.showError()
    }

    override fun onMergedSuccess(info: RespInfo<*>?, taskId: Int) {
        showResponseToast(info, "请求错误")
        binding?.statusView?.showError()
    }

    override fun onRequestStart(taskId: Int) {}

    override fun onCancelled(taskId: Int) {}

    override fun onRequestEnd(taskId: Int) {}

    /**
     * Notifies dismissCallback, when set, on every dismissal, including after a selection and via
     * the close button.
     */
    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        dismissCallback?.onDismiss()
    }

}
