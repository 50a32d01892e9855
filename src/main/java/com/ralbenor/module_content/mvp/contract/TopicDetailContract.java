/*
 * Declares the MVP contract for topic detail, where only the model has members: it posts a topic
 * comment and fetches emoticons, the latter wrapped in NewBaseResponse.
 */
package com.ralbenor.module_content.mvp.contract;

import com.ralbenor.module_content.mvp.entity.ContentCommentEmoticonBean;
import com.ralbenor.module_content.mvp.entity.ContentDetailCommentAddSuccessBean;
import com.ralbenor.platformsdk.logic.core.http.base.IBaseModel;
import com.ralbenor.platformsdk.logic.core.http.base.IBasePresenter;
import com.ralbenor.platformsdk.logic.core.http.base.IBaseView;
import com.ralbenor.platformsdk.logic.core.http.base.NewBaseResponse;

import io.reactivex.Observable;

import java.util.Map;

public class TopicDetailContract {
    public interface ITopicDetailPresenter extends IBasePresenter<ITopicDetailView> {

    }

    public interface ITopicDetailView extends IBaseView {

    }

    /**
     * These return the same bean types as createComment and fetchEmoticons in
     * IContentDetailService, so parsing code can be shared.
     */
    public interface ITopicDetailModel extends IBaseModel {
        /**
         * 发表评论
         */
        Observable<ContentDetailCommentAddSuccessBean> postTopicComment(Map<String, String> params);
        /**
         * 获取表情数据
         */
        Observable<NewBaseResponse<ContentCommentEmoticonBean>> fetchTopicEmoticons(Map<String, String> params);
    }
}
