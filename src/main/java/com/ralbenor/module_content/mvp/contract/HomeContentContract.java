/*
 * Declares the MVP contract for the home content page. Each presenter load method takes an int
 * (named type, id or requestId), most take a parameter map as well, and all return an int. The
 * model covers channels, accounts, drafts, attentions, stars, topics, votes, the content stream,
 * adverts and account info, each as an Observable. fetchChannels takes only a module type string,
 * fetchAdverts takes no parameters, and only votes come wrapped in NewBaseResponse.
 */
package com.ralbenor.module_content.mvp.contract;

import com.ralbenor.module_content.entity.TopicBean;
import com.ralbenor.module_content.entity.VoteInfo;
import com.ralbenor.module_content.mvp.entity.AccountInfoBean;
import com.ralbenor.module_content.mvp.entity.AccountListBean;
import com.ralbenor.module_content.mvp.entity.AttentionBean;
import com.ralbenor.module_content.mvp.entity.ChannelBean;
import com.ralbenor.module_content.mvp.entity.ContentAdvertBean;
import com.ralbenor.module_content.mvp.entity.ContentStremDataBean;
import com.ralbenor.module_content.mvp.entity.DraftInfoBean;
import com.ralbenor.module_content.mvp.entity.StarBean;
import com.ralbenor.platformsdk.logic.core.http.base.IBaseModel;
import com.ralbenor.platformsdk.logic.core.http.base.IBasePresenter;
import com.ralbenor.platformsdk.logic.core.http.base.IBaseView;
import com.ralbenor.platformsdk.logic.core.http.base.NewBaseResponse;

import io.reactivex.Observable;

import java.util.Map;

public class HomeContentContract {
    /**
     * The int argument's name and position vary. It is type and comes last in loadAccounts,
     * loadDrafts, loadContentStream and loadAdverts. It is id and comes first in loadVotes and
     * loadStreamByTag, but last in loadTopicList and loadStars. Check the argument order at each
     * call.
     */
    public interface IHomeContentPresenter extends IBasePresenter<IHomeContentView> {
        int loadAccounts(Map<String, String> params, int type);

        int loadChannel(int type);

        int loadDrafts(Map<String, String> params, int type);

        int loadContentStream(Map<String, String> params, int type);

        /**
         * 外面的沉底广告
         */
        int loadAdverts(Map<String, String> params, int type);

        /**
         * Takes a tag id string instead of a parameter map, in line with fetchContentStream, which
         * receives the tag id separately from its map.
         */
        int loadStreamByTag(int id, String tagId);

        /**
         * 获取话题列表
         */
        int loadTopicList(Map<String, String> params, int id);

        /**
         * 获取投票列表
         */
        int loadVotes(int id, Map<String, String> params);

        /**
         * 获取内容明星
         */
        int loadStars(Map<String, String> params, int id);

        /**
         * The leading String argument is passed apart from the map, and the trailing int is named
         * requestId here.
         */
        int loadContentPage(String LABEL_MOTION_HOME_POST,
                            Map<String, String> params, int requestId);
    }

    public interface IHomeContentView extends IBaseView {

    }

    public interface IHomeContentModel extends IBaseModel {
        Observable<ChannelBean> fetchChannels(String moduleType);

        Observable<AccountListBean> fetchAccountList(Map<String, String> params);

        Observable<DraftInfoBean> fetchDraftInfo(Map<String, String> params);

        Observable<AttentionBean> fetchHomeAttentions(Map<String, String> params);

        Observable<StarBean> fetchHomeStars(Map<String, String> params);

        Observable<TopicBean> fetchHomeTopics(Map<String, String> params);

        Observable<NewBaseResponse<VoteInfo>> fetchHomeVotes(Map<String, String> params);

        /**
         * The tag id goes in as its own argument, so the same map can be reused across tags.
         */
        Observable<ContentStremDataBean> fetchContentStream(String tagId, Map<String, String> params);

        /**
         * 获取内容页的广告数据
         */
        Observable<ContentAdvertBean> fetchAdverts();

        Observable<AccountInfoBean> fetchAccountInfo(Map<String, String> params);

    }
}
