/*
 * Binds each comment in the home page's horizontal comment strip to a card with avatar, nickname,
 * time and text; RepairHomeAdapter creates a new instance on each comment row bind.
 */
package com.lanmetra.module_repair.view.adapter

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.lanmetra.module_repair.R
import com.lanmetra.module_repair.entity.RepairCommentItemInfo
import com.ralbenor.platformsdk.util.loadImage

class RepairHomeCommentAdapter constructor(commentList: List<RepairCommentItemInfo>?)
    : BaseQuickAdapter<RepairCommentItemInfo, BaseViewHolder>(R.layout.repair_home_child_rv_item_comment, commentList) {
    override fun convert(helper: BaseViewHolder?, item: RepairCommentItemInfo?) {
        if (helper == null || item == null) return
        // A null or empty avatar falls back to the bundled default image, which also replaces any
        // avatar left by a recycled holder.
        if (item.avatar.isNullOrEmpty()) {
            helper.setImageResource(R.id.iv_header, R.drawable.repair_com_default_header)
        } else {
            helper.loadImage(R.id.iv_header, mContext, item.avatar)
        }
        helper.setText(R.id.tv_name, item.nickname)
        helper.setText(R.id.tv_time, item.created_at)
        helper.setText(R.id.tv_comment_content, item.content)
    }
}
