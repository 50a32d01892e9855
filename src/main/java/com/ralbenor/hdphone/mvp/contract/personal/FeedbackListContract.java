/*
 * Contracts for the feedback list. The model returns a FeedbackListBean Observable from a string
 * map, while the presenter, bound to FeedbackListView, and that view declare no members of their
 * own.
 */
package com.ralbenor.hdphone.mvp.contract.personal;

import com.ralbenor.hdphone.mvp.entity.personal.FeedbackListBean;
import com.ralbenor.platformsdk.logic.core.http.base.IBaseModel;
import com.ralbenor.platformsdk.logic.core.http.base.IBasePresenter;
import com.ralbenor.platformsdk.logic.core.http.base.IBaseView;

import io.reactivex.Observable;

import java.util.Map;

public class FeedbackListContract {
    public interface FeedbackListModel extends IBaseModel {
        Observable<FeedbackListBean> getFeedbackList(Map<String, String> params);
    }

    public interface FeedbackListPresenter extends IBasePresenter<FeedbackListView> {


    }

    public interface FeedbackListView extends IBaseView {


    }


}
