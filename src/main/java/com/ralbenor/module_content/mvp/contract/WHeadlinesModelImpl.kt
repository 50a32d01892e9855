/*
 * Implements the WHeadlines model over IContentDetailService. Each method fetches the service from
 * the HttpServicesFactory singleton, forwards the params map unchanged to one endpoint, and
 * returns that endpoint's Observable composed with RxObservableLoader.ioToMain(). The class keeps
 * no state and never subscribes, so requests go out only when a presenter subscribes. The calls do
 * not depend on each other.
 */
package com.ralbenor.module_content.mvp.contract

import com.ralbenor.module_content.mvp.entity.ContentDetailWHeadLinesAndArticleBean
import com.ralbenor.platformsdk.logic.core.http.HttpServicesFactory
import com.ralbenor.platformsdk.logic.core.http.RxObservableLoader
import com.ralbenor.platformsdk.logic.core.http.base.BaseResponse
import io.reactivex.Observable

/**
 * package：com.ralbenor.module_content.mvp.contract
 */
class WHeadlinesModelImpl : WHeadlinesContract.IWHeadlinesModel {
    override fun loadWHeadlinesStatus(params: Map<String, String>): Observable<BaseResponse> {
        return HttpServicesFactory.getInstance().getService(
            IContentDetailService::class.java
        ).deleteArticle(params).compose(
            RxObservableLoader.ioToMain())
    }

    override fun submitWHeadlinesFeedback(params: Map<String, String>): Observable<BaseResponse> {
        return HttpServicesFactory.getInstance().getService(
            IContentDetailService::class.java
        ).favourArticle(params).compose(
            RxObservableLoader.ioToMain())
    }

    /**
     * The only method here with a typed body, ContentDetailWHeadLinesAndArticleBean; the other
     * three expose just the BaseResponse envelope.
     */
    override fun getWHeadlinesArticle(params: Map<String, String>): Observable<ContentDetailWHeadLinesAndArticleBean> {
        return HttpServicesFactory.getInstance().getService(
            IContentDetailService::class.java
        ).fetchArticleDetail(params).compose(
            RxObservableLoader.ioToMain())
    }

    override fun submitWHeadlinesReport(params: Map<String, String>): Observable<BaseResponse> {
        return HttpServicesFactory.getInstance().getService(
            IContentDetailService::class.java
        ).focusUser(params).compose(
            RxObservableLoader.ioToMain())
    }
}
