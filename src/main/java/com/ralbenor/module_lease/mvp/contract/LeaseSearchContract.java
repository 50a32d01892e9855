/*
 * Declares the search feature's contract: three model calls, related, result and explore, each
 * take a String-to-String Map and return an RxJava Observable of their own response type. The
 * presenter has one method for each, taking a Map and an int requestCode and returning an int. The
 * view adds nothing to IBaseView.
 */
package com.ralbenor.module_lease.mvp.contract;

import com.ralbenor.module_lease.entity.SearchExploreResponse;
import com.ralbenor.module_lease.entity.SearchRelatedResponse;
import com.ralbenor.module_lease.entity.SearchResultResponse;
import com.ralbenor.platformsdk.logic.core.http.base.IBaseModel;
import com.ralbenor.platformsdk.logic.core.http.base.IBasePresenter;
import com.ralbenor.platformsdk.logic.core.http.base.IBaseView;

import io.reactivex.Observable;

import java.util.Map;

public class LeaseSearchContract {

    //View
    public interface ILeaseSearchView extends IBaseView {
    }

    //Model
    public interface ILeaseSearchModel extends IBaseModel {
        Observable<SearchRelatedResponse> getSearchRelated(Map<String, String> params);

        Observable<SearchResultResponse> getSearchResult(Map<String, String> params);

        Observable<SearchExploreResponse> getSearchExplore(Map<String, String> params);

    }


    //Presenter
    public interface ILeaseSearchPresenter extends IBasePresenter<ILeaseSearchView> {
        /**
         * Each presenter method here carries the same suffix as one model call, so the three pair
         * off by name.
         */
        int requestSearchRelated(Map<String, String> params, int requestCode);

        int requestSearchResult(Map<String, String> params, int requestCode);

        int requestSearchExplore(Map<String, String> params, int requestCode);
    }

}
