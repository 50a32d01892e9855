/*
 * Contracts for the app-download share page. The model fetches share data and an EastEggBean from
 * string maps as Observables, and the presenter pairs each with a request that takes a requestId
 * and returns an int. The view inherits only IBaseView.
 */
package com.ralbenor.hdphone.mvp.contract.personal;

import com.ralbenor.hdphone.mvp.entity.personal.AppDownloadShareDataBean;
import com.ralbenor.hdphone.mvp.entity.personal.EastEggBean;
import com.ralbenor.platformsdk.logic.core.http.base.IBaseModel;
import com.ralbenor.platformsdk.logic.core.http.base.IBasePresenter;
import com.ralbenor.platformsdk.logic.core.http.base.IBaseView;
import com.ralbenor.platformsdk.logic.core.http.base.NewBaseResponse;

import io.reactivex.Observable;

import java.util.Map;

public class AppDownloadShareContract {

    public interface IAppDownloadShareModel extends IBaseModel {
        Observable<AppDownloadShareDataBean> getShareData(Map<String, String> params);
        /**
         * Only this call wraps its bean in NewBaseResponse; the share data comes back as a bare
         * bean.
         */
        Observable<NewBaseResponse<EastEggBean>> getEastEgg(Map<String, String> params);
    }

    public interface IAppDownloadSharePresenter extends IBasePresenter<IAppDownloadShareView> {

        int requestShareData(Map<String, String> params, int requestId);

        int requestEastEgg(Map<String, String> params, int requestId);
    }

    public interface IAppDownloadShareView extends IBaseView {

    }
}
