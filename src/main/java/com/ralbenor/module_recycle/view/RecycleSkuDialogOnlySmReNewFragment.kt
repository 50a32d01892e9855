/*
 * A bottom-sheet dialog that loads a model's assessment attributes, guides the user through them
 * one group at a time in an ExpandableListView, and then requests an evaluated price for the
 * chosen values. initRequest sends the attribute request (tag 196610). onAssessmentInfoLoaded
 * stores every group in allItems and shows only the first one in showListData, which is the list
 * the adapter shares. Each single-select choice trims groups that conflict with it or lie past a
 * matched low-level package, recomputes which later options can still be combined, and then
 * appends and expands the next group from allItems. Submitting sends the chosen pf_id/ps_id pairs
 * as JSON (tag 196675); a returned unique_key is posted as an event, may open the order URL, and
 * closes the dialog.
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
import android.widget.TextView
import androidx.appcompat.widget.LinearLayoutCompat
import com.alibaba.android.arouter.facade.annotation.Route
import com.blankj.utilcode.util.ScreenUtils
import com.ralbenor.module_recycle.adapter.RecycleSkuDialogExListAdapter
import com.ralbenor.module_recycle.bean.entity.PropertyItem
import com.ralbenor.module_recycle.bean.entity.PropertyState
import com.ralbenor.module_recycle.bean.entity.RecycleAssessmentInfo
import com.ralbenor.module_recycle.bean.entity.RecycleAssessmentResp
import com.ralbenor.module_recycle.bean.entity.RecycleExchangeEvaPriceResp
import com.ralbenor.module_recycle.bean.entity.SubPropertyItem
import com.ralbenor.module_recycle.bean.entity.SubPropertyState
import com.ralbenor.module_recycle.common.RecycleConstant
import com.ralbenor.module_recycle.common.RecycleHelper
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
import com.ralbenor.platformsdk.util.BeanUtils
import com.ralbenor.platformsdk.util.ColorTools
import com.ralbenor.platformsdk.util.DrawableTools
import com.ralbenor.platformsdk.util.JsonUtils
import com.ralbenor.platformsdk.util.Logger2
import com.ralbenor.platformsdk.util.LoginManager
import com.ralbenor.platformsdk.util.ZLJUriUtils
import com.ralbenor.platformsdk.util.loadImage
import com.ralbenor.platformsdk.util.setHighlightText
import com.ralbenor.platformsdk.util.setVisible
import com.ralbenor.zljtrackmodule.SensorDataTracker
import java.util.concurrent.CopyOnWriteArrayList
import com.ralbenor.module_recycle.R

/**
 * ARouter registers the class under this path, and parseArguments reads the extras that the caller
 * puts in its Bundle.
 */
@Route(path = "/recycle/assessmentDialogOnlySmRenew")
class RecycleSkuDialogOnlySmReNewFragment : BaseRecycleDialogFragment<RecycleAssessmentDialogContract.IRecycleAssessmentPresenter>(),
    RecycleAssessmentDialogContract.IRecycleAssessmentView {

    /**
     * Set once in parseArguments. phoneName and imageUrl fill the header in initRequest, and
     * modelId is sent with both requests.
     */
    private var phoneName: String? = null
    private var modelId: String? = null
    private var brandId: String? = null
    private var imageUrl: String? = null
    /**
     * pageId is only compared with "10008", to decide whether a price result is tracked.
     */
    private var pageId: String? = null
    /**
     * Decides whether the re-select button just dismisses the dialog or navigates to the classify
     * page first.
     */
    private var fromClassify: Boolean = false
    /**
     * productId and createOrderUrl must both be non-empty for a priced result to open the order
     * page. They are also passed on when navigating to the classify page.
     */
    private var productId: String? = null
    private var createOrderUrl: String? = null
    /**
     * Drives the title, the progress steps and the bonus tip, and is forwarded unchanged to the
     * classify page.
     */
    private var smRenewTitle: RecycleCommonData.SmReNewTitle? = null
    /**
     * Toggles the right-hand drawable next to the phone name in initRequest.
     */
    private var isLocalSmRenew: Boolean = false

    private var listAdapter: RecycleSkuDialogExListAdapter? = null
    /**
     * Null until the attribute request succeeds. Its list seeds allItems, and its
     * package_low_level_judge and possible_sku_combinations drive trimming and option enabling.
     */
    private var assessmentInfo: RecycleAssessmentInfo? = null
    /**
     * The groups currently shown. It grows only by appending allItems[index + 1] and shrinks from
     * the tail, so it stays an ordered prefix of allItems. The adapter holds this same list, so
     * changes appear after notifyDataSetChanged.
     */
    private val showListData = CopyOnWriteArrayList<PropertyItem>()
    /**
     * Every group from the attribute request, in response order. Its count of single-select groups
     * is the required total in updateSelectionTip.
     */
    private val allItems = mutableListOf<PropertyItem>()

    /**
     * Compared with is_single_select, which picks the one-choice click path and the required
     * check, and with attr_type, which picks the groups that take part in combination checks.
     */
    private val singleSelectCode = "1"

    /**
     * Wraps the list in a status view whose empty state has an icon placed 80 dp from the top, a
     * grey hint, and a retry button that reruns initRequest.
     */
    override fun initView5(createView: View?) {
        bindSmRenewTitle()
        val emptyHolder = StatusViewHolder(context, requireView().findViewById<ExpandableListView>(R.id.expand_lv))
        requireView().findViewById<StatusView>(R.id.status_view).setHolder(emptyHolder)
        emptyHolder.apply {
            setEmptyImageResource(R.drawable.icon_faq_list_empty)
            setEmptyTextResource(R.string.recycle_search_empty_hint)
            setRetryBtnListener(object : StatusViewHolder.RetryBtnListener {
                override fun onRetry() {
                    initRequest()
                }
            })
            setEmptyIconTopMargin(DimenUtil.dp2px(context, 80.0f))
            setEmptyTextColor(Color.parseColor("#8B8B8B"))
            setEmptyGravity(Gravity.TOP or Gravity.CENTER_HORIZONTAL)
        }
        // Added as a list footer, so it scrolls below the last group instead of staying fixed.
        val footView =
            View.inflate(context, R.layout.recycle_layout_assessment_sm_renew_footer, null)
        requireView().findViewById<ExpandableListView>(R.id.expand_lv).addFooterView(footView)
    }

    override fun initData9() {
        // initRequest sends the attribute request only when presenter is set; without it, only the
        // header is filled.
        presenter = RecycleAssessmentDialogPresenterImpl(context)
    }

    override fun parseArguments(args: Bundle) {
        phoneName = args.getString("extra_phone_name")
        modelId = args.getString("extra_model_id")
        // A missing brand id becomes an empty string. The other strings stay null and are turned
        // into empty strings with orEmpty when they are sent.
        brandId = args.getString("extra_brand_id") ?: ""
        imageUrl = args.getString("extra_image_url")
        pageId = args.getString("extra_page_id")
        fromClassify = args.getBoolean(RecycleConstant.extraFromClassifyDialogKey)
        productId = args.getString("extra_product_id")
        createOrderUrl = args.getString("extra_create_order_url")
        smRenewTitle = args.getParcelable<RecycleCommonData.SmReNewTitle>("extra_sm_renew_title")
        isLocalSmRenew = args.getBoolean("extra_sm_renew_is_local", false)
    }

    override fun getAnimationRes(): Int {
        return R.style.AnimBomToTop
    }

    override fun getLayoutId(): Int {
        return R.layout.recycle_fragment_sku_dialg_only_sm_renew
    }

    /**
     * Runs on every start so the window stays a transparent, full-width sheet pinned to the bottom
     * at 70% of the screen height; a 2400 px screen gives 1680 px.
     */
    override fun onStart() {
        super.onStart()
        dialog?.window?.let { window ->
            window.setBackgroundDrawable(ColorDrawable(0))
            val attributes = window.attributes
            attributes.width = ScreenUtils.getScreenWidth()
            attributes.height = (ScreenUtils.getScreenHeight() * 0.7).toInt()
            attributes.gravity = Gravity.BOTTOM
            window.attributes = attributes
        }
    }

    // 196610: assessment info request, 196675: evaluate price request
    override fun onSuccess(info: RespInfo<*>?, reqTag: Int) {
        // Results with any other tag are ignored.
        if (reqTag != 196610) {
            if (reqTag == 196675) {
                onEvaluatePriceLoaded(info)
            }
        } else {
            onAssessmentInfoLoaded(info)
        }
    }

    /**
     * A failed price request only shows a toast, keeping the dialog and all selections, so the
     * user can submit again.
     */
    override fun onFailed(info: RespInfo<*>?, reqTag: Int) {
        if (reqTag != 196610) {
            if (reqTag == 196675) {
                showResponseToast(info, "估价失败")
            }
        } else {
            // A failed assessment load shows the empty state, and its retry calls initRequest again.
            view?.findViewById<StatusView>(R.id.status_view)?.showEmpty()
        }
    }

    /**
     * Routed the same way as onFailed: the attribute request falls back to the empty state, and
     * the price request shows a toast.
     */
    override fun onError(info: RespInfo<*>?, reqTag: Int) {
        if (reqTag != 196610) {
            if (reqTag == 196675) {
                showErrorToast(info, "估价错误")
            }
        } else {
            view?.findViewById<StatusView>(R.id.status_view)?.showEmpty()
        }
    }

    /**
     * Shows a toast for either tag and leaves the status view untouched here.
     */
    override fun onNetworkUnreachable(reqTag: Int) {
        showNetworkUnreachableToast()
    }

    override fun onCancel(reqTag: Int) {}

    override fun onFinish(reqTag: Int) {}

    /**
     * Both lists are cleared before parsing, so a retry never mixes old groups with new ones. When
     * parsing returns null, nothing else changes, including the status view.
     */
    private fun onAssessmentInfoLoaded(info: RespInfo<*>?) {
        allItems.clear()
        showListData.clear()
        val resp = parseResponseData<RecycleAssessmentResp>(info)
        if (resp != null) {
            assessmentInfo = resp.data
            if (assessmentInfo == null) {
                requireView().findViewById<StatusView>(R.id.status_view).showEmpty()
            } else {
                initShowData()
            }
        }
    }

    /**
     * Gives every group and option a fresh state object, so choices, enable flags and open flags
     * from an earlier load are dropped before the first group is shown.
     */
    private fun initShowData() {
        assessmentInfo?.let { bean ->
            val list = bean.list
            // An empty or null list shows the empty state, whose retry calls initRequest again.
            if (!list.isNullOrEmpty()) {
                allItems.addAll(list)
                allItems.forEach { item ->
                    item.properState = PropertyState()
                    item.sublist.forEach { subItem ->
                        subItem.subState = SubPropertyState()
                    }
                }
                // 默认展示第一项
                showListData.add(allItems[0])
                initExpandableList()
                updateSelectionTip()
            } else {
                requireView().findViewById<StatusView>(R.id.status_view).showEmpty()
            }
        }
    }

    override fun initView6() {
        requireView().findViewById<ImageView>(R.id.iv_sm_close).setOnClickListener { dismiss() }
        requireView().findViewById<RTextView>(R.id.tv_assessment).setOnClickListener {
            submitSelection()
        }
        requireView().findViewById<TextView>(R.id.tv_re_select).setOnClickListener {
            // From the classify dialog, re-select just closes this dialog. Otherwise it opens the
            // classify page in sm-renew mode with the product, order URL and title, then closes.
            if (fromClassify) {
                dismiss()
            } else {
                ZLJRouter.getInstance()
                    .build("/recycle/classify_v2")
                    .withString("extra_product_id", productId)
                    .withString("extra_create_order_url", createOrderUrl)
                    .withBoolean("extra_is_sm_renew", true)
                    .withParcelable("extra_sm_renew_title", smRenewTitle)
                    .navigateFrom(context)
                dismiss()
            }
        }
        // Returning true consumes every group click. A collapsed group expands, the other groups
        // collapse and the list scrolls to it; tapping an already expanded group does nothing, so
        // groups close only from code.
        requireView().findViewById<ExpandableListView>(R.id.expand_lv).setOnGroupClickListener { parent, _, groupPosition, _ ->
            if (!parent.isGroupExpanded(groupPosition)) {
                parent.expandGroup(groupPosition)
                collapseOtherGroups(groupPosition)
                scrollToGroup(groupPosition)
            }
            true
        }
        // These two listeners keep properState.isOpen in step with the real expanded state,
        // including expands and collapses made from code. The position indexes showListData.
        requireView().findViewById<ExpandableListView>(R.id.expand_lv).setOnGroupExpandListener { position ->
            showListData[position].properState.isOpen = true
        }
        requireView().findViewById<ExpandableListView>(R.id.expand_lv).setOnGroupCollapseListener { index ->
            showListData[index].properState.isOpen = false
        }

        requireView().findViewById<RTextView>(R.id.tv_assessment).setOnClickListener {
            submitSelection()
        }
    }


    /**
     * 提交选择
     */
    private fun submitSelection() {
        // Pricing needs a logged-in user: without one, the login dialog opens and nothing is sent.
        if (!isLogin()) {
            LoginManager.getInstance().loginDialog(context)
            return
        }
        // Only shown single-select groups must have a choice. Multi-select groups may stay empty,
        // and groups never appended, for example after a package match, are not checked.
        val list = showListData.filter { it.properState.choseSubItem == null && it.is_single_select == singleSelectCode }
        if (list.isNotEmpty()) {
            showToast("请选择所有属性")
            return
        } else {
            val grouped = showListData.groupBy { it.is_single_select == singleSelectCode }
            val singleSelect = grouped[true] ?: emptyList()
            val multiSelectList = grouped[false] ?: emptyList()

            val single = singleSelect.mapNotNull { it.properState.choseSubItem }.toMutableList()
            val multiple = multiSelectList.flatMap { item ->
                item.sublist.filter { it.subState.isSelecte }
            }

            // Example: a single-select choice A plus ticked multi-select options B and C give [A,
            // B, C], sent as [{"attr_id": A.pf_id, "val_id": A.ps_id}, …].
            single.addAll(multiple)
            val attrMap = JsonUtils.toJson(buildAttrMaps(single))
            requestEvaluatePrice(attrMap)
            return
        }
    }


    /**
     * The tip reads "selected/required". Required counts the single-select groups in allItems, not
     * only the shown ones, and the submit button is enabled only when the two numbers match; 2
     * choices out of 5 show "2/5" with the button disabled.
     */
    @SuppressLint("SetTextI18n")
    fun updateSelectionTip() {
        var requiredAttributes = allItems.count { it.is_single_select == singleSelectCode }
        val minGroupIndex = findLowLevelPackage(0)
        val selected = showListData.filter { it.properState.choseSubItem != null }.size
        // Once a low-level package matches, required drops to the number already chosen, so the
        // tip shows something like "3/3" and the button turns on although later groups were never
        // shown. findLowLevelPackage(0) returns null while only one group is shown.
        if (minGroupIndex != null) {
            requiredAttributes = selected;
        }
        requireView().findViewById<TextView>(R.id.sku_sel_tip).text = "$selected/$requiredAttributes"
        requireView().findViewById<RTextView>(R.id.tv_assessment).isEnabled = requiredAttributes == selected
    }

    /**
     * The adapter receives showListData itself plus a callback with the group position and the
     * tapped option. Expanding group 0 also fires the expand listener, which marks that group
     * open.
     */
    private fun initExpandableList() {
        requireView().findViewById<StatusView>(R.id.status_view).showContent()
        listAdapter = RecycleSkuDialogExListAdapter(context, showListData) { groupPosition, subItem ->
            onSubItemClicked(groupPosition, subItem)
        }
        requireView().findViewById<ExpandableListView>(R.id.expand_lv).setAdapter(listAdapter)
        requireView().findViewById<ExpandableListView>(R.id.expand_lv).expandGroup(0)
    }

    /**
     * Groups 0 and 1 cause no scrolling. From group 2 on, the previous group (groupPosition - 1)
     * is scrolled to the top over 150 ms, leaving it visible above the target.
     */
    private fun scrollToGroup(groupPosition: Int) {
        if (groupPosition >= 2) {
            requireView().findViewById<ExpandableListView>(R.id.expand_lv)
                .smoothScrollToPositionFromTop(groupPosition - 1, 0, 150)
        }
    }

    private fun collapseOtherGroups(curGroupPosition: Int) {
        // Every shown group other than curGroupPosition is collapsed, including the last one.
        for (i in 0 until showListData.size) {
            if (requireView().findViewById<ExpandableListView>(R.id.expand_lv).isGroupExpanded(i) && i != curGroupPosition) {
                requireView().findViewById<ExpandableListView>(R.id.expand_lv).collapseGroup(i)
            }
        }
    }

    private fun onSubItemClicked(
        groupPosition: Int,
        subPropertyItem: SubPropertyItem
    ) {
        // A position past the last shown group is ignored.
        if (groupPosition >= showListData.size)
            return
        val item = showListData[groupPosition]
        // For single-select groups the order matters. Conflicting later choices are trimmed first,
        // then a package match may cut further, then the enable flags of what remains are
        // recomputed. Only after that is a next group appended, if the clicked group is now last,
        // and expanded.
        if (item.is_single_select == singleSelectCode) {
            requireView().findViewById<ExpandableListView>(R.id.expand_lv).collapseGroup(groupPosition)
            item.properState.choseSubItem = subPropertyItem
            item.sublist.forEach {
                // Marks exactly the option with the chosen ps_id, clearing any earlier choice in
                // this group.
                it.subState.isSelecte = it.ps_id == subPropertyItem.ps_id
            }
            checkAttrConflict(groupPosition)
            replaceLowLevelPackage(groupPosition)
            updateEnableAfter(groupPosition)
            appendNextItem(groupPosition)
            showNextItem(groupPosition)
        } else {
            // Multi-select options toggle independently; they never trim or re-enable other
            // groups.
            subPropertyItem.subState.isSelecte = !subPropertyItem.subState.isSelecte
            listAdapter?.notifyDataSetChanged()
        }
        updateSelectionTip()
    }

    /**
     * If the clicked group is still the last shown, because nothing was appended after a package
     * match or at the end of allItems, the list only scrolls. Otherwise the next group is expanded
     * and scrolled to.
     */
    fun showNextItem(groupIndex: Int) {
        Logger2.debug(className, "显示下一项===groupIndex=$groupIndex")
        if (groupIndex >= showListData.size - 1) {
            scrollToGroup(groupIndex + 1)
        } else {
            requireView().findViewById<ExpandableListView>(R.id.expand_lv).expandGroup(groupIndex + 1)
            scrollToGroup(groupIndex + 1)
        }
    }

    fun appendNextItem(groupIndex: Int) {
        // Appends only when the clicked group is the last shown one, allItems has more groups, and
        // no low-level package matches. With 3 shown groups out of 6, a choice in group 2 appends
        // allItems[3].
        if (groupIndex >= showListData.size - 1 && groupIndex < allItems.size - 1) {
            val lowLevelPackage = findLowLevelPackage(0)
            if (lowLevelPackage == null) {
                val item = allItems[groupIndex + 1]
                // A combination-checked group gets its options enabled against every current shown
                // choice before it appears.
                if (item.attr_type == singleSelectCode) {
                    updateSubItemEnables(item)
                }
                showListData.add(item)
                listAdapter?.notifyDataSetChanged()
                Logger2.debug(className, "添加一个新的Item==groupIndex=$groupIndex")
            }
        }
    }


    /**
     * Does nothing when the changed group is the last shown one. Example with groups 0 to 3 shown:
     * changing group 1 tests the choices in groups 2 and 3 against those in 0 and 1, and a single
     * incompatible one removes groups 2 and 3 entirely.
     */
    fun checkAttrConflict(groupIndex: Int) {
        if (groupIndex >= showListData.size - 1)
            return
        val previousItems = showListData.subList(0, groupIndex + 1)
        val singlePreviousSelected = previousItems.filter { it.attr_type == singleSelectCode }
            .mapNotNull { it.properState.choseSubItem }
        val followingItems = showListData.subList(groupIndex + 1, showListData.size)
        val followingSelected = followingItems.filter { it.attr_type == singleSelectCode }
            .mapNotNull { it.properState.choseSubItem }
        val isConflict = followingSelected.any { !isCombinationPossible(it, singlePreviousSelected) }
        if (isConflict) {
            Logger2.debug(className, "检查到冲突===groupIndex=$groupIndex")
            removeItemsAfter(groupIndex)
        }
    }

    /**
     * Does nothing without package data. When the choices contain a listed low-level package,
     * every group after the one with the highest serial_number in that package is removed,
     * treating serial_number as 1-based: serial 3 keeps indices 0 to 2.
     */
    fun replaceLowLevelPackage(groupIndex: Int) {
        val packageLowLevelJudge = assessmentInfo?.package_low_level_judge
        if (packageLowLevelJudge.isNullOrEmpty()) return

        val minPkgIds: List<String?>? = findLowLevelPackage(groupIndex)
        if (minPkgIds != null) {
            Logger2.debug(className, "包换最低等级包:$minPkgIds")
            val lastGroupIndex: Int = findMaxSerialInPackage(minPkgIds, groupIndex)
            Logger2.debug(className, "等级包最后一项位置:" + Integer.valueOf(lastGroupIndex - 1))
            removeItemsAfter(lastGroupIndex - 1)
        }

    }

    /**
     * Scans shown groups that have a choice and keeps the largest serial_number, parsed with
     * toInt, whose chosen pf_id_ps_id belongs to the package. It stays 0 when no chosen value is
     * in the package.
     */
    private fun findMaxSerialInPackage(
        lowPackage: List<String?>,
        groupIndex: Int
    ): Int {
        var lastSerial: Int = 0
        showListData.filter { it.properState.choseSubItem != null }.forEach { subItem ->
            val subItemPfIds = subItem.properState.choseSubItem!!.pf_id_ps_id
            if (lowPackage.contains(subItemPfIds) && subItem.serial_number.toInt() >= lastSerial) {
                lastSerial = subItem.serial_number.toInt()
            }
        }
        return lastSerial
    }

    /**
     * Keeps indices 0 to groupIndex and does nothing when groupIndex is the last shown index or
     * beyond. Removed groups get fresh state first, so their old choices are gone if they are
     * appended again. With 5 shown groups and groupIndex 1, groups 2 to 4 go.
     */
    fun removeItemsAfter(groupIndex: Int) {
        if (groupIndex >= showListData.size - 1)
            return
        val itemsToRemove = showListData.subList(groupIndex + 1, showListData.size)
        resetItemStates(itemsToRemove)
        showListData.removeAll(itemsToRemove)
        listAdapter?.notifyDataSetChanged()
    }

    /**
     * Options flagged isImage keep their state; every other option and each group's state start
     * over.
     */
    private fun resetItemStates(list: List<PropertyItem>) {
        list.forEach { item ->
            item.properState = PropertyState()
            item.sublist.filter { !it.subState.isImage }.forEach { subItem ->
                subItem.subState = SubPropertyState()
            }
        }

    }

    /**
     * Returns the first package whose ids are all among the chosen pf_id_ps_id values, or null
     * without package data or when groupIndex is the last shown index. Groups up to groupIndex are
     * checked first, so a package they already satisfy wins over an earlier-listed package that
     * needs later choices. Chosen ids [a, b, c] against packages [[x], [a, c]] give [a, c].
     */
    private fun findLowLevelPackage(groupIndex: Int): List<String?>? {
        val packageLowLevelJudge = assessmentInfo?.package_low_level_judge
        if (packageLowLevelJudge.isNullOrEmpty()) return null
        if (groupIndex >= showListData.size - 1)
            return null
        showListData.subList(0, groupIndex + 1).mapNotNull { it.properState.choseSubItem }
            .map { it.pf_id_ps_id }
            .let { pfIdPsIds ->
                assessmentInfo?.package_low_level_judge!!.forEach { minPkg ->
                    if (pfIdPsIds.containsAll(minPkg)) {
                        // 符合底层等级包
                        return minPkg
                    }
                }
            }

        // 判断最后项是否包含等级包
        showListData.mapNotNull { it.properState.choseSubItem }.map { it.pf_id_ps_id }.let {
            assessmentInfo?.package_low_level_judge!!.forEach { minPkg ->
                if (it.containsAll(minPkg)) {
                    // 符合底层等级包
                    return minPkg
                }
            }
        }
        return null;
    }

    /**
     * In combination-checked groups after groupIndex, every option, image ones included, is
     * enabled only if it combines with the choices up to groupIndex. Choices in those later groups
     * are not taken into account.
     */
    fun updateEnableAfter(groupIndex: Int) {
        if (groupIndex >= showListData.size - 1)
            return
        val previousItems = showListData.subList(0, groupIndex + 1)
        val singlePreviousSelected = previousItems.filter { it.attr_type == singleSelectCode }
            .mapNotNull { it.properState.choseSubItem }
        val followingItems = showListData.subList(groupIndex + 1, showListData.size)
        val followingItemList = followingItems.filter { it.attr_type == singleSelectCode }
        val followingSel = followingItemList.flatMap { it.sublist }
        followingSel.forEach { subItem ->
            subItem.subState.isEnable = isCombinationPossible(subItem, singlePreviousSelected)
        }

    }

    /**
     * Checks the group about to be appended against every current shown choice. Image options keep
     * their enable flag.
     */
    private fun updateSubItemEnables(nextItem: PropertyItem) {
        val possibleSkuCombinations = assessmentInfo?.possible_sku_combinations
        if (possibleSkuCombinations.isNullOrEmpty()) return
        val selected = showListData.filter { it.attr_type == singleSelectCode }
            .mapNotNull { it.properState.choseSubItem }
        nextItem.sublist.filter { !it.subState.isImage }.forEach { subItem ->
            subItem.subState.isEnable = isCombinationPossible(subItem, selected)
        }
    }

    /**
     * True when one listed combination contains the ps_id of every selected item plus
     * subItem. With no combination data, every option counts as possible.
     */
    private fun isCombinationPossible(
        subItem: SubPropertyItem,
        selSubList: List<SubPropertyItem>
    ): Boolean {
        val possibleSkuCombinations = assessmentInfo?.possible_sku_combinations
        if (possibleSkuCombinations.isNullOrEmpty()) return true
        // Example: choices with ps_id s1 and s2 plus candidate s3 give [s1, s2, s3]. A combination
        // [s1, s2, s3, s4] allows it; [s1, s3] does not.
        val allCons = selSubList.toMutableList()
        allCons.add(subItem)
        val conIds = allCons.map { it.ps_id }
        assessmentInfo?.possible_sku_combinations!!.forEach { comb ->
            if (comb.containsAll(conIds))
                return true
        }

        return false
    }

    /**
     * A missing token, user id or model id is sent as an empty string. Tag 196675 routes the
     * answer to onEvaluatePriceLoaded or to the price toasts.
     */
    fun requestEvaluatePrice(attrMap: String) {
        val params = HashMap<String, String>()
        params["token"] = getUserToken().orEmpty()
        params["user_id"] = getUserId().orEmpty()
        params["model_id"] = modelId.orEmpty()
        params["attr_map_val"] = attrMap
        presenter?.loadAssessmentDetail(params, 196675)
    }

    /**
     * Builds one map per option, with attr_id from pf_id and val_id from ps_id; null fields become
     * empty strings. A null or empty input gives an empty list.
     */
    private fun buildAttrMaps(
        assessmentList: List<SubPropertyItem>?
    ): List<HashMap<String, String>> {
        val attrMap = mutableListOf<HashMap<String, String>>()
        if (!BeanUtils.isEmpty(assessmentList)) {
            assessmentList?.forEach { item ->
                attrMap.add(
                    hashMapOf(
                        "attr_id" to (item?.pf_id ?: ""),
                        "val_id" to (item?.ps_id ?: "")
                    )
                )
            }
        }
        return attrMap
    }

    /**
     * The progress row shows only when the title has steps. Up to three steps are written as "1
     * text", "2 text" and "3 text" with the digit highlighted in #262626; missing steps leave
     * their views unchanged.
     */
    private fun bindSmRenewTitle() {
        val llSmProgress =
            requireView().findViewById<LinearLayoutCompat>(R.id.ll_sm_progress)
        llSmProgress.setVisible(!smRenewTitle?.list.isNullOrEmpty())
        smRenewTitle?.apply {
            requireView().findViewById<TextView>(R.id.tv_sm_title).text = title
            list?.getOrNull(0)?.let { tvProgress1 ->
                requireView().findViewById<TextView>(R.id.tv_sm_progress_1)
                    .setHighlightText("1 $tvProgress1", "1", ColorTools.parseColor("#262626"), true)
            }
            list?.getOrNull(1)?.let { tvProgress2 ->
                requireView().findViewById<TextView>(R.id.tv_sm_progress_2)
                    .setHighlightText("2 $tvProgress2", "2", ColorTools.parseColor("#262626"), true)
            }
            list?.getOrNull(2)?.let { tvProgress3 ->
                requireView().findViewById<TextView>(R.id.tv_sm_progress_3)
                    .setHighlightText("3 $tvProgress3", "3", ColorTools.parseColor("#262626"), true)
            }
        }
    }

    /**
     * The empty state's retry also reruns this. It refreshes the header (name, image, local badge,
     * bonus tip), then shows loading and sends brand_id and model_id with tag 196610, which
     * onSuccess routes to onAssessmentInfoLoaded.
     */
    override fun initRequest() {
        requireView().findViewById<TextView>(R.id.tv_phone_name).text = phoneName.orEmpty()
        requireView().findViewById<ImageView>(R.id.iv_icon_old).loadImage(context, imageUrl)
        if (isLocalSmRenew) {
            DrawableTools.setRightDrawable(context, requireView().findViewById<TextView>(R.id.tv_phone_name), R.drawable.recycle_icon_sm_renew_benji)
        } else {
            DrawableTools.clearDrawables(requireView().findViewById<TextView>(R.id.tv_phone_name))
        }
        if (!smRenewTitle?.bonus_text.isNullOrEmpty()) {
            requireView().findViewById<TextView>(R.id.tv_btn_tip).setVisible(true)
            requireView().findViewById<TextView>(R.id.tv_btn_tip).text = smRenewTitle?.bonus_text
        } else {
            requireView().findViewById<TextView>(R.id.tv_btn_tip).setVisible(false)
        }
        presenter?.let { presenter ->
            requireView().findViewById<StatusView>(R.id.status_view).showLoading()
            val params = HashMap<String, String>()
            params["brand_id"] = brandId.orEmpty()
            params["model_id"] = modelId.orEmpty()
            presenter.loadEvaluationPrice(params, 196610)
        }

    }

    /**
     * Read-only access to values stored by parseArguments.
     */
    fun getSmRenewTitle(): RecycleCommonData.SmReNewTitle? = smRenewTitle

    fun isFromClassify(): Boolean = fromClassify

    fun getCreateOrderUrl(): String? = createOrderUrl

    fun getProductId(): String? = productId

    private fun onEvaluatePriceLoaded(info: RespInfo<*>?) {
        // Tracking fires only for pageId "10008", and before parsing, so it is sent even when the
        // response carries no data.
        if ("10008" == pageId) {
            SensorDataTracker.getInstance().newSensorData("evaluate_price_completed")
                .withObject("page_id", pageId)
                .withObject("goods_id", productId)
                .withObject("goods_model_id", modelId)
                .withObject("goods_model_name", phoneName)
                .withObject("page_title", "新商详页")
                .track()
        }
        (parseResponseData<RecycleExchangeEvaPriceResp>(info))?.data?.let { evaPriceInfo ->
            //重新评估价格完成
            evaPriceInfo.unique_key?.let {
                // 86030: event code for the chosen sku result
                postEvent(newRxBusEvent(RecycleCommonData.RecycleChooseSkuResult(it, modelId, phoneName), 86030))
                // The order page opens only when both a product id and an order URL were passed,
                // with product_id and unique_key merged into that URL. Without a unique_key
                // nothing is posted and the dialog stays open.
                if (!productId.isNullOrEmpty() && !createOrderUrl.isNullOrEmpty()) {
                    val params = hashMapOf(
                        "product_id" to (productId ?: ""),
                        "unique_key" to it
                    )
                    val generateToMoxieUrl = ZLJUriUtils.mergeUrlParams(createOrderUrl, params)
                    RecycleHelper.jumpToUrl(context, generateToMoxieUrl)
                }
                dismiss()
            }
        }
    }

}
