/*
 * Shows a bottom-sheet dialog where the user picks a brand within a product category, and hands
 * the choice back through FiltrateBrandCallBack. initView6 first loads the copy saved in
 * preferences into dataResp, then requests the brand list through the presenter. A successful
 * reply feeds refreshViews, which builds either one tab and pager page per category or, in
 * only-brand mode, a single page for one brand. selectedTypeId is the shared selection state: the
 * arguments, tab clicks and the lower FiltrateBrandDownView panel all write it, and rebuilding the
 * navigator reads it to highlight a tab and move the pager. The final pick arrives as an RxBus
 * event, which is stamped with the current category before the dialog closes.
 */
package com.ralbenor.hdphone.mvp.view.product.dialog.filtratebrand

import android.content.Context
import android.content.DialogInterface
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.text.TextUtils
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

import androidx.core.content.ContextCompat
import androidx.viewpager.widget.ViewPager

import com.ralbenor.hdphone.R
import com.ralbenor.hdphone.databinding.FiltrateBrandDialogBinding
import com.ralbenor.hdphone.mvp.view.home.callback.HomeXPopupDismissCallback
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
import com.ralbenor.platformsdk.util.SpecialShadowLayout
import com.ralbenor.platformsdk.util.setVisible

import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.CommonPagerTitleView

/**
 * 品牌筛选弹窗
 */
class FiltrateBrandV2Dialog : BaseMvpDialogFragment<FiltrateBrandContract.IFiltrateBrandPresenter>(),
    FiltrateBrandContract.IFiltrateBrandView {
    private var callBack: FiltrateBrandCallBack? = null
    private var dismissCallback: FiltrateBrandDismissCallback? = null
    /**
     * Holds the last parsed brand list, either read from preferences in initView6 or taken from a
     * successful response; every view-building method returns early or does nothing while it is
     * null.
     */
    private var dataResp: FiltrateBrandDataResp? = null
    /**
     * Read from the arguments in parseArguments; its type_id, brand_id, onlyBrand, brandIds and
     * typeIds decide the preset tab, the only-brand mode, the request filters and whether the
     * response is cached.
     */
    private var modelData: FiltrateModelData? = null
    /**
     * The category id that the navigator highlights when it rebuilds its titles; null or empty
     * means the first tab is treated as selected.
     */
    private var selectedTypeId: String? = null
    /**
     * Position of the highlighted tab, written while titles are built and read by onReceivedEvent
     * to choose which category to attach to the result.
     */
    private var selectedTabIndex = 0
    private var tabIndex = 0
    private var tabId: kotlin.String? = null
    private var downView: FiltrateBrandDownView? = null
    private var navigator: CommonNavigator? = null

    private var shadowLayout: SpecialShadowLayout? = null

    /**
     * Set in getCustomView; the binding getter below throws if it is read before that call.
     */
    private var _binding: FiltrateBrandDialogBinding? = null

    /**
     * The click handler on llContainerExpand compares the view's tag against these two values to
     * decide which panel method to run.
     */
    private val expandTag = "tag_expand" //展开 标签

    private val collapseTag = "tag_callapse"

    /**
     * Key under which the whole response is stored as JSON; brandSaveTimeSpKey stores the write
     * time in milliseconds next to it.
     */
    private val brandDataSpKey = "sp_brand_datas_v2"

    private val brandSaveTimeSpKey = "sp_brand_save_time_v2"

    private val normalIconMap: MutableMap<String, Int> = HashMap()
    private val selectedIconMap: MutableMap<String, Int> = HashMap()
    private val popupDismissCallback: HomeXPopupDismissCallback =
        object : HomeXPopupDismissCallback {
            override fun onDismiss() {
                showToast("弹窗消失")
            }
        }

    init {
        normalIconMap["手 机"] = R.drawable.filtrate_brand_normal_phone
        normalIconMap["笔记本"] = R.drawable.filtrate_brand_normal_computer
        normalIconMap["平 板"] = R.drawable.filtrate_brand_normal_flat
        normalIconMap["手 表"] = R.drawable.filtrate_brand_normal_watch
        normalIconMap["一体机"] = R.drawable.filtrate_brand_normal_machine
        normalIconMap["耳 机"] = R.drawable.filtrate_brand_normal_headset
        selectedIconMap["手 机"] = R.drawable.filtrate_brand_select_phone
        selectedIconMap["笔记本"] = R.drawable.filtrate_brand_select_computer
        selectedIconMap["平 板"] = R.drawable.filtrate_brand_select_flat
        selectedIconMap["手 表"] = R.drawable.filtrate_brand_select_watch
        selectedIconMap["一体机"] = R.drawable.filtrate_brand_select_machine
        selectedIconMap["耳 机"] = R.drawable.filtrate_brand_select_headset
    }

    /**
     * page监听
     */
    private fun addPageChangeListener() {
        binding.viewPager.addOnPageChangeListener(object : ViewPager.OnPageChangeListener {
            override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {

            }

            override fun onPageSelected(position: Int) {
                binding.tabLayout.onPageSelected(position)
            }

            override fun onPageScrollStateChanged(state: Int) {}
        })
    }

    /**
     * 初始化tab和滑动页
     */
    private fun setupTabs() {
        // Builds one FiltrateBrandFragment per category. Only the fragment whose type_id equals
        // the preset modelData type receives modelData; the others get null.
        if (dataResp == null || dataResp!!.respData == null) return
        val data = dataResp!!.respData!!.dataList ?: return
        val fragments = ArrayList<Base2Fragment>()
        var longestStr = 0f
        for (it in data) {
            if (modelData?.type_id == it.type_id) {
                val fragment = FiltrateBrandFragment.newInstance(modelData)
                fragment.setTypeData(it)
                fragments.add(fragment)
            } else {
                val fragment = FiltrateBrandFragment.newInstance(null)
                fragment.setTypeData(it)
                fragments.add(fragment)
            }

            val textPaint = TextView(requireContext()).paint
            val textWidth = if (it.type_name.isNullOrEmpty()) 0f else
                textPaint.measureText(it.type_name)
            if (textWidth > longestStr) {
                longestStr = textWidth
            }
        }
        binding.viewPager.apply {
            setNoScroll(true)
            adapter = FiltrateBrandViewPagerAdapter(childFragmentManager, fragments)
        }

        // In only-brand mode, selecting a page does not move the tab indicator.
        if (modelData?.onlyBrand != "1") { // 1表示只显示品牌
            addPageChangeListener()
        }

        navigator = CommonNavigator(requireContext())
        // getTitleView reads selectedTypeId, so calling notifyDataSetChanged rebuilds every title
        // and also moves the pager to the matching page.
        navigator?.setAdapter(object : CommonNavigatorAdapter() {
            override fun getCount(): Int {
                return data.size
            }

            override fun getTitleView(context: Context?, position: Int): IPagerTitleView {
                val commonPagerTitleView = CommonPagerTitleView(requireContext())
                val rootView =
                    LayoutInflater.from(context).inflate(R.layout.filtrate_brand_tab_item3, binding.tabLayout, false)
                val textView: TextView = rootView.findViewById(R.id.tv_tab_name)
                val imageView = rootView.findViewById<ImageView>(R.id.iv_tab_img)
                val tabItemRoot: View = rootView.findViewById(R.id.rl_container_item)
                textView.text = data[position].type_name

                // Clicking a tab only stores its id and rebuilds the titles. For example, clicking
                // the second of three categories makes position 1 the highlighted title, sets
                // selectedTabIndex to 1 and sets the pager to page 1.
                commonPagerTitleView.setOnClickListener {
                    selectedTypeId = data[position].type_id
                    navigator?.adapter?.notifyDataSetChanged()
                }
                val nowTypeId = selectedTypeId
                val iconUrl: String?
                if (!nowTypeId.isNullOrEmpty()) {
                    if (selectedTypeId == data[position].type_id) {
                        selectedTabIndex = position
                        binding.viewPager.currentItem = position
                        iconUrl = data[position].type_active_url
                        textView.setTextColor(ColorTools.parseColor("#FF1A1A"))
                        tabItemRoot.background =
                            ContextCompat.getDrawable(requireContext(), R.drawable.dialog_item_brand_selected)
                    } else {
                        iconUrl = data[position].type_url
                        textView.setTextColor(ColorTools.parseColor("#262626"))
                        tabItemRoot.background =
                            ContextCompat.getDrawable(requireContext(), R.color.white)
                    }
                } else {
                    if (position == 0) {
                        selectedTabIndex = 0
                        binding.viewPager.currentItem = 0
                        iconUrl = data[position].type_active_url
                        textView.setTextColor(ColorTools.parseColor("#FF1A1A"))
                        tabItemRoot.background =
                            ContextCompat.getDrawable(requireContext(), R.drawable.dialog_item_brand_selected)
                    } else {
                        iconUrl = data[position].type_url
                        textView.setTextColor(ColorTools.parseColor("#262626"))
                        tabItemRoot.background =
                            ContextCompat.getDrawable(requireContext(), R.color.white)
                    }
                }
                // The icon uses type_active_url for the highlighted tab and type_url otherwise;
                // with an empty URL the image is hidden instead of loaded.
                if (!TextUtils.isEmpty(iconUrl)) {
                    ImageLoaderV4.getInstance().displayImage(this@FiltrateBrandV2Dialog.context, iconUrl, imageView)
                    imageView.visibility = View.VISIBLE
                } else {
                    imageView.visibility = View.GONE
                }
                commonPagerTitleView.addView(rootView)
                return commonPagerTitleView
            }

            override fun getIndicator(context: Context?): IPagerIndicator? {
                return null
            }
        })
        binding.tabLayout.setNavigator(navigator)

        // 只有一个分类且传入了品牌或分类时不显示
        val hideTabLayout =
            data.size == 1 && !(BeanUtils.isEmpty(modelData?.brandIds) && BeanUtils.isEmpty(modelData?.typeIds))
        binding.tabLayout.visibility = if (hideTabLayout) View.GONE else View.VISIBLE

        //不少于4个时显示展开按钮
        if (data.size >= 4) {
            binding.llContainerExpand.visibility = View.VISIBLE
        } else {
            binding.llContainerExpand.visibility = View.GONE
        }
    }

    //收起模式
    private fun expandPanel(v: View) {

        v.tag = collapseTag
        binding.tvArrow.text = "展开"

        shadowLayout?.setData(-Dimen2Utils.dpToPx(requireContext(), 4f))
        downView?.visibility = View.GONE
        ImageLoaderV4.getInstance().displayImage(requireContext(), R.drawable.icon_arrow_down_new, binding.ivArrow)
    }

    //展开模式
    private fun collapsePanel(v: View){

        v.tag = expandTag
        binding.tvArrow.text = "收起"
        ImageLoaderV4.getInstance().displayImage(requireContext(), R.drawable.icon_arrow_up_new, binding.ivArrow)
        //未选中时默认第一个分类
        if (TextUtils.isEmpty(selectedTypeId)) {
            selectedTypeId = dataResp?.respData?.dataList?.get(0)?.type_id
        }

        shadowLayout?.setData(0)
        downView?.visibility = View.VISIBLE
        //刷新底部选中
        downView?.setSelectedTypeId(selectedTypeId)
    }


    /**
     * Only valid between getCustomView and the end of the view's life, because it unwraps _binding
     * with !!.
     */
    private val binding: FiltrateBrandDialogBinding
        get() {
            return _binding!!
        }


    /**
     * 重新刷新页面
     */
    private fun refreshViews() {
        // Runs only after a successful response has been parsed. In only-brand mode the tab strip
        // is never built, but the lower panel still receives the full category list.
        if (dataResp != null) {
            binding.statusView.showContent()
            if (modelData?.onlyBrand == "1") {// 只展示品牌
                setupSingleBrand()
            } else {
                setupTabs()
            }

            downView?.init(requireContext(), dataResp?.respData?.dataList)

        }
    }

    private fun initViews() {
        shadowLayout = binding.slContainer
        //下方自定义view
        downView = binding.fbView
        // A category picked in the lower panel is routed to onBrandSelected, which switches the
        // tab and pager to it.
        downView?.setOnBrandSelectListenerV2{it ->
            onBrandSelected(it)
        }
    }

    /**
     * 只显示 modelData 对应分类下的对应品牌
     */
    private fun setupSingleBrand() {
        // Finds the preset category and then the preset brand inside it. It replaces that
        // category's info list in place with just that one brand, so dataResp itself is narrowed.
        // If the brand is not found, the pager gets no adapter.
        val dataSelect = dataResp?.respData?.dataList?.firstOrNull { it.type_id == modelData?.type_id }
        if (dataSelect == null) {
            showToast("没有找到分类")
            return
        }
        val info = dataSelect.info?.firstOrNull { it.brand_id == modelData?.brand_id }
        if (info != null) {
            dataSelect.info = arrayListOf(info)
            val fragment = FiltrateBrandFragment.newInstance(modelData)
            fragment.setTypeData(dataSelect)
            val fragmentList = listOf(fragment)
            binding.viewPager.apply {
                setNoScroll(true)
                adapter = FiltrateBrandViewPagerAdapter(childFragmentManager, fragmentList)
            }
        }
    }

    private fun initListeners() {

        val holder = StatusViewHolder(requireContext(), binding.llContent)
        binding.statusView.setHolder(holder)
        // Retry runs initView6 again, which reloads the cached data and repeats the request.
        holder.setRetryBtnListener { initView6() }

        // Starts in the collapsed state, so the first click opens the lower panel.
        binding.llContainerExpand.tag = collapseTag
        binding.llContainerExpand.setOnClickListener {
            if (TextUtils.equals(it.tag.toString(), expandTag))
                expandPanel(it)
            else
                collapsePanel(it)
        }
    }

    override fun initRequest() {
        /* 关闭弹框 */
        subscribeClick(binding.ivClose) {
            dismiss()
        }
    }

    override fun parseArguments(args: Bundle) {
        super.parseArguments(args)
        // Presetting selectedTypeId from the passed model makes the first navigator build
        // highlight that category and show its page.
        modelData = args.getParcelable("extra_last_brand_info")
        selectedTypeId = modelData?.type_id

    }

    fun setCallBack(callBack: FiltrateBrandCallBack?) {
        this@FiltrateBrandV2Dialog.callBack = callBack
    }

    /**
     * 设置tab信息
     */
    fun setTabInfo(index: Int, tabId: String) {
        this.tabIndex = index
        this.tabId = tabId

    }

    override fun onReceivedEvent(event: RxBusEvent?) {
        super.onReceivedEvent(event)
        // Events with code 73733 carry the chosen FiltrateModelData. Its category is overwritten
        // either from the preset model in only-brand mode or from the category at selectedTabIndex
        // in dataList. It is then passed to callBack, and the dialog closes.
        if (event?.code == 73733) {
            //未选中tab时取第0组数据
            var dataIdx: Int = if (selectedTabIndex != -1) selectedTabIndex else 0
            val data = (event.data as? FiltrateModelData) ?: return
            if (modelData?.onlyBrand == "1") {  // 只展示品牌
                data.type_id = modelData?.type_id
                data.type_name = modelData?.type_name
            } else {
                data.type_id =
                    dataResp?.respData?.dataList?.get(dataIdx)?.type_id
                data.type_name =
                    dataResp?.respData?.dataList?.get(dataIdx)?.type_name
            }
            callBack?.onBrandSelected(data)
            dismiss()
        }
    }

    override fun initData9() {
        // The presenter must exist before initView6 calls indexOfModel on it.
        presenter = FiltrateBrandPresenterImpl(requireContext())
    }

    override fun initView5(rootView: View) {
        if (modelData?.onlyBrand == "1") { //1表示只展示品牌
            // Only-brand mode never shows the category tabs, so they are hidden before any data
            // arrives.
            binding.tabLayout.setVisible(false)
        }
        initListeners()
        initViews()
    }

    override fun getCustomView(): View {
        _binding = FiltrateBrandDialogBinding.inflate(LayoutInflater.from(context))
        return binding.root
    }

    override fun onStart() {
        super.onStart()
        val dialog = dialog
        if (dialog != null) {
            val window = dialog.window
            if (window != null) {
                window.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
                //窗口高度为屏幕高度的80%
                window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, (screenHeight * 0.8).toInt())
                window.setGravity(Gravity.BOTTOM) //底部
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setStyle(STYLE_NORMAL, R.style.bottom_dialog)
    }

    override fun onRequestStart(requestTag: Int) {

    }

    override fun onResponseSuccess(data: RespInfo<out Any?>?, requestTag: Int) {
        if (requestTag == 213000) {
            // Only tag 213000, the brand-list request sent from initView6, is handled. A body that
            // does not parse as FiltrateBrandDataResp shows the error view, returns early and
            // leaves the earlier dataResp in place.
            dataResp = parseResponseData(data) as? FiltrateBrandDataResp ?: run {
                binding.statusView.showError()
                return
            }
            // The response is saved only when the request carried neither brand nor type filters,
            // so a filtered list never overwrites the saved full list.
            if (BeanUtils.isEmpty(modelData?.brandIds) && BeanUtils.isEmpty(modelData?.typeIds)) { //未指定品牌和分类时缓存
                PreferenceUtil.putStringCommit(requireContext(), brandDataSpKey, JsonUtils.toJson(dataResp))
                PreferenceUtil.putLong(requireContext(), brandSaveTimeSpKey, System.currentTimeMillis())
            }
            refreshViews()
        }
    }

    override fun onResponseError(data: RespInfo<*>?, requestTag: Int) {
        showResponseToast(data, "请求失败")
        binding.statusView.showError()
    }

    override fun onCancelled(requestTag: Int) {}

    override fun onRequestEnd(requestTag: Int) {

    }

    /**
     * A merged result is always shown here as an error, with a toast and the error view.
     */
    override fun onMergedSuccess(resp: RespInfo<out Any?>?, mergeId: Int) {
        showResponseToast(resp, "请求错误")
        binding.statusView.showError()
    }

    override fun getLayoutId(): Int = R.layout.filtrate_brand_dialog

    override fun shouldSubscribeEvents(): Boolean = true

    /**
     * 请求品牌数据
     */
    override fun initView6() {
        val spData = PreferenceUtil.getString(requireContext(), brandDataSpKey)
        val spSaveTime = PreferenceUtil.getLong(requireContext(), brandSaveTimeSpKey)
        // Age of the saved copy in milliseconds, compared against two minutes.
        val timeDValue = System.currentTimeMillis() - spSaveTime
        val isExpire = Math.abs(timeDValue) >= 2 * 60 * 1000
        val paramsMap = ParamsMap()
        // Each filter is sent only when the preset model has a non-empty value, and these same
        // filters decide later whether the reply is saved.
        if (!BeanUtils.isEmpty(modelData?.typeIds))
            paramsMap.putOpt("typeIdStr", modelData?.typeIds)
        if (!BeanUtils.isEmpty(modelData?.brandIds))
            paramsMap.putOpt("brandIdStr", modelData?.brandIds)
        if (!TextUtils.isEmpty(tabId)) {//tabId标识入口
            paramsMap.putOpt("tabId", tabId)
        }

        // The saved copy is loaded into dataResp before the request, so code that reads dataResp
        // while the request is loading sees the cached list; the views themselves are built only
        // in onResponseSuccess.
        dataResp = JsonUtils.fromJson(spData, FiltrateBrandDataResp::class.java)
        presenter?.indexOfModel(paramsMap, 213000)
        binding.statusView.showLoading()
    }

    fun setDismissCallback(dismissCallback: FiltrateBrandDismissCallback?) {
        this.dismissCallback = dismissCallback
    }

    /**
     * Forwards dismissal to the listener set through setDismissCallback, whichever way the dialog
     * was closed.
     */
    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)

        dismissCallback?.onDismiss()

    }

    fun setTabId(tabId: kotlin.String?) {
        this.tabId = tabId
    }

    /**
     * 底部选择分类后切换到对应Tab
     */
    private fun onBrandSelected(typeId:String?) {
        if (dataResp == null || dataResp!!.respData == null ||
            dataResp!!.respData!!.dataList == null) return
        dataResp!!.respData!!.dataList!!.forEachIndexed{ index,dataItem ->
            if (TextUtils.equals(dataItem.type_id, typeId)) {
                selectedTypeId = typeId

                //切换到相应Tab
                val v =binding.llContainerExpand
                expandPanel(v)
                binding.tabLayout.onPageSelected(index)
                binding.viewPager.currentItem = index

                binding.viewPager.adapter?.notifyDataSetChanged()
                navigator?.adapter?.notifyDataSetChanged()
                return
            }
        }
    }

}
