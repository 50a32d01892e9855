/*
 * Shows a product filter panel with price, ordinary attribute and tag rows, and re-checks the
 * choices passed in through setFilterArgs against each fresh response. requestFilterCount sends
 * the tab, type, brand and model ids with request id 213007, and handleFilterResult turns that
 * reply into adapter rows. Each onAttributeCleared callback from the adapter triggers
 * requestProductList, whose 213008 reply only changes the confirm button text. getSelectData reads
 * the checked items back out of the rows as a price, attribute and tag triple, which the confirm
 * button hands to the operation listener. Picking a brand in the dialog rewrites the ids, clears
 * the remembered choices and requests the rows again.
 */
package com.ralbenor.hdphone.mvp.view.product

import android.annotation.SuppressLint
import android.os.Bundle
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import com.google.gson.JsonArray
import com.google.gson.JsonObject
import com.ralbenor.hdphone.R
import com.ralbenor.hdphone.databinding.FragmentAttributeSelectionBinding
import com.ralbenor.hdphone.mvp.entity.product.FilterCountBean
import com.ralbenor.hdphone.mvp.entity.product.FilterPriceBean
import com.ralbenor.hdphone.mvp.entity.product.FilterPropertyBean
import com.ralbenor.hdphone.mvp.view.home.helper.LatestBrowseHelper
import com.ralbenor.hdphone.mvp.view.product.dialog.filtratebrand.FiltrateBrandCallBack
import com.ralbenor.hdphone.mvp.view.product.dialog.filtratebrand.FiltrateBrandV2Dialog
import com.ralbenor.hdphone.mvp.view.product.dialog.filtratebrand.bean.FiltrateModelData
import com.ralbenor.platformsdk.logic.core.framework.app.BaseMvpFragment2
import com.ralbenor.platformsdk.logic.core.http.base.NetRequestViewNotifier
import com.ralbenor.platformsdk.logic.core.http.base.RespInfo
import com.ralbenor.platformsdk.ui.base.view.statusview.StatusViewHolder
import com.ralbenor.platformsdk.util.BeanUtils
import com.ralbenor.platformsdk.util.ColorTools
import com.ralbenor.platformsdk.util.DrawableTools
import com.ralbenor.platformsdk.util.Logger2
import com.ralbenor.platformsdk.util.ParamsMap
import com.ralbenor.platformsdk.util.StringUtils
import com.ralbenor.platformsdk.util.WidgetUtils
import com.networkbench.agent.impl.instrumentation.NBSInstrumented
import kotlin.Triple
import java.util.ArrayList

/**
 * 属性筛选界面
 */
@NBSInstrumented
class AttributeSelectionV2Fragment : BaseMvpFragment2<IAttributeSelectionPrestener?>(), IAttributeSelectionView,
    View.OnClickListener {
    /**
     * Ids sent by requestFilterCount; an empty value is left out, and for typeId, brandId and
     * modelId so is "0".
     */
    private var tabId: String? = null
    private var typeId: String? = null
    private var modelId: String? = null
    private var brandId: String? = null
    private var modelIdStr: String? = null
    /**
     * typeIdStr and brandIdStr are sent as they are whenever they are non-empty.
     */
    private var typeIdStr: String? = null
    private var brandIdStr: String? = null
    /**
     * Price chosen before this panel opened; handleFilterResult either checks the preset with the
     * same value or splits this value into custom bounds.
     */
    private var priceFilter: FilterPriceBean.PriceFilterBean? = null
    /**
     * Stays null until setFilterArgs runs, and only then is is_from_home sent, as "true" or
     * "false".
     */
    private var isFromHome: Boolean? = null
    /**
     * Assigned in initView3 only when bodyList exists; handleFilterResult, getSelectData and the
     * reset click read it, and reading it unassigned throws.
     */
    lateinit var mAdapter: AttributeSelectionAdapter
    /**
     * Earlier attribute choices, matched against response items by both pnid and pvid.
     */
    private var filterData: List<FilterPropertyBean.MainBean.FilterDataBean>? = null
    /**
     * Earlier tag choices, matched against response items by paramKey alone.
     */
    private var filterTag: List<FilterPropertyBean.MainBean.FilterDataBean>? = null
    /**
     * Grows by all of filterData on every setFilterArgs call and is never cleared here;
     * handleFilterResult removes each entry that matched a response item, so what remains are
     * passed-in choices the latest response did not offer.
     */
    val selectedFilters = ArrayList<FilterPropertyBean.MainBean.FilterDataBean>()
    private var operationListener: OnAttributeSelectionOperationListener? = null
    /**
     * Id of the last fetchCount call, cancelled before requestProductList sends the next one.
     */
    private var requestId: Int? = null
    /**
     * Last brand pick; handed to the dialog as its starting value and to the listener on confirm
     * and on reset.
     */
    private var brandData: FiltrateModelData? = null
    /**
     * Written by the adapter's onAttributeExpandChanged and pushed to LatestBrowseHelper when
     * confirm is clicked.
     */
    private var isStateChanged = false
    private var _binding: FragmentAttributeSelectionBinding? = null
    /**
     * The !! throws while _binding is null, so every method touching binding needs
     * createContentView to have run first.
     */
    private val binding: FragmentAttributeSelectionBinding
        get() = _binding!!

    override fun getLayoutId(): Int {
        return R.layout.fragment_attribute_selection
    }

    override fun onRequestStart(requestId: Int) {
        NetRequestViewNotifier.notifyCancel(this, requestId)
    }

    override fun onCancelled(requestId: Int) {
        NetRequestViewNotifier.notifyStart(this, requestId)
    }

    override fun createContentView(container: ViewGroup?): View {
        // Inflated without a parent; this is the only place _binding is set.
        _binding = FragmentAttributeSelectionBinding.inflate(LayoutInflater.from(context))
        return binding.root
    }

    override fun bindEvent() {
        super.bindEvent()
        // Confirm gets a solid red rounded background and reset a white one with a grey stroke;
        // both, and the brand row, send clicks to onClick.
        binding.sureText?.background = DrawableTools.createSolidCornerDrawable(requireContext(), ColorTools.parseColor("#FF3333"), 8f)
        binding.sureText?.setOnClickListener(this)
        binding.brandLayout?.setOnClickListener(this)
        binding.resetText?.background = DrawableTools.createSolidStrokedDrawable(requireContext(), ColorTools.parseColor("#FFFFFF"), 8f, ColorTools.parseColor("#999999"))
        binding.resetText?.setOnClickListener(this)
    }

    fun setOperationListener(listener: OnAttributeSelectionOperationListener) {
        this.operationListener = listener
    }

    /**
     * Stores the caller's ids and earlier choices and shows the brand text without a new request.
     * While presenter is still null no request goes out here, and the stored values are used by
     * the next requestFilterCount, such as the one in bindData.
     */
    fun setFilterArgs(
        tabId: String?,
        typeId: String?,
        modelId: String?,
        brandId: String?,
        modelIdStr: String?,
        priceFilter: FilterPriceBean.PriceFilterBean?,
        filterData: List<FilterPropertyBean.MainBean.FilterDataBean>?,
        brandData: FiltrateModelData?,
        filterTag: List<FilterPropertyBean.MainBean.FilterDataBean>?,
        brandIdStr: String?,
        typeIdStr: String?,
        isFromHome: Boolean
    ) {
        Logger2.log(tag, "refresDataArgs$priceFilter")
        Logger2.log(tag, "mFilterData$filterData")
        Logger2.log(tag, "mFilterTag$filterTag")
        Logger2.log(tag, "mExData$brandData")
        Logger2.log(tag, "mBrandIds$brandIdStr")
        Logger2.log(tag, "mTypeIds$typeIdStr")
        this.tabId = tabId
        this.typeId = typeId
        this.modelId = modelId
        this.brandId = brandId
        this.modelIdStr = modelIdStr
        this.priceFilter = priceFilter
        this.filterData = filterData
        this.brandData = brandData
        this.filterTag = filterTag
        this.typeIdStr = typeIdStr
        this.brandIdStr = brandIdStr
        this.isFromHome = isFromHome
        // Appends without clearing, so repeated calls add the same entries again.
        this.filterData?.let { selectedFilters.addAll(it) }
        setFilterBrandUI(brandData, false)
        if (presenter != null) {
            requestFilterCount()
        }
    }

    /**
     * Builds the brand row text as type·brand·model. A model other than 不限机型 replaces the whole
     * text: type A, brand B, model C gives "C", while model 不限机型 gives "A·B·不限机型", and nothing at
     * all gives "不限". With needRequest, the ids are copied from exData and the rows are requested
     * again.
     */
    @SuppressLint("SetTextI18n")
    fun setFilterBrandUI(exData: FiltrateModelData?, needRequest: Boolean) {
        Logger2.log(tag, "setFilterBrandUI$exData")
        if (binding.brandText == null) return
        val typeNameBuilder = StringBuilder()
        // A brand-only pick hides the row and returns before the needRequest step, so no new
        // request is made.
        if (exData?.onlyBrand == "1") {
            binding.brandLayout?.visibility = View.GONE
            return
        }
        if (!TextUtils.isEmpty(exData?.type_name)) {
            typeNameBuilder.append(exData?.type_name)
        }
        if (!TextUtils.isEmpty(exData?.brand_name)) {
            if (typeNameBuilder.isNotEmpty()) {
                typeNameBuilder.append("·")
            }
            typeNameBuilder.append(exData?.brand_name)
        }
        if (!TextUtils.isEmpty(exData?.model_name)) {
            if (typeNameBuilder.isNotEmpty()) {
                typeNameBuilder.append("·")
            }
            if (exData?.model_name ==  "不限机型"){
                typeNameBuilder.append("不限机型")
            }else{
                // Drops the type and brand text, including the separator just appended.
                typeNameBuilder.setLength(0)
                typeNameBuilder.append(exData?.model_name)
            }
        }
        binding.brandText.text =
            if (typeNameBuilder.isEmpty()) "不限" else typeNameBuilder.toString()
        //修改机型，品牌时，发起新请求获取筛选属性
        if (needRequest) {
            // A null exData sets all three ids to null, and requestFilterCount then leaves them
            // out.
            typeId = exData?.type_id
            modelId = exData?.model_id
            brandId = exData?.brand_id
            requestFilterCount()
        }
    }

    override fun initView4() {
        // requestFilterCount and setFilterArgs skip the network call until this presenter exists.
        presenter = IAttributeSelectionPrestener.AttributeSelectionPresenter(context)
    }

    override fun initView3(view: View?) {
        super.initView3(view)
        initStatusView()
        val recyclerView = binding.bodyList
        if (recyclerView != null) {
            recyclerView.layoutManager = LinearLayoutManager(recyclerView.context)
            val adapter = AttributeSelectionAdapter(ArrayList(), object : OnAttributeStateChangeListener {
                // Recomputes the selection triple from the current rows and sends a new count
                // request.
                override fun onAttributeCleared() {//标签点击状态改变,刷新款式数量
                    Logger2.log(tag, "onAttributeStateChange");
                    requestProductList(getSelectData())
                }

                override fun onAttributeExpandChanged(isChange: Boolean) {
                    isStateChanged = isChange;
                }
            })
            recyclerView.adapter = adapter
            mAdapter = adapter
        }
    }

    private fun initStatusView() {
        val statusViewHolder = StatusViewHolder(requireContext(), binding.flContent)
        binding.statusView.attachHolder(statusViewHolder, false)
        binding.statusView.background = DrawableTools.createSolidCornerDrawable(requireContext(), ColorTools.parseColor("#ffffff"), 10f)
        // Retry re-runs the row request with the stored ids.
        statusViewHolder.setRetryBtnListener { requestFilterCount() }
    }

    override fun bindData() {
        super.bindData()
        requestFilterCount()
    }

    private fun setTypeName(type: String?) {
        // An empty name leaves the text set by setFilterBrandUI in place.
        if (TextUtils.isEmpty(type)) return
        binding.brandText.text = type
    }

    override fun onResponseSuccess(data: RespInfo<*>?, requestId: Int) {
        // A null reply is ignored; 213007 rebuilds the rows and 213008 updates the confirm text.
        if (data != null) {
            when (requestId) {
                213007 -> handleFilterResult(data)
                213008 -> handleFilterCountResult(data)
            }
        }
    }

    override fun onRequestEnd(requestId: Int) {
        // Only request id 212998 switches the status view to error when a request ends.
        if (requestId == 212998) {
            binding.statusView?.showError()
        }
    }

    override fun onResponseError(data: RespInfo<*>?, requestId: Int) {
        when (requestId) {
            213007 -> {
                // A failed row request shows the reply's message, with 加载失败 as the fallback text,
                // then the error view; a failed count request only restores the plain confirm
                // text.
                showResponseError(data, "加载失败")
                binding.statusView?.showError()
            }
            213008 -> binding.sureText?.text = "确定"
        }
    }

    override fun onMergedSuccess(data: RespInfo<*>?, requestId: Int) {
        when (requestId) {
            213007 -> {
                // Same split as onResponseError, but the message comes from showDefaultError.
                showDefaultError(data)
                binding.statusView?.showError()
            }
            213008 -> binding.sureText?.text = "确定"
        }
    }

    /**
     * Rebuilds every row from the reply: the price row first, then one row per main group in reply
     * order, and the list replaces the adapter data as a whole.
     */
    private fun handleFilterResult(data: RespInfo<*>?) {
        if (data == null) return
        val filterList = getNewResponseData<FilterPropertyBean>(data)
        setTypeName(filterList.typeName)
        Logger2.log(tag, "onSuccess before deal data$data")
        // Runs before the rows are built, because requestProductList later reads isLabel on the
        // items taken from these rows.
        propagateLabelFlags(filterList);//透传标签数据
        Logger2.log(tag, "onSuccess after deal data$filterList")
        binding.statusView?.showContent()
        val list: MutableList<AttributeSelectionData> = ArrayList()
        //价格属性
        val filterPriceBeanList = filterList.price
        if (!filterPriceBeanList.isNullOrEmpty()) {
            //原有属性选项默认是未选中状态
            val dataList: MutableList<FilterPropertyBean.MainBean.FilterDataBean> = ArrayList()
            // Records whether priceFilter matched a preset; if not, its value is treated as a
            // custom range.
            var hasCheckedPirce = false
            for (priceBean in filterPriceBeanList) {
                val filterDataBean = FilterPropertyBean.MainBean.FilterDataBean()
                filterDataBean.setPv_name(priceBean.str)
                filterDataBean.value = priceBean.value
                filterDataBean.str = priceBean.str
                if (priceFilter?.value == priceBean.value) {
                    filterDataBean.isChecked = true
                    //默认选中,记录下来
                    hasCheckedPirce = true
                }
                dataList.add(filterDataBean)
            }
            //按价格筛选 处理自定义价格数据
            var minPrice: String? = null
            var maxPrice: String? = null
            val priceFilterRange = priceFilter
            // Custom range example: "100-500" gives min 100 and max 500, while "300" splits into
            // one part and gives min 300 and no max.
            if (priceFilterRange?.value != null && !TextUtils.isEmpty(priceFilterRange.value) && !hasCheckedPirce) {
                val split = priceFilterRange.value?.split("-")?.toTypedArray()
                if (!split.isNullOrEmpty()) {
                    minPrice = split[0]
                    maxPrice = if (split.size == 2) {
                        split[1]
                    } else {
                        null
                    }
                    //遇到**起的，直接传**以上
                    if (priceFilter?.str?.startsWith("起") == true) {
                        Logger2.log(tag, "价格包含起")
                        maxPrice = null
                    }
                    Logger2.log(tag, "minPrice$minPrice <=> maxPrice$maxPrice")
                }
            }
            // Type 1 is the price row; it carries the custom bounds and the preset options and
            // always passes true as the last flag.
            list += (AttributeSelectionData(
                1,
                null,
                maxPrice,
                minPrice,
                dataList,
                false, false, null,null,
                true
            ))
        }
        //普通属性
        val filterBeanList = filterList.main
        if (!filterBeanList.isNullOrEmpty()) {
            val attributeList = filterBeanList.map {
                // Groups with is_tag "1" become type 3 tag rows, and is_radio "1" sets their last
                // flag.
                if ("1" == it.is_tag) {//标签属性
                    val tagList: MutableList<FilterPropertyBean.MainBean.FilterDataBean> = ArrayList()
                    val itFilterDataList = it.filter_data
                    if (!itFilterDataList.isNullOrEmpty()) {
                        //原有标签选项默认是未选中状态,与接口返回的标签做对比,并处理选中状态,回显处理
                        filterTag?.let { tag -> //选中的标签
                            if (tag.isNotEmpty()) {
                                // For each remembered tag, only the first response item with the
                                // same paramKey is checked. This only sets flags to true and never
                                // clears one.
                                tag.forEach {
                                    for (filterDataBean in itFilterDataList) {
                                        if (it.paramKey == filterDataBean.paramKey) { //选中状态
                                            filterDataBean.isChecked = true
                                            break
                                        }
                                    }
                                }
                            }
                        }
                        tagList.addAll(itFilterDataList)
                    }
                    //标签属性,有大标题,横向滑动
                    AttributeSelectionData(
                        3,
                        it.pn_name,
                        null,
                        null,
                        null,
                        false, false, null, tagList,
                        "1" == it.is_radio
                    )
                } else {//普通属性
                    // Other groups become type 2 rows; an item is checked when a remembered choice
                    // has the same pnid and pvid.
                    val dataList = ArrayList<FilterPropertyBean.MainBean.FilterDataBean>()
                    val itFilterDataList = it.filter_data
                    if (!itFilterDataList.isNullOrEmpty()) {
                        //原有属性选项默认是未选中状态,属性选项比较,并处理选中状态,回显处理
                        if (!filterData.isNullOrEmpty()) {
                            filterData?.forEach {
                                for (filterDataBean in itFilterDataList) {
                                    if (it.pnid == filterDataBean.pnid && it.pvid == filterDataBean.pvid) {
                                        //处理选中状态
                                        filterDataBean.isChecked = true
                                        selectedFilters.remove(it)
                                        break
                                    }
                                }
                            }
                        }
                        dataList.addAll(itFilterDataList)
                    }
                    AttributeSelectionData(
                        2,
                        it.pn_name,
                        null,
                        null,
                        dataList,
                        false, false, null,null,
                        "1" == it.is_radio
                    )
                }
            }
            list.addAll(attributeList)
        }
        // Replaces the adapter data, dropping any checks made on the previous rows.
        mAdapter.setNewData(list)
    }

    private fun handleFilterCountResult(data: RespInfo<*>?) {
        val countBean = getNewResponseData<FilterCountBean>(data)
        // A null bean counts as no product: a toast is shown and the button reads 确定(0).
        if (countBean?.isHasProduct == true) {//有商品
            binding.sureText?.text = "确定"
        } else {//无商品
            showToast("暂无匹配商品,更换选项试试吧!")
            binding.sureText?.text = "确定(0)"
        }
    }

    override fun onClick(v: View?) {
        // Clicks arriving too soon after the previous one are dropped.
        if (WidgetUtils.isViewFastClick(v)) return
        when (v?.id) {
            R.id.tvSure -> operationListener?.let {
                // Stores the expand state before handing the price, attributes, brand and tags to
                // the listener.
                LatestBrowseHelper.getInstance().setPriceFilterEnabled(isStateChanged)
                val data = getSelectData()
                it.onPriceSelected(data.first, data.second, brandData, data.third)
            }
            R.id.tvReset -> {
                // Unchecks the rows, then reports an empty selection while keeping the current
                // brand.
                mAdapter.reset()
                operationListener?.onTagSelected(null, ArrayList(), brandData, ArrayList())
            }
            R.id.rl_brand -> showBrandDialog()
        }
    }

    /**
     * Collects the current selection from the rows. First is the price, taken from the last type 1
     * row; second is every checked item of the type 2 rows; third is every checked item of the
     * type 3 rows.
     */
    private fun getSelectData() = Triple(
        run {
            var priceRange: FilterPriceBean.PriceFilterBean? = null
            mAdapter.data.forEach {
                if (it.type == 1) {
                    // With no custom bounds, the checked preset becomes the price; if several are
                    // checked, the last one wins, and if none is checked the price stays null.
                    if (TextUtils.isEmpty(it.minPrice) && TextUtils.isEmpty(it.maxPrice)) {//自定义
                        it.mDatas?.forEach {
                            if (it.isChecked) {
                                val mPriceFilterBeans = FilterPriceBean.PriceFilterBean()
                                mPriceFilterBeans.value = it.value
                                mPriceFilterBeans.str = it.str
                                priceRange = mPriceFilterBeans
                            }
                        }
                    } else {
                        // The two parses land in swapped variables and the swap below orders them.
                        // For min "100" and max "500" this gives value "100-500" and text
                        // "100元-500元". For min "300" and no max it gives "300-99999" and "300元起",
                        // and for no min and max "800" it gives "0-800".
                        var minPrice: Int = StringUtils.parseInt(it.maxPrice, 99999)
                        var maxPrice: Int = StringUtils.parseInt(it.minPrice, 0)
                        if (maxPrice < minPrice) {
                            val tempPrice: Int = minPrice
                            minPrice = maxPrice
                            maxPrice = tempPrice
                        }
                        val strTemp = "$minPrice-$maxPrice"
                        val str = StringBuilder(minPrice.toString() + "元-" + maxPrice + "元")
                        if (TextUtils.isEmpty(it.maxPrice)) {//价格范围自定义处理,只传最小值
                            str.setLength(0)
                            str.append(String.format("%s元起", minPrice))
                        }
                        val mPriceFilterBeans = FilterPriceBean.PriceFilterBean()
                        mPriceFilterBeans.value = strTemp
                        mPriceFilterBeans.str = str.toString()
                        priceRange = mPriceFilterBeans
                    }
                }
            }
            priceRange
        },
        run {
            val propeartyFilters: ArrayList<FilterPropertyBean.MainBean.FilterDataBean> = ArrayList()
            mAdapter.data.forEach {
                if (it.type == 2) {//普通属性
                    // A row with no item list is skipped instead of failing the loop.
                    it.mDatas ?: return@forEach
                    for (item in it.mDatas!!) {
                        if (item.isChecked) {
                            //保存选中的属性
                            propeartyFilters.add(item)
                        }
                    }
                }
            }
            propeartyFilters
        },
        run {
            val tagFilters: ArrayList<FilterPropertyBean.MainBean.FilterDataBean> = ArrayList()
            mAdapter.data.forEach {
                if (it.type == 3) {//标签属性
                    it.mTagsV2 ?: return@forEach
                    for (item in it.mTagsV2!!) {
                        if (item.isChecked) {
                            //保存选中的标签
                            tagFilters.add(item)
                        }
                    }
                }
            }
            tagFilters
        }
    )

    private fun requestFilterCount() {
        // The loading state is shown even when presenter is null and nothing is sent.
        binding.statusView?.showLoading()
        if (presenter != null) {
            // "0" counts as no selection for type, brand and model, so the server is asked for the
            // unfiltered rows.
            val countMap = ParamsMap() as HashMap<String, String>
            if (!TextUtils.isEmpty(tabId)) countMap["tabId"] = tabId!!
            if (!TextUtils.isEmpty(typeId) && !TextUtils.equals(typeId, "0")) countMap["typeId"] = typeId!!
            if (!TextUtils.isEmpty(brandId) && !TextUtils.equals(brandId, "0")) countMap["brandId"] = brandId!!
            if (!TextUtils.isEmpty(modelId) && !TextUtils.equals(modelId, "0")) countMap["modelId"] = modelId!!
            if (!TextUtils.isEmpty(typeIdStr)) countMap["typeIdStr"] = typeIdStr!!
            if (!TextUtils.isEmpty(brandIdStr)) countMap["brandIdStr"] = brandIdStr!!
            if (isFromHome != null) {
                countMap["is_from_home"] = isFromHome.toString()
            }
            // The reply comes back through onResponseSuccess under 213007 and goes to
            // handleFilterResult.
            presenter!!.fetchPropertyAndPrice(countMap, 213007)
        }
    }

    /**
     * Sends the count request for the given selection. Unlike requestFilterCount, a "0" id is
     * still sent. Each tag becomes its own key set to "1", and checked attributes are split by
     * isLabel: items with "1" go into a JSON array under labelStr, and the rest into propStr. For
     * pnid 5 with pvid 12 and pnid 7 with pvid 3, propStr is "5:12;7:3;".
     */
    private fun requestProductList(data: Triple<FilterPriceBean.PriceFilterBean?, ArrayList<FilterPropertyBean.MainBean.FilterDataBean>, ArrayList<FilterPropertyBean.MainBean.FilterDataBean>>) {
        if (requestId != null) {
            cancelRequest(requestId!!)
        }
        val countMap = ParamsMap("groupId", groupId2) as HashMap<String, String>
        if (!TextUtils.isEmpty(typeId))
            countMap["typeId"] = typeId!!
        if (!TextUtils.isEmpty(brandId))
            countMap["brandId"] = brandId!!
        if (!TextUtils.isEmpty(modelId))
            countMap["modelId"] = modelId!!
        if (!TextUtils.isEmpty(data.first?.value)) countMap["priceRange"] = data.first?.value!!
        // Tags are keyed by paramKey, so two tags with the same key write one entry.
        data.third.forEach { countMap[it.paramKey] = "1" }
        // With no checked attributes, neither propStr nor labelStr is sent.
        if (!data.second.isNullOrEmpty()) {
            val str = StringBuilder()
            //标签labelStr格式: "[{"labelId":"标签id","labelVal":"标签值id"},....]"
            val labelJson = JsonArray()
            for (dataBean in data.second) {
                if (dataBean?.isLabel == "1") {//标签
                    val labelBean = JsonObject()
                    labelBean.addProperty("labelId", dataBean.pnid)
                    labelBean.addProperty("labelVal", dataBean.pvid)
                    labelJson.add(labelBean)
                } else {//属性
                    str.append(dataBean?.pnid).append(":").append(dataBean?.pvid).append(";")
                }
            }
            // labelStr is sent only when at least one labelled item exists, while propStr is
            // always sent here, even as an empty string.
            val labelStr = if (labelJson.size() > 0) labelJson.toString() else ""
            if (!TextUtils.isEmpty(labelStr))
                countMap["labelStr"] = labelStr//  标签Json
            countMap["propStr"] = str.toString()
            Logger2.log(tag, "labelStr : $labelStr   propStr : $str")
        }
        // A null presenter stores null, so no cancel happens before the next call.
        requestId = presenter?.fetchCount(countMap, 213008)
    }

    /**
     * 品牌对话框显示
     */
    fun showBrandDialog() {
        val dialogBundle = Bundle()
        // The dialog gets the current brand as its starting value.
        dialogBundle.putParcelable("extra_last_brand_info", brandData)
        val mTypeDialog = FiltrateBrandV2Dialog()
        mTypeDialog.arguments = dialogBundle
        mTypeDialog.setTabId(tabId)
        mTypeDialog.setCallBack(object : FiltrateBrandCallBack {
            override fun onBrandSelected(selectedItem: FiltrateModelData?) {
                brandData = selectedItem
                Logger2.log(tag, "selectedItem-> $selectedItem")
                // Shows the new text and, unless the pick is brand-only, re-requests rows with the
                // new ids.
                setFilterBrandUI(brandData, true)
                // Clears the remembered choices, so later handleFilterResult calls check nothing
                // from before the brand change.
                filterData = null
                filterTag = null
            }
        })
        // showNow attaches the dialog to the child fragment manager at once.
        mTypeDialog.showNow(childFragmentManager, "filtrateBrand")
    }

    /**
     * 透传标签标志
     */
    private fun propagateLabelFlags(data: FilterPropertyBean) {
        // Copies each group's isLabel onto every non-null item in it; a reply with no main list,
        // or a group BeanUtils treats as empty, is skipped.
        if (data.main == null) return
        for (bean in data.main) {
            if (!BeanUtils.isEmpty(bean.filter_data)) {
                for (item in bean.filter_data) {
                    if (item != null) {
                        item.setIsLabel(bean.isLabel)
                    }
                }
            }
        }
    }
}
