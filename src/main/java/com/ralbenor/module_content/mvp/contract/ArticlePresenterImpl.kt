/*
 * Drives the article requests. initialize installs an ArticleModelImpl as the model. Each public
 * method takes a parameter map and a requestCode, gets an Observable from the model, binds it to
 * the host's DESTROY event and subscribes a progress observer from PresenterHelper. The returned
 * Int is that observer's requestId, so callers can match a response to the request that produced
 * it. 0 comes back while model is null, and then nothing is sent. Report, favor and share through
 * the activity show progress; the detail load and the fragment report do not.
 */
package com.ralbenor.module_content.mvp.contract

import android.content.Context
import com.ralbenor.module_content.mvp.entity.ContentDetailWHeadLinesAndArticleBean
import com.ralbenor.platformsdk.logic.core.http.base.BaseResponse
import com.ralbenor.platformsdk.logic.core.http.base.PresenterHelper
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import com.meituan.robust.PatchProxyResult
import com.trello.rxlifecycle2.android.ActivityEvent
import com.trello.rxlifecycle2.android.FragmentEvent

class ArticlePresenterImpl(context: Context) : PresenterHelper<ArticleContract.IArticleView, ArticleContract.IArticleModel>(context), ArticleContract.IArticlePresenter {
    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }

    /**
     * Has to run before the request methods are used; until model is set, each of them returns 0
     * and sends nothing.
     */
    override fun initialize() {
        if (PatchProxy.proxy(arrayOf<Any?>(), this, changeQuickRedirect, false,
                        23944, arrayOf<Class<*>>(), Void.TYPE).isSupported) return
        model = ArticleModelImpl()
    }

    override fun reportArticleWithActivity(params: Map<String, String>, requestCode: Int): Int {
        val result: PatchProxyResult = PatchProxy.proxy(arrayOf<Any?>(params, requestCode), this, changeQuickRedirect,
                        false, 23946, arrayOf(MutableMap::class.java, Int::class.javaPrimitiveType), Int::class.javaPrimitiveType)
        if (result.isSupported) {
            return result.result as Int
        }
        // model is copied into a local so the null check and the call below use the same
        // reference, even if the property changes in between.
        val albumModel = model
        if (albumModel != null) {
            // The observer is built from requestCode by PresenterHelper; the id returned below is
            // read from this observer.
            val progressObserver = getProgressObserver2<BaseResponse>(requestCode)
            progressObserver.setShowProgress(true)
            // bindUntilEvent(ActivityEvent.DESTROY) ends the subscription when the activity is
            // destroyed, so the observer is not called on a screen that is gone.
            albumModel.reportArticle(params)
                    .compose(activityProvider.bindUntilEvent(ActivityEvent.DESTROY))
                    .subscribe(progressObserver)
            // Returned right after subscribing; the response arrives later through
            // progressObserver.
            return progressObserver.requestId
        }
        // No model means no request and no observer, so 0 is the only sign to the caller.
        return 0
    }

    override fun loadArticleDetailWithProgress(params: Map<String, String>, requestCode: Int): Int {
        val result: PatchProxyResult = PatchProxy.proxy(arrayOf<Any?>(params, requestCode), this, changeQuickRedirect,
                        false, 23945, arrayOf(MutableMap::class.java, Int::class.javaPrimitiveType), Int::class.javaPrimitiveType)
        if (result.isSupported) {
            return result.result as Int
        }
        val albumModel = model
        if (albumModel != null) {
            val progressObserver = getProgressObserver2<ContentDetailWHeadLinesAndArticleBean>(requestCode)
            // The detail load runs without a progress indicator; otherwise it follows the same
            // steps as reportArticleWithActivity.
            progressObserver.setShowProgress(false)
            albumModel.loadArticleDetail(params)
                    .compose(activityProvider.bindUntilEvent(ActivityEvent.DESTROY))
                    .subscribe(progressObserver)
            return progressObserver.requestId
        }
        return 0
    }

    override fun favorArticleWithActivity(params: Map<String, String>, requestCode: Int): Int {
        val result: PatchProxyResult = PatchProxy.proxy(arrayOf<Any?>(params, requestCode), this, changeQuickRedirect,
                        false, 23949, arrayOf(MutableMap::class.java, Int::class.javaPrimitiveType), Int::class.javaPrimitiveType)
        if (result.isSupported) {
            return result.result as Int
        }
        val albumModel = model
        if (albumModel != null) {
            val progressObserver = getProgressObserver2<BaseResponse>(requestCode)
            // Favor shows progress and is bound to the activity, like the report request.
            progressObserver.setShowProgress(true)
            albumModel.favorArticle(params)
                    .compose(activityProvider.bindUntilEvent(ActivityEvent.DESTROY))
                    .subscribe(progressObserver)
            return progressObserver.requestId
        }
        return 0
    }

    override fun reportArticleWithFragment(params: Map<String, String>, requestCode: Int): Int {
        val result: PatchProxyResult = PatchProxy.proxy(arrayOf<Any?>(params, requestCode), this, changeQuickRedirect,
                        false, 23947, arrayOf(MutableMap::class.java, Int::class.javaPrimitiveType), Int::class.javaPrimitiveType)
        if (result.isSupported) {
            return result.result as Int
        }
        val albumModel = model
        if (albumModel != null) {
            val progressObserver = getProgressObserver2<BaseResponse>(requestCode)
            // Fragment variant: it uses the same reportArticle call but shows no progress.
            progressObserver.setShowProgress(false)
            albumModel.reportArticle(params)
                    .compose(fragmentProvider.bindUntilEvent(FragmentEvent.DESTROY))
                    .subscribe(progressObserver)
            return progressObserver.requestId
        }
        return 0
    }

    override fun shareArticleWithActivity(params: Map<String, String>, requestCode: Int): Int {
        val result: PatchProxyResult = PatchProxy.proxy(arrayOf<Any?>(params, requestCode), this, changeQuickRedirect,
                        false, 23948, arrayOf(MutableMap::class.java, Int::class.javaPrimitiveType), Int::class.javaPrimitiveType)
        if (result.isSupported) {
            return result.result as Int
        }
        val albumModel = model
        if (albumModel != null) {
            val progressObserver = getProgressObserver2<BaseResponse>(requestCode)
            // Share shows progress and is bound to the activity's DESTROY event.
            progressObserver.setShowProgress(true)
            albumModel.shareArticle(params)
                    .compose(activityProvider.bindUntilEvent(ActivityEvent.DESTROY))
                    .subscribe(progressObserver)
            return progressObserver.requestId
        }
        return 0
    }
}
