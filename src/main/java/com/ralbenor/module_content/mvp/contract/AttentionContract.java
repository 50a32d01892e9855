/*
 * Declares the MVP contract for the follow, fans, stars, topics and "mine" content screens: a
 * presenter bound to IAttentionView, and a model whose methods each take a String-to-String
 * parameter map and return an RxJava Observable of one response bean. The presenter's load methods
 * take a page number plus a parameter map and return an int. IAttentionView adds no methods of its
 * own, so results are not handed back through typed view calls declared here.
 */
package com.ralbenor.module_content.mvp.contract;

import com.ralbenor.module_content.entity.TopicBean;
import com.ralbenor.module_content.mvp.entity.AttentionBean;
import com.ralbenor.module_content.mvp.entity.FansFollowBean;
import com.ralbenor.module_content.mvp.entity.MineItemBean;
import com.ralbenor.module_content.mvp.entity.MinePageBaseBean;
import com.ralbenor.module_content.mvp.entity.SaveUserInfoConBean;
import com.ralbenor.module_content.mvp.entity.StarBean;
import com.ralbenor.platformsdk.logic.core.http.base.IBaseModel;
import com.ralbenor.platformsdk.logic.core.http.base.IBasePresenter;
import com.ralbenor.platformsdk.logic.core.http.base.IBaseView;

import io.reactivex.Observable;

import java.util.Map;

public interface AttentionContract {
    /**
     * The page number is a separate argument, not part of the map. There are six load methods
     * against seven model calls, and neither fetchAttentionList nor saveUserNickName has a load
     * method of matching name.
     */
    interface IAttentionPresenter extends IBasePresenter<IAttentionView> {
        /**
         * 获取粉丝关注数据
         */
        int loadFollowers(int page, Map<String, String> params);

        /**
         * 获取内容粉丝数据
         */
        int loadFans(int page, Map<String, String> params);

        /**
         * 获取内容明星
         */
        int loadStars(int page, Map<String, String> params);

        /**
         * 获取话题列表信息
         */
        int loadTopics(int page, Map<String, String> params);

        /**
         * 获取我的内容页数据
         */
        int loadMinePage(int page, Map<String, String> params);

        /**
         * 获取我的内容列表数据
         */
        int loadMineItems(int page, Map<String, String> params);
    }

    /**
     * Adds nothing to IBaseView, so any IBaseView implementation can be bound to the presenter.
     */
    interface IAttentionView extends IBaseView {

    }

    /**
     * Every call takes its request parameters as a String-to-String map and returns an Observable
     * that emits the parsed bean directly, with no NewBaseResponse wrapper.
     */
    interface IAttentionModel extends IBaseModel {
        /**
         * 获取粉丝关注数据
         */
        Observable<FansFollowBean> fetchFansFollow(Map<String, String> params);

        /**
         * 获取内容明星
         */
        Observable<StarBean> fetchStarList(Map<String, String> params);

        /**
         * 获取话题列表
         */
        Observable<TopicBean> fetchTopicList(Map<String, String> params);

        /**
         * 获取内容页的关注数据
         */
        Observable<AttentionBean> fetchAttentionList(Map<String, String> params);

        /**
         * 获取我的内容页不同角色应该展示的数据
         */
        Observable<MinePageBaseBean> fetchMinePage(Map<String, String> params);

        /**
         * 获取我的内容列表数据
         */
        Observable<MineItemBean> fetchMineItems(Map<String, String> params);

        /**
         * 保存昵称
         */
        Observable<SaveUserInfoConBean> saveUserNickName(Map<String, String> params);
    }
}
