/*
 * Declares the MVP contract for WHeadlines. The model has four request methods that return
 * Observables. The presenter declares five methods that each take a requestId and return an Int,
 * matching the request-tracking pattern of CommentPresenterImpl. The view adds nothing to
 * IBaseView.
 */
package com.ralbenor.module_content.mvp.contract

import com.ralbenor.module_content.mvp.entity.ContentDetailWHeadLinesAndArticleBean
import com.ralbenor.platformsdk.logic.core.http.base.BaseResponse
import com.ralbenor.platformsdk.logic.core.http.base.IBaseModel
import com.ralbenor.platformsdk.logic.core.http.base.IBasePresenter
import com.ralbenor.platformsdk.logic.core.http.base.IBaseView
import io.reactivex.Observable

/**
 * package：com.ralbenor.module_content.mvp.contract
 */
class WHeadlinesContract {

    /**
     * Three of the four calls return the bare BaseResponse; only getWHeadlinesArticle carries a
     * typed payload.
     */
    interface IWHeadlinesModel : IBaseModel {
        fun loadWHeadlinesStatus(params: Map<String, String>): Observable<BaseResponse>
        fun submitWHeadlinesFeedback(params: Map<String, String>): Observable<BaseResponse>
        fun getWHeadlinesArticle(params: Map<String, String>): Observable<ContentDetailWHeadLinesAndArticleBean>
        fun submitWHeadlinesReport(params: Map<String, String>): Observable<BaseResponse>
    }

    interface IWHeadlinesView : IBaseView {}

    interface IWHeadlinesPresenter : IBasePresenter<IWHeadlinesView> {
        /**
         * Each presenter method takes the caller's requestId and returns an Int, the same shape as
         * the comment presenter's methods.
         */
        fun fetchWHeadlinesStatus(params: Map<String, String>, requestId: Int): Int
        fun sendWHeadlinesFeedback(params: Map<String, String>, requestId: Int): Int
        fun fetchWHeadlinesArticle(params: Map<String, String>, requestId: Int): Int
        fun sendWHeadlinesReport(params: Map<String, String>, requestId: Int): Int
        fun fetchWHeadlinesData(params: Map<String, String>, requestId: Int): Int
    }
}
