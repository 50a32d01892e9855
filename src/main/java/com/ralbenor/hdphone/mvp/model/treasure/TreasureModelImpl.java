/*
 * Model for the treasure screens: it turns each call into a request on the TreasureServices
 * interface, which it gets from HttpServicesFactory. Every method looks the service up again,
 * passes its arguments through unchanged and applies RxObservableLoader.ioToMain before handing
 * the Observable back to the presenter. No request is sent here. With Retrofit the call happens
 * only when the presenter subscribes, which lets the presenter chain getServerTime after the list
 * and detail requests.
 */
package com.ralbenor.hdphone.mvp.model.treasure;

import com.ralbenor.hdphone.mvp.contract.treasure.TreasureContrast;
import com.ralbenor.hdphone.mvp.entity.treasure.CancelSnapUpBean;
import com.ralbenor.hdphone.mvp.entity.treasure.CommentInfoBean;
import com.ralbenor.hdphone.mvp.entity.treasure.ReplyInfoBean;
import com.ralbenor.hdphone.mvp.entity.treasure.ServerTimeBean;
import com.ralbenor.hdphone.mvp.entity.treasure.SnapUpTreasureBean;
import com.ralbenor.hdphone.mvp.entity.treasure.UnpackSnapUpListBean;
import com.ralbenor.platformsdk.logic.core.http.HttpServicesFactory;
import com.ralbenor.platformsdk.logic.core.http.RxObservableLoader;
import com.ralbenor.platformsdk.logic.core.http.base.BaseResponse;

import io.reactivex.Observable;

import java.util.HashMap;
import java.util.Map;

public class TreasureModelImpl implements TreasureContrast.TreasureModel {

    @Override
    public Observable<BaseResponse> fetchQgBox(Map<String, String> map) {
        // Each map entry becomes one query parameter of the snap-up request, and the map is handed
        // on exactly as received.
        return HttpServicesFactory.getInstance().getServiceByClass(TreasureServices.class).fetchQgBox(
                map).compose(RxObservableLoader.ioToMain());
    }

    @Override
    public Observable<ServerTimeBean> getServerTime() {
        // The presenter uses this on its own, and also chains it after getActivityList and
        // getActivityDetail to stamp the returned beans with the server time.
        return HttpServicesFactory.getInstance().getServiceByClass(TreasureServices.class).getServerTime().compose(RxObservableLoader.ioToMain());
    }

    @Override
    public Observable<UnpackSnapUpListBean> getActivityList(String partnerId, String userId, String page) {
        return HttpServicesFactory.getInstance().getServiceByClass(TreasureServices.class)
                .getActivityList(partnerId,userId,page)
                .compose(RxObservableLoader.ioToMain());
    }

    @Override
    public Observable<BaseResponse> addAlert(HashMap<String, String> map) {
        // Takes a HashMap rather than a Map because the service method declares HashMap for its
        // form fields.
        return HttpServicesFactory.getInstance().getServiceByClass(TreasureServices.class)
                .addAlert(map)
                .compose(RxObservableLoader.ioToMain());
    }

    @Override
    public Observable<ReplyInfoBean> commentUser(Map<String, String> params) {
        return HttpServicesFactory.getInstance().getServiceByClass(TreasureServices.class)
                .commentUser(params)
                .compose(RxObservableLoader.ioToMain());
    }

    @Override
    public Observable<SnapUpTreasureBean> getActivityDetail(String activityId, String commentOffset, String userId) {
        return HttpServicesFactory.getInstance().getServiceByClass(TreasureServices.class)
                .getActivityDetail(activityId,commentOffset,userId)
                .compose(RxObservableLoader.ioToMain());
    }

    @Override
    public Observable<BaseResponse> upvote(String token, String activityId, String type) {
        // The token goes as a form field next to the activity id and type, not as a header.
        return HttpServicesFactory.getInstance().getServiceByClass(TreasureServices.class)
                .upvote(token,activityId,type)
                .compose(RxObservableLoader.ioToMain());
    }

    @Override
    public Observable<CancelSnapUpBean> cancelAuth(Map<String, String> params) {
        return HttpServicesFactory.getInstance().getServiceByClass(TreasureServices.class)
                .cancelAuth(params)
                .compose(RxObservableLoader.ioToMain());
    }

    @Override
    public Observable<CommentInfoBean> commentActivity(Map<String, String> params) {
        return HttpServicesFactory.getInstance().getServiceByClass(TreasureServices.class)
                .commentActivity(params)
                .compose(RxObservableLoader.ioToMain());
    }
}
