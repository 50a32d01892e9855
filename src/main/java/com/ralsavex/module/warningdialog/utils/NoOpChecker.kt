/*
 * Reports whether the no-op build is present by testing whether a class of the given name can be
 * loaded.
 */
package com.ralsavex.module.warningdialog.utils

/**
 * 功能描述：给开发者提示的弹框，检查当前是否为空操作实现的编译模式
 *
 */
object NoOpChecker {

    fun implementationNoOp(): Boolean {
        return try {
            Class.forName("com.ralsavex.module.warningdialog.WarningDialogNoOp")
            true
        } catch (e: Throwable) {
            false
        }
    }
}
