/*
 * Shows a bottom-sheet dialog where the user picks property values for one phone model, then
 * requests a price for that choice. The property groups arrive from the presenter and go into
 * propertyItems. Only a leading slice of them is shown, in showListData. Each single-select choice
 * may cut later groups, then recompute which SKU values can still be picked, then append the next
 * group. Groups are cut on a possible_sku_combinations conflict or a package_low_level_judge
 * match. Submitting sends the chosen attr_id/val_id pairs, and the price response's unique_key is
 * posted as event 86030.
 */
package com.ralbenor.module_recycle.view

import android.annotation.SuppressLint
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.Gravity
import android.view.View
import android.widget.ExpandableListView
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import com.alibaba.android.arouter.facade.annotation.Route
import com.blankj.utilcode.util.ScreenUtils
import com.ralbenor.module_recycle.R
import com.ralbenor.module_recycle.adapter.RecycleSkuDialogExListAdapter
import com.ralbenor.module_recycle.bean.entity.PropertyItem
import com.ralbenor.module_recycle.bean.entity.PropertyState
import com.ralbenor.module_recycle.bean.entity.RecycleAssessmentInfo
import com.ralbenor.module_recycle.bean.entity.RecycleAssessmentResp
import com.ralbenor.module_recycle.bean.entity.RecycleExchangeEvaPriceResp
import com.ralbenor.module_recycle.bean.entity.SubPropertyItem
import com.ralbenor.module_recycle.bean.entity.SubPropertyState
import com.ralbenor.module_recycle.common.RecycleConstant
import com.ralbenor.module_recycle.contract.RecycleAssessmentDialogContract
import com.ralbenor.module_recycle.presenter.RecycleAssessmentDialogPresenterImpl
import com.ralbenor.hdphone.utils.DimenUtil
import com.ralbenor.platformsdk.components.module_recycle.RecycleCommonData
import com.ralbenor.module_recycle.base.BaseRecycleDialogFragment
import com.ralbenor.platformsdk.logic.core.http.base.RespInfo
import com.ralbenor.platformsdk.logic.core.route.ZLJRouter
import com.ralbenor.platformsdk.ui.base.view.RTextView
import com.ralbenor.platformsdk.ui.base.view.statusview.StatusView
import com.ralbenor.platformsdk.ui.base.view.statusview.StatusViewHolder
import com.ralbenor.platformsdk.util.ActivityUrlInterceptUtils
import com.ralbenor.platformsdk.util.BeanUtils
import com.ralbenor.platformsdk.util.loadImage
import com.ralbenor.platformsdk.util.setVisible
import com.ralbenor.platformsdk.util.JsonUtils
import com.ralbenor.platformsdk.util.Logger2
import com.ralbenor.platformsdk.util.LoginManager
import com.ralbenor.platformsdk.util.ParamsMap
import com.ralbenor.platformsdk.util.ZLJUriUtils
import com.ralbenor.zljtrackmodule.SensorDataTracker

import java.util.concurrent.CopyOnWriteArrayList

@Route(path = "/recycle/assessmentDialog")
class RecycleSkuDialogFragment() : BaseRecycleDialogFragment<RecycleAssessmentDialogContract.IRecycleAssessmentPresenter>(),
    RecycleAssessmentDialogContract.IRecycleAssessmentView {

    private var assessmentInfo: RecycleAssessmentInfo? = null
    /**
     * Groups whose attr_type equals this value are checked against possible_sku_combinations.
     * Other groups are never disabled or checked for conflicts.
     */
    private val subAttrType = "1"
    /**
     * Stays null until showExpandList or restoreSelections builds it, so any earlier
     * notifyDataSetChanged calls are skipped.
     */
    private var adapter: RecycleSkuDialogExListAdapter? = null
    private var phoneName: String? = null
    private var brandId: String? = null
    private var modelId: String? = null
    private var iconUrl: String? = null
    private var pageId: String? = null
    /**
     * When its attr_map_val is non-empty, loadAssessmentData replays these earlier choices instead
     * of starting from the first group. It is set back to null if nothing could be replayed.
     */
    private var lastEvaInfo: RecycleCommonData.RecycleLastEvaInfo? = null
    var fromClassify = false
        private set
    var productId: String? = null
        private set
    var createOrderUrl: String? = null
        private set
    var isSmRenew = false
        private set
    var global: String? = null
        private set
    /**
     * When true, a successful price response only posts the result event. It does not track, does
     * not open createOrderUrl and does not dismiss the dialog.
     */
    var chooseSkuNoCommit = false
        private set
    
    /**
     * 完整属性列表（原始数据）
     */
    private val propertyItems = mutableListOf<PropertyItem>()
    
    /**
     * 展示列表
     */
    private val showListData: CopyOnWriteArrayList<PropertyItem> = CopyOnWriteArrayList()
    
    override fun getAnimationRes(): Int = R.style.AnimBomToTop
    
    override fun getLayoutId(): Int = R.layout.recycle_fragment_sku_dialg
    
    /**
     * Wraps the list in a status view, so loading, empty and error states cover it. Retry reruns
     * initRequest.
     */
    override fun initView5(createView: View?) {
        StatusViewHolder(context, requireView().findViewById<ExpandableListView>(R.id.expand_lv)).apply {
            requireView().findViewById<StatusView>(R.id.status_view).setHolder(this)
            setEmptyImageResource(R.drawable.icon_faq_list_empty)
            setEmptyTextResource(R.string.recycle_search_empty_hint)
            setRetryBtnListener(object : StatusViewHolder.RetryBtnListener {
                override fun onRetry() {
                    initRequest()
                }
            })
            setEmptyIconTopMargin(DimenUtil.dp2px(context, 80f))
            setEmptyTextColor(Color.parseColor("#8B8B8B"))
            setEmptyGravity(Gravity.TOP or Gravity.CENTER_HORIZONTAL)
        }
        requireView().findViewById<ExpandableListView>(R.id.expand_lv).addFooterView(
            View.inflate(context, R.layout.recycle_layout_assessment_ex_footer_empty_dialog, null)
        )
    }
    
    /**
     * initRequest does nothing while presenter is null, so this must be set before the first
     * request.
     */
    override fun initData9() {
        presenter = RecycleAssessmentDialogPresenterImpl(context)
    }
    
    override fun parseArguments(args: Bundle) {
        phoneName = args.getString("extra_phone_name")
        modelId = args.getString("extra_model_id")
        brandId = args.getString("extra_brand_id")
        iconUrl = args.getString(RecycleConstant.extraImageUrlKey)
        pageId = args.getString("extra_page_id")
        fromClassify = args.getBoolean(RecycleConstant.extraFromClassifyDialogKey)
        productId = args.getString("extra_product_id")
        createOrderUrl = args.getString("extra_create_order_url")
        isSmRenew = args.getBoolean("extra_is_sm_renew", false)
        global = args.getString("extra_global")
        chooseSkuNoCommit = args.getBoolean("extra_choose_sku_no_commit", false)
        // A parcelled previous evaluation overrides the name, model, brand and icon read above,
        // even where its own fields are null.
        lastEvaInfo = args.getParcelable("extra_last_eva_info")
        lastEvaInfo?.run {
            phoneName = model_name
            modelId = model_id
            brandId = brand_id
            iconUrl = resource_pic_url
        }
    }
    
    override fun onStart() {
        super.onStart()
        dialog?.window?.let { dialogWindow ->
            dialogWindow.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
            val lp = dialogWindow.attributes
            lp.width = ScreenUtils.getScreenWidth()
            // The sheet is full width and 70% of screen height, so a 2400 px screen gives a 1680
            // px tall sheet anchored at the bottom.
            lp.height = (ScreenUtils.getScreenHeight() * 0.7).toInt()
            lp.gravity = Gravity.BOTTOM
            dialogWindow.attributes = lp
        }
    }
    
    /**
     * Also runs from the status-view retry button and from restoreSelections when no earlier
     * choice matched.
     */
    override fun initRequest() {
        requireView().findViewById<TextView>(R.id.tv_phone_name).text = phoneName ?: ""
        loadImage(requireView().findViewById<ImageView>(R.id.iv_icon_old), context, iconUrl)
        presenter?.let {
            requireView().findViewById<StatusView>(R.id.status_view).showLoading()
            // Both branches send the same brand/model/global params under the same tag 196610, so
            // the response goes to onAssessmentLoaded whichever method isSmRenew selects.
            if (isSmRenew) {
                it.loadEvaluationPrice(
                    ParamsMap().putParams(
                        arrayOf("brand_id", "model_id", "global"),
                        *arrayOf(brandId ?: "", modelId ?: "", global ?: "")
                    ),
                    196610
                )
            } else {
                it.loadAssessmentInfo(
                    ParamsMap().putParams(
                        arrayOf("brand_id", "model_id", "global"),
                        *arrayOf(brandId ?: "", modelId ?: "", global ?: "")
                    ),
                    196610
                )
            }
        }
    }
    
    /**
     * Only a toast is shown here; the status view is left in whatever state it had.
     */
    override fun onNetworkUnreachable(reqTag: Int) {
        showNetworkUnreachableToast()
    }
    
    /**
     * Tag 196610 is the property-list load, which gets the retryable error state. Tag 196675 is
     * the price submit, which leaves the list as it is and only toasts. Any other tag is ignored.
     */
    override fun onError(respInfo: RespInfo<*>?, reqTag: Int) {
        when (reqTag) {
            196610 -> view?.findViewById<StatusView>(R.id.status_view)?.showError()
            196675 -> showErrorToast(respInfo, "估价错误")
        }
    }
    
    override fun onFailed(respInfo: RespInfo<*>?, reqTag: Int) {
        when (reqTag) {
            196610 -> view?.findViewById<StatusView>(R.id.status_view)?.showError()
            196675 -> showResponseToast(respInfo, "估价失败")
        }
    }
    
    override fun onSuccess(respInfo: RespInfo<*>?, reqTag: Int) {
        when (reqTag) {
            196610 -> onAssessmentLoaded(respInfo)
            196675 -> onExchangePriceLoaded(respInfo)
        }
    }
    
    private fun onAssessmentLoaded(respInfo: RespInfo<*>?) {
        // Both lists are cleared first, so a retry or a reload from restoreSelections does not
        // stack duplicate groups.
        propertyItems.clear()
        showListData.clear()
        parseResponseData<RecycleAssessmentResp>(respInfo)?.let {
            assessmentInfo = it.data
            // A parsed response without data shows the error state. A response that fails to parse
            // leaves the view unchanged.
            if (assessmentInfo == null) {
                requireView().findViewById<StatusView>(R.id.status_view).showError()
            } else {
                loadAssessmentData()
            }
        }
    }
    
    private fun loadAssessmentData() {
        // A null or empty list falls through to the empty state; otherwise propertyItems[0] below
        // is guaranteed to exist.
        assessmentInfo?.list?.takeIf { it.isNotEmpty() }?.let {
            propertyItems.addAll(it)
            // Every group and value gets a fresh state object, so selection or enablement flags
            // held by reused objects cannot leak in.
            propertyItems.forEach { item ->
                item.properState = PropertyState()
                item.sublist.forEach { sub ->
                    sub.subState = SubPropertyState()
                }
            }
            // Counts earlier choices; for example, 3 stored attr_map_val entries take the restore
            // path, and null or none starts fresh.
            val lastCount = if (lastEvaInfo?.attr_map_val != null) {
                lastEvaInfo?.attr_map_val!!.size
            } else {
                0
            }
            if (lastCount > 0) {
                restoreSelections()
            } else {
                // A fresh start shows just the first group; later groups appear one by one through
                // appendNextItem.
                showListData.add(propertyItems[0])
                showExpandList()
                updateBottomBar()
            }
        } ?: requireView().findViewById<StatusView>(R.id.status_view).showEmpty()
    }
    
    private fun restoreSelections() {
        // Single-select groups decide which groups are shown; multi-select values are only
        // re-marked as selected.
        val (singleSelectList, multiSelectList) = propertyItems.partition {
            it.is_single_select == "1"
        }
        // The order of shown groups follows propertyItems, not attr_map_val. A group is shown only
        // when a stored attr_id/val_id pair matches one of its values. It is chosen and collapsed
        // at the same time.
        singleSelectList.forEach { property ->
            lastEvaInfo?.attr_map_val?.forEach { last ->
                if (property.pf_id == last?.attr_id) {
                    property.sublist.forEach { sub ->
                        if (sub.ps_id == last?.val_id) {
                            property.properState.choseSubItem = sub
                            property.properState.isOpen = false
                            sub.subState.isSelecte = true
                            showListData.add(property)
                        }
                    }
                }
            }
        }
        // A multi-select value is re-marked only when both its pf_id and ps_id match a stored
        // pair. These groups are not added to showListData here.
        multiSelectList.flatMap { it.sublist }.forEach { sub ->
            lastEvaInfo?.attr_map_val?.forEach { last ->
                if (last?.attr_id == sub.pf_id && last?.val_id == sub.ps_id) {
                    sub.subState.isSelecte = true
                    Logger2.debug(tag, "选中的多选项目====" + sub.pf_id_ps_id)
                }
            }
        }
        // appendNextItem indexes propertyItems with a showListData position, so it relies on the
        // restored groups being the leading groups of propertyItems.
        if (showListData.size > 0) {
            adapter = RecycleSkuDialogExListAdapter(
                context, showListData, ::onChildClick
            )
            requireView().findViewById<ExpandableListView>(R.id.expand_lv).setAdapter(adapter)
            requireView().findViewById<StatusView>(R.id.status_view).showContent()
            // Replays a click on the last restored group's choice. This runs the same conflict,
            // package, enablement and append steps as a real tap, and so may add the next group.
            showListData[showListData.size - 1].properState.choseSubItem?.let {
                onChildClick(
                    showListData.size - 1,
                    it
                )
            }
            // Re-applies SKU enablement from every shown SKU group. As a result, later groups
            // disable values that cannot combine with earlier restored choices.
            showListData.filter { it.attr_type == subAttrType }
                .forEach { updateEnableAfter(showListData.indexOf(it)) }
        } else {
            // With no restorable match, the stored choices are dropped and the list reloads.
            // Because lastEvaInfo is now null, the reload takes the fresh path and shows group 0.
            lastEvaInfo = null
            initRequest()
        }
    }
    
    private fun onExchangePriceLoaded(respInfo: RespInfo<*>?) {
        // Both branches post RecycleChooseSkuResult as event 86030. A response without unique_key
        // does nothing, and the dialog stays open.
        if (chooseSkuNoCommit) {
            (parseResponseData(respInfo) as RecycleExchangeEvaPriceResp?)?.data?.unique_key?.let {
                postEvent(
                    newRxBusEvent(
                        RecycleCommonData.RecycleChooseSkuResult(it, modelId, phoneName), 86030
                    )
                )
            }
        } else {
            // The evaluate_price_completed event is tracked only for page id "10008".
            if ("10008" == pageId) {
                SensorDataTracker.getInstance().newSensorData("evaluate_price_completed")
                    .withObject("page_id", pageId).withObject("goods_id", productId)
                    .withObject("goods_model_id", modelId).withObject("goods_model_name", phoneName)
                    .withObject("page_title", "新商详页").track()
            }
            (parseResponseData(respInfo) as RecycleExchangeEvaPriceResp?)?.data?.unique_key?.let {
                postEvent(
                    newRxBusEvent(
                        RecycleCommonData.RecycleChooseSkuResult(it, modelId, phoneName),
                        86030
                    )
                )
                // The order page opens only when both productId and createOrderUrl are non-empty.
                // unique_key and global are merged into the URL's query.
                if (!productId.isNullOrEmpty() && !createOrderUrl.isNullOrEmpty()) {
                    val params = HashMap<String, String>().apply {
                        put("product_id", productId ?: "")
                        put("unique_key", it)
                        put("global", global ?: "")
                    }
                    ActivityUrlInterceptUtils.interceptActivityUrl(
                        ZLJUriUtils.mergeUrlParams(createOrderUrl, params), context
                    )
                }
                dismiss()
            }
        }
    }

    /**
     * Returns the first package_low_level_judge entry whose ids are all among the chosen
     * pf_id_ps_id values. Choices from groups 0..groupIndex are tried first, then all shown
     * groups. For example, with package [X, Y], X chosen in group 0 and Y in group 2, call 0 fails
     * the first pass but matches in the second.
     */
    private fun findLowLevelPackage(groupIndex: Int): List<String>? {
        if (assessmentInfo?.package_low_level_judge.isNullOrEmpty()) return null
        // When groupIndex is the last shown group, null is returned, so a call with 0 can only
        // match once at least two groups are shown.
        if (groupIndex >= showListData.size - 1) return null
        val selectedIds = showListData.subList(0, groupIndex + 1)
            .mapNotNull { it.properState.choseSubItem }
            .map { it.pf_id_ps_id }
        val matchedPackage = assessmentInfo?.package_low_level_judge!!.firstOrNull { pkg ->
            selectedIds.containsAll(pkg)
        }
        if (matchedPackage != null) return matchedPackage
        val allSelectedIds = showListData
            .mapNotNull { it.properState.choseSubItem }
            .map { it.pf_id_ps_id }
        return assessmentInfo?.package_low_level_judge!!.firstOrNull { pkg ->
            allSelectedIds.containsAll(pkg)
        }
    }

    /**
     * Taps on a position past the shown groups are ignored.
     */
    private fun onChildClick(groupPosition: Int, subPropertyItem: SubPropertyItem) {
        if (groupPosition >= showListData.size) return
        val groupItem = showListData[groupPosition]
        // The order matters here. Conflicts and package matches trim later groups first. Then
        // enablement is recomputed. Only then can appendNextItem see this group as the last one
        // and add the next group.
        if (groupItem.is_single_select == "1") {
            requireView().findViewById<ExpandableListView>(R.id.expand_lv).collapseGroup(groupPosition)
            groupItem.properState.choseSubItem = subPropertyItem
            groupItem.sublist.forEach {
                it.subState.isSelecte = (it.ps_id == subPropertyItem.ps_id)
            }
            checkConflicts(groupPosition)
            applyLowLevelPackage(groupPosition)
            updateEnableAfter(groupPosition)
            appendNextItem(groupPosition)
            expandNextGroup(groupPosition)
        } else {
            // Multi-select values toggle independently, and no groups are trimmed or appended.
            subPropertyItem.subState.isSelecte = !subPropertyItem.subState.isSelecte
            adapter?.notifyDataSetChanged()
        }
        updateBottomBar()
    }

    /**
     * If any later SKU group's chosen value can no longer combine with the SKU choices up to
     * groupIndex, every group after groupIndex is dropped. For example, choosing A before later B
     * when no combination holds both A and B removes the later groups.
     */
    fun checkConflicts(groupIndex: Int) {
        if (groupIndex >= showListData.size - 1) return
        val previousSkuSelectList = showListData
            .subList(0, groupIndex + 1)
            .filter { it.attr_type == subAttrType }
            .mapNotNull { it.properState.choseSubItem }
        val newSkuSelectList = showListData
            .subList(groupIndex + 1, showListData.size)
            .filter { it.attr_type == subAttrType }
            .mapNotNull { it.properState.choseSubItem }
        val hasConflict = newSkuSelectList.any { newSkuSelect ->
            !isCombinationPossible(newSkuSelect, previousSkuSelectList)
        }
        if (hasConflict) {
            Logger2.debug(tag, "检查到冲突===groupIndex=$groupIndex")
            removeItemsAfter(groupIndex)
        }
    }

    /**
     * When chosen values complete a package, groups after the last one holding a package value are
     * removed. appendNextItem then stops adding groups while the package still matches.
     */
    fun applyLowLevelPackage(groupPosition: Int) {
        if (assessmentInfo?.package_low_level_judge.isNullOrEmpty()) return
        val lowPackage = findLowLevelPackage(groupPosition) ?: return
        Logger2.debug(tag, "包换最低等级包:" + lowPackage.toString())
        // serial_number is treated as a 1-based position. If package values sit in groups with
        // serial 2 and 3, the result is 3, removeItemsAfter(2) runs and positions 0..2 stay.
        val lastLowLevelPosition = findLastLowLevelIndex(lowPackage, groupPosition)
        val packageAfterPosition = lastLowLevelPosition - 1
        Logger2.debug(tag, "等级包最后一项位置:$packageAfterPosition")
        removeItemsAfter(packageAfterPosition)
    }

    /**
     * Returns the largest serial_number among shown groups whose chosen id is in the package, or 0
     * if none. serial_number must parse as an Int, or toInt throws.
     */
    private fun findLastLowLevelIndex(lowPackage: List<String>, groupIndex: Int): Int {
        var lastIndex = 0
        showListData.filter { it.properState.choseSubItem != null }.forEach { item ->
            val selectedId = item.properState.choseSubItem!!.pf_id_ps_id
            if (lowPackage.contains(selectedId)
                && item.serial_number.toInt() >= lastIndex
            ) {
                lastIndex = item.serial_number.toInt()
            }
        }
        return lastIndex
    }

    /**
     * Appends the next property group once the last shown group has been chosen
     */
    fun appendNextItem(groupIndex: Int) {
        // Appends only when groupIndex is the last shown group and propertyItems still has a later
        // group. Taps on earlier groups therefore never add groups.
        if (groupIndex < showListData.size - 1 || groupIndex >= propertyItems.size - 1) return
        // A matched package ends the flow, so no further groups are added.
        if (findLowLevelPackage(0) != null) return
        val nextItem = propertyItems[groupIndex + 1]
        // A new SKU group has its values enabled or disabled against all SKU choices already
        // shown, before it becomes visible.
        if (nextItem.attr_type == subAttrType) {
            refreshSubItemEnable(nextItem)
        }
        showListData.add(nextItem)
        adapter?.notifyDataSetChanged()
        Logger2.debug(tag, "添加一个新的Item==groupIndex=$groupIndex")
    }

    private fun refreshSubItemEnable(nextItem: PropertyItem) {
        val combinations = assessmentInfo?.possible_sku_combinations
        if (combinations.isNullOrEmpty()) return
        val skuSelectList = showListData
            .filter { it.attr_type == subAttrType }
            .mapNotNull { it.properState.choseSubItem }
        // Image values keep their existing enablement and are not checked.
        val subItems = nextItem.sublist.filter { !it.subState.isImage }
        subItems.forEach { subItem ->
            subItem.subState.isEnable = isCombinationPossible(subItem, skuSelectList)
        }
    }

    /**
     * Unlike refreshSubItemEnable, this covers all values of later SKU groups, including image
     * ones, and checks them against SKU choices from groups 0..groupIndex only.
     */
    fun updateEnableAfter(groupIndex: Int) {
        if (groupIndex >= showListData.size - 1) return
        val skuSelectList = showListData.subList(0, groupIndex + 1)
            .filter { it.attr_type == subAttrType }
            .mapNotNull { it.properState.choseSubItem }
        val skuSubItems = showListData.subList(groupIndex + 1, showListData.size)
            .filter { it.attr_type == subAttrType }
            .flatMap { it.sublist }
        skuSubItems.forEach { subItem ->
            subItem.subState.isEnable = isCombinationPossible(subItem, skuSelectList)
        }
    }

    private fun isCombinationPossible(
        subItem: SubPropertyItem,
        selSubList: List<SubPropertyItem>
    ): Boolean {
        val possibleSkuCombinations = assessmentInfo?.possible_sku_combinations
        // With no combination table, every SKU value counts as possible, matching
        // refreshSubItemEnable, whose early return leaves enablement untouched.
        if (possibleSkuCombinations.isNullOrEmpty()) return true
        // The candidate is possible if some combination holds its ps_id together with every
        // selected ps_id. For example, with combinations [[A,B],[A,C]] and A selected, B gives
        // true and D gives false.
        val checkList = selSubList.toMutableList().apply {
            add(subItem)
        }.map { it.ps_id }
        return possibleSkuCombinations?.any { it.containsAll(checkList) } == true
    }

    /**
     * Nothing happens when groupIndex is already the last shown group.
     */
    fun removeItemsAfter(groupIndex: Int) {
        if (groupIndex >= showListData.size - 1) return
        val itemsAfterGroup = showListData.subList(
            groupIndex + 1, showListData.size
        )
        // States are reset before removal, so a group appended again later starts unchosen and
        // collapsed.
        resetSubStates(itemsAfterGroup)
        showListData.removeAll(itemsAfterGroup)
        adapter?.notifyDataSetChanged()
    }

    /**
     * If no group follows, for example at the end of the list or after a package match, the view
     * only scrolls. Otherwise the next group is expanded first.
     */
    fun expandNextGroup(groupIndex: Int) {
        Logger2.debug(tag, "显示下一项===groupIndex=$groupIndex")
        if (groupIndex >= showListData.size - 1) {
            scrollToGroup(groupIndex + 1)
        } else {
            requireView().findViewById<ExpandableListView>(R.id.expand_lv).expandGroup(groupIndex + 1)
            scrollToGroup(groupIndex + 1)
        }
    }

    /**
     * Groups 0 and 1 never scroll. For group 3, list position 2 is brought to the top over 150 ms.
     */
    private fun scrollToGroup(groupPosition: Int) {
        if (groupPosition >= 2) {
            requireView().findViewById<ExpandableListView>(R.id.expand_lv)
                .smoothScrollToPositionFromTop(
                    groupPosition - 1, 0, 150
                )
        }
    }

    private fun collapseOtherGroups(curGroupPosition: Int) {
        // Every shown group other than curGroupPosition is collapsed, including the last one.
        for (i in 0 until showListData.size) {
            val exListView = requireView().findViewById<ExpandableListView>(R.id.expand_lv)
            if (exListView.isGroupExpanded(i) && i != curGroupPosition) {
                exListView.collapseGroup(i)
            }
        }
    }

    /**
     * Outside a package match, the requirement is every single-select group in propertyItems. For
     * example, with 5 such groups and 3 chosen, the tip reads "(3/5)" and the submit bar is
     * hidden. A matched package makes the requirement equal to the chosen count, which shows the
     * bar.
     */
    @SuppressLint("SetTextI18n")
    fun updateBottomBar() {
        val requiredSize = propertyItems.filter {
            it.is_single_select == "1"
        }.size
        val selectedSize = showListData.filter {
            it.properState.choseSubItem != null
        }.size
        val realRequiredSize = if (findLowLevelPackage(0) != null) {
            selectedSize
        } else {
            requiredSize
        }
        requireView().findViewById<TextView>(R.id.sku_sel_tip).text = "($selectedSize/$realRequiredSize)"
        requireView().findViewById<LinearLayout>(R.id.ll_bottom_layout).setVisible(
            realRequiredSize == selectedSize
        )
    }

    /**
     * Logged-out users get the login dialog instead of a submit.
     */
    private fun submitSku() {
        if (!isLogin()) {
            LoginManager.getInstance().loginDialog(context)
            return
        }
        // Only shown groups are checked and sent, so groups never appended because of a package
        // match are not required.
        val unSelectedItems = showListData.filter {
            it.properState.choseSubItem == null && it.is_single_select == "1"
        }
        if (unSelectedItems.isNotEmpty()) {
            showToast("请选择所有属性")
            return
        }
        // Sends one entry per single-select choice, plus one per selected multi-select value.
        val (singleSelectList, multiSelectList) = showListData.partition { it.is_single_select == "1" }
        val selectItems = singleSelectList.map { it.properState.choseSubItem }.toMutableList()
        val multiSelectItems = multiSelectList.flatMap { item ->
            item.sublist.filter { it.subState.isSelecte }
        }
        selectItems.addAll(multiSelectItems)
        val valSelectList = JsonUtils.toJson(buildAttrMapList(selectItems))
        submitAttrMap(valSelectList)
    }

    fun submitAttrMap(attrMap: String) {
        val params = HashMap<String, String>().apply {
            put("token", getUserToken() ?: "")
            put("user_id", getUserId() ?: "")
            put("model_id", modelId ?: "")
            put("global", global ?: "")
            // old_trade_new is sent only outside the isSmRenew flow. The response arrives under
            // tag 196675 in onExchangePriceLoaded.
            if (!isSmRenew) put("old_trade_new", "1")
            put("attr_map_val", attrMap)
        }
        presenter?.loadAssessmentDetail(
            params, 196675
        )
    }

    /**
     * Each value becomes an attr_id/val_id map from pf_id/ps_id. A null entry yields empty
     * strings, and an empty or null input yields an empty list.
     */
    private fun buildAttrMapList(assessmentList: List<SubPropertyItem?>?): List<Map<String, String>?> {
        return if (BeanUtils.isEmpty(assessmentList)) {
            emptyList()
        } else {
            assessmentList?.map {
                HashMap<String, String>().apply {
                    put("attr_id", it?.pf_id ?: "")
                    put("val_id", it?.ps_id ?: "")
                }
            } ?: emptyList()
        }
    }

    private fun showExpandList() {
        requireView().findViewById<StatusView>(R.id.status_view).showContent()
        // The adapter is given showListData itself, so later appends and removals show up after
        // notifyDataSetChanged.
        adapter = RecycleSkuDialogExListAdapter(
            context, showListData, ::onChildClick
        )
        requireView().findViewById<ExpandableListView>(R.id.expand_lv).apply {
            setAdapter(adapter)
            expandGroup(0)
        }
    }

    /**
     * A fresh PropertyState clears the chosen value and open flag of each group.
     */
    private fun resetSubStates(list: List<PropertyItem>) {
        list.forEach { item ->
            item.properState = PropertyState()
            // Image values keep their state, while all other values are reset.
            item.sublist.filter { !it.subState.isImage }.forEach { subItem ->
                subItem.subState = SubPropertyState()
            }
        }
    }

    override fun initView6() {
        requireView().findViewById<ImageView>(R.id.iv_sku_close).setOnClickListener {
            dismiss()
        }
        requireView().findViewById<RTextView>(R.id.tv_assessment).setOnClickListener {
            submitSku()
        }
        // When opened from classify, closing returns there. Otherwise classify_v2 opens with this
        // dialog's product, order URL, renew flag and global.
        requireView().findViewById<TextView>(R.id.tv_re_select).setOnClickListener {
            if (fromClassify) {
                dismiss()
            } else {
                // Copies chooseSkuNoCommit into RecycleConstant.isFlagSet before navigating.
                RecycleConstant.isFlagSet = chooseSkuNoCommit
                ZLJRouter.getInstance().build("/recycle/classify_v2")
                    .withString("extra_product_id", productId)
                    .withString("extra_create_order_url", createOrderUrl)
                    .withBoolean("extra_is_sm_renew", isSmRenew)
                    .withString("extra_global", global)
                    .navigateFrom(context)
                dismiss()
            }
        }
        // Returning true consumes the click, so tapping an expanded group does nothing. A
        // collapsed group opens, and every other group closes.
        requireView().findViewById<ExpandableListView>(R.id.expand_lv).setOnGroupClickListener { exListView, _, groupPosition, _ ->
            if (!exListView.isGroupExpanded(groupPosition)) {
                exListView.expandGroup(groupPosition)
                collapseOtherGroups(groupPosition)
                scrollToGroup(groupPosition)
            }
            true
        }
        // Keeps each group's isOpen flag in step with its real expansion, whether the change came
        // from a tap or from code.
        requireView().findViewById<ExpandableListView>(R.id.expand_lv).setOnGroupExpandListener { groupPosition ->
            showListData[groupPosition].properState.isOpen = true
        }
        requireView().findViewById<ExpandableListView>(R.id.expand_lv).setOnGroupCollapseListener { groupPosition ->
            showListData[groupPosition].properState.isOpen = false
        }
        requireView().findViewById<RTextView>(R.id.tv_assessment).setOnClickListener {
            submitSku()
        }
    }
    
    override fun onFinish(reqTag: Int) {}
    
    override fun onCancel(reqTag: Int) {}
}
