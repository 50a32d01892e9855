/*
 * Declares the MVP contract for a release screen. The two upload methods take an OkHttp
 * RequestBody, so callers build the request body themselves. Label fetching and release submission
 * take string maps like the other contracts. The view and presenter add no members.
 */
package com.ralbenor.hdphone.mvp.contract.evaluate;

import com.ralbenor.hdphone.mvp.entity.evaluate.EvaluateLabelBean;
import com.ralbenor.hdphone.mvp.entity.evaluate.EvaluateReleaseSuccessBean;
import com.ralbenor.hdphone.mvp.entity.evaluate.EvaluateUploadImageBean;
import com.ralbenor.hdphone.mvp.entity.evaluate.UploadBean;
import com.ralbenor.platformsdk.logic.core.http.base.IBaseModel;
import com.ralbenor.platformsdk.logic.core.http.base.IBasePresenter;
import com.ralbenor.platformsdk.logic.core.http.base.IBaseView;

import io.reactivex.Observable;

import java.util.Map;

import okhttp3.RequestBody;

/**
 * Only a holder for the nested interfaces.
 */
public class EvaluateReleaseContract {

    /**
     * Four methods, with two input styles: RequestBody for the uploads and Map for the rest.
     */
    public interface IEvaluateReleaseModel extends IBaseModel {

        /**
         * 旧版舍弃发布
         * 上传图片
         * 上传新文件接口 非图片接口
         */
        Observable<EvaluateUploadImageBean> uploadImage(RequestBody body);
        /**
         * Takes the same RequestBody input as uploadImage but yields UploadBean rather than
         * EvaluateUploadImageBean, so the two are not interchangeable at the call site.
         */
        Observable<UploadBean> uploadFile(RequestBody body);

        /**
         * 舍弃发布
         * 获取标签列表
         */
        Observable<EvaluateLabelBean> fetchLabels(Map<String, String> params);


        /**
         * 舍弃发布
         */
        Observable<EvaluateReleaseSuccessBean> submitRelease(Map<String, String> params);

    }

    /**
     * Adds nothing to IBaseView.
     */
    public interface IEvaluateReleaseView extends IBaseView {
    }


    /**
     * Declares no request methods, so the model's operations are not reached through this
     * interface.
     */
    public interface IEvaluateReleasePresenter extends IBasePresenter<IEvaluateReleaseView> {
    }
}
