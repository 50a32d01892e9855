/*
 * Declares the view, presenter and model interfaces for these pages. Every presenter call declared
 * here ends with an int named progress and returns an int, while the model yields RxJava
 * Observables of response beans. getActivityList, getActivityDetail and upvote on the model take
 * the same string arguments as the presenter's loadActivityList, loadActivityDetail and upvote,
 * minus progress.
 */
package com.ralbenor.hdphone.mvp.contract.treasure;

import com.ralbenor.hdphone.mvp.entity.treasure.CancelSnapUpBean;
import com.ralbenor.hdphone.mvp.entity.treasure.CommentInfoBean;
import com.ralbenor.hdphone.mvp.entity.treasure.ReplyInfoBean;
import com.ralbenor.hdphone.mvp.entity.treasure.ServerTimeBean;
import com.ralbenor.hdphone.mvp.entity.treasure.SnapUpTreasureBean;
import com.ralbenor.hdphone.mvp.entity.treasure.UnpackSnapUpListBean;
import com.ralbenor.platformsdk.logic.core.http.base.BaseResponse;
import com.ralbenor.platformsdk.logic.core.http.base.IBaseModel;
import com.ralbenor.platformsdk.logic.core.http.base.IBasePresenter;
import com.ralbenor.platformsdk.logic.core.http.base.IBaseView;

import java.util.HashMap;
import java.util.Map;

import io.reactivex.Observable;

/**
 * The unpack snap-up (treasure) pages: the activity list and detail, snapping up, alerts,
 * upvotes, comments and the server time the countdowns run on.
 */
public class TreasureContrast {
    public interface TreasureView extends IBaseView {

    }

    public interface TreasurePresenter extends IBasePresenter<TreasureView> {
        int fetchQgBox(Map<String, String> paramsMap, int progress);

        int getServerTime(int progress);

        int loadActivityList(String partnerId, String userId, String page, int progress);

        /**
         * addAlert is the one call typed as HashMap rather than Map, on the presenter and the
         * model alike.
         */
        int addAlert(HashMap<String, String> hashMap, int progress);

        int commentActivity(Map<String, String> params, int progress);

        int commentUser(Map<String, String> params, int progress);

        int upvote(String token, String activityId, String type, int progress);

        int loadActivityDetail(String activityId, String commentOffset, String userId, int progress);

        int cancelAuth(Map<String, String> params, int progress);
    }

    public interface TreasureModel extends IBaseModel {
        Observable<BaseResponse> fetchQgBox(Map<String, String> map);

        /**
         * This ServerTimeBean comes from the treasure entity package, not the setting model's bean
         * of the same name.
         */
        Observable<ServerTimeBean> getServerTime();

        Observable<UnpackSnapUpListBean> getActivityList(String partnerId, String userId, String page);

        Observable<BaseResponse> addAlert(HashMap<String, String> map);

        /**
         * commentUser, commentActivity and cancelAuth each answer with their own bean
         * (ReplyInfoBean, CommentInfoBean, CancelSnapUpBean), while fetchQgBox, addAlert and
         * upvote yield only BaseResponse.
         */
        Observable<ReplyInfoBean> commentUser(Map<String, String> params);

        Observable<SnapUpTreasureBean> getActivityDetail(String activityId, String commentOffset, String userId);

        Observable<BaseResponse> upvote(String token, String activityId, String type);

        Observable<CancelSnapUpBean> cancelAuth(Map<String, String> params);

        Observable<CommentInfoBean> commentActivity(Map<String, String> params);
    }
}
