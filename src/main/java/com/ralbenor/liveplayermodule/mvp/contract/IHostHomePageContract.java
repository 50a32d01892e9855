/*
 * Groups the MVP interfaces for a host's home page: a view with no methods of its own, a presenter
 * bound to that view, and a model that returns RxJava Observables. Each presenter request takes a
 * parameter map plus an int msg and returns an int. The model splits the work into anchor info,
 * video list, comments, follow, unfollow and report calls.
 */
package com.ralbenor.liveplayermodule.mvp.contract;

import com.ralbenor.liveplayermodule.mvp.entity.AnchorInfoBean;
import com.ralbenor.liveplayermodule.mvp.entity.HostCommentResponse;
import com.ralbenor.liveplayermodule.mvp.entity.HttpAnchorVideoBean;
import com.ralbenor.platformsdk.common.GlobalEnum;
import com.ralbenor.platformsdk.logic.core.http.base.BaseResponse;
import com.ralbenor.platformsdk.logic.core.http.base.IBaseModel;
import com.ralbenor.platformsdk.logic.core.http.base.IBasePresenter;
import com.ralbenor.platformsdk.logic.core.http.base.IBaseView;
import com.ralbenor.platformsdk.logic.core.http.base.NewBaseResponse;

import io.reactivex.Observable;

import java.util.Map;

public class IHostHomePageContract {
    public interface IHostHomePageView extends IBaseView{
    }

    public interface IHostHomePagePresenter extends IBasePresenter<IHostHomePageView> {
        /**
         * Only the page request also takes a GlobalEnum.DataReqType.
         */
        int requestHostPage(Map<String, String> params, GlobalEnum.DataReqType reqType, int msg);

        /**
         * There is a single follow request here, while the model offers submitFollow and
         * cancelFollow separately.
         */
        int requestHostFollow(Map<String, String> params, int msg);

        int requestHostReport(Map<String, String> params, int msg);

        int requestHostComments(Map<String, String> params, int msg);

        int requestHostVideos(Map<String, String> params, int msg);
    }


    public interface IHostHomePageModel extends IBaseModel {
        Observable<NewBaseResponse<AnchorInfoBean>> getAnchorInfo(Map<String, String> params);

        Observable<NewBaseResponse<HttpAnchorVideoBean>> getAnchorVideos(Map<String, String> params);

        Observable<HostCommentResponse> getHostComments(Map<String, String> params);

        Observable<BaseResponse> cancelFollow(Map<String, String> params);

        Observable<BaseResponse> submitFollow(Map<String, String> params);

        Observable<BaseResponse> submitReport(Map<String, String> params);
    }
}
