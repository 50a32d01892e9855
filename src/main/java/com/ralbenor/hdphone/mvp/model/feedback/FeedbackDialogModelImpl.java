/*
 * Sends a feedback submission to the server through the FeedbackServices proxy from
 * HttpServicesFactory and returns the reply as an Observable of FeedbackImageBean.
 */
package com.ralbenor.hdphone.mvp.model.feedback;

import com.ralbenor.hdphone.mvp.contract.feedback.FeedbackDialogContract;
import com.ralbenor.hdphone.mvp.entity.product.FeedbackImageBean;
import com.ralbenor.hdphone.mvp.entity.product.params.FeedbackInfoSubmitParams;
import com.ralbenor.platformsdk.logic.core.http.HttpServicesFactory;
import com.ralbenor.platformsdk.logic.core.http.RxObservableLoader;

import io.reactivex.Observable;

public class FeedbackDialogModelImpl implements FeedbackDialogContract.IFeedbackDialogModel {
    @Override
    public Observable<FeedbackImageBean> uploadFeedbackImage(FeedbackInfoSubmitParams bean) {
        // The params object goes unchanged to submitFeedback, and ioToMain is composed here, so
        // callers only subscribe.
        return HttpServicesFactory.getInstance().getService(FeedbackServices.class)
                .submitFeedback(bean)
                .compose(RxObservableLoader.ioToMain());
    }
}
