/*
 * Groups the model, view and presenter interfaces for article actions. The model turns a
 * string-keyed parameter map into an RxJava Observable of a response. The presenter methods take
 * the same map plus a requestCode and return an Int; in ArticlePresenterImpl that Int is the id of
 * the request that was started, or 0 when no model is set. IArticleView adds nothing to IBaseView.
 */
package com.ralbenor.module_content.mvp.contract

import com.ralbenor.module_content.mvp.entity.ContentDetailWHeadLinesAndArticleBean
import com.ralbenor.platformsdk.logic.core.http.base.BaseResponse
import com.ralbenor.platformsdk.logic.core.http.base.IBaseModel
import com.ralbenor.platformsdk.logic.core.http.base.IBasePresenter
import com.ralbenor.platformsdk.logic.core.http.base.IBaseView
import io.reactivex.Observable

class ArticleContract {
    interface IArticleModel : IBaseModel {
        fun reportArticle(params: Map<String, String>): Observable<BaseResponse>
        fun favorArticle(params: Map<String, String>): Observable<BaseResponse>
        fun loadArticleDetail(params: Map<String, String>): Observable<ContentDetailWHeadLinesAndArticleBean>
        fun shareArticle(params: Map<String, String>): Observable<BaseResponse>
    }

    interface IArticleView : IBaseView

    /**
     * Methods named WithActivity bind their request to an activity's lifecycle, while
     * reportArticleWithFragment binds to a fragment's; loadArticleDetailWithProgress also uses the
     * activity.
     */
    interface IArticlePresenter : IBasePresenter<IArticleView> {
        fun reportArticleWithActivity(params: Map<String, String>,
                                      requestCode: Int): Int

        fun loadArticleDetailWithProgress(params: Map<String, String>,
                                          requestCode: Int): Int

        fun favorArticleWithActivity(params: Map<String, String>,
                                     requestCode: Int): Int

        fun reportArticleWithFragment(params: Map<String, String>,
                                      requestCode: Int): Int

        fun shareArticleWithActivity(params: Map<String, String>,
                                     requestCode: Int): Int
    }
}
