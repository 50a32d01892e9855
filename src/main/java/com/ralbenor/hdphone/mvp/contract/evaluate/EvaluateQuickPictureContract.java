/*
 * Defines a one-call MVP contract. The presenter's requestQuickPicture takes a parameter map and
 * an int named requestCode and returns an int. The model's fetchQuickPicture returns an Observable
 * of EvaluateQuickPictureBean.
 */
package com.ralbenor.hdphone.mvp.contract.evaluate;

import com.ralbenor.hdphone.mvp.entity.evaluate.EvaluateQuickPictureBean;
import com.ralbenor.platformsdk.logic.core.http.base.IBaseModel;
import com.ralbenor.platformsdk.logic.core.http.base.IBasePresenter;
import com.ralbenor.platformsdk.logic.core.http.base.IBaseView;

import io.reactivex.Observable;

import java.util.Map;

public class EvaluateQuickPictureContract {

    /**
     * Bound to IEvaluateQuickPictureView through IBasePresenter's type argument.
     */
    public interface IEvaluateQuickPicturePresenter extends IBasePresenter<IEvaluateQuickPictureView> {

        /**
         * Implementations decide what the returned int means.
         */
        int requestQuickPicture(Map<String, String> parmas, int requestCode);
    }

    /**
     * Its only method takes a string map, like the model methods in the other evaluate contracts.
     */
    public interface IEvaluateQuickPictureModel extends IBaseModel {
        /**
         * 评估-快速拍照
         */
        Observable<EvaluateQuickPictureBean> fetchQuickPicture(Map<String, String> params);
    }

    public interface IEvaluateQuickPictureView extends IBaseView {
    }
}
