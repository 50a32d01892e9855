package com.ralbenor.platformsdk.library.zljLaunch.start_task.library.monitor

/**
 * 获取启动监控记录的回调
 */
interface OnGetMonitorRecordCallback {
}
