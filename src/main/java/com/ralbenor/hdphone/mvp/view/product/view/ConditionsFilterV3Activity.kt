/*
 * Hosts an AttributeSelectionV3Fragment as a result-returning filter panel. initRequest reads the
 * caller's ids, model data, home flag and a map of earlier attribute requests, then passes them to
 * the fragment through refreshData and waits for onSelectionConfirmed. That callback copies the
 * confirmed list into filtrateDataList and returns it under extra_data_list with RESULT_OK, adding
 * the model data only when fromTimeSgin is true. Tapping the empty area closes the panel without a
 * result.
 */
package com.ralbenor.hdphone.mvp.view.product.view

import android.app.Activity
import android.content.Intent
import android.widget.FrameLayout
import androidx.fragment.app.Fragment
import com.ralbenor.hdphone.R
import com.ralbenor.hdphone.mvp.entity.product.FiltrateRequestData
import com.ralbenor.hdphone.mvp.view.product.AttributeSelectionV3Fragment
import com.ralbenor.hdphone.mvp.view.product.OnAttributeSelectionOperationListenerV3
import com.ralbenor.liveplayermodule.mvp.view.dialog.filtratebrand.FiltrateModelDataV3
import com.ralbenor.platformsdk.logic.core.framework.app.LifeBaseMvpActivity
import com.ralbenor.platformsdk.logic.core.http.base.IBasePresenter
import com.ralbenor.platformsdk.logic.core.statusbar.StatusBarUtils

/**
 * 筛选属性的
 */
class ConditionsFilterV3Activity : LifeBaseMvpActivity<IBasePresenter<*>>() {

    private var tabId: String? = null
    private var typeId: String? = null
    private var brandId: String? = null
    private var modelId: String? = null
    private var isFromHome = false
    /**
     * Earlier request data keyed by string, forwarded unchanged to the fragment.
     */
    private var attrRequestMap: Map<String, FiltrateRequestData>? = null

    /**
     * Reused across confirmations: it is created once, then cleared and refilled, so it holds only
     * the latest list.
     */
    private var filtrateDataList: ArrayList<FiltrateRequestData>? = null // 筛选结果
    private var modelData: FiltrateModelDataV3? = null

    private var emptyLayout: FrameLayout? = null
    private var attributeFragment: Fragment? = null

    override fun getLayoutId(): Int {
        return R.layout.activity_conditions_filter_v3
    }

    override fun initView2() {
        super.initView2()
        StatusBarUtils.enableTransparentStatusBar(this)
        StatusBarUtils.setStatusBarDarkMode(this)
    }

    override fun initData2() {
        super.initData2()
        emptyLayout = findViewById(R.id.fl_empty)
        attributeFragment = supportFragmentManager.findFragmentById(R.id.attrFragment)
    }

    override fun initListener() {

    }

    override fun initRequest() {
        bindClick(emptyLayout) { finishActivityOnClick() }
        intent?.let {
            tabId = it.getStringExtra("extra_tab_id")
            typeId = it.getStringExtra("extra_type_id")
            brandId = it.getStringExtra("extra_brand_id")
            modelId = it.getStringExtra("extra_model_id")
            modelData = it.getParcelableExtra("extra_model")
            isFromHome = it.getBooleanExtra("extra_is_from_home", false)

            // A safe cast: a missing or differently typed extra leaves the map null instead of
            // throwing.
            @Suppress("UNCHECKED_CAST")
            attrRequestMap = it.getSerializableExtra("extra_attr_request_data") as? Map<String, FiltrateRequestData>
        }
        (attributeFragment as? AttributeSelectionV3Fragment)?.let { fragment ->
            fragment.refreshData(tabId, typeId, modelId, brandId, modelData, isFromHome, attrRequestMap)
            fragment.setOperationListener(object : OnAttributeSelectionOperationListenerV3 {
                override fun onSelectionConfirmed(listData: List<FiltrateRequestData>, fromTimeSgin: Boolean, cmdModelData: FiltrateModelDataV3?) {
                    if (filtrateDataList == null) {
                        filtrateDataList = ArrayList<FiltrateRequestData>()
                    }
                    // Clearing first keeps entries from an earlier confirmation out of the result;
                    // for example, 4 old entries and 2 confirmed ones give 2.
                    filtrateDataList!!.clear()
                    filtrateDataList!!.addAll(listData)
                    val intent = Intent()
                    intent.putExtra("extra_data_list", filtrateDataList)
                    // The model data is returned only when fromTimeSgin is set; otherwise the
                    // caller receives no extra_filtrate_model.
                    if (fromTimeSgin) {
                        intent.putExtra("extra_filtrate_model", cmdModelData)
                    }
                    setResult(Activity.RESULT_OK, intent)
                    finish()
                }

            })
        }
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
        // Zero animations mean that closing by back, by the outside tap or by confirming shows no
        // transition.
        overridePendingTransition(0, 0)
    }
}
