/*
 * Contracts for problem feedback. The model offers two Observable calls from string maps, one for
 * the question types and one for a feedback's detail. The presenter, bound to ProblemFeedbackView,
 * and that view declare nothing of their own.
 */
package com.ralbenor.hdphone.mvp.contract.personal;

import com.ralbenor.hdphone.mvp.entity.personal.FeedbackQuestionTypeBean;
import com.ralbenor.hdphone.mvp.entity.personal.ProblemFeedbackBean;
import com.ralbenor.platformsdk.logic.core.http.base.IBaseModel;
import com.ralbenor.platformsdk.logic.core.http.base.IBasePresenter;
import com.ralbenor.platformsdk.logic.core.http.base.IBaseView;

import io.reactivex.Observable;

import java.util.Map;

public class ProblemFeedbackContract {
    public interface ProblemFeedbackModel extends IBaseModel {
        Observable<FeedbackQuestionTypeBean> getQuestionTypes(Map<String, String> params);

        Observable<ProblemFeedbackBean> getFeedbackDetail(Map<String, String> params);
    }

    public interface ProblemFeedbackPresenter extends IBasePresenter<ProblemFeedbackView> {


    }

    public interface ProblemFeedbackView extends IBaseView {


    }
}
