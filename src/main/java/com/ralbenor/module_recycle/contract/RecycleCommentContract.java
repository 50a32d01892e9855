/*
 * Declares a comment-posting contract. The model's postComment returns an Observable of the
 * untyped BaseResponse, and the presenter's submitComment takes the same parameter map plus a
 * request id and returns an int.
 */
package com.ralbenor.module_recycle.contract;

import com.ralbenor.platformsdk.logic.core.http.base.BaseResponse;
import com.ralbenor.platformsdk.logic.core.http.base.IBaseModel;
import com.ralbenor.platformsdk.logic.core.http.base.IBasePresenter;
import com.ralbenor.platformsdk.logic.core.http.base.IBaseView;

import io.reactivex.Observable;

import java.util.Map;

public class RecycleCommentContract {


    public interface IRecycleCommentModel extends IBaseModel {


        Observable<BaseResponse> postComment(Map<String, String> params);
    }

    public interface IRecycleCommentView extends IBaseView {

    }

    public interface IRecycleCommentPresenter extends IBasePresenter<IRecycleCommentView> {


        int submitComment(Map<String, String> params, int requestId);
    }
}
