package com.ralbenor.module_credit.mvp.view.adapter.credit

import android.text.Editable
import android.text.TextWatcher
import android.view.View
import android.widget.EditText
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.ralbenor.module_credit.R
import com.ralbenor.module_credit.mvp.view.model.adaptermodel.CreditProcedureFirstAdapterModel
import com.ralbenor.module_credit.mvp.view.model.adaptermodel.CreditProcedureFirstAdapterModel.ItemBean
import com.ralbenor.platformsdk.util.ColorTools
import com.ralbenor.platformsdk.util.Logger2

/**
 * 授信流程第一步（实名）的多类型适配器：100 步骤标题，101 说明，102 姓名与身份证号（点扫描识别身份证正面）。
 */
class CreditProcedureFirstAdapter(data: CreditProcedureFirstAdapterModel) :
    BaseMultiItemQuickAdapter<ItemBean, BaseViewHolder>(data.items) {
    private var adapterEventClickListener: OnAdapterEventClickListener? = null

    /** 要素核验通过后，姓名和身份证号不再可改 */
    private var checkPassed = false

    init {
        addItemType(100, R.layout.credit_adapter_procedure_title)
        addItemType(101, R.layout.credit_adapter_procedure_hint)
        addItemType(102, R.layout.credit_adapter_procedure_name)
    }

    override fun convert(holder: BaseViewHolder, item: ItemBean) {
        if (item.data == null) {
            Logger2.log(BaseQuickAdapter.TAG, "item is null")
            return
        }
        when (holder.itemViewType) {
            100 -> {
                holder.setTextColor(R.id.tv_first, ColorTools.parseColor("#3188FC"))
                holder.setTextColor(R.id.tv_second, ColorTools.parseColor("#999999"))
                holder.setTextColor(R.id.tv_third, ColorTools.parseColor("#999999"))
            }
            101 -> holder.setText(R.id.tv_title, item.data?.real_name_auth_desc)
            102 -> {
                val name = holder.getView<EditText>(R.id.et_name)
                val idCard = holder.getView<EditText>(R.id.et_id_card)
                (name.getTag(R.id.et_name) as? TextWatcher)?.let { name.removeTextChangedListener(it) }
                (idCard.getTag(R.id.et_id_card) as? TextWatcher)?.let { idCard.removeTextChangedListener(it) }
                name.setText(item.data?.name)
                idCard.setText(item.data?.identityCard)
                name.isEnabled = !checkPassed
                idCard.isEnabled = !checkPassed
                val nameWatcher = AfterTextChanged { item.data?.name = it }
                val idCardWatcher = AfterTextChanged { item.data?.identityCard = it }
                name.addTextChangedListener(nameWatcher)
                idCard.addTextChangedListener(idCardWatcher)
                name.setTag(R.id.et_name, nameWatcher)
                idCard.setTag(R.id.et_id_card, idCardWatcher)
                holder.getView<View>(R.id.tv_scan).setOnClickListener {
                    if (!checkPassed) {
                        adapterEventClickListener?.onEvent(holder.adapterPosition, item)
                    }
                }
            }
        }
    }

    /**
     * 实名要素核验通过：锁定姓名和身份证号
     */
    fun onCheckPassed() {
        checkPassed = true
        notifyDataSetChanged()
    }

    fun setOnAdapterEventClickListener(listener: OnAdapterEventClickListener?) {
        this.adapterEventClickListener = listener
    }

    /** 点击扫描身份证时回调 */
    interface OnAdapterEventClickListener {
        fun onEvent(position: Int, itemBean: ItemBean?)
    }

    /** 输入变化后把去掉首尾空白的文本交给数据 */
    private class AfterTextChanged(private val onText: (String) -> Unit) : TextWatcher {
        override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
        override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
        override fun afterTextChanged(s: Editable?) {
            onText(s?.toString()?.trim() ?: "")
        }
    }
}
