/*
 * Shows a two-pane picker with brands on the left and the selected brand's models on the right.
 * Lazy load requests brands, and selectDefaultBrand then highlights one brand and requests its
 * models. The model response fills a header with the user's last model and the model list, and
 * then moves the brand highlight to loaddingBrandItem. Pulling the model list down or up switches
 * to the previous or next brand. Tapping a model or the header records a click event and opens
 * fault selection with extraHitchAttrId.
 */
package com.lanmetra.module_repair.view.classify

import android.os.Bundle
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import com.lanmetra.module_repair.R
import com.lanmetra.module_repair.common.RepairHelper
import com.lanmetra.module_repair.common.RepairParamsConstants
import com.lanmetra.module_repair.common.mvp.IBaseRePairView
import com.lanmetra.module_repair.common.mvp.IRepairBasePresenter
import com.lanmetra.module_repair.common.mvp.RepairPresenter
import com.lanmetra.module_repair.entity.RepairClassifyBrandItem
import com.lanmetra.module_repair.entity.RepairClassifyBrandResp
import com.lanmetra.module_repair.entity.RepairClassifyLastMyModel
import com.lanmetra.module_repair.entity.RepairClassifyModelItem
import com.lanmetra.module_repair.entity.RepairClassifyModelResp
import com.ralbenor.platformsdk.logic.core.framework.app.BaseMvpFragment
import com.ralbenor.platformsdk.logic.core.http.base.RequestLifecycleHelper
import com.ralbenor.platformsdk.logic.core.http.base.RespInfo
import com.ralbenor.platformsdk.logic.core.image.ImageLoaderV4
import com.ralbenor.platformsdk.util.ParamsMap
import com.ralbenor.platformsdk.util.StringUtils
import com.ralbenor.zljtrackmodule.SensorDataTracker
import com.ralbenor.zljtrackmodule.annotation.PageInfo
import com.lcodecore.tkrefreshlayout.RefreshListenerAdapter
import com.lcodecore.tkrefreshlayout.TwinklingRefreshLayout
import io.reactivex.functions.Consumer
import kotlinx.android.synthetic.main.repair_frag_classify_content.*

@PageInfo(id = 10219, name = "维修机型分类页")
class RepairClassifyContentFragment : BaseMvpFragment<IRepairBasePresenter<IBaseRePairView>>(), IBaseRePairView {

    // Shared with brandAdapter and mutated in place, so changes show only after
    // notifyDataSetChanged; the first item with hasSelected is treated as the current brand
    // everywhere.
    private val brandItems = mutableListOf<RepairClassifyBrandItem>()
    // Backing list of modelAdapter, cleared and refilled by setModelItems on success, error and
    // failure alike.
    private val modelItems = arrayListOf<RepairClassifyModelItem>()

    private var brandAdapter: RepairClassifyBrandAdapter? = null
    private var modelAdapter: RepairClassifyModelAdapter? = null

    private var categoryId: String? = null
    private var categoryName: String? = null
    private var categoryIndex: Int? = null
    // Consumed once by selectDefaultBrand and then cleared.
    private var pendingBrandId: String? = null
    // Brand whose models were last requested; setModelItems uses it to move the highlight once
    // models arrive.
    private var loaddingBrandItem: RepairClassifyBrandItem? = null
    private var extraHitchAttrId: String? = null

    override fun initArguments(args: Bundle) {
        args.run {
            categoryId = getString(RepairParamsConstants.getClassifyCategoryIdKey())
            categoryName = getString("category_name")
            // Falls back to 1 when the argument is absent.
            categoryIndex = getInt("category_index", 1)
            pendingBrandId = getString(RepairParamsConstants.getClassifyBrandIdKey())
            extraHitchAttrId = getString("extra_hitch_attr_id")
        }
    }

    override fun getLayoutId(): Int = R.layout.repair_frag_classify_content

    override fun initView4() {
        // loadBrands and loadModels call presenter.request, so this assignment must happen before
        // either runs.
        presenter = RepairPresenter(context)
    }

    override fun bindData() {}

    override fun bindEvent() {}

    override fun initView3(rootView: View?) {
        initBrandList()
        initModelList()
    }

    // ── Lifecycle hooks ──────────────────────────────────────────────────────────

    override fun onLazyLoad() {
        super.onLazyLoad()
        // Only brands are requested here; the first model request follows from selectDefaultBrand.
        loadBrands()
    }

    // ── Public API ───────────────────────────────────────────────────────────────

    /**
     * 预选指定品牌。
     */
    fun setPendingBrandId(brandId: String?) {
        // When brands are not loaded yet, the id is kept and applied once the brand list arrives.
        pendingBrandId = brandId
        // 若品牌列表已加载，直接选中
        if (brandItems.isNotEmpty()) selectDefaultBrand()
    }

    // ── Private helpers ──────────────────────────────────────────────────────────

    private fun initBrandList() {
        left_rv.apply {
            setHasFixedSize(true)
            layoutManager = LinearLayoutManager(context)
            brandAdapter = RepairClassifyBrandAdapter(brandItems)
            adapter = brandAdapter
            brandAdapter?.setOnBrandAdapterListener(object : RepairClassifyBrandAdapter.OnBrandAdapterListener {
                override fun onItemSelected(item: RepairClassifyBrandItem?) {
                    // Recorded before the request so setModelItems can align the left-list
                    // highlight with this brand when its models arrive.
                    loaddingBrandItem = item
                    item?.let { loadModels(it.brand_id) }
                }
            })
        }
    }

    private fun initModelList() {
        right_refresh_layout.apply {
            setEnableRefresh(true)
            setEnableLoadmore(true)
            // Neither gesture pages within a brand: pull-down loads the previous brand and
            // load-more loads the next.
            setOnRefreshListener(object : RefreshListenerAdapter() {
                override fun onRefresh(refreshLayout: TwinklingRefreshLayout?) {
                    super.onRefresh(refreshLayout)
                    switchBrand(next = false)
                }

                override fun onLoadMore(refreshLayout: TwinklingRefreshLayout?) {
                    switchBrand(next = true)
                }
            })
        }

        right_rv.apply {
            setHasFixedSize(true)
            layoutManager = LinearLayoutManager(context)
            modelAdapter = RepairClassifyModelAdapter(modelItems).apply {
                setOnModelAdapterListener(object : RepairClassifyModelAdapter.OnModelAdapterListener {
                    override fun onItemClick(item: RepairClassifyModelItem?) {
                        onModelSelected(item?.model_id, item?.model_name)
                    }
                })
            }
            adapter = modelAdapter
        }
    }

    private fun loadBrands() {
        val params = ParamsMap().apply {
            put("token", StringUtils.safeString(userToken))
            put("category_id", categoryId)
        }
        // Tag 589831 is matched in onRequestSuccess to fill the brand list; brand errors are not
        // handled here, so the list stays as it was.
        presenter.request(589831, params, false)
    }

    private fun loadModels(brandId: String?) {
        val params = ParamsMap().apply {
            put("token", StringUtils.safeString(userToken))
            put("brand_id", brandId)
        }
        // Tag 589832 routes success, error and failure to the model pane.
        presenter.request(589832, params, false)
    }

    override fun onRequestSuccess(respInfo: RespInfo<*>?, reqTag: Int) {
        RequestLifecycleHelper.onRequestSuccess(this, respInfo, reqTag)
        when (reqTag) {
            589831 -> {
                setBrandItems(getResponseData<RepairClassifyBrandResp>(respInfo)?.data?.data)
            }
            589832 -> {
                // Header is updated before the list; a null last_my_model removes the header.
                showLastMyModel(getResponseData<RepairClassifyModelResp>(respInfo)?.data?.last_my_model)
                setModelItems(getResponseData<RepairClassifyModelResp>(respInfo)?.data?.data)
            }
            else -> {}
        }
    }

    override fun onRequestError(respInfo: RespInfo<*>?, reqTag: Int) {
        super.onRequestError(respInfo, reqTag)
        // Clearing the list through setModelItems also stops the refresh and load-more indicators,
        // which would otherwise keep spinning.
        if (reqTag == 589832) {
            showLastMyModel(null)
            setModelItems(listOf())
        }
    }

    override fun onRequestFailed(respInfo: RespInfo<*>?, reqTag: Int) {
        super.onRequestFailed(respInfo, reqTag)
        // Same handling as onRequestError, so both failure paths leave an empty model pane.
        if (reqTag == 589832) {
            showLastMyModel(null)
            setModelItems(listOf())
        }
    }

    private fun setBrandItems(data: List<RepairClassifyBrandItem>?) {
        brandItems.clear()
        // Null or empty data leaves the list empty; selectDefaultBrand then finds no target and
        // sends no model request.
        data?.takeIf { it.isNotEmpty() }?.let { brandItems.addAll(it) }
        selectDefaultBrand()
    }

    private fun selectDefaultBrand() {
        // Example: pending "b2" with brands b1, b2 picks b2; a null or unmatched id picks b1; an
        // empty list gives null.
        val target = pendingBrandId?.let { id -> brandItems.firstOrNull { it.brand_id == id } } ?: brandItems.firstOrNull()
        // Cleared so the pending id applies only once; later reloads fall back to the first brand
        // unless setPendingBrandId is called again.
        pendingBrandId = null
        // Identity comparison sets exactly the target true; with a null target every brand ends up
        // unselected.
        brandItems.forEach { it.hasSelected = it === target }
        brandAdapter?.notifyDataSetChanged()
        loaddingBrandItem = target
        target?.let { loadModels(it.brand_id) }
    }

    private fun showLastMyModel(model: RepairClassifyLastMyModel?) {
        if (model == null) {
            modelAdapter?.removeAllHeaderView()
            return
        }
        // 复用已有的头部视图，没有时再创建
        var headerView = if ((modelAdapter?.headerLayoutCount ?: 0) > 0) modelAdapter?.headerLayout?.getChildAt(0) else null
        if (headerView == null) {
            headerView = layoutInflater.inflate(R.layout.repair_classify_local, null)
            modelAdapter?.addHeaderView(headerView)
        }
        headerView?.apply {
            findViewById<TextView>(R.id.tv_classify_phone_name).text = StringUtils.safeString(model.model_name)
            findViewById<TextView>(R.id.rtv_classify_local_tip).text = StringUtils.safeString(model.model_type_text)
            ImageLoaderV4.getInstance().displayImage(context, model.image, findViewById<ImageView>(R.id.iv_classify_local))
        }
        // Rebound on every call so the click opens the model currently shown in the header.
        bindClickListener(headerView, Consumer<Any> {
            onModelSelected(model?.model_id, model?.model_name)
        })
    }

    private fun setModelItems(data: List<RepairClassifyModelItem>?) {
        // Finished before anything else because loads started by switchBrand end here, whatever
        // data came back.
        right_refresh_layout?.finishLoadmore()
        right_refresh_layout?.finishRefreshing()

        modelItems.clear()
        data?.takeIf { it.isNotEmpty() }?.let { modelItems.addAll(it) }

        // Example: b1 highlighted and the user pulls up, so loaddingBrandItem is b2; on response
        // b1 is cleared and b2 set. When the ids already match, the brand list is not redrawn.
        val modelBrandId = brandItems.firstOrNull { it.hasSelected }?.brand_id
        if (modelBrandId != loaddingBrandItem?.brand_id) {
            brandItems.firstOrNull { it.hasSelected }?.hasSelected = false
            loaddingBrandItem?.hasSelected = true
            brandAdapter?.notifyDataSetChanged()
        }

        modelAdapter?.notifyDataSetChanged()
    }

    private fun switchBrand(next: Boolean) {
        // curPos is -1 when nothing is selected; next then gives 0, so the first brand loads,
        // while previous gives -2 and stops.
        val curPos = brandItems.indexOfFirst { it.hasSelected }
        val newPos = curPos + if (next) 1 else -1
        // Example: pulling down on the first brand gives -1, so only the indicators are stopped
        // and no request is sent.
        if (newPos !in brandItems.indices) {
            right_refresh_layout.finishRefreshing()
            right_refresh_layout.finishLoadmore()
            return
        }
        // The highlight is not moved here; setModelItems moves it once this brand's models arrive.
        val target = brandItems[newPos]
        loaddingBrandItem = target
        loadModels(target.brand_id)
    }

    private fun onModelSelected(modelId: String?, modelName: String?) {
        trackModelClick(modelId, modelName)
        // The click is tracked before navigation so the event records the brand still highlighted.
        RepairHelper.openFaultSelect(requireContext(), modelId, extraHitchAttrId)
    }

    private fun trackModelClick(modelId: String?, modelName: String?) {
        SensorDataTracker.getInstance().newSensorData("click_app").apply {
            withPageInfoClass(RepairClassifyContentFragment::class.java)
            // Defaults to "1", matching the default read in initArguments.
            withString("category_index", categoryIndex?.toString() ?: "1")
            withString("category_name", categoryName)
            // One-based position of the highlighted brand; with no selection this reports "0".
            withString("tab_index", (brandItems.indexOfFirst { it.hasSelected } + 1).toString())
            // tab_name is left out when no brand is highlighted, since getOrNull(-1) returns null.
            brandItems.getOrNull(brandItems.indexOfFirst { it.hasSelected })?.let { withString("tab_name", it.brand_name) }
            withString("goods_model_id", modelId)
            withString("goods_model_name", modelName)
        }.track()
    }

    // Overridden with an empty body, so nothing runs when the fragment becomes invisible.
    override fun onUserInvisible() {}
}
