package com.ralsavex.module.warningdialog

import android.content.Context
import android.util.Log

import com.ralsavex.module.warningdialog.utils.NoOpChecker

import kotlin.jvm.JvmStatic

/**
 * 用于展示 Dialog 警告用户
 *
 * 本类在使用前必须先调用 init 方法初始化，得到 Application 的 Context，
 * 开启后，本类可以通过 Dialog 抛出异常或者打印堆栈来引导开发者快速定位到 crash 点或者 log 点
 */
object WarningDialog {

    /**
     * 是否没有全局开关，没有全局开关，没有 init 方法内的 install，
     * 所有入口应当无法运行
     */
    private fun disabled(): Boolean {
        // Entry points act only after a successful init with enabled set to true; a null enabled
        // means init never ran.
        return enabled == null || enabled == false || applicationContext == null
    }

    /**
     * 是否可用
     */
    var enabled: Boolean? = null
        private set

    /**
     * 初始化方法
     *
     * @param context 传递一个 Context，内部使用其 Application 的 Context
     * @param enabled 是否启用，为 true 表示启用，将在使用 dialog 展示各种回调，false 表示使用后空实现
     */
    @JvmStatic
    @Synchronized
    fun init(context: Context, enabled: Boolean) {
        // A second init fails and carries the first init's stack as cause, so the earlier call
        // site can be found.
        installCause?.let {
            throw IllegalStateException("WarningDialog 不能重复初始化, 首次初始化堆栈见下方", it)
        }
        // When a no-op implementation is on the classpath, init returns without setting
        // installCause, so the library stays disabled and init can be called again.
        if (enabled && NoOpChecker.implementationNoOp()) {
            val e = IllegalStateException("初始化时发现有 -no-op 依赖，取消初始化")
            Log.e(TAG, e.message, e)
            return
        }
        this.applicationContext = context.applicationContext
        this.enabled = enabled
        this.installCause = RuntimeException("WarningDialog 首次初始化堆栈")
        Log.i(TAG, "初始化完毕")
    }

    /**
     * 获取并使用本库所有接口
     */
    @JvmStatic
    fun warning(): Warning {
        // Callers always get a usable Warning; when disabled it is the no-op version, never null.
        if (disabled()) {
            return WarningNoOpImpl()
        }
        return WarningImpl()
    }

    /**
     * 配置开关，使用 [WarningDialogConfig.Builder] 设置
     *
     * 默认配置值为：
     *   * Dialog 标题为 "仅测试环境提醒"
     */
    var config: WarningDialogConfig? = WarningDialogConfig.Builder().build()

    /**
     * 首次 install 的堆栈，用于标记首次 install 的地方，用于方便查找，同时避免重复 init
     */
    private var installCause: Exception? = null

    /**
     * application 的上下文
     */
    internal var applicationContext: Context? = null

    /**
     * 用于调试的 TAG
     */
    internal const val TAG = "WarningDialog"
}
