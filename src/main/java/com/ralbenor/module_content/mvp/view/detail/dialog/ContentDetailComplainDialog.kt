/*
 * Complaint dialog that only supplies its layout; both setup hooks are empty, and the base class
 * gets no context or data.
 */
package com.ralbenor.module_content.mvp.view.detail.dialog

import com.ralbenor.module_content.R
import com.ralbenor.platformsdk.ui.base.dialog.BaseDialog

/**
 * 投诉弹框
 */
class ContentDetailComplainDialog protected constructor() : BaseDialog<String>(null, null) {

    override fun getLayoutId(): Int {
        return R.layout.content_dialog_complain
    }

    override fun initData() {

    }

    override fun initView() {
    }
}
