/*
 * Declares the MVP contract for the topic page. Presenter and view add nothing, and the model
 * holds every call: topic list search, stars, vote list, topic header, attentions, vote options
 * and a combined page fetch. Each call takes its own parameter map and returns an Observable, and
 * only the vote list is wrapped in NewBaseResponse.
 */
package com.ralbenor.module_content.mvp.contract;

import com.ralbenor.module_content.entity.TopicBean;
import com.ralbenor.module_content.entity.TopicListPageBean;
import com.ralbenor.module_content.entity.TopicPageBean;
import com.ralbenor.module_content.entity.VoteOptionBean;
import com.ralbenor.module_content.mvp.entity.AttentionBean;
import com.ralbenor.module_content.mvp.entity.ContentVoteListBean;
import com.ralbenor.module_content.mvp.entity.StarBean;
import com.ralbenor.platformsdk.logic.core.http.base.IBaseModel;
import com.ralbenor.platformsdk.logic.core.http.base.IBasePresenter;
import com.ralbenor.platformsdk.logic.core.http.base.IBaseView;
import com.ralbenor.platformsdk.logic.core.http.base.NewBaseResponse;

import io.reactivex.Observable;

import java.util.Map;

public interface TopicpageContract {
    interface ItopicpagePresenter extends IBasePresenter<ItopicpageView> {

    }

    interface ItopicpageView extends IBaseView {

    }

    /**
     * Besides the single-purpose calls, fetchTopicPageData returns one combined TopicPageBean, so
     * a screen can load everything with one request or piece by piece.
     */
    interface ItopicpageModel extends IBaseModel {
        /**
         * 搜索
         */
        Observable<TopicListPageBean> fetchTopicListPage(Map<String, String> mMap);

        /**
         * 明星
         */
        Observable<StarBean> fetchTopicStars(Map<String, String> mStarMap);

        /**
         * 投票 列表
         */
        Observable<NewBaseResponse<ContentVoteListBean>> fetchVoteList(Map<String, String> mVoteMap);

        /**
         * 话题头部信息
         */
        Observable<TopicBean> fetchTopicInfo(Map<String, String> mTopicMap);

        /**
         * 关注
         */
        Observable<AttentionBean> fetchTopicAttentions(Map<String, String> mAttentionInMap);

        /**
         * 投票选项
         */
        Observable<VoteOptionBean> fetchVoteOptions(Map<String, String> mVoteDetailOptionMap);

        /**
         * topicPage页面数据（关注 话题 明星 投票）
         */
        Observable<TopicPageBean> fetchTopicPageData(Map<String, String> urlMap);
    }
}
