/*
 * Shows a bottom-sheet dialog where the user picks a date and then an hour slot from a list passed
 * as JSON in the fragment arguments. initView5 reads the arguments, fills a date list and an hour
 * list, and restores the saved positions. Tapping a date rebuilds the hour list. Tapping an hour
 * or the close icon reports the chosen positions to an activity-scoped RecycleTimeViewModel and
 * dismisses the dialog. datePos and timePos are shared by both inner adapters,
 * dispatchSelectedTime and updateTimeList, and each row compares its index against them to draw
 * itself as selected. The mode argument picks which view model setter gets the result.
 */
package com.ralbenor.module_recycle.dialog

import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.text.Spannable
import android.text.style.ForegroundColorSpan
import android.text.style.TypefaceSpan
import android.view.Gravity
import android.view.View
import android.widget.ImageView
import android.widget.TextView

import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStoreOwner

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.blankj.utilcode.util.ScreenUtils
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.ralbenor.module_recycle.R
import com.ralbenor.module_recycle.bean.entity.ExpressDoorTimeBean
import com.ralbenor.module_recycle.common.RecycleConstant
import com.ralbenor.module_recycle.common.RecycleHelper
import com.ralbenor.module_recycle.viewmodel.RecycleTimeViewModel
import com.ralbenor.platformsdk.logic.core.framework.app.BaseDialogFragment
import com.ralbenor.platformsdk.util.JsonUtils
import com.ralbenor.platformsdk.util.Logger2
import com.ralbenor.platformsdk.util.SpannableStringBuilderEx

import io.reactivex.functions.Consumer

class RecycleTimeSelectorDialogFragment : BaseDialogFragment() {

    private var dateAdapter: MyDateAdapter? = null
    private var timeAdapter: MyTimeAdapter? = null

    /**
     * Selected indexes into doorTimeList and hourList; they stay null only if there are no
     * arguments, and every reader falls back to 0.
     */
    private var datePos: Int? = null
    private var timePos: Int? = null

    private var doorTimeList: List<ExpressDoorTimeBean.DoorTimeBean?>? = null
    /**
     * Backing list handed to MyTimeAdapter, so it is refilled in place by updateTimeList rather
     * than replaced.
     */
    private val hourList = ArrayList<String>()

    private var viewModel: RecycleTimeViewModel? = null
    private var mode: Int? = 0

    override fun initView5(mainView: View) {
        // Scoped to the hosting activity so the activity shares the same instance and sees the
        // selection; stays null when no activity is attached.
        viewModel = activity?.let {
            ViewModelProvider(it as ViewModelStoreOwner, ViewModelProvider.NewInstanceFactory())
                    .get(RecycleTimeViewModel::class.java)
        }
        Logger2.log(className, "ViewModelProvider recycleViewModel:$viewModel")

        datePos = arguments?.getInt(RecycleConstant.extraDateIndexKey, 0)
        timePos = arguments?.getInt(RecycleConstant.extraTimeIndexKey, 0)
        mode = arguments?.getInt(RecycleConstant.extraTimeTypeKey, 0)
        // The date list arrives as a JSON string and is parsed with the DoorTimeListToken type.
        doorTimeList = JsonUtils.fromJson(arguments?.getString(RecycleConstant.extraDateListKey), DoorTimeListToken().type)

        val rvDate = requireView().findViewById<RecyclerView>(R.id.rv_date)
        rvDate.setHasFixedSize(true)
        rvDate.layoutManager = LinearLayoutManager(context)
        dateAdapter = MyDateAdapter(doorTimeList)
        rvDate.adapter = dateAdapter

        val rvTime = requireView().findViewById<RecyclerView>(R.id.rv_time)
        rvTime.setHasFixedSize(true)
        rvTime.layoutManager = LinearLayoutManager(context)
        timeAdapter = MyTimeAdapter(hourList)
        rvTime.adapter = timeAdapter

        // Closing also commits whatever date and time positions are currently held, not just
        // dismisses.
        subscribeClick(requireView().findViewById<ImageView>(R.id.iv_close), Consumer<Any> {
            dispatchSelectedTime()
            dismiss()
        })

        // Fall back to the first date and its first time when the saved date position is out of range
        var currentDate = doorTimeList?.getOrNull(datePos ?: 0)
        // For example, a saved datePos of 5 with three dates gives null here, so the first date,
        // date 0 and time 0 are used; if the list itself is null, currentDate stays null and
        // updateTimeList leaves the hours empty.
        if (currentDate == null) {
            currentDate = doorTimeList?.firstOrNull()
            datePos = 0
            timePos = 0
        }
        updateTimeList(currentDate, timePos ?: 0)

        if (mode == 1) {
            // Only mode 1 replaces the layout's default title.
            requireView().findViewById<TextView>(R.id.tv_title).text = "选择预约上门时间"
        }
    }

    override fun getAnimationRes(): Int {
        return R.style.Recycle_AnimSlideBottom
    }

    override fun getLayoutId(): Int {

        return R.layout.recycle_frag_dialog_time_selector
    }

    override fun onStart() {
        super.onStart()
        dialog?.run {
            window?.run {
                setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
                setGravity(Gravity.BOTTOM)
                val params = attributes
                params.width = ScreenUtils.getScreenWidth()
                // The dialog height is three fifths of the screen, computed in integer steps, e.g.
                // 2400 / 5 = 480, then 480 * 3 = 1440 pixels.
                params.height = ScreenUtils.getScreenHeight() / 5 * 3
                attributes = params
            }
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    private fun dispatchSelectedTime() {
        val selectedTime = ExpressDoorTimeBean.SelectedTime()
        selectedTime.setDatePos(datePos ?: 0)
        selectedTime.setTimePos(timePos ?: 0)
        // Mode 0 and any unknown mode go to the first-time setter; only mode 1 goes to the second.
        when (mode) {
            0 -> viewModel?.setFirstTime(selectedTime)
            1 -> viewModel?.setSecondTime(selectedTime)
            else -> viewModel?.setFirstTime(selectedTime)
        }
    }

    inner class MyDateAdapter(dateList: List<ExpressDoorTimeBean.DoorTimeBean?>?)
        : BaseQuickAdapter<ExpressDoorTimeBean.DoorTimeBean, BaseViewHolder>(R.layout.recycle_rv_item_doortime_date,
            dateList as MutableList<ExpressDoorTimeBean.DoorTimeBean>?) {

        override fun convert(helper: BaseViewHolder?, item: ExpressDoorTimeBean.DoorTimeBean?) {
            if (helper == null || item == null) return
            val dateTV = helper.getView<TextView>(R.id.date_tv) ?: return
            // The selected date is drawn with a white background and red medium-weight text; the
            // others get grey text on a transparent background.
            if (data.indexOf(item) == datePos) {
                dateTV.setBackgroundResource(R.color.white)
                item.datetime_txt?.let {
                    val span = SpannableStringBuilderEx(it)
                    span.setSpan(ForegroundColorSpan(Color.parseColor("#FF1A1A")),
                            0, it.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
                    span.setSpan(TypefaceSpan("sans-serif-medium"), 0, it.length,
                            Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
                    dateTV.text = span
                }
            } else {
                dateTV.setTextColor(Color.parseColor("#666666"))
                dateTV.setBackgroundColor(Color.TRANSPARENT)
                dateTV.text = item.datetime_txt
            }
            // Picking a date redraws every date row so the highlight moves, then reloads the hours
            // with the first hour selected.
            dateTV.setOnClickListener {
                datePos = data.indexOf(item)
                dateAdapter?.notifyDataSetChanged()
                updateTimeList(item, 0)
            }
        }
    }

    inner class MyTimeAdapter(hourList: List<String>?)
        : BaseQuickAdapter<String, BaseViewHolder>(R.layout.recycle_rv_item_doortime_time, hourList) {
        override fun convert(helper: BaseViewHolder?, item: String?) {
            if (helper == null || item == null) return
            val timeTV = helper.getView<TextView>(R.id.time_tv) ?: return
            // The selected hour shows red text and the check icon; every other row hides the icon,
            // which keeps recycled rows from showing a stale check.
            if (data.indexOf(item) == timePos) {
                timeTV.setTextColor(Color.parseColor("#FF1A1A"))
                helper.setVisible(R.id.iv_check, true)
            } else {
                timeTV.setTextColor(Color.parseColor("#262626"))
                helper.setVisible(R.id.iv_check, false)
            }
            RecycleHelper.setDinTypeface(context, timeTV)
            timeTV.text = item
            // Picking an hour commits both positions immediately and closes the dialog, so there
            // is no separate confirm step.
            timeTV.setOnClickListener {
                timePos = data.indexOf(item)
                timeAdapter?.notifyDataSetChanged()
                dispatchSelectedTime()
                dismiss()
            }
        }
    }

    private fun updateTimeList(item: ExpressDoorTimeBean.DoorTimeBean?, defaultTimePos: Int) {
        // A null date leaves the current hours and timePos untouched.
        item?.let {
            hourList.clear()
            hourList.addAll(it.hours)
            timePos = defaultTimePos
            timeAdapter?.notifyDataSetChanged()
            val rvTime = requireView().findViewById<RecyclerView>(R.id.rv_time)
            // Scrolls so that the newly selected hour is visible, which matters when a restored
            // timePos is far down the list.
            rvTime.scrollToPosition(timePos ?: 0)
        }
    }
}
