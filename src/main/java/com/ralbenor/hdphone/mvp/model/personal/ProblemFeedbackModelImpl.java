/*
 * Fetches the feedback question types and submits a feedback form, each through
 * ProblemFeedbackServices, passing the caller's map on unchanged.
 */
package com.ralbenor.hdphone.mvp.model.personal;

import com.ralbenor.hdphone.mvp.contract.personal.ProblemFeedbackContract;
import com.ralbenor.hdphone.mvp.entity.personal.FeedbackQuestionTypeBean;
import com.ralbenor.hdphone.mvp.entity.personal.ProblemFeedbackBean;
import com.ralbenor.platformsdk.logic.core.http.HttpServicesFactory;
import com.ralbenor.platformsdk.logic.core.http.RxObservableLoader;

import io.reactivex.Observable;

import java.util.Map;

public class ProblemFeedbackModelImpl implements ProblemFeedbackContract.ProblemFeedbackModel {
    @Override
    public Observable<FeedbackQuestionTypeBean> getQuestionTypes(Map<String, String> paramMap) {
        // Composes with RxObservableLoader.asyncToMain() rather than the ioToMain() used by the
        // submit call, so the two requests run under different transformers.
        return HttpServicesFactory.getInstance()
                .getService(ProblemFeedbackServices.class)
                .getOpinionTypes(paramMap).compose(RxObservableLoader.asyncToMain());
    }

    @Override
    public Observable<ProblemFeedbackBean> getFeedbackDetail(Map<String, String> paramMap) {
        // Submits rather than reads: it calls addOpinion, which POSTs the map as form fields, and
        // returns the resulting ProblemFeedbackBean.
        return HttpServicesFactory.getInstance()
                .getService(ProblemFeedbackServices.class)
                .addOpinion(paramMap).compose(RxObservableLoader.ioToMain());
    }
}
