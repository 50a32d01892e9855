/*
 * Shows the attribute filter panel as a result-returning activity. initRequest reads the caller's
 * ids, price, filter, model and tag extras and hands them to the AttributeSelectionV2Fragment
 * found in initData2, then listens for its confirm callback. On onPriceSelected the callback's
 * values replace the stored ones, returnResult merges in the fragment's selectedFilters, converts
 * tag entries to FilterTag objects and sends everything back under the same extra keys with
 * RESULT_OK. Tapping the empty area closes the panel without setting a result, and every close
 * skips the window animation.
 */
package com.ralbenor.hdphone.mvp.view.product.view

import android.app.Activity
import android.content.Intent
import android.widget.FrameLayout
import androidx.fragment.app.Fragment
import com.ralbenor.hdphone.R
import com.ralbenor.hdphone.mvp.entity.product.FilterPriceBean
import com.ralbenor.hdphone.mvp.entity.product.FilterPriceBean.PriceFilterBean
import com.ralbenor.hdphone.mvp.entity.product.FilterPropertyBean
import com.ralbenor.hdphone.mvp.entity.product.FilterPropertyBean.MainBean
import com.ralbenor.hdphone.mvp.view.product.AttributeSelectionV2Fragment
import com.ralbenor.hdphone.mvp.view.product.OnAttributeSelectionOperationListener
import com.ralbenor.hdphone.mvp.view.product.dialog.filtratebrand.bean.FiltrateModelData
import com.ralbenor.platformsdk.logic.core.framework.app.LifeBaseMvpActivity
import com.ralbenor.platformsdk.logic.core.http.base.IBasePresenter
import com.ralbenor.platformsdk.logic.core.statusbar.StatusBarUtils
import com.ralbenor.platformsdk.util.BeanUtils
import com.ralbenor.platformsdk.util.Logger2
import java.io.Serializable

/**
 * 描    述：筛选条件弹框
 */
class ConditionsFilterV2Activity : LifeBaseMvpActivity<IBasePresenter<*>>() {

    /**
     * This id and the three below are read from the intent only to be forwarded to the fragment's
     * setFilterArgs; returnResult does not send them back.
     */
    private var tabId: String? = null
    private var typeId: String? = null
    private var brandId: String? = null
    private var modelId: String? = null
    private var productType: String? = null
    private var isFromHome: Boolean = false

    /**
     * The current price, filter, model and tag selections are seeded from the intent, overwritten
     * by onPriceSelected and then written back by returnResult.
     */
    private var priceFilter: FilterPriceBean.PriceFilterBean? = null
    private var filterDataList: List<FilterPropertyBean.MainBean.FilterDataBean>? = null
    private var modelData: FiltrateModelData? = null
    private var filterTagList: List<MainBean.FilterDataBean>? = null

    /**
     * Forwarded to the fragment as typeIdStr, and the field below as brandIdStr.
     */
    private var fragmentTypeIds: String? = null
    private var fragmentTypeBrandIds: String? = null

    /**
     * Both are looked up in initData2 and stay null until then; initRequest binds the click and
     * configures the fragment through them, so it needs initData2 to have run first.
     */
    private  var emptyLayout: FrameLayout?=null
    private  var attributeFragment: Fragment? = null

    override fun getLayoutId(): Int {
        return R.layout.activity_conditions_filter_v2
    }

    override fun initView2() {
        super.initView2()
        StatusBarUtils.enableTransparentStatusBar(this)
        StatusBarUtils.setStatusBarDarkMode(this)
    }

    override fun initData2() {
        super.initData2()
        emptyLayout = findViewById(R.id.fl_empty)
        // The fragment is declared in the layout, so it is fetched by container id rather than
        // added here; if it is not an AttributeSelectionV2Fragment, initRequest configures
        // nothing.
        attributeFragment = supportFragmentManager.findFragmentById(R.id.attrFragment)
    }

    override fun initListener() {

    }

    override fun initRequest() {
        // Tapping outside the panel closes the activity without calling setResult, so the caller
        // receives RESULT_CANCELED.
        bindClick(emptyLayout) { finishActivityOnClick() }
        intent?.let {
            tabId = it.getStringExtra("extra_tab_id")
            typeId = it.getStringExtra("extra_type_id")
            brandId = it.getStringExtra("extra_brand_id")
            modelId = it.getStringExtra("extra_model_id")

            priceFilter = it.getParcelableExtra("extra_price")
            // A hard cast: an absent extra yields null, but a value that is not a list throws
            // ClassCastException.
            filterDataList = it.getSerializableExtra("extra_data") as List<FilterPropertyBean.MainBean.FilterDataBean>?
            modelData = it.getParcelableExtra("extra_model")
            filterTagList = it.getSerializableExtra("extra_tag") as List<MainBean.FilterDataBean>?

            productType = it.getStringExtra("extra_product_type")
            isFromHome = it.getBooleanExtra("extra_is_from_home", false)
            fragmentTypeBrandIds = it.getStringExtra("extra_fragment_type_brand_ids")
            fragmentTypeIds = it.getStringExtra("extra_fragment_type_ids")
        }
        (attributeFragment as? AttributeSelectionV2Fragment)?.let { fragment ->
            fragment.setFilterArgs(
                    tabId = tabId,
                    typeId = typeId,
                    modelId = modelId,
                    brandId = brandId,
                    modelIdStr = productType,
                    priceFilter = priceFilter,
                    filterData = filterDataList,
                    brandData = modelData,
                    filterTag = filterTagList,
                    brandIdStr = fragmentTypeBrandIds,
                    typeIdStr = fragmentTypeIds,
                    isFromHome = isFromHome)
            fragment.setOperationListener(object : OnAttributeSelectionOperationListener {
                override fun onPriceSelected(
                        priceFilterBean: PriceFilterBean?,
                        filterDataBeans: List<MainBean.FilterDataBean>?,
                        exData: FiltrateModelData?,
                        filterTags: List<MainBean.FilterDataBean>?
                ) {
                    Logger2.d(className, "sure->price$priceFilterBean")
                    Logger2.d(className, "sure->filter$filterDataBeans")
                    Logger2.d(className, "sure->exData$exData")
                    Logger2.d(className, "sure->filterTags$filterTags")
                    // The callback's values replace the stored selections outright; merging with
                    // the fragment's own selections happens afterwards in returnResult.
                    priceFilter = priceFilterBean
                    filterDataList = filterDataBeans
                    modelData = exData
                    filterTagList = filterTags
                    returnResult()
                }

                override fun onTagSelected(
                        priceFilterBean: PriceFilterBean?,
                        filterDataBeans: List<MainBean.FilterDataBean>?,
                        exData: FiltrateModelData?,
                        filterTags: List<FilterPropertyBean.MainBean.FilterTag>?
                ) {
                    // This only delegates to the interface's default implementation, so a tag
                    // selection by itself does not return a result from this activity.
                    super.onTagSelected(priceFilterBean, filterDataBeans, exData, filterTags)
                }
            })
        }
    }

    /**
     * 合并属性选择Fragment回传的数据。
     */
    private fun mergeAttributeData() {
        // Without the expected fragment type there is nothing to merge, and filterDataList stays
        // as it is.
        val fragment = attributeFragment as? AttributeSelectionV2Fragment ?: return
        val data = fragment.selectedFilters
        // If the fragment has selections, the stored list is appended after them and the combined
        // list becomes filterDataList; for example, 2 fragment entries plus 3 stored ones give 5,
        // with the fragment's entries first. An empty fragment list leaves filterDataList
        // untouched.
        if (!BeanUtils.isEmpty(data)) {
            filterDataList?.let { data.addAll(it) }
            filterDataList = data
        }
    }

    /**
     * 构建FilterTag列表
     */
    private fun buildFilterTags(): List<MainBean.FilterTag> {
        val dataArray = filterTagList
        // The list is presized to the source; a null tag list gives an empty list, so the method
        // never returns null.
        val resultArray = if (dataArray != null) ArrayList<MainBean.FilterTag>(dataArray.size) else ArrayList<MainBean.FilterTag>()
        dataArray?.forEach {
            val filterTag = MainBean.FilterTag()
            // Only the key and the display name are copied into each FilterTag.
            filterTag.key = it.getParamKey()
            filterTag.text = it.getPv_name()
            resultArray.add(filterTag)
        }
        return resultArray
    }

    /**
     * 将选择的数据回传。
     */
    private fun returnResult() {
        // The merge must run before the extras are written, so that extra_data carries the
        // combined list.
        mergeAttributeData()
        val filterTagBeans = buildFilterTags()
        val intent = Intent()
        intent.putExtra("extra_price", priceFilter)
        // If the list is not Serializable, the safe cast yields null and a null value is stored
        // under this key.
        intent.putExtra("extra_data", filterDataList as? Serializable)
        intent.putExtra("extra_model", modelData)
        // This uses the same key as the incoming extra_tag, but the returned list holds FilterTag
        // objects, not FilterDataBean ones, so the caller must read it as that type.
        intent.putExtra("extra_tag", filterTagBeans as? Serializable)
        setResult(Activity.RESULT_OK, intent)
        finish()
    }

    private fun finishActivityOnClick() {
        finish()
    }

    override fun onBackPressed() {
        super.onBackPressed()
        overridePendingTransition(0, 0)
    }

    override fun finish() {
        super.finish()
        // Zero enter and exit animations make every close, including back, the outside tap and a
        // confirmed result, end without a transition.
        overridePendingTransition(0, 0)
    }
}
