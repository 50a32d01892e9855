/*
 * Implements the topic detail model contract by returning network Observables for posting a
 * comment and loading emoticons. Each method looks up IContentDetailService through
 * HttpServicesFactory, passes the caller's params map straight through, and applies
 * RxObservableLoader.ioToMain before returning.
 */
package com.ralbenor.module_content.mvp.model;

import com.ralbenor.module_content.mvp.contract.IContentDetailService;
import com.ralbenor.module_content.mvp.contract.TopicDetailContract;
import com.ralbenor.module_content.mvp.entity.ContentCommentEmoticonBean;
import com.ralbenor.module_content.mvp.entity.ContentDetailCommentAddSuccessBean;
import com.ralbenor.platformsdk.logic.core.http.HttpServicesFactory;
import com.ralbenor.platformsdk.logic.core.http.RxObservableLoader;
import com.ralbenor.platformsdk.logic.core.http.base.NewBaseResponse;

import io.reactivex.Observable;

import java.util.Map;

public class TopicDetailModeImpl implements TopicDetailContract.ITopicDetailModel {

    @Override
    public Observable<ContentDetailCommentAddSuccessBean> postTopicComment(Map<String, String> params) {
        // The service is looked up on every call rather than kept in a field.
        return HttpServicesFactory.getInstance().getService(IContentDetailService.class)
                .createComment(params).compose(RxObservableLoader.ioToMain());
    }

    @Override
    public Observable<NewBaseResponse<ContentCommentEmoticonBean>> fetchTopicEmoticons(Map<String, String> params) {
        // The emoticon result stays wrapped in NewBaseResponse for the caller to unwrap, while
        // postTopicComment returns its bean directly.
        return HttpServicesFactory.getInstance().getService(IContentDetailService.class)
                .fetchEmoticons(params).compose(RxObservableLoader.ioToMain());
    }
}
