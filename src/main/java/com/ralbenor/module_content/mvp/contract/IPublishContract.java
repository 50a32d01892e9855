/*
 * Declares the MVP contract for publishing content. The presenter filters picked Matisse image
 * items, submits a PublishContentBean and loads topic and tag lists. The model submits the bean
 * and fetches topics and tags as Observables.
 */
package com.ralbenor.module_content.mvp.contract;

import com.ralbenor.module_content.entity.PublishAddSuccessBean;
import com.ralbenor.module_content.entity.PublishTagBean;
import com.ralbenor.module_content.entity.PublishTopicBean;
import com.ralbenor.module_content.mvp.entity.PublishContentBean;
import com.ralbenor.platformsdk.logic.core.http.base.IBaseModel;
import com.ralbenor.platformsdk.logic.core.http.base.IBasePresenter;
import com.ralbenor.platformsdk.logic.core.http.base.IBaseView;
import com.zhihu.matisse.internal.entity.Item;

import io.reactivex.Observable;

import java.util.List;
import java.util.Map;

public class IPublishContract {
    /**
     * filterSelectedItems is the only presenter method that returns data directly, a list of
     * Matisse Items chosen by an int mode; the other methods return an int.
     */
    public interface IPublishPresenter extends IBasePresenter<IPublishView> {

        // 過濾已选的图片
        List<Item> filterSelectedItems(List<Item> itemList, int mode);

        int publishContent(PublishContentBean contentBean, int type);

        /**
         * 获取话题列表
         */
        int loadPublishTopics(Map<String, String> params, int id);

        /**
         * 获取标签列表
         */
        int loadPublishTags(Map<String, String> params, int id);
    }

    public interface IPublishView extends IBaseView {

    }

    public interface IPublishModel extends IBaseModel {
        /**
         * submitPublish takes the whole content bean instead of a String map, unlike the two fetch
         * calls below.
         */
        Observable<PublishAddSuccessBean> submitPublish(PublishContentBean params);

        Observable<PublishTopicBean> fetchPublishTopics(Map<String, String> params);

        Observable<PublishTagBean> fetchPublishTags(Map<String, String> params);
    }
}
