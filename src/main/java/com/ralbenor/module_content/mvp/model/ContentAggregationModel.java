/*
 * Loads the content aggregation screen's data from IContentHomeService and, for the article list,
 * stamps each entry with the user's favour and follow state before it reaches the caller.
 * fetchAggregationHead fetches getArticleList, then a map step asks the
 * ContentUserRelatedListManager singleton to set star flags on articles and topic cards and the
 * attention flag on authors. That step mutates the same response object and passes it on. The
 * other three methods forward the map unchanged to getArticleListHead, submitFavour and
 * submitFocus. Every Observable is composed with RxObservableLoader.ioToMain, after the map step
 * where there is one.
 */
package com.ralbenor.module_content.mvp.model;

import android.text.TextUtils;

import com.ralbenor.module_content.entity.AggregationBean;
import com.ralbenor.module_content.entity.ContentAggregationBean;
import com.ralbenor.module_content.manager.content.ContentUserRelatedListManager;
import com.ralbenor.module_content.manager.content.IUserRelatedListManager;
import com.ralbenor.module_content.mvp.contract.ContentAggregationContract;
import com.ralbenor.module_content.mvp.entity.AttentionBean;
import com.ralbenor.module_content.mvp.entity.ContentStremDataBean;
import com.ralbenor.module_content.mvp.entity.ListTopicCardBean;
import com.ralbenor.module_content.mvp.entity.StarBean;
import com.ralbenor.module_content.mvp.service.IContentHomeService;
import com.ralbenor.platformsdk.logic.core.http.HttpServicesFactory;
import com.ralbenor.platformsdk.logic.core.http.RxObservableLoader;
import com.ralbenor.platformsdk.logic.core.http.base.NewBaseResponse;

import io.reactivex.Observable;
import io.reactivex.functions.Function;

import java.util.List;
import java.util.Map;

public class ContentAggregationModel implements ContentAggregationContract.IContentAggregationModel {
    @Override
    public Observable<NewBaseResponse<ContentAggregationBean>> fetchAggregationHead(Map<String, String> params) {
        return HttpServicesFactory.getInstance().getService(IContentHomeService.class)
                .getArticleList(params)
                // 按本地收藏、关注记录标记列表项的状态
                .map(new Function<NewBaseResponse<ContentAggregationBean>, NewBaseResponse<ContentAggregationBean>>() {
                    @Override
                    public NewBaseResponse<ContentAggregationBean> apply(NewBaseResponse<ContentAggregationBean> response) throws Exception {
                        // If data or its list is null, the whole block is skipped and the response
                        // is returned exactly as received.
                        if (null != response
                                && null != response.data
                                && null != response.data.getList()) {
                            List<ContentStremDataBean.DataBean.ListBean> list = response.data.getList();
                            if (null != list
                                    && list.size() > 0) {
                                IUserRelatedListManager relatedListManager = ContentUserRelatedListManager.getInstance();
                                // Flags are set on both branches, so values from parsing are
                                // overwritten. The exception is an empty type, where the star flag
                                // is left as the response delivered it.
                                for (int i = 0; i < list.size(); i++) {
                                    ContentStremDataBean.DataBean.ListBean dataBean = list.get(i);
                                    ContentStremDataBean.DataBean.ListBean.ItemDataBean item_data = dataBean.getItem_data();
                                    if (item_data != null) {
                                        // Only entries with item_type 12 have their card_list
                                        // walked. Every entry, including those, also gets its own
                                        // item_data flags set below.
                                        if (dataBean.getItem_type() == 12) {
                                            List<ListTopicCardBean> cardBeans = item_data.getCard_list();
                                            if (null != cardBeans
                                                    && cardBeans.size() > 0) {
                                                for (int j = 0; j < cardBeans.size(); j++) {
                                                    ListTopicCardBean cardBean = cardBeans.get(j);
                                                    // Example: a card whose type is set but whose
                                                    // article_id is empty gets star false without any
                                                    // lookup, while a card with an empty type is skipped
                                                    // and keeps its parsed star value.
                                                    if (!TextUtils.isEmpty(cardBean.getType())) {
                                                        String tempId = cardBean.getArticle_id();
                                                        if (!TextUtils.isEmpty(tempId)
                                                                && relatedListManager.isFavour(cardBean.getType(), tempId)) {
                                                            cardBean.setStar(true);
                                                        } else {
                                                            cardBean.setStar(false);
                                                        }
                                                    }
                                                }
                                            }
                                        }

                                        if (!TextUtils.isEmpty(item_data.getType())) {
                                            String tempId = item_data.getArticle_id();
                                            // isFavour is keyed by the item's own type together
                                            // with its article id, the same pairing used for
                                            // cards.
                                            if (!TextUtils.isEmpty(tempId) && relatedListManager.isFavour(item_data.getType(), tempId)) {
                                                item_data.setStar(true);
                                            } else {
                                                item_data.setStar(false);
                                            }
                                        }
                                        // Attention is set regardless of type. An empty author_id
                                        // gives false; otherwise isFocus is asked with the fixed
                                        // type "1" and the author id.
                                        String tempId = item_data.getAuthor_id();
                                        if (!TextUtils.isEmpty(tempId) && relatedListManager.isFocus("1", tempId)) {
                                            item_data.setAttention(true);
                                        } else {
                                            item_data.setAttention(false);
                                        }
                                    }

                                }
                            }
                        }
                        // Returns the same instance it received, now carrying the flags; no copy
                        // is made.
                        return response;
                    }
                })
                .compose(RxObservableLoader.ioToMain());
    }

    @Override
    public Observable<AggregationBean> fetchAggregation(Map<String, String> params) {
        // Note the pairing: fetchAggregation reads getArticleListHead, while fetchAggregationHead
        // above reads getArticleList. This response gets no flag marking.
        return HttpServicesFactory.getInstance().getService(IContentHomeService.class)
                .getArticleListHead(params)
                .compose(RxObservableLoader.ioToMain());
    }

    @Override
    public Observable<StarBean> fetchAggregationStars(Map<String, String> params) {
        return HttpServicesFactory.getInstance().getService(IContentHomeService.class)
                .submitFavour(params)
                .compose(RxObservableLoader.ioToMain());
    }

    @Override
    public Observable<AttentionBean> fetchAggregationAttention(Map<String, String> params) {
        return HttpServicesFactory.getInstance().getService(IContentHomeService.class)
                .submitFocus(params)
                .compose(RxObservableLoader.ioToMain());
    }
}
