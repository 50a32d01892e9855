/*
 * Lets the user refine a product filter on a screen that hosts an AttributeSelectionFragment, then
 * returns the chosen filters to the caller as an activity result. initData2 looks up the fragment,
 * and initRequest needs that lookup done first because it reads the incoming extras, hands them to
 * the fragment and registers a listener. The price, filter data, model and tag fields carry the
 * caller's values in and are overwritten by the fragment's callbacks. Confirming through
 * onDataSelected merges the fragment's checked filters and finishes with RESULT_OK, using the same
 * extra keys that were read in.
 */
package com.ralbenor.hdphone.mvp.view.product.view

import android.app.Activity
import android.content.Intent
import androidx.fragment.app.Fragment
import com.ralbenor.hdphone.R
import com.ralbenor.hdphone.mvp.entity.product.FilterPriceBean
import com.ralbenor.hdphone.mvp.entity.product.FilterPropertyBean
import com.ralbenor.hdphone.mvp.view.product.AttributeSelectionFragment
import com.ralbenor.hdphone.mvp.view.product.OnAttributeSelectionOperationListener
import com.ralbenor.hdphone.mvp.view.product.dialog.filtratebrand.bean.FiltrateModelData
import com.ralbenor.platformsdk.logic.core.framework.app.LifeBaseMvpActivity
import com.ralbenor.platformsdk.logic.core.statusbar.StatusBarUtils
import com.ralbenor.platformsdk.util.BeanUtils
import com.ralbenor.platformsdk.util.Logger2
import java.io.Serializable

class ConditionsFilterActivity : LifeBaseMvpActivity<IConditionsPresenter>() {
    /**
     * typeId, productType, brandId, modelId and the two fragment id strings are only read from the
     * intent and forwarded to the fragment. They are never part of the result.
     */
    private var typeId: String? = null
    private var productType: String? = null
    private var brandId: String? = null
    private var modelId: String? = null
    /**
     * These four fields hold the current selection. They are seeded from the intent, replaced by
     * the fragment's callbacks and written back as the result.
     */
    private var priceFilter: FilterPriceBean.PriceFilterBean? = null
    private var filterData: List<FilterPropertyBean.MainBean.FilterDataBean>? = null
    private var fragmentTypeIds: String? = null
    private var fragmentTypeBrandIds: String? = null
    private var modelData: FiltrateModelData? = null
    private var filterTags: List<FilterPropertyBean.MainBean.FilterTag>? = null
    private var fragment: Fragment? = null

    override fun getLayoutId(): Int {
        return R.layout.activity_conditions_filter
    }

    /**
     * Empty because the fragment listener is registered in initRequest instead.
     */
    override fun initListener() {
    }

    // Puts the fragment's checked filters in front of the current filter data
    private fun collectFilterData() {
        val attributeSelectionFragment = fragment
        if (attributeSelectionFragment is AttributeSelectionFragment) {
            val checkedFilterData = attributeSelectionFragment.checkedFilterData
            // When BeanUtils reports the checked list empty, filterData is left as it is.
            if (!BeanUtils.isEmpty(checkedFilterData)) {
                // For example, checked [A, B] with filterData [C] gives [A, B, C]. With filterData
                // null, the result is just [A, B].
                filterData?.let { checkedFilterData.addAll(it) }
                filterData = checkedFilterData
            }
        }
    }

    private fun finishWithResult() {
        collectFilterData()
        val intent = Intent()
        intent.putExtra("extra_price", priceFilter)
        // A list that does not implement Serializable is sent as null rather than failing the
        // cast.
        intent.putExtra("extra_data", filterData as? Serializable)
        intent.putExtra("extra_model", modelData)
        intent.putExtra("extra_tag", filterTags as? Serializable)
        // These keys match the ones initRequest reads, so a result can be passed back in as extras
        // on a later launch.
        setResult(Activity.RESULT_OK, intent)
        finish()
    }

    override fun initData2() {
        super.initData2()
        // The fragment comes from the layout by id. If it is not found, it stays null and
        // initRequest and onBackPressed skip all fragment work.
        fragment = supportFragmentManager.findFragmentById(R.id.attrFragment)
    }

    override fun initRequest() {
        intent?.apply {
            typeId = intent.getStringExtra("extra_type_id")
            brandId = intent.getStringExtra("extra_brand_id")
            modelId = intent.getStringExtra("extra_model_id")

            priceFilter = intent.getParcelableExtra("extra_price")
            // The cast yields null when the extra is absent.
            filterData =
                intent.getSerializableExtra("extra_data") as List<FilterPropertyBean.MainBean.FilterDataBean>?
            modelData = intent.getParcelableExtra("extra_model")
            filterTags =
                intent.getSerializableExtra("extra_tag") as List<FilterPropertyBean.MainBean.FilterTag>?
            productType = intent.getStringExtra("extra_product_type")
            fragmentTypeBrandIds =
                this.getStringExtra("extra_fragment_type_brand_ids")
            fragmentTypeIds = this.getStringExtra("extra_fragment_type_ids")
        }
        (fragment as? AttributeSelectionFragment)?.apply {
            setFilterData(
                typeId, modelId, brandId, productType, priceFilter, filterData, modelData, filterTags,
                fragmentTypeBrandIds, fragmentTypeIds
            )
            setOperationListener(object : OnAttributeSelectionOperationListener {
                override fun onPriceSelected(
                    priceFilterBean: FilterPriceBean.PriceFilterBean?,
                    filterData: List<FilterPropertyBean.MainBean.FilterDataBean>?,
                    modelData: FiltrateModelData?, filterTags: List<FilterPropertyBean.MainBean.FilterDataBean>?
                ) {
                    // Only defers to the interface's default and changes no activity state.
                    super.onPriceSelected(priceFilterBean, filterData, modelData, filterTags)
                }

                override fun onDataSelected(
                    priceFilterBean: FilterPriceBean.PriceFilterBean?,
                    filterData: List<FilterPropertyBean.MainBean.FilterDataBean>?,
                    modelData: FiltrateModelData?, filterTags: List<FilterPropertyBean.MainBean.FilterTag>?
                ) {

                    Logger2.d(className, "sure->price${priceFilterBean}")
                    Logger2.d(className, "sure->filter${filterData}")
                    Logger2.d(className, "sure->exData${modelData}")
                    Logger2.d(
                        className,
                        "sure->filterTags${filterTags}"
                    )

                    // The fragment's values replace the activity's outright, nulls included.
                    this@ConditionsFilterActivity.priceFilter = priceFilterBean
                    this@ConditionsFilterActivity.filterData = filterData
                    this@ConditionsFilterActivity.modelData = modelData
                    this@ConditionsFilterActivity.filterTags = filterTags

                    // collectFilterData still runs here, so the fragment's checked filters are put
                    // in front of the list that was just received.
                    finishWithResult()
                }

                override fun onTagSelected(
                    priceFilterBean: FilterPriceBean.PriceFilterBean?,
                    filterData: List<FilterPropertyBean.MainBean.FilterDataBean>?,
                    modelData: FiltrateModelData?, filterTags: List<FilterPropertyBean.MainBean.FilterTag>?
                ) {
                    Logger2.d(
                        className,
                        "reset->price${priceFilterBean}"
                    )
                    Logger2.d(className, "reset->filter${filterData}")
                    Logger2.d(
                        className,
                        "reset->exData${modelData}"
                    )
                    Logger2.d(
                        className,
                        "reset->filterTags${filterTags}"
                    )
                    // Stores the same four values as onDataSelected but does not finish, so the
                    // screen stays open.
                    this@ConditionsFilterActivity.priceFilter = priceFilterBean
                    this@ConditionsFilterActivity.filterData = filterData
                    this@ConditionsFilterActivity.modelData = modelData
                    this@ConditionsFilterActivity.filterTags = filterTags
                }

            })
        }
    }

    /**
     * super is not called, so a back press does not close the activity by itself. It only asks the
     * fragment to notifyResult, and it does nothing when no AttributeSelectionFragment was found.
     */
    override fun onBackPressed() {
        (fragment as? AttributeSelectionFragment)?.notifyResult()
    }

    override fun initView2() {
        super.initView2()
        StatusBarUtils.setStatusBarColorWhite(this)
    }
}
