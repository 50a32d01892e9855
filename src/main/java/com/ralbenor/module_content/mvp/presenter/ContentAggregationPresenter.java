/*
 * Drives a product-model content aggregation screen: it loads a header for the model and product
 * taken from the launching Intent, then loads a paged content stream for the selected channel and
 * turns stream card events into navigation, like and follow requests. refreshData fetches the
 * header, and a successful header with tag ids picks the channel and calls getData, which restarts
 * paging through loadPage. The shared page and channelId fields link getData, onLoadMoreRequested
 * and the page callbacks, which roll page back when a later page fails. Every request is bound to
 * the activity's DESTROY event, and each callback checks view for null before touching the screen.
 */
package com.ralbenor.module_content.mvp.presenter;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import sylatec.com.playerlibrary.common.AspectRatio;

import com.ralbenor.module_content.R;
import com.ralbenor.module_content.entity.AggregationBean;
import com.ralbenor.module_content.entity.ContentAggregationBean;
import com.ralbenor.module_content.listener.ContentStreamEventDispatcher;
import com.ralbenor.module_content.listener.OnContentStreamEventListener;
import com.ralbenor.module_content.manager.content.ContentUserRelatedListManager;
import com.ralbenor.module_content.mvp.contract.ContentAggregationContract;
import com.ralbenor.module_content.mvp.entity.AttentionBean;
import com.ralbenor.module_content.mvp.entity.AttentionDataBean;
import com.ralbenor.module_content.mvp.entity.ContentStremDataBean;
import com.ralbenor.module_content.mvp.entity.ContentStremDataBean.DataBean.ListBean.ItemDataBean;
import com.ralbenor.module_content.mvp.entity.ListTopicCardBean;
import com.ralbenor.module_content.mvp.entity.StarBean;
import com.ralbenor.module_content.mvp.entity.StarDataBean;
import com.ralbenor.module_content.mvp.model.ContentAggregationDataTracker;
import com.ralbenor.module_content.mvp.model.ContentAggregationModel;
import com.ralbenor.module_content.mvp.view.minepage.MineContentPageActivity;
import com.ralbenor.zljuicommentmodule.component.card.adapter.ContentAttentionAdapterModel;
import com.ralbenor.module_content.utils.ContentUtils;
import com.ralbenor.platformsdk.components.module_login.UserInfoHelper;
import com.ralbenor.platformsdk.logic.core.http.base.NewBaseResponse;
import com.ralbenor.platformsdk.logic.core.http.base.PresenterHelper;
import com.ralbenor.platformsdk.logic.core.http.base.ProgressObserver;
import com.ralbenor.platformsdk.logic.core.http.base.RespInfo;
import com.ralbenor.platformsdk.logic.core.route.RouterHelper;
import com.ralbenor.platformsdk.logic.core.route.ZLJRouter;
import com.ralbenor.platformsdk.trackhelper.ContentAdaptTrackHelper;
import com.ralbenor.zljtrackmodule.SensorDataTracker;
import com.ralbenor.platformsdk.util.ActivityUrlInterceptUtils;
import com.ralbenor.platformsdk.util.ActivityUtils;
import com.ralbenor.platformsdk.util.BeanUtils;
import com.ralbenor.platformsdk.util.Logger2;
import com.ralbenor.platformsdk.util.LoginManager;
import com.ralbenor.platformsdk.util.ParamsMap;
import com.ralbenor.platformsdk.util.ToastHelperUtil;
import com.trello.rxlifecycle2.android.ActivityEvent;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class ContentAggregationPresenter extends PresenterHelper<ContentAggregationContract.IContentAggregationView, ContentAggregationContract.IContentAggregationModel> implements ContentAggregationContract.IContentAggregationPresenter {
    /**
     * Tag used for every Logger2 call here, including those from the anonymous stream listener.
     */
    String logTag = getClass().getSimpleName();
    /**
     * One-based stream page number. getData resets it to 1, onLoadMoreRequested increments it
     * before loading, and failed later pages decrement it again, so it always names the last page
     * requested.
     */
    int page = 1;
    /**
     * Channel that stream pages are requested for. It is set from the header's selected tag or by
     * loadTag, and it is also passed along with like and follow events.
     */
    private String channelId;
    private String goBackZljGo;
    private String goBackPic;
    private final String modelId;
    private final String productId;
    private String jumpUrl;
    /**
     * Filled only by a successful header response, so tracking calls and getTagId see null before
     * the header has arrived.
     */
    private String modelName;
    /**
     * Records page-enter, article-click and like events, each tagged with modelId and modelName.
     */
    private ContentAggregationDataTracker dataTracker = new ContentAggregationDataTracker();

    /**
     * Copies the navigation extras from the launching Intent once. The go-back and jump-url values
     * are later forwarded unchanged to the detail screens that openItem opens.
     */
    public ContentAggregationPresenter(Context context, Intent intent) {
        super(context);
        goBackZljGo = intent.getStringExtra("extra_go_back_zlj_go");
        goBackPic = intent.getStringExtra("extra_go_back_pic");
        modelId = intent.getStringExtra("extra_model_id");
        productId = intent.getStringExtra("EXTRA_PRODUCT_ID");
        jumpUrl = intent.getStringExtra("extra_jump_url");
    }

    @Override
    public void initialize() {
        model = new ContentAggregationModel();
    }

    @Override
    public void refreshData() {
        ParamsMap paramsMap = new ParamsMap();

        paramsMap.putOpt("model_id", modelId);
        paramsMap.putOpt("product_id", productId);

        // Shows the load-more end state before the request goes out, so no footer can trigger
        // paging while the header is still loading.
        view.showLoadMoreEnd();
        ProgressObserver<AggregationBean> header = new ProgressObserver<AggregationBean>(context, 458788) {
            @Override
            public void onResponseSuccess(RespInfo<AggregationBean> mRespInfo, int reqTag) {
                // Drops the response if it is empty, carries another request tag, or arrives after
                // the view is gone, so the screen keeps its current state in those cases.
                if (BeanUtils.isEmpty(mRespInfo) || BeanUtils.isEmpty(mRespInfo.getData()) ||
                        BeanUtils.isEmpty(mRespInfo.getData().data) || reqTag != 458788 || view == null)
                    return;
                view.showContentView();
                AggregationBean.DataBean result = mRespInfo.getData().data;
                if (view != null) {
                    ContentAggregationBean.AggregationHead head = new ContentAggregationBean.AggregationHead();
                    head.setMain_pic(result.getMain_pic());
                    head.setModel_id(result.getModel_id());
                    head.setModel_name(result.getModel_name());
                    head.setPrice(result.getPrice());
                    head.setProduct_name(result.getProduct_name());
                    view.showAggregationHead(head);
                    modelName = result.getModel_name();
                }
                // An empty title leaves whatever title the screen already shows.
                if (!TextUtils.isEmpty(result.getTitle())) {
                    view.setTitle(result.getTitle());
                }
                // Only a header with tag ids loads the stream: without them neither showTagIds nor
                // getData runs, and the screen shows just the header.
                if (!BeanUtils.isEmpty(result.getTag_ids())) {
                    // The loop does not stop at the first match, so if several tags have selected
                    // "1" the last one sets channelId; if none do, channelId keeps its previous
                    // value, which may be null.
                    for (int i = 0; i < result.getTag_ids().size(); i++) {
                        if (!BeanUtils.isEmpty(result.getTag_ids().get(i)) &&
                                TextUtils.equals(result.getTag_ids().get(i).getSelected(), "1"))
                            channelId = result.getTag_ids().get(i).getChannel_id();
                    }
                    view.showTagIds(result.getTag_ids());
                    getData();
                }
            }

            @Override
            public void onResponseError(RespInfo<AggregationBean> info, int reqTag) {
                // Any header failure offers a retry, which goes through onRetry back into
                // refreshData.
                if (view != null) view.showRetryView();
            }
        };
        // The progress dialog is turned off because the view shows its own loading, content and
        // retry states.
        header.setShowProgress(false);
        model.fetchAggregation(paramsMap)
                .compose(activityProvider.bindUntilEvent(ActivityEvent.DESTROY))
                .subscribe(header);
    }

    @Override
    public void onRetry() {
        refreshData();
    }

    @Override
    public void getData() {
        // Reloads the stream from page 1 for the current channelId. onRetry reloads the header,
        // which then calls this.
        page = 1;
        loadPage(channelId);
    }

    @Override
    public void loadTag(String channelId) {
        this.channelId = channelId;
    }

    @Override
    public void onLoadMoreRequested() {
        // The page is advanced before the request; if the request fails, the error callbacks in
        // loadPage step it back, so the next load-more asks for the same page again.
        page++;
        loadPage(channelId);
    }

    @Override
    public void onClick(View v) {
        // Both the header block and its top copy react the same way.
        if (v.getId() == R.id.clBlock || v.getId() == R.id.top_clBlock) {
            // The product detail page opens only when jumpUrl is not handled by
            // ActivityUrlInterceptUtils; if that helper takes the URL, it alone decides where the
            // tap leads.
            if (view != null && !ActivityUrlInterceptUtils.interceptActivityUrl(jumpUrl, context)) {
                // CLEAR_TOP with SINGLE_TOP brings an existing product detail screen forward
                // instead of stacking a new one, opened with the product id from the Intent.
                ZLJRouter.getInstance().build(RouterHelper.getProductDetailPath())
                        .withFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP | Intent.FLAG_ACTIVITY_CLEAR_TOP)
                        .withString("id", productId)
                        .navigateFrom(context);
            }
        }
    }

    @Override
    public OnContentStreamEventListener getStreamEventListener() {

        return new OnContentStreamEventListener() {

            @Override
            public void onItemPositionEvent(int position, ItemDataBean item) {
                // Hands the item and its position straight back to the view.
                view.showStreamItem(position, item);
            }

            @Override
            public void onUserIconClickEvent(View view, int position, ListTopicCardBean item) {

            }

            @Override
            public void onUserIconClickEvent(View view, int position, ItemDataBean item) {
                /*跳转至个人主页*/
                Logger2.log(logTag, "onUserIconClickEvent:" + item + " position:" + position);
                // A logged-in user goes to that author's personal page with author_id as user_id;
                // anyone else is asked to log in first.
                if (isLogin()) {
                    Bundle bundle = new Bundle();
                    bundle.putString("user_id", item.getAuthor_id());
                    ActivityUtils.startActivity(MineContentPageActivity.class, bundle);
                } else {
                    LoginManager.getInstance().loginDialog(context);
                }
            }

            @Override
            public void onStarClickEvent(View view, int position, ListTopicCardBean item) {
                Logger2.log(logTag, "onStarClickEvent:" + item + " position:" + position);
                if (isLogin()) {
                    String article_id = item.getArticle_id();
                    String author_id = item.getAuthor_id();
                    ParamsMap paramsMap = new ParamsMap();
                    paramsMap.put("favour_user_id", author_id);
                    paramsMap.put("user_id", UserInfoHelper.getUserId());
                    paramsMap.put("action", "1");
                    paramsMap.put("type", item.getType());
                    paramsMap.put("article_id", article_id);
                    paramsMap.put("token", UserInfoHelper.getUserToken());
                    // The request asks for the opposite of the card's current state, for example a
                    // liked card sends status "0".
                    if (item.isStar()) {
                        paramsMap.put("status", "0");
                    } else {
                        paramsMap.put("status", "1");
                    }
                    submitStar(paramsMap, 458769);
                } else {
                    LoginManager.getInstance().loginDialog(context);
                }
            }


            @Override
            public void onCommentClickEvent(View view, int position, ItemDataBean item) {
                openItem(item, position);
            }

            @Override
            public void onAttentionClickEvent(View view, int position, ItemDataBean item) {
                // Tapping follow on an author already followed opens the item's jump URL;
                // otherwise it sends a follow request with status "1", which submitAttention
                // reports under tag 458770.
                if (UserInfoHelper.checkIsLogin()) {
                    if (item.isAttention()) {
                        openActivityUrl(item.getJump_url(), position);
                    } else {
                        /*关注*/
                        String author_id = item.getAuthor_id();
                        ParamsMap paramsMap = new ParamsMap();
                        paramsMap.put("focus_user_id", author_id);
                        paramsMap.put("user_id", UserInfoHelper.getUserId());
                        paramsMap.put("status", "1");
                        paramsMap.put("token", UserInfoHelper.getUserToken());
                        submitAttention(paramsMap, 458770);
                    }

                } else
                    LoginManager.getInstance().loginDialog(context);
            }

            @Override
            public void onStarClickEvent(View view, int position, ItemDataBean item) {
                Logger2.log(logTag, "onStarClickEvent:" + item + " position:" + position);
                if (isLogin()) {
                    String article_id = item.getArticle_id();
                    String author_id = item.getAuthor_id();
                    ParamsMap paramsMap = new ParamsMap();
                    paramsMap.put("favour_user_id", author_id);
                    paramsMap.put("user_id", UserInfoHelper.getUserId());
                    paramsMap.put("action", "1");
                    paramsMap.put("type", item.getType());
                    paramsMap.put("article_id", article_id);
                    paramsMap.put("token", UserInfoHelper.getUserToken());
                    if (item.isStar()) {
                        paramsMap.put("status", "0");
                    } else {
                        paramsMap.put("status", "1");
                    }
                    submitStar(paramsMap, 458769);
                } else {
                    LoginManager.getInstance().loginDialog(context);
                }
            }

            @Override
            public void onItemTagClick(ItemDataBean item, String videoCover, String videoUrl, String trackTitle) {
                ContentAdaptTrackHelper.trackClick("10000.9", trackTitle, 10253,
                        item.getArticle_id(), item.getTitle(), item.getType());

                ZLJRouter.getInstance().build("/common/video/player")
                        .withString("extra_video_url", videoUrl)
                        .withString("extra_cover_url", videoCover)
                        .withBoolean("extra_cover_full_screen", true)
                        .withSerializable("extra_aspectRatio", AspectRatio.ASPECT_RATIO_FILL_HEIGHT)
                        .navigate();
            }

            @Override
            public void onViewItemClickEvent(View view, int position, ItemDataBean item) {
                openItem(item, position);
            }

            @Override
            public void onItemTextEvent(ItemDataBean item, String trackTitle) {
                // The click is tracked only for items that carry a hot comment; a null item or one
                // without a hot comment records nothing.
                if (item != null) {
                    if (item.getHot_comment() != null) {
                        ContentAdaptTrackHelper.trackClick("10000.9", trackTitle, 10253,
                                item.getArticle_id(), item.getTitle(), item.getType());
                    }
                }
            }

            @Override
            public void onItemExposure(int position, ItemDataBean item) {
            }

            // The stream adapter reports a tap on the whole card here.
            @Override
            public void onViewItemEvent(View view, int position, ItemDataBean item) {
                openItem(item, position);
            }

            // The following callbacks keep the listener's default behaviour
            @Override
            public void onTrackSensorEvent(SensorDataTracker.SensorData sensorData, String categoryName) {
                // Each forwarding callback passes this listener to ContentStreamEventDispatcher
                // along with its arguments.
                ContentStreamEventDispatcher.onSensorEvent(this, sensorData, categoryName);
            }

            @Override
            public void onTrackSensorData(SensorDataTracker.SensorData sensorData, String first, String second, String third, String fourth) {
                ContentStreamEventDispatcher.onSensorEventDetailed(this, sensorData, first, second, third, fourth);
            }

            @Override
            public void onTrackSensorDataWithParams(SensorDataTracker.SensorData sensorData, String first, String second, String third, String fourth, String fifth) {
                ContentStreamEventDispatcher.onSensorEventFull(this, sensorData, first, second, third, fourth, fifth);
            }

            @Override
            public void onAttentionClickEvent(int position, ItemDataBean item, ParamsMap paramsMap) {
                ContentStreamEventDispatcher.onItemTrack(this, position, item, paramsMap);
            }

            @Override
            public void onPositionTextEvent(int position, String first, String second) {
                ContentStreamEventDispatcher.onCommentAction(this, position, first, second);
            }

            @Override
            public void onParamsPositionEvent(ParamsMap item, int position, int type) {
                ContentStreamEventDispatcher.onPageTrack(this, item, position, type);
            }

            @Override
            public void onCustomEvent(String action, ParamsMap params) {
                ContentStreamEventDispatcher.onTrackEvent(this, action, params);
            }

            @Override
            public void onTopicEvent(String content, String collectionName, String collectionId, int position) {
                ContentStreamEventDispatcher.onTopicExposed(this, content, collectionName, collectionId, position);
            }

            @Override
            public void onBannerClick(int position, ItemDataBean.BannerList item) {
                ContentStreamEventDispatcher.onBannerClick(this, position, item);
            }

            @Override
            public void onAttentionModelEvent(ContentAttentionAdapterModel t, int position) {
                ContentStreamEventDispatcher.onAttentionClick(this, t, position);
            }

            @Override
            public void onAttentionModelItemEvent(ContentAttentionAdapterModel t, int position) {
                ContentStreamEventDispatcher.onAttentionExposed(this, t, position);
            }

            @Override
            public void onItemSelectChanged(ItemDataBean t, boolean selected, int position) {
                ContentStreamEventDispatcher.notifyItemFollowChanged(this, t, selected, position);
            }

            @Override
            public void onItemPositionChanged(ItemDataBean item, int position) {
                ContentStreamEventDispatcher.onItemExposed(this, item, position);
            }

            @Override
            public void onTextPositionEvent(String text, String collectId, String collectName, int position) {
                ContentStreamEventDispatcher.onTopicClicked(this, text, collectId, collectName, position);
            }

            @Override
            public void onItemEvent(ItemDataBean item, int position) {
            }

            @Override
            public void onPositionEvent(int position) {
            }

            @Override
            public void onTopicCardEvent(ListTopicCardBean item, int position, int index1) {

            }

            @Override
            public void onItemImagesClick(ItemDataBean item, ArrayList<String> images, int index, String trackTitle) {
                /*item点击 统一打开照片查看器*/
                ContentAdaptTrackHelper.trackClick("10000.9", trackTitle, 10253, item.getArticle_id(),
                        item.getTitle(), item.getType());
                if (!BeanUtils.isEmpty(images)) {
                    // The viewer takes images as a map keyed img0, img1 and so on; three URLs
                    // become img0, img1 and img2, and index chooses which one shows first.
                    HashMap<String, String> map = new HashMap<>(images.size());
                    for (int i = 0, size = images.size(); i < size; i++) {
                        map.put("img" + i, images.get(i));
                    }
                    ZLJRouter.getInstance().build("/common/image/view")
                            .withInt("index", index)
                            .withSerializable("map", map)
                            .navigateFrom(context);
                }
            }

            // Only passes the URL to the interceptor; the second argument is not read.
            public void openActivityUrl(String activityUrl, int type) {
                ActivityUrlInterceptUtils.interceptActivityUrl(activityUrl, context);
            }
        };
    }

    /**
     * Both like handlers check login here, while the follow handler calls UserInfoHelper directly;
     * either way the same check decides.
     */
    private boolean isLogin() {
        return UserInfoHelper.checkIsLogin();
    }

    /**
     * Opens the detail screen that matches the item's type and records the click. Items without an
     * article id do nothing at all, and other type values are tracked without opening any screen.
     */
    private void openItem(ItemDataBean item, int position) {
        String article_id = item.getArticle_id();
        String type = item.getType();
        //1:文章 2:视频 3:头条
        if (!TextUtils.isEmpty(article_id)) {
            switch (type) {
                case "1":
                    ZLJRouter.getInstance().build("/content/detail/articleActivity")
                            .withString("extra_article_id", article_id)
                            .withString("extra_go_back_zlj_go", goBackZljGo)
                            .withString("extra_jump_url", jumpUrl)
                            .withString("extra_go_back_pic", goBackPic)
                            .navigateFrom(context);
                    break;
                // Short videos open with sliding and clicking enabled, sort type "2" and this
                // page's modelId, so the video screen can page through videos of the same model.
                case "2":
                    ZLJRouter.getInstance().build("/content/detail/shortVideoActivity")
                            .withString("extra_article_id", article_id)
                            .withBoolean("extra_video_can_slide", true)
                            .withString("extra_go_back_zlj_go", goBackZljGo)
                            .withString("extra_jump_url", jumpUrl)
                            .withString("extra_go_back_pic", goBackPic)
                            .withBoolean("extra_video_can_click", true)
                            .withString("extra_video_sort_type", "2")
                            .withString("extra_video_model_id", modelId)
                            .navigateFrom(context);
                    break;
                case "3":
                    ZLJRouter.getInstance().build("/content/detail/wHeadlinesActivity ")
                            .withString("extra_article_id", article_id)
                            .withString("extra_go_back_zlj_go", goBackZljGo)
                            .withString("extra_jump_url", jumpUrl)
                            .withString("extra_go_back_pic", goBackPic)
                            .navigateFrom(context);
                    break;
            }

            // Runs after the switch, so the click is tracked whether or not the type matched a
            // route.
            dataTracker.trackArticleClick(position, item, modelId, modelName);
        }
    }

    /**
     * Requests one stream page using the current page field; the channelId parameter, not the
     * field, chooses the channel, and putOpt leaves out a null channel.
     */
    private void loadPage(String channelId) {
        ParamsMap paramsMap = new ParamsMap();
        paramsMap.putOpt("model_id", modelId);
        paramsMap.putOpt("product_id", productId);
        paramsMap.putOpt("page", String.valueOf(page));
        paramsMap.putOpt("channel_id", channelId);
        // Only a first page resets the footer to its end state; a later page keeps the list and
        // footer it is appending to.
        if (page == 1 && view != null)
            view.showLoadMoreEnd();
        ProgressObserver<NewBaseResponse<ContentAggregationBean>> head = new ProgressObserver<NewBaseResponse<ContentAggregationBean>>(context, 458778) {
            @Override
            public void onResponseSuccess(RespInfo<NewBaseResponse<ContentAggregationBean>> mRespInfo, int reqTag) {
                // An empty response changes nothing, not even page, so an empty reply to a
                // load-more leaves the footer as it was.
                if (BeanUtils.isEmpty(mRespInfo) || BeanUtils.isEmpty(mRespInfo.getData()) ||
                        BeanUtils.isEmpty(mRespInfo.getData().getData()))
                    return;
                switch (reqTag) {
                    case 458778:
                        if (view == null) return;
                        ContentAggregationBean result = mRespInfo.getData().getData();
                        List<ContentStremDataBean.DataBean.ListBean> streamListBean = result.getList();
                        // More pages follow while the server says has_more_page "1".
                        boolean canLoadMore = TextUtils.equals(result.getHas_more_page(), "1");
                        // An empty result shows the empty view on page 1. On later pages it only
                        // ends load-more. For example, page 3 with no items keeps the already
                        // loaded list and shows the end footer.
                        if (BeanUtils.isEmpty(streamListBean) && page == 1) {
                            view.showEmptyView();
                        } else if (BeanUtils.isEmpty(streamListBean)) {
                            view.showLoadMoreEnd();
                        } else if (page == 1) {
                            // Page 1 replaces the list and later pages append; both are told
                            // whether more pages exist.
                            view.showContentList(streamListBean, canLoadMore);
                        } else {
                            view.appendContentList(streamListBean, canLoadMore);
                        }
                        break;
                    default:
                        break;
                }
            }

            @Override
            public void onResponseError(RespInfo<NewBaseResponse<ContentAggregationBean>> info, int reqTag) {
                // A failed first page offers a retry. A failed later page only steps back: a
                // failure on page 4 sets page to 3, so the next load-more requests page 4 again.
                if (reqTag == 458778) {
                    if (view != null && page == 1) view.showRetryView();
                    else if (page > 1) page--;
                }
            }

            @Override
            public void onNoDataResponse(RespInfo<NewBaseResponse<ContentAggregationBean>> info, int reqTag) {
                // A network failure of a later page rolls the page back as well.
                if (reqTag == 458778 && page > 1) page--;
            }
        };
        // Stream pages load without a progress dialog, like the header.
        head.setShowProgress(false);
        model.fetchAggregationHead(paramsMap)
                .compose(activityProvider.bindUntilEvent(ActivityEvent.DESTROY))
                .subscribe(head);
    }

    /**
     * Sends a like or unlike and applies the server's answer, not the requested one: status "1"
     * marks the article liked in ContentUserRelatedListManager, anything else marks it unliked.
     */
    private void submitStar(ParamsMap paramsMap, int reqTag) {
        ProgressObserver<StarBean> star = new ProgressObserver<StarBean>(context, reqTag) {
            @Override
            public void onResponseSuccess(RespInfo<StarBean> mRespInfo, int reqTag) {
                /*提交点赞*/
                Logger2.log(logTag, "onFavour reqTag " + reqTag);

                StarBean data = getResponseData(mRespInfo);
                if (data != null && data.getData() != null) {
                    StarDataBean starDataBean = data.getData();
                    String articleId = starDataBean.getArticle_id();
                    String statusTemp = starDataBean.getStatus();
                    // Publishes the change tagged with the current channelId before updating the
                    // shared like list and tracking the like.
                    ContentUtils.postStarEvent(starDataBean, channelId);
                    boolean isStar = TextUtils.equals(statusTemp, "1");
                    ContentUserRelatedListManager.getInstance()
                            .setFavour(starDataBean.getType(), articleId, isStar);
                    if (dataTracker != null)
                        dataTracker.trackLikeArticle(isStar, starDataBean, modelId, modelName);
                }
            }

            @Override
            public void onResponseError(RespInfo<StarBean> info, int reqTag) {
                Logger2.log(logTag, "onFavour onFailed " + reqTag);
                // A failure shows the server's message, or the default text when it has none, but
                // only while the view is attached.
                if (view != null) ToastHelperUtil.showResponseMessage(info, "操作失败");
            }
        };
        star.setShowProgress(false);
        model.fetchAggregationStars(paramsMap)
                .compose(activityProvider.bindUntilEvent(ActivityEvent.DESTROY))
                .subscribe(star);
    }

    /**
     * Sends a follow request and records the server's returned status for the followed user. It
     * also publishes the change with the current channelId, and it does no tracking.
     */
    private void submitAttention(ParamsMap paramsMap, int reqTag) {
        ProgressObserver<AttentionBean> star = new ProgressObserver<AttentionBean>(context, reqTag) {
            @Override
            public void onResponseSuccess(RespInfo<AttentionBean> mRespInfo, int reqTag) {
                AttentionBean data = getResponseData(mRespInfo);
                if (data != null && data.getData() != null) {
                    AttentionDataBean entity = data.getData();
                    String focusUserId = entity.getFocus_user_id();
                    String statusTemp = entity.getStatus();

                    ContentUtils.postAttentionEvent(entity, channelId);
                    boolean isFocus = TextUtils.equals(statusTemp, "1");
                    // The first argument "1" is passed as is to the shared follow list; isFocus
                    // comes from the server status, so only "1" counts as followed.
                    ContentUserRelatedListManager.getInstance().setFocus("1", focusUserId, isFocus);
                }
            }

            @Override
            public void onResponseError(RespInfo<AttentionBean> info, int reqTag) {
                // Unlike submitStar, the failure toast appears here even when the view is gone.
                ToastHelperUtil.showResponseMessage(info, "操作失败");
            }
        };
        star.setShowProgress(false);
        model.fetchAggregationAttention(paramsMap)
                .compose(activityProvider.bindUntilEvent(ActivityEvent.DESTROY))
                .subscribe(star);
    }

    @Override
    public void onResume() {
        dataTracker.trackEnterPage(modelId);
    }

    @Override
    public String getTagId() {
        return modelName;
    }

    @Override
    public String getTagTitle() {
        return modelId;
    }
}
