/*
 * Drives a step-by-step device evaluation questionnaire: it loads the property groups for one
 * brand and model, reveals them one at a time in an ExpandableListView, and submits the chosen
 * answers. Requests are matched by tag in onSuccess, onFailed, onError and onFinish: 196610 loads
 * the questions, 196680 loads the user's last saved evaluation, and 196713 runs the limit check
 * before moving on. mShowListData holds the groups on screen, in order, and propertyItems holds
 * all single-select groups. selectChildItem is the hub that trims, re-enables, appends and expands
 * groups after each pick. Answers are checked against possible_sku_combinations, and a match in
 * package_low_level_judge ends the questionnaire early.
 */
package com.ralbenor.module_recycle.view.assessment

import com.blankj.utilcode.util.ScreenUtils
import android.app.Activity
import android.graphics.Color
import android.graphics.drawable.Drawable
import android.net.Uri
import android.os.Bundle
import android.text.TextUtils
import android.view.View
import android.view.ViewGroup
import android.widget.ExpandableListView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.request.target.SimpleTarget
import com.bumptech.glide.request.transition.Transition
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.ralbenor.module_recycle.R
import com.ralbenor.module_recycle.adapter.RecycleAssessmentExFooterAdapter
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
import com.ralbenor.platformsdk.components.module_recycle.RecycleCommonData
import com.ralbenor.module_recycle.base.BaseRecycleFragment
import com.ralbenor.platformsdk.logic.core.http.base.RespInfo
import com.ralbenor.platformsdk.logic.core.image.ImageLoaderV4
import com.ralbenor.platformsdk.logic.core.rxbus.RxBusEvent
import com.ralbenor.platformsdk.ui.base.view.TitleBar
import com.ralbenor.platformsdk.ui.base.view.statusview.StatusViewHolder
import com.ralbenor.platformsdk.util.BeanUtils
import com.ralbenor.platformsdk.util.JsonUtils
import com.ralbenor.platformsdk.util.Logger2
import com.ralbenor.platformsdk.util.LoginManager
import com.ralbenor.platformsdk.util.ParamsMap
import com.ralbenor.platformsdk.util.setVisible
import kotlinx.android.synthetic.main.recycle_frag_assessment.*
import java.util.concurrent.CopyOnWriteArrayList

class RecycleAssessmentFragment : BaseRecycleFragment<RecycleAssessmentContract.IRecycleAssessmentPresenter>(),
    RecycleAssessmentContract.IRecycleAssessmentView {
    /**
     * Response data from tag 196610. While it is null, isValidCombination treats every answer as
     * valid, findLowPackageGroup never matches, and onBackPressAction closes the page without the
     * dialog.
     */
    private var assessmentInfo: RecycleAssessmentInfo? = null
    /**
     * The first group with is_single_select "2", set in initShowData. It is never a list group; it
     * is shown as the footer's multi-select grid, and only when non-null.
     */
    private var multiSelectItem: PropertyItem? = null
    /**
     * Footer added once to expand_lv. It holds include_mutil_footer, which
     * updateMutilFooterVisibility, buildMutilFooterLayout and buildAttrMapJson all look up, so its
     * first access needs an attached activity.
     */
    val mFooterView: View by lazy {
        View.inflate(
            this.activity,
            R.layout.recycle_layout_assessment_ex_footer_empty,
            null
        )
    }
    private var expandListAdapter: RecycleAssessmentExListAdapter? = null
    /**
     * Makes buildMutilFooterLayout do its work once. Later calls only toggle the footer's
     * visibility.
     */
    private var footerBuilt = false
    /**
     * True from submitExchange until onFinish for tag 196713. It makes submitAssessment send
     * max_price instead of the answers, and lets goNextStep skip the all-answered check.
     */
    private var isExchangeSubmit = false
    private var phoneName: String? = null
    private var brandId: String? = null
    private var modelId: String? = null
    private var anchorId: String? = null
    private var videoId: String? = null
    /**
     * Previous answers from tag 196680, kept only when their model_id and brand_id equal this
     * page's. When attr_map_val is non-empty, initShowData restores from it instead of starting at
     * the first group.
     */
    private var lastEvaInfo: RecycleCommonData.RecycleLastEvaInfo? = null
    /**
     * Groups whose attr_type equals this take part in SKU combination checks. Other groups are
     * neither restricted nor counted as constraints.
     */
    private val attrTypeFlag: String = "1"
    override fun initView4() {
        // loadLatestEvaluation and submitAssessment need this presenter. Without it, the first
        // shows the empty state and the second does nothing.
        this.presenter = RecycleAssessmentPresenterImpl(this.activity)
    }

    override fun initView3(createView: View) {
        tb_title.setBackRes(R.drawable.icon_back_black)
        // Every title item click goes through onBackPressAction, so the back dialog rules apply to
        // the title bar as well.
        tb_title.setOnTitleClickListener(object :
            TitleBar.OnTitleClickListener {
            override fun onTitleItemClick(type: TitleBar.ClickType?) {
                this@RecycleAssessmentFragment.onBackPressAction()
            }
        })
        // expand_lv is the content view that the status holder swaps with the loading, empty and
        // error states.
        val statusViewHolder =
            StatusViewHolder(
                this.activity,
                expand_lv
            )
        status_view.setHolder(statusViewHolder)
        statusViewHolder.setEmptyImageResource(R.drawable.icon_faq_list_empty)
        statusViewHolder.setEmptyTextResource(R.string.recycle_search_empty_hint)
        // Retry restarts the whole load chain from tag 196610, not only the request that failed.
        statusViewHolder.setRetryBtnListener(object : StatusViewHolder.RetryBtnListener {
            override fun onRetry() {
                this@RecycleAssessmentFragment.loadLatestEvaluation()
            }
        })
        statusViewHolder.setEmptyIconTopMargin(DimenUtil.dp2px(this.activity, 144.0f))
        statusViewHolder.setEmptyTextColor(Color.parseColor("#8B8B8B"))
        statusViewHolder.setEmptyGravity(49)
    }

    override fun getLayoutId(): Int {
        return R.layout.recycle_frag_assessment
    }

    override fun bindData() {
        tv_phone_name.text = Uri.decode(phoneName)
        // Starts the chain: 196610, then 196680 when logged in, then initShowData.
        loadLatestEvaluation()
    }

    private fun loadLatestEvaluation() {
        val recycleAssessmentPresenter =
            this.presenter
        // With no presenter nothing can be requested, so the empty state is shown in place of a
        // spinner.
        if (recycleAssessmentPresenter == null) {
            status_view.showEmpty()
            return
        }
        status_view.showLoading()
        val paramsMap = ParamsMap()
        // Missing ids are sent as empty strings rather than left out.
        paramsMap.put("brand_id", brandId ?: "")
        paramsMap.put("model_id", modelId ?: "")
        recycleAssessmentPresenter.loadAssessmentInfo(paramsMap, 196610)
    }

    /**
     * A failed limit check (196713) also replaces the list with the error state. Retry then
     * reloads from scratch, and onAssessmentLoaded clears the current answers.
     */
    override fun onFailed(info: RespInfo<*>?, reqTag: Int) {
        if (reqTag == 196610) {
            status_view?.showError()
            return
        }
        if (reqTag == 196713) {
            status_view?.showError()
        }
    }

    /**
     * Same handling as onFailed. Tag 196680 is not turned into an error state here.
     */
    override fun onError(info: RespInfo<*>?, reqTag: Int) {
        if (reqTag == 196610) {
            status_view?.showError()
            return
        }
        if (reqTag == 196713) {
            status_view?.showError()
        }
    }

    /**
     * Fresh-start path. The list shows only the first group, opened, and the footerViewsCount
     * check stops a reload from adding a second footer.
     */
    private fun showExListView() {
        status_view.showContent()
        // The adapter gets the live mShowListData, so later edits to that list only need
        // notifyDataSetChanged.
        expandListAdapter = RecycleAssessmentExListAdapter(this.activity, this.mShowListData, this::showImageDilaog)
        expand_lv.setAdapter(this.expandListAdapter)
        expand_lv.expandGroup(0)
        if (expand_lv.footerViewsCount == 0) expand_lv.addFooterView(mFooterView)
    }

    /**
     * Fetches the sub item's image from the cache at screen size. The photo dialog opens only once
     * the drawable is ready, and is skipped if the activity is gone or finishing by then.
     */
    private fun showImageDilaog(subItem: SubPropertyItem) {
        ImageLoaderV4.getInstance().downDrawableFromCache(
            this.activity,
            subItem.img_url,
            object : SimpleTarget<Drawable>(getScreenWidth(), ScreenUtils.getScreenHeight()) {
                override fun onResourceReady(
                    resource: Drawable,
                    transition: Transition<in Drawable>?
                ) {
                    val recycleAssessmentExPhotoDialog =
                        RecycleAssessmentExPhotoDialog(
                            this@RecycleAssessmentFragment.activity,
                            subItem
                        )
                    val activity: Activity? = this@RecycleAssessmentFragment.activity
                    if (activity == null || activity.isFinishing || recycleAssessmentExPhotoDialog.isShowing) return
                    recycleAssessmentExPhotoDialog.show()
                }
            })
    }

    /**
     * Offers the back dialog only when the evaluation has max_evaluate_info and no 86029 event has
     * arrived. The dialog's first action submits in exchange mode; its second tracks the click and
     * closes the page. In every other case the activity closes at once.
     */
    fun onBackPressAction() {
        if (assessmentInfo != null && assessmentInfo!!.max_evaluate_info != null && canShowBackDialog) {
            AssessmentExBackDialog(this.activity, assessmentInfo?.max_evaluate_info,
                {
                    submitExchange()
                }, {
                    RecAssessmentTracker.trackClick(RecAssessmentTracker.getPageTitle(), "继续返回")
                    this.activity?.finish()
                }).show()
        } else {
            this.activity?.finish()
        }
    }

    override fun bindEvent() {
        expand_lv.setOnChildClickListener(object :
            ExpandableListView.OnChildClickListener {
            override fun onChildClick(
                parent: ExpandableListView?,
                v: View?,
                groupPosition: Int,
                childPosition: Int,
                id: Long
            ): Boolean {
                // Child positions index straight into sublist, including the image row that
                // initShowData appends at its end.
                val subItem = mShowListData[groupPosition].sublist[childPosition]
                // Only enabled, non-image answers with ban_choose "1" can be picked. The true
                // returned below consumes every click, so other children do nothing.
                if (!subItem.subState.isImage && subItem.subState.isEnable && subItem.ban_choose == "1") {
                    // The group collapses before the selection, so expandNextGroup in
                    // selectChildItem opens the following group in its place.
                    parent!!.collapseGroup(groupPosition)
                    selectChildItem(groupPosition, subItem)
                }
                return true
            }
        })
        expand_lv.setOnGroupClickListener(object :
            ExpandableListView.OnGroupClickListener {
            override fun onGroupClick(
                parent: ExpandableListView?,
                v: View?,
                groupPosition: Int,
                id: Long
            ): Boolean {
                // Returning true replaces the default toggle. A closed group opens and the others
                // close, but tapping an open group does nothing, so a group closes only when an
                // answer is picked or another group opens.
                if (!parent!!.isGroupExpanded(groupPosition)) {
                    parent.expandGroup(groupPosition)
                    collapseOtherGroups(groupPosition)
                    expandInvalidCollapse(groupPosition)
                }
                return true
            }
        })
        expand_lv.setOnGroupExpandListener(object :
            ExpandableListView.OnGroupExpandListener {
            override fun onGroupExpand(groupPosition: Int) {
                // isOpen mirrors the list's real expansion state through these two listeners.
                mShowListData[groupPosition].properState.isOpen = true
            }
        })

        expand_lv.setOnGroupCollapseListener(object :
            ExpandableListView.OnGroupCollapseListener {
            override fun onGroupCollapse(groupPosition: Int) {
                mShowListData[groupPosition].properState.isOpen = false
            }
        })

        tv_assessment.setOnClickListener {
            submitAssessment()
        }
    }

    /**
     * Records the pick, then runs the follow-up steps in a fixed order. Later groups that no
     * longer fit are dropped, the list is cut at a low-package match, later answers are
     * re-enabled, and then the next group is appended and opened. Trimming must come first so
     * appendNextGroup's last-group test sees the shortened list. Footer and progress come last
     * because both count the answered groups.
     */
    private fun selectChildItem(groupPosition: Int, childItem: SubPropertyItem) {
        val item = mShowListData[groupPosition]
        mShowListData[groupPosition].properState.choseSubItem = childItem
        // Exactly one sub item in the group ends up selected, matched by ps_id.
        for (item1 in item.sublist) item1.subState.isSelecte =
            item1.ps_id == childItem.ps_id
        collapseInvalidGroups(groupPosition)
        collapseLowPackage(groupPosition)
        refreshEnableAfter(groupPosition)
        appendNextGroup(groupPosition)
        expandNextGroup(groupPosition)
        updateMutilFooterVisibility()
        refreshProgress()
    }

    /**
     * Returns the first package_low_level_judge entry whose ids are all among the chosen
     * pf_id_ps_id values, or null. Entries met by groups 0..groupIndex take priority; after that,
     * any answered group counts. Example: with entries [[A,B],[C]], if the prefix chose C and the
     * whole list chose A, B and C, the result is [C]. It also returns null when groupIndex is the
     * last shown index, so a call with 0 never matches while only one group is shown.
     */
    private fun findLowPackageGroup(groupIndex: Int): List<String>? {
        val packageLowLevelJudge = assessmentInfo?.package_low_level_judge
        if (packageLowLevelJudge == null || packageLowLevelJudge.isEmpty() || groupIndex >= mShowListData.size - 1) return null
        val sub = mShowListData.subList(0, groupIndex + 1)
        val list = sub.filter { it.properState.choseSubItem != null }
        val fetchSelectedId: List<String?> = list.map { it.properState.choseSubItem?.pf_id_ps_id }
        val groupCombos = assessmentInfo?.package_low_level_judge
        if (null != groupCombos) {
            for (comboIds in groupCombos) if (fetchSelectedId.containsAll(comboIds)) return comboIds
        }
        val allSelectedGroups = mShowListData.filter { it.properState.choseSubItem != null }
        val fetchSelectedId2: List<String?> = allSelectedGroups.map { it.properState.choseSubItem?.pf_id_ps_id }
        val allCombos = assessmentInfo?.package_low_level_judge
        if (null != allCombos) {
            for (comboIds in allCombos) if (fetchSelectedId2.containsAll(comboIds)) return comboIds
        }
        return null
    }

    /**
     * Returns the highest serial_number among answered groups whose pf_id_ps_id is in lowPackage,
     * or 0 if none. Every answered group's serial_number must parse as an Int. Example: matching
     * groups numbered 2 and 4 give 4.
     */
    private fun findLastSerialNumber(lowPackage: List<String>, groupIndex: Int): Int {
        val list = mShowListData.filter { it.properState.choseSubItem != null }
        var num = 0
        for (item in list) {
            val id = item.properState.choseSubItem!!.pf_id_ps_id
            if (lowPackage.contains(id) && item.serial_number.toInt() >= num) num =
                item.serial_number.toInt()
        }
        return num
    }

    /**
     * Rebuilds the shown list from lastEvaInfo, in propertyItems order. Each saved entry whose
     * attr_id and val_id match a group and one of its sub items selects that item, marks the group
     * closed and appends the group.
     */
    private fun showLastEva() {
        val list = propertyItems.filter { it.is_single_select == "1" }
        list.forEach { item ->
            val matches = lastEvaInfo?.attr_map_val?.filter { it?.attr_id == item.pf_id }
            matches?.forEach { attr ->
                item.sublist.forEach { sub ->
                    if (sub.ps_id == attr?.val_id) {
                        item.properState.choseSubItem = sub
                        item.properState.isOpen = false
                        sub.subState.isSelecte = true
                        mShowListData.add(item)
                    }
                }
            }
        }

        if (mShowListData.size > 0) {
            expandListAdapter = RecycleAssessmentExListAdapter(this.activity, this.mShowListData, this::showImageDilaog)
            expand_lv.setAdapter(this.expandListAdapter)
            if (expand_lv.footerViewsCount == 0) expand_lv.addFooterView(mFooterView)
            status_view.showContent()
            // Replaying selectChildItem for the last restored group runs the usual trim, append
            // and expand chain, so the next unanswered group appears.
            val selectedSubItem = mShowListData[mShowListData.size - 1].properState.choseSubItem
            if (null != selectedSubItem) {
                selectChildItem(mShowListData.size - 1, selectedSubItem)
            }
            // 刷新每个单选属性之后各属性的可选状态
            val item = mShowListData.filter { it.attr_type == attrTypeFlag }
            item.forEach {
                refreshEnableAfter(mShowListData.indexOf(it))
            }
        } else {
            // Nothing matched the current properties, so the saved answers are dropped. The page
            // then takes the same fresh-start path as initShowData.
            lastEvaInfo = null
            mShowListData.add(propertyItems[0])
            showExListView()
            refreshProgress()
        }
    }

    /**
     * Collapses each expanded group other than curGroupPosition. Only indexes below the last shown
     * group are checked.
     */
    private fun collapseOtherGroups(curGroupPosition: Int) {
        for (index in 0 until (mShowListData.size - 1)) {
            if (expand_lv.isGroupExpanded(index) && index != curGroupPosition) expand_lv.collapseGroup(index)
        }
    }

    /**
     * From the third group on, scrolls the list position just before the group to the top over 150
     * ms. The first two groups do not scroll.
     */
    private fun expandInvalidCollapse(groupPosition: Int) {
        if (groupPosition >= 2) expand_lv.smoothScrollToPositionFromTop(
            groupPosition - 1,
            0,
            150
        )
    }

    /**
     * Does its work only when multiSelectItem exists and the footer is still hidden. It marks the
     * sub items saved in lastEvaInfo as selected, sets the title and wires a toggle adapter.
     */
    private fun buildMutilFooterLayout() {
        if (!footerBuilt) {
            val mutilFooter = mFooterView.findViewById<ViewGroup>(R.id.include_mutil_footer)
            if (multiSelectItem != null) {
                if (mutilFooter.visibility == View.GONE) {
                    mutilFooter.setVisible(true)
                    val titleView = mutilFooter.findViewById<View?>(R.id.tv_footer_title) as TextView
                    val footerRecyclerView = mutilFooter.findViewById<View?>(R.id.rv_assessment_footer) as RecyclerView
                    multiSelectItem?.sublist?.forEach {
                        val matches =
                            lastEvaInfo?.attr_map_val?.filter { attr -> attr?.attr_id == it.pf_id }
                        matches?.forEach { attr ->
                            if (attr?.val_id == it.ps_id) {
                                // A fresh SubPropertyState replaces the item's old state, so only
                                // isSelecte is carried over from the saved evaluation.
                                it.subState = SubPropertyState()
                                it.subState.isSelecte = true
                                Logger2.debug(tag, "选中的多选项目====" + it.pf_id_ps_id)
                            }
                        }
                    }
                    val sb = StringBuilder()
                    // The title is the serial number, a dot, then pf_name. Example: serial "7" and
                    // name "Functions" give "7.Functions"; an empty serial gives just the name.
                    if (multiSelectItem?.serial_number != null && multiSelectItem?.serial_number
                            ?.isNotEmpty() == true
                    ) {
                        sb.append(multiSelectItem?.serial_number)
                        sb.append(".")
                    }
                    sb.append(multiSelectItem?.pf_name)
                    val text = sb.toString()
                    titleView.setText(text.trim())
                    val adapter: BaseQuickAdapter<SubPropertyItem, BaseViewHolder> =
                        RecycleAssessmentExFooterAdapter(
                            R.layout.recycle_adapter_assessment_ex_footer_item, multiSelectItem?.sublist
                        )
                    footerRecyclerView.adapter = adapter
                    adapter.setOnItemClickListener { quickAdapter, _, pos ->
                        val item = quickAdapter.data[pos] as SubPropertyItem

                        // Footer answers toggle freely, with no SKU checks. buildAttrMapJson later
                        // reads the selected ones from this adapter's data.
                        item.subState.isSelecte = !item.subState.isSelecte
                        quickAdapter.notifyItemChanged(pos)
                    }
                    footerBuilt = true
                }
            }
        }
    }

    /**
     * The footer shows only when every single-select group has an answer in the shown list, no
     * low-package entry is met and a multi-select group exists. Otherwise it is hidden, and its
     * items keep their selections.
     */
    fun updateMutilFooterVisibility() {
        val mutilFooter = mFooterView.findViewById<ViewGroup>(R.id.include_mutil_footer)
        val size = propertyItems.size
        val list = mShowListData.filter { it.properState.choseSubItem != null }
        if (size == list.size && findLowPackageGroup(0) == null && multiSelectItem != null) {
            buildMutilFooterLayout()
            mutilFooter.setVisible(true)
        } else {
            mutilFooter.setVisible(false)
        }
    }

    /**
     * When a low-package entry is met, the remaining groups are never shown, so the total shrinks
     * to the answered count. Example: 6 groups with 4 answered shows 4 of 6 and hides the submit
     * bar; with a match it shows 4 of 4 and the bar appears.
     */
    fun refreshProgress() {
        val size = propertyItems.size
        val list = mShowListData.filter { it.properState.choseSubItem != null }
        val progress = list.size
        // 命中低档套餐时只统计已选的属性
        val totalProgress: Int =
            if (this.findLowPackageGroup(0) != null) progress else size
        rpv_progress.setTotalProgress(totalProgress)
        rpv_progress.setCurrentProgress(progress)
        ll_bottom_layout.setVisible(progress == totalProgress)
    }

    /**
     * The groups on screen, in order, and the list the adapter renders. appendNextGroup relies on
     * index i holding propertyItems[i].
     */
    private var mShowListData: CopyOnWriteArrayList<PropertyItem> =
        CopyOnWriteArrayList<PropertyItem>()
    /**
     * Every single-select group from the response, in response order. Its size is the full
     * questionnaire length used for progress and the footer.
     */
    private var propertyItems: MutableList<PropertyItem> = ArrayList()
    /**
     * Turned off for good by event 86029 in onReceivedEvent.
     */
    private var canShowBackDialog = true

    /**
     * Needs more than one group in the response; otherwise it shows a toast and closes the
     * activity. It splits the groups into propertyItems and multiSelectItem and resets all states.
     * Then it either restores the last evaluation or shows the first group.
     */
    private fun initShowData() {
        if ((assessmentInfo?.list?.size ?: 0) > 1) {
            val groups = assessmentInfo?.list?.takeIf { !it.isNullOrEmpty() } ?: return

            val singleOrRest = groups.partition { it.is_single_select == "1" }

            propertyItems.addAll(singleOrRest.first)
            multiSelectItem = singleOrRest.second.firstOrNull { it.is_single_select == "2" }

            // 初始化所有属性及子项目的状态
            propertyItems.forEach { item ->
                item.properState = PropertyState()
                item.sublist.forEach { subItem ->
                    subItem.subState = SubPropertyState()
                }
                // 处理图片项
                if (!item.img_url.isNullOrEmpty()) {
                    // A group with its own img_url gets an extra image-only sub item at the end.
                    // Clicks ignore that item, and resetStates keeps its state.
                    item.sublist.add(
                        SubPropertyItem().apply {
                            img_url = item.img_url
                            sub_proportion = item.proportion
                            subState = SubPropertyState().apply { isImage = true }
                        }
                    )
                }
            }

            // 处理历史评估数据
            val attrMapVal = lastEvaInfo?.attr_map_val
            if ((attrMapVal?.size ?: 0) > 0) {
                // 恢复上次评估选择
                showLastEva()
            } else {
                // 显示第一级属性
                mShowListData.add(propertyItems[0])
                showExListView()
                refreshProgress()
            }
        } else {
            showToast("数据有误")
            this.activity?.finish()
        }
    }

    /**
     * Logged-in users first fetch their last evaluation (196680), and initShowData runs in
     * onFinish for that tag. Guests go straight to initShowData with no saved answers.
     */
    private fun loadAssessmentInfo() {
        if (isLogin) {
            val paramsMap =
                ParamsMap().putParams("token", userToken)
            presenter?.loadAssessmentWithLoading(paramsMap, 196680, false)
        } else {
            initShowData()
        }
    }

    /**
     * initShowData reads lastEvaInfo, so for 196680 this must run after onSuccess. Resetting
     * isExchangeSubmit here likewise requires goNextStep to have already read it.
     */
    override fun onFinish(reqTag: Int) {
        if (reqTag == 196680) {
            initShowData()
        } else if (reqTag == 196713) {
            isExchangeSubmit = false
        }
    }

    override fun onSuccess(info: RespInfo<*>?, reqTag: Int) {
        if (reqTag == 196610) {
            onAssessmentLoaded(info)
        }
        if (reqTag == 196713) {
            onLimitCheckLoaded(info)
        }
        if (reqTag == 196680) {
            onLatestEvaLoaded(info)
        }
    }

    /**
     * Both lists are cleared before parsing, so a retry starts from scratch. A missing response or
     * data shows the error state and ends the chain.
     */
    private fun onAssessmentLoaded(info: RespInfo<*>?) {
        mShowListData.clear()
        propertyItems.clear()
        val resp = getResponseData<RecycleAssessmentResp>(info)
        if (resp != null) {
            assessmentInfo = resp.data
            if (assessmentInfo == null) {
                status_view.showError()
            } else {
                loadAssessmentInfo()
            }
        } else {
            status_view.showError()
        }
    }

    /**
     * A saved evaluation for a different model or brand is dropped, so its answers are never
     * applied to this questionnaire.
     */
    private fun onLatestEvaLoaded(info: RespInfo<*>?) {
        val resp = getResponseData<LatestEvaResp>(info)
        lastEvaInfo = resp?.data
        if (null != lastEvaInfo) {
            if (modelId != lastEvaInfo?.model_id || brandId != lastEvaInfo?.brand_id) {
                lastEvaInfo = null
            }
        }
    }

    /**
     * A limited user sees the server's message and stays on the page. Otherwise goNextStep moves
     * on with the route and login flag from the response. A null response or data does nothing.
     */
    private fun onLimitCheckLoaded(info: RespInfo<*>?) {
        val resp = getResponseData<RecycleAssessmentCheckLimitTimesResp>(info)
        if (null != resp) {
            if (null != resp.data) {
                if (resp.data?.is_limit_evaluate == "1") {
                    showToast(resp.data?.limit_evaluate_msg)
                } else {
                    goNextStep(resp.data?.app_route, resp.data?.is_eva_login_pop)
                }
            }
        }
    }

    /**
     * Collects the chosen answer of each shown group, plus each selected footer item while the
     * footer is visible. The result is serialised as a JSON array of attr_id/val_id objects. A
     * hidden footer adds nothing, even if items were toggled earlier.
     */
    private fun buildAttrMapJson(): String? {
        val list: MutableList<SubPropertyItem?> = ArrayList()
        for (item in mShowListData) {
            val choseSubItem = item.properState.choseSubItem
            list.add(choseSubItem)
        }
        val selectedSubItems = list.filterNotNull().toMutableList()
        val mutilFooter = mFooterView.findViewById<ViewGroup>(R.id.include_mutil_footer)
        if (mutilFooter.visibility == View.VISIBLE) {
            val footRecycle = mFooterView.findViewById<View?>(R.id.rv_assessment_footer) as RecyclerView
            val subItemList = (footRecycle.adapter as? RecycleAssessmentExFooterAdapter)?.data
            subItemList?.forEach {
                if (it.subState.isSelecte) {
                    selectedSubItems.add(it)
                }
            }
        }
        return JsonUtils.toJson(buildAttrMapList(selectedSubItems.toList()))
    }

    /**
     * A null item gives empty strings for both keys instead of being skipped.
     */
    private fun buildAttrMapList(assessmentList: List<SubPropertyItem?>): List<HashMap<String, String>> {
        val list: MutableList<HashMap<String, String>> = ArrayList()
        if (!BeanUtils.isEmpty(assessmentList)) {
            for (item in assessmentList) {
                val hashMap: HashMap<String, String> = HashMap<String, String>()
                hashMap["attr_id"] = item?.pf_id ?: ""
                hashMap["val_id"] = item?.ps_id ?: ""
                list.add(hashMap)
            }
        }
        return list
    }

    /**
     * Appends the next group only when groupIndex is the last shown one, more groups remain and no
     * low-package entry is met, so picking again in an earlier group appends nothing.
     * SKU-restricted groups get their enabled flags set before they are shown.
     */
    fun appendNextGroup(groupIndex: Int) {
        if (groupIndex >= mShowListData.size - 1) {
            if (groupIndex >= (propertyItems.size - 1)) return
            if (findLowPackageGroup(0) != null) return
            val item = propertyItems[groupIndex + 1]
            if (item.attr_type == attrTypeFlag) {
                updateChildEnable(item)
            }
            mShowListData.add(item)
            expandListAdapter?.notifyDataSetChanged()
        }
    }

    /**
     * Recomputes the enabled flag of every sub item in later SKU-restricted groups, using only the
     * restricted answers chosen up to groupIndex.
     */
    fun refreshEnableAfter(groupIndex: Int) {
        if (groupIndex >= mShowListData.size - 1) return
        val selectedSingles = mShowListData.subList(0, groupIndex + 1)
            .filter { it.attr_type == attrTypeFlag }
            .mapNotNull { it.properState.choseSubItem }

        val afterGroups = mShowListData.subList(groupIndex + 1, mShowListData.size)
            .filter { it.attr_type == attrTypeFlag }
            .flatMap { it.sublist }

        afterGroups.forEach { item ->
            item.subState.isEnable = isValidCombination(item, selectedSingles)
        }
    }

    /**
     * Resets the state of every group after groupIndex, removes those groups from the shown list
     * and redraws. Nothing happens when groupIndex is already the last group.
     */
    fun removeGroupsAfter(groupIndex: Int) {
        if (groupIndex >= mShowListData.size - 1) return
        val subList = mShowListData.subList(groupIndex + 1, mShowListData.size)
        resetStates(subList)
        mShowListData.removeAll(subList)
        expandListAdapter?.notifyDataSetChanged()
    }

    /**
     * If any later restricted answer no longer fits with the restricted answers up to groupIndex,
     * every group after groupIndex is dropped, not only the conflicting one. stillValid is true in
     * exactly that case.
     */
    fun collapseInvalidGroups(groupIndex: Int) {
        if (groupIndex >= mShowListData.size - 1) return
        val selectedSingles = mShowListData.subList(0, groupIndex + 1)
            .filter { it.attr_type == attrTypeFlag }
            .mapNotNull { it.properState.choseSubItem }
        val afterSelected = mShowListData.subList(groupIndex + 1, mShowListData.size)
            .filter { it.attr_type == attrTypeFlag }
            .mapNotNull { it.properState.choseSubItem }
        val stillValid: Boolean = afterSelected.any { !isValidCombination(it, selectedSingles) }
        if (stillValid) {
            removeGroupsAfter(groupIndex)
        }
    }

    /**
     * When groupIndex is still the last group, nothing was appended, so it only scrolls. Otherwise
     * it opens the group after it and scrolls to it.
     */
    fun expandNextGroup(groupIndex: Int) {
        if (groupIndex >= mShowListData.size - 1) {
            expandInvalidCollapse(groupIndex + 1)
        } else {
            expand_lv.expandGroup(groupIndex + 1)
            expandInvalidCollapse(groupIndex + 1)
        }
    }

    /**
     * Image sub items keep their state, so they stay flagged isImage.
     */
    private fun resetStates(list: MutableList<PropertyItem>?) {

        //遍历所有数据，并清空状态
        list?.forEach {
            it.properState = PropertyState()
            it.sublist.forEach {
                if (!it.subState.isImage) {
                    it.subState = SubPropertyState()
                }
            }
        }
    }

    /**
     * On a low-package match, keeps groups up to the highest serial_number among the matching
     * answers and removes the rest, treating serial_number as a 1-based position in the shown
     * list. Example: matching answers in groups numbered 2 and 4 keep indexes 0 to 3.
     */
    fun collapseLowPackage(groupIndex: Int) {
        val packageLowLevelJudge = assessmentInfo?.package_low_level_judge
        if (packageLowLevelJudge == null || packageLowLevelJudge.isEmpty()) return
        val founedLowGroup = this.findLowPackageGroup(groupIndex)
        if (founedLowGroup != null) {
            val collapseGroupIndex = findLastSerialNumber(founedLowGroup, groupIndex) - 1
            removeGroupsAfter(collapseGroupIndex)
        }
    }

    override fun needEventBus(): Boolean {
        return true
    }

    /**
     * True when the already selected ps_ids plus subItem's all fall inside one of
     * possible_sku_combinations. Example: selected [a] and candidate b is valid if some
     * combination contains both a and b. With no combinations every sub item stays valid, as in
     * updateChildEnable.
     */
    private fun isValidCombination(
        subItem: SubPropertyItem,
        selSubList: List<SubPropertyItem>
    ): Boolean {
        if (assessmentInfo?.possible_sku_combinations == null || assessmentInfo?.possible_sku_combinations!!.isEmpty()) return true
        // The candidate's ps_id is checked together with the selected ones, built in a new list so
        // the caller's list is left unchanged.
        val cloneSelSubList = ArrayList(selSubList)
        cloneSelSubList.add(subItem)
        val collection =
            ArrayList<String?>(cloneSelSubList.map { it.ps_id })
        for (combinedList in assessmentInfo?.possible_sku_combinations!!) {
            if (combinedList.containsAll(collection)) return true
        }
        return false
    }

    /**
     * The flag must be set before submitAssessment builds its parameters.
     */
    fun submitExchange() {
        isExchangeSubmit = true
        submitAssessment()
        RecAssessmentTracker.trackClick(RecAssessmentTracker.getPageTitle(), "提交换钱", modelId, phoneName)
    }

    /**
     * Sends the limit check (196713). In exchange mode, max_price from modelInfo replaces
     * attr_map_val.
     */
    private fun submitAssessment() {
        val presenter = this.presenter
        if (presenter != null) {
            val params = HashMap<String, String>()
            params.put("token", this.userToken ?: "")
            params.put("model_id", modelId ?: "")
            params.put("brand_id", brandId ?: "")
            params.put("anchor_id", anchorId ?: "")
            params.put("video_id", videoId ?: "")
            params.put("user_id", this.userId ?: "")
            if (!isExchangeSubmit) {
                params.put("attr_map_val", buildAttrMapJson() ?: "")
            } else {
                params.put(
                    "max_price",
                    assessmentInfo?.modelInfo?.evaluate_money ?: ""
                )
            }
            presenter.loadCheckLimitTimes(params, 196713)
        }
    }

    /**
     * Sets the enabled flag of nextItem's non-image answers against every restricted answer
     * already shown. When there are no combinations, the flags are left as they are.
     */
    private fun updateChildEnable(nextItem: PropertyItem) {
        if (assessmentInfo?.possible_sku_combinations == null || assessmentInfo?.possible_sku_combinations!!.isEmpty()) return
        val allSelectItems =
            mShowListData.filter { it.attr_type == attrTypeFlag }.mapNotNull { it.properState.choseSubItem }.toMutableList()
        val subList = nextItem.sublist.filter { !it.subState.isImage }
        subList.forEach {
            it.subState.isEnable = isValidCombination(it, allSelectItems)
        }
    }

    /**
     * In normal mode every shown group must have an answer. A guest is sent to the login dialog
     * when the response asks for it. Otherwise an empty route opens the submit order with the
     * answer JSON (none in exchange mode), and any other route opens as a URL. Tracking runs only
     * after one of those two.
     */
    private fun goNextStep(routerUrl: String?, needlogin: String?) {
        if (!isExchangeSubmit) {
            val selected = mShowListData.filter { it.properState.choseSubItem == null }
            if (selected.isNotEmpty()) {
                showToast("请选择所有属性")
                return
            }
        }

        if ("1" == needlogin && !isLogin) {
            LoginManager.getInstance().loginDialog(this.activity)
            return
        }

        if (TextUtils.isEmpty(routerUrl)) {
            RecycleHelper.startSubmitOrder(
                this.activity,
                assessmentInfo?.pre_submit_order_ab,
                modelId,
                brandId,
                if (isExchangeSubmit) null else buildAttrMapJson(),
                null,
                null,
                true, anchorId, videoId
            )
        } else {
            RecycleHelper.jumpToUrl(this.activity, routerUrl)
        }
        RecAssessmentTracker.trackPriceCompleted(RecAssessmentTracker.getPageTitle(), modelId, phoneName)

    }

    /**
     * Missing extras default to empty strings, which later requests send unchanged.
     */
    override fun initArguments(args: Bundle) {
        phoneName = args.getString("extra_phone_name", "")
        modelId = args.getString("extra_model_id", "")
        brandId = args.getString("extra_brand_id", "")
        anchorId = args.getString("extra_home_anchor_id", "")
        videoId = args.getString("extra_home_video_id", "")
    }

    override fun onResume() {
        super.onResume()
        // Recorded on every resume, not only on the first display.
        RecAssessmentTracker.trackEnterPage(RecAssessmentTracker.getPageTitle())
    }

    override fun onReceivedEvent(event: RxBusEvent) {
        val integer: Int? = event?.code
        // Event 86029 turns off the back dialog for the rest of this fragment's life; other codes
        // are ignored.
        if (integer == 86029) {
            canShowBackDialog = false
        }
    }
}
