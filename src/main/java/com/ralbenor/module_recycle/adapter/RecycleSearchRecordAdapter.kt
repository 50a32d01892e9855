package com.ralbenor.module_recycle.adapter

import android.content.res.ColorStateList
import android.widget.TextView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.ralbenor.module_recycle.R
import com.ralbenor.module_recycle.bean.entity.RecycleSearchModelBean
import com.ralbenor.platformsdk.util.ColorTools

/**
 * The search page's history and hot-search tags: one model name a tag, in the colour the server
 * gives for it when it gives one.
 */
class RecycleSearchRecordAdapter(layoutResId: Int, data: MutableList<RecycleSearchModelBean.ModelBean>?) :
    BaseQuickAdapter<RecycleSearchModelBean.ModelBean, BaseViewHolder>(layoutResId, data) {

    override fun convert(helper: BaseViewHolder, item: RecycleSearchModelBean.ModelBean) {
        val textView = helper.getView<TextView>(R.id.tv_record)
        textView.text = item.model_name
        val layoutColors = textView.getTag(R.id.tv_record) as? ColorStateList
            ?: textView.textColors.also { textView.setTag(R.id.tv_record, it) }
        if (!item.color.isNullOrEmpty()) {
            textView.setTextColor(ColorTools.parseColorOrDefault(item.color, layoutColors.defaultColor))
        } else {
            textView.setTextColor(layoutColors)
        }
    }
}
