/*
 * Shows a bottom dialog where the user picks a visit date and then one of that date's time slots,
 * and reports the choice when the dialog closes. The date list comes from a JSON "data" argument
 * or, when that holds no dates, from a presenter request. bindDateItems fills dateItems and
 * preselects a date, and selectDateItem rebuilds timeItems for it. Two RecyclerView adapters
 * render these shared lists from their hasSelected flags: tapping a date swaps the time list, and
 * tapping a time records the choice and dismisses. Every dismissal hands the current selection to
 * the constructor callback and posts a RepairDoorTimeSelectedData event.
 */
package com.lanmetra.module_repair.view.order.commit

import android.content.DialogInterface
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.style.ForegroundColorSpan
import android.text.style.TypefaceSpan
import android.view.Gravity
import android.view.View
import android.view.WindowManager
import android.widget.ImageView
import android.widget.TextView

import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.alibaba.android.arouter.facade.annotation.Route
import com.blankj.utilcode.util.ScreenUtils
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.lanmetra.module_repair.R
import com.lanmetra.module_repair.common.RepairHelper
import com.lanmetra.module_repair.common.mvp.IBaseRePairView
import com.lanmetra.module_repair.common.mvp.IRepairBasePresenter
import com.lanmetra.module_repair.common.mvp.RepairPresenter
import com.lanmetra.module_repair.entity.RepairOrderDoorTimeConstracts
import com.ralbenor.platformsdk.components.module_repair.RepairDoorTimeSelectedData
import com.ralbenor.platformsdk.logic.core.framework.app.BaseMvpDialogFragment
import com.ralbenor.platformsdk.logic.core.http.base.RequestLifecycleHelper
import com.ralbenor.platformsdk.logic.core.http.base.RespInfo
import com.ralbenor.platformsdk.util.BeanUtils
import com.ralbenor.platformsdk.util.JsonUtils
import com.ralbenor.platformsdk.util.SpannableStringBuilderEx

import io.reactivex.functions.Consumer

/**
 * 上门时间。
 */
@Route(path = "/repair/frag/doorTime")
class RepairTimeSelectorDialogFragment(private val callback: ((RepairOrderDoorTimeConstracts.RepairOrderDoorTimeSelected?) -> Unit)? = null)
    : BaseMvpDialogFragment<IRepairBasePresenter<IBaseRePairView>>(), IBaseRePairView {

    private var dateAdapter: MyDateAdapter? = null
    private var timeAdapter: MyTimeAdapter? = null
    /**
     * The current choice; it is set from the "selected_time" argument, by selectDateItem and by
     * time-row taps, and read by onDismiss and submitSelection.
     */
    private var selected: RepairOrderDoorTimeConstracts.RepairOrderDoorTimeSelected? = null
    /**
     * Index strings from the arguments, used for preselection only when no selected value was
     * passed.
     */
    private var dateIndex: String? = null
    private var timeIndex: String? = null

    /**
     * Backing lists shared with the adapters; they are cleared and refilled in place so the
     * adapters keep the same list instances.
     */
    private val dateItems = ArrayList<RepairOrderDoorTimeConstracts.RepairOrderDoorTimeDateItem>()
    private val timeItems = ArrayList<RepairOrderDoorTimeConstracts.RepairOrderDoorTimeTimeItem>()

    override fun initView6() {
    }

    /**
     * Works out the event's indices from the date and time in selected, not from the hasSelected
     * flags.
     */
    private fun submitSelection() {
        val event: RepairDoorTimeSelectedData = RepairDoorTimeSelectedData().apply {
            val selectedDateItem = dateItems.find { it.hasSelected }
            val selectedDateIndex = dateItems.indexOfFirst { it.date == selected?.date }
            // indexOfFirst gives -1 when selected is null or its date is missing; the index is
            // then clamped to "0", while time, comfirmDate, date and showDate stay null because
            // getOrNull(-1) is null.
            dateIndex = "${Math.max(0, selectedDateIndex)}"
            val selectedTimeIndex = dateItems.getOrNull(selectedDateIndex)?.vals?.indexOfFirst { it == selected?.time } ?: 0
            timeIndex = "${Math.max(0, selectedTimeIndex)}"
            time = dateItems.getOrNull(selectedDateIndex)?.vals?.getOrNull(selectedTimeIndex)
            comfirmDate = dateItems.getOrNull(selectedDateIndex)?.comfirm_date
            date = dateItems.getOrNull(selectedDateIndex)?.date
            showDate = dateItems.getOrNull(selectedDateIndex)?.show_date
        }
        // Runs after callback in onDismiss, so listeners of this event see the same choice the
        // callback got.
        postEvent(newRxBusEvent(event, 69635))
    }

    /**
     * 根据新的[list]更新各个Item选中情况
     */
    private fun bindDateItems(list: List<RepairOrderDoorTimeConstracts.RepairOrderDoorTimeDateItem>?) {
        // A null list leaves dateItems empty, and the adapter is still refreshed below.
        dateItems.clear()
        list?.let { data ->
            dateItems.addAll(data)
            val selectedItem = selected
            if (selectedItem != null) {
                // If no loaded date equals the passed date, nothing is flagged and timeItems keeps
                // its old contents.
                dateItems.firstOrNull { it.date == selectedItem.date }?.let {
                    it.hasSelected = true
                    selectDateItem(it, selectedItem.time)
                }
            } else {
                val date = dateIndex?.toInt() ?: 0  // 默认第一天
                val time = timeIndex?.toInt() ?: 0  // 默认第一个时间点
                dateItems.getOrNull(date)?.let {
                    it.hasSelected = true
                    selectDateItem(it, it.vals?.getOrNull(time))
                } ?: dateItems.firstOrNull()?.let {
                    it.hasSelected = true
                    selectDateItem(it, it.vals?.getOrNull(time))
                }
            }
        }
        // This comes after the flags are set, so the refreshed rows show the preselection.
        dateAdapter?.notifyDataSetChanged()
    }

    /**
     * Both the initial binding and date-row taps call this; it also replaces selected, even before
     * any time is tapped.
     */
    fun selectDateItem(dateItem: RepairOrderDoorTimeConstracts.RepairOrderDoorTimeDateItem?, defaultTime: String?) {
        dateItem ?: return
        timeItems.clear()

        // Each slot string becomes a new item with its flag cleared, so no earlier time choice
        // carries over.
        timeItems.addAll(dateItem.vals?.map { RepairOrderDoorTimeConstracts.RepairOrderDoorTimeTimeItem(it, false) } ?: emptyList())
        // A defaultTime that no slot matches falls back to the first slot; if the date has no
        // slots, selected gets a null time.
        val selectedItem = if (defaultTime == null) timeItems.firstOrNull() else timeItems.find { it.time == defaultTime }
                ?: timeItems.firstOrNull()
        selectedItem?.hasSelected = true
        selected = RepairOrderDoorTimeConstracts.RepairOrderDoorTimeSelected(
                time = selectedItem?.time,
                comfirm_date = dateItem.comfirm_date,
                date = dateItem.date)
        timeAdapter?.notifyDataSetChanged()
    }

    /**
     * Either path ends in bindDateItems, which needs selected, dateIndex and timeIndex already
     * read from the arguments in initView5 for the preselection to apply.
     */
    override fun initRequest() {
        val data = arguments?.getString("data")
        val resp: RepairOrderDoorTimeConstracts.RepairOrderDoorTimeResp? = JsonUtils.fromJson(data, RepairOrderDoorTimeConstracts.RepairOrderDoorTimeResp::class.java)
        // The network request is made only when the passed response has no date list; its result
        // arrives in onRequestSuccess.
        if (BeanUtils.isEmpty(resp?.data)) {
            presenter.request(589829, mapOf("token" to userToken), false)
        } else {
            bindDateItems(resp?.data)
        }
    }

    /**
     * Wires the two lists to their adapters before any data is bound, so bindDateItems can refresh
     * them.
     */
    override fun initView5(createView: View?) {
        val string = arguments?.getString("selected_time")
        dateIndex = arguments?.getString("extra_date_index")
        timeIndex = arguments?.getString("extra_time_index")
        // A given selected_time takes priority in bindDateItems over the two index arguments.
        if (string != null) selected = JsonUtils.fromJson(string, RepairOrderDoorTimeConstracts.RepairOrderDoorTimeSelected::class.java)

        requireView().findViewById<RecyclerView>(R.id.rv_date).apply {
            setHasFixedSize(true)
            layoutManager = LinearLayoutManager(context)
            dateAdapter = MyDateAdapter(dateItems)
            adapter = dateAdapter
        }

        requireView().findViewById<RecyclerView>(R.id.rv_time).apply {
            setHasFixedSize(true)
            layoutManager = LinearLayoutManager(context)
            timeAdapter = MyTimeAdapter(timeItems)
            adapter = timeAdapter
        }

        // Closing here still goes through onDismiss, so the callback and event fire with whatever
        // selection is current.
        subscribeClick(requireView().findViewById<ImageView>(R.id.iv_close), Consumer<Any> { dismiss() })
    }

    override fun initData9() {
        // Sets presenter, which initRequest uses for the request with tag 589829.
        presenter = RepairPresenter(requireContext())
    }

    override fun getAnimationRes(): Int = R.style.Repair_AnimBottom

    override fun getLayoutId(): Int = R.layout.repair_frag_dialog_time_selector

    /**
     * Reached on every dismissal, by the close icon, a time tap or otherwise; a null selected is
     * passed to callback as is.
     */
    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        callback?.invoke(selected)
        submitSelection()
    }

    /**
     * Every response goes to RequestLifecycleHelper first; only tag 589829 then rebinds the dates.
     */
    override fun onRequestSuccess(respInfo: RespInfo<*>?, reqTag: Int) {
        RequestLifecycleHelper.onResponse(this, respInfo, reqTag)
        // Responses with other tags stop here.
        if (reqTag != 589829) return
        val resp = parseResponseData<RepairOrderDoorTimeConstracts.RepairOrderDoorTimeResp>(respInfo) as RepairOrderDoorTimeConstracts.RepairOrderDoorTimeResp?
        resp?.data?.apply {
            bindDateItems(this)
        }
    }

    /**
     * Inner class, so row taps can change the fragment's lists and selection directly.
     */
    inner class MyDateAdapter(list: MutableList<RepairOrderDoorTimeConstracts.RepairOrderDoorTimeDateItem>?) :
            BaseQuickAdapter<RepairOrderDoorTimeConstracts.RepairOrderDoorTimeDateItem, BaseViewHolder>(R.layout.repair_rv_item_doortime_date, list) {
        override fun convert(helper: BaseViewHolder?, item: RepairOrderDoorTimeConstracts.RepairOrderDoorTimeDateItem?) {
            helper ?: return
            item ?: return
            helper.getView<TextView?>(R.id.date_tv)?.apply {
                // Only the flagged date gets the white background and a span colouring and
                // weighting the whole label; the others get grey text on a transparent background.
                if (item.hasSelected == true) {
                    setBackgroundResource(R.color.white)

                    item.show_date?.let { showDate ->
                        val spannable: SpannableStringBuilder = SpannableStringBuilderEx(item.show_date).apply {
                            setSpan(ForegroundColorSpan(ContextCompat.getColor(mContext, R.color.repair_color_1890FF)), 0,
                                    showDate.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
                            setSpan(TypefaceSpan("sans-serif-medium"), 0, showDate.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
                        }
                        text = spannable
                    }
                } else {
                    setTextColor(ContextCompat.getColor(mContext, R.color.repair_color_666666))
                    setBackgroundColor(Color.TRANSPARENT)
                    text = item.show_date
                }
                // Clears every date flag before setting this one, so exactly one date row stays
                // flagged.
                setOnClickListener {
                    dateItems.forEach { it.hasSelected = false }
                    item.hasSelected = true
                    dateAdapter?.notifyDataSetChanged()
                    // A null defaultTime makes the first slot of the tapped date the new
                    // selection.
                    selectDateItem(item, null)
                }
            }
        }
    }

    /**
     * Shows each slot with a check mark on the flagged one.
     */
    inner class MyTimeAdapter(datas: MutableList<RepairOrderDoorTimeConstracts.RepairOrderDoorTimeTimeItem>?) :
            BaseQuickAdapter<RepairOrderDoorTimeConstracts.RepairOrderDoorTimeTimeItem, BaseViewHolder>(R.layout.repair_rv_item_doortime_time, datas) {

        override fun convert(helper: BaseViewHolder?, item: RepairOrderDoorTimeConstracts.RepairOrderDoorTimeTimeItem?) {
            helper ?: return
            item ?: return

            helper.getView<TextView?>(R.id.time_tv)?.apply {
                if (item.hasSelected == true) {
                    setTextColor(ContextCompat.getColor(mContext, R.color.repair_color_1890FF))
                    helper.setVisible(R.id.iv_check, true)
                } else {
                    setTextColor(ContextCompat.getColor(mContext, R.color.repair_color_ff262626))
                    helper.setVisible(R.id.iv_check, false)
                }
                // The typeface is applied on each bind, whether the row is selected or not.
                RepairHelper.applyDinTypeface(mContext, this)
                text = item.time
                // A tap finishes the choice: it flags this slot, records it with the flagged date,
                // then closes the dialog.
                setOnClickListener {
                    timeItems.forEach { item -> item.hasSelected = false }
                    item.hasSelected = true
                    timeAdapter?.notifyDataSetChanged()

                    // The date comes from the hasSelected flag, which date taps and bindDateItems
                    // keep on a single item.
                    val dateItem = dateItems.firstOrNull { it.hasSelected }
                    selected = RepairOrderDoorTimeConstracts.RepairOrderDoorTimeSelected(
                            time = item.time,
                            comfirm_date = dateItem?.comfirm_date,
                            date = dateItem?.date)
                    // Dismissing runs onDismiss, which delivers the selection just stored.
                    dismiss()
                }
            }
        }
    }

    /**
     * The window is sized in onStart, where the dialog window exists, and stays full width at the
     * bottom.
     */
    override fun onStart() {
        super.onStart()
        dialog?.apply {
            window?.apply {
                setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
                val layoutParams: WindowManager.LayoutParams = attributes.apply {
                    width = ScreenUtils.getScreenWidth()
                    // The division is integer and comes first: a 2000 px screen gives 2000 / 5 * 3
                    // = 1200, and 1999 px gives 399 * 3 = 1197.
                    height = ScreenUtils.getScreenHeight() / 5 * 3
                    gravity = Gravity.BOTTOM
                }
                attributes = layoutParams
            }
        }
    }

}
