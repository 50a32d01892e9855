/*
 * Shows a product filter panel with price ranges, attribute groups and tag groups, and reports
 * what the user picked to an OnAttributeSelectionOperationListener. The host first passes the
 * current selection through setFilterData. requestAttributes then fetches the options (request
 * 213007), and handleProperties turns the response into adapter rows, pre-checking the matching
 * entries. Each time the adapter reports onAttributeCleared, collectSelection reads the checked
 * rows back and requestProductCount fetches a match count (request 213008), which is shown on the
 * confirm button. Picking a brand in FiltrateBrandDialog updates the brand row and refetches the
 * options. Almost every method first asks PatchProxy whether a redirect is registered for it, and
 * returns early if one handled the call.
 */
package com.ralbenor.hdphone.mvp.view.product

import android.annotation.SuppressLint
import android.os.Bundle
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import com.ralbenor.hdphone.R
import com.ralbenor.hdphone.databinding.FragmentAttributeSelectionBinding
import com.ralbenor.hdphone.mvp.entity.product.FilterCountBean
import com.ralbenor.hdphone.mvp.entity.product.FilterPriceBean
import com.ralbenor.hdphone.mvp.entity.product.FilterPriceBean.PriceFilterBean
import com.ralbenor.hdphone.mvp.entity.product.FilterPropertyBean
import com.ralbenor.hdphone.mvp.entity.product.FilterPropertyBean.MainBean.FilterDataBean
import com.ralbenor.hdphone.mvp.entity.product.FilterPropertyBean.MainBean.FilterTag
import com.ralbenor.hdphone.mvp.view.product.dialog.filtratebrand.FiltrateBrandCallBack
import com.ralbenor.hdphone.mvp.view.product.dialog.filtratebrand.FiltrateBrandDialog
import com.ralbenor.hdphone.mvp.view.product.dialog.filtratebrand.bean.FiltrateModelData
import com.ralbenor.platformsdk.logic.core.framework.app.BaseMvpFragment2
import com.ralbenor.platformsdk.logic.core.http.base.RespInfo
import com.ralbenor.platformsdk.ui.base.view.statusview.StatusViewHolder
import com.ralbenor.platformsdk.util.Logger2
import com.ralbenor.platformsdk.util.ParamsMap
import com.ralbenor.platformsdk.util.StringUtils
import com.ralbenor.platformsdk.util.WidgetUtils
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation
import com.networkbench.agent.impl.instrumentation.NBSInstrumented
import com.ralsavex.autotrack.sdk.AutoTrackClick
import java.util.ArrayList
import kotlin.Triple

/**
 * Acts as the view for the attribute-selection presenter and handles clicks for the confirm, reset
 * and brand views.
 */
@NBSInstrumented
class AttributeSelectionFragment : BaseMvpFragment2<IAttributeSelectionPrestener>(),
    IAttributeSelectionView, View.OnClickListener {
    private var typeId: String? = null//分类ID
    private var modelId: String? = null//型号ID
    private var brandId: String? = null//品牌Id
    /**
     * Holds the raw value passed in by the host; requestAttributes sends is_hand2s=1 only when
     * this is "4", and 0 for any other non-empty value.
     */
    private var isHand2s: String? = null
    /**
     * These two id strings are sent only with the attribute request, never with the count request.
     */
    private var typeIdStr: String? = null
    private var brandIdStr: String? = null
    private var priceFilter: FilterPriceBean.PriceFilterBean? = null //选中的价格范围
    private var filterDataList: List<FilterDataBean>? = null //选中的属性列表
    private var filterTagList: List<FilterTag>? = null //选中的标签列表
    private var filtrateModelData: FiltrateModelData? = null //当前选中品牌
    /**
     * Filled by setFilterData and never cleared here; handleProperties removes each entry once it
     * matches a pnid/pvid pair in the response.
     */
    val checkedFilterData: ArrayList<FilterDataBean> = ArrayList() //传入的选中属性中尚未在属性列表里匹配到的数据
    lateinit var adapter: AttributeSelectionAdapter //适配器
    private var operationListener: OnAttributeSelectionOperationListener? = null
    /**
     * Id of the last count request, kept so that requestProductCount can cancel it before sending
     * a new one.
     */
    private var requestId: Int? = null
    private var binding: FragmentAttributeSelectionBinding? = null
    /**
     * Uses the non-null assertion on binding, so any call made before createContentView has
     * inflated the layout throws.
     */
    private fun binding(): FragmentAttributeSelectionBinding {
        // If changeQuickRedirect claims this method, PatchProxy runs the replacement, and its
        // result is returned instead of the normal body; every method below starts with the same
        // check.
        val result = PatchProxy.proxy(
            arrayOf<Any?>(),
            this,
            changeQuickRedirect,
            false,
            15515,
            arrayOf<Class<*>?>(),
            FragmentAttributeSelectionBinding::class.java
        )
        if (result.isSupported) {
            return result.result as FragmentAttributeSelectionBinding
        }
        return binding!!
    }

    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null

        /**
         * Static so the status view's retry listener can start the attribute request again for a
         * given fragment instance.
         */
        @JvmStatic
        private fun retryRequest(fragment: AttributeSelectionFragment) {
            if (PatchProxy.proxy(
                    arrayOf<Any?>(fragment),
                    null,
                    changeQuickRedirect,
                    true,
                    15538,
                    arrayOf<Class<*>?>(AttributeSelectionFragment::class.java),
                    Void.TYPE
                ).isSupported
            ) {
                return
            }
            fragment.requestAttributes()
        }
    }

    override fun onRequestStart(requestId: Int) {}

    override fun onCancelled(requestId: Int) {}

    /**
     * Of all request ids, only 212998 changes the UI when a request ends, by putting the status
     * view into its error state.
     */
    override fun onRequestEnd(requestId: Int) {
        if (PatchProxy.proxy(
                arrayOf<Any?>(requestId),
                this,
                changeQuickRedirect,
                false,
                15536,
                arrayOf<Class<*>?>(Int::class.javaPrimitiveType),
                Void.TYPE
            ).isSupported
        ) {
            return
        }
        if (requestId == 212998) {
            binding().statusView?.showError()
        }
    }

    override fun onMergedSuccess(data: RespInfo<*>?, requestId: Int) {
        if (PatchProxy.proxy(
                arrayOf<Any?>(data, requestId),
                this,
                changeQuickRedirect,
                false,
                15534,
                arrayOf<Class<*>?>(RespInfo::class.java, Int::class.javaPrimitiveType),
                Void.TYPE
            ).isSupported
        ) {
            return
        }
        // 213007 is the attribute request and 213008 is the count request; any other id is
        // ignored.
        when (requestId) {
            213007 -> {
                showDefaultError(data)
                binding().statusView?.showError()
            }
            213008 -> {
                // Drops any count from the confirm label.
                binding().sureText?.text = "确定"
            }
        }
    }

    override fun onResponseError(data: RespInfo<*>?, requestId: Int) {
        if (PatchProxy.proxy(
                arrayOf<Any?>(data, requestId),
                this,
                changeQuickRedirect,
                false,
                15535,
                arrayOf<Class<*>?>(RespInfo::class.java, Int::class.javaPrimitiveType),
                Void.TYPE
            ).isSupported
        ) {
            return
        }
        when (requestId) {
            213007 -> {
                showResponseError(data, "加载失败")
                binding().statusView?.showError()
            }
            213008 -> {
                // A failed count request resets the confirm label to its plain text, with no
                // count.
                binding().sureText?.text = "确定"
            }
        }
    }

    override fun onResponseSuccess(data: RespInfo<*>?, requestId: Int) {
        if (PatchProxy.proxy(
                arrayOf<Any?>(data, requestId),
                this,
                changeQuickRedirect,
                false,
                15531,
                arrayOf<Class<*>?>(RespInfo::class.java, Int::class.javaPrimitiveType),
                Void.TYPE
            ).isSupported
        ) {
            return
        }
        // A null response is dropped, so neither the attribute list nor the count label changes.
        if (data == null) return
        when(requestId) {
            213007 -> {
                handleProperties(data)
            }
            213008 -> {
                handleCountResult(data)
            }
        }
    }

    /**
     * Builds the adapter rows: a radio price row of type 1, then one row per main group, type 3
     * when is_tag is "1" and type 2 otherwise. The type codes match the cases that
     * collectSelection reads back.
     */
    private fun handleProperties(data: RespInfo<*>?) {
        if (PatchProxy.proxy(
                arrayOf<Any?>(data),
                this,
                changeQuickRedirect,
                false,
                15533,
                arrayOf<Class<*>?>(RespInfo::class.java),
                Void.TYPE
            ).isSupported
        ) {
            return
        }
        if (data == null) return
        val filterResultBean = getNewResponseData<FilterPropertyBean>(data)
        if (filterResultBean != null) {
            Logger2.log(tag, "onSuccess$filterResultBean")
            binding().statusView?.showContent()
            val uiDataList = ArrayList<AttributeSelectionData>()
            // With no price list in the response there is no type-1 row, so collectSelection
            // returns a null price.
            if (!filterResultBean.price.isNullOrEmpty()) {
                val priceList = filterResultBean.price
                val filterList = ArrayList<FilterDataBean>()
                var checked: String? = null
                var isChecked: Boolean = false
                // Each price option becomes a FilterDataBean whose str serves as both the name and
                // the label. It is pre-checked when its value equals the value of the incoming
                // priceFilter.
                priceList.forEach {
                    val item = FilterDataBean()
                    item.apply {
                        pv_name = it.str
                        value = it.value
                        str = it.str
                    }
                    checked = priceFilter?.value
                    if (checked == it.value) {
                        item.isChecked = true
                        isChecked = true
                    }
                    filterList.add(item)
                }
                var min: String? = null
                var max: String? = null
                // If the incoming price matches no preset option, it is split to fill the custom
                // min/max inputs. For example, "100-500" gives min 100 and max 500, while "100"
                // gives only a min.
                if (!TextUtils.isEmpty(priceFilter?.value) && isChecked == false) {
                    val minAndMax = priceFilter?.value?.split("-")
                    if (minAndMax?.isNotEmpty() == true) {
                        min = minAndMax[0]
                    }

                    if (minAndMax?.size == 2) {
                        max = minAndMax[1]
                    }
                    // A label ending in 起 marks an open-ended price, so the max input is left
                    // empty.
                    if (priceFilter?.str?.endsWith("起") == true) {
                        Logger2.log(tag, "价格包含起")
                        max = null
                    }
                    Logger2.log(tag, "minPrice$min <=> maxPrice$max")
                }
                //添加价格数据
                uiDataList.add(
                    0, AttributeSelectionData(1).apply {
                        // collectSelection checks whether these custom values are empty to decide
                        // between the preset choice and the typed range.
                        minPrice = min
                        maxPrice = max
                        mDatas = filterList
                        isRadio = true
                    }
                )
            }
            //添加属性
            if (filterResultBean.main?.isNotEmpty() == true) {
                val mainList = filterResultBean.main?.map {
                    // Tag groups are matched by key; each selected tag marks only the first
                    // response tag with the same key.
                    if ("1" == it.is_tag) {
                        val dataList = ArrayList<FilterTag>()
                        if (it.tags != null && it.tags.isNotEmpty()) {
                            val tagList = it.tags
                            //选中数据做选中处理
                            if (filterTagList?.isNotEmpty() == true) {
                                // The marking changes the response's tag objects in place before
                                // they are copied into dataList.
                                filterTagList?.forEach { data ->
                                    for (tag: FilterTag in tagList) {
                                        if (data.key == tag.key) {
                                            tag.isChecked = true
                                            break
                                        }
                                    }
                                }
                            }
                            dataList.addAll(it.tags)
                        }
                        return@map AttributeSelectionData(3).apply {
                            typeTitle = it.pn_name
                            mTags = dataList
                            isRadio = "1" == it.is_radio
                        }
                    } else {
                        val dataList = ArrayList<FilterDataBean>()
                        if (it.filter_data != null && it.filter_data.isNotEmpty()) {
                            val filterList = it.filter_data
                            //选中数据做选中处理
                            if (filterDataList?.isNotEmpty() == true) {
                                filterDataList?.forEach { filterData ->
                                    for (data in filterList) {
                                        // A property counts as the same only when both pnid and
                                        // pvid match; each match is checked in the response data
                                        // and removed from checkedFilterData.
                                        if (filterData.pnid == data.pnid && filterData.pvid == data.pvid) {
                                            data.isChecked = true
                                            checkedFilterData.remove(filterData)
                                            break
                                        }
                                    }
                                }
                            }
                            dataList.addAll(it.filter_data)
                        }
                        return@map AttributeSelectionData(2).apply {
                            typeTitle = it.pn_name
                            mDatas = dataList
                            isRadio = "1" == it.is_radio
                        }
                    }
                }?.toList()
                // The group rows follow the price row, which was inserted at index 0, so the price
                // row stays first.
                if (mainList != null) uiDataList.addAll(mainList)
            }
            // Replaces all adapter rows, even when the response has neither prices nor groups.
            adapter.setNewData(uiDataList)
        }
    }

    private fun handleCountResult(data: RespInfo<*>?) {
        if (PatchProxy.proxy(
                arrayOf<Any?>(data),
                this,
                changeQuickRedirect,
                false,
                15532,
                arrayOf<Class<*>?>(RespInfo::class.java),
                Void.TYPE
            ).isSupported
        ) {
            return
        }
        // A missing bean or count parses to 0, which shows the no-match toast and the "(0)" label.
        val countBean = getNewResponseData<FilterCountBean>(data)
        val count = StringUtils.parseInt(countBean?.count, 0)
        if (count == 0) {
            showToast("暂无匹配商品,更换选项试试吧!")
            binding().sureText?.text = "确定(0)"
        } else {
            binding().sureText?.text = "确定($count)"
        }
    }

    private fun requestAttributes() {
        if (PatchProxy.proxy(
                arrayOf<Any?>(),
                this,
                changeQuickRedirect,
                false,
                15521,
                arrayOf<Class<*>?>(),
                Void.TYPE
            ).isSupported
        ) {
            return
        }
        // Loading is shown even when the presenter is null and no request is sent.
        binding().statusView?.showLoading()
        // Only non-empty ids go into the request, so an empty field leaves its filter out instead
        // of sending an empty value.
        presenter?.let {
            val paramsMap = ParamsMap().apply {
                if (!TextUtils.isEmpty(typeId)) put("type_id", typeId!!)
                if (!TextUtils.isEmpty(brandId)) put("brand_id", brandId!!)
                if (!TextUtils.isEmpty(modelId)) put("model_id", modelId!!)
                // Converts the incoming value to a flag: "4" becomes "1", and any other non-empty
                // value becomes "0".
                if (!TextUtils.isEmpty(isHand2s)) put("is_hand2s", if ("4" == isHand2s) "1" else "0")
                if (!TextUtils.isEmpty(typeIdStr)) put("type_id_str", typeIdStr!!)
                if (!TextUtils.isEmpty(brandIdStr)) put("brand_id_str", brandIdStr!!)
            }
            it.fetchPriceAndProperty(
                paramsMap,
                213007
            )
        }
    }

    /**
     * 请求商品数量
     */
    private fun requestProductCount(data: Triple<PriceFilterBean?, ArrayList<FilterDataBean>, ArrayList<FilterTag>>) {
        if (PatchProxy.proxy(
                arrayOf<Any?>(data),
                this,
                changeQuickRedirect,
                false,
                15525,
                arrayOf<Class<*>?>(Triple::class.java),
                Void.TYPE
            ).isSupported
        ) {
            return
        }
        // Cancelling the earlier count request keeps a late response from overwriting the label
        // with a stale count.
        requestId?.let {
            cancelRequest(it)
        }
        // group_id always goes first; the type, brand and model ids follow the same empty-value
        // rule as the attribute request.
        val paramsMap = ParamsMap("group_id", getGroupId2()).apply {
            if (!TextUtils.isEmpty(typeId)) put("type_id", typeId!!)
            if (!TextUtils.isEmpty(brandId)) put("brand_id", brandId!!)
            if (!TextUtils.isEmpty(modelId)) put("model_id", modelId!!)
            // The price filter goes as its value string, for example "100-500", taken straight
            // from collectSelection.
            if (!TextUtils.isEmpty(data.first?.value)) put("price_range", data.first?.value)
            //添加选中的标签
            if (data.third?.isNotEmpty() == true) {
                // Each checked tag becomes its own parameter, named by the tag key, with value
                // "1".
                for (item in data.third) {
                    put(item.key, "1")
                }
            }
            //添加属性
            if (data.second?.isNotEmpty() == true) {
                // Checked properties are joined as pnid:pvid pairs, each ending in a semicolon.
                // For example, pairs (12,34) and (56,78) give "12:34;56:78;".
                val builder = StringBuilder()
                for (item in data.second) {
                    builder.append(item.pnid)
                        .append(":")
                        .append(item.pvid)
                        .append(";")
                }
                put("prop_str", builder.toString())
            }
        }
        //请求
        requestId = presenter?.fetchCount(paramsMap, 213008)
    }

    private fun initStatusView() {
        if (PatchProxy.proxy(
                arrayOf<Any?>(),
                this,
                changeQuickRedirect,
                false,
                15523,
                arrayOf<Class<*>?>(),
                Void.TYPE
            ).isSupported
        ) {
            return
        }
        // The status holder wraps flContent, so loading, error and content states swap over that
        // area.
        val holder = StatusViewHolder(
            context,
            binding().flContent
        )
        binding().statusView.attachHolder(holder, false)
        // The retry button runs the attribute request again, through the static helper.
        holder.setRetryBtnListener {
            retryRequest(this@AttributeSelectionFragment)
        }
    }

    /**
     * 设置上级页面选中项
     *
     * @param typeId 分类id
     * @param modelId 型号id
     * @param brandId 品牌id
     * @param isHand2s 为"4"时按 is_hand2s=1 请求
     * @param priceFilter 选中的价格范围
     * @param filterData 选中的属性列表
     * @param filtrateModelData 选中的品牌数据
     * @param filterTag 选中的标签列表
     * @param brandIdStr 品牌id串
     * @param typeIdStr 分类id串
     */
    @Suppress("WeakerAccess")
    fun setFilterData(
        typeId: String?,
        modelId: String?,
        brandId: String?,
        isHand2s: String?,
        priceFilter: PriceFilterBean?,
        filterData: List<FilterDataBean>?,
        filtrateModelData: FiltrateModelData?,
        filterTag: List<FilterTag>?,
        brandIdStr: String?,
        typeIdStr: String?
    ) {
        if (PatchProxy.proxy(
                arrayOf<Any?>(
                    typeId, modelId, brandId, isHand2s, priceFilter,
                    filterData, filtrateModelData, filterTag, brandIdStr,
                    typeIdStr
                ),
                this,
                changeQuickRedirect,
                false,
                15520,
                arrayOf<Class<*>?>(
                    String::class.java,
                    String::class.java,
                    String::class.java,
                    String::class.java,
                    PriceFilterBean::class.java,
                    List::class.java,
                    FiltrateModelData::class.java,
                    List::class.java,
                    String::class.java,
                    String::class.java
                ),
                Void.TYPE
            ).isSupported
        ) {
            return
        }
        Logger2.log(tag, "refresDataArgs$priceFilter")
        Logger2.log(tag, "mFilterData$filterData")
        Logger2.log(tag, "mFilterTag$filterTag")
        Logger2.log(tag, "mExData$filtrateModelData")
        Logger2.log(tag, "mBrandIds$brandIdStr")
        Logger2.log(tag, "mTypeIds$typeIdStr")
        // Stores the whole incoming selection; handleProperties and showBrandDialog later read
        // these fields.
        this.brandIdStr = brandIdStr
        this.typeIdStr = typeIdStr
        this.typeId = typeId
        this.modelId = modelId
        this.brandId = brandId
        this.isHand2s = isHand2s
        this.priceFilter = priceFilter
        this.filterDataList = filterData
        this.filtrateModelData = filtrateModelData
        this.filterTagList = filterTag
        // Appends to whatever is already there, so repeated calls add further entries.
        filterData?.let {
            checkedFilterData.addAll(it)
        }
        // Passes false so that only the brand label changes, without the request that
        // updateBrandUi would otherwise send.
        updateBrandUi(filtrateModelData, false)
        // When the presenter is not created yet, no request is sent here, and bindData issues it
        // later.
        if (presenter != null) {
            requestAttributes()
        }
    }

    override fun createContentView(container: ViewGroup?): View {
        val result = PatchProxy.proxy(
            arrayOf<Any?>(container),
            this,
            changeQuickRedirect,
            false,
            15516,
            arrayOf<Class<*>?>(ViewGroup::class.java),
            View::class.java
        )
        if (result.isSupported) {
            return result.result as View
        }
        // Inflates without a parent and keeps the binding for binding() to return.
        binding = FragmentAttributeSelectionBinding.inflate(LayoutInflater.from(context))
        return binding().root
    }

    @SuppressLint("SetTextI18n")
    fun updateBrandUi(data: FiltrateModelData?, needRequest: Boolean) {
        val objArr = arrayOfNulls<Any>(2)
        objArr[0] = data
        // The boolean goes into the argument array as a byte of 1 or 0.
        objArr[1] = (if (needRequest) 1 else 0).toByte()
        if (PatchProxy.proxy(
                objArr,
                this,
                changeQuickRedirect,
                false,
                15517,
                arrayOf<Class<*>?>(
                    FiltrateModelData::class.java,
                    Boolean::class.javaPrimitiveType
                ),
                Void.TYPE
            ).isSupported
        ) {
            return
        }
        Logger2.log(tag, "setFilterBrandUI$data")
        binding().brandText?.let {
            // When onlyBrand is "1", the whole brand row is hidden and the method returns, so no
            // label is set and no request is sent even if needRequest is true.
            if (data?.onlyBrand == "1") {
                binding().brandLayout?.visibility = View.GONE
                return
            }
            // Joins type, brand and model with "·". A model other than 不限机型 replaces everything
            // before it, so A, B and model C show just "C", while A, B and 不限机型 show "A·B·不限机型".
            val builder: StringBuilder = StringBuilder()
            if (!TextUtils.isEmpty(data?.type_name)) {
                builder.append(data?.type_name)
            }
            if (!TextUtils.isEmpty(data?.brand_name)) {
                if (builder.isNotEmpty()) {
                    builder.append("·")
                }
                builder.append(data?.brand_name)
            }
            if (!TextUtils.isEmpty(data?.model_name)) {
                if (builder.isNotEmpty()) {
                    builder.append("·")
                }
                if (data?.model_name == "不限机型") {
                    builder.append("不限机型")
                } else {
                    builder.setLength(0)
                    builder.append(data?.model_name)
                }
            }
            // With no names at all, the label falls back to 不限.
            it.text = if (builder.isNotEmpty()) builder.toString() else "不限"
            // Only a brand change from the dialog passes true; it copies the new ids and refetches
            // the options.
            if (needRequest) {
                typeId = data?.type_id
                modelId = data?.model_id
                brandId = data?.brand_id
                requestAttributes()
            }
        }
    }

    override fun bindEvent() {
        if (PatchProxy.proxy(
                arrayOf<Any?>(),
                this,
                changeQuickRedirect,
                false,
                15526,
                arrayOf<Class<*>?>(),
                Void.TYPE
            ).isSupported
        ) {
            return
        }
        // Calls the base class first, then attaches this fragment as click listener to the three
        // action views handled in onClick.
        super.bindEvent()
        binding().sureText?.setOnClickListener(this)
        binding().brandLayout?.setOnClickListener(this)
        binding().resetText?.setOnClickListener(this)
    }

    fun showBrandDialog() {
        if (PatchProxy.proxy(
                arrayOf<Any?>(),
                this,
                changeQuickRedirect,
                false,
                15518,
                arrayOf<Class<*>?>(),
                Void.TYPE
            ).isSupported
        ) {
            return
        }
        // The current brand goes to the dialog as a Parcelable under extra_last_brand_info.
        val bundle = Bundle().apply {
            putParcelable(
                "extra_last_brand_info",
                filtrateModelData
            )
        }
        val selectBrandDialog = FiltrateBrandDialog().apply {
            arguments = bundle
            // Stores the chosen brand, refreshes the label and refetches the options.
            setCallBack(object : FiltrateBrandCallBack {
                override fun onBrandSelected(data: FiltrateModelData?) {
                    if (PatchProxy.proxy(
                            arrayOf<Any?>(data),
                            this,
                            changeQuickRedirect,
                            false,
                            15542,
                            arrayOf<Class<*>?>(FiltrateModelData::class.java),
                            Void.TYPE
                        ).isSupported
                    ) {
                        return
                    }
                    this@AttributeSelectionFragment.filtrateModelData = data
                    Logger2.log(this@AttributeSelectionFragment.tag, "selectedItem-> $data")
                    this@AttributeSelectionFragment.updateBrandUi(this@AttributeSelectionFragment.filtrateModelData, true)
                    // Clears the earlier attribute and tag selections so that later option
                    // responses pre-check nothing carried over from the previous brand.
                    this@AttributeSelectionFragment.filterDataList = null
                    this@AttributeSelectionFragment.filterTagList = null
                }
            })
        }
        // showNow adds the dialog at once through the child fragment manager.
        selectBrandDialog.showNow(childFragmentManager, "filtrateBrand")
    }

    override fun onClick(v: View?) {
        // Every return path below calls onClickEventExit, so each enter is paired with an exit.
        NBSActionInstrumentation.onClickEventEnter(v)
        if (PatchProxy.proxy(
                arrayOf<Any?>(v),
                this,
                changeQuickRedirect,
                false,
                15528,
                arrayOf<Class<*>?>(View::class.java),
                Void.TYPE
            ).isSupported
        ) {
            NBSActionInstrumentation.onClickEventExit()
            return
        }
        AutoTrackClick.autoTrackOnClick(v)
        // Repeated clicks that isViewFastClick flags are dropped before any action runs.
        if (WidgetUtils.isViewFastClick(v)) {
            NBSActionInstrumentation.onClickEventExit()
            return
        }

        when (v?.id) {
            R.id.rl_brand -> showBrandDialog()
            R.id.tvSure -> {
                // Confirm does the same as notifyResult: it reads the current rows and passes them
                // on, together with the current brand.
                operationListener?.let {
                    val data = collectSelection()
                    it.onDataSelected(data.first, data.second, filtrateModelData, data.third)
                }
            }
            // Reset clears the adapter's choices and reports a null price and empty lists, while
            // keeping the current brand.
            R.id.tvReset -> {
                adapter.reset()
                operationListener?.onTagSelected(
                    null, ArrayList(), filtrateModelData,
                    ArrayList()
                )
            }
        }
        NBSActionInstrumentation.onClickEventExit()
    }
    /**
     * Reads back the adapter rows built by handleProperties. The result is the chosen price, all
     * checked properties and all checked tags.
     */
    private fun collectSelection(): Triple<PriceFilterBean?, ArrayList<FilterDataBean>, ArrayList<FilterTag>> {
        val result = PatchProxy.proxy(
            arrayOf<Any?>(),
            this,
            changeQuickRedirect,
            false,
            15529,
            arrayOf<Class<*>?>(),
            Triple::class.java
        )
        if (result.isSupported) {
            @Suppress("UNCHECKED_CAST")
            return result.result as Triple<PriceFilterBean?, ArrayList<FilterDataBean>, ArrayList<FilterTag>>
        }
        var priceBean: PriceFilterBean? = null
        val filterDataBeans: ArrayList<FilterDataBean> = ArrayList()
        val filterTags: ArrayList<FilterTag> = ArrayList()
        adapter.data.forEach { item: AttributeSelectionData ->
            when (item.type) {
                1 -> {
                    // With both custom inputs empty, the checked preset is used; if several are
                    // checked, the last one wins, and with none the price stays null.
                    if (TextUtils.isEmpty((item.minPrice)) && TextUtils.isEmpty(item.maxPrice)) {
                        item.mDatas?.forEach {
                            if (it.isChecked) {
                                priceBean = PriceFilterBean()
                                priceBean!!.value = it.value
                                priceBean!!.str = it.str
                            }
                        }
                    } else {
                        // An empty max parses as 99999 and an empty min parses as 0.
                        var max = StringUtils.parseInt(item.maxPrice, 99999)
                        var min = StringUtils.parseInt(item.minPrice, 0)
                        // 交换后 max 为较小值、min 为较大值
                        if (min < max) {
                            val t = max
                            max = min
                            min = t
                        }
                        var key = max.toString() + "-" + min.toString()
                        var value = max.toString() + "元-" + min + "元"
                        // With max left empty and min 200, the swap gives key "200-99999" and
                        // label "200元起", which matches the 起 test in handleProperties.
                        if (TextUtils.isEmpty(item.maxPrice)) {
                            value = String.format("%s元起", max)
                        }
                        priceBean = PriceFilterBean()
                        priceBean!!.value = key
                        priceBean!!.str = value
                    }
                }
                // Property rows contribute the checked FilterDataBean objects themselves, not
                // copies.
                2 -> {
                    //属性
                    item.mDatas?.forEach {
                        if (it.isChecked) {
                            filterDataBeans.add(it)
                        }
                    }
                }
                3 -> {
                    //标签
                    item.mTags?.forEach {
                        if (it.isChecked) {
                            filterTags.add(it)
                        }
                    }
                }
            }
        }
        // The Triple is ordered price, properties, tags; both onClick and requestProductCount rely
        // on this order.
        return Triple(priceBean, filterDataBeans, filterTags)
    }

    /**
     * Lets the host pull the current selection without the confirm button; nothing happens when no
     * listener is set.
     */
    fun notifyResult() {
        if (PatchProxy.proxy(
                arrayOf<Any?>(),
                this,
                changeQuickRedirect,
                false,
                15527,
                arrayOf<Class<*>?>(),
                Void.TYPE
            ).isSupported
        ) {
            return
        }
        Logger2.log(tag, "callBackResult")
        operationListener?.let {
            val data = collectSelection()
            it.onDataSelected(data.first, data.second, filtrateModelData, data.third)
        }
    }

    override fun bindData() {
        if (PatchProxy.proxy(
                arrayOf<Any?>(),
                this,
                changeQuickRedirect,
                false,
                15530,
                arrayOf<Class<*>?>(),
                Void.TYPE
            ).isSupported
        ) {
            return
        }
        super.bindData()
        // Runs the first attribute request once the base class has bound its data.
        requestAttributes()

    }

    /**
     * This listener receives both the confirm result and the reset result.
     */
    fun setOperationListener(operationListener: OnAttributeSelectionOperationListener) {
        if (PatchProxy.proxy(
                arrayOf<Any?>(operationListener),
                this,
                changeQuickRedirect,
                false,
                15519,
                arrayOf<Class<*>?>(OnAttributeSelectionOperationListener::class.java),
                Void.TYPE
            ).isSupported
        ) {
            return
        }
        this.operationListener = operationListener
    }

    override fun initView3(root: View?) {
        if (PatchProxy.proxy(
                arrayOf<Any?>(root),
                this,
                changeQuickRedirect,
                false,
                15524,
                arrayOf<Class<*>?>(View::class.java),
                Void.TYPE
            ).isSupported
        ) {
            return
        }
        super.initView3(root)
        // The status view must be set up before the list, because requests started later toggle
        // it.
        initStatusView()
        binding().bodyList?.let {
            it.layoutManager = LinearLayoutManager(it.context)
            // The adapter is created only if bodyList exists; otherwise the lateinit adapter stays
            // unset.
            val attributeAdapter = AttributeSelectionAdapter(ArrayList(),
                object : OnAttributeStateChangeListener {
                    override fun onAttributeExpandChanged(expanded: Boolean) {
                    }

                    // Whenever the adapter reports this change, the current selection is collected
                    // and the match count is requested again.
                    override fun onAttributeCleared() {
                        if (PatchProxy.proxy(
                                arrayOf<Any?>(),
                                this,
                                changeQuickRedirect,
                                false,
                                15541,
                                arrayOf<Class<*>?>(),
                                Void.TYPE
                            ).isSupported
                        ) {
                            return
                        }
                        Logger2.log(tag, "onAttributeStateChange")
                        requestProductCount(collectSelection())
                    }
                })
            it.adapter = attributeAdapter
            // Kept in the lateinit field used by handleProperties, collectSelection and reset.
            adapter = attributeAdapter
        }
    }

    override fun initView4() {
        if (PatchProxy.proxy(
                arrayOf<Any?>(),
                this,
                changeQuickRedirect,
                false,
                15522,
                arrayOf<Class<*>?>(),
                Void.TYPE
            ).isSupported
        ) {
            return
        }
        // The presenter is created here; setFilterData sends a request only once it exists.
        presenter = IAttributeSelectionPrestener.AttributeSelectionPresenter(context)

    }

    /**
     * Layout resource for the base fragment; the view itself comes from createContentView.
     */
    override fun getLayoutId(): Int {
        return R.layout.fragment_attribute_selection
    }

}
