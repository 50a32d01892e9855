/*
 * Clickable span in the leave-retention dialog text. A tap opens the bean's qa_jump_url through
 * RecycleHelper, logs highlight_text as the clicked operation and dismisses the page's confirm
 * dialog if one is showing.
 */
package com.ralbenor.module_recycle.view

import android.text.TextPaint
import android.text.style.ClickableSpan
import android.view.View
import com.ralbenor.module_recycle.bean.entity.RecycleConfirmOrderDetailBean
import com.ralbenor.module_recycle.common.RecycleHelper

/**
 * 挽留离开弹层文案相关点击事件
 */
class LeaveAlertSpan(private val bean: RecycleConfirmOrderDetailBean.LeaveAlertBean, private val activity: RecycleCommitOrderActivity) : ClickableSpan() {

    /**
     * Because super is not called, neither the default link colour nor the underline is applied,
     * so the span keeps the surrounding text style.
     */
    override fun updateDrawState(ds: TextPaint) {
        ds.isUnderlineText = false
    }

    override fun onClick(widget: View) {
        RecycleHelper.jumpToUrl(activity, bean.qa_jump_url)
        activity.trackOperationClick(bean.highlight_text)

        activity.confirmDialog?.dismiss()
    }
}
