/*
 * Supplies the content channel's data as Observables, one per request. Each method first offers
 * the call to PatchProxy.proxy with the class-wide changeQuickRedirect. When the result reports
 * isSupported, that result is returned; otherwise the method gets an IContentHomeService from
 * HttpServicesFactory, calls one endpoint and composes the stream with
 * RxObservableLoader.ioToMain(). Only fetchContentStream does more: before the transformer it adds
 * a map step that recomputes the star and attention flags of streamed items and topic cards from
 * ContentUserRelatedListManager. No state is kept between calls, so the methods can be called in
 * any order.
 */
package com.ralbenor.module_content.mvp.model;

import android.text.TextUtils;

import com.ralbenor.module_content.entity.TopicBean;
import com.ralbenor.module_content.entity.VoteInfo;
import com.ralbenor.module_content.manager.content.ContentUserRelatedListManager;
import com.ralbenor.module_content.manager.content.IUserRelatedListManager;
import com.ralbenor.module_content.mvp.contract.HomeContentContract;
import com.ralbenor.module_content.mvp.entity.AccountInfoBean;
import com.ralbenor.module_content.mvp.entity.AccountListBean;
import com.ralbenor.module_content.mvp.entity.AttentionBean;
import com.ralbenor.module_content.mvp.entity.ChannelBean;
import com.ralbenor.module_content.mvp.entity.ContentAdvertBean;
import com.ralbenor.module_content.mvp.entity.ContentStremDataBean;
import com.ralbenor.module_content.mvp.entity.ContentUserLikeListBean;
import com.ralbenor.module_content.mvp.entity.DraftInfoBean;
import com.ralbenor.module_content.mvp.entity.ListTopicCardBean;
import com.ralbenor.module_content.mvp.entity.StarBean;
import com.ralbenor.module_content.mvp.service.IContentHomeService;
import com.ralbenor.platformsdk.logic.core.http.HttpServicesFactory;
import com.ralbenor.platformsdk.logic.core.http.RxObservableLoader;
import com.ralbenor.platformsdk.logic.core.http.base.NewBaseResponse;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import io.reactivex.Observable;
import io.reactivex.functions.Function;

import java.util.List;
import java.util.Map;

/**
 * 描述：内容频道数据提供类
 */
public class HomeContentModelImpl implements HomeContentContract.IHomeContentModel {
    @Override
    public Observable<ChannelBean> fetchChannels(String terminal) {
        // PatchProxy.proxy receives the arguments, this instance, the shared changeQuickRedirect,
        // the numeric key, and the parameter and return types. When the returned result reports
        // isSupported, its result object is cast to the declared Observable type and returned, and
        // the request below is never built.
        PatchProxyResult result = PatchProxy.proxy(new Object[]{terminal}, this, changeQuickRedirect, false,
                24292, new Class[]{String.class}, Observable.class);
        if (result.isSupported) {
            return (Observable<ChannelBean>) result.result;
        }
        // The service is looked up from the factory singleton on every call rather than kept in a
        // field. The Observable it returns is not subscribed here; only the caller subscribes to
        // it.
        return HttpServicesFactory.getInstance()
                .getService(IContentHomeService.class)
                .getHeadChannel(terminal)
                .compose(RxObservableLoader.ioToMain());
    }

    @Override
    public Observable<AccountListBean> fetchAccountList(Map<String, String> params) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{params}, this, changeQuickRedirect, false,
                24304, new Class[]{Map.class}, Observable.class);
        if (result.isSupported) {
            return (Observable<AccountListBean>) result.result;
        }
        return HttpServicesFactory.getInstance()
                .getService(IContentHomeService.class)
                .getAccountList(params)
                .compose(RxObservableLoader.ioToMain());
    }

    @Override
    public Observable<DraftInfoBean> fetchDraftInfo(Map<String, String> params) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{params}, this, changeQuickRedirect, false,
                24306, new Class[]{Map.class}, Observable.class);
        if (result.isSupported) {
            return (Observable<DraftInfoBean>) result.result;
        }
        // Unlike its neighbours, the draft request gets its service through getServiceByClass
        // instead of getService; both calls yield an IContentHomeService here.
        return HttpServicesFactory.getInstance().getServiceByClass(IContentHomeService.class)
                .getDraftArticle(params)
                .compose(RxObservableLoader.ioToMain());
    }

    @Override
    public Observable<AttentionBean> fetchHomeAttentions(Map<String, String> params) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{params}, this, changeQuickRedirect, false,
                24296, new Class[]{Map.class}, Observable.class);
        if (result.isSupported) {
            return (Observable<AttentionBean>) result.result;
        }
        // Delegates to the service's submitFocus call with params passed through unchanged, and
        // emits the result as an AttentionBean.
        return HttpServicesFactory.getInstance()
                .getService(IContentHomeService.class)
                .submitFocus(params)
                .compose(RxObservableLoader.ioToMain());
    }

    @Override
    public Observable<StarBean> fetchHomeStars(Map<String, String> params) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{params}, this, changeQuickRedirect, false,
                24295, new Class[]{Map.class}, Observable.class);
        if (result.isSupported) {
            return (Observable<StarBean>) result.result;
        }
        // Delegates to the service's submitFavour call with params unchanged, and emits the result
        // as a StarBean.
        return HttpServicesFactory.getInstance()
                .getService(IContentHomeService.class)
                .submitFavour(params)
                .compose(RxObservableLoader.ioToMain());
    }

    /**
     * Takes no arguments, so its patch check passes empty Object and Class arrays.
     */
    public Observable<ContentUserLikeListBean> getUserLikeList() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false,
                24297, new Class[0], Observable.class);
        if (result.isSupported) {
            return (Observable<ContentUserLikeListBean>) result.result;
        }
        return HttpServicesFactory.getInstance()
                .getService(IContentHomeService.class)
                .getUserLikeList()
                .compose(RxObservableLoader.ioToMain());
    }

    @Override
    public Observable<TopicBean> fetchHomeTopics(Map<String, String> params) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{params}, this, changeQuickRedirect, false,
                24293, new Class[]{Map.class}, Observable.class);
        if (result.isSupported) {
            return (Observable<TopicBean>) result.result;
        }
        return HttpServicesFactory.getInstance()
                .getService(IContentHomeService.class)
                .getTopicCollection(params)
                .compose(RxObservableLoader.ioToMain());
    }

    /**
     * The service's NewBaseResponse wrapper is returned as is; the VoteInfo inside is not
     * unwrapped here.
     */
    @Override
    public Observable<NewBaseResponse<VoteInfo>> fetchHomeVotes(Map<String, String> params) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{params}, this, changeQuickRedirect, false,
                24305, new Class[]{Map.class}, Observable.class);
        if (result.isSupported) {
            return (Observable<NewBaseResponse<VoteInfo>>) result.result;
        }
        return HttpServicesFactory.getInstance()
                .getService(IContentHomeService.class)
                .getVoteInfo(params)
                .compose(RxObservableLoader.ioToMain());
    }

    @Override
    public Observable<ContentStremDataBean> fetchContentStream(String path, Map<String, String> paramsArr) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{path, paramsArr}, this, changeQuickRedirect, false,
                24294, new Class[]{String.class, Map.class}, Observable.class);
        if (result.isSupported) {
            return (Observable<ContentStremDataBean>) result.result;
        }
        // The map step runs on every emitted ContentStremDataBean before ioToMain is applied, so
        // anything downstream of this Observable only sees beans whose flags have already been
        // recomputed.
        return HttpServicesFactory.getInstance()
                .getService(IContentHomeService.class)
                .getHomeStremData(path, paramsArr)
                .map(new Function<ContentStremDataBean, ContentStremDataBean>() {

                    /**
                     * 对数据进行处理
                     */
                    public ContentStremDataBean decorateStreamData(ContentStremDataBean data) throws Exception {
                        // Inside the anonymous Function, this is the Function instance, while
                        // changeQuickRedirect resolves to the enclosing class's static field. One
                        // field therefore gates both the outer and the inner patch checks.
                        PatchProxyResult result = PatchProxy.proxy(new Object[]{data}, this, changeQuickRedirect, false,
                                24309, new Class[]{ContentStremDataBean.class}, ContentStremDataBean.class);
                        if (result.isSupported) {
                            return (ContentStremDataBean) result.result;
                        }
                        // Null data, a null data.getData(), or a null or empty list all let the
                        // bean pass through unchanged.
                        if (data != null && data.getData() != null) {
                            List<ContentStremDataBean.DataBean.ListBean> list =
                                    data.getData().getList();
                            if (list != null && list.size() > 0) {
                                // The manager singleton is fetched once per emission and then
                                // queried for every item. The flags therefore reflect its contents
                                // at the moment the stream is mapped.
                                IUserRelatedListManager userRelatedListManager =
                                        ContentUserRelatedListManager.getInstance();
                                for (int index = 0; index < list.size(); index++) {
                                    ContentStremDataBean.DataBean.ListBean temp = list.get(index);
                                    ContentStremDataBean.DataBean.ListBean.ItemDataBean itemData = temp.getItem_data();
                                    if (null != itemData) {
                                        // Only items whose item_type is 12 have their card_list
                                        // walked; cards on items of any other type are left as
                                        // delivered.
                                        if (12 == temp.getItem_type()) {
                                            List<ListTopicCardBean> cards = itemData.getCard_list();
                                            if (null != cards && cards.size() > 0) {
                                                for (int cardIndex = 0; cardIndex < cards.size(); cardIndex++) {
                                                    ListTopicCardBean cardBean = cards.get(cardIndex);
                                                    // A card with an empty type keeps its star flag
                                                    // untouched. Otherwise the flag is overwritten, and
                                                    // it is true only when article_id is non-empty and
                                                    // isFavour(type, id) agrees. For example, a card
                                                    // with a type but an empty article_id gets false
                                                    // without the manager being asked.
                                                    if (!TextUtils.isEmpty(cardBean.getType())) {
                                                        String cardId = cardBean.getArticle_id();
                                                        if (!TextUtils.isEmpty(cardId) && userRelatedListManager.isFavour(cardBean.getType(), cardId)) {
                                                            cardBean.setStar(true);
                                                        } else {
                                                            cardBean.setStar(false);
                                                        }
                                                    }
                                                }
                                            }
                                        }
                                        // The item itself follows the same rule as its cards: an
                                        // empty type leaves star alone, and an empty article_id
                                        // forces it to false.
                                        if (!TextUtils.isEmpty(itemData.getType())) {
                                            String articleId = itemData.getArticle_id();
                                            if (!TextUtils.isEmpty(articleId) && userRelatedListManager.isFavour(itemData.getType(), articleId)) {
                                                itemData.setStar(true);
                                            } else {
                                                itemData.setStar(false);
                                            }
                                        }
                                        // The attention flag is rewritten for every item that has
                                        // item_data. An empty author_id yields false; otherwise
                                        // isFocus is asked with the fixed first argument "1" and
                                        // the author id.
                                        String authorId = itemData.getAuthor_id();
                                        if (!TextUtils.isEmpty(authorId) && userRelatedListManager.isFocus("1", authorId)) {
                                            itemData.setAttention(true);
                                        } else {
                                            itemData.setAttention(false);
                                        }
                                    }
                                }
                            }
                        }
                        // The same bean is changed in place and returned, so the map step emits
                        // the input instance rather than a copy.
                        return data;
                    }

                    @Override
                    public ContentStremDataBean apply(ContentStremDataBean data) throws Exception {
                        // This patch check uses Object types because apply is the generic Function
                        // method. When it is not intercepted, apply hands off to
                        // decorateStreamData, which runs its own check.
                        PatchProxyResult result = PatchProxy.proxy(new Object[]{data}, this, changeQuickRedirect, false,
                                24310, new Class[]{Object.class}, Object.class);
                        if (result.isSupported) {
                            return (ContentStremDataBean) result.result;
                        }
                        return decorateStreamData(data);
                    }
                })
                .compose(RxObservableLoader.ioToMain());
    }

    @Override
    public Observable<ContentAdvertBean> fetchAdverts() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false,
                24302, new Class[0], Observable.class);
        if (result.isSupported) {
            return (Observable<ContentAdvertBean>) result.result;
        }
        // Maps to the service's getPopupData call, which takes no parameters.
        return HttpServicesFactory.getInstance().getService(IContentHomeService.class)
                .getPopupData().compose(RxObservableLoader.ioToMain());
    }

    @Override
    public Observable<AccountInfoBean> fetchAccountInfo(Map<String, String> params) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{params}, this, changeQuickRedirect, false,
                24303, new Class[]{Map.class}, Observable.class);
        if (result.isSupported) {
            return (Observable<AccountInfoBean>) result.result;
        }
        return HttpServicesFactory.getInstance()
                .getService(IContentHomeService.class)
                .getAccountInfo(params)
                .compose(RxObservableLoader.ioToMain());
    }

    /**
     * Public and static, so one value governs the patch checks of every instance and of the
     * anonymous mapper in fetchContentStream. This class never assigns it.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
}
