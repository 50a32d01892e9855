/*
 * Shows a filter panel where the user picks a price range, plain attribute values and tag
 * attributes for one device type, brand and model. It loads the available options through the
 * presenter, rebuilds the adapter rows from the response, and re-checks any options the caller had
 * already chosen. Every selection change asks for a live match count, which is shown on the
 * confirm button, unless dialogType is "2". Confirm, reset and back gather the checked rows with
 * collectSelectedFilters and pass them to the operation listener. The ids and selections kept in
 * the fields are shared between refreshData, the brand dialog and both request builders.
 */
package com.ralbenor.liveplayermodule.mvp.view.dialog.filtratecondition

import android.annotation.SuppressLint
import android.os.Bundle
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.ralbenor.liveplayermodule.R
import com.ralbenor.liveplayermodule.databinding.FragmentAttributeSelectionLiveBinding
import com.ralbenor.hdphone.mvp.entity.product.FilterCountBean
import com.ralbenor.liveplayermodule.mvp.entity.FilterPriceBean
import com.ralbenor.liveplayermodule.mvp.entity.FilterPropertyBean
import com.ralbenor.liveplayermodule.mvp.view.dialog.filtratebrand.FiltrateBrandCallBack
import com.ralbenor.liveplayermodule.mvp.view.dialog.filtratebrand.FiltrateBrandDialog
import com.ralbenor.liveplayermodule.mvp.view.dialog.filtratebrand.FiltrateModelData
import com.ralbenor.platformsdk.logic.core.framework.app.BaseMvpFragment2
import com.ralbenor.platformsdk.logic.core.http.base.RespInfo
import com.ralbenor.platformsdk.ui.base.view.TitleBar
import com.ralbenor.platformsdk.ui.base.view.statusview.StatusViewHolder
import com.ralbenor.platformsdk.util.Logger2
import com.ralbenor.platformsdk.util.ParamsMap
import com.ralbenor.platformsdk.util.StringUtils
import com.ralbenor.platformsdk.util.WidgetUtils
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation
import com.networkbench.agent.impl.instrumentation.NBSInstrumented
import com.ralsavex.autotrack.sdk.AutoTrackClick

@NBSInstrumented
class AttributeSelectionFragment : BaseMvpFragment2<IAttributeSelectionPrestener>(), IAttributeSelectionView,
    View.OnClickListener {

    /**
     * Current device type, brand and model ids; both request builders copy them into their
     * parameters only when they are non-empty.
     */
    private var typeId: String? = null
    private var brandId: String? = null
    /**
     * Sent as is_hand2s: "4" maps to "1", any other non-empty value maps to "0".
     */
    private var isHand2s: String? = null
    private var modelId: String? = null
    /**
     * Price chosen before this panel opened; it either re-checks a matching preset row or fills
     * the custom min/max fields.
     */
    private var priceFilter: FilterPriceBean.PriceFilterBean? = null
    /**
     * Earlier plain-attribute and tag selections; handleFilterPropertyResult marks new options as
     * checked when they match entries in these lists.
     */
    private var filterDataList: List<FilterPropertyBean.MainBean.FilterDataBean>? = null
    private var filterTagList: List<FilterPropertyBean.MainBean.FilterTag>? = null
    private var modelData: FiltrateModelData? = null

    lateinit var adapter: AttributeSelectionAdapter

    private var operationListener: OnAttributeSelectionOperationListener? = null
    /**
     * Id returned for the last count request, so the next count request can cancel it first.
     */
    private var requestId: Int? = null
    private var _binding: FragmentAttributeSelectionLiveBinding? = null
    /**
     * Throws if it is read before createContentView or after _binding is cleared, so refreshData
     * and updateBrandUI need the view to exist.
     */
    private val binding: FragmentAttributeSelectionLiveBinding
        get() = _binding!!

    /**
     * "2" switches the panel to a save mode: no live counts, confirm calls onSave and back calls
     * onReset; every other value uses the preview flow.
     */
    var dialogType: String = "1"
        private set

    override fun getLayoutId(): Int {
        return R.layout.fragment_attribute_selection_live
    }

    override fun createContentView(container: ViewGroup?): View {
        // Inflated without a parent; the root LinearLayout becomes the fragment's content view.
        _binding = FragmentAttributeSelectionLiveBinding.inflate(LayoutInflater.from(context))
        val root: LinearLayout = binding.rootLayout
        return root
    }

    override fun initArguments(args: Bundle) {
        super.initArguments(args)
        // A missing "dialog_type" argument keeps the default "1" mode.
        dialogType = args.getString("dialog_type", "1")
    }

    /**
     * 刷新筛选数据
     */
    fun refreshData(
        typeId: String?, modelId: String?, brandId: String?, isHand2s: String?, priceFilter: FilterPriceBean.PriceFilterBean?, filterDataList: List<FilterPropertyBean.MainBean.FilterDataBean>?, modelData: FiltrateModelData?, filterTagList: List<FilterPropertyBean.MainBean.FilterTag>?
    ) {
        // Stores the caller's current filter state and shows its brand label without resetting the
        // ids.
        Logger2.d(tag, "refresDataArgs$priceFilter")
        Logger2.d(tag, "mFilterData$filterDataList")
        Logger2.d(tag, "mFilterTag$filterTagList")
        Logger2.d(tag, "mExData$modelData")
        this.typeId = typeId
        this.modelId = modelId
        this.brandId = brandId
        this.isHand2s = isHand2s
        this.priceFilter = priceFilter
        this.filterDataList = filterDataList
        this.modelData = modelData
        this.filterTagList = filterTagList
        updateBrandUI(modelData, false)
        // Before initView4 sets the presenter, only the fields are updated; a later
        // requestFilterProperties call, such as the one in bindData, then uses them.
        if (presenter != null) {
            this.requestFilterProperties()
        }
    }

    override fun initView3(root: View?) {
        super.initView3(root)
        initStatusView()
        //设置列表
        val mRecyclerView: RecyclerView = this.binding.ryBody
        mRecyclerView.layoutManager = LinearLayoutManager(mRecyclerView.context)
        val attributeSelectionAdapter = AttributeSelectionAdapter(
            ArrayList(), OnAttributeStateChangeListener {
                Logger2.d(tag, "onAttributeStateChange")
                if ("2" != dialogType) {
                    val collectSelectedFilters = collectSelectedFilters()
                    requestFilterCount(collectSelectedFilters)
                }
            })
        mRecyclerView.adapter = attributeSelectionAdapter
        adapter = attributeSelectionAdapter

        if ("2" == dialogType) {
            binding.tvSure.text = "主播帮找"
        }
    }

    override fun initView4() {
        // The presenter is created here, so requestFilterProperties and requestFilterCount do
        // nothing before this point.
        presenter = IAttributeSelectionPrestener.AttributeSelectionPresenter(context)
    }

    private fun initStatusView() {
        val holder = StatusViewHolder(context, binding.flContent)
        binding.statusView.setHolder(holder)
        // Retry reloads the option list with the same stored ids.
        holder.setRetryBtnListener { retryLoad(this) }
    }

    override fun bindEvent() {
        super.bindEvent()
        binding.titleBar.setOnTitleClickListener { cType ->
            handleTitleClick(this, cType)
        }
        binding.tvSure.setOnClickListener(this)
        binding.rlBrand.setOnClickListener(this)
        binding.tvReset.setOnClickListener(this)
    }

    fun setOperationListener(operationListener: OnAttributeSelectionOperationListener) {
        this.operationListener = operationListener
    }

    fun showBrandDialog() {
        val bundle = Bundle()
        // The current selection is passed to the brand dialog under "extra_last_brand_info" so it
        // can show that selection as the starting point.
        bundle.putParcelable("extra_last_brand_info", modelData)
        bundle.putBoolean("isConditionJump", true)
        val brandDialog = FiltrateBrandDialog(0.67f)
        brandDialog.arguments = bundle
        brandDialog.setBrandCallBack(object : FiltrateBrandCallBack {
            override fun onFiltrateSelected(data: FiltrateModelData?) {
                // updateBrandUI with reset=true copies the new type, brand and model ids and
                // reloads the options for them.
                modelData = data
                Logger2.d(tag, "selectedItem-> $data")
                updateBrandUI(modelData, true)
                // Old selections are dropped so that, for the new brand,
                // handleFilterPropertyResult does not re-check values from the previous brand.
                filterDataList = null
                filterTagList = null
            }
        })
        brandDialog.showNow(this.childFragmentManager, "filtrateBrand")
    }

    @SuppressLint("SetTextI18n")
    fun updateBrandUI(data: FiltrateModelData?, reset: Boolean) {
        Logger2.d(tag, "setFilterBrandUI$data")
        val tvBrandType = binding.tvBrand
        // When onlyBrand is "1" the brand row is hidden and the method returns early, so even with
        // reset=true the ids are not changed and no reload happens.
        if ("1" == data?.onlyBrand) {
            this@AttributeSelectionFragment.binding.rlBrand.visibility = View.GONE
            return
        }
        // The label joins type and brand with "·". A real model name replaces the whole label, but
        // "不限机型" is added after them. For example type A, brand B and model "不限机型" give
        // "A·B·不限机型", while model C gives just "C".
        val brandName = StringBuilder()
        if (!TextUtils.isEmpty(data?.type_name)) {
            brandName.append(data?.type_name)
        }
        if (!TextUtils.isEmpty(data?.brand_name)) {
            if (brandName.isNotEmpty()) {
                brandName.append("·")
            }
            brandName.append(data?.brand_name)
        }
        if (!TextUtils.isEmpty(data?.model_name)) {
            if (brandName.isNotEmpty()) {
                brandName.append("·")
            }
            if (data?.model_name == "不限机型") {
                brandName.append("不限机型")
            } else {
                brandName.clear()
                brandName.append(data?.model_name)
            }
        }
        // With no names at all the label reads "不限".
        tvBrandType.text = if (brandName.isEmpty()) "不限" else brandName.toString()
        // reset is true only after a new pick in the brand dialog; refreshData passes false
        // because it has already set the ids.
        if (reset) {
            this.typeId = data?.type_id
            this.modelId = data?.model_id
            this.brandId = data?.brand_id
            requestFilterProperties()
        }
    }

    /**重试*/
    private fun retryLoad(fragment: AttributeSelectionFragment) {
        fragment.requestFilterProperties()
    }

    override fun onResponseSuccess(info: RespInfo<*>?, requestID: Int) {
        if (info == null) return
        // Routes each reply by the request id that was passed to the presenter: 213007 for the
        // option list and 213008 for the match count.
        when (requestID) {
            213007 -> {
                handleFilterPropertyResult(info)
            }

            213008 -> {
                handleFilterCountResult(info)
            }
        }
    }

    override fun onResponseError(info: RespInfo<*>?, requestID: Int) {
        when (requestID) {
            213007 -> {
                showResponseError(info, "加载失败")
                binding.statusView.showError()
            }

            // A failed count puts back the plain confirm label so a stale number does not stay on
            // the button.
            213008 -> binding.tvSure.text = "确定"
        }
    }

    override fun onMergedSuccess(info: RespInfo<*>?, requestID: Int) {
        when (requestID) {
            213007 -> {
                showDefaultError(info)
                binding.statusView?.showError()
            }

            213008 -> binding.tvSure.text = "确定"
        }
    }

    override fun onRequestStart(requestID: Int) {}

    override fun onCancelled(requestID: Int) {}

    override fun onRequestEnd(requestID: Int) {
        when (requestID) {
            212998 -> binding.statusView.showError()
        }
    }

    private fun handleFilterCountResult(info: RespInfo<*>?) {
        val filterCountBean = getNewResponseData<FilterCountBean>(info)
        // A missing or non-numeric count is treated as 0. For example "12" gives "确定(12)", and 0
        // also shows a toast.
        val count = StringUtils.toIntOrDefault(filterCountBean?.count, 0)
        if (count == 0) {
            showToast("暂无匹配商品,更换选项试试吧!")
            binding.tvSure.text = "确定(0)"
        } else {
            binding.tvSure.text = "确定($count)"
        }
    }

    private fun handleFilterPropertyResult(info: RespInfo<*>?) {
        // A reply with no parsed body leaves the status view and the rows unchanged.
        val responseData = getNewResponseData<FilterPropertyBean>(info) ?: return
        Logger2.d(tag, "onSuccess$responseData")
        binding.statusView?.showContent()
        // 当前应用筛选结果
        val selectionData = ArrayList<AttributeSelectionData>()

        if (!responseData.price.isNullOrEmpty()) { // 价格
            val filterBeans = responseData.price
            // 筛选结果
            val settingData = ArrayList<FilterPropertyBean.MainBean.FilterDataBean>()
            // 是否包含筛选
            var isContains = false
            // Each price preset becomes a single-choice row item. It is pre-checked when its value
            // equals the stored priceFilter value.
            for (filterBean in filterBeans) {
                val filterDataBean = FilterPropertyBean.MainBean.FilterDataBean()
                filterDataBean.pv_name = filterBean.str
                filterDataBean.value = filterBean.value
                filterDataBean.str = filterBean.str
                val value = priceFilter?.value
                if (value == filterBean.value) {
                    filterDataBean.isChecked = true
                    isContains = true
                }
                settingData.add(filterDataBean)
            }
            var minPrice: String? = null
            var maxPrice: String? = null
            // Only a stored price that matches no preset is split into the custom fields. For
            // example "100-500" gives min 100 and max 500. A label ending in "起" clears max, so
            // "100-99999" labelled "100元起" shows only min 100.
            priceFilter?.value?.takeIf { it.isNotEmpty() && !isContains }?.let {
                val values = it.split("-")
                if (values.isNotEmpty()) {
                    minPrice = values[0]
                }
                if (values.size == 2) {
                    maxPrice = values[1]
                }
                val endWith = priceFilter?.str?.endsWith("起") == true
                if (endWith) {
                    Logger2.d(tag, "价格包含起")
                    maxPrice = null
                }
                Logger2.d(tag, "minPrice$minPrice <=> maxPrice$maxPrice")
            }
            // Price is inserted at index 0 so it is always the first row. Its type 1 is what
            // collectSelectedFilters reads back as price.
            selectionData.add(
                0, AttributeSelectionData(
                    1,
                    minPrice = minPrice,
                    maxPrice = maxPrice,
                    mDatas = settingData,
                    isRadio = true
                )
            )
        }
        // 主属性
        if (!responseData.main.isNullOrEmpty()) {
            val mainBeans = responseData.main
            val attitudeLists = mainBeans.map { mainBean ->
                if ("1" == mainBean.is_tag) { // 特色属性
                    // 筛选结果
                    val settingData = ArrayList<FilterPropertyBean.MainBean.FilterTag>()
                    // Tag attributes become type 3 rows. Each earlier tag checks the first new tag
                    // with the same key; the response objects themselves are changed.
                    mainBean.tags?.takeIf { it.isNotEmpty() }?.let { filterTagBeans ->
                        if (!this.filterTagList.isNullOrEmpty()) {
                            filterTagList?.forEach { oldBean ->
                                for (newBean in filterTagBeans) {
                                    if (oldBean.key == newBean.key) {
                                        newBean.isChecked = true
                                        break
                                    }
                                }
                            }
                        }
                        settingData.addAll(filterTagBeans)
                    }
                    // 返回数据
                    return@map AttributeSelectionData(
                        3, mainBean.pn_name, mTags = settingData, isRadio = "1" == mainBean.is_radio
                    )
                } else { // 普通属性
                    // 筛选结果
                    val settingData = ArrayList<FilterPropertyBean.MainBean.FilterDataBean>()
                    // Plain attributes become type 2 rows, matched against earlier picks on both
                    // pnid and pvid. is_radio "1" makes the row single-choice.
                    mainBean.filter_data?.takeIf { it.isNotEmpty() }?.let { beans ->
                        if (!this.filterDataList.isNullOrEmpty()) {
                            filterDataList?.forEach { oldBean ->
                                for (newBean in beans) {
                                    if (oldBean.pnid == newBean.pnid && oldBean.pvid == newBean.pvid) {
                                        newBean.isChecked = true
                                        break
                                    }
                                }
                            }
                        }
                        settingData.addAll(beans)
                    }
                    // 返回数据
                    return@map AttributeSelectionData(
                        2, mainBean.pn_name, mDatas = settingData, isRadio = "1" == mainBean.is_radio
                    )
                }
            }
            selectionData.addAll(attitudeLists)
        }
        // The adapter's whole list is replaced, so any checks not restored above are lost.
        adapter.setNewData(selectionData)
    }


    override fun bindData() {
        super.bindData()
        // First load of the option list using whatever ids refreshData stored before this point.
        requestFilterProperties()

    }

    override fun onClick(v: View?) {
        // The instrumentation enter and exit calls wrap the whole handler, including clicks
        // dropped by the fast-click check.
        NBSActionInstrumentation.onClickEventEnter(v)
        AutoTrackClick.autoTrackOnClick(v)
        if (!WidgetUtils.isViewFastClick(v)) {
            when (v?.id) {
                R.id.tvSure -> {
                    // Nothing is collected or sent without a listener. Save mode reports through
                    // onSave, other modes through onPreview; both get the current modelData.
                    operationListener?.let {
                        val collectSelectedFilters = collectSelectedFilters()

                        if ("2" == dialogType){
                            operationListener?.onSave(collectSelectedFilters.first,
                                collectSelectedFilters.second,
                                modelData,
                                collectSelectedFilters.third)
                        }else{
                            it.onPreview(collectSelectedFilters.first,
                                collectSelectedFilters.second,
                                modelData,
                                collectSelectedFilters.third)
                        }

                    }
                }

                R.id.rl_brand -> showBrandDialog()

                R.id.tvReset -> {
                    // The adapter's selections are cleared and empty lists are sent with
                    // onConfirm. Brand and model stay as they are, since modelData is passed
                    // unchanged.
                    adapter.reset()
                    operationListener?.onConfirm(null, ArrayList(), modelData, ArrayList())
                }
            }
        }
        NBSActionInstrumentation.onClickEventExit()
    }

    private fun handleTitleClick(fragment: AttributeSelectionFragment, cType: TitleBar.ClickType) {
        when (cType) {
            TitleBar.ClickType.BACK -> {
                // Back in save mode only signals onReset. In other modes it previews the current
                // selections, just like confirm.
                if ("2" == fragment.dialogType){
                    fragment.operationListener?.onReset()
                }else{
                    fragment.notifyResult()
                }
            }

            else -> {}
        }
    }

    fun notifyResult() {
        Logger2.d(tag, "callBackResult")
        operationListener?.let {
            val collectSelectedFilters = collectSelectedFilters()
            it.onPreview(collectSelectedFilters.first,
                collectSelectedFilters.second,
                modelData,
                collectSelectedFilters.third)
        }
    }


    /**
     * 收集当前选中的筛选条件
     */
    private fun collectSelectedFilters(): Triple<FilterPriceBean.PriceFilterBean?, ArrayList<FilterPropertyBean.MainBean.FilterDataBean>, ArrayList<FilterPropertyBean.MainBean.FilterTag>> {
        // 价格
        var priceFilterBean: FilterPriceBean.PriceFilterBean? = null
        // 其他
        val filterDataList = ArrayList<FilterPropertyBean.MainBean.FilterDataBean>()
        val filterTagList = ArrayList<FilterPropertyBean.MainBean.FilterTag>()

        // Reads the row types that handleFilterPropertyResult set: 1 price, 2 plain, 3 tag. Any
        // other type is ignored.
        adapter.data.forEach {
            when (it.type) {

                1 -> { // 价格
                    // The two fields are parsed with maxPrice into min (default 99999) and
                    // minPrice into max (default 0), then swapped if they are reversed. For
                    // example min "100" and max "500" give min 500 and max 100, which swap to
                    // "100-500". With only min "100", the values 99999 and 100 swap to value
                    // "100-99999" and label "100元起".
                    if (!TextUtils.isEmpty(it.minPrice) || !TextUtils.isEmpty(it.maxPrice)) { // 自定义价格
                        var min = StringUtils.toIntOrDefault(it.maxPrice, 99999)
                        var max = StringUtils.toIntOrDefault(it.minPrice, 0)
                        if (max < min) {
                            // Swaps the two values: apply returns max's old value while its block
                            // sets max to min.
                            min = max.apply { max = min }
                        }
                        var value = "$min-$max"
                        var str = "${min}元-${max}元"
                        if (TextUtils.isEmpty(it.maxPrice)) {
                            str = String.format("%s元起", min)
                        }
                        priceFilterBean = FilterPriceBean.PriceFilterBean()
                        priceFilterBean?.value = value
                        priceFilterBean?.str = str
                    } else { // 固定价格
                        // For preset prices the last checked item wins. With none checked the
                        // price stays null.
                        it.mDatas?.forEach { bean ->
                            if (bean.isChecked) {
                                priceFilterBean = FilterPriceBean.PriceFilterBean()
                                priceFilterBean?.value = bean.value
                                priceFilterBean?.str = bean.str
                            }
                        }
                    }
                }

                2 -> { // 普通
                    it.mDatas?.forEach { bean ->
                        if (bean.isChecked) {
                            filterDataList.add(bean)
                        }
                    }
                }

                3 -> { // 特色
                    it.mTags?.forEach { bean ->
                        if (bean.isChecked) {
                            filterTagList.add(bean)
                        }
                    }
                }

                else -> {}
            }
        }

        return Triple(priceFilterBean, filterDataList, filterTagList)
    }

    private fun requestFilterProperties() {
        binding.statusView.showLoading()
        presenter?.let { p ->
            val param = ParamsMap()
            if (!TextUtils.isEmpty(typeId)) {
                param.put("type_id", typeId)
            }
            if (!TextUtils.isEmpty(brandId)) {
                param.put("brand_id", brandId)
            }
            if (!TextUtils.isEmpty(modelId)) {
                param.put("model_id", modelId)
            }
            if (!TextUtils.isEmpty(isHand2s)) {
                if ("4" == isHand2s) {
                    param.put("is_hand2s", "1")
                } else {
                    param.put("is_hand2s", "0")
                }
            }
            p.loadFilterProperty(param, 213007)
        }
    }

    private fun requestFilterCount(triple: Triple<FilterPriceBean.PriceFilterBean?, ArrayList<FilterPropertyBean.MainBean.FilterDataBean>, ArrayList<FilterPropertyBean.MainBean.FilterTag>>) {
        // Any count request still running is cancelled so only the latest selection's count
        // reaches the button.
        requestId?.let(::cancelRequest)
        val param =
            ParamsMap("group_id", groupId2)
        if (!TextUtils.isEmpty(typeId)) {
            param.put("type_id", typeId)
        }
        if (!TextUtils.isEmpty(brandId)) {
            param.put("brand_id", brandId)
        }
        if (!TextUtils.isEmpty(modelId)) {
            param.put("model_id", modelId)
        }
        triple.first?.let {
            if (!TextUtils.isEmpty(it.value)) {
                param.put("price_range", it.value)
            }
        }

        if (!triple.third.isNullOrEmpty()) {
            for (bean in triple.third) {
                // Each checked tag is sent as its own key with value "1".
                param.put(bean.key, "1")
            }
        }

        if (!triple.second.isNullOrEmpty()) {
            var str = ""
            for (bean in triple.second) {
                // Plain picks are packed as "pnid:pvid;" pairs. For example pnid 5/pvid 9 and pnid
                // 7/pvid 2 give "5:9;7:2;".
                str = str + bean.pnid + ":" + bean.pvid + ";"
            }
            param.put("prop_str", str)
        }
        // Stays null when there is no presenter, so the next call has nothing to cancel.
        this.requestId = presenter?.loadFilterCount(param, 213008)
    }
}
