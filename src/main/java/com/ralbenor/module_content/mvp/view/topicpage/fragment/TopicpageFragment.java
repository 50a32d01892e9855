/*
 * Shows one tab of a topic's article list, as a single column or, when the list type argument is
 * "2", as a two-column staggered grid. bindData reads the tab arguments and sends the first page
 * request, and responses with call id 1 reach handleListResult, which replaces or appends to
 * dataList according to the stored reqType. Card callbacks open detail pages, play videos, show a
 * share dialog or send focus and favour requests, whose responses are tracked with the item fields
 * saveTrackInfo stored at click time. Bus events patch likes, follows, comment counts and removals
 * into dataList and notify the changed rows.
 */
package com.ralbenor.module_content.mvp.view.topicpage.fragment;

import com.ralbenor.module_content.listener.ContentStreamEventDispatcher;
import com.ralbenor.zljuicommentmodule.component.card.adapter.ContentAttentionAdapterModel;

import android.graphics.Color;
import android.graphics.Rect;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import sylatec.com.playerlibrary.common.AspectRatio;

import com.ralbenor.module_content.R;
import com.ralbenor.module_content.entity.TopicListPageBean;
import com.ralbenor.module_content.listener.OnContentStreamEventListener;
import com.ralbenor.module_content.manager.content.ContentUserRelatedListManager;
import com.ralbenor.module_content.manager.content.OperationType;
import com.ralbenor.module_content.mvp.adapter.ContentStreamFragmentAdapter;
import com.ralbenor.module_content.mvp.contract.TopicpageContract;
import com.ralbenor.module_content.mvp.entity.AttentionBean;
import com.ralbenor.module_content.mvp.entity.AttentionDataBean;
import com.ralbenor.module_content.mvp.entity.ContentDetailCommentEventBean;
import com.ralbenor.module_content.mvp.entity.ContentNormalEventBean;
import com.ralbenor.module_content.mvp.entity.ContentStremDataBean;
import com.ralbenor.module_content.mvp.entity.ListTopicCardBean;
import com.ralbenor.module_content.mvp.entity.StarBean;
import com.ralbenor.module_content.mvp.entity.StarDataBean;
import com.ralbenor.module_content.mvp.presenter.TopicpagePresenterImpl;
import com.ralbenor.module_content.mvp.view.detail.dialog.ContentDetailShareDialog;
import com.ralbenor.module_content.mvp.view.home.fragment.loadmore.CommonLoadMoreView;
import com.ralbenor.module_content.mvp.view.home.listener.OnContentScrollListener;
import com.ralbenor.module_content.mvp.view.minepage.MineContentPageActivity;
import com.ralbenor.module_content.mvp.view.topicpage.TopicpageActivity;
import com.ralbenor.module_content.mvp.view.topicpage.TopicpageTrackHelper;
import com.ralbenor.module_content.utils.ContentItemRecylerDIvider;
import com.ralbenor.module_content.utils.ContentUtils;
import com.ralbenor.module_content.utils.DymanicMergeUtils;
import com.ralbenor.module_content.utils.VideoScrollHelper;
import com.ralbenor.platformsdk.common.GlobalEnum;
import com.ralbenor.platformsdk.common.ZljLegoParamsKey;
import com.ralbenor.platformsdk.components.module_login.UserInfoHelper;
import com.ralbenor.platformsdk.components.module_share.ZLJShareAction;
import com.ralbenor.platformsdk.components.module_share.ZLJShareListener;
import com.ralbenor.platformsdk.components.module_share.entry.ShareImage;
import com.ralbenor.platformsdk.components.module_share.entry.ShareMediaObject;
import com.ralbenor.platformsdk.components.module_share.entry.ShareMediaType;
import com.ralbenor.platformsdk.components.module_share.share_type.ThirdShareEnum;
import com.ralbenor.platformsdk.logic.core.framework.app.BaseApplication;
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
import com.ralbenor.zljuicommentmodule.component.card.content.ContentWaterfallItemCardView1;
import com.tbruyelle.rxpermissions2.Permission;
import com.ralsavex.zpm.buz.ZPMTracker;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.jetbrains.annotations.Nullable;

/**
 * View side of the topic page contract. initView4 creates the presenter used for every request,
 * and the inherited pageState holds the handle of the list request in flight, which loadList and
 * the MORE branch of requestData check so that only one list request runs at a time.
 */
public class TopicpageFragment extends BaseMvpFragment<TopicpagePresenterImpl> implements TopicpageContract.ItopicpageView {
    /**
     * Set to false when a load-more page comes back empty, and back to true whenever a non-empty
     * page is applied.
     */
    private boolean hasMore = true;
    /**
     * Rows shown by the adapter, which is built on this list in bindEvent; handleListResult,
     * removeItem and the update methods change it in place, and removeItem and the update methods
     * then notify the adapter for the positions they touched.
     */
    private List<ContentStremDataBean.DataBean.ListBean> dataList = new ArrayList<>();
    /**
     * When both backZljGo and backPic are non-empty, item clicks with a jump URL go through
     * openDetail, which forwards both values to the detail screen; otherwise clicks go to the URL
     * interceptor.
     */
    private String backZljGo;
    private String backPic;
    /**
     * Platform of the latest share attempt, set by shareWithPlatform and reused with shareBean
     * when onPermissionResult retries the share.
     */
    private ThirdShareEnum shareType;
    /**
     * Kind of the list request last sent; handleListResult reads it to decide between the empty
     * state, replacing the rows and appending to them.
     */
    private GlobalEnum.DataReqType reqType;
    /**
     * One-based page number sent with the list request: reset to 1 for INIT and REFRESH and raised
     * by one for each MORE request that is not dropped.
     */
    private int page;
    /**
     * Obtained in bindData and null until then, which setVideoAutoPlay and onDestroyView check
     * for.
     */
    private VideoScrollHelper videoScrollHelper;
    private String topicId;
    private String orderBy;
    private RecyclerView recyclerView;
    private StatusView statusView;
    /**
     * Details of the last item whose follow or like button was tapped, stored by saveTrackInfo and
     * read when the matching response arrives, so a later tap overwrites what an earlier pending
     * response will report.
     */
    private String trackArticleId;
    private String trackType;
    private String trackAuthorId;
    private String trackTitle;
    private String trackUserName;
    /**
     * Told false when the list starts dragging or settling and true when it goes idle.
     */
    private OnContentScrollListener scrollListener;
    private ContentStreamFragmentAdapter adapter;
    private ContentDetailShareDialog shareDialog;
    private String tabIndex;
    private String topicName;
    private String tabName;
    /**
     * Share data of the item whose share dialog was last opened, kept with shareType for the retry
     * in onPermissionResult.
     */
    private ContentStremDataBean.DataBean.ListBean.ItemDataBean.ShareBean shareBean;
    /**
     * Read from the arguments with "1" as default; only "2" makes setupLayoutManager build the
     * staggered grid.
     */
    private String listType;
    /**
     * Compared with the request code in onPermissionResult; only a match with every permission
     * granted retries the share.
     */
    private final int permissionRequestCode = 20201118;
    /**
     * Passed with moreIcons to each share dialog built in onItemPositionEvent.
     */
    private int[] favouriteIcons = new int[]{
            R.drawable.content_share_video_collect,
            R.drawable.content_share_video_uncollect
    };
    private int[] moreIcons = new int[]{
            R.drawable.content_share_video_delete,
            R.drawable.content_share_video_report,
    };

    /**
     * Looks up the list and status views and attaches the empty-state holder at once; requestData
     * and handleListResult switch statusView between loading, content, empty and error, so it
     * needs its holder before the first request.
     */
    @Override
    public void initView3(View view) {
        recyclerView = view.findViewById(R.id.topicitem_rv);
        statusView = view.findViewById(R.id.dsv_status);
        showEmptyStatus();
    }

    /**
     * Creates the presenter with the hosting activity; while it is still null, requestData shows
     * the error view and loadList sends nothing.
     */
    @Override
    public void initView4() {
        presenter = new TopicpagePresenterImpl(getActivity());
    }

    @Override
    public int getLayoutId() {
        return R.layout.content_fragment_topicpager;
    }


    /**
     * Reads the tab's arguments into fields, gets the video helper and then sends the first page
     * as a REFRESH, so topicId, orderBy and listType are set before loadList builds the request
     * parameters from them.
     */
    @Override
    public void bindData() {
        Bundle arguments = getArguments();
        // Without arguments every field stays null, so the list is linear, no topic or order
        // filter is sent and listType stays null.
        if (null != arguments) {
            topicId = arguments.getString("topic_id");
            orderBy = arguments.getString("order_by");
            tabIndex = arguments.getString("tab_index");
            topicName = arguments.getString("topic_name");
            tabName = arguments.getString("tab_name");
            listType = arguments.getString("extra_list_type", "1");
            backZljGo = arguments.getString("extra_backZljGo");
            backPic = arguments.getString("extra_pic");
        }
        // The helper has to exist before a list response arrives, since handleListResult calls
        // updateVideoKeys on it without a null check.
        videoScrollHelper = VideoScrollHelper.getInstance(getContext().getApplicationContext());
        requestData(GlobalEnum.DataReqType.REFRESH);
    }

    /**
     * Chooses the layout manager from listType: "2" gives two vertical spans plus a decoration
     * that spaces waterfall cards, and any other value, null included, gives a plain vertical
     * list. bindEvent calls it before binding the adapter.
     */
    private void setupLayoutManager() {
        RecyclerView.LayoutManager layoutManager;
        if (TextUtils.equals(listType, "2")) {

            StaggeredGridLayoutManager staggeredGridLayoutManager = new StaggeredGridLayoutManager(2,
                    StaggeredGridLayoutManager.VERTICAL);
            layoutManager = staggeredGridLayoutManager;
            // Gap strategy 0 is GAP_HANDLING_NONE, so the layout does not reshuffle items between
            // spans to close gaps after they are placed.
            staggeredGridLayoutManager.setGapStrategy(0);
            //设置卡片横向间距
            recyclerView.addItemDecoration(new RecyclerView.ItemDecoration() {

                @Override
                public void getItemOffsets(@NonNull Rect outRect, @NonNull View view,
                                           @NonNull RecyclerView parent,
                                           @NonNull RecyclerView.State state) {
                    // Only waterfall card views inside a staggered grid get offsets; every other
                    // view keeps the zeroed insets RecyclerView hands in.
                    if (view instanceof ContentWaterfallItemCardView1 &&
                            parent.getLayoutManager() instanceof StaggeredGridLayoutManager) {
                        StaggeredGridLayoutManager.LayoutParams lp =
                                (StaggeredGridLayoutManager.LayoutParams) view.getLayoutParams();
                        int spanIndex = lp.getSpanIndex();
                        // Span parity picks the side: span 0 gets 12 dp outside and 7.5 dp inside,
                        // span 1 gets 7.5 dp inside and 12 dp outside, so the gap between the two
                        // columns is 15 dp while each screen edge keeps 12 dp.
                        if ((spanIndex & 1) == 0) {
                            //偶数列靠左
                            outRect.left = Dimen2Utils.dpToPx(BaseApplication.getInstance(), 12.0f);
                            outRect.right = Dimen2Utils.dpToPx(BaseApplication.getInstance(), 7.5f);
                        } else {
                            //奇数列靠右
                            outRect.right = Dimen2Utils.dpToPx(BaseApplication.getInstance(), 12.0f);
                            outRect.left = Dimen2Utils.dpToPx(BaseApplication.getInstance(), 7.5f);
                        }
                        // Top and bottom are 8 dp each, so two cards stacked in one column end up
                        // 16 dp apart.
                        outRect.top = Dimen2Utils.dpToPx(BaseApplication.getInstance(), 8.0f);
                        outRect.bottom = Dimen2Utils.dpToPx(BaseApplication.getInstance(), 8.0f);
                    }
                }
            });
        } else {
            layoutManager = new LinearLayoutManager(context);
        }
        recyclerView.setLayoutManager(layoutManager);
    }

    /**
     * Builds the adapter on dataList, wires load-more to loadMore, adds the divider and scroll
     * listener, then installs the card listener that turns every card action into navigation,
     * tracking or a presenter request.
     */
    @Override
    public void bindEvent() {
        setupLayoutManager();
        adapter = new ContentStreamFragmentAdapter(dataList, true);
        adapter.bindToRecyclerView(recyclerView);
        adapter.setLoadMoreView(new CommonLoadMoreView());
        // With the load-more view set, load-more is turned off while the rows do not fill the
        // screen; handleListResult calls this again after each INIT or REFRESH so a short first
        // page does not start a MORE request.
        adapter.disableLoadMoreIfNotFullPage();
        adapter.setEnableLoadMore(true);
        // The adapter calls loadMore when its footer is reached, which sends a MORE request unless
        // a list request is still in flight.
        adapter.setOnLoadMoreListener(() -> loadMore(), recyclerView);
        recyclerView.setBackgroundColor(Color.parseColor("#fff5f7f8"));
        recyclerView.addItemDecoration(new ContentItemRecylerDIvider());
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                // Idle reports true to the scroll listener and asks the video helper for the
                // centred video; dragging and settling report false, so the helper is only
                // consulted here once scrolling stops.
                switch (newState) {
                    case RecyclerView.SCROLL_STATE_IDLE:
                        if (scrollListener != null) {
                            scrollListener.onContentScrollStateChanged(true);
                        }
                        if (newState == RecyclerView.SCROLL_STATE_IDLE && videoScrollHelper != null) {
                            videoScrollHelper.updateCenterVideo(recyclerView, dataList);
                        }
                        break;

                    case RecyclerView.SCROLL_STATE_DRAGGING:
                    case RecyclerView.SCROLL_STATE_SETTLING:
                        if (scrollListener != null) {
                            scrollListener.onContentScrollStateChanged(false);
                        }
                        break;
                }
            }

            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {

            }
        });
        // Every card action from the adapter arrives through this listener; the first group of
        // callbacks forwards to ContentStreamEventDispatcher, the rest act directly on this
        // fragment.
        adapter.setOnOnContentStreamEventListener(new OnContentStreamEventListener() {

            // The following callbacks keep the listener's default behaviour
            @Override
            public void onTrackSensorEvent(SensorDataTracker.SensorData sensorData, String dotId) {
                // Inside this anonymous class this is the listener, not the fragment, so the
                // dispatcher receives the listener instance for each forwarded callback.
                ContentStreamEventDispatcher.onSensorEvent(this, sensorData, dotId);
            }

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

            /**
             * 在点击事件
             */
            @Override
            public void onViewItemEvent(View view, int position, ContentStremDataBean.DataBean.ListBean.ItemDataBean itemDataBean) {
                Logger2.debug(tag, "onClickItem:" + itemDataBean + " position:" + position);
                // Only when both back values and the jump URL are non-empty does the click go to
                // openDetail; otherwise the URL goes to the interceptor through onJumpUrl.
                if (!BeanUtils.isEmpty(backZljGo) && !BeanUtils.isEmpty(backPic) && !BeanUtils.isEmpty(itemDataBean.getJump_url())) {
                    openDetail(itemDataBean.getJump_url(), itemDataBean.getArticle_id());
                } else {
                    onJumpUrl(itemDataBean.getJump_url(), position);
                }
                // The reported position is one-based and built as text: for position 4, 1 is added
                // first and the result is then concatenated, giving "5".
                TopicpageTrackHelper.trackArticleTabClick(TopicpageActivity.class, position + 1 + "", tabName, tabIndex, itemDataBean.getArticle_id(), itemDataBean.getType(), itemDataBean.getAuthor_id(), itemDataBean.getTitle(), itemDataBean.getUser_name(), topicId, topicName);


            }

            @Override
            public void onTrackSensorData(SensorDataTracker.SensorData sensorData, String clickName, String contentId,
                                        String sectionId, String sortIndex) {
                // A null sensorData skips only the sensor event; the ZPM click below is still
                // sent.
                if (sensorData != null) {
                    sensorData.withPageId(10213).track();
                }
                // The click map carries the section id, the click name as operation type, the tab
                // name and the content id under the topic id key.
                HashMap<String, String> map = new HashMap<>();
                ZljLegoParamsKey legoKey = ZljLegoParamsKey.INSTANCE;
                map.put(legoKey.getSectionId(), sectionId);
                map.put(legoKey.getOperateType(), clickName);
                map.put(legoKey.getTabName(), tabName);
                map.put(ZljLegoParamsKey.CONTENT.INSTANCE.getTopicId(), contentId);
                // sortIndex must be a decimal integer string; Integer.parseInt throws
                // NumberFormatException for null or other text, and nothing here catches it.
                ZPMTracker.INSTANCE.trackZpmClick("P5112", "107", Integer.parseInt(sortIndex), map);
            }

            @Override
            public void onItemEvent(ContentStremDataBean.DataBean.ListBean.ItemDataBean itemDataBean, int position) {
                // Opens the full-screen player for the item's video image; items without images,
                // or with no image of type "2", do nothing.
                if (itemDataBean != null && itemDataBean.getImgs() != null) {
                    List<ContentStremDataBean.DataBean.ListBean.ItemDataBean.ContentImages> imgs = itemDataBean.getImgs();
                    ContentStremDataBean.DataBean.ListBean.ItemDataBean.ContentImages videoImage = null;
                    // The loop has no break, so the last matching image wins: with image types
                    // "1", "2", "2" the third one is played.
                    for (ContentStremDataBean.DataBean.ListBean.ItemDataBean.ContentImages image : imgs) {
                        if (image != null && TextUtils.equals("2", image.getType())) {
                            videoImage = image;
                        }
                    }
                    if (videoImage != null) {
                        ZLJRouter.getInstance().build("/common/video/player")
                                .withString("extra_video_url", videoImage.getVideo_url())
                                .withString("extra_cover_url", videoImage.getThumbnail_url())
                                .withBoolean("extra_cover_full_screen", true)
                                .withSerializable("extra_aspectRatio", AspectRatio.AspectRatio_MATCH_PARENT)
                                .navigate();
                    }
                }
            }


            @Override
            public void onItemTagClick(ContentStremDataBean.DataBean.ListBean.ItemDataBean itemDataBean, String coverUrl, String videoUrl, String trackLabel) {
                // Tracks the tag click, then routes to the full-screen player with the cover and
                // video URLs the card supplies.
                ContentAdaptTrackHelper.trackClick("10000.9", trackLabel, 10213,
                        itemDataBean.getArticle_id(), itemDataBean.getTitle(), itemDataBean.getType());
                ZLJRouter.getInstance().build("/common/video/player")
                        .withString("extra_video_url", videoUrl)
                        .withString("extra_cover_url", coverUrl)
                        .withBoolean("extra_cover_full_screen", true)
                        .withSerializable("extra_aspectRatio", AspectRatio.AspectRatio_MATCH_PARENT)
                        .navigate();

            }


            @Override
            public void onItemTextEvent(ContentStremDataBean.DataBean.ListBean.ItemDataBean itemDataBean, String trackLabel) {
                // The click is tracked only when the item has a hot comment; nothing else happens
                // here.
                if (itemDataBean != null && itemDataBean.getHot_comment() != null) {
                    ContentAdaptTrackHelper.trackClick("10000.9", trackLabel, 10213,
                            itemDataBean.getArticle_id(), itemDataBean.getTitle(), itemDataBean.getType());
                }
            }

            @Override
            public void onItemImagesClick(ContentStremDataBean.DataBean.ListBean.ItemDataBean itemDataBean,ArrayList<String> urls, int position, String trackLabel) {
                ContentAdaptTrackHelper.trackClick("10000.9", trackLabel, 10213,
                        itemDataBean.getArticle_id(), itemDataBean.getTitle(), itemDataBean.getType());
                //点击图片的事件
                if (!BeanUtils.isEmpty(urls)){
                    // Image URLs are keyed by their index, so two URLs become "img0" and "img1",
                    // and position is passed as the viewer's index.
                    HashMap<String, String> urlsMap = new HashMap<>(urls.size());
                    for (int i =0 ; i < urls.size();i++){
                        urlsMap.put("img"+i,urls.get(i));
                    }
                    ZLJRouter.getInstance().build("/common/image/view").withInt("index", position)
                            .withSerializable("map", urlsMap).navigateFrom(context);

                }
            }


            @Override
            public void onPositionEvent(int position) {
                // Plays the video row at position in this list; the helper is read without a null
                // check, so this needs bindData to have run.
                videoScrollHelper.playVideoAt(position, true, recyclerView, dataList);
            }

            @Override
            public void onItemPositionEvent(int position, ContentStremDataBean.DataBean.ListBean.ItemDataBean itemDataBean) {
                // Items without share data ignore the tap; otherwise a share dialog is built for
                // the item and its platform buttons share through shareWithPlatform.
                if (itemDataBean != null && itemDataBean.getShare() != null) {
                    ContentAdaptTrackHelper.trackClick("10000.8", "分享", 10213,
                            itemDataBean.getArticle_id(), itemDataBean.getTitle(), itemDataBean.getType());
                    ContentStremDataBean.DataBean.ListBean.ItemDataBean.ShareBean share = itemDataBean.getShare();
                    // The share data is also kept in the field so onPermissionResult can repeat
                    // the share later.
                    shareBean = share;
                    // Type "2" maps to SHORT_VIDEO and "3" to HEADLINES; "1" and every other value
                    // keep GRAPHIC.
                    OperationType operationType = OperationType.GRAPHIC;
                    if (TextUtils.equals("1", itemDataBean.getType())) {
                    } else if (TextUtils.equals("2", itemDataBean.getType())) {
                        operationType = OperationType.SHORT_VIDEO;
                    } else if (TextUtils.equals("3", itemDataBean.getType())) {
                        operationType = OperationType.HEADLINES;
                    }
                    // Whether the viewer is the author comes from ContentUtils.isCurrentUser with
                    // the item's author id; the icon arrays and layout are the same for every
                    // item.
                    shareDialog = new ContentDetailShareDialog(context,
                            itemDataBean.getArticle_id(),
                            ContentUtils.isCurrentUser(itemDataBean.getAuthor_id()),
                            operationType,
                            favouriteIcons,
                            moreIcons,
                            false,
                            R.layout.content_dialog_share_video);
                    shareDialog.show();
                    // The listener is attached after show; each platform button first checks that
                    // the matching app is installed and shows a toast instead of sharing when it
                    // is not.
                    shareDialog.setOnShareClickListener(new ContentDetailShareDialog.OnShareClickListener() {
                        @Override
                        public void onWeChatFriendClick() {
                            if (ZLJShareAction.hasInstallWeiXin(context)) {
                                // WEIXIN_CIRCLE and WEIXIN track with share labels "1" and "2";
                                // the QQ and QZONE buttons below use "3" and "4".
                                ContentAdaptTrackHelper.trackShare(10213,
                                        "1", itemDataBean.getArticle_id(), itemDataBean.getTitle(), itemDataBean.getType());
                                shareWithPlatform(ThirdShareEnum.WEIXIN_CIRCLE, share);
                            } else {
                                showToast("请先下载微信~");
                            }
                        }

                        @Override
                        public void onWeChatClick() {
                            if (ZLJShareAction.hasInstallWeiXin(context)) {
                                ContentAdaptTrackHelper.trackShare(10213,
                                        "2", itemDataBean.getArticle_id(), itemDataBean.getTitle(), itemDataBean.getType());

                                shareWithPlatform(ThirdShareEnum.WEIXIN, share);
                            } else {
                                showToast("请先下载微信~");
                            }
                        }

                        @Override
                        public void onQqClick() {
                            if (ZLJShareAction.hasInstallQQ(context)) {
                                shareWithPlatform(ThirdShareEnum.QQ, share);

                                ContentAdaptTrackHelper.trackShare(10213,
                                        "3", itemDataBean.getArticle_id(), itemDataBean.getTitle(), itemDataBean.getType());
                            } else {
                                showToast("请先下载QQ~");
                            }
                        }

                        @Override
                        public void onQqSpaceClick() {
                            if (ZLJShareAction.hasInstallQQ(context)) {
                                ContentAdaptTrackHelper.trackShare(10213,
                                        "4", itemDataBean.getArticle_id(), itemDataBean.getTitle(), itemDataBean.getType());

                                shareWithPlatform(ThirdShareEnum.QZONE, share);
                            } else {
                                showToast("请先下载QQ~");
                            }
                        }

                        @Override
                        public void onCollectClick() {

                        }

                        @Override
                        public void onReportClick() {

                        }

                        @Override
                        public void onDelete() {

                        }
                    });
                }

            }


            @Override
            public void onAttentionClickEvent(View view, int position, ContentStremDataBean.DataBean.ListBean.ItemDataBean itemDataBean) {
                Logger2.debug(tag, "onAttentionClickEvent:" + itemDataBean + " position:" + position);
                if (isLogin()) {
                    // An author who is already followed makes the button open the item's jump URL;
                    // otherwise a follow request with status "1" is sent under call id 458770,
                    // which onResponseSuccess handles.
                    if (itemDataBean.isAttention()) {
                        onJumpUrl(itemDataBean.getJump_url(), position);
                    } else {
                        String author_id = itemDataBean.getAuthor_id();
                        HashMap<String, String> map = new ParamsMap();
                        map.put("focus_user_id", author_id);
                        map.put("user_id", getUserId());
                        map.put("status", "1");
                        map.put("token", getUserToken());
                        presenter.loadFocus(458770, map);
                    }
                    // Track details are stored in both branches, so a later response reports
                    // whichever item was tapped last.
                    saveTrackInfo(itemDataBean.getArticle_id(), itemDataBean.getType(),
                            itemDataBean.getTitle(), itemDataBean.getAuthor_id(), itemDataBean.getUser_name());
                } else {
                    // 未登录
                    LoginManager.getInstance().loginDialog(context);
                }
            }

            @Override
            public void onCommentClickEvent(View view, int position, ContentStremDataBean.DataBean.ListBean.ItemDataBean itemDataBean) {
                Logger2.debug(tag, "onCommentClickEvent:" + itemDataBean + " position:" + position);

                onJumpUrl(itemDataBean.getJump_url(), position);
            }

            @Override
            public void onStarClickEvent(View view, int position, ContentStremDataBean.DataBean.ListBean.ItemDataBean itemDataBean) {
                Logger2.debug(tag, "onStarClickEvent:" + itemDataBean + " position:" + position);
                // Logged-out users get the login dialog and no request. Otherwise the request
                // toggles: status "0" when the item is already starred and "1" otherwise, always
                // with action "1", sent under the call id onResponseSuccess handles as a favour
                // result.
                if (isLogin()) {
                    String article_id = itemDataBean.getArticle_id();
                    String author_id = itemDataBean.getAuthor_id();
                    HashMap<String, String> starMap = new ParamsMap();
                    starMap.put("favour_user_id", author_id);
                    starMap.put("user_id", getUserId());
                    starMap.put("action", "1");
                    starMap.put("type", itemDataBean.getType());
                    starMap.put("article_id", article_id);
                    starMap.put("token", UserInfoHelper.getUserToken());
                    if (itemDataBean.isStar()) {
                        starMap.put("status", "0");
                    } else {
                        starMap.put("status", "1");
                    }
                    presenter.loadFavour(458769, starMap);
                    saveTrackInfo(itemDataBean.getArticle_id(), itemDataBean.getType(),
                            itemDataBean.getTitle(), itemDataBean.getAuthor_id(), itemDataBean.getUser_name());
                } else {
                    // 未登录
                    LoginManager.getInstance().loginDialog(context);
                }
            }

            @Override
            public void onUserIconClickEvent(View view, int position, ContentStremDataBean.DataBean.ListBean.ItemDataBean itemDataBean) {
                Logger2.debug(tag, "onUserIconClickEvent:" + itemDataBean + " position:" + position);
                // Only logged-in users can open the author's page; the author id is passed in the
                // bundle as user_id.
                if (isLogin()) {
                    Bundle bundle = new Bundle();
                    bundle.putString("user_id", itemDataBean.getAuthor_id());
                    navigateWithBundle(MineContentPageActivity.class, bundle);
                } else {
                    // 未登录
                    LoginManager.getInstance().loginDialog(context);
                }
            }


            // Shared by the item, follow and comment callbacks; position is only logged, and the
            // URL is handed to the interceptor with the fragment's context.
            private void onJumpUrl(String url, int position) {
                Logger2.debug(tag, "onJumpUrl:" + url + " position:" + position);
                ActivityUrlInterceptUtils.interceptActivityUrl(url, context);
            }

            // Topic-card avatar taps are only logged.
            @Override
            public void onUserIconClickEvent(View view, int position, ListTopicCardBean cardBean) {
                Logger2.debug(tag, "onUserIconClickEvent:" + cardBean + " position:" + position);
            }

            // Builds the same favour request as the item version from the topic card's own fields,
            // with the same login check and track-info update.
            @Override
            public void onStarClickEvent(View view, int position, ListTopicCardBean cardBean) {
                Logger2.debug(tag, "onStarClickEvent:" + cardBean + " position:" + position);
                if (isLogin()) {
                    String article_id = cardBean.getArticle_id();
                    String author_id = cardBean.getAuthor_id();
                    HashMap<String, String> starMap = new ParamsMap();
                    starMap.put("favour_user_id", author_id);
                    starMap.put("user_id", getUserId());
                    starMap.put("action", "1");
                    starMap.put("type", cardBean.getType());
                    starMap.put("article_id", article_id);
                    starMap.put("token", UserInfoHelper.getUserToken());
                    if (cardBean.isStar()) {
                        starMap.put("status", "0");
                    } else {
                        starMap.put("status", "1");
                    }
                    presenter.loadFavour(458769, starMap);
                    saveTrackInfo(cardBean.getArticle_id(), cardBean.getType(),
                            cardBean.getTitle(), cardBean.getAuthor_id(), cardBean.getUser_name());
                } else {
                    // 未登录
                    LoginManager.getInstance().loginDialog(context);
                }
            }

            @Override
            public void onItemExposure(int position, ContentStremDataBean.DataBean.ListBean.ItemDataBean itemDataBean) {


            }

            @Override
            public void onTopicCardEvent(ListTopicCardBean cardBean, int position, int childPosition) {

            }
        });
    }

    /**
     * Builds the share payload for one platform and passes it to doShare: WEIXIN may get a
     * mini-program object, and every other platform gets a web page with URL, title, description
     * and thumbnail.
     */
    private void shareWithPlatform(ThirdShareEnum type, ContentStremDataBean.DataBean.ListBean.ItemDataBean.ShareBean shareBean) {
        // Stored before sharing so a permission retry reuses the same platform.
        shareType = type;
        ShareMediaObject shareMediaObject = null;
        if (type == ThirdShareEnum.WEIXIN) {
            // Mini-program mode needs both xcx_id and xcx_path; if either is empty the object is
            // built as WEBPAGE, still carrying the path and id values.
            shareMediaObject = new ShareMediaObject(BeanUtils.isEmpty(shareBean.getXcx_id()) ||
                    BeanUtils.isEmpty(shareBean.getXcx_path()) ?
                    ShareMediaType.WEBPAGE : ShareMediaType.WX_MINI);
            shareMediaObject.setUrl(shareBean.getUrl());
            shareMediaObject.setMiniProgram_path(shareBean.getXcx_path());
            shareMediaObject.setMiniProgram_username(shareBean.getXcx_id());
            shareMediaObject.setTitle(shareBean.getTitle());
            shareMediaObject.setDescription(shareBean.getContent());
            // The logo URL is used as thumbnail, falling back to the app icon resource when the
            // logo is empty.
            shareMediaObject.setThumbImage(!TextUtils.isEmpty(shareBean.getLogo()) ?
                    ShareImage.buildUrl(shareBean.getLogo()) : ShareImage.buildRes(R.mipmap.app_icon));
        } else {
            shareMediaObject = new ShareMediaObject(ShareMediaType.WEBPAGE);
            shareMediaObject.setUrl(shareBean.getUrl());
            shareMediaObject.setTitle(shareBean.getTitle());
            shareMediaObject.setDescription(shareBean.getContent());
            shareMediaObject.setThumbImage(!TextUtils.isEmpty(shareBean.getLogo()) ?
                    ShareImage.buildUrl(shareBean.getLogo()) : ShareImage.buildRes(R.mipmap.app_icon));
        }
        doShare(shareMediaObject, type);
    }

    /**
     * 执行分享
     *
     * @param shareMediaObject 分享内容对象
     * @param type             平台
     */
    private void doShare(ShareMediaObject shareMediaObject, ThirdShareEnum type) {
        // Shares through ZLJShareAction bound to this fragment and reports the outcome with a
        // toast; cancel always hides the soft keyboard, an error only when a throwable is given.
        new ZLJShareAction(this).setMedia(shareMediaObject)
                .setPlatform(type).setCallback(new ZLJShareListener() {
            @Override
            public void onResult(ThirdShareEnum platform) {
                showToast("分享成功啦~");
            }

            @Override
            public void onCancel(ThirdShareEnum platform) {
                showToast("分享取消啦~");
                hideSoftInput();
            }

            @Override
            public void onError(ThirdShareEnum platform, @Nullable Throwable throwable) {
                showToast("分享失败啦~");
                if (null != throwable) {
                    hideSoftInput();
                }
            }
        }).share();
    }

    /**
     * Overwrites the five track fields together; there is a single slot, so every pending follow
     * or like response reports the latest values.
     */
    private void saveTrackInfo(String articleID, String type, String title, String authorID, String userName) {
        this.trackArticleId = articleID;
        this.trackType = type;
        this.trackAuthorId = authorID;
        this.trackTitle = title;
        this.trackUserName = userName;
    }

    /**
     * Sets the comment count on the first row whose item matches both type and id and whose stored
     * count differs, then notifies that row. Counts are compared as strings: num 12 against "12"
     * changes nothing and the search continues, while against "11" it writes "12" and stops.
     */
    private void updateCommentCount(String articleID, String type, int num) {
        if (dataList == null || dataList.size() <= 0) return;
        for (int i = 0; i < dataList.size(); i++) {
            ContentStremDataBean.DataBean.ListBean.ItemDataBean item_data = dataList.get(i).getItem_data();
            if (item_data != null) {
                if (TextUtils.equals(type, item_data.getType()) && TextUtils.equals(articleID, item_data.getArticle_id())) {
                    String newNum = String.valueOf(num);
                    final String oldNum = item_data.getComment_num();
                    if (!TextUtils.equals(newNum, oldNum)) {
                        item_data.setComment_num(newNum);
                        adapter.notifyItemChanged(i);
                        break;
                    }
                }
            }
        }
    }

    /**
     * Applies a like change to the first row it affects and returns. Rows of item type 12 are
     * searched card by card: the card's star flag changes, but the count adjusted is the row's
     * like_num. Other rows match on their own type and id. A non-numeric count is read as 0, so
     * "7" with status "1" becomes "8", and a missing count with status "1" becomes "1".
     */
    private void updateLikeState(String type, String status, String articleId) {
        if (dataList != null && dataList.size() > 0) {
            for (int i = 0; i < dataList.size(); i++) {
                ContentStremDataBean.DataBean.ListBean listBean = dataList.get(i);
                ContentStremDataBean.DataBean.ListBean.ItemDataBean item_data = listBean.getItem_data();
                if (item_data != null) {
                    if (listBean.getItem_type() == 12) {
                        List<ListTopicCardBean> card_list = item_data.getCard_list();
                        if (card_list != null && card_list.size() > 0) {
                            for (int j = 0; j < card_list.size(); j++) {
                                ListTopicCardBean listTopicCardBean = card_list.get(j);
                                if (TextUtils.equals(type, listTopicCardBean.getType()) &&
                                        TextUtils.equals(articleId, listTopicCardBean.getArticle_id())) {
                                    Logger2.debug(tag, "点赞：i：" + i + " j：" + j);
                                    boolean star = TextUtils.equals(status, "1");
                                    // Nothing changes when the flag already matches status, so a
                                    // repeated event is not counted twice.
                                    if (listTopicCardBean.isStar() != star) {
                                        int likeNum = StringUtils.toIntOrDefault(item_data.getLike_num(), 0);
                                        if (star) likeNum++;
                                        else likeNum--;
                                        item_data.setLike_num(String.valueOf(likeNum));
                                        listTopicCardBean.setStar(star);
                                        adapter.notifyItemChanged(i);
                                        return;
                                    }
                                }
                            }
                        }
                    } else if (TextUtils.equals(type, item_data.getType()) &&
                            TextUtils.equals(articleId, item_data.getArticle_id())) {
                        boolean star = TextUtils.equals(status, "1");
                        if (item_data.isStar() != star) {
                            int likeNum = StringUtils.toIntOrDefault(item_data.getLike_num(), 0);
                            if (star) likeNum++;
                            else likeNum--;
                            item_data.setLike_num(String.valueOf(likeNum));
                            item_data.setStar(star);
                            Logger2.debug(tag, "点赞：i：" + i);
                            adapter.notifyItemChanged(i);
                            return;
                        }
                    }
                }
            }
        }
    }

    /**
     * Dispatches by the call id each request was sent with: 1 for the list, 458770 for follow and
     * 458769 for favour, matching the ids passed to the presenter.
     */
    @Override
    public void onResponseSuccess(RespInfo respInfo, int callId) {
        switch (callId) {
            case 1:
                handleListResult(respInfo);
                break;
            case 458770: {
                // A response without data shows no toast and updates no state.
                AttentionBean attentionBean = (AttentionBean) getResponseData(respInfo);
                if (null != attentionBean && null != attentionBean.getData()) {
                    ToastHelperUtil.showMessage("操作成功");
                    AttentionDataBean data = attentionBean.getData();
                    // Records the new follow state with the list manager, posts the attention
                    // event under this fragment's instanceId, and tracks it with the details
                    // saveTrackInfo stored at tap time.
                    ContentUserRelatedListManager.getInstance().setFocus("1", attentionBean.getData().getFocus_user_id(), TextUtils.equals("1", attentionBean.getData().getStatus()));
                    ContentUtils.postAttentionEvent(data, instanceId);
                    String userId = getUserId();
                    // Status "1" picks the follow label and any other value the unfollow label.
                    String action = TextUtils.equals("1", attentionBean.getData().getStatus()) ? "关注" : "取消关注";
                    TopicpageTrackHelper.trackFavourAuthor(TopicpageActivity.class, userId, action, trackAuthorId, trackUserName, trackArticleId, trackType, topicId, topicName);
                }
                break;
            }
            case 458769: {
                StarBean starBean = (StarBean) getResponseData(respInfo);
                if (null != starBean && null != starBean.getData()) {
                    ToastHelperUtil.showMessage("操作成功");
                    StarDataBean data = starBean.getData();
                    String articleId = data.getArticle_id();
                    String status = data.getStatus();
                    // Posts the star event with this fragment's instanceId and records the favour
                    // in the list manager by the response's type and article id; the list rows
                    // themselves are not changed in this method.
                    ContentUtils.postStarEvent(data, instanceId);
                    ContentUserRelatedListManager.getInstance().setFavour(starBean.getData().getType(), data.getArticle_id(), TextUtils.equals("1", status));
                    String action = TextUtils.equals("1", status) ? "关注" : "取消关注";
                    TopicpageTrackHelper.trackLikeArticle(TopicpageActivity.class, action, trackArticleId, trackTitle, trackType, trackAuthorId, trackUserName, topicId, topicName);
                }
                break;
            }
            default:
                break;
        }
    }

    /**
     * 处理列表请求结果
     */
    private void handleListResult(RespInfo respInfo) {
        // Empty results end load-more for MORE or show the empty view for INIT and REFRESH,
        // leaving the current rows untouched. A non-empty page is converted, merged, shown and
        // then either replaces or extends dataList.
        TopicListPageBean listPageBean = (TopicListPageBean) getResponseData(respInfo);
        if (BeanUtils.isEmpty(listPageBean) || BeanUtils.isEmpty(listPageBean.getData())) {
            if (reqType == GlobalEnum.DataReqType.MORE) {
                hasMore = false;
                adapter.loadMoreEnd();
            } else if (reqType == GlobalEnum.DataReqType.INIT
                    || reqType == GlobalEnum.DataReqType.REFRESH) {
                statusView.showEmpty();
            }
            return;
        }
        // Same handling as above when the page exists but its list is empty.
        if (BeanUtils.isEmpty(listPageBean.getData().getList())) {
            if (reqType == GlobalEnum.DataReqType.MORE) {
                hasMore = false;
                adapter.loadMoreEnd();
            } else if (reqType == GlobalEnum.DataReqType.INIT
                    || reqType == GlobalEnum.DataReqType.REFRESH) {
                statusView.showEmpty();
            }
            return;
        }
        List<ContentStremDataBean.DataBean.ListBean> newData = convertList(listPageBean.getData().getList());
        //处理动态化新增加的类型
        DymanicMergeUtils.mergeList(newData);
        hasMore = true;
        statusView.showContent();
        switch (reqType) {
            case INIT:
            case REFRESH:
                // Refresh clears first, so updateVideoKeys sees an empty current list; a MORE page
                // instead sees the rows already shown.
                dataList.clear();
                videoScrollHelper.updateVideoKeys(newData, dataList, -1);
                dataList.addAll(newData);
                adapter.notifyDataSetChanged();
                // Rechecked after the new rows are applied, so a page too short to fill the screen
                // leaves load-more off.
                adapter.disableLoadMoreIfNotFullPage();
                break;
            case MORE:
                videoScrollHelper.updateVideoKeys(newData, dataList, -1);
                // Appended rows follow the existing ones, and loadMoreComplete below resets the
                // footer for the next page.
                dataList.addAll(newData);
                break;
            default:
                break;
        }
        adapter.loadMoreComplete();
    }

    /**
     * Maps each topic list entry to the stream row type by serialising it to JSON and reading it
     * back, so fields carry over only where the JSON names match. A null list throws on size();
     * handleListResult calls it only after checking the list is not empty.
     */
    public List<ContentStremDataBean.DataBean.ListBean> convertList(List<TopicListPageBean.DataBean.ListBean> list) {
        List<ContentStremDataBean.DataBean.ListBean> result = new ArrayList<>();
        for (int i = 0; i < list.size(); i++) {
            String json_data = JsonUtils.toJson(list.get(i));
            ContentStremDataBean.DataBean.ListBean listBean = JsonUtils.fromJson(json_data, ContentStremDataBean.DataBean.ListBean.class);
            result.add(listBean);
        }
        return result;
    }

    @Override
    public void onResponseError(RespInfo respInfo, int callId) {
        // Only a failed list request shows the error view; follow and favour failures show nothing
        // here.
        switch (callId) {
            case 1:
                statusView.showError();
                break;
        }
    }

    /**
     * Wraps the list in a status holder and sets the empty text by tab: "热门" and "最新" each get
     * their own message, other tabs keep the holder's default. Retry sends an INIT request, which
     * starts again from page 1.
     */
    private void showEmptyStatus() {
        StatusViewHolder holder = new StatusViewHolder(getActivity(), recyclerView);
        statusView.attachHolder(holder, false);
        holder.setEmptyImageResource(R.drawable.no_data_img);
        // The tab name is read from the arguments, because bindData has not set tabName yet when
        // initView calls this.
        String emptyTab = getArguments() != null ? getArguments().getString("tab_name") : tabName;
        if (TextUtils.equals(emptyTab, "热门")) {
            holder.setEmptyText("还没有热门数据");
        } else if (TextUtils.equals(emptyTab, "最新")) {
            holder.setEmptyText("还没有最新数据");
        }
        holder.setEmptyGravity(Gravity.TOP | Gravity.CENTER_HORIZONTAL);
        holder.setEmptyIconTopMargin(Dimen2Utils.dipToPx(context, 120));
        holder.setEmptyTextColor(ColorTools.parseColor("#999999"));
        holder.setRetryBtnListener(new StatusViewHolder.RetryBtnListener() {
            @Override
            public void onRetry() {
                requestData(GlobalEnum.DataReqType.INIT);
            }
        });
    }

    @Override
    public boolean needEventBus() {
        return true;
    }

    /**
     * Picks the detail screen by the first marker found in the URL, checked in the order type=121,
     * type=119, type=120; all three pass the article id and both back values, and a URL with none
     * of them goes to the interceptor.
     */
    private void openDetail(String url, String articleId) {
        if (url.contains("type=121")) {
            ZLJRouter.getInstance().build("/content/detail/articleActivity")
                    .withString("extra_article_id", articleId)
                    .withString("extra_go_back_zlj_go", backZljGo)
                    .withString("extra_go_back_pic", backPic)
                    .navigateFrom(context);
        } else if (url.contains("type=119")) {
            // The short-video screen is opened with sliding off, sort type "3" and this topic's
            // id.
            ZLJRouter.getInstance().build("/content/detail/shortVideoActivity").withString("extra_article_id", articleId)
                    .withBoolean("extra_video_can_slide", false)
                    .withString("extra_go_back_zlj_go", backZljGo)
                    .withString("extra_go_back_pic", backPic)
                    .withString("extra_video_sort_type", "3")
                    .withString("extra_video_topic_id", topicId)
                    .navigateFrom(context);
        } else if (url.contains("type=120")) {
            // The route path ends with a space, as ContentDetailWHeadlinesActivity's @Route
            // declares it.
            ZLJRouter.getInstance().build("/content/detail/wHeadlinesActivity ").withString("extra_article_id", articleId)
                    .withString("extra_go_back_zlj_go", backZljGo)
                    .withString("extra_go_back_pic", backPic)
                    .navigateFrom(context);

        } else {
            ActivityUrlInterceptUtils.interceptActivityUrl(url, context);
        }
    }

    private void loadMore() {
        requestData(GlobalEnum.DataReqType.MORE);
    }

    private void playVisibleVideo() {
        videoScrollHelper.updateCenterVideo(recyclerView, dataList);
    }

    /**
     * INIT and REFRESH both reset to page 1 and show the loading view, differing only in the
     * stored reqType; MORE keeps the current rows and only raises the page. A null presenter shows
     * the error view, and loadList then sends nothing.
     */
    public void requestData(GlobalEnum.DataReqType reqType) {
        if (null == presenter) {
            statusView.showError();
        }
        switch (reqType) {
            case INIT:
                this.reqType = GlobalEnum.DataReqType.INIT;
                page = 1;
                statusView.showLoading();
                break;
            case REFRESH:
                this.reqType = GlobalEnum.DataReqType.REFRESH;
                page = 1;
                statusView.showLoading();
                break;
            case MORE:
                // A MORE call made while a list request is still in flight is dropped, so the
                // counter only advances for a request that is sent.
                if (RequestMgr.getInstance().contains(pageState)) return;
                this.reqType = GlobalEnum.DataReqType.MORE;
                ++page;
                break;
            default:
                break;
        }
        loadList();
    }

    /**
     * Sends the current page of the topic's list under call id 1 and keeps the returned handle in
     * pageState. topic_id and order_by are left out when empty, list_type goes through putOpt, and
     * the page travels as text, so page 3 is sent as "3". Nothing is sent without a presenter or
     * context, or while the previous list request is still registered.
     */
    private void loadList() {
        if (null == presenter) return;
        if (null == context) return;
        if (RequestMgr.getInstance().contains(pageState)) return;
        ParamsMap paramsMap = new ParamsMap();
        if (!BeanUtils.isEmpty(topicId)) {
            paramsMap.putParams("topic_id", topicId);
        }
        if (!BeanUtils.isEmpty(orderBy)) {
            paramsMap.putParams("order_by", orderBy);
        }
        paramsMap.putOpt("list_type", listType);
        paramsMap.putParams("page", page + "");
        pageState = presenter.loadArticleList(1, paramsMap);
    }

    /**
     * Turning auto-play on waits 500 ms before playing the centred video; turning it off stops
     * playback at once. Does nothing before bindData creates the helper.
     */
    public void setVideoAutoPlay(boolean isAutoPlay) {
        if (null == videoScrollHelper) return;
        if (isAutoPlay) {
            if (null != recyclerView) {
                recyclerView.postDelayed(() -> playVisibleVideo(), 500);
            }
        } else {
            videoScrollHelper.stopVideo();
        }
    }


    /**
     * Detaches the helper's listener before releasing it, after the base class has torn down the
     * view.
     */
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (videoScrollHelper != null) {
            videoScrollHelper.setmListener(null);
            videoScrollHelper.release();
        }
    }

    /**
     * Each code's payload is cast to its bean: star, attention, comment and removal events. The
     * star and comment cases skip events with empty fields, the removal case needs an article id,
     * and the attention case passes its values straight through.
     */
    @Override
    public void onReceivedEvent(RxBusEvent event) {
        switch (event.code) {
            case 163841:
                StarDataBean starDataBean = (StarDataBean) event.data;
                if (!TextUtils.isEmpty(starDataBean.getType()) && !TextUtils.isEmpty(starDataBean.getStatus()) && !TextUtils.isEmpty(starDataBean.getArticle_id())) {
                    //修改点赞状态
                    updateLikeState(starDataBean.getType(), starDataBean.getStatus(), starDataBean.getArticle_id());
                }
                break;
            case 163842:
                AttentionDataBean attentionDataBean = (AttentionDataBean) event.data;
                updateAttentionState(attentionDataBean.getStatus(), attentionDataBean.getFocus_user_id());
                break;
            case 163847:
                ContentDetailCommentEventBean contentDetailCommentEventBean = (ContentDetailCommentEventBean) event.data;
                if (contentDetailCommentEventBean != null &&
                        !TextUtils.isEmpty(contentDetailCommentEventBean.articleId) &&
                        !TextUtils.isEmpty(contentDetailCommentEventBean.type)) {
                    //更新评论数量
                    updateCommentCount(contentDetailCommentEventBean.articleId,
                            contentDetailCommentEventBean.type,
                            contentDetailCommentEventBean.num);
                }
                break;
            case 163848:
                ContentNormalEventBean normalEventBean = (ContentNormalEventBean) event.data;
                if (normalEventBean != null &&
                        !TextUtils.isEmpty(normalEventBean.articleId)) {
                    removeItem(normalEventBean.type, normalEventBean.articleId);
                }
                break;
        }
    }

    /**
     * Removes only the first row matching both type and article id, and notifies the adapter of
     * that one position. A null type matches only items whose type is also null.
     */
    public void removeItem(String type, String articleID) {
        if (dataList == null || dataList.size() <= 0) return;
        for (int i = 0; i < dataList.size(); i++) {
            ContentStremDataBean.DataBean.ListBean listBean = dataList.get(i);
            ContentStremDataBean.DataBean.ListBean.ItemDataBean item_data = listBean.getItem_data();
            if (item_data != null) {
                if (TextUtils.equals(type, item_data.getType()) && TextUtils.equals(articleID, item_data.getArticle_id())) {
                    dataList.remove(i);
                    adapter.notifyItemRemoved(i);
                    break;
                }
            }
        }
    }

    /**
     * Unlike the other updates, this does not stop at the first match: every row by the same
     * author gets the new follow flag, so three posts by one author are all refreshed. Rows
     * already in the right state are not notified.
     */
    private void updateAttentionState(String status, String userID) {
        if (dataList != null && dataList.size() > 0) {
            for (int i = 0; i < dataList.size(); i++) {
                ContentStremDataBean.DataBean.ListBean listBean = dataList.get(i);
                ContentStremDataBean.DataBean.ListBean.ItemDataBean item_data = listBean.getItem_data();
                if (item_data != null) {
                    if (TextUtils.equals(userID, item_data.getAuthor_id())) {
                        boolean attention = TextUtils.equals(status, "1");
                        if (item_data.isAttention() != attention) {
                            item_data.setAttention(attention);
                            adapter.notifyItemChanged(i);
                        }
                    }
                }
            }
        }
    }

    /**
     * Retries the last share with the saved platform and share data when the request code is this
     * fragment's and every permission was granted.
     */
    @Override
    public void onPermissionResult(int requestCode, List<Permission> permissions, boolean allGranted) {
        super.onPermissionResult(requestCode, permissions, allGranted);
        if (requestCode == permissionRequestCode && allGranted) {
            shareWithPlatform(shareType, shareBean);
        }
    }

    /**
     * The listener set here receives true when scrolling stops and false while the list is dragged
     * or settling.
     */
    public void setOnContentScrollListener(OnContentScrollListener onContentScrollListener) {
        this.scrollListener = onContentScrollListener;
    }

    @Override
    public void onRequestStart(int callId) {

    }

    /**
     * A merged result for the list call shows the error view, as a failed list request does.
     */
    @Override
    public void onMergedSuccess(RespInfo respInfo, int callId) {
        switch (callId) {
            case 1:
                statusView.showError();
                break;
        }
    }

    @Override
    public void onCancelled(int callId) {

    }

    @Override
    public void onRequestEnd(int callId) {

    }
}
