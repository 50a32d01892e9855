package com.ralbenor.platformsdk.library.zljLaunch

import com.ralbenor.platformsdk.library.zljLaunch.start_task.library.ThreadDispatcher
import com.ralsavex.lib.autofound.AutoFoundMark

/**
 * ==========================================
 *
 * 描    述：启动任务
 * ==========================================
 */

@AutoFoundMark
@Retention( value = AnnotationRetention.RUNTIME)
@Target(AnnotationTarget.CLASS)
annotation class StartTaskDep(

    val thread: ThreadDispatcher,

    /**破坏隐私不检查 */
    val breakPrivacyCheck: Boolean = false,

    val depdences: Array<String> = [],

    val name: String

)
