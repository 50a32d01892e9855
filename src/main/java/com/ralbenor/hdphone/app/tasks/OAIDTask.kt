/*
 * Fetches an OAID certificate at startup on the main thread after logger_task and
 * all_services_task. It registers a PemRequest with MsaPemHelper, and when checkPem is called with
 * a version, the task requests that version's certificate over HTTP. The Base64 content is decoded
 * on an IO thread, and the text is passed with the server's version to savePem on the main thread.
 */
package com.ralbenor.hdphone.app.tasks

import android.text.TextUtils
import android.util.Base64
import com.ralbenor.platformsdk.bean.OAIDCertInfoBean
import com.ralbenor.platformsdk.library.zljLaunch.StartTaskDep
import com.ralbenor.platformsdk.library.zljLaunch.start_task.library.BaseStartTask
import com.ralbenor.platformsdk.library.zljLaunch.start_task.library.ThreadDispatcher
import com.ralbenor.platformsdk.logic.core.http.zljhttp.ZljHttpRequest
import com.ralbenor.platformsdk.logic.core.http.zljhttp.callback.HttpCallback
import com.ralbenor.platformsdk.util.Logger2
import com.ralbenor.platformsdk.util.ParamsMap
import com.ralsavex.module.qtoken.MsaPemHelper
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

/**
 * 获取OAID task
 */
@StartTaskDep(name = "oaid_task",
        depdences = ["logger_task", "all_services_task"], thread = ThreadDispatcher.MAIN)
class OAIDTask : BaseStartTask() {
    override fun run() {
        // Any exception thrown while registering is printed and swallowed, so startup goes on
        // without a certificate.
        try {
            MsaPemHelper.init(object : MsaPemHelper.PemRequest() {
                override fun checkPem(version: String?) {
                    Logger2.debug("StartTaskAnnotationMgr", "checkPem version:$version")
                    // The local version is sent as certVersion, and a null version is handed to
                    // putOpt as is.
                    val paramsMap = ParamsMap()
                            .putOpt("certVersion", version)
                    ZljHttpRequest.getBuilder()
                            .urlName("ralsavex")
                            .url("zz/v2/zzlogic/getoaidcert")
                            .params(paramsMap)
                            .build()
                            .request(object : HttpCallback<OAIDCertInfoBean>() {
                                override fun onSuccess(oaidCertInfoBean: OAIDCertInfoBean?) {
                                    handleCertInfo(oaidCertInfoBean)
                                }

                                fun handleCertInfo(oaidCertInfoBean: OAIDCertInfoBean?) {
                                    oaidCertInfoBean?.let {
                                        Logger2.debug("StartTaskAnnotationMgr", "OAIDCertInfoBean-->$it")
                                        // This version shadows the checkPem argument, so savePem
                                        // gets the server's certVersion, not the one that was
                                        // asked for.
                                        val version = it.certVersion
                                        val content = it.certContent
                                        // A missing content or version ends handling silently,
                                        // with no log.
                                        if (TextUtils.isEmpty(content) || TextUtils.isEmpty(version)) {
                                            return@let
                                        }
                                        Observable.just(content)
                                                .observeOn(Schedulers.io())
                                                .map {
                                                    // Base64.decode throws on malformed input; that
                                                    // error skips the filter and reaches the error
                                                    // consumer below, which only logs it.
                                                    return@map String(Base64.decode(it, Base64.DEFAULT))
                                                }
                                                .filter { c -> !(c.isNullOrEmpty() || "null" == c) } // 非空且非字符串“null”
                                                .observeOn(AndroidSchedulers.mainThread())
                                                .subscribe({
                                                    // This is reached only when the decoded text is
                                                    // neither empty nor the literal string null. For
                                                    // example, content that decodes to null is dropped.
                                                    savePem(version, it)
                                                }, {
                                                    Logger2.debug("StartTaskAnnotationMgr", "checkPem:$it")
                                                })
                                    }
                                }
                            });
                }
            })
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }
}
