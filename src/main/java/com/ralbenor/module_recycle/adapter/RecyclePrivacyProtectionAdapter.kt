/*
 * Binds privacy-protection dialog entries as a title and a body. The body is the item's text
 * alone, or that text followed by each list entry on its own line.
 */
package com.ralbenor.module_recycle.adapter

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.ralbenor.module_recycle.R
import com.ralbenor.module_recycle.bean.entity.RecycleConfirmOrderDetailBean.DataBean.CreateProtectionInfo.CreateDialogInfo
import com.ralbenor.platformsdk.util.BeanUtils

class RecyclePrivacyProtectionAdapter :
    BaseQuickAdapter<CreateDialogInfo, BaseViewHolder>(R.layout.recycle_recycle_item_privacy_protection) {
    override fun convert(helper: BaseViewHolder, item: CreateDialogInfo) {
        // Items that BeanUtils reports as empty are left unbound.
        if (BeanUtils.isEmpty(item)) {
            return
        }
        helper.setText(R.id.tv_text_a, item.title)
        if (item.list.isNullOrEmpty()) helper.setText(R.id.tv_text_b, item.text)
        else {
            // For text "A" and list ["b","c"] this builds "A\nb\nc\n", and trim then drops the
            // trailing newline.
            val stringBuilder = StringBuilder(item.text)
            stringBuilder.append("\n")
            item.list.forEach {
                stringBuilder.append(it).append("\n")
            }
            helper.setText(R.id.tv_text_b, stringBuilder.toString().trim())
        }
    }
}
