/*
 * Shows a product filter panel in a drawer and keeps the user's filter choices. A request built
 * from the type, brand and model ids goes through the presenter under tag 8198. The response fills
 * mainProperties, which the adapter displays. The adapter then calls back onPropertyClick,
 * onPriceClick and onPriceEdited, which keep selectedFilters, selectedProperties and priceArea in
 * step with each bean's checked flag. The host reads the choices through buildPropertyFilterInfo,
 * and the complete button checks the price before closing the drawer. Resetting the panel and each
 * new 8198 response both clear all choices.
 */
package com.ralbenor.hdphone.mvp.view.act

import android.os.Bundle
import android.text.TextUtils
import android.view.View
import android.widget.TextView

import androidx.recyclerview.widget.LinearLayoutManager

import com.ralbenor.hdphone.R
import com.ralbenor.hdphone.mvp.contract.act.ProductVenueFilterContrast
import com.ralbenor.hdphone.mvp.entity.act.BrandFilterInfoWrapper
import com.ralbenor.hdphone.mvp.entity.act.PropertyFilterInfoWrapper
import com.ralbenor.hdphone.mvp.entity.product.FilterDataTrackerBean
import com.ralbenor.hdphone.mvp.entity.product.FiltratePropertyBean
import com.ralbenor.hdphone.mvp.entity.product.RevisionFiltrateCountBean
import com.ralbenor.hdphone.mvp.presenter.act.ProductVenueFilterPresenterImpl
import com.ralbenor.hdphone.mvp.view.act.adapter.ActivityFiltratePropertyAdapter
import com.ralbenor.hdphone.mvp.view.product.listener.PropertyItemClickListener
import com.ralbenor.platformsdk.logic.core.framework.app.BaseMvpFragment
import com.ralbenor.platformsdk.logic.core.http.base.RespInfo
import com.ralbenor.platformsdk.util.BeanUtils
import com.ralbenor.platformsdk.util.JsonUtils
import com.ralbenor.platformsdk.util.Logger2
import com.ralbenor.platformsdk.util.NumberUtils
import com.ralbenor.platformsdk.util.ParamsMap
import com.ralbenor.zljtrackmodule.SensorDataTracker
import com.ralbenor.zljtrackmodule.ZLJDataTracker

import io.reactivex.functions.Consumer

import kotlinx.android.synthetic.main.zlj_fragment_product_venue_filter.*

class ProductVenueFilterFragment : BaseMvpFragment<ProductVenueFilterContrast.ProductVenuePresenter>(), ProductVenueFilterContrast.ProductVenueFilterView, PropertyItemClickListener {
    // Created in initPropertyList only when the list view exists, so every use goes through a safe
    // call.
    private var adapter: ActivityFiltratePropertyAdapter? = null
    /*品类和型号包装类*/
    private var brandFilterInfo: BrandFilterInfoWrapper? = null
    // The same list instance is passed to the adapter when it is built and again in setNewData, so
    // changes made here appear after the adapter is notified.
    private val mainProperties = ArrayList<FiltratePropertyBean.MainPropertyBean>()
    /*每个筛选框参数集合*/
    private val selectedFilters = ArrayList<String>()
    // Holds the checked property beans themselves, in parallel with selectedFilters. Only
    // buildFilterTrackInfo reads it, taking the pn_name and pv_name of each bean.
    private val selectedProperties=ArrayList<FiltratePropertyBean.PropertyBean>()
    /*价格范围*/
    private var priceArea: String? = null
    /*确定按钮*/
    private var completeView: TextView? = null
    override fun bindEvent() {

    }

    override fun onResponseError(info: RespInfo<*>?, reqTag: Int) {

    }

    override fun onRequestEnd(reqTag: Int) {

    }

    override fun onMergedSuccess(info: RespInfo<*>?, reqTag: Int) {

    }

    override fun onCancelled(reqTag: Int) {

    }

    override fun onRequestStart(reqTag: Int) {
    }

    override fun getLayoutId(): Int {
        return R.layout.zlj_fragment_product_venue_filter
    }

    // Uses whatever brandFilterInfo initArguments restored from the fragment arguments.
    override fun bindData() {
        requestFilterProperties()
    }

    /**
     * 核对筛选价格是否合乎规范
     */
    private fun isPriceValid(): Boolean {
        Logger2.debug(tag, "checkPriceVaild mPriceArea:$priceArea")
        // Returns false only when the range splits into at least two parts and min minus max is 0
        // or more. For example, "500-300" gives 200 and "300-300" gives 0, so both fail; "300-500"
        // gives -200 and passes. A null or empty value, or a value without a dash, passes.
        if (!TextUtils.isEmpty(priceArea)) {
            val priceRanges = priceArea?.split("-")
            if (priceRanges != null && priceRanges.size >= 2) {
                if (NumberUtils.subtract(priceRanges[0], priceRanges[1]) >= 0) {
                    return false
                }
            }
        }
        return true
    }

    fun buildPropertyFilterInfo(): PropertyFilterInfoWrapper {
        // Wraps the live selectedFilters list, so later clicks or a reset also change what the
        // wrapper holds.
        val propertyParamsWrapper = PropertyFilterInfoWrapper(selectedFilters)
        propertyParamsWrapper.price_range = priceArea
        return propertyParamsWrapper
    }

    fun setBrandFilterInfo(brandParamsWrapper: BrandFilterInfoWrapper?) {
        // A non-null wrapper equal to the current one (by ==, which calls equals) skips the
        // request. Null, or any other wrapper, is stored and triggers a new request.
        if (brandParamsWrapper != null && brandParamsWrapper == this.brandFilterInfo) {
            Logger2.debug(tag, "数据一致不请求了")
            return
        }
        this.brandFilterInfo = brandParamsWrapper
        requestFilterProperties()
    }

    /**
     * 重置筛选内容
     */
    fun resetFilters() {
        /*重置价格范围*/
        priceArea = null
        // priceArea is cleared even when the list is empty. The rows and selections are only
        // touched when there is data.
        if (!BeanUtils.isEmpty(mainProperties)) {

            mainProperties.forEach {
                // Rows with itemType 1 carry the price controls, so their remembered chip position
                // is set to -1 and the typed min and max prices are blanked.
                if (it.itemType == 1) {
                    it.old_check_position = -1
                    it.min_price = ""
                    it.max_price = ""
                }
                it.filter_data?.forEach { itt ->
                    itt.setIs_checked(false)
                }
            }
            // Clearing both lists matches the unchecked flags set just above. Without this, stale
            // pnid:pvid entries would stay in the submitted filter.
            selectedFilters.clear()
            /*重置筛选提交数据*/
            selectedProperties.clear()
            adapter?.notifyDataSetChanged()
        }
    }


    /**
     * 构建筛选数据埋点
     */
    private fun buildFilterTrackInfo(): FilterDataTrackerBean {
        // Sorts each selected property into tracking buckets by substrings of its pn_name. A name
        // that contains two keywords lands in both buckets, and a name with no keyword is dropped.
        val filterDataTrackerBean = FilterDataTrackerBean()
        //network
        val networks = ArrayList<String>()
        //version
        val versions = ArrayList<String>()
        //color
        val colors = ArrayList<String>()
        //memory
        val memories = ArrayList<String>()
        //成色info
        val percentages = ArrayList<String>()
        //priceRange
        val priceRanges = ArrayList<String>()
        Logger2.debug(tag, "getFilterTrackInfo mPriceArea$priceArea")
        // The price bucket holds at most one entry, the current priceArea.
        if (!TextUtils.isEmpty(priceArea)) {
            priceRanges.add(priceArea!!)
        }
        filterDataTrackerBean.setPriceRange(priceRanges)

        selectedProperties.forEach {
            if (it.pn_name!=null&&it.pn_name.contains("网络") ) {
                networks.add(it.pv_name)
            }
            if (it.pn_name!=null&&it.pn_name.contains("版本")) {
                versions.add(it.pv_name)
            }
            if (it.pn_name!=null&&it.pn_name.contains("颜色")) {
                colors.add(it.pv_name)
            }
            if (it.pn_name!=null&&it.pn_name.contains("内存")) {
                memories.add(it.pv_name)
            }
            if (it.pn_name!=null&&it.pn_name.contains("成色")) {
                percentages.add(it.pv_name)
            }
            filterDataTrackerBean.setNetwork(networks)
            filterDataTrackerBean.setVersion(versions)
            filterDataTrackerBean.setColor(colors)
            filterDataTrackerBean.setMemory(memories)
            filterDataTrackerBean.setPercentage(percentages)
        }
        return filterDataTrackerBean
    }

    /**
     * 初始化筛选属性列表
     */
    private fun initPropertyList() {
        // The synthetic view reference is nullable, so no adapter is built if the view is missing.
        val recyclerView = rvProperty
        if (recyclerView != null) {
            val linearLayoutManager = LinearLayoutManager(context)
            linearLayoutManager.orientation = LinearLayoutManager.VERTICAL
            recyclerView.layoutManager = linearLayoutManager

            adapter = ActivityFiltratePropertyAdapter(mainProperties)
            recyclerView.adapter = adapter
            adapter?.setClickListener(this)
        }
    }

    override fun initView3(createView: View) {
        initPropertyList()
        completeView = tv_complete
        // The button acts only when the host is ProductVenueActivity. An invalid price shows a
        // toast and keeps the drawer open.
        bindClickById(R.id.tv_complete, Consumer<Any> {
            if (activity is ProductVenueActivity) {
                if (isPriceValid()) {
                    (activity as ProductVenueActivity).closeFilterDrawer()
                } else {
                    showToast("最小价不能大于等于最大价哦~")
                }
            }
        })
        /*重置按钮*/
        bindClickById(R.id.llCancel, Consumer<Any> {
            // Clears every selection and the price, then refreshes the list.
            resetFilters()
        })
    }


    /**
     * 埋点上传
     */
    private fun trackFilterClick(operation_module: String, filter_content: String) {
        // Sends the same event name and the same two fields to both trackers. Nothing is sent
        // without a context.
        if (context != null) {
            ZLJDataTracker.getInstance().newDataProperty(context, "click_filter_goods")
                    .putPageInfoOf(ProductVenueActivity::class.java)
                    .putString("operation_module", operation_module)
                    .putString("filter_content", filter_content)
                    .send()
            SensorDataTracker.getInstance().newSensorData("click_filter_goods")
                    .withPageInfoClass(ProductVenueActivity::class.java)
                    .withString("operation_module", operation_module)
                    .withString("filter_content", filter_content)
                    .track()
        }
    }


    fun trackFilterSubmit() {
        // Serializes the tracking buckets to JSON and sends them as the filter content under the
        // submit module label.
        val filter_content = JsonUtils.toJson(buildFilterTrackInfo())
        trackFilterClick("筛选", filter_content)
    }

    /**
     * 获取筛选条
     */
    private fun requestFilterProperties() {
        val params = ParamsMap()
        // Adds each id only when it is present. brand_id is also left out when it holds several
        // comma-separated ids: for example, "5,7" is omitted, while "5" is sent.
        if (brandFilterInfo != null) {
            if (brandFilterInfo!!.typeId != null) {
                params.putParamsWithNotNull("type_id", brandFilterInfo!!.typeId)
            }
        }
        if (brandFilterInfo != null) {
            if (brandFilterInfo!!.brandId != null && !brandFilterInfo!!.brandId!!.contains(",")) {
                params.putParamsWithNotNull("brand_id", brandFilterInfo!!.brandId)
            }
        }
        if (brandFilterInfo != null) {
            if (brandFilterInfo!!.modelId != null) {
                params.putParamsWithNotNull("model_id", brandFilterInfo!!.modelId)
            }
        }
        // Tag 8198 routes the reply to the matching branch of onResponseSuccess.
        presenter?.getFilterProperty(params, 8198)
    }

    override fun onResponseSuccess(info: RespInfo<*>?, reqTag: Int) {
        when (reqTag) {
            8198 ->
                lifeCycleHandler.post(Runnable {
                    val filtrateNumberBean = getResponseData<FiltratePropertyBean>(info)
                    filtrateNumberBean?.let {
                        mainProperties.clear()
                        selectedFilters.clear()
                        selectedProperties.clear()
                        if (filtrateNumberBean.data != null && !BeanUtils.isEmpty(filtrateNumberBean.data.main)) {
                            mainProperties.addAll(filtrateNumberBean.data.main)
                        }
                        adapter?.setNewData(mainProperties)
                    }
                })
            8200 -> {
                // Puts the returned count into the confirm button label; for example, a count of
                // 12 gives "确认 (12台)".
                val e = info?.data as RevisionFiltrateCountBean?
                if (e != null) {
                    e.data?.let {
                        if (completeView != null) {
                            completeView!!.text = String.format("确认 (%s台)", it.count)
                        }
                    }
                }
            }

        }
    }

    /**
     * @param parentPosition 父层
     * @param childPosition  子层
     */
    override fun onPropertyClick(parentPosition: Int, childPosition: Int, view: View?) {
        Logger2.debug(tag, "onPropertyClick parentPosition: $parentPosition childPosition :$childPosition")
        // containIndex bounds-checks both levels, so an out-of-range click is ignored.
        if (BeanUtils.containIndex(mainProperties, parentPosition)) {
            if (BeanUtils.containIndex(mainProperties[parentPosition].filter_data, childPosition)) {
                val propertyBean = mainProperties[parentPosition].filter_data[childPosition]
                val filterParam = propertyBean.pnid + ":" + propertyBean.pvid + ";"
                // The bean's is_checked flag, as it stands when the callback runs, decides whether
                // the entry is added or removed.
                if (mainProperties[parentPosition].filter_data[childPosition].is_checked) {
                    if (!selectedFilters.contains(filterParam)) selectedFilters.add(filterParam)
                    /*筛选数据上传*/
                    if (!selectedProperties.contains(mainProperties[parentPosition].filter_data[childPosition])) selectedProperties.add(mainProperties[parentPosition].filter_data[childPosition])
                } else {
                    // Removing an absent entry does nothing, so repeated unchecks do no harm.
                    selectedFilters.remove(filterParam)
                    /*筛选数据删除*/
                    selectedProperties.remove(mainProperties[parentPosition].filter_data[childPosition])

                }
            }
        }
    }


    override fun onPriceClick(parentPosition: Int, childPosition: Int, view: View?) {
        Logger2.debug(tag, "onPriceClick parentPosition: $parentPosition childPosition :$childPosition")
        if (BeanUtils.containIndex(mainProperties, parentPosition)) {
            if (BeanUtils.containIndex(mainProperties[parentPosition].filter_data, childPosition)) {
                val propertyBean = mainProperties[parentPosition].filter_data[childPosition] as FiltratePropertyBean.PropertyBean
                if (propertyBean.is_checked) {
                    priceArea = propertyBean.priceArea
                    // The last chip is treated as open-ended. Its text is cut at "以" and "-99999"
                    // is appended, so a priceArea like "3000以上" becomes "3000-99999".
                    if (childPosition == mainProperties[parentPosition].filter_data.size - 1) {
                        val priceRanges = priceArea?.split("以")
                        priceArea = (priceRanges?.get(0) ?: null).toString() + "-99999"
                    }
                } else {
                    // Unchecking a price chip drops the price filter entirely.
                    priceArea = null
                }
            }
        }
    }

    override fun onPriceEdited(minPrice: String?, maxPrice: String?) {
        Logger2.debug(tag, "onPriceEdite minPrice: $minPrice maxPrice :$maxPrice")
        // Both fields must be non-empty. Otherwise the previous priceArea is kept.
        if (!TextUtils.isEmpty(minPrice) && !TextUtils.isEmpty(maxPrice)) {
            priceArea = "$minPrice-$maxPrice"
        }
    }

    override fun initArguments(args: Bundle) {
        super.initArguments(args)
        // Uses the same key newInstance writes, so the wrapper is restored, or null if none was
        // given.
        brandFilterInfo = args.getSerializable("extra_brand_filter_info") as BrandFilterInfoWrapper?
        Logger2.debug(tag, "initArgs mBrandParamsWrapper:$brandFilterInfo")


    }

    override fun initView4() {
        Logger2.debug(tag, "createPresenter")
        // Creates the presenter only once, so a later call keeps the existing one.
        if (presenter == null) {
            presenter = ProductVenueFilterPresenterImpl(context)
        }
    }

    companion object {
        /**
         * Stores the wrapper in the arguments Bundle so that it can be restored in initArguments.
         */
        fun newInstance(params: BrandFilterInfoWrapper?): ProductVenueFilterFragment {
            val productVenueFilterFragment = ProductVenueFilterFragment()
            val args = Bundle()
            args.putSerializable("extra_brand_filter_info", params)
            productVenueFilterFragment.arguments = args
            return productVenueFilterFragment
        }
    }
}
