/*
 * Binds a multi-type RecyclerView form whose rows all come from the shared items list of a
 * CreditProcedureSecondAdapterModel, each with its own layout per view type. The personal-info row
 * (103) reads from and writes back to item.data.secondData: text watchers store the typed name and
 * email, and the student checkboxes switch the education group and clear the name. Taps on the
 * education, name and address overlays are passed to an optional OnAdapterEventClickListener
 * together with the row position and a label taken from that listener. Because views are recycled,
 * each bind first detaches the previous row's watchers and then re-attaches new ones.
 */
package com.ralbenor.module_credit.mvp.view.adapter.credit

import android.text.Editable
import android.text.TextWatcher
import android.view.MotionEvent
import android.view.View
import android.widget.CheckBox
import android.widget.EditText
import android.widget.TextView
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.ralbenor.module_credit.R
import com.ralbenor.module_credit.listener.OnAdapterEventClickListener
import com.ralbenor.module_credit.mvp.view.model.adaptermodel.CreditProcedureSecondAdapterModel
import com.ralbenor.module_credit.mvp.view.model.adaptermodel.CreditProcedureSecondAdapterModel.ItemBean
import com.ralbenor.platformsdk.util.ColorTools
import com.ralbenor.platformsdk.util.DrawableTools
import com.ralbenor.platformsdk.util.Logger2
import com.ralbenor.platformsdk.util.Otherwise
import com.ralbenor.platformsdk.util.TransferData

/**
 * Holds the items list of the given model and maps each item's view type to a layout.
 */
class CreditProcedureSecondAdapter(data: CreditProcedureSecondAdapterModel) :
    BaseMultiItemQuickAdapter<ItemBean, BaseViewHolder>(data.items) {
    /**
     * Read only when a click happens, so it can be set or replaced after rows are bound; null
     * makes the overlay taps do nothing.
     */
    private var adapterEventClickListener: OnAdapterEventClickListener<ItemBean?>? = null

    init {
        addItemType(101, R.layout.credit_adapter_procedure_hint)
        addItemType(102, R.layout.credit_adapter_procedure_name)
        addItemType(103, R.layout.credit_adapter_procedure_personal)
        addItemType(104, R.layout.credit_adapter_procedure_address)
        addItemType(105, R.layout.credit_adapter_procedure_five)
        // Types 105 and 106 share one layout. Neither has a branch in bindItem, so they show only
        // what that layout defines.
        addItemType(106, R.layout.credit_adapter_procedure_five)
        addItemType(100, R.layout.credit_adapter_procedure_title)
    }

    override fun convert(holder: BaseViewHolder, item: ItemBean) {
        bindItem(holder, item)
    }

    /**
     * A null item only logs and returns, while a null helper throws at the !! below. Types 101 and
     * 102 bind nothing.
     */
    fun bindItem(helper: BaseViewHolder?, item: ItemBean?) {
        if (item == null) {
            Logger2.log(BaseQuickAdapter.TAG, "item is null")
            return
        }
        when (helper!!.itemViewType) {
            100 -> {
                // Sets a gradient with 25f right-side corners as the title background, built at
                // each bind from the adapter's context.
                helper.getView<View>(R.id.v_bg_second)
                    .setBackground(
                        DrawableTools.createRightCornersGradientDrawable(
                            mContext,
                            25f, ColorTools.parseColor("#33CAFB"), ColorTools.parseColor("#3188FC")
                        )
                    )
                helper.setTextColor(R.id.tv_first, ColorTools.parseColor("#FFFFFF"))
                helper.setTextColor(R.id.tv_second, ColorTools.parseColor("#FFFFFF"))
                helper.setTextColor(R.id.tv_third, ColorTools.parseColor("#999999"))
            }
            101 -> {}
            102 -> {}
            103 -> {
                val cb_no_student = helper.getView<CheckBox>(R.id.cb_no_student)
                val cb_student = helper.getView<CheckBox>(R.id.cb_student)
                if (item.data?.secondData?.isStudent == true) {
                    cb_student.isChecked = true
                    cb_no_student.isChecked = false
                    // Passes true to setGone for a student and false otherwise.
                    // updateStudentStatus repeats this pairing when the choice changes.
                    helper.setGone(R.id.group_education, true)
                } else {
                    cb_student.isChecked = false
                    cb_no_student.isChecked = true
                    helper.setGone(R.id.group_education, false)
                }
                // A recycled row still carries the watchers from its last bind, stored as view
                // tags under the views' own ids. They must be removed before the setText calls
                // below. Otherwise those calls would fire them and write this row's text into the
                // previous item's secondData.
                val name = helper.getView<EditText>(R.id.et_unit_name)
                val email = helper.getView<EditText>(R.id.et_email)
                (name.getTag(R.id.et_unit_name) as? TextWatcher)?.let { name.removeTextChangedListener(it) }
                (email.getTag(R.id.et_email) as? TextWatcher)?.let { email.removeTextChangedListener(it) }
                helper.setText(R.id.tv_name, item.data?.secondData?.matchingData())
                helper.getView<EditText>(R.id.et_education).setText(item.data?.secondData?.education)
                // The hint is a fixed prefix followed by matchingData(), so it follows the same
                // value shown in tv_name.
                helper.getView<TextView>(R.id.et_unit_name).hint = "请填写${item.data?.secondData?.matchingData()}"
                name!!.setText(item.data?.secondData?.name)
                email!!.setText(item.data?.secondData?.email)
                // The cursor stays hidden until the field is pressed, and the touch listeners
                // below turn it back on.
                name.isCursorVisible = false
                email.isCursorVisible = false
                helper.getView<View>(R.id.v_touch_education).setOnClickListener { view ->
                    adapterEventClickListener?.let {
                        // The label comes from the listener itself, so the receiver can tell which
                        // overlay (education, name or address) was tapped.
                        it.onEvent(helper.adapterPosition, item, it.getSecondLabel())
                    }
                }
                helper.getView<View>(R.id.v_touch_name).setOnClickListener { view ->
                    adapterEventClickListener?.let {
                        it.onEvent(helper.adapterPosition, item, it.getFirstLabel())
                    }
                }
                name.setOnTouchListener { v, event ->
                    if (event?.action == MotionEvent.ACTION_DOWN) {
                        name.setCursorVisible(true) // 再次点击显示光标
                    }
                    // Returning false leaves the touch to the EditText, so focus and caret
                    // placement still happen.
                    false
                }
                email.setOnTouchListener { v, event ->
                    if (event?.action == MotionEvent.ACTION_DOWN) {
                        email.setCursorVisible(true) // 再次点击显示光标
                    }
                    false
                }
                val nameWatcher = object : TextWatcher {
                    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
                    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
                    override fun afterTextChanged(s: Editable?) {
                        // Stores the trimmed text, so leading and trailing spaces reach the model
                        // but do not trigger a rewrite. Only inner spaces or newlines do.
                        var content = s?.toString()?.trim() ?: ""
                        item.data?.secondData?.let {
                            it.name = content
                        }
                        var editText = helper.getView<EditText>(R.id.et_unit_name)
                        // Rewriting the text fires this watcher again from inside itself, and the
                        // second pass handles what the first left. Example: "a b\nc" becomes
                        // "ab\nc" in the first pass and "abc" in the second, which is stored as
                        // the name with the caret at 3.
                        if (content.contains(" ")) {
                            editText.setText(removeSeparator(s, " "))
                            editText.setSelection(editText.text?.toString()?.length ?: 0)
                        } else if (content.contains("\n")) {
                            editText.setText(removeSeparator(s, "\n"))
                            editText.setSelection(editText.text?.toString()?.length ?: 0)
                        }
                    }
                }
                name.addTextChangedListener(nameWatcher)
                // Kept as a tag so the next bind of this recycled view can detach it.
                name.setTag(R.id.et_unit_name, nameWatcher)
                val emailWatcher = object : TextWatcher {
                    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
                    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
                    // Behaves the same as the name watcher, but writes into secondData.email.
                    override fun afterTextChanged(s: Editable?) {
                        var content = s?.toString()?.trim() ?: ""
                        item.data?.secondData?.let {
                            it.email = content
                        }
                        var editText = helper.getView<EditText>(R.id.et_email)
                        if (content.contains(" ")) {
                            editText.setText(removeSeparator(s, " "))
                            editText.setSelection(editText.text?.toString()?.length ?: 0)
                        } else if (content.contains("\n")) {
                            editText.setText(removeSeparator(s, "\n"))
                            editText.setSelection(editText.text?.toString()?.length ?: 0)
                        }
                    }
                }
                email.addTextChangedListener(emailWatcher)
                email.setTag(R.id.et_email, emailWatcher)

                // Applies the student/non-student choice and resets the unit name fields
                fun updateStudentStatus(isStudent: Boolean) {
                    item.data?.secondData?.isStudent = isStudent
                    val secondData = item.data?.secondData
                    if (secondData != null) {
                        // A student keeps the current education, passed through TransferData. A
                        // non-student gets Otherwise, which resets education to "" and calls
                        // setGone with false.
                        val ext = if (isStudent) {
                            helper.setGone(R.id.group_education, true)
                            TransferData(item.data?.secondData?.education ?: "")
                        } else {
                            Otherwise
                        }
                        secondData.education = when (ext) {
                            is Otherwise -> {
                                helper.setGone(R.id.group_education, false)
                                ""
                            }
                            is TransferData -> ext.getData()
                        }
                    }
                    item.data?.secondData?.name = ""
                    helper.setText(R.id.tv_name, item.data?.secondData?.matchingData())
                    helper.getView<EditText>(R.id.et_education).setText(item.data?.secondData?.education)
                    helper.getView<EditText>(R.id.et_unit_name).setText(item.data?.secondData?.name)
                    helper.getView<EditText>(R.id.et_unit_name).hint =
                        "请填写${item.data?.secondData?.matchingData()}"
                    helper.getView<EditText>(R.id.et_unit_name).clearFocus()
                }

                // A CheckBox toggles itself before this runs. Tapping the option that is already
                // chosen just re-checks it, so the pair can never end up both unchecked.
                cb_student.setOnClickListener { view ->
                    if (item.data?.secondData?.isStudent == true) {
                        cb_student.isChecked = true
                    } else {
                        updateStudentStatus(true)
                        cb_no_student.isChecked = false
                    }
                }
                // Mirrors the student box: only a real change calls updateStudentStatus, and then
                // the other box is unchecked.
                cb_no_student.setOnClickListener { view ->
                    if (item.data?.secondData?.isStudent == true) {
                        updateStudentStatus(false)
                        cb_student.isChecked = false
                    } else {
                        cb_no_student.isChecked = true
                    }
                }
            }
            104 -> {
                // The name comes from firstData while the phone comes from secondData. The address
                // text is built from secondData using addressData, and shows "" when null.
                helper.setText(R.id.tv_name, item.data?.firstData?.name)
                helper.setText(R.id.tv_phone, item.data?.secondData?.phone)
                val addressData = item.data?.addressData
                helper.setText(
                    R.id.tv_address,
                    item.data?.secondData?.getAddressTest(mContext, addressData) ?: ""
                )
                helper.getView<View>(R.id.v_touch_address).setOnClickListener { view ->
                    adapterEventClickListener?.let {
                        it.onEvent(helper.adapterPosition, item, it.getThirdLabel())
                    }
                }
            }
        }
    }

    /**
     * Removes every occurrence of other by splitting on it and joining the pieces, so "a b c" with
     * " " gives "abc". Runs of separators give empty pieces that add nothing. It returns "" for
     * null, and also whenever other is not found, so the watchers call it only after checking that
     * the separator is present.
     */
    fun removeSeparator(s: CharSequence?, other: String): String {
        if (s == null) return ""
        var strNoSpace = ""
        if (s.toString().contains(other)) {
            val strArray = s.toString().split(other).toTypedArray()
            for (str: String? in strArray) {
                strNoSpace = strNoSpace + str
            }
        }
        return strNoSpace
    }

    /**
     * Passing null turns off all overlay-tap events for rows already bound and rows bound later.
     */
    fun setOnAdapterEventClickListener(listener: OnAdapterEventClickListener<ItemBean?>?) {
        this.adapterEventClickListener = listener
    }
}
