/*
 * Holds the options for WarningDialog, which is currently only the dialog title, set through
 * Builder.
 */
package com.ralsavex.module.warningdialog

class WarningDialogConfig private constructor() {

    /**
     * 要显示的 Dialog 的标题
     */
    internal var dialogTitle: String? = "仅测试环境提醒"
        private set

    /**
     * 构建器
     */
    class Builder {
        /**
         * Builder edits this one instance and build returns it, so setters called after build
         * still change that config.
         */
        private val temp = WarningDialogConfig()

        /**
         * 创建最终创建一个 [WarningDialogConfig]
         */
        fun build(): WarningDialogConfig {
            return temp
        }

        /**
         * 更改 Dialog 的标题，默认为 “仅测试环境提醒”
         */
        fun setDialogTitle(dialogTitle: String?) = run {
            temp.dialogTitle = dialogTitle
            this
        }
    }
}
