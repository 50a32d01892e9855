/*
 * Log tag shared by the start-task classes in this package.
 */
package com.ralbenor.platformsdk.library.zljLaunch.start_task.library

internal const val TAG: String = "StartTaskAnnotationMgr"
