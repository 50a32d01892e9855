/*
 * Submits an order comment by posting the caller's map as a form body to comment_reorder. It
 * returns the cold request stream with the platform ioToMain transformer applied, so nothing is
 * sent until the presenter subscribes.
 */
package com.ralbenor.module_recycle.model;

import com.ralbenor.module_recycle.contract.RecycleCommentContract;
import com.ralbenor.platformsdk.logic.core.http.HttpServicesFactory;
import com.ralbenor.platformsdk.logic.core.http.RxObservableLoader;
import com.ralbenor.platformsdk.logic.core.http.base.BaseResponse;

import io.reactivex.Observable;

import java.util.Map;

/**
 * @Filename : RecycleCommentModelImpl
 * @Package : com.ralbenor.module_recycle.model
 */
public class RecycleCommentModelImpl implements RecycleCommentContract.IRecycleCommentModel {
    @Override
    public Observable<BaseResponse> postComment(Map<String, String> params) {
        return HttpServicesFactory.getInstance().getServiceByClass(RecycleCommentServices.class).commentReorder(params).compose(RxObservableLoader.ioToMain());
    }
}
