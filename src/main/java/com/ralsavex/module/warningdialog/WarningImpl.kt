/*
 * Collects a title, message and throwable through chained setters, then builds a DialogData and
 * launches DialogContainerActivity to show it. notice, thw and log differ only in the type number
 * they pass on, and notice also drops any stored throwable first. The fields are never cleared
 * after a launch, so a reused instance carries its earlier settings into the next call.
 */
package com.ralsavex.module.warningdialog

import android.content.Intent
import android.os.Bundle

/**
 * 功能描述：给开发者提示的弹框，逻辑实现
 */
class WarningImpl : Warning {

    /**
     * 弹框标题
     */
    private var title: String? = null

    /**
     * 弹框内容
     */
    private var msg: String? = null

    /**
     * 异常栈，默认弹框内容为异常栈的message
     */
    private var throwable: Throwable? = null

    private fun generateDialogData(type: Int): DialogData {
        // An explicit title wins; otherwise the configured default title is used, and both may be
        // null.
        val resultTitle: String? = title ?: WarningDialog.config?.dialogTitle
        // With no message set, the throwable's message is shown: msg unset and
        // IllegalStateException("boom") gives "boom".
        val resultMsg: String? = msg ?: throwable?.message
        return DialogData(type, resultTitle, resultMsg, throwable)
    }

    private fun prepareStartDialogContainerActivity(type: Int) {
        val dialogData = generateDialogData(type)
        val errMsg = dialogData.invalidString()
        // Invalid data is reported through a fresh Warning as a throw-level dialog whose
        // IllegalArgumentException names the reason and the data.
        if (errMsg != null) {
            val errDesc = "WarningDialog使用错误，请优先解决。" +
                    "原因：$errMsg。$dialogData"
            val e = IllegalArgumentException(errDesc)
            WarningDialog.warning().throwable(e).thw()
            return
        }
        startDialogContainerActivity(dialogData)
    }

    private fun startDialogContainerActivity(dialogData: DialogData) {
        // WarningDialog.applicationContext must be set before any dialog is raised, or the
        // non-null assertion throws.
        val intent = Intent(WarningDialog.applicationContext!!, DialogContainerActivity::class.java)
        // Android requires this flag when an activity is started from a non-activity context.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        val bundle = Bundle()
        bundle.putParcelable("com.ralsavex.module.warningdialog.DialogContainerActivity.data.dialogData", dialogData)
        intent.putExtra("com.ralsavex.module.warningdialog.DialogContainerActivity.data", bundle)

        WarningDialog.applicationContext!!.startActivity(intent)
    }

    /**
     * 配置配置页面要显示的标题
     * @return this，用于链式调用
     */
    override fun title(title: String?): Warning {
        this.title = title
        return this
    }

    /**
     * 配置配置页面要显示的信息
     * @return this，用于链式调用
     */
    override fun msg(msg: String?): Warning {
        this.msg = msg
        return this
    }

    /**
     * 配置配置页面要显示的异常栈，同时若未指定msg，则以该异常栈信息message为提示信息
     * @return this，用于链式调用
     */
    override fun throwable(throwable: Throwable?): Warning {
        this.throwable = throwable
        return this
    }

    /**
     * 发出info级提醒，并在应用内显示
     */
    override fun notice() {
        // A notice therefore shows only the explicit message, never an exception's message.
        throwable = null
        prepareStartDialogContainerActivity(3)
    }

    /**
     * 发出throw级提醒，并在应用内显示
     */
    override fun thw() {
        prepareStartDialogContainerActivity(1)
    }

    /**
     * 发出log级提醒，并在应用内显示
     */
    override fun log() {
        prepareStartDialogContainerActivity(2)
    }
}
