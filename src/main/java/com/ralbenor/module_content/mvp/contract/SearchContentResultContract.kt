/*
 * Declares the MVP contract for search results. The model offers three queries, for stars,
 * attention entries and the content stream, and each takes a nullable parameter map. The view and
 * presenter add nothing to their base types.
 */
package com.ralbenor.module_content.mvp.contract

import com.ralbenor.module_content.mvp.entity.AttentionBean
import com.ralbenor.module_content.mvp.entity.ContentStremDataBean
import com.ralbenor.module_content.mvp.entity.StarBean
import com.ralbenor.platformsdk.logic.core.http.base.IBaseModel
import com.ralbenor.platformsdk.logic.core.http.base.IBasePresenter
import com.ralbenor.platformsdk.logic.core.http.base.IBaseView
import io.reactivex.Observable

/**
 * package：com.ralbenor.module_content.mvp.contract
 */
interface SearchContentResultContract {

    interface ISearchContentResultModel : IBaseModel {
        /**
         * Both the parameter map and the returned Observable are nullable, so implementations may
         * be handed no parameters and callers must handle a null stream.
         */
        fun getStarList(url: Map<String, String>?): Observable<StarBean>?
        fun getAttentionList(url: Map<String, String>?): Observable<AttentionBean>?
        fun getContentStream(url: Map<String, String>?): Observable<ContentStremDataBean>?
    }

    interface ISearchContentResultView : IBaseView

    interface ISearchContentResultPresenter :
        IBasePresenter<ISearchContentResultView> {}
}
