package com.ralsavex.module.warningdialog

/**
 * 功能描述：给开发者提示的弹框接口，由 [WarningDialog.warning] 给出。
 * 先配置标题、信息、异常栈（链式调用），再以 notice、thw 或 log 之一发出提醒。
 */
interface Warning {

    fun title(title: String?): Warning

    fun msg(msg: String?): Warning

    fun throwable(throwable: Throwable?): Warning

    /** 发出info级提醒 */
    fun notice()

    /** 发出throw级提醒 */
    fun thw()

    /** 发出log级提醒 */
    fun log()
}
