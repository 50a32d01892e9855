/*
 * Runs a step-by-step device-condition assessment screen: it fetches assessment info by brand and
 * model, then, for a logged-in user, the latest saved evaluation, and then builds an expandable
 * list that reveals property groups one at a time. allPropertyItems holds every non-combination
 * group in server order, and mShowListData holds the prefix of it that is shown. The single
 * combination item lives in mLastPropertyItem and is shown as a multi-select footer. Each child
 * pick goes through selectSubItem, which prunes conflicting later groups, refreshes enable flags,
 * appends the next group and updates the footer and progress bar. Submitting first sends a
 * limit-check request, whose response either shows a toast or routes to the result.
 */
package com.ralbenor.module_recycle.view.assessment

import com.blankj.utilcode.util.ScreenUtils
import android.graphics.Color
import android.graphics.drawable.Drawable
import android.net.Uri
import android.os.Bundle
import android.text.TextUtils
import android.view.View
import android.view.ViewGroup
import android.widget.ExpandableListView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.request.target.SimpleTarget
import com.bumptech.glide.request.transition.Transition
import com.ralbenor.module_recycle.R
import com.ralbenor.module_recycle.adapter.RecycleAssessmentExFooterAdapterV2
import com.ralbenor.module_recycle.adapter.RecycleAssessmentExListAdapter
import com.ralbenor.module_recycle.bean.entity.LatestEvaResp
import com.ralbenor.module_recycle.bean.entity.PropertyItem
import com.ralbenor.module_recycle.bean.entity.PropertyState
import com.ralbenor.module_recycle.bean.entity.RecycleAssessmentCheckLimitTimesResp
import com.ralbenor.module_recycle.bean.entity.RecycleAssessmentInfo
import com.ralbenor.module_recycle.bean.entity.RecycleAssessmentResp
import com.ralbenor.module_recycle.bean.entity.SubPropertyItem
import com.ralbenor.module_recycle.bean.entity.SubPropertyState
import com.ralbenor.module_recycle.common.RecycleHelper
import com.ralbenor.module_recycle.contract.RecycleAssessmentContract
import com.ralbenor.module_recycle.controller.RecAssessmentTracker
import com.ralbenor.module_recycle.dialog.AssessmentExBackDialog
import com.ralbenor.module_recycle.dialog.RecycleAssessmentExPhotoDialog
import com.ralbenor.module_recycle.presenter.RecycleAssessmentPresenterImpl
import com.ralbenor.hdphone.utils.DimenUtil
import com.ralbenor.module_recycle.widget.RecycleProgressView
import com.ralbenor.platformsdk.components.module_recycle.RecycleCommonData
import com.ralbenor.module_recycle.base.BaseRecycleFragment
import com.ralbenor.platformsdk.logic.core.http.base.RequestLifecycleHelper
import com.ralbenor.platformsdk.logic.core.http.base.RespInfo
import com.ralbenor.platformsdk.logic.core.image.ImageLoaderV4
import com.ralbenor.platformsdk.logic.core.rxbus.RxBusEvent
import com.ralbenor.platformsdk.ui.base.dialog.ConfirmDialog
import com.ralbenor.platformsdk.ui.base.view.RTextView
import com.ralbenor.platformsdk.ui.base.view.TitleBar
import com.ralbenor.platformsdk.ui.base.view.statusview.StatusView
import com.ralbenor.platformsdk.ui.base.view.statusview.StatusViewHolder
import com.ralbenor.platformsdk.util.BeanUtils
import com.ralbenor.platformsdk.util.Dimen2Utils
import com.ralbenor.platformsdk.util.JsonUtils
import com.ralbenor.platformsdk.util.ParamsMap
import com.ralbenor.platformsdk.util.setVisible
import java.util.concurrent.CopyOnWriteArrayList

class RecycleAssessmentFragmentV2 :
    BaseRecycleFragment<RecycleAssessmentContract.IRecycleAssessmentPresenter>(),
    RecycleAssessmentContract.IRecycleAssessmentView {
    /**
     * Response payload of the assessment request. While it is null, the SKU checks treat every
     * child as allowed and no low-level package is found.
     */
    private var assessmentInfo: RecycleAssessmentInfo? = null
    private var listAdapter: RecycleAssessmentExListAdapter? = null //展开列表Adapter
    /**
     * Set in generateData from the one item whose is_combination is "1", before any footer code
     * reads it. updateProgressAndButton reads it only after the footer has been made visible.
     */
    private lateinit var mLastPropertyItem: PropertyItem //机况基础信息
    /**
     * Non-combination groups in server order, reset, each with an optional image pseudo-child.
     * mShowListData is always a leading slice of this list, so index i means the same group in
     * both.
     */
    private var allPropertyItems: MutableList<PropertyItem> =
        ArrayList() //所有机况信息（经过挑选的一些信息）

    /**
     * Set by submitExchange and cleared when the limit-check request finishes. While it is true,
     * submission sends no attr_map_val and skips the "all groups chosen" check.
     */
    private var isSubmitting = false
    private var phoneName: String? = null
    private var brandId: String? = null
    private var modelId: String? = null //型号
    private var anchorId: String? = null
    private var videoId: String? = null //主推和视频id

    /**
     * Kept only when its model_id and brand_id match this screen's. Otherwise handleLatestEvaResp
     * nulls it, so nothing is restored.
     */
    private var lastEvaInfo: RecycleCommonData.RecycleLastEvaInfo? = null //上次评估信息
    private var footerBuilt = false

    // 属性类型
    private val attrTypeSelect = "1"

    /**
     * Inflated once, on first use, and reused. Callers add it only when the list has no footer
     * yet, so resetting the adapter never adds it twice.
     */
    private val mFooterView: View by lazy {
        View.inflate(activity, R.layout.recycle_layout_assessment_ex_footer_empty_v2, null)
    }

    // 列表数据
    private var mShowListData: CopyOnWriteArrayList<PropertyItem> = CopyOnWriteArrayList()

    fun getFooterView(): View = mFooterView

    override fun getLayoutId(): Int = R.layout.recycle_frag_assessment

    /**
     * Creates the presenter used by every request. requestAssessmentInfo shows the empty state
     * instead if it is still null.
     */
    override fun initView4() {
        presenter = RecycleAssessmentPresenterImpl(activity)
    }

    /**
     * Missing arguments default to "", and request parameters fall back to "" again when a value
     * is null.
     */
    override fun initArguments(args: Bundle) {
        phoneName = args.getString("extra_phone_name", "")
        modelId = args.getString("extra_model_id", "")
        brandId = args.getString("extra_brand_id", "")
        anchorId = args.getString("extra_home_anchor_id", "")
        videoId = args.getString("extra_home_video_id", "")
    }

    /**
     * The retry button on the error state re-runs the whole assessment request, which clears and
     * rebuilds both lists.
     */
    override fun initView3(rootView: View) {
        val titleBar = requireView().findViewById<TitleBar>(R.id.tb_title)
        titleBar.setBackRes(R.drawable.icon_back_black)
        titleBar.setOnTitleClickListener { onBackPressAction() }
        val holder = StatusViewHolder(activity, requireView().findViewById<ExpandableListView>(R.id.expand_lv))
        val statusView = requireView().findViewById<StatusView>(R.id.status_view)
        statusView.setHolder(holder)
        holder.setEmptyImageResource(R.drawable.icon_faq_list_empty)
        holder.setEmptyTextResource(R.string.recycle_search_empty_hint)
        holder.setRetryBtnListener { requestAssessmentInfo() }
        holder.setEmptyIconTopMargin(DimenUtil.dp2px(activity, 144f))
        holder.setEmptyTextColor(Color.parseColor("#8B8B8B"))
        holder.setEmptyGravity(49)
    }

    override fun needEventBus(): Boolean = true

    override fun bindEvent() {
        val expandLv = requireView().findViewById<ExpandableListView>(R.id.expand_lv)
        //点击列表子项
        expandLv.setOnChildClickListener(object : ExpandableListView.OnChildClickListener {
            override fun onChildClick(
                parent: ExpandableListView,
                v: View,
                groupPosition: Int,
                childPosition: Int,
                id: Long
            ): Boolean {
                // Group positions index mShowListData directly, because every list adapter here is
                // built over that same list.
                val propertyItem = mShowListData[groupPosition]
                val childItem = propertyItem.sublist[childPosition]
                // Image pseudo-children, disabled children and children whose ban_choose is not
                // "1" are ignored. The click is still consumed.
                if (!childItem.subState.isImage && childItem.subState.isEnable
                    && childItem.ban_choose == "1"
                ) {
                    //收起当前组
                    parent.collapseGroup(groupPosition)
                    // The group is collapsed before selectSubItem, which may expand the next
                    // group.
                    selectSubItem(groupPosition, childItem)
                }
                return true
            }
        })
        //点击列表大项
        expandLv.setOnGroupClickListener(object : ExpandableListView.OnGroupClickListener {
            override fun onGroupClick(
                parent: ExpandableListView?,
                v: View?,
                groupPosition: Int,
                id: Long
            ): Boolean {
                // Returning true suppresses the default toggle, so tapping an already expanded
                // header does not collapse it. Only a child pick or expanding another group closes
                // it.
                if (!parent!!.isGroupExpanded(groupPosition)) {
                    // 展开当前组项并滑动
                    parent.expandGroup(groupPosition)
                    collapseOtherGroups(groupPosition)
                    scrollToGroup(groupPosition)
                }
                return true
            }
        })
        // These listeners keep properState.isOpen in sync with the view, including collapses done
        // in code.
        expandLv.setOnGroupExpandListener { mShowListData[it].properState.isOpen = true }
        expandLv.setOnGroupCollapseListener { mShowListData[it].properState.isOpen = false }
        val assessment: RTextView = requireView().findViewById(R.id.tv_assessment)
        assessment.setOnClickListener {
            submitEvaluate()
        }
    }

    /**
     * 选择一个子项
     * @param groupPosition 组索引，列表索引
     * @param childItem
     */
    private fun selectSubItem(groupPosition: Int, childItem: SubPropertyItem) {
        // Storing the choice comes first, because every later step reads properState.choseSubItem.
        // Removal happens before appending: once the later groups are dropped, the picked group is
        // the last one, so appendNextGroup adds a fresh next group. For example, with groups 0..4
        // shown, re-picking group 1 with a conflict removes groups 2..4 and appends a reset group
        // 2.
        val propertyItem = mShowListData[groupPosition]
        mShowListData[groupPosition].properState.choseSubItem = childItem
        //显示子项选中情况
        for (i in propertyItem.sublist.indices) {
            // Single choice within a group: exactly the children whose ps_id equals the picked one
            // are marked selected.
            propertyItem.sublist[i].subState.isSelecte = propertyItem.sublist[i].ps_id == childItem.ps_id
        }
        //移除无效分光
        removeInvalidGroups(groupPosition)
        //移除低档适配保机
        trimByPackage(groupPosition)
        // 更新后续属性可选状态
        updateAttrEnable(groupPosition)
        // 添加下一项
        appendNextGroup(groupPosition)
        //展开下一项并自动滑动
        expandGroupAndScroll(groupPosition)
        // 更新 FooterView
        updateFooterVisibility()
        // 更新进度条和底部按钮，尽量放到片尾，可能移除了之前的项目，集合发生了变化
        updateProgressAndButton()
    }


    /**
     * 移除选择
     * @param assessmentList
     */
    private fun resetStates(assessmentList: List<PropertyItem>) {
        // Resets the selection state of removed groups so that a group appended again starts
        // unchosen.
        for (item in assessmentList) {
            item.properState = PropertyState()
            for (childItem in item.sublist) {
                // Image pseudo-children keep their state, so their isImage flag survives the
                // reset.
                if (!childItem.subState.isImage) childItem.subState = SubPropertyState()
            }
        }
    }

    /**
     * 根据当前选择项，过滤之后的选择
     */
    fun updateAttrEnable(currentProIndex: Int) {
        // 检查是否是最后一项
        if (currentProIndex >= mShowListData.size - 1) {
            return
        }
        // The shadowed index now points at the first later group. With currentProIndex 1 and four
        // shown groups, choices from groups 0 and 1 decide the flags of groups 2 and 3.
        val currentProIndex = currentProIndex + 1
        // 获取已选的单选子项
        val selSubList = mShowListData.subList(0, currentProIndex)
            .filter { it.attr_type == attrTypeSelect }
            .mapNotNull { it.properState.choseSubItem }
            .toList()
        // 遍历所有子项，判断是否存在于可用组合中
        mShowListData.subList(currentProIndex, mShowListData.size)
            .filter { it.attr_type == attrTypeSelect }
            .flatMap { it.sublist }
            .forEach { subItem ->
                val isEnabled = isSubItemEnabled(subItem, selSubList)
                // Later groups' own choices are not part of the combination, so each child is
                // judged only against the earlier picks.
                subItem.subState.isEnable = isEnabled

            }
    }

    /**
     * 更新子项属性enable字段
     * @param nextItem
     */
    private fun updateSubEnable(nextItem: PropertyItem) {
        // Without SKU combinations, updateSubEnable leaves the flags untouched. isSubItemEnabled
        // likewise returns true then, so no option is disabled.
        if (assessmentInfo?.possible_sku_combinations.isNullOrEmpty()) return
        // Runs before nextItem is added to the shown list, so the combination holds every current
        // pick except nextItem's.
        val selSubList = mShowListData
            .filter { it.attr_type == attrTypeSelect }
            .mapNotNull { it.properState.choseSubItem }
            .toMutableList()
        // Image pseudo-children are left out here, so they are never disabled by this check.
        nextItem.sublist.filter { !it.subState.isImage }.forEach { subItem ->
            // 检查组合是否可用
            val isEnabled = isSubItemEnabled(subItem, selSubList)
            subItem.subState.isEnable = isEnabled
        }
    }

    /**
     * sku是否有效
     * @param subItem
     * @param selSubList  已选择子项组合
     * @return
     */
    private fun isSubItemEnabled(subItem: SubPropertyItem, selSubList: List<SubPropertyItem>): Boolean {
        // A child is enabled when at least one allowed SKU combination contains all the chosen
        // ps_ids plus this child's ps_id. For example, chosen [a, b] plus c needs a combination
        // that holds a, b and c, such as [a, b, c, d]. An empty or null combination list means
        // every child stays enabled.
        if (assessmentInfo?.possible_sku_combinations.isNullOrEmpty()) return true
        // 复制已选组合并添加当前子项
        val selectedCombination = (selSubList.toMutableList().apply { add(subItem) })
        val selectedIds = selectedCombination.map { it.ps_id }
        // 检查组合是否可用
        return assessmentInfo?.possible_sku_combinations?.any { combination ->
            combination.containsAll(selectedIds)
        } == true
    }

    /**
     * 添加下一个属性组
     * @param currentProIndex 列表索引
     */
    fun appendNextGroup(currentProIndex: Int) {
        // 检查是否是最后一项
        if (currentProIndex >= mShowListData.size - 1
            && currentProIndex < allPropertyItems.size - 1) {
            //检查是否有可移除分光
            val findLowLevelPackage = findLowLevelPackage(0)
            // Nothing is appended while any low-level package matches the current picks, so the
            // list stops growing there. findLowLevelPackage(0) returns null while only one group
            // is shown.
            if (findLowLevelPackage == null) {
                // Because mShowListData is a leading slice of allPropertyItems, the next shown
                // position is also the next index there.
                val nextItem = allPropertyItems[currentProIndex + 1]
                if (nextItem.attr_type == attrTypeSelect) {
                    updateSubEnable(nextItem)
                }
                mShowListData.add(nextItem)
                listAdapter?.notifyDataSetChanged()
            }
        }
    }

    /**
     * 移除无效的分光,所有系列的分光均校验
     * @param currentPosition
     */
    fun removeInvalidGroups(currentPosition: Int) {
        // 检查是否是最后一项
        if (currentPosition >= mShowListData.size - 1) {
            return
        }
        // Here too the index is shifted: picks from groups 0..currentPosition-1 are tested against
        // each later group's existing pick.
        val currentPosition = currentPosition + 1
        //之后已选的子项中有一项与已选组合不满足sku，则移除之后所有项
        var isRemove = false
        // 获取已选子项
        val selSubList = mShowListData.subList(0, currentPosition).filter {
            it.attr_type == attrTypeSelect
        }.mapNotNull { it.properState.choseSubItem }
        // 遍历之后已选子项，判断是否存在于可用组合中
        mShowListData.subList(currentPosition, mShowListData.size).filter {
            it.attr_type == attrTypeSelect
        }.mapNotNull { it.properState.choseSubItem }.forEach { subItem ->
            val isEnabled = isSubItemEnabled(subItem, selSubList)
            // A single later pick that no SKU combination allows is enough to drop every later
            // group.
            if (!isEnabled) isRemove = true
        }
        if (isRemove) {
            // Passing the original index keeps the changed group and removes everything after it.
            removeGroupsAfter(currentPosition - 1)
        }
    }

    /**
     * 滑动到组项
     * @param groupPosition
     */
    private fun scrollToGroup(groupPosition: Int) {
        // 前两项不滑动
        if (groupPosition < 2) {
            // Scrolling stops one row above the target so the previous group stays visible, taking
            // 150 ms. The first two groups need no scroll.
            return
        }
        requireView().findViewById<ExpandableListView>(R.id.expand_lv)
            .smoothScrollToPositionFromTop(groupPosition - 1, 0, 150)
    }

    /**
     * 移除之后所有项
     * @param currentPosition
     */
    fun removeGroupsAfter(currentPosition: Int) {
        if (currentPosition >= mShowListData.size - 1)  return //检查是否是最后一项
        // removeList is a view of the live list, so states are reset before the removal empties
        // it.
        val removeList = mShowListData.subList(currentPosition + 1, mShowListData.size)
        resetStates(removeList)
        mShowListData.removeAll(removeList)
        listAdapter?.notifyDataSetChanged()
    }

    /**
     * 移除可替代分光
     * @param groupPosition
     */
    fun trimByPackage(groupPosition: Int) {
        // Without package rules nothing is trimmed.
        if (assessmentInfo?.package_low_level_judge.isNullOrEmpty()) return
        findLowLevelPackage(groupPosition)?.let {
            val findMaxIndex = findMaxSerial(it, groupPosition)
            // serial_number is used as a 1-based position. A matching pick with serial 3 gives
            // removeGroupsAfter(2), which keeps shown indices 0..2.
            removeGroupsAfter(findMaxIndex - 1)
        }
    }

    /**
     * 校验不合法的分光机况系列
     * @param groupPosition
     */
    private fun findLowLevelPackage(groupPosition: Int): List<String>? {
        // Returns null for a null or empty rule list, or when groupPosition is the last shown
        // index. So trimming after a pick only happens when later groups exist.
        val packageList = assessmentInfo?.package_low_level_judge ?: return null
        if (packageList.isEmpty()) return null
        if (groupPosition >= mShowListData.size - 1) return null
        // Compares pf_id_ps_id keys of the picks in groups 0..groupPosition. The first rule list
        // fully contained in them wins.
        val selSubList = mShowListData.subList(0, groupPosition + 1)
            .filter { it.properState.choseSubItem != null }
            .map { it.properState.choseSubItem }.map { it?.pf_id_ps_id }
        assessmentInfo?.package_low_level_judge?.forEach {
            if (selSubList.containsAll(it)) return it
        }
        //从头遍历选中的项
        val selSubListAllIds = mShowListData
            .filter { it.properState.choseSubItem != null }
            .map { it.properState.choseSubItem }.map { it?.pf_id_ps_id }
        assessmentInfo?.package_low_level_judge?.forEach {
            if (selSubListAllIds.containsAll(it)) return it
        }
        return null
    }

    /**
     * 找到可替换的最大索引
     * @param lowPackage
     * @param groupPosition
     * @return
     */
    private fun findMaxSerial(lowPackage: List<String>, groupPosition: Int): Int {
        // Returns the highest serial_number among shown groups whose pick belongs to lowPackage,
        // or 0 when none does.
        var maxSerial = 0
        val selSubList = mShowListData.filter { propertyItem ->
            propertyItem.properState.choseSubItem != null
        }
        for (item in selSubList) {
            val findProItem = item.properState.choseSubItem
            if (lowPackage.contains(findProItem!!.pf_id_ps_id)
                && item.serial_number.toInt() >= maxSerial
            ) {
                maxSerial = item.serial_number.toInt()
            }
        }
        return maxSerial
    }

    /**
     * A failed assessment request (the id sent by requestAssessmentInfo) reports the message and
     * shows the error state. A failed limit check only shows the error state.
     */
    override fun onFailed(respInfo: RespInfo<*>?, requestId: Int) {
        when (requestId) {
            196610 -> {
                showResponseError(respInfo, "请求SKU失败")
                view?.findViewById<StatusView>(R.id.status_view)?.showError()
            }
            196713 -> {
                view?.findViewById<StatusView>(R.id.status_view)?.showError()
            }
        }
    }

    override fun onError(respInfo: RespInfo<*>?, requestId: Int) {
        when (requestId) {
            196610 -> {
                showRawMessage(respInfo, "请求SKU错误")
                view?.findViewById<StatusView>(R.id.status_view)?.showError()
            }
            196713 -> {
                view?.findViewById<StatusView>(R.id.status_view)?.showError()
            }
        }
    }

    override fun onFinish(requestId: Int) {
        when (requestId) {
            196680 -> {
                // The list is built when the history request finishes, not in onSuccess, and
                // generateData reads whatever handleLatestEvaResp stored.
                generateData()
            }
            196713 -> {
                // Allows the next submission to send the chosen attributes again.
                isSubmitting = false
            }
        }
    }

    override fun onSuccess(
        respInfo: RespInfo<*>?,
        requestId: Int
    ) {
        when (requestId) {
            196610 -> {
                handleAssessmentInfo(respInfo)
            }
            196680 -> {
                handleLatestEvaResp(respInfo)
            }

            196713 -> {
                handleLimitTimesResp(respInfo)
            }
        }
    }

    override fun bindData() {
        val phoneNameTv = requireView().findViewById<TextView>(R.id.tv_phone_name)
        // The phone name argument is URL-decoded before it is shown.
        phoneNameTv.text = Uri.decode(phoneName)
        requestAssessmentInfo()
    }

    override fun onReceivedEvent(rxBusEvent: RxBusEvent?) {
        when (rxBusEvent?.code) {
            86029 -> {
                // After this event, back navigation finishes the activity without the exchange
                // dialog.
                backDialogEnabled = false
            }

            8193 -> {
                // The pending task runs at most once, because it is cleared right after.
                pendingRunnable?.run()
                pendingRunnable = null
            }
        }
    }

    /**
     * 请求评估信息
     */
    private fun requestAssessmentInfo() {
        if (presenter == null) {
            requireView().findViewById<StatusView>(R.id.status_view).showEmpty()
            return
        }
        requireView().findViewById<StatusView>(R.id.status_view).showLoading()
        val map: MutableMap<String, String> = ParamsMap()
        map["brand_id"] = brandId ?: ""
        map["model_id"] = modelId ?: ""
        // Only brand_id and model_id are sent. The response arrives in onSuccess under the same
        // id.
        presenter.loadAssessmentDetail(map, 196610)
    }

    /**
     * 请求历史评估接口
     */
    private fun requestLatestEva() {
        // A logged-out user gets no history request, and the list is built at once.
        if (isLogin()) {
            val map = ParamsMap().putParams("token", userToken)
            presenter?.loadAssessmentWithLoading(map, 196680, true)
        } else {
            generateData()
        }
    }

    /**
     * 生成展示数据
     */
    private fun generateData() {
        // An empty or missing item list shows a toast and closes the screen.
        val ciDataSize = assessmentInfo?.list?.size ?: 0
        if (ciDataSize < 1) {
            showToast("数据有误")
            activity?.finish()
            return
        }
        //根据是否是组合进行分组
        val (first, second) = assessmentInfo!!.list?.partition { it.is_combination == "1" }!!
        if (first.size != 1) {
            showToast("机况信息有误")
            activity?.finish()
            return
        }
        mLastPropertyItem = first[0]
        mLastPropertyItem.properState = PropertyState()
        for (childItem in mLastPropertyItem.sublist) {
            childItem.subState = SubPropertyState()
        }
        // When only the combination item exists, the screen shows just the footer with that item's
        // options and no step groups.
        if (second.isNullOrEmpty()) {
            //显示数据
            requireView().findViewById<StatusView>(R.id.status_view).showContent()
            listAdapter = RecycleAssessmentExListAdapter(
                activity, mShowListData
            ) { b: SubPropertyItem -> showImageDilaog(b) }
            val expandableListView = requireView().findViewById<ExpandableListView>(R.id.expand_lv)
            expandableListView.setAdapter(listAdapter)
            if (expandableListView.footerViewsCount == 0) expandableListView.addFooterView(getFooterView())
            buildMachineConditionLayout()
            //更新进度条
            updateProgressAndButton()
            return
        }

        // handleAssessmentInfo cleared this list first, so a retry does not duplicate groups.
        allPropertyItems.addAll(second.toMutableList())
        for (item in allPropertyItems) {
            item.properState = PropertyState()
            for (childItem in item.sublist) {
                childItem.subState = SubPropertyState()
            }
            // A group with an image gets an extra child flagged isImage that carries the image and
            // the group's proportion. The child click handler skips it.
            if (!item.img_url.isNullOrEmpty()) {
                val imageItem = SubPropertyItem()
                imageItem.img_url = item.img_url
                imageItem.sub_proportion = item.proportion
                imageItem.subState = SubPropertyState()
                imageItem.subState.isImage = true
                item.sublist.add(imageItem)
            }
        }
        //还原前次评估
        if (lastEvaInfo?.attr_map_val?.size ?: 0 > 0) {
            showLastEva()
            return
        }
        mShowListData.add(allPropertyItems[0])
        showExListView()
        //更新进度条
        updateProgressAndButton()
    }

    override fun onRequestStart(i: Int) {
        RequestLifecycleHelper.onRequestStart(this, i)
    }

    override fun onCancel(i: Int) {
        RequestLifecycleHelper.onCancel(this, i)
    }

    /**
     * 构建机况条件
     */
    private fun buildMachineConditionLayout() {
        // The footer contents are built only while the footer is GONE, so a visible footer is not
        // rebuilt.
        if (footerBuilt) return
        val mutilFooter =
            getFooterView().findViewById<ViewGroup>(R.id.include_mutil_footer_v2)
        if (mutilFooter.visibility == View.GONE) {
            mutilFooter.setVisible(true)
            val ex_title = mutilFooter.findViewById<TextView>(R.id.tv_footer_title)
            val ex_content = mutilFooter.findViewById<RecyclerView>(R.id.rv_assessment_footer_v2)
            val sb = StringBuilder()
            // The title gets a serial prefix when one exists. Serial "5" and name "Battery" give
            // "5.Battery".
            if (0 != mLastPropertyItem.serial_number.length) sb.append(mLastPropertyItem.serial_number)
                .append(".")
            sb.append(mLastPropertyItem.pf_name)
            ex_title.text = sb.toString().trim()
            val adapter = RecycleAssessmentExFooterAdapterV2(
                R.layout.recycle_adapter_assessment_footer_item_v2, mLastPropertyItem.sublist
            )
            ex_content.adapter = adapter
            // At most one footer option stays selected: any other selected option is cleared
            // before the tapped one is toggled.
            adapter.setOnItemClickListener { _, _, position ->
                val subPropertyItem = adapter.data[position] as SubPropertyItem
                //去除另一个已选中的子项
                mLastPropertyItem.sublist.filter { it.subState.isSelecte }
                    .getOrNull(0)?.let {
                        if (it != subPropertyItem) {
                            it.subState.isSelecte = false
                        }
                    }
                // Toggling lets the user clear the footer choice, which takes the progress bar
                // back below full.
                subPropertyItem.subState.isSelecte =
                    !subPropertyItem.subState.isSelecte
                adapter.notifyDataSetChanged()
                updateProgressAndButton()
            }
            // Only taps on the question icon open the tip dialog for that option.
            adapter.setOnItemChildClickListener { _, view, position ->
                if (view.id == R.id.iv_question) {
                    val item = adapter.getItem(position) as SubPropertyItem
                    showSubItemTip(item)
                }
            }
            footerBuilt = false
        }
    }

    /**
     * 增加展开项
     */
    private fun showExListView() {
        requireView().findViewById<StatusView>(R.id.status_view).showContent()
        listAdapter = RecycleAssessmentExListAdapter(
            activity, mShowListData
        ) { b ->
            showImageDilaog(
                b
            )
        }
        val expandableListView = requireView().findViewById<ExpandableListView>(R.id.expand_lv)
        expandableListView.setAdapter(listAdapter)
        // The first group starts expanded so the user can pick from it at once.
        expandableListView.expandGroup(0)
        if (expandableListView.footerViewsCount == 0) expandableListView.addFooterView(getFooterView())
    }

    /**
     * 展示大图弹框
     * @param b
     */
    private fun showImageDilaog(b: SubPropertyItem) {
        // The image is fetched at screen size, and the dialog opens only once it is ready, while
        // the activity is alive and no dialog is showing.
        ImageLoaderV4.getInstance().downDrawableFromCache(
            activity, b.img_url,
            object : SimpleTarget<Drawable>(getScreenWidth(), ScreenUtils.getScreenHeight()) {
                override fun onResourceReady(
                    resource: Drawable,
                    transition: Transition<in Drawable>?
                ) {
                    val photoDialog = RecycleAssessmentExPhotoDialog(activity, b)
                    val activity = activity
                    if (activity != null && !activity.isFinishing && !photoDialog.isShowing)
                        photoDialog.show()
                }
            })
    }

    /**
     * 处理返回数据
     */
    private fun handleAssessmentInfo(respInfo: RespInfo<*>?) {
        // Both lists are cleared at the start of every assessment response, so retries rebuild
        // from scratch.
        allPropertyItems.clear()
        mShowListData.clear()
        val evaluateResp: RecycleAssessmentResp? = getResponseData(respInfo)
        if (null != evaluateResp) {
            assessmentInfo = evaluateResp.data
            if (null == assessmentInfo) {
                requireView().findViewById<StatusView>(R.id.status_view).showError()
                return
            }
            //历史评估
            requestLatestEva()
        } else {
            requireView().findViewById<StatusView>(R.id.status_view).showError()
        }
    }

    /**
     * 处理历史评估
     */
    private fun handleLatestEvaResp(respInfo: RespInfo<*>?) {
        val evaluateRespBean: LatestEvaResp? = getResponseData(respInfo)
        lastEvaInfo = evaluateRespBean?.data
        //上次评估的型号或品牌与当前不一致时不还原
        if (lastEvaInfo != null
            && (modelId != lastEvaInfo!!.model_id || brandId != lastEvaInfo!!.brand_id)) {
            lastEvaInfo = null
        }
    }

    /**
     * 还原上次评估信息
     */
    private fun showLastEva() {
        // Only the leading run of single-select items with a saved attr_id and val_id match is
        // restored, in allPropertyItems order, so the shown list stays a prefix of all items.
        val oneServiceItems = allPropertyItems
            .takeWhile { item ->
                item.is_single_select == "1"
            }
        for (item in oneServiceItems) {
            // Only the first matching child is restored per group, because the check needs
            // choseSubItem to still be null.
            if (lastEvaInfo?.attr_map_val == null) continue
            for (attrMapBean in lastEvaInfo?.attr_map_val!!) {
                if (item.pf_id == attrMapBean?.attr_id) {
                    for (childItem2 in item.sublist) {
                        if (childItem2.ps_id == attrMapBean?.val_id && item.properState.choseSubItem == null) {
                            item.properState.choseSubItem = childItem2
                            item.properState.isOpen = false
                            childItem2.subState.isSelecte = true
                            mShowListData.add(item)
                        }
                    }
                }
            }
            // Restoration stops at the first group without a saved match, so later saved pairs are
            // ignored.
            if (item.properState.choseSubItem == null) break
        }
        if (mShowListData.size > 0) {
            listAdapter = RecycleAssessmentExListAdapter(
                activity, mShowListData
            ) { b ->
                showImageDilaog(
                    b
                )
            }
            val expandableListView = requireView().findViewById<ExpandableListView>(R.id.expand_lv)
            expandableListView.setAdapter(listAdapter)
            if (expandableListView.footerViewsCount == 0) expandableListView.addFooterView(getFooterView())
            requireView().findViewById<StatusView>(R.id.status_view).showContent()
            val choseSubItem = mShowListData[mShowListData.size - 1].properState.choseSubItem
            if (null != choseSubItem) {
                // Re-running selectSubItem on the last restored group appends the next group and
                // refreshes the footer and progress bar as a live pick would.
                selectSubItem(mShowListData.size - 1, choseSubItem)
            }
            //对下一个大项中的一些子项进行验证，判断是否可以选中
            mShowListData.filter { it.attr_type == attrTypeSelect }
                .forEach {
                    // Enable flags are then recomputed from each restored single-select group
                    // onward.
                    updateAttrEnable(mShowListData.indexOf(it))
                }
        } else {
            // When nothing could be restored, the history is discarded and the default first
            // group is built.
            lastEvaInfo = null
            mShowListData.add(allPropertyItems[0])
            showExListView()
            updateProgressAndButton()
        }
    }

    /**
     * 校验机况次数
     */
    private fun submitEvaluate() {
        // Nothing is sent while the presenter is null.
        presenter?.run {
            val params: MutableMap<String, String> = HashMap()
            params["token"] = userToken ?: ""
            params["model_id"] = modelId ?: ""
            params["brand_id"] = brandId ?: ""
            params["anchor_id"] = anchorId ?: ""
            params["video_id"] = videoId ?: ""
            params["user_id"] = userId ?: ""
            if (!isSubmitting){
                // attr_map_val is built only when this is not an exchange submission.
                params["attr_map_val"] = buildAttrMapValJson() ?: ""
            }
            // The response is handled in handleLimitTimesResp, and isSubmitting is reset in
            // onFinish.
            loadCheckLimitTimes(params, 196713)
        }
    }

    private fun buildAttrMapValJson(): String? {
        //拼接提交结果
        val assessmentList: MutableList<SubPropertyItem?> = ArrayList()
        // Picks are collected in shown-group order, and groups without a pick are dropped.
        mShowListData.forEach { assessmentList.add(it.properState.choseSubItem) }
        // 移除未选择的项
        assessmentList.removeIf { o: SubPropertyItem? -> o == null }
        //底部多选项可见时，添加其中已选中的子项
        val mutilFooter = getFooterView().findViewById<ViewGroup>(R.id.include_mutil_footer_v2)
        // Footer selections are added only while the footer is visible, after the group picks.
        if (mutilFooter.visibility == View.VISIBLE) {
            val footRecycle: RecyclerView =
                getFooterView().findViewById(R.id.rv_assessment_footer_v2)
            val adapter = (footRecycle.adapter as RecycleAssessmentExFooterAdapterV2)
            adapter.data.filter { it.subState.isSelecte }
                .forEach { assessmentList.add(it) }
        }
        // Each pick becomes {attr_id: pf_id, val_id: ps_id} in the JSON array.
        return JsonUtils.toJson(buildAttrMapList(assessmentList))
    }

    /**
     * 校验机况次数接口返回
     * @param respInfo
     */
    private fun handleLimitTimesResp(respInfo: RespInfo<*>?) {
        val respBean: RecycleAssessmentCheckLimitTimesResp? = getResponseData(respInfo)
        val respInfo = respBean?.data
        if (respInfo != null) {
            // An is_limit_evaluate value of "1" shows the server's message and goes no further.
            // Any other value routes to the result.
            if ("1" == respInfo.is_limit_evaluate) {
                showToast(respInfo.limit_evaluate_msg)
            } else {
                handleEvaluateRoute(respInfo.app_route)
            }
        } else {
            // Missing response data routes by the user's own picks.
            handleEvaluateRoute(null)
        }
    }

    /**
     * 跳转评估结果
     * @param routerUrl 为空时按已选属性跳转
     */
    private fun handleEvaluateRoute(routerUrl: String?) {
        // A normal submit needs a pick in every shown group. The footer choice is not checked
        // here.
        if (!isSubmitting) {
            if (mShowListData.filter { it.properState.choseSubItem == null }.isNotEmpty()) {
                showToast("请选择所有属性")
                return
            }
        }
        // With no route URL, the submit-order screen opens with the built attributes. With a route
        // URL, that URL is opened instead.
        if (TextUtils.isEmpty(routerUrl)) {
            RecycleHelper.startSubmitOrder(
                activity,
                assessmentInfo?.pre_submit_order_ab,
                modelId,
                brandId,
                if (isSubmitting) null else buildAttrMapValJson(),
                null,
                null,
                true,
                anchorId,
                videoId
            )
        } else {
            RecycleHelper.jumpToUrl(activity, routerUrl)
        }
        // Completion is tracked after either route, but not when the limit toast stopped the flow.
        RecAssessmentTracker.trackPriceCompleted(
            RecAssessmentTracker.getNewPageTitle(),
            modelId,
            phoneName
        )
    }

    /**
     * 构建小项集合
     * @param assessmentList
     * @return
     */
    private fun buildAttrMapList(assessmentList: List<SubPropertyItem?>?): List<HashMap<String, String?>?> {
        val attrMapValList: MutableList<HashMap<String, String?>?> = ArrayList()
        // A null or empty input gives an empty list. A null entry would become a pair of empty
        // ids.
        if (!BeanUtils.isEmpty(assessmentList)) {
            for (subPropertyItem in assessmentList!!) {
                val map = HashMap<String, String?>()
                map["attr_id"] = subPropertyItem?.pf_id ?: ""
                map["val_id"] = subPropertyItem?.ps_id ?: ""
                attrMapValList.add(map)
            }
        }
        return attrMapValList
    }

    private var pendingRunnable //延迟任务
            : Runnable? = null

    private var backDialogEnabled = true //返回弹框是否可见

    override fun onResume() {
        super.onResume()
        RecAssessmentTracker.trackEnterPage(RecAssessmentTracker.getNewPageTitle())
        // Any deferred task is dropped whenever the page resumes.
        pendingRunnable = null
    }

    /**
     * 返回提示
     */
    fun onBackPressAction() {
        // The dialog appears only when the response has max_evaluate_info and no event has
        // disabled it. Otherwise back just finishes the activity.
        if (assessmentInfo != null
            && assessmentInfo!!.max_evaluate_info != null && backDialogEnabled) {
            AssessmentExBackDialog(activity,
                assessmentInfo?.max_evaluate_info, {
                // The first action submits an exchange. The second one tracks "continue back" and
                // closes the screen.
                submitExchange()
            }) {
                RecAssessmentTracker.trackClick(
                    RecAssessmentTracker.getNewPageTitle(),
                    "继续返回"
                )
                activity?.finish()
            }.show()
        } else {
            activity?.finish()
        }
    }

    fun submitExchange() {
        // The flag must be set before submitEvaluate, because that call reads it to leave out
        // attr_map_val.
        isSubmitting = true
        submitEvaluate()
        RecAssessmentTracker.trackClick(
            RecAssessmentTracker.getNewPageTitle(),
            "提交换钱",
            modelId,
            phoneName
        )
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    /**
     * 显示子项属性的提示弹框
     * @param subPropertyItem 当前子项属性
     */
    fun showSubItemTip(subPropertyItem: SubPropertyItem) {
        // A one-button dialog shows the option's name as title and its text_tip as body.
        val dialog = ConfirmDialog(activity, "")
        dialog.setWidth(Dimen2Utils.dipToPx(activity, 270))
        dialog.setTitle(subPropertyItem.ps_name)
        dialog.setContentText(subPropertyItem.text_tip)
        dialog.setConfirmText("我知道了")
        dialog.setConfirmColor(R.color.recycle_normal_262626_color)
        dialog.setButtonStyle(2)
        dialog.show()
    }

    /**
     * 收起其他展开的组项
     * @param curGroupPosition
     */
    private fun collapseOtherGroups(curGroupPosition: Int) {
        // Every shown group other than the current one is collapsed here.
        val groupCount = mShowListData.size
        val expandableListView = requireView().findViewById<ExpandableListView>(R.id.expand_lv)
        for (i in 0 until groupCount) {
            if (expandableListView.isGroupExpanded(i)) {
                if (i != curGroupPosition) {
                    expandableListView.collapseGroup(i)
                }
            }
        }
    }

    /**
     * 更新进度条和按钮点击状态
     */
    fun updateProgressAndButton() {
        // 更新进度条进度
        var propertySize = assessmentInfo?.list?.size ?: 0
        // With 6 items in the response (5 groups plus the combination item), picking all 5 groups
        // gives 5/6, and the bottom button stays hidden.
        var selectedCount =
            mShowListData.filter { it.properState.choseSubItem != null }.size //当前已选小项数量
        val findLowLevelPackage = findLowLevelPackage(0)
        // When a low-level package matches, the total becomes the picked count, so the bar reads
        // full and the button appears.
        if (findLowLevelPackage != null) propertySize = selectedCount
        requireView().findViewById<RecycleProgressView>(R.id.rpv_progress)
            .setTotalProgress(propertySize)
        // 机况基础信息已选时进度完成
        if (getFooterView().findViewById<ViewGroup>(R.id.include_mutil_footer_v2).visibility == View.VISIBLE
            && mLastPropertyItem.sublist.filter { it.subState.isSelecte }.isNotEmpty()) {
            // A selected footer option counts as completing every step, so 5/6 becomes 6/6.
            selectedCount = propertySize
        }
        requireView().findViewById<RecycleProgressView>(R.id.rpv_progress)
            .setCurrentProgress(selectedCount)
        // 设置开始评估按钮状态
        val ll_bottom_layout = requireView().findViewById<LinearLayout>(R.id.ll_bottom_layout)
        // The submit area is shown only when progress is complete.
        ll_bottom_layout.setVisible(propertySize == selectedCount)
    }

    /**
     * 更新  FooterView 显示
     */
    fun updateFooterVisibility() {
        val mutilFooter = getFooterView().findViewById<ViewGroup>(R.id.include_mutil_footer_v2)
        //当前所有项长度
        val size = allPropertyItems.size
        val selectedCount =
            mShowListData.filter { it.properState.choseSubItem != null }.size //当前已选小项数量
        //是否包含可用分光
        val findLowLevelPackage = findLowLevelPackage(0)
        // The footer appears only when every group in allPropertyItems has a pick and no package
        // matches. Otherwise it is hidden.
        if (size == selectedCount && findLowLevelPackage == null) {
            buildMachineConditionLayout()
            mutilFooter.setVisible(true)
        } else {
            mutilFooter.setVisible(false)
        }
    }

    /**
     * 展开下一组项和滑动
     * @param currentProIndex 列表索引
     */
    fun expandGroupAndScroll(currentProIndex: Int) {
        // 检查是否是最后一项
        if (currentProIndex >= mShowListData.size - 1) {
            // When no group follows the picked one, the list only scrolls, and scrollToGroup aims
            // one row above, at the picked group.
            scrollToGroup(currentProIndex + 1)
        } else {
            val expandableListView = requireView().findViewById<ExpandableListView>(R.id.expand_lv)
            // Otherwise the next group is expanded and scrolled into view.
            expandableListView.expandGroup(currentProIndex + 1)
            scrollToGroup(currentProIndex + 1)
        }
    }
}
