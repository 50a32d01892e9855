/*
 * Initialises the device id on an IO scheduler, then goes on with startup on the main thread.
 * Whether SolidDeviceIdHelper.init completes or fails, loadTask then starts LeGao and the push
 * manager and sets the TingYun user id from the device token.
 */
package com.ralbenor.hdphone.app.tasks

import android.util.Log
import com.ralbenor.hdphone.utils.SolidDeviceIdHelper
import com.ralbenor.hdphone.utils.TingYunUtils
import com.ralbenor.hdphone.zzpush.MultiPushManager
import com.ralbenor.platformsdk.library.zljLaunch.StartTaskDep
import com.ralbenor.platformsdk.library.zljLaunch.start_task.library.BaseStartTask
import com.ralbenor.platformsdk.library.zljLaunch.start_task.library.ThreadDispatcher
import com.ralbenor.platformsdk.trackhelper.LegoTrackParamHelper
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

@StartTaskDep(name = "request_token_task",
        depdences = ["logger_task", "zz_log_task"], thread = ThreadDispatcher.IO)
class RequestTokenTask : BaseStartTask() {
    override fun run() {
        Observable.create<Any> {
            SolidDeviceIdHelper.init()
            // onComplete is reached only if init returns; a thrown exception becomes onError,
            // which also leads to loadTask.
            it.onComplete()
        }.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnComplete {
                    loadTask()
                }.doOnError {
                    loadTask()
                }.subscribe({}, {})
    }

    private fun loadTask() {
        Log.d("StartTaskAnnotationMgr", "loadTask start")
        LeGaoInit.init(getContext())
        //消息推送模块初始化
        MultiPushManager.initialize(getContext(), true)
        TingYunUtils.setUserId(LegoTrackParamHelper.getDeviceToken());
        Log.d("StartTaskAnnotationMgr", "loadTask start")
    }
}
