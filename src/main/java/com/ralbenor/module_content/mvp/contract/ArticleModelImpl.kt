/*
 * Implements the article model by sending each request through IContentDetailService, which it
 * gets from the shared HttpServicesFactory. All four methods have the same shape. First comes the
 * Robust patch check; then the parameter map goes to a service call, and the result is composed
 * with RxObservableLoader.ioToMain(). The model only builds and returns the Observable;
 * ArticlePresenterImpl subscribes to it and owns the lifecycle binding.
 */
package com.ralbenor.module_content.mvp.contract

import com.ralbenor.module_content.mvp.entity.ContentDetailWHeadLinesAndArticleBean
import com.ralbenor.platformsdk.logic.core.http.HttpServicesFactory
import com.ralbenor.platformsdk.logic.core.http.RxObservableLoader
import com.ralbenor.platformsdk.logic.core.http.base.BaseResponse
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import com.meituan.robust.PatchProxyResult
import io.reactivex.Observable

class ArticleModelImpl : ArticleContract.IArticleModel {
    companion object {
        /**
         * Robust hook shared by every method below; while it stays null, each method's own body
         * runs.
         */
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }

    override fun reportArticle(params: Map<String, String>): Observable<BaseResponse> {
        // When a loaded patch supports this method, its result is cast to the Observable type and
        // returned, and the service is never touched.
        val result: PatchProxyResult = PatchProxy.proxy(arrayOf<Any?>(params), this, changeQuickRedirect, false,
                        23941, arrayOf(MutableMap::class.java), Observable::class.java)
        if (result.isSupported) {
            return result.result as Observable<BaseResponse>
        }
        // The service is looked up again on every call, and the params map is passed on as given:
        // no keys are added or checked here.
        return HttpServicesFactory.getInstance().getService(IContentDetailService::class.java)
                .favourArticle(params).compose(RxObservableLoader.ioToMain())
    }

    override fun favorArticle(params: Map<String, String>): Observable<BaseResponse> {
        val result: PatchProxyResult = PatchProxy.proxy(arrayOf<Any?>(params), this, changeQuickRedirect, false,
                        23943, arrayOf(MutableMap::class.java), Observable::class.java)
        if (result.isSupported) {
            return result.result as Observable<BaseResponse>
        }
        return HttpServicesFactory.getInstance().getService(IContentDetailService::class.java)
                .deleteArticle(params).compose(RxObservableLoader.ioToMain())
    }

    /**
     * Same patch-then-service pattern, but the Observable carries the parsed detail bean rather
     * than a bare BaseResponse.
     */
    override fun loadArticleDetail(params: Map<String, String>): Observable<ContentDetailWHeadLinesAndArticleBean> {
        val result: PatchProxyResult = PatchProxy.proxy(arrayOf<Any?>(params), this, changeQuickRedirect, false,
                        23939, arrayOf(MutableMap::class.java), Observable::class.java)
        if (result.isSupported) {
            return result.result as Observable<ContentDetailWHeadLinesAndArticleBean>
        }
        return HttpServicesFactory.getInstance().getService(IContentDetailService::class.java)
                .fetchArticleDetail(params).compose(RxObservableLoader.ioToMain())
    }

    /**
     * Same pattern as the other methods; here too any transform beyond ioToMain() is left to the
     * caller.
     */
    override fun shareArticle(params: Map<String, String>): Observable<BaseResponse> {
        val result: PatchProxyResult = PatchProxy.proxy(arrayOf<Any?>(params), this, changeQuickRedirect, false,
                        23942, arrayOf(MutableMap::class.java), Observable::class.java)
        if (result.isSupported) {
            return result.result as Observable<BaseResponse>
        }
        return HttpServicesFactory.getInstance().getService(IContentDetailService::class.java)
                .focusUser(params).compose(RxObservableLoader.ioToMain())
    }
}
