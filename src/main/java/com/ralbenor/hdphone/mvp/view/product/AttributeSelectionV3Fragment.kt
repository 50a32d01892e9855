/*
 * Shows a scrollable list of product filter options with a brand/type/model row plus reset and
 * confirm buttons, and reports the chosen filters to a listener. bindData, refreshData, the retry
 * button and a brand change all lead to requestFilterOptions, which sends the query through the
 * presenter under request id 213007. The reply comes back through onResponseSuccess to
 * handleFilterOptionsResponse, which re-checks earlier choices held in filterRequests (via
 * markPriceRange and markCheckedOptions) and loads the rows into the adapter. On confirm or reset,
 * submitSelection turns every adapter row into FiltrateRequestData through collectRequestData and
 * hands the list to the listener. createContentView must run before getBinding, initView3 before
 * submitSelection (it creates the adapter), and initView4 before any request is sent (it creates
 * the presenter).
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
import com.ralbenor.hdphone.databinding.FragmentAttributeSelectionV3Binding
import com.ralbenor.hdphone.mvp.entity.product.AttributeSelectionV3Adapter
import com.ralbenor.hdphone.mvp.entity.product.FilterCountBean
import com.ralbenor.hdphone.mvp.entity.product.FiltrateCommonData
import com.ralbenor.hdphone.mvp.entity.product.FiltrateRequestData
import com.ralbenor.hdphone.mvp.entity.product.ProductSearchResultBrandBean
import com.ralbenor.hdphone.mvp.entity.product.type.FiltrateFrameTypeEnum
import com.ralbenor.hdphone.mvp.entity.product.type.FiltrateOptionTypeEnum
import com.ralbenor.hdphone.mvp.view.home.helper.LatestBrowseHelper
import com.ralbenor.hdphone.mvp.view.product.dialog.filtratebrand.FiltrateBrandCallBack
import com.ralbenor.hdphone.mvp.view.product.dialog.filtratebrand.FiltrateBrandV2Dialog
import com.ralbenor.hdphone.mvp.view.product.dialog.filtratebrand.bean.FiltrateModelData
import com.ralbenor.liveplayermodule.mvp.view.dialog.filtratebrand.FiltrateModelDataV3
import com.ralbenor.platformsdk.logic.core.framework.app.BaseMvpFragment2
import com.ralbenor.platformsdk.logic.core.http.base.RespInfo
import com.ralbenor.platformsdk.ui.base.view.statusview.StatusViewHolder
import com.ralbenor.platformsdk.util.BeanUtils
import com.ralbenor.platformsdk.util.ColorTools
import com.ralbenor.platformsdk.util.DrawableTools
import com.ralbenor.platformsdk.util.Logger2
import com.ralbenor.platformsdk.util.ParamsMap
import com.ralbenor.platformsdk.util.WidgetUtils
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation
import com.networkbench.agent.impl.instrumentation.NBSInstrumented
import com.ralsavex.autotrack.sdk.AutoTrackClick

/**
 * Description : 手机筛选分类页面
 */
@NBSInstrumented
class AttributeSelectionV3Fragment : BaseMvpFragment2<IAttributeSelectionV3Prestener>(), IAttributeSelectionV3View, View.OnClickListener {

    /**
     * Query ids for the filter request; requestFilterOptions omits typeId, brandId and modelId
     * when they are empty or equal "0".
     */
    private var tabId: String? = null
    private var typeId: String? = null
    private var modelId: String? = null
    private var brandId: String? = null
    /**
     * Null until refreshData runs; while null, requestFilterOptions adds neither isAb nor source.
     */
    private var abFlag: Boolean? = null
    /**
     * Current brand selection: it sets the brand row label, seeds the brand dialog and is passed
     * to the listener on submit.
     */
    private var brandModel: FiltrateModelDataV3? = null
    /**
     * Assigned in initView3; calling submitSelection or onClick before that throws because the
     * property is uninitialised.
     */
    lateinit var adapter: AttributeSelectionV3Adapter
    private var listener: OnAttributeSelectionOperationListenerV3? = null
    /**
     * Set by the adapter's onAttributeExpandChanged callback and pushed to LatestBrowseHelper on
     * every submit.
     */
    private var attributeChecked: Boolean = false
    private var binding: FragmentAttributeSelectionV3Binding? = null
    /**
     * Earlier selections used to re-check rows, keyed by optionId for ordinary rows and by each
     * value's customKey for drawer rows; refreshData merges into it and a brand reload clears it.
     */
    private val filterRequests = HashMap<String, FiltrateRequestData>()

    companion object {
        @JvmField
         var changeQuickRedirect:ChangeQuickRedirect? = null
        // Retry target for the status view's retry button; it re-requests using whatever ids the
        // fragment holds at that moment.
        private fun retryRequest(fragment: AttributeSelectionV3Fragment) {
            // Like most methods here, it first offers its arguments to PatchProxy; when the
            // returned object reports isSupported, the patched code has handled the call and the
            // body is skipped.
            if(PatchProxy.proxy(arrayOf<Any?>(fragment),null,changeQuickRedirect,true,15601,arrayOf<Class<*>>(AttributeSelectionV3Fragment::class.java),Void.TYPE).isSupported) return
            fragment.requestFilterOptions()
        }

    }

    override fun createContentView(parent: ViewGroup?): View {
       // When a patch handles the call, its result stands in as the returned View.
       val proxy = PatchProxy.proxy(arrayOf<Any?>(parent),this,changeQuickRedirect,false,15577,arrayOf<Class<*>>(ViewGroup::class.java),View::class.java)
            if(proxy.isSupported) return proxy.result as View
            // The binding is inflated without a parent and kept, since every later view access
            // goes through getBinding.
            this.binding = FragmentAttributeSelectionV3Binding.inflate(LayoutInflater.from(this.context))
            return getBinding().root
    }

    private fun getBinding(): FragmentAttributeSelectionV3Binding {
        val proxy = PatchProxy.proxy(arrayOf<Any?>(),this,changeQuickRedirect,false,15576,arrayOf<Class<*>>(),FragmentAttributeSelectionV3Binding::class.java)
        if(proxy.isSupported) return proxy.result as FragmentAttributeSelectionV3Binding
        // Throws if called before createContentView has stored the binding.
        return binding!!
    }

    /**
     * Content is actually built from the view binding in createContentView; this returns the
     * matching layout resource.
     */
    override fun getLayoutId(): Int = R.layout.fragment_attribute_selection_v3

    /**
     * byUser is true from the confirm button and false after a reset; rows are converted in
     * adapter order, so the request list follows the on-screen order.
     */
    private fun submitSelection(byUser: Boolean) {
        if(PatchProxy.proxy(arrayOf<Any>(byUser),this,changeQuickRedirect,false,15583,arrayOf(java.lang.Boolean.TYPE),Void.TYPE).isSupported) return
        LatestBrowseHelper.getInstance().setPriceFilterEnabled(attributeChecked)
        val requestList = arrayListOf<FiltrateRequestData>()
        adapter.data.forEach { collectRequestData(requestList, it) }
        // With no listener set, the built list is dropped.
        listener?.onSelectionConfirmed(requestList,byUser,brandModel)
    }

    /**
     * Restores check marks on a grid row from filterRequests; it only ever sets isChecked to true,
     * never clears it.
     */
    private fun markCheckedOptions(data: FiltrateCommonData): FiltrateCommonData {

        val proxy = PatchProxy.proxy(arrayOf<Any?>(data),this,changeQuickRedirect,false,15595,arrayOf<Class<*>>(FiltrateCommonData::class.java),FiltrateCommonData::class.java)
        if(proxy.isSupported) return proxy.result as FiltrateCommonData
        // Grid rows get item type 2; markPriceRange gives price rows type 1.
        data.setItemType(2)
        // Drawer values are looked up by their own customKey, matching collectRequestData's
        // one-request-per-value output; any stored entry checks the value, whatever the entry
        // holds.
        if (TextUtils.equals(FiltrateOptionTypeEnum.OPTION_TYPE_DRAWER.value, data.optionType)) {
            data.optionValList.forEach {
                val valueExtra = it.valueExtra
                if (valueExtra != null && filterRequests[valueExtra.customKey] != null) {
                    it.isChecked = true
                }
            }
        } else {
            // No stored entry, or an entry with no values, returns the row untouched; otherwise
            // every value whose vn equals a stored vn is checked.
            val filtrateRequestData = filterRequests[data.optionId] ?: return data
            if (BeanUtils.isEmpty(filtrateRequestData.optionValExtras)) return data
            data.optionValList.forEach { optionVal ->
                filtrateRequestData.optionValExtras.forEach {
                    if (it != null) {
                        if (TextUtils.equals(optionVal.vn, it.vn)) {
                            optionVal.isChecked = true
                        }
                    }
                }
            }
        }
        return data
    }

    // 加入参数
    private fun collectRequestData(requestList: ArrayList<FiltrateRequestData>, data: FiltrateCommonData) {
        if(PatchProxy.proxy(arrayOf<Any?>(requestList,data) ,this,changeQuickRedirect,false,15584,arrayOf<Class<*>>(ArrayList::class.java,FiltrateCommonData::class.java), Void.TYPE).isSupported) return
        val customKey = data.customKey
        val optionId = data.optionId
        val optionType = data.optionType
        val requestData = FiltrateRequestData()
        val optionValExtraList = arrayListOf<FiltrateRequestData.OptionValExtra>()
        requestData.customKey = customKey
        requestData.optionType = optionType
        // A row without metaData sends an empty frameType.
        requestData.frameType = if (data.metaData == null) "" else data.metaData.frameType
        if (TextUtils.equals(FiltrateOptionTypeEnum.OPTION_TYPE_DRAWER.value, data.optionType)) {
            data.optionValList.forEach {
                val sRequestData = FiltrateRequestData()
                var optionValExtras = arrayListOf<FiltrateRequestData.OptionValExtra>()
                // Values without valueExtra are skipped; this return only moves on to the next
                // value.
                val valueExtra = it.valueExtra ?: return@forEach
                sRequestData.customKey = valueExtra.customKey
                sRequestData.optionType = optionType
                sRequestData.frameType = if (data.metaData == null) "" else data.metaData.frameType
                // Unchecked drawer values are still sent, with an empty value list and no
                // extraInfo.
                if (it.isChecked) {
                    sRequestData.extraInfo = it.extraInfo
                    optionValExtras.add(FiltrateRequestData.OptionValExtra(it.vn, it.tx))
                }
                sRequestData.optionValExtras = optionValExtras
                sRequestData.optionId = optionId
                sRequestData.isAutoClear = data.isAutoClear
                requestList.add(sRequestData)
            }
            return
        }
        // Non-drawer rows: if both price bounds are empty the checked values are sent, otherwise
        // the typed range is sent.
        val minPrice = data.minPrice
        val maxPrice = data.maxPrice

        // optionValExtras is attached only once a value is checked, and extraInfo ends up taken
        // from the last checked value; optionId is set inside the loop, so a row with no values
        // leaves it unassigned.
        if (TextUtils.isEmpty(minPrice) && TextUtils.isEmpty(maxPrice)) {
            data.optionValList.forEach {
                if (it.isChecked) {
                    optionValExtraList.add(FiltrateRequestData.OptionValExtra(it.vn, it.tx))
                    requestData.extraInfo = it.extraInfo
                    requestData.optionValExtras = optionValExtraList
                }
                requestData.optionId = optionId
            }
            requestData.isInputByHand = false
        } else {
            // Builds "min-max" with either side possibly blank, e.g. min "100" and max empty gives
            // "100-", min empty and max "500" gives "-500"; the text is used as both vn and tx.
            val sb = StringBuilder()
            if (!TextUtils.isEmpty(minPrice)) {
                requestData.minPrice = minPrice
                sb.append(minPrice)
            }
            sb.append("-")
            if (!TextUtils.isEmpty(maxPrice)) {
                requestData.maxPrice = maxPrice
                sb.append(maxPrice)
            }
            optionValExtraList.add(FiltrateRequestData.OptionValExtra(sb.toString(), sb.toString()))
            requestData.optionValExtras = optionValExtraList
            requestData.isInputByHand = true
            requestData.optionId = optionId
        }
        requestData.isAutoClear = data.isAutoClear
        // A request is appended for each non-drawer row even when nothing in it is checked.
        requestList.add(requestData)
    }


    @Suppress("SpellCheckingInspection")
    private fun markPriceRange(data: FiltrateCommonData): FiltrateCommonData {
        val proxy = PatchProxy.proxy(arrayOf<Any?>(data),this,changeQuickRedirect,false,15596,arrayOf<Class<*>>(FiltrateCommonData::class.java),FiltrateCommonData::class.java)
        if(proxy.isSupported) return proxy.result as FiltrateCommonData
        data.setItemType(1)
        val filtrateRequestData = filterRequests[data.optionId]
        if (filtrateRequestData == null || BeanUtils.isEmpty(filtrateRequestData.optionValExtras)) return data
        val priceItems = filtrateRequestData.priceRangeShow.split(
                "-".toRegex()).toTypedArray()

        var minPrice: String? = priceItems[0]
        var maxPrice: String? = priceItems[1]

        // Worked keys: "1000-2000" gives "1000-2000", "1000-price_end" gives "1000-99999", and any
        // "price_start-…" gives "0" whatever the upper bound.
        val endPrice = if (TextUtils.equals(maxPrice, "price_end")) {
            "99999"
        } else {
            maxPrice
        }
        val key = if (TextUtils.equals(minPrice, "price_start")) {
            "0"
        } else {
            "$minPrice-$endPrice"
        }
        // First pass: the first preset whose vn equals the key is checked and the row returned.
        for (options in data.optionValList) {
            if (TextUtils.equals(key, options.vn)) {
                options.isChecked = true
                return data
            }
        }
        // Second pass matches stored vn values; presets scanned before a match are unchecked on
        // the way, and with no match every preset ends up unchecked.
        for (target in filtrateRequestData.optionValExtras) {
            for (options in data.optionValList) {
                if (target != null && TextUtils.equals(options.vn, target.vn)) {
                    options.isChecked = true
                    return data
                }
                options.isChecked = false
            }
        }

        // 自定义价格区间
        data.minPrice = if (TextUtils.equals("price_start", minPrice)) "" else minPrice
        data.maxPrice = if (TextUtils.equals("price_end", maxPrice)) "" else maxPrice
        data.isInputByHand = true
        return data
    }

    /**
     * Null data or a response that converts to null leaves the status view as it was; an empty
     * filterOptions shows content but keeps the adapter's previous rows.
     */
    private fun handleFilterOptionsResponse(data: RespInfo<*>?) {
        if(PatchProxy.proxy(arrayOf<Any?>(data),this,changeQuickRedirect,false,15594,arrayOf<Class<*>>(RespInfo::class.java),Void.TYPE).isSupported) return
        data?.let {
            val resultData = getNewResponseData<ProductSearchResultBrandBean.DataBean>(data)
            Logger2.d(tag, "onSuccess before deal data$data")
            resultData?.let {
                Logger2.d(tag, "onSuccess after deal data$resultData")

                getBinding().statusView?.showContent()

                val result = arrayListOf<FiltrateCommonData>()
                if (BeanUtils.isEmpty(resultData.filterOptions)) {
                    Logger2.e(tag, "filterOptions == null")
                    return
                }

                resultData.filterOptions.forEach {

                    // Price dropdown rows are inserted at index 0 so they lead the list; nine-grid
                    // rows keep response order; any other frame type, or a row with no metaData,
                    // is dropped.
                    when (it.metaData?.frameType) {
                        FiltrateFrameTypeEnum.SPECIAL_PRICE_DOWN_PULL_DIALOG.value -> {
                            result.add(0, markPriceRange(it))
                        }
                        FiltrateFrameTypeEnum.COMMON_NINE_DIALOG.value -> {
                            result.add(markCheckedOptions(it))
                        }
                    }
                }

                // Replaces all adapter rows with the rebuilt list.
                adapter.setNewData(result)

            }
        }
    }


    /**
     * Handles request 213008: a missing bean or one reporting no products shows a toast and
     * "确定(0)" on the confirm button, otherwise the plain label.
     */
    private fun handleFilterCountResponse(data: RespInfo<*>?) {
        if(PatchProxy.proxy(arrayOf<Any?>(data),this,changeQuickRedirect,false,15593,arrayOf<Class<*>>(RespInfo::class.java),Void.TYPE).isSupported) return
        val productCountBean = getNewResponseData<FilterCountBean>(data)
        val resultList = productCountBean != null && productCountBean.isHasProduct()
        if (!resultList) {
            showToast("暂无匹配商品,更换选项试试吧!")
            getBinding().sureText?.text = "确定(0)"
        } else {
            getBinding().sureText?.text = "确定"
        }
    }


    /**
     * The loading state is shown even when the presenter is null, in which case nothing is sent.
     */
    private fun requestFilterOptions() {
        if(PatchProxy.proxy(arrayOf<Any?>(),this,changeQuickRedirect,false,15590,arrayOf<Class<*>>(),Void.TYPE).isSupported) return
        getBinding().statusView?.showLoading()
        presenter?.let {
            val params = ParamsMap()
            if (!TextUtils.isEmpty(this.tabId)) {
                params.put("tabId", this.tabId)
            }
            if (!TextUtils.isEmpty(this.typeId) && !TextUtils.equals(this.typeId, "0")) {
                params.put("typeId", this.typeId)
            }
            if (!TextUtils.isEmpty(this.brandId) && !TextUtils.equals(this.brandId, "0")) {
                params.put("brandId", this.brandId)
            }
            if (!TextUtils.isEmpty(this.modelId) && !TextUtils.equals(this.modelId, "0")) {
                params.put("modelId", this.modelId)
            }
            // abFlag true sends isAb as null and source "home"; false sends isAb "1" and source
            // "main_search".
            this@AttributeSelectionV3Fragment.abFlag?.let {
                params.putParamsWithNotNull("isAb", if (it == true) null else "1"
                )
                params.putParamsWithNotNull("source", if (this@AttributeSelectionV3Fragment.abFlag == true) "home" else "main_search"
                )
            }

            // filterOptionNew is always "1"; id 213007 is what the response callbacks use to route
            // the reply to handleFilterOptionsResponse.
            params["filterOptionNew"] = "1"
            it.fetchAttributes(params, 213007)
        }
    }

    /**
     * Sets up the status view first, then the list with an empty adapter; of the adapter
     * callbacks, only the expand change stores any state.
     */
    override fun initView3(view: View?) {
        if(PatchProxy.proxy(arrayOf<Any?>(view),this,changeQuickRedirect,false,15579,arrayOf<Class<*>>(View::class.java),Void.TYPE).isSupported) return
        super.initView3(view)
        initStatusView()
        getBinding().bodyList?.apply {
            layoutManager = LinearLayoutManager(context)
            this@AttributeSelectionV3Fragment.adapter = AttributeSelectionV3Adapter(arrayListOf(), object : OnAttributeStateChangeListenerV3 {
                override fun onAttributeCleared() {
                    if(PatchProxy.proxy(arrayOf<Any?>(),this,changeQuickRedirect,false,15602,arrayOf<Class<*>>(),Void.TYPE).isSupported) return
                    Logger2.d(this@AttributeSelectionV3Fragment.tag, "onAttributeStateChange")
                }

                override fun onAttributeExpandChanged(isAttributeChecked: Boolean) {
                  if(PatchProxy.proxy(arrayOf<Any?>(isAttributeChecked),this,changeQuickRedirect,false,15603,arrayOf(java.lang.Boolean.TYPE),Void.TYPE).isSupported) return
                    this@AttributeSelectionV3Fragment.attributeChecked = isAttributeChecked
                }

            })

            // Inside apply this is the RecyclerView's own adapter property, receiving the
            // fragment's adapter.
            adapter = this@AttributeSelectionV3Fragment.adapter
        }
    }

    /**
     * The presenter created here is what requestFilterOptions and refreshData check before sending
     * anything.
     */
    override fun initView4() {
       val proxy = PatchProxy.proxy(arrayOf<Any?>(),this,changeQuickRedirect,false,15578,arrayOf<Class<*>>(),Void.TYPE)
           if(proxy.isSupported) return
            presenter = IAttributeSelectionV3Prestener.AttributeSelectionPresenter(context)
    }

    /**
     * Styles the confirm and reset buttons with rounded drawables and routes them, and the brand
     * row, to onClick.
     */
    override fun bindEvent() {
        if(PatchProxy.proxy(arrayOf<Any?>(),this,changeQuickRedirect,false,15581,arrayOf<Class<*>>(),Void.TYPE).isSupported) return
        super.bindEvent()
        getBinding().sureText?.background = DrawableTools.createSolidCornerDrawable(context, ColorTools.parseColor( "#FF3333"), 8F)
        getBinding().sureText?.setOnClickListener(this)
        getBinding().brandLayout?.setOnClickListener(this)
        getBinding().resetText?.background = DrawableTools.createSolidStrokedDrawable(context, ColorTools.parseColor( "#FFFFFF"), 8F, ColorTools.parseColor( "#999999")
        )
        getBinding().resetText?.setOnClickListener(this)
    }

    /**
     * The instrumentation enter/exit calls bracket both the patched early return and the normal
     * path; clicks flagged by isViewFastClick are ignored.
     */
    override fun onClick(v: View?) {
        NBSActionInstrumentation.onClickEventEnter(v)
        val proxy = PatchProxy.proxy(arrayOf<Any?>(v),this,changeQuickRedirect,false,15582,arrayOf<Class<*>>(View::class.java),Void.TYPE)
        if (proxy.isSupported){
            NBSActionInstrumentation.onClickEventExit()
            return
        }
AutoTrackClick.autoTrackOnClick(v)
        if (!WidgetUtils.isViewFastClick(v)) {
            when (v?.id) {
                // Reset clears the adapter and submits right away, so the listener receives the
                // cleared selection with byUser false.
                R.id.tvReset -> {
                    adapter.reset()
                    submitSelection(false)
                }
                R.id.tvSure -> submitSelection(byUser = true)
                R.id.rl_brand -> showBrandDialog()
            }
        }
        NBSActionInstrumentation.onClickEventExit()
    }

    /**
     * Stores the ids, merges the given selections into filterRequests (new keys added, existing
     * ones overwritten, old ones kept, null values skipped), updates the brand label without
     * reloading, then requests options only if the presenter exists.
     */
    fun refreshData(tabId: String?,
                    typeId: String?,
                    modelId: String?,
                    brandId: String?,
                    brandModel: FiltrateModelDataV3?,
                    abFlag: Boolean,
                    filterRequests: Map<String, FiltrateRequestData>?) {
        // The Boolean is passed to PatchProxy as byte 1 or 0.
        if(PatchProxy.proxy(arrayOf<Any?>(tabId,typeId,modelId,brandId,brandModel,(if(abFlag) 1 else 0).toByte(),filterRequests),this,changeQuickRedirect,false,15589,arrayOf(String::class.java,String::class.java,String::class.java,String::class.java,FiltrateModelDataV3::class.java,java.lang.Boolean.TYPE,Map::class.java),Void.TYPE).isSupported) return
            Logger2.d(tag, "refresDataArgsV2 ")
            this.tabId = tabId
            this.typeId = typeId
            this.modelId = modelId
            this.brandId = brandId
            if (filterRequests != null) {
                for (id in filterRequests.keys) {
                    filterRequests[id]?.let {
                        this.filterRequests[id] = it
                    }
                }
            }
            this.brandModel = brandModel
            this.abFlag = abFlag
            updateBrandUI(brandModel, false)
            presenter?.let {
                requestFilterOptions()
            }
    }

    @SuppressLint("SetTextI18n")
    fun updateBrandUI(brandExtra: FiltrateModelDataV3?, isReloadResource: Boolean) {
       if(PatchProxy.proxy(arrayOf<Any?>(brandExtra,isReloadResource),this,changeQuickRedirect,false,15585,arrayOf(FiltrateModelDataV3::class.java,java.lang.Boolean.TYPE),Void.TYPE).isSupported) return
        Logger2.d(tag, "setFilterBrandUI$brandExtra")
        val context = getBinding().brandText
        context?.let {
            if (brandExtra?.onlyBrand == "1") {
                getBinding().brandLayout?.visibility = View.GONE
            } else {
                // Label example: type_name "A" and brand_name "B" give "A·B"; a model_name of
                // "不限机型" gives "A·B·不限机型", while any other model name replaces the label with just
                // that name; nothing at all gives "不限".
                val builder = StringBuilder()
                if (!TextUtils.isEmpty(brandExtra?.type_name)) {
                    builder.append(brandExtra?.type_name)
                }
                if (!TextUtils.isEmpty(brandExtra?.brand_name)) {
                    if (builder.isNotEmpty()) {
                        builder.append("·")
                    }
                    builder.append(brandExtra?.brand_name)
                }
                if (!TextUtils.isEmpty(brandExtra?.model_name)) {
                    if (builder.isNotEmpty()) {
                        builder.append("·")
                    }
                    if (brandExtra?.model_name == "不限机型") {
                        builder.append("不限机型")
                    } else {
                        builder.clear()
                        builder.append(brandExtra?.model_name)
                    }
                }
                it.text = if (builder.isEmpty()) "不限" else builder.toString()
                // A reload drops all stored selections and takes type, model and brand ids from
                // brandExtra (all null if it is null); tabId is kept.
                if (isReloadResource) {
                    filterRequests.clear()
                    this.typeId = brandExtra?.type_id
                    this.modelId = brandExtra?.model_id
                    this.brandId = brandExtra?.brand_id
                    requestFilterOptions()
                }
            }
        }
    }

    /**
     * Opens the brand picker seeded with the current brandModel converted to the V2 form; a pick
     * converts back to V3, stores it and reloads the options.
     */
    private fun showBrandDialog() {
        if(PatchProxy.proxy(arrayOf<Any?>(),this,changeQuickRedirect,false,15586,arrayOf<Class<*>>(),Void.TYPE).isSupported) return
        val bundle = Bundle()
        bundle.putParcelable("extra_last_brand_info",brandModel?.convertData2V2())
        FiltrateBrandV2Dialog().run {
            arguments = bundle
            setTabId(this@AttributeSelectionV3Fragment.tabId)
            setCallBack(object : FiltrateBrandCallBack {
                override fun onBrandSelected(data: FiltrateModelData?) {
                if(PatchProxy.proxy(arrayOf<Any?>(data),this,changeQuickRedirect,false,15604,arrayOf<Class<*>>(FiltrateModelData::class.java),Void.TYPE).isSupported) return
                    this@AttributeSelectionV3Fragment.brandModel = data?.convertData2V3()
                    Logger2.d(this@AttributeSelectionV3Fragment.tag, "selectedItem-> $data")
                    this@AttributeSelectionV3Fragment.updateBrandUI(this@AttributeSelectionV3Fragment.brandModel, true)
                }
            })
            showNow(this@AttributeSelectionV3Fragment.childFragmentManager, "filtrateBrand")
        }
    }

    /**
     * Request 213007 shows the error message and the status view's error state (with its retry
     * button); 213008 only restores the confirm label.
     */
    override fun onResponseError(data: RespInfo<*>?, requestId: Int) {
        if(PatchProxy.proxy(arrayOf<Any?>(data,requestId),this,changeQuickRedirect,false,15599,arrayOf(RespInfo::class.java,java.lang.Integer.TYPE),Void.TYPE).isSupported) return

        when(requestId){
            213007 ->
            {
                showResponseError(data, "加载失败")
                getBinding().statusView?.showError()
            }

            213008 ->
            {
                getBinding().sureText?.text = "确定"
            }

            else -> {}

        }
    }

    /**
     * Null data is ignored; otherwise the reply is routed by request id.
     */
    override fun onResponseSuccess(data: RespInfo<*>?, requestId: Int) {
if(PatchProxy.proxy(arrayOf<Any?>(data,requestId),this,changeQuickRedirect,false,15597,arrayOf(RespInfo::class.java,java.lang.Integer.TYPE),Void.TYPE).isSupported) return
        data?.let {
            when(requestId){
                213007 -> {
                    handleFilterOptionsResponse(data)
                }
                213008 -> {
                    handleFilterCountResponse(data)
                }
            }

        }

    }


    /**
     * Same routing as onResponseError, but 213007 shows the default error text.
     */
    override fun onMergedSuccess(data: RespInfo<*>?, requestId: Int) {
if(PatchProxy.proxy(arrayOf<Any?>(data,requestId),this,changeQuickRedirect,false,15598,arrayOf(RespInfo::class.java,java.lang.Integer.TYPE),Void.TYPE).isSupported) return
        when(requestId){
            213007 -> {
                showDefaultError(data)
                getBinding().statusView?.showError()
            }
            213008 -> {
                getBinding().sureText?.text = "确定"
            }
        }
    }

    /**
     * No per-request start or cancel handling; loading is shown by requestFilterOptions itself.
     */
    override fun onRequestStart(requestId: Int) {}

    override fun onCancelled(requestId: Int) {}

    /**
     * Only request id 212998 switches to the error state here; 213007 and 213008 are handled in
     * the response callbacks.
     */
    override fun onRequestEnd(requestId: Int) {
        if(PatchProxy.proxy(arrayOf<Any?>(requestId),this,changeQuickRedirect,false,15600,arrayOf(java.lang.Integer.TYPE),Void.TYPE).isSupported) return
        if (requestId == 212998) {
            getBinding().statusView?.showError()

        }
    }


    /**
     * Replaces any earlier listener; until one is set, submitSelection results go nowhere.
     */
    fun setOperationListener(listener: OnAttributeSelectionOperationListenerV3) {
        if(PatchProxy.proxy(arrayOf<Any?>(listener),this,changeQuickRedirect,false,15587,arrayOf<Class<*>>(OnAttributeSelectionOperationListenerV3::class.java),Void.TYPE).isSupported) return
        this.listener = listener
    }

    /**
     * The holder wraps flContent so the status view can swap it for loading and error states;
     * retry runs requestFilterOptions with the current ids.
     */
    private fun initStatusView() {
        if(PatchProxy.proxy(arrayOf<Any?>(),this,changeQuickRedirect,false,15580,arrayOf<Class<*>>(),Void.TYPE).isSupported) return
        val holder = StatusViewHolder(context, getBinding().flContent)
        getBinding().statusView.attachHolder(holder, false)
        getBinding().statusView.setBackground(DrawableTools.createLeftCornersDrawable( context,
                10F, ColorTools.parseColor("#ffffff")))
        holder.setRetryBtnListener { retryRequest(this) }
    }


    /**
     * First options request, made after the base class has bound its data.
     */
    override fun bindData() {
        if(PatchProxy.proxy(arrayOf<Any?>(),this,changeQuickRedirect,false,15592,arrayOf<Class<*>>(),Void.TYPE).isSupported) return
        super.bindData()
        requestFilterOptions()
    }

}
