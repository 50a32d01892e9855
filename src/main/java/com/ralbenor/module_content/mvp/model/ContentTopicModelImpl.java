/*
 * Serves the topic channel screen with two independent requests to IContentHomeService, each
 * returning a NewBaseResponse wrapper composed with RxObservableLoader.ioToMain. The class holds
 * no state, so the topic and vote calls may be made in any order.
 */
package com.ralbenor.module_content.mvp.model;

import com.ralbenor.module_content.entity.ContentTopicBean;
import com.ralbenor.module_content.entity.VoteInfo;
import com.ralbenor.module_content.mvp.contract.ContentTopicContract;
import com.ralbenor.module_content.mvp.service.IContentHomeService;
import com.ralbenor.platformsdk.logic.core.http.HttpServicesFactory;
import com.ralbenor.platformsdk.logic.core.http.RxObservableLoader;
import com.ralbenor.platformsdk.logic.core.http.base.NewBaseResponse;

import io.reactivex.Observable;

import java.util.Map;

public class ContentTopicModelImpl implements ContentTopicContract.IContentTopicModel {
    /**
     * 内容topic渠道
     */
    @Override
    public Observable<NewBaseResponse<ContentTopicBean>> fetchTopic(Map<String, String> params) {
        return HttpServicesFactory.getInstance().getService(IContentHomeService.class)
                .getTopicChannel( params)
                .compose(RxObservableLoader.ioToMain());
    }

    @Override
    public Observable<NewBaseResponse<VoteInfo>> fetchVoteInfo(Map<String, String> params) {
        // Vote details come from getVoteInfo on the same service as the topic feed. The map is
        // forwarded unchanged, and the result gets no post-processing.
        return HttpServicesFactory.getInstance().getService(IContentHomeService.class)
                .getVoteInfo(params)
                .compose(RxObservableLoader.ioToMain());
    }

}
