/*
 * Implements the topic page model contract. Each method looks up ITopicPageService from
 * HttpServicesFactory, forwards the caller's params map unchanged to exactly one service call, and
 * applies RxObservableLoader.ioToMain to the resulting Observable. No state is kept between calls.
 * Several method names differ from the service calls they make, so check that mapping before
 * changing a caller.
 */
package com.ralbenor.module_content.mvp.model;

import com.ralbenor.module_content.entity.TopicBean;
import com.ralbenor.module_content.entity.TopicListPageBean;
import com.ralbenor.module_content.entity.TopicPageBean;
import com.ralbenor.module_content.entity.VoteOptionBean;
import com.ralbenor.module_content.mvp.contract.TopicpageContract;
import com.ralbenor.module_content.mvp.entity.AttentionBean;
import com.ralbenor.module_content.mvp.entity.ContentVoteListBean;
import com.ralbenor.module_content.mvp.entity.StarBean;
import com.ralbenor.module_content.mvp.service.ITopicPageService;
import com.ralbenor.platformsdk.logic.core.http.HttpServicesFactory;
import com.ralbenor.platformsdk.logic.core.http.RxObservableLoader;
import com.ralbenor.platformsdk.logic.core.http.base.NewBaseResponse;

import io.reactivex.Observable;

import java.util.Map;

public class TopicpageModelImpl implements TopicpageContract.ItopicpageModel {

    @Override
    public Observable<TopicPageBean> fetchTopicPageData(Map<String, String> params) {
        return HttpServicesFactory.getInstance().getService(ITopicPageService.class)
                .getTopicInfo(params).compose(RxObservableLoader.ioToMain());
    }

    @Override
    public Observable<AttentionBean> fetchTopicAttentions(Map<String, String> params) {
        // Calls submitFocus, a submit endpoint, despite the fetch in the method name.
        return HttpServicesFactory.getInstance().getService(ITopicPageService.class)
                .submitFocus(params).compose(RxObservableLoader.ioToMain());
    }

    @Override
    public Observable<StarBean> fetchTopicStars(Map<String, String> params) {
        // Calls submitFavour and hands back its StarBean result.
        return HttpServicesFactory.getInstance().getService(ITopicPageService.class)
                .submitFavour(params).compose(RxObservableLoader.ioToMain());
    }

    @Override
    public Observable<TopicListPageBean> fetchTopicListPage(Map<String, String> params) {
        // The topic list page comes from getArticleList.
        return HttpServicesFactory.getInstance().getService(ITopicPageService.class)
                .getArticleList(params).compose(RxObservableLoader.ioToMain());
    }

    @Override
    public Observable<VoteOptionBean> fetchVoteOptions(Map<String, String> params) {
        return HttpServicesFactory.getInstance().getService(ITopicPageService.class)
                .getVoteOption(params).compose(RxObservableLoader.ioToMain());
    }

    @Override
    public Observable<TopicBean> fetchTopicInfo(Map<String, String> params) {
        // Reads through getTopicCollection, a different endpoint from the getTopicInfo call that
        // fetchTopicPageData makes, and returns a TopicBean rather than a TopicPageBean.
        return HttpServicesFactory.getInstance().getService(ITopicPageService.class)
                .getTopicCollection(params).compose(RxObservableLoader.ioToMain());
    }

    @Override
    public Observable<NewBaseResponse<ContentVoteListBean>> fetchVoteList(Map<String, String> params) {
        // The only method here whose result stays wrapped in NewBaseResponse, so callers unwrap it
        // themselves.
        return HttpServicesFactory.getInstance().getService(ITopicPageService.class)
                .getVoteList(params).compose(RxObservableLoader.ioToMain());
    }
}
