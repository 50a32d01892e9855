/*
 * Shows one tab of a user's content page as a paged RecyclerView whose rows come from list request
 * code 1 and are filled in by handleListResponse. bindData reads the tab and user arguments and
 * starts a REFRESH; scrolling to the footer calls loadMore, and pageIndex, reqType and the
 * inherited pageState together decide which page is asked for and how its rows are merged. Row
 * callbacks from the adapter open links or players, record tracking, open the share dialog, or
 * send like (458769) and follow (458770) requests. Those responses update
 * ContentUserRelatedListManager and post events, while bus events arriving in onReceivedEvent
 * patch the shared items list in place and notify the adapter.
 */
package com.ralbenor.module_content.mvp.view.minepage.fragment;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import sylatec.com.playerlibrary.common.AspectRatio;

import com.ralbenor.module_content.R;
import com.ralbenor.module_content.listener.OnContentStreamEventListener;
import com.ralbenor.module_content.listener.ContentStreamEventDispatcher;
import com.ralbenor.module_content.manager.content.ContentUserRelatedListManager;
import com.ralbenor.module_content.manager.content.OperationType;
import com.ralbenor.module_content.mvp.adapter.ContentStreamFragmentAdapter;
import com.ralbenor.module_content.mvp.contract.AttentionContract;
import com.ralbenor.module_content.mvp.entity.AttentionBean;
import com.ralbenor.module_content.mvp.entity.AttentionDataBean;
import com.ralbenor.module_content.mvp.entity.ContentDetailCommentEventBean;
import com.ralbenor.module_content.mvp.entity.ContentNormalEventBean;
import com.ralbenor.module_content.mvp.entity.ContentStremDataBean;
import com.ralbenor.module_content.mvp.entity.ListTopicCardBean;
import com.ralbenor.module_content.mvp.entity.MineItemBean;
import com.ralbenor.module_content.mvp.entity.StarBean;
import com.ralbenor.module_content.mvp.entity.StarDataBean;
import com.ralbenor.module_content.mvp.presenter.AttentionPresenterImpl;
import com.ralbenor.module_content.mvp.view.detail.dialog.ContentDetailShareDialog;
import com.ralbenor.module_content.mvp.view.home.fragment.loadmore.CommonLoadMoreView;
import com.ralbenor.module_content.mvp.view.minepage.MineContentPageActivity;
import com.ralbenor.module_content.mvp.view.minepage.MineTrackHelper;
import com.ralbenor.module_content.utils.ContentItemRecylerDIvider;
import com.ralbenor.module_content.utils.ContentUtils;
import com.ralbenor.module_content.utils.DymanicMergeUtils;
import com.ralbenor.platformsdk.common.GlobalEnum;
import com.ralbenor.platformsdk.common.ZljLegoParamsKey;
import com.ralbenor.platformsdk.components.module_login.UserInfoHelper;
import com.ralbenor.platformsdk.components.module_share.ZLJShareAction;
import com.ralbenor.platformsdk.components.module_share.ZLJShareListener;
import com.ralbenor.platformsdk.components.module_share.entry.ShareImage;
import com.ralbenor.platformsdk.components.module_share.entry.ShareMediaObject;
import com.ralbenor.platformsdk.components.module_share.entry.ShareMediaType;
import com.ralbenor.platformsdk.components.module_share.share_type.ThirdShareEnum;
import com.ralbenor.platformsdk.logic.core.framework.app.BaseMvpFragment;
import com.ralbenor.platformsdk.logic.core.http.RequestMgr;
import com.ralbenor.platformsdk.logic.core.http.base.RespInfo;
import com.ralbenor.platformsdk.logic.core.route.ZLJRouter;
import com.ralbenor.platformsdk.logic.core.rxbus.RxBusEvent;
import com.ralbenor.platformsdk.trackhelper.ContentAdaptTrackHelper;
import com.ralbenor.platformsdk.ui.base.view.statusview.StatusView;
import com.ralbenor.platformsdk.ui.base.view.statusview.StatusViewHolder;
import com.ralbenor.platformsdk.util.ActivityUrlInterceptUtils;
import com.ralbenor.platformsdk.util.BeanUtils;
import com.ralbenor.platformsdk.util.ColorTools;
import com.ralbenor.platformsdk.util.Dimen2Utils;
import com.ralbenor.platformsdk.util.JsonUtils;
import com.ralbenor.platformsdk.util.Logger2;
import com.ralbenor.platformsdk.util.LoginManager;
import com.ralbenor.platformsdk.util.ParamsMap;
import com.ralbenor.platformsdk.util.StringUtils;
import com.ralbenor.platformsdk.util.ToastHelperUtil;
import com.ralbenor.zljtrackmodule.SensorDataTracker;
import com.ralbenor.zljuicommentmodule.component.card.adapter.ContentAttentionAdapterModel;
import com.tbruyelle.rxpermissions2.Permission;
import com.ralsavex.zpm.buz.ZPMTracker;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.jetbrains.annotations.Nullable;

/**
 * Acts as the presenter's view: every request it sends comes back through onResponseSuccess,
 * onResponseError or one of the other callbacks, keyed by the integer request code the request was
 * sent with.
 */
public class MineItemFragment extends BaseMvpFragment<AttentionPresenterImpl> implements AttentionContract.IAttentionView {
    private StatusView statusView;
    private RecyclerView recyclerView;

    private ContentStreamFragmentAdapter adapter;
    private ContentDetailShareDialog shareDialog;

    /**
     * Kind of the latest list request. The response and error handlers read it to choose between
     * replacing the list, appending to it or stepping pageIndex back, so it must be set before
     * requestList runs.
     */
    private GlobalEnum.DataReqType reqType;

    /**
     * One-based page number sent as the "page" parameter. INIT and REFRESH reset it to 1, a
     * load-more raises it by one, and a failed load-more lowers it again.
     */
    private int pageIndex;
    /**
     * Set to false once a load-more returns no rows, and back to true whenever a page brings rows.
     */
    private boolean hasMore = true;

    /**
     * The fields from contentTitle down to articleId describe the row behind the last like or
     * follow request. saveTrackParams fills them when the request is sent, and onResponseSuccess
     * reads them later for tracking, because the response itself does not carry them.
     */
    private String contentTitle;
    private String contentType;
    private String userId;
    private String tagType;
    private String tagName;
    private String authorId;
    private String userName;
    private String authorStatus;
    private String articleId;
    /**
     * Taken from the "operation_index" argument in bindData.
     */
    private int operationIndex;

    /**
     * Channel of the last shareToChannel call. onPermissionResult reuses it together with
     * shareBean to repeat that share.
     */
    private ThirdShareEnum shareChannel;

    /**
     * onPermissionResult repeats a share only for results carrying this request code.
     */
    private final int permissionRequestCode = 20201118;
    /**
     * The same list instance is handed to the adapter in bindEvent. Every add, remove or field
     * change below is therefore followed by a notify call on the adapter so the rows redraw.
     */
    private List<ContentStremDataBean.DataBean.ListBean> items = new ArrayList<>();


    /**
     * Icon sets passed as they are to every ContentDetailShareDialog this fragment opens.
     */
    private int collectIcons[] = {R.drawable.content_share_video_collect, R.drawable.content_share_video_uncollect};
    private int moreIcons[] = {R.drawable.content_share_video_delete, R.drawable.content_share_video_report};
    private boolean isSelf = false;
    /**
     * Share data of the row whose share dialog was opened last, kept so a share can be repeated
     * after permissions are granted.
     */
    private ContentStremDataBean.DataBean.ListBean.ItemDataBean.ShareBean shareBean;
    private boolean isAtTop = false;

    @Override
    public int getLayoutId() {
        return R.layout.content_fragment_mineitem;
    }

    @Override
    public void initView4() {
        // The presenter is created here. loadData and requestList check it for null before they
        // use it.
        presenter = new AttentionPresenterImpl(getActivity());
    }

    @Override
    public void initView3(View view) {
        // Rows are laid out in a vertical linear list with the content divider between them.
        recyclerView = (RecyclerView) view.findViewById(R.id.mineitem_rv);
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        recyclerView.addItemDecoration(new ContentItemRecylerDIvider());
        recyclerView.setBackgroundColor(ColorTools.parseColor("#f5f7f8"));
        // statusView switches between the loading, content, empty and error states. showEmptyView
        // attaches its holder later, in bindData.
        statusView = (StatusView) view.findViewById(R.id.dsv_status);
    }

    @Override
    public void bindEvent() {
        // The adapter reads from the items field directly, and it receives userId as that field
        // stands when bindEvent runs.
        adapter = new ContentStreamFragmentAdapter(items, false, userId);
        adapter.bindToRecyclerView(recyclerView);
        adapter.setLoadMoreView(new CommonLoadMoreView());
        // Turns load-more off while the rows do not fill the screen. handleListResponse calls it
        // again after each first load or refresh.
        adapter.disableLoadMoreIfNotFullPage();
        adapter.setEnableLoadMore(true);
        // Reaching the footer calls loadMore, which requests the next page through loadData(MORE).
        adapter.setOnLoadMoreListener(this::loadMore, recyclerView);

        adapter.setOnOnContentStreamEventListener(new OnContentStreamEventListener() {
            // Every link this fragment follows, from rows, comments and topic cards, goes through
            // this method and ActivityUrlInterceptUtils.
            public void onJumpUrl(String url, int position) {
                Logger2.debug(tag, "onJumpUrl:" + url + " position:" + position);
                ActivityUrlInterceptUtils.interceptActivityUrl(url, context);

            }

            @Override
            public void onTrackSensorData(SensorDataTracker.SensorData sensorData, String operateType, String content, String sortName, String locId) {
                // Sensor data from the adapter is tagged with page id 10215 before it is sent; a
                // null value skips this part but still records the ZPM click below.
                if (sensorData != null) {
                    sensorData.withPageId(10215)
                            .track();
                }

                ParamsMap paramsMap = new ParamsMap();
                paramsMap.put(ZljLegoParamsKey.INSTANCE.getSortName(), sortName);
                paramsMap.put(ZljLegoParamsKey.INSTANCE.getOperateType(), operateType);
                paramsMap.putParamsWithNotNull(ZljLegoParamsKey.INSTANCE.getFirstTab(), tagName);
                paramsMap.put(ZljLegoParamsKey.CONTENT.INSTANCE.getTopicId(), content);
                // locId is parsed as a decimal int, so a null or non-numeric locId throws
                // NumberFormatException here, after the sensor event has already been sent.
                ZPMTracker.INSTANCE.trackZpmClick("P5112", "107", Integer.parseInt(locId), paramsMap);
            }

            @Override
            public void onItemPositionEvent(int position, ContentStremDataBean.DataBean.ListBean.ItemDataBean itemDataBean) {
                // Without share data on the item there is nothing to share, so no tracking happens
                // and no dialog opens.
                if (itemDataBean == null || itemDataBean.getShare() == null) {
                    return;
                }

                ContentAdaptTrackHelper.trackClick("10000.8", "分享", 10215,
                        itemDataBean.getArticle_id(), itemDataBean.getTitle(), itemDataBean.getType());
                ContentStremDataBean.DataBean.ListBean.ItemDataBean.ShareBean share = itemDataBean.getShare();
                // Kept in a field as well as the local so onPermissionResult can share the same
                // content again.
                shareBean = share;
                // Item type "1" maps to GRAPHIC, "2" to SHORT_VIDEO and "3" to HEADLINES. Any
                // other value keeps the GRAPHIC default.
                OperationType type = OperationType.GRAPHIC;
                if (TextUtils.equals("1", itemDataBean.getType())) {
                    type = OperationType.GRAPHIC;
                } else if (TextUtils.equals("2", itemDataBean.getType())) {
                    type = OperationType.SHORT_VIDEO;
                } else if (TextUtils.equals("3", itemDataBean.getType())) {
                    type = OperationType.HEADLINES;
                }
                // The dialog is told whether the item's author is the logged-in user, through
                // ContentUtils.isCurrentUser, and gets the video share layout.
                shareDialog = new ContentDetailShareDialog(context, itemDataBean.getArticle_id(), ContentUtils.isCurrentUser(itemDataBean.getAuthor_id()), type, collectIcons, moreIcons, Boolean.FALSE, R.layout.content_dialog_share_video);
                shareDialog.show();
                shareDialog.setOnShareClickListener(new ContentDetailShareDialog.OnShareClickListener() {
                    @Override
                    public void onWeChatFriendClick() {
                        // Each channel first checks that its app is installed. If it is not, a
                        // toast appears and nothing is shared or tracked.
                        if (ZLJShareAction.hasInstallWeiXin(context)) {
                            shareToChannel(ThirdShareEnum.WEIXIN_CIRCLE, share);
                            // trackShareClick marks the channel as "1" for WEIXIN_CIRCLE, "2" for
                            // WEIXIN, "3" for QQ and "4" for QZONE.
                            ContentAdaptTrackHelper.trackShareClick(10215, "1",
                                    itemDataBean.getArticle_id(), itemDataBean.getTitle(), itemDataBean.getType());
                        } else {
                            showToast("请先下载微信~");
                        }
                    }

                    @Override
                    public void onWeChatClick() {
                        if (ZLJShareAction.hasInstallWeiXin(context)) {
                            shareToChannel(ThirdShareEnum.WEIXIN, share);
                            ContentAdaptTrackHelper.trackShareClick(10215, "2",
                                    itemDataBean.getArticle_id(), itemDataBean.getTitle(), itemDataBean.getType());
                        } else {
                            showToast("请先下载微信~");
                        }
                    }

                    @Override
                    public void onQqClick() {
                        if (ZLJShareAction.hasInstallQQ(context)) {
                            shareToChannel(ThirdShareEnum.QQ, share);
                            ContentAdaptTrackHelper.trackShareClick(10215, "3",
                                    itemDataBean.getArticle_id(), itemDataBean.getTitle(), itemDataBean.getType());
                        } else {
                            showToast("请先下载QQ~");
                        }
                    }

                    @Override
                    public void onQqSpaceClick() {
                        if (ZLJShareAction.hasInstallQQ(context)) {
                            shareToChannel(ThirdShareEnum.QZONE, share);
                            ContentAdaptTrackHelper.trackShareClick(10215, "4",
                                    itemDataBean.getArticle_id(), itemDataBean.getTitle(), itemDataBean.getType());
                        } else {
                            showToast("请先下载QQ~");
                        }
                    }

                    @Override
                    public void onReportClick() {

                    }

                    @Override
                    public void onCollectClick() {

                    }

                    @Override
                    public void onDelete() {

                    }
                });
            }

            @Override
            public void onItemEvent(ContentStremDataBean.DataBean.ListBean.ItemDataBean item, int position) {
                // Looks through the item's images and keeps the last one whose type is "2",
                // because each match overwrites the one before. Nothing opens when no such image
                // exists or when the item or its image list is null.
                if (item != null && item.getImgs() != null) {
                    List<ContentStremDataBean.DataBean.ListBean.ItemDataBean.ContentImages> imgs = item.getImgs();
                    ContentStremDataBean.DataBean.ListBean.ItemDataBean.ContentImages content = null;
                    for (ContentStremDataBean.DataBean.ListBean.ItemDataBean.ContentImages image : imgs) {
                        if (image != null && TextUtils.equals("2", image.getType())) {
                            content = image;
                        }
                    }
                    if (content != null) {
                        // Opens the shared player route full screen with MATCH_PARENT aspect
                        // ratio, using the chosen image's video and thumbnail URLs.
                        ZLJRouter.getInstance().build("/common/video/player")
                                .withString("extra_video_url", content.getVideo_url())
                                .withString("extra_cover_url", content.getThumbnail_url())
                                .withBoolean("extra_cover_full_screen", true)
                                .withSerializable("extra_aspectRatio", AspectRatio.AspectRatio_MATCH_PARENT)
                                .navigate();
                    }
                }
            }

            @Override
            public void onItemTagClick(ContentStremDataBean.DataBean.ListBean.ItemDataBean item, String coverUrl, String videoUrl, String trackName) {
                // Unlike onItemEvent, the video and cover URLs come straight from the adapter, and
                // the click is tracked before the player opens.
                ContentAdaptTrackHelper.trackClick("10000.9", trackName, 10215,
                        item.getArticle_id(), item.getTitle(), item.getType());

                ZLJRouter.getInstance().build("/common/video/player")
                        .withString("extra_video_url", videoUrl)
                        .withString("extra_cover_url", coverUrl)
                        .withBoolean("extra_cover_full_screen", true)
                        .withSerializable("extra_aspectRatio", AspectRatio.AspectRatio_MATCH_PARENT)
                        .navigate();
            }

            @Override
            public void onItemExposure(int position, ContentStremDataBean.DataBean.ListBean.ItemDataBean item) {
                ActivityUrlInterceptUtils.interceptActivityUrl(item.getJump_url(), context);

                // Collection tracking is recorded with a one-based position, for example row index
                // 0 is reported as "1".
                MineTrackHelper.trackCollectionClick(MineContentFragment.class, userId, tagName, "" + (position + 1),
                        item.getCollection_id(), item.getCollection_name());
            }

            @Override
            public void onViewItemEvent(View view, int position, ContentStremDataBean.DataBean.ListBean.ItemDataBean item) {
                Logger2.debug(tag, "onClickItem:" + item + " position:" + position);

                // A tap on a row follows the row's jump URL through onJumpUrl, and then records
                // the article click with a one-based position.
                onJumpUrl(item.getJump_url(), position);

                MineTrackHelper.trackArticleClick(MineContentFragment.class, position + 1,
                        tagName, item.getArticle_id(), item.getType(), item.getAuthor_id(),
                        item.getTitle(), item.getUser_name(), userId);
            }

            @Override
            public void onAttentionClickEvent(View view, int position, ContentStremDataBean.DataBean.ListBean.ItemDataBean item) {
                Logger2.debug(tag, "onAttentionClickEvent:" + item + " position:" + position);
                // Logged-out users get the login dialog instead. For logged-in users, an author
                // already followed opens the row's link, so this path only ever sends a follow
                // request (status "1"), never an unfollow.
                if (isLogin()) {
                    if (item.isAttention()) {
                        onJumpUrl(item.getJump_url(), position);
                    } else {
                        String authorId = item.getAuthor_id();
                        HashMap<String, String> paramsMap = new ParamsMap();
                        paramsMap.put("focus_user_id", authorId);
                        paramsMap.put("user_id", getUserId());
                        paramsMap.put("status", "1");
                        paramsMap.put("token", getUserToken());
                        // Code 458770 is the case in onResponseSuccess that handles this follow
                        // response.
                        presenter.loadMinePage(458770, paramsMap);
                        // Called right after sending the request, so the follow response tracking
                        // uses this row's article, type, title, author and user name.
                        saveTrackParams(item.getArticle_id(), item.getType(), item.getTitle(), item.getAuthor_id(), item.getUser_name());
                    }
                } else {
                    LoginManager.getInstance().loginDialog(context);
                }
            }

            @Override
            public void onCommentClickEvent(View view, int position, ContentStremDataBean.DataBean.ListBean.ItemDataBean item) {
                Logger2.debug(tag, "onCommentClickEvent:" + item + " position:" + position);
                onJumpUrl(item.getJump_url(), position);
            }

            @Override
            public void onStarClickEvent(View view, int position, ContentStremDataBean.DataBean.ListBean.ItemDataBean item) {
                Logger2.debug(tag, "onStarClickEvent:" + item + " position:" + position);

                // Requires login like the follow action. It sends a like request for the item's
                // article, type and author.
                if (isLogin()) {
                    String articleId = item.getArticle_id();
                    String authorId = item.getAuthor_id();
                    HashMap<String, String> paramsMap = new ParamsMap();
                    paramsMap.put("favour_user_id", authorId);
                    paramsMap.put("user_id", getUserId());
                    paramsMap.put("action", "1");
                    paramsMap.put("type", item.getType());
                    paramsMap.put("article_id", articleId);
                    paramsMap.put("token", UserInfoHelper.getUserToken());
                    // Toggles the like: a liked item sends status "0" and an unliked one sends
                    // "1".
                    if (item.isStar()) {
                        paramsMap.put("status", "0");
                    } else {
                        paramsMap.put("status", "1");
                    }
                    // Code 458769 routes the response to the like case of onResponseSuccess, which
                    // shows a toast, updates the manager and posts the star event.
                    presenter.requestFollowers(458769, paramsMap);
                    saveTrackParams(item.getArticle_id(), item.getType(), item.getTitle(), item.getAuthor_id(), item.getUser_name());
                } else {
                    LoginManager.getInstance().loginDialog(context);
                }
            }

            @Override
            public void onUserIconClickEvent(View view, int position, ContentStremDataBean.DataBean.ListBean.ItemDataBean item) {
                Logger2.debug(tag, "onUserIconClickEvent:" + item + " position:" + position);

                // The author page opens only for logged-in users, with the item's author id passed
                // as "user_id".
                if (isLogin()) {
                    Bundle bundle = new Bundle();
                    bundle.putString("user_id", item.getAuthor_id());
                    navigateWithBundle(MineContentPageActivity.class, bundle);
                } else {
                    LoginManager.getInstance().loginDialog(context);
                }
            }

            @Override
            public void onTopicCardEvent(ListTopicCardBean t, int position, int cardPosition) {
                // The card's own jump URL is used, and the tracking position is the row position
                // converted to a string without adding one.
                onJumpUrl(t.getJump_url(), position);
                MineTrackHelper.trackCollectionItemClick(MineContentFragment.class, userId, t.getCollection_id(), t.getCollection_name(),
                        tagName, position + "");
            }

            @Override
            public void onItemTextEvent(ContentStremDataBean.DataBean.ListBean.ItemDataBean item, String trackName) {
                // Only items that have a hot comment record this text click.
                if (item != null && item.getHot_comment() != null) {
                    ContentAdaptTrackHelper.trackClick("10000.9", trackName, 10215,
                            item.getArticle_id(), item.getTitle(), item.getType());
                }
            }

            @Override
            public void onItemImagesClick(ContentStremDataBean.DataBean.ListBean.ItemDataBean item,
                                          ArrayList<String> urls, int position, String trackName) {

                ContentAdaptTrackHelper.trackClick("10000.9", trackName, 10215,
                        item.getArticle_id(), item.getTitle(), item.getType());
                // Converts the URL list into a map keyed "img0", "img1" and so on; for example
                // three URLs become img0 to img2. The viewer opens at the tapped index, and an
                // empty list opens nothing.
                if (!BeanUtils.isEmpty(urls)) {
                    HashMap<String, String> map = new HashMap<>(urls.size());
                    for (int i = 0, count = urls.size(); i < count; i++) {
                        String url = urls.get(i);
                        map.put("img" + i, url);
                    }

                    ZLJRouter.getInstance().build("/common/image/view")
                            .withInt("index", position)
                            .withSerializable("map", map)
                            .navigateFrom(context);
                }
            }

            // The following callbacks keep the listener's default behaviour
            @Override
            public void onTrackSensorDataWithParams(SensorDataTracker.SensorData sensorData, String first, String second, String third, String fourth, String fifth) {
                ContentStreamEventDispatcher.onSensorEventFull(this, sensorData, first, second, third, fourth, fifth);
            }

            @Override
            public void onAttentionClickEvent(int position, ContentStremDataBean.DataBean.ListBean.ItemDataBean item, ParamsMap paramsMap) {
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
            public void onTrackSensorEvent(SensorDataTracker.SensorData sensorData, String dotId) {
                ContentStreamEventDispatcher.onSensorEvent(this, sensorData, dotId);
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
            public void onBannerClick(int position, ContentStremDataBean.DataBean.ListBean.ItemDataBean.BannerList item) {
                ContentStreamEventDispatcher.onBannerClick(this, position, item);
            }

            @Override
            public void onViewItemClickEvent(View view, int position, ContentStremDataBean.DataBean.ListBean.ItemDataBean item) {
                ContentStreamEventDispatcher.onItemViewClick(this, view, position, item);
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
            public void onItemSelectChanged(ContentStremDataBean.DataBean.ListBean.ItemDataBean t, boolean selected, int position) {
                ContentStreamEventDispatcher.notifyItemFollowChanged(this, t, selected, position);
            }

            @Override
            public void onItemPositionChanged(ContentStremDataBean.DataBean.ListBean.ItemDataBean item, int position) {
                ContentStreamEventDispatcher.onItemExposed(this, item, position);
            }

            @Override
            public void onTextPositionEvent(String text, String collectId, String collectName, int position) {
                ContentStreamEventDispatcher.onTopicClicked(this, text, collectId, collectName, position);
            }

            @Override
            public void onUserIconClickEvent(View view, int position, ListTopicCardBean item) {
                Logger2.debug(tag, "onUserIconClickEvent:" + item + " position:" + position);

            }

            @Override
            public void onStarClickEvent(View view, int position, ListTopicCardBean item) {
                Logger2.debug(tag, "onStarClickEvent:" + item + " position:" + position);
                // Same like toggle as the row version, but the ids, type and liked state come from
                // the topic card. The response lands in the same 458769 case.
                if (isLogin()) {
                    String articleId = item.getArticle_id();
                    String authorId = item.getAuthor_id();
                    HashMap<String, String> paramsMap = new ParamsMap();
                    paramsMap.put("favour_user_id", authorId);
                    paramsMap.put("user_id", getUserId());
                    paramsMap.put("action", "1");
                    paramsMap.put("type", item.getType());
                    paramsMap.put("article_id", articleId);
                    paramsMap.put("token", UserInfoHelper.getUserToken());
                    if (item.isStar()) {
                        paramsMap.put("status", "0");
                    } else {
                        paramsMap.put("status", "1");
                    }
                    presenter.requestFollowers(458769, paramsMap);
                    saveTrackParams(item.getArticle_id(), item.getType(), item.getTitle(), item.getAuthor_id(), item.getUser_name());
                } else {
                    LoginManager.getInstance().loginDialog(context);
                }

            }

            @Override
            public void onPositionEvent(int position) {

            }
        });
    }

    /**
     * Builds the empty-state holder over the RecyclerView and chooses the text and image from the
     * author status, the tab name and whether the page owner is the logged-in user.
     */
    private void showEmptyView() {
        StatusViewHolder statusViewHolder = new StatusViewHolder(getActivity(), recyclerView);
        statusView.attachHolder(statusViewHolder, false);
        // An empty status or status "2" always gets the logged-out author message and image,
        // whatever the tab.
        if (BeanUtils.isEmpty(authorStatus) || TextUtils.equals("2", authorStatus)) {
            statusViewHolder.setEmptyText("该作者已注销，看看其他作者吧~");
            statusViewHolder.setEmptyImageResource(R.drawable.author_logout);
        } else {
            // The three tab names each have their own text and image, with "您" wording when userId
            // matches the logged-in user and "TA" wording otherwise. Any other tab name sets no
            // text or image here.
            if (TextUtils.equals(tagName, "发布")) {
                if (TextUtils.equals(userId, getUserId())) {
                    statusViewHolder.setEmptyText("您还没有发布过任何内容");
                } else {
                    statusViewHolder.setEmptyText("TA还没有发布过任何内容");
                }
                statusViewHolder.setEmptyImageResource(R.drawable.no_data_img);
            } else if (TextUtils.equals(tagName, "赞过")) {
                if (TextUtils.equals(userId, getUserId())) {
                    statusViewHolder.setEmptyText("您还没有赞过任何内容");
                } else {
                    statusViewHolder.setEmptyText("TA还没有赞过任何内容");
                }
                statusViewHolder.setEmptyImageResource(R.drawable.no_data_thumb);
            } else if (TextUtils.equals(tagName, "收藏")) {
                if (TextUtils.equals(userId, getUserId())) {
                    statusViewHolder.setEmptyText("您还没有收藏任何内容");
                } else {
                    statusViewHolder.setEmptyText("TA还没有收藏任何内容");
                }
                statusViewHolder.setEmptyImageResource(R.drawable.no_data_collection);
            }
        }
        // The holder's layout and colour settings are applied in every case, including the
        // logged-out author case.
        statusViewHolder.setEmptyGravity(Gravity.TOP | Gravity.CENTER);
        statusViewHolder.setEmptyIconTopMargin(Dimen2Utils.dpToPx(context, 120));
        statusViewHolder.setEmptyTextColor(ColorTools.parseColor("#999999"));
        // Retry reloads from scratch with INIT, which resets pageIndex to 1 and shows the loading
        // state.
        statusViewHolder.setRetryBtnListener(new StatusViewHolder.RetryBtnListener() {
            @Override
            public void onRetry() {
                loadData(GlobalEnum.DataReqType.INIT);
            }
        });
    }

    /**
     * The adapter's load-more listener lands here; all paging logic lives in loadData.
     */
    private void loadMore() {
        loadData(GlobalEnum.DataReqType.MORE);
    }

    /**
     * Records the channel for permission retries, builds the media object and hands it to doShare.
     * shareData must not be null, because its fields are read without a check.
     */
    private void shareToChannel(ThirdShareEnum channel, ContentStremDataBean.DataBean.ListBean.ItemDataBean.ShareBean shareData) {
        this.shareChannel = channel;
        ShareMediaObject media;
        if (channel == ThirdShareEnum.WEIXIN) {
            ShareMediaType shareMediaType = ShareMediaType.WEBPAGE;
            // On the WEIXIN channel the share becomes a mini program only when both the mini
            // program id and path are non-empty; otherwise it stays a web page. The path and id
            // are set on the object either way.
            if (!BeanUtils.isEmpty(shareData.getXcx_id())
                    && !BeanUtils.isEmpty(shareData.getXcx_path())) {
                shareMediaType = ShareMediaType.WX_MINI;
            }
            media = new ShareMediaObject(shareMediaType);
            media.setUrl(shareData.getUrl());
            media.setMiniProgram_path(shareData.getXcx_path());
            media.setMiniProgram_username(shareData.getXcx_id());
            media.setTitle(shareData.getTitle());
            media.setDescription(shareData.getContent());
            // An empty logo falls back to the app icon resource as the thumbnail.
            media.setThumbImage(!TextUtils.isEmpty(shareData.getLogo()) ? ShareImage.buildUrl(shareData.getLogo())
                    : ShareImage.buildRes(R.mipmap.app_icon));
        } else {
            // Every channel except WEIXIN shares a plain web page with URL, title, description and
            // thumbnail.
            media = new ShareMediaObject(ShareMediaType.WEBPAGE);
            media.setUrl(shareData.getUrl());
            media.setTitle(shareData.getTitle());
            media.setDescription(shareData.getContent());
            media.setThumbImage(!TextUtils.isEmpty(shareData.getLogo()) ? ShareImage.buildUrl(shareData.getLogo())
                    : ShareImage.buildRes(R.mipmap.app_icon));
        }

        doShare(media, channel);
    }

    /**
     * Runs the share with this fragment as the host and shows a toast for each outcome.
     * hideSoftInput runs on cancel, and on error only when a Throwable is supplied.
     */
    private void doShare(ShareMediaObject media, ThirdShareEnum platform) {
        new ZLJShareAction(this).setMedia(media).setPlatform(platform).setCallback(new ZLJShareListener() {
            @Override
            public void onResult(ThirdShareEnum channel) {
                showToast("分享成功啦~");
            }

            @Override
            public void onCancel(ThirdShareEnum channel) {
                showToast("分享取消啦~");
                hideSoftInput();
            }

            @Override
            public void onError(ThirdShareEnum channel, @Nullable Throwable t) {
                showToast("分享失败啦~");
                if (t != null) {
                    hideSoftInput();
                }
            }
        }).share();
    }

    /**
     * Sets reqType and pageIndex for the request kind, then sends the request through requestList.
     * With a null presenter the error state is shown first, and requestList then returns without
     * sending.
     */
    public void loadData(GlobalEnum.DataReqType type) {
        if (presenter == null) {
            statusView.showError();
        }

        switch (type) {
            case INIT:
                reqType = GlobalEnum.DataReqType.INIT;
                pageIndex = 1;
                statusView.showLoading();
                break;
            case REFRESH:
                reqType = GlobalEnum.DataReqType.REFRESH;
                pageIndex = 1;
                statusView.showLoading();
                break;
            case MORE:
                // Returns without changing pageIndex while a list call for pageState is still in
                // flight, so repeated footer triggers cannot skip a page.
                if (RequestMgr.getInstance().contains(pageState)) {
                    return;
                }
                reqType = GlobalEnum.DataReqType.MORE;
                // Advances before the request is sent, so after page 1 the first load-more asks
                // for page 2. It is skipped while a list request is already in flight.
                pageIndex++;
                break;
            default:
                break;
        }
        requestList();
    }

    public void requestList() {
        // Returns without requesting while a call for pageState is still pending, so a fast scroll
        // cannot send two requests for the same page. loadData checks the same before moving
        // pageIndex for a load-more.
        if (presenter == null || RequestMgr.getInstance().contains(pageState) || context == null)
            return;

        // user_id and tag_type are sent only when they are non-empty; page is always sent.
        ParamsMap paramsMap = new ParamsMap();
        if (!BeanUtils.isEmpty(userId)) {
            paramsMap.putParams("user_id", userId);
        }
        if (!BeanUtils.isEmpty(tagType)) {
            paramsMap.putParams("tag_type", tagType);
        }
        paramsMap.putParams("page", pageIndex + "");
        // Request code 1 routes the result to handleListResponse. The returned state is kept in
        // pageState so later calls can tell whether this request is still pending.
        pageState = presenter.requestAttentionCount(1, paramsMap);
    }

    @Override
    public void bindData() {
        // Arguments come from the bundle. Without a bundle, every field stays null, so
        // authorStatus is empty and the tab shows the logged-out author state without loading.
        Bundle bundle = getArguments();
        if (bundle != null) {
            tagType = bundle.getString("tag_type");
            tagName = bundle.getString("tag_name");
            userId = bundle.getString("user_id");
            operationIndex = bundle.getInt("operation_index");
            authorStatus = bundle.getString("status");
        }
        // The empty holder must be attached before any statusView state is shown, so this runs
        // before the choice below.
        showEmptyView();
        // Logged-out authors (empty status or "2") go straight to the empty view; all others start
        // with a REFRESH of page 1.
        if (BeanUtils.isEmpty(authorStatus) || TextUtils.equals("2", authorStatus)) {
            statusView.showEmpty();
        } else {
            loadData(GlobalEnum.DataReqType.REFRESH);
        }
    }

    @Override
    public void onResponseSuccess(RespInfo result, int requestState) {
        // The three codes match the ones the requests were sent with: 458769 for likes, 458770 for
        // follows and 1 for list pages.
        switch (requestState) {
            case 458769:
                StarBean starBean = getResponseData(result);
                if (starBean != null && starBean.getData() != null) {
                    ToastHelperUtil.showMessage("操作成功");
                    StarDataBean data = starBean.getData();
                    // Records the like state in the shared manager, keyed by type and article id,
                    // where status "1" means liked.
                    ContentUserRelatedListManager.getInstance().setFavour(starBean.getData().getType(), data.getArticle_id(),
                            TextUtils.equals("1", data.getStatus()));
                    // The article fields come from data, but the title, content type, author and
                    // user name come from the fields saveTrackParams set when the request went
                    // out.
                    MineTrackHelper.trackArticleLike(MineContentFragment.class, getUserId(), tagName, data.getStatus(), data.getArticle_id(),
                            contentTitle, contentType, authorId, userName);
                    // Posts the star event tagged with this fragment's instanceId.
                    ContentUtils.postStarEvent(data, instanceId);
                }
                break;
            case 458770:
                AttentionBean attentionBean = getResponseData(result);
                if (attentionBean != null && attentionBean.getData() != null) {
                    ToastHelperUtil.showMessage("操作成功");
                    AttentionDataBean data = attentionBean.getData();
                    // Records the follow state for the author, where status "1" means followed,
                    // and posts the attention event. The tracking that follows uses the saved
                    // author, article and type fields.
                    ContentUserRelatedListManager.getInstance().setFocus("1", attentionBean.getData().getFocus_user_id(), TextUtils.equals("1", attentionBean.getData().getStatus()));
                    ContentUtils.postAttentionEvent(data, instanceId);
                    MineTrackHelper.trackAuthorArticleFavour(MineContentFragment.class, authorId, userId, userName, "关注", tagType,
                            contentType, articleId);
                }
                break;
            case 1:
                handleListResponse(result);
                break;
            default:
                break;
        }
    }

    // Fills the list from a page response, or shows the empty or error state
    private void handleListResponse(RespInfo result) {
        MineItemBean bean = getResponseData(result);

        // A missing body means a load-more reached the end and the footer stops, while a first
        // load or refresh shows the error state. The list is left unchanged either way.
        if (BeanUtils.isEmpty(bean) || BeanUtils.isEmpty(bean.getData())) {
            if (reqType == GlobalEnum.DataReqType.MORE) {
                hasMore = false;
                adapter.loadMoreEnd();
            } else if (reqType == GlobalEnum.DataReqType.INIT
                    || reqType == GlobalEnum.DataReqType.REFRESH) {
                statusView.showError();
            }
            return;
        }

        MineItemBean.DataBean data = bean.getData();
        if (!BeanUtils.isEmpty(data.getList())) {
            // Each page is converted to the stream bean type and passed to
            // DymanicMergeUtils.mergeList before any row reaches the adapter.
            List<ContentStremDataBean.DataBean.ListBean> beans = convertBeans(data.getList());
            DymanicMergeUtils.mergeList(beans);
            hasMore = true;
            statusView.showContent();
            switch (reqType) {
                case INIT:
                case REFRESH:
                    // A first load or refresh replaces the whole list and recomputes whether
                    // load-more applies to a short first page. A load-more only appends and
                    // notifies the adapter of the inserted rows.
                    items.clear();
                    items.addAll(beans);
                    adapter.notifyDataSetChanged();
                    adapter.disableLoadMoreIfNotFullPage();
                    break;
                case MORE:
                    items.addAll(beans);
                    // The new rows sit at the end, so the insert starts at the old size; for
                    // example, 10 rows plus 5 new gives a start of 15 - 5 = 10 and a count of 5.
                    adapter.notifyItemRangeInserted(items.size() - beans.size(), beans.size());
                    break;
                default:
                    break;
            }
            // Ends the footer's loading state after either kind of page so the next load-more can
            // start.
            adapter.loadMoreComplete();
        } else if (reqType == GlobalEnum.DataReqType.MORE) {
            hasMore = false;
            adapter.loadMoreEnd();
            statusView.showContent();
        } else if (reqType == GlobalEnum.DataReqType.INIT
                || reqType == GlobalEnum.DataReqType.REFRESH) {
            statusView.showEmpty();
        }
    }

    /**
     * Each element is written to JSON and read back as the stream ListBean type, so a value
     * carries over only where the two classes share a JSON field name. The output keeps the input
     * order and length.
     */
    public List<ContentStremDataBean.DataBean.ListBean> convertBeans(List<MineItemBean.DataBean.ListBean> list) {
        List<ContentStremDataBean.DataBean.ListBean> beans = new ArrayList<>();
        for (MineItemBean.DataBean.ListBean temp : list) {
            String json = JsonUtils.toJson(temp);
            beans.add(JsonUtils.fromJson(json, ContentStremDataBean.DataBean.ListBean.class));
        }
        return beans;
    }

    /**
     * Removes only the first row whose item type and article id both match, and notifies that one
     * removal. Rows with no item data are skipped.
     */
    public void removeItem(String type, String articleId) {
        if (items == null || items.size() <= 0) {
            return;
        }

        for (int j = 0; j < items.size(); j++) {
            ContentStremDataBean.DataBean.ListBean temp = items.get(j);
            ContentStremDataBean.DataBean.ListBean.ItemDataBean item = temp.getItem_data();
            if (item != null && TextUtils.equals(type, item.getType())
                    && TextUtils.equals(articleId, item.getArticle_id())) {
                items.remove(j);
                adapter.notifyItemRemoved(j);
                return;
            }
        }
    }

    /**
     * Finds the row by type and article id and writes the new count as a string. The row is
     * redrawn only when the count actually changed; an equal count keeps searching the later rows.
     */
    public void updateCommentCount(String articleId, String type, int num) {
        if (items == null || items.size() <= 0) {
            return;
        }

        for (int j = 0; j < items.size(); j++) {
            ContentStremDataBean.DataBean.ListBean temp = items.get(j);
            ContentStremDataBean.DataBean.ListBean.ItemDataBean item = temp.getItem_data();
            if (item != null && TextUtils.equals(type, item.getType())
                    && TextUtils.equals(articleId, item.getArticle_id())) {
                String comment_num = String.valueOf(num);

                if (!TextUtils.equals(comment_num, item.getComment_num())) {
                    item.setComment_num(comment_num);
                    adapter.notifyItemChanged(j);
                    return;
                }
            }
        }
    }

    /**
     * Applies a like change that arrived as an event. Status "1" means liked and anything else
     * means not liked.
     */
    public void updateLikeState(String type, String status, String articleId) {
        if (items == null || items.size() <= 0)
            return;

        boolean isStar = TextUtils.equals(status, "1");
        for (int i = 0; i < items.size(); i++) {
            ContentStremDataBean.DataBean.ListBean temp = items.get(i);
            ContentStremDataBean.DataBean.ListBean.ItemDataBean item = temp.getItem_data();
            if (item == null) continue;

            // Item type 12 holds a group of topic cards
            if (temp.getItem_type() == 12) {
                List<ListTopicCardBean> card_list = item.getCard_list();
                if (card_list != null && card_list.size() > 0) {
                    for (int j = 0; j < card_list.size(); j++) {
                        ListTopicCardBean card = card_list.get(j);
                        if (TextUtils.equals(type, card.getType())
                                && TextUtils.equals(articleId, card.getArticle_id())) {
                            Logger2.debug(tag, "点赞：i：" + i + " j：" + j);
                            // A card already in the target state is left alone, so the same event
                            // arriving twice does not change the count twice.
                            if (card.isStar() != isStar) {
                                // An unreadable count is parsed with the fallback argument 0. A
                                // count of "5" becomes "6" on a like and "4" on an unlike, and
                                // only the first card that changes is updated.
                                int likeNum = StringUtils.toInt(card.getLike_num(), 0);
                                if (isStar) {
                                    likeNum++;
                                } else {
                                    likeNum--;
                                }
                                card.setLike_num(String.valueOf(likeNum));
                                card.setStar(isStar);
                                adapter.notifyItemChanged(i);
                                return;
                            }
                        }
                    }
                }
            } else if (TextUtils.equals(type, item.getType()) && TextUtils.equals(articleId, item.getArticle_id())) {
                if (item.isStar() != isStar) {
                    int likeNum = StringUtils.toInt(item.getLike_num(), 0);
                    if (isStar) {
                        likeNum++;
                    } else {
                        likeNum--;
                    }
                    item.setLike_num(String.valueOf(likeNum));
                    item.setStar(isStar);
                    Logger2.debug(tag, "点赞：i：" + i);
                    // Plain rows also get the animation flag before they redraw; topic-card rows
                    // are only redrawn.
                    item.setNeedAnim(true);
                    adapter.notifyItemChanged(i);
                    return;
                }
            }
        }
    }

    @Override
    public void onReceivedEvent(RxBusEvent event) {
        // Each event code carries its own data type, which is cast straight from event.data.
        // Likes, comment counts and removals are applied only when the fields they match on are
        // non-empty.
        switch (event.code) {
            case 163841:
                StarDataBean starDataBean = (StarDataBean) event.data;
                if (!TextUtils.isEmpty(starDataBean.getType()) && !TextUtils.isEmpty(starDataBean.getStatus())
                        && !TextUtils.isEmpty(starDataBean.getArticle_id())) {
                    updateLikeState(starDataBean.getType(), starDataBean.getStatus(), starDataBean.getArticle_id());
                }
                break;

            case 163842:
                AttentionDataBean dataBean = (AttentionDataBean) event.data;
                // Follow events go to updateAttentionState with the event's status and author id.
                updateAttentionState(dataBean.getStatus(), dataBean.getFocus_user_id());
                break;

            case 163847:
                ContentDetailCommentEventBean commentEventBean = (ContentDetailCommentEventBean) event.data;
                if (commentEventBean != null && !TextUtils.isEmpty(commentEventBean.articleId)
                        && !TextUtils.isEmpty(commentEventBean.type)) {
                    updateCommentCount(commentEventBean.articleId, commentEventBean.type, commentEventBean.num);
                }
                break;

            case 163848:
                ContentNormalEventBean normalEventBean = (ContentNormalEventBean) event.data;
                if (normalEventBean != null && !TextUtils.isEmpty(normalEventBean.articleId)) {
                    // A delete event removes the matching row. Its type is passed as it is and may
                    // be empty.
                    removeItem(normalEventBean.type, normalEventBean.articleId);
                }
                break;

            default:
                break;
        }
    }

    /**
     * Unlike the like update, this changes every row by the same author, because one follow
     * applies to all of that author's rows. Only rows whose state differs are redrawn.
     */
    private void updateAttentionState(String status, String authorId) {
        if (items == null || items.size() <= 0)
            return;

        boolean follow = TextUtils.equals(status, "1");
        for (int i = 0; i < items.size(); i++) {
            ContentStremDataBean.DataBean.ListBean temp = items.get(i);
            ContentStremDataBean.DataBean.ListBean.ItemDataBean item = temp.getItem_data();
            if (item == null) continue;

            if (TextUtils.equals(authorId, item.getAuthor_id()) && item.isAttention() != follow) {
                item.setAttention(follow);
                adapter.notifyItemChanged(i);
            }
        }
    }

    /**
     * Stores the row details that the like and follow response tracking in onResponseSuccess needs
     * later. Each new request overwrites them.
     */
    private void saveTrackParams(String articleId, String type, String contentTitle, String authorId, String userName) {
        this.articleId = articleId;
        this.contentType = type;
        this.contentTitle = contentTitle;
        this.authorId = authorId;
        this.userName = userName;
    }

    @Override
    public void onUserVisible() {
        super.onUserVisible();
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
    }

    @Override
    public void onResponseError(RespInfo result, int requestState) {
        // Only list requests (code 1) are handled here; failed like or follow requests show
        // nothing.
        if (requestState == 1) {
            // A failed load-more keeps the rows and lets the footer retry the same page.
            if (reqType == GlobalEnum.DataReqType.MORE) {
                pageIndex--;
                adapter.loadMoreFail();
                return;
            }
            // A failed first load or refresh replaces the content with the error state, and the
            // retry button then reloads with INIT.
            statusView.showError();
        }
    }

    @Override
    public void onCancelled(int requestType) {
        // A cancelled list request shows the error state, whatever kind of load it was.
        if (requestType == 1) {
            statusView.showError();
        }
    }

    @Override
    public void onRequestStart(int requestState) {

    }

    @Override
    public void onMergedSuccess(RespInfo result, int requestState) {
        // For the list code, a merged result is passed to the error path, so a load-more steps
        // pageIndex back and its footer offers a retry.
        if (requestState == 1) {
            onResponseError(result, requestState);
        }
    }

    @Override
    public void onRequestEnd(int requestType) {
        if (requestType == 1) {
            statusView.showError();
        }
    }

    @Override
    public void onPermissionResult(int requestCode, List<Permission> result, boolean allSuccess) {
        super.onPermissionResult(requestCode, result, allSuccess);
        // Only this fragment's own permission request code repeats the share, and only when every
        // permission was granted, using the stored channel and share data.
        if (requestCode == permissionRequestCode) {
            if (allSuccess) {
                shareToChannel(shareChannel, shareBean);
            }
        }
    }

    @Override
    public boolean needEventBus() {
        return true;
    }

    @Override
    public void onActivityCreated(@androidx.annotation.Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
    }

}
