/*
 * Each method forwards the caller's parameter map to one IAttentionService endpoint and returns
 * that endpoint's Observable after composing it with RxObservableLoader.ioToMain. The service is
 * looked up from the HttpServicesFactory singleton on every call, and the class keeps no fields.
 * So the methods share no state here and can be called in any order. The map is passed on
 * untouched, so the presenter must build every request key itself.
 */
package com.ralbenor.module_content.mvp.model;

import com.ralbenor.module_content.entity.TopicBean;
import com.ralbenor.module_content.mvp.contract.AttentionContract;
import com.ralbenor.module_content.mvp.entity.AttentionBean;
import com.ralbenor.module_content.mvp.entity.FansFollowBean;
import com.ralbenor.module_content.mvp.entity.MineItemBean;
import com.ralbenor.module_content.mvp.entity.MinePageBaseBean;
import com.ralbenor.module_content.mvp.entity.SaveUserInfoConBean;
import com.ralbenor.module_content.mvp.entity.StarBean;
import com.ralbenor.module_content.mvp.service.IAttentionService;
import com.ralbenor.platformsdk.logic.core.http.HttpServicesFactory;
import com.ralbenor.platformsdk.logic.core.http.RxObservableLoader;

import io.reactivex.Observable;

import java.util.Map;

public class AttentionModelImpl implements AttentionContract.IAttentionModel {
    @Override
    public Observable<FansFollowBean> fetchFansFollow(Map<String, String> params) {
        return HttpServicesFactory.getInstance().getService(IAttentionService.class)
                .getFansFollowList(params)
                .compose(RxObservableLoader.ioToMain());
    }

    @Override
    public Observable<StarBean> fetchStarList(Map<String, String> params) {
        // Despite its name, this method issues submitFavour, so the map describes a favour
        // submission and the StarBean is that endpoint's reply.
        return HttpServicesFactory.getInstance().getService(IAttentionService.class)
                .submitFavour(params)
                .compose(RxObservableLoader.ioToMain());
    }

    @Override
    public Observable<TopicBean> fetchTopicList(Map<String, String> params) {
        return HttpServicesFactory.getInstance().getService(IAttentionService.class)
                .getTopicCollection(params)
                .compose(RxObservableLoader.ioToMain());
    }

    @Override
    public Observable<AttentionBean> fetchAttentionList(Map<String, String> params) {
        // Likewise, this calls submitFocus rather than a list endpoint, and the AttentionBean
        // returned is the focus submission's response.
        return HttpServicesFactory.getInstance().getService(IAttentionService.class)
                .submitFocus(params)
                .compose(RxObservableLoader.ioToMain());
    }

    @Override
    public Observable<MinePageBaseBean> fetchMinePage(Map<String, String> params) {
        // fetchMinePage and fetchMineItems read two separate endpoints, getMinePageBase and
        // getMineItem, each with its own map and its own response type.
        return HttpServicesFactory.getInstance().getService(IAttentionService.class)
                .getMinePageBase(params)
                .compose(RxObservableLoader.ioToMain());
    }

    @Override
    public Observable<MineItemBean> fetchMineItems(Map<String, String> params) {
        return HttpServicesFactory.getInstance().getService(IAttentionService.class)
                .getMineItem(params)
                .compose(RxObservableLoader.ioToMain());
    }

    @Override
    public Observable<SaveUserInfoConBean> saveUserNickName(Map<String, String> params) {
        // This follows the same pattern as the other methods: the map goes to saveUserNickName
        // unchanged and the result is composed the same way.
        return HttpServicesFactory.getInstance().getService(IAttentionService.class)
                .saveUserNickName(params)
                .compose(RxObservableLoader.ioToMain());
    }
}
