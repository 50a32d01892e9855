/*
 * Declares the search screen's MVP contract. The model returns cold Observables, one resolving a
 * jump target from a URL and one giving recommendations. The view combines IBaseView with
 * ISearchKeyWord. The presenter adds nothing beyond IBasePresenter bound to that view.
 */
package com.ralbenor.module_content.mvp.contract

import com.ralbenor.module_content.mvp.entity.SearchContentRecommendBean
import com.ralbenor.module_content.mvp.entity.SearchJumpUrlBean
import com.ralbenor.module_content.mvp.view.search.ISearchKeyWord
import com.ralbenor.platformsdk.logic.core.http.base.IBaseModel
import com.ralbenor.platformsdk.logic.core.http.base.IBasePresenter
import com.ralbenor.platformsdk.logic.core.http.base.IBaseView
import io.reactivex.Observable

/**
 * package：com.ralbenor.module_content.mvp.contract
 */
interface SearchContentContract {

    interface ISearchContentModel : IBaseModel {
        fun getSearchJumpUrl(url: String): Observable<SearchJumpUrlBean>

        fun getSearchRecommendations(): Observable<SearchContentRecommendBean>
    }

    interface ISearchContentView : IBaseView, ISearchKeyWord

    interface ISearchContentPresenter : IBasePresenter<ISearchContentView> {}
}
