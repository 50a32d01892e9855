/*
 * Satisfies the Warning interface while doing nothing: each setter returns the same instance so
 * chains still work, and notice, thw and log raise no dialog.
 */
package com.ralsavex.module.warningdialog

/**
 * 功能描述：给开发者提示的弹框，空操作实现
 */
class WarningNoOpImpl : Warning {
    /**
     * 空实现，不做任何配置
     * @return this，用于链式调用
     */
    override fun title(title: String?): Warning {
        return this
    }

    /**
     * 空实现，不做任何配置
     * @return this，用于链式调用
     */
    override fun msg(msg: String?): Warning {
        return this
    }

    /**
     * 空实现，不做任何配置
     * @return this，用于链式调用
     */
    override fun throwable(throwable: Throwable?): Warning {
        return this
    }

    /**
     * 空实现，不做任何提醒
     */
    override fun notice() {
    }

    /**
     * 空实现，不做任何提醒
     */
    override fun thw() {
    }

    /**
     * 空实现，不做任何提醒
     */
    override fun log() {

    }
}
