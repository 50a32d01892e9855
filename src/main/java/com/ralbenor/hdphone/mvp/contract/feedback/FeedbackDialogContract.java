/*
 * Defines a feedback dialog's MVP contract. It passes a FeedbackInfoSubmitParams object rather
 * than a string map. The model's upload returns an Observable of FeedbackImageBean. The
 * presenter's submit takes the same params type plus an int and returns an int.
 */
package com.ralbenor.hdphone.mvp.contract.feedback;

import com.ralbenor.hdphone.mvp.entity.product.FeedbackImageBean;
import com.ralbenor.hdphone.mvp.entity.product.params.FeedbackInfoSubmitParams;
import com.ralbenor.platformsdk.logic.core.http.base.IBaseModel;
import com.ralbenor.platformsdk.logic.core.http.base.IBasePresenter;
import com.ralbenor.platformsdk.logic.core.http.base.IBaseView;

import io.reactivex.Observable;

/**
 * Only a holder for the nested interfaces.
 */
public class FeedbackDialogContract {

    /**
     * Takes the typed params object directly, so callers fill its fields instead of building a
     * map.
     */
    public interface IFeedbackDialogModel extends IBaseModel {
        /**
         * 上传图片
         */
        Observable<FeedbackImageBean> uploadFeedbackImage(FeedbackInfoSubmitParams params);
    }

    public interface IFeedbackDialogView extends IBaseView {
    }


    /**
     * Its parameter is named host but has the same type the model upload takes.
     */
    public interface IFeedbackDialogPresenter extends IBasePresenter<IFeedbackDialogView> {
        /**
         * 提交反馈
         */
        int requestSubmitFeedback(FeedbackInfoSubmitParams host, int requestCode);
    }
}
