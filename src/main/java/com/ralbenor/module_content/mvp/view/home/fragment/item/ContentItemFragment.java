/*
 * Shows one channel's content feed in a RecyclerView, either as a linear list or as a two-column
 * staggered waterfall when the list type is "2", and loads its pages through the presenter into
 * dataList. onLazyLoad shows skeleton rows and sends an INIT request. Pull-to-refresh, load more
 * and retry all go through setReqTypeAndLoad, and the stored reqType tells handleListResponse or
 * handleGuessResponse whether to replace the rows or append to them. Taps on cards reach the
 * adapter's listener, which navigates, opens dialogs, or sends like, follow, vote and topic
 * requests whose replies come back in onResponseSuccess by request code. RxBus events patch like,
 * follow, comment and removal state in place, while scroll callbacks drive video playback, a
 * back-to-top signal and the exposure indexes that reportExposure sends in batches when the tab is
 * hidden.
 */
package com.ralbenor.module_content.mvp.view.home.fragment.item;

import android.graphics.Color;
import android.graphics.Rect;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.core.app.NotificationManagerCompat;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import sylatec.com.playerlibrary.common.AspectRatio;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.ethanhua.skeleton.RecyclerViewSkeletonScreen;
import com.ethanhua.skeleton.Skeleton;
import com.ethanhua.skeleton.view.ShimmerLayout;
import com.ralbenor.module_content.R;
import com.ralbenor.module_content.entity.PublishAddSuccessBean;
import com.ralbenor.module_content.entity.TopicBean;
import com.ralbenor.module_content.entity.VoteInfo;
import com.ralbenor.module_content.listener.OnContentStreamEventListener;
import com.ralbenor.module_content.manager.content.ContentUserRelatedListManager;
import com.ralbenor.module_content.manager.content.IUserRelatedListManager;
import com.ralbenor.module_content.manager.content.OperationType;
import com.ralbenor.module_content.mvp.adapter.ContentStreamFragmentAdapter;
import com.ralbenor.module_content.mvp.contract.HomeContentContract;
import com.ralbenor.module_content.mvp.dialog.OpenMessageNoifyDialog;
import com.ralbenor.module_content.mvp.entity.AttentionBean;
import com.ralbenor.module_content.mvp.entity.AttentionDataBean;
import com.ralbenor.module_content.mvp.entity.ContentDetailCommentEventBean;
import com.ralbenor.module_content.mvp.entity.ContentNormalEventBean;
import com.ralbenor.module_content.mvp.entity.ContentStremDataBean;
import com.ralbenor.module_content.mvp.entity.ContentStremDataBean.DataBean.ListBean;
import com.ralbenor.module_content.mvp.entity.ContentStremDataBean.DataBean.ListBean.ItemDataBean;
import com.ralbenor.module_content.mvp.entity.ContentStremDataBean.DataBean.ListBean.ItemDataBean.RecommendListBean;
import com.ralbenor.module_content.mvp.entity.ContentStremDataBean.DataBean.ListBean.ItemDataBean.TopicComment;
import com.ralbenor.module_content.mvp.entity.ListTopicCardBean;
import com.ralbenor.module_content.mvp.entity.StarBean;
import com.ralbenor.module_content.mvp.entity.StarDataBean;
import com.ralbenor.module_content.mvp.model.ContentModelTrackHelper;
import com.ralbenor.module_content.mvp.model.ContentVoteTrackerHelper;
import com.ralbenor.module_content.mvp.presenter.HomeContentPresentimpl;
import com.ralbenor.module_content.mvp.view.detail.dialog.ContentDetailShareDialog;
import com.ralbenor.module_content.mvp.view.home.dialog.TopicDialog;
import com.ralbenor.module_content.mvp.view.home.fragment.HomeContentFragment;
import com.ralbenor.module_content.mvp.view.home.fragment.loadmore.CommonLoadMoreView;
import com.ralbenor.module_content.mvp.view.minepage.MineContentPageActivity;
import com.ralbenor.module_content.utils.ContentItemRecylerDIvider;
import com.ralbenor.module_content.utils.ContentUtils;
import com.ralbenor.module_content.utils.VideoScrollHelper;
import com.ralbenor.module_content.widght.view.status.pre.ContentHomeStatusViewHolder2;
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
import com.ralbenor.platformsdk.logic.core.http.base.NewBaseResponse;
import com.ralbenor.platformsdk.logic.core.http.base.RespInfo;
import com.ralbenor.platformsdk.logic.core.route.ZLJRouter;
import com.ralbenor.platformsdk.logic.core.rxbus.RxBus;
import com.ralbenor.platformsdk.logic.core.rxbus.RxBusEvent;
import com.ralbenor.platformsdk.trackhelper.ContentAdaptTrackHelper;
import com.ralbenor.platformsdk.trackhelper.GoodsListUtils;
import com.ralbenor.platformsdk.ui.base.view.ZljRefreshLayout;
import com.ralbenor.platformsdk.ui.base.view.refreshView.head.ZljRotateCircleRefreshHeader;
import com.ralbenor.platformsdk.ui.base.view.statusview.StatusView;
import com.ralbenor.platformsdk.ui.base.view.statusview.StatusViewHolder;
import com.ralbenor.platformsdk.util.ActivityUrlInterceptUtils;
import com.ralbenor.platformsdk.util.BeanUtils;
import com.ralbenor.platformsdk.util.ColorTools;
import com.ralbenor.platformsdk.util.Dimen2Utils;
import com.ralbenor.platformsdk.util.JsonUtils;
import com.ralbenor.platformsdk.util.Logger2;
import com.ralbenor.platformsdk.util.LoginManager;
import com.ralbenor.platformsdk.util.MMKVUtil;
import com.ralbenor.platformsdk.util.ParamsMap;
import com.ralbenor.platformsdk.util.ScreenUtils;
import com.ralbenor.platformsdk.util.StringUtils;
import com.ralbenor.platformsdk.util.ToastHelperUtil;
import com.ralbenor.zljtrackmodule.SensorDataTracker;
import com.ralbenor.zljtrackmodule.annotation.PageInfo;
import com.ralbenor.zljuicommentmodule.component.card.adapter.ContentAttentionAdapterModel;
import com.ralbenor.zljuicommentmodule.component.card.content.ContentVoteViewModel;
import com.ralbenor.zljuicommentmodule.component.card.content.ContentWaterfallItemCardView1;
import com.ralbenor.zljuicommentmodule.utils.ContentCardBuilder;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.tbruyelle.rxpermissions2.Permission;
import com.ralsavex.zpm.ZPMManager;
import com.ralsavex.zpm.buz.ZPMTracker;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;

import org.jetbrains.annotations.Nullable;

/**
 * Description  :内容列表界面
 */
@NBSInstrumented
@PageInfo(id = 10211)
public class ContentItemFragment
        extends BaseMvpFragment<HomeContentContract.IHomeContentPresenter>
        implements HomeContentContract.IHomeContentView, RefreshListener {


    /**
     * Redirect handle passed to the PatchProxy.proxy call in each of the three factories; when the
     * proxy reports a supported result, that result is returned and the factory body is skipped.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    private StatusView statusView;
    private ZljRefreshLayout refreshLayout;
    private RecyclerView recyclerView;
    private String dynamicUrl;
    /**
     * Request codes compared in onPermissionResult: the share code repeats buildAndShare with the
     * stored shareType and shareBean, and the video code opens the live player for liveItem.
     */
    private static final int SHARE_REQUEST_CODE = 20201118;
    private static final int VIDEO_REQUEST_CODE = 20201216;
    /**
     * Page counter for the next request. setReqTypeAndLoad resets it to 1 for INIT and REFRESH and
     * adds one for MORE, handleRequestFailure steps it back after a failed MORE, requestData
     * resets it on a group rollover, and entering guess mode sets it to 0.
     */
    private int pageNum = 1;
    /**
     * Kind of the request in flight. The response and failure handlers read it to decide whether
     * to replace dataList, append to it, or only settle the load-more footer, so it has to be set
     * before requestData runs.
     */
    private GlobalEnum.DataReqType reqType;
    /**
     * Rows behind the adapter. The in-place updates below find rows in it by article type and id,
     * or by a position saved at tap time, and then notify the adapter at that index.
     */
    private List<ListBean> dataList = new ArrayList<>();
    //内容列表 item适配器
    private ContentStreamFragmentAdapter adapter;

    /**
     * Set from has_more_page == "1" in handleListResponse. Together with hasUpReload it decides
     * whether requestData stays in the current group or rolls over to the next one.
     */
    private boolean hasMorePage;//下一页参数

    private ContentDetailShareDialog shareDialog;
    private ThirdShareEnum shareType;
    /**
     * Share payload of the card whose share dialog opened last, kept so that a permission result
     * can run the same share again.
     */
    private ContentStremDataBean.DataBean.ListBean.ItemDataBean.ShareBean shareBean;
    /**
     * Adapter index of the card whose topic follow toggle was tapped; handleTopicAttention updates
     * that row when the reply arrives.
     */
    private int topicPosition;
    private String listType;
    /**
     * Published item taken from HomeContentFragment.publishSuccessBean when its channel ids match
     * this tab; set back to null once the item has been inserted.
     */
    private PublishAddSuccessBean publishBean;

    /**
     * Non-null only while placeholder rows are shown. The response handlers hide it and set it to
     * null, and onScrolled skips exposure tracking while it is set.
     */
    private RecyclerViewSkeletonScreen skeletonScreen;
    /**
     * initialGroupId is seeded in initView4, and groupId starts from it; nextGroupId cycles
     * groupId through 1 to 100, and requestData sends it as active_group_id.
     */
    private int initialGroupId = 1;
    private int groupId = 1;
    /**
     * Whether the latest reply's list was non-empty; the MORE branches use it to choose between
     * appending rows and ending load more.
     */
    private boolean hasData = true;//是否有数据
    /**
     * Set from up_reload == "1". When the server reports no next page but this flag is set,
     * requestData restarts at page 1 of the next group and adds no_column.
     */
    private boolean hasUpReload;
    /**
     * Raised when a published item is inserted, so that onUserVisible shows the notification
     * prompt on the next visible moment.
     */
    private boolean needNotifyDialog = false;
    private OpenMessageNoifyDialog openMessageDialog;

    private VideoScrollHelper videoScrollHelper;
    private int fragmentPosition;
    private String channelOneId;//频道id
    private String channelTwoId;
    private String channelOneName;//频道名称
    private String channelTwoName;
    /**
     * Running sum of vertical scroll deltas since the last reset, compared with the screen height
     * to decide whether the back-to-top event carries TRUE or FALSE.
     */
    private int scrollDistance = 0;
    /**
     * Remember which back-to-top value was posted last, so onScrolled posts only when the scroll
     * crosses the screen-height threshold and not on every delta.
     */
    private boolean topVisible = false, bottomVisible = false;
    /**
     * When true, requestData adds no_column=1. The group rollover sets it and pull-to-refresh
     * clears it.
     */
    private boolean noColumn;
    /**
     * guessMode switches requestData from the page key to guess_page. showGuess holds only for the
     * reply that turned guess mode on and is cleared at the end of handleGuessResponse.
     */
    private boolean guessMode = false;
    private boolean showGuess = false;
    /**
     * Read from the isFocus argument. On this tab the page reply goes to handleGuessResponse, and
     * several bus events trigger a full refresh instead of an in-place patch.
     */
    private boolean isFocusTab;
    /**
     * Adapter index of the last like tap, reported as the ZPM position once the like reply
     * succeeds.
     */
    private int starPosition = 0;
    /**
     * Highest adapter index found more than half on screen since the last report; reportExposure
     * sends the rows after exposedIndex up to this index and then resets it to 0.
     */
    private int lastExposeIndex = 0;

    /**
     * Last index already reported, so the next report starts after it; pull-to-refresh resets both
     * exposure counters to 0.
     */
    private int exposedIndex = 0;

    /**
     * Details of the card behind the last like or follow request, saved by saveTrackParams. The
     * success handlers in onResponseSuccess read the title, author and article fields from here
     * rather than from the reply.
     */
    private String trackArticleId;
    private String trackArticleType;
    private String trackTitle;
    private String trackAuthorId;
    private String trackAuthorName;
    private ContentStremDataBean.DataBean.ListBean.ItemDataBean.LiveList liveItem;
    private int lastClickPosition = -1;
    /**
     * Values from the last follow-in-card or vote tap, such as item_type, position and the vote
     * positions. The matching reply and bus event use them to find the card again.
     */
    private ParamsMap extraParams = new ParamsMap();
    private String isRedDot;//小红点

    /**
     * Icon pairs handed to the share dialog for its collect and delete or report buttons.
     */
    private int[] shareCollectIcons = new int[]{R.drawable.content_share_video_collect, R.drawable.content_share_video_uncollect};
    private int[] shareDeleteIcons = new int[]{R.drawable.content_share_video_delete, R.drawable.content_share_video_report};
    /**
     * Extra visibility flag that the double-tap event checks together with isVisibleForUser; only
     * a tab with both true scrolls to the top and refreshes.
     */
    public boolean visibleForUser2 = true;

    /**
     * Builds a tab for a first-level channel and stores each value in the argument Bundle under
     * the keys initArguments reads. This is the only factory that stores isFocus, so tabs from the
     * other two factories read the focus flag as false.
     */
    public static ContentItemFragment newInstance(
            String dynamicUrl,
            String channel_one_id,
            String channel_one_name,
            int fragmentPosition,
            boolean isFocusTab,
            boolean show_focus,
            String channel_id,
            String isRedDot) {
        // Booleans are passed to the proxy as bytes 1 or 0; a supported proxy result is returned
        // directly as the fragment.
        PatchProxyResult proxyResult = PatchProxy.proxy(
                new Object[]{dynamicUrl, channel_one_id, channel_one_name, fragmentPosition, isFocusTab ? (byte) 1 : (byte) 0, show_focus ? (byte) 1 : (byte) 0, channel_id, isRedDot}
                , null,
                changeQuickRedirect,
                true,
                25646,
                new Class[]{String.class, String.class, String.class, int.class, boolean.class, boolean.class, String.class, String.class},
                ContentItemFragment.class
        );
        if (proxyResult.isSupported) {
            return (ContentItemFragment) proxyResult.result;
        }
        ContentItemFragment fragment = new ContentItemFragment();
        Bundle bundle = new Bundle();
        bundle.putString("dynamicUrl", dynamicUrl);
        bundle.putInt("fragmentPosition", fragmentPosition);
        bundle.putString("channelOneId", channel_one_id);//一级频道id
        bundle.putString("channelOneName", channel_one_name);//一级频道名称
        bundle.putBoolean("isFocus", isFocusTab);//是否是关注Tab
        bundle.putBoolean("show_focus", show_focus);
        bundle.putString("listType", channel_id);
        bundle.putString("is_red_dot", isRedDot);
        fragment.setArguments(bundle);
        return fragment;
    }

    /**
     * Builds a tab for a second-level channel. Besides the first-level values it stores
     * channelTwoId and channelTwoName, and insertPublishedItem then requires both channel ids to
     * match.
     */
    public static ContentItemFragment newInstance(String dynamicUrl,
                                                  String channel_one_id, String channel_one_name,
                                                  String channle_two_id, String channle_two_name,
                                                  boolean show_focus, int fragmentPosition, String channel_id, String isRedDot) {

        PatchProxyResult proxyResult = PatchProxy.proxy(
                new Object[]{dynamicUrl, channel_one_id, channel_one_name, channle_two_id, channle_two_name, show_focus ? (byte) 1 : (byte) 0, fragmentPosition, channel_id, isRedDot}
                , null,
                changeQuickRedirect,
                true,
                25647,
                new Class[]{String.class, String.class, String.class, String.class, String.class, boolean.class, int.class, String.class, String.class},
                ContentItemFragment.class
        );
        if (proxyResult.isSupported) {
            return (ContentItemFragment) proxyResult.result;
        }
        ContentItemFragment fragment = new ContentItemFragment();
        Bundle bundle = new Bundle();
        bundle.putString("dynamicUrl", dynamicUrl);
        bundle.putInt("fragmentPosition", fragmentPosition);
        bundle.putString("channelOneId", channel_one_id);//一级频道id
        bundle.putString("channelOneName", channel_one_name);//一级频道名称
        bundle.putString("channelTwoId", channle_two_id);//二级频道id
        bundle.putString("channelTwoName", channle_two_name);//二级频道名称
        bundle.putBoolean("show_focus", show_focus);
        bundle.putString("listType", channel_id);
        bundle.putString("is_red_dot", isRedDot);
        fragment.setArguments(bundle);
        return fragment;
    }

    /**
     * Minimal factory carrying only the URL and the list type. initArguments then reads
     * fragmentPosition as 0, the channel fields as null, the focus flag as false and is_red_dot as
     * "0".
     */
    public static ContentItemFragment newInstance(String dynamicUrl, String channel_id) {
        PatchProxyResult proxyResult = PatchProxy.proxy(
                new Object[]{dynamicUrl, channel_id}
                , null,
                changeQuickRedirect,
                true,
                25645,
                new Class[]{String.class, String.class},
                ContentItemFragment.class
        );
        if (proxyResult.isSupported) {
            return (ContentItemFragment) proxyResult.result;
        }
        ContentItemFragment fragment = new ContentItemFragment();
        Bundle bundle = new Bundle();
        bundle.putString("dynamicUrl", dynamicUrl);
        bundle.putString("listType", channel_id);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public int getLayoutId() {
        return R.layout.content_item_fragment_home_content;
    }

    @Override
    public void initView3(View view) {
        Logger2.debug(tag, "bindView" + fragmentPosition);
        if (dataList.size() > 0) {
            Logger2.debug(tag, "rv_content:" + recyclerView);
        }

        // Finds the views and configures the refresh header here, before bindData creates the
        // adapter and attaches it to recyclerView.
        statusView = (StatusView) view.findViewById(R.id.statusView);
        refreshLayout = (ZljRefreshLayout) view.findViewById(R.id.zljRefreshLayout);
        recyclerView = findViewById2(R.id.rv_content);
        initRefreshLayout();
    }

    @Override
    public void initView4() {
        // Creates the presenter and seeds the group id from getGroupId2. A non-numeric string
        // becomes 0, and the first nextGroupId call then moves it to 1; an empty string leaves
        // both values at 1.
        presenter = new HomeContentPresentimpl(context);
        String id = getGroupId2();
        if (!TextUtils.isEmpty(id)) {
            initialGroupId = StringUtils.toIntOrDefault(id, 0);
            groupId = initialGroupId;
        }
        Logger2.debug(tag, "groupId:" + groupId);

    }

    @Override
    public void initArguments(@NonNull Bundle bundle) {
        super.initArguments(bundle);
        // Absent keys fall back to defaults: listType "1" gives the linear layout, since only "2"
        // selects the waterfall, and isRedDot becomes "0".
        dynamicUrl = bundle.getString("dynamicUrl");
        fragmentPosition = bundle.getInt("fragmentPosition");
        channelOneId = bundle.getString("channelOneId", null);
        channelOneName = bundle.getString("channelOneName", null);
        channelTwoId = bundle.getString("channelTwoId", null);
        channelTwoName = bundle.getString("channelTwoName", null);
        isFocusTab = bundle.getBoolean("isFocus", false);
        listType = bundle.getString("listType", "1");
        isRedDot = bundle.getString("is_red_dot", "0");
    }

    @Override
    @androidx.annotation.Nullable
    public View onCreateView(LayoutInflater inflater, @androidx.annotation.Nullable ViewGroup container,
                             @androidx.annotation.Nullable Bundle savedInstanceState) {
        // Marks the page record as not shown before the view is built; onViewCreated sets it to
        // shown and reports the page show.
        ZPMManager.INSTANCE.getZpmShow().updatePageRecord(false, this);
        View view = super.onCreateView(inflater, container, savedInstanceState);
        return view;
    }

    @Override
    public void onViewCreated(View view, @androidx.annotation.Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        ZPMManager zpmManager = ZPMManager.INSTANCE;
        zpmManager.getZpmShow().updatePageRecord(true, this);
        zpmManager.getZpmShow().reportShow(getActivity(), this);
    }

    @Override
    public void onResume() {
        super.onResume();
        Logger2.debug(tag, "onResume" + fragmentPosition);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        Logger2.debug(tag, "onDestroyView" + fragmentPosition);
        // Releases the video helper and drops its listener so that it no longer calls into this
        // view. The rows are cleared so that a recreated view passes the empty check in onLazyLoad
        // and loads again behind skeleton rows.
        if (videoScrollHelper != null) {
            videoScrollHelper.release();
            videoScrollHelper.setmListener(null);
        }
        dataList.clear();
    }

    @Override
    public void onReceivedEvent(RxBusEvent event) {
        // Dispatches bus events by code. The patching cases search dataList and notify only the
        // positions they change, while on the focus tab several codes trigger a full refresh
        // instead.
        switch (event.code) {
            //分享 点赞
            case 163841:
                // The like change is applied only when type, status and article id are all
                // present, because updateStarState matches rows on both type and id.
                StarDataBean starBean = (StarDataBean) event.data;
                Logger2.debug(tag, fragmentPosition + " starBean:" + starBean.toString());
                if (!TextUtils.isEmpty(starBean.getType()) && !TextUtils.isEmpty(starBean.getStatus()) && !TextUtils.isEmpty(starBean.getArticle_id())) {
                    updateStarState(starBean.getType(), starBean.getStatus(), starBean.getArticle_id());
                }
                break;
            case 8194:
                // On the focus tab this code refreshes the whole list. On other tabs every loaded
                // row and each of its topic cards loses its like mark, the rows also lose their
                // follow mark, and the whole adapter redraws.
                if (isFocusTab) {
                    refreshLayout.autoRefresh();
                    break;
                }
                if (dataList.size() > 0) {
                    int size = dataList.size();
                    for (int i = 0; i < size; i++) {
                        ListBean bean = dataList.get(i);
                        ItemDataBean itemDataBean = bean.getItem_data();
                        if (itemDataBean != null) {
                            itemDataBean.setStar(false);
                            itemDataBean.setAttention(false);
                            List<ListTopicCardBean> cardBeans = itemDataBean.getCard_list();
                            if (cardBeans != null && cardBeans.size() > 0) {
                                int cardSize = cardBeans.size();
                                for (int j = 0; j < cardSize; j++) {
                                    ListTopicCardBean topic = cardBeans.get(j);
                                    topic.setStar(false);
                                }
                            }
                        }
                    }
                    if (adapter != null) {
                        adapter.notifyDataSetChanged();
                    }
                }
                break;
            //关注
            case 163842:
                AttentionDataBean attentionBean = (AttentionDataBean) event.data;
                Logger2.debug(tag, fragmentPosition + " attentionBean:" + attentionBean.toString());
                // A follow change needs both a status and the followed user id;
                // updateAttentionState then updates every row by that author.
                if (!TextUtils.isEmpty(attentionBean.getStatus()) && !TextUtils.isEmpty(attentionBean.getFocus_user_id())) {
                    updateAttentionState(attentionBean.getStatus(), attentionBean.getFocus_user_id());
                }
                break;
            case 163848:
                ContentNormalEventBean removeBean = (ContentNormalEventBean) event.data;
                // Only the first row matching the event's type and article id is removed.
                if (removeBean != null && !TextUtils.isEmpty(removeBean.articleId)) {
                    removeItem(removeBean.type, removeBean.articleId);
                }
                break;
            case 20490:
                Logger2.info(tag, fragmentPosition + " double click:  sVisibleForUser:" + isVisibleForUser() + "isVisible():" + this.isVisible() + " isResumed" + isResumed() + " mIsVisibleForUser:" + visibleForUser2);
                //双击 滚动到顶部
                if (isVisibleForUser() && visibleForUser2) {
                    // Only the tab currently shown to the user reacts: it jumps to the first row
                    // and starts an automatic refresh, which runs the pull-to-refresh listener and
                    // so resets the group and the exposure counters.
                    Logger2.info(tag, "scrollTop:" + fragmentPosition);
                    recyclerView.scrollToPosition(0);
                    refreshLayout.autoRefresh();
                }
                break;
            case 163853:
                // Inserts a pending published item at the top, or at the second row, telling the
                // video helper about the shift, and then redraws the whole list.
                insertPublishedItem(true);
                adapter.notifyDataSetChanged();
                break;
            case 163847:
                ContentDetailCommentEventBean bean = (ContentDetailCommentEventBean) event.data;
                // The comment count is replaced with the num carried by the event rather than
                // incremented.
                if (bean != null && !TextUtils.isEmpty(bean.articleId) && !TextUtils.isEmpty(bean.type)) {
                    updateCommentCount(bean.articleId, bean.type, bean.num);
                }
                break;
            case 163846:
                // The focus tab reloads. Other tabs recompute the like and follow flags from
                // ContentUserRelatedListManager and redraw.
                if (isFocusTab) {
                    refreshLayout.autoRefresh();
                } else {
                    refreshRelatedStates();
                    if (adapter != null) {
                        adapter.notifyDataSetChanged();
                    }
                }
                break;
            case 163854:
                AttentionDataBean attentionItemBean = (AttentionDataBean) event.data;
                Logger2.debug(tag, fragmentPosition + " attentionBean:" + attentionItemBean.toString());
                if (!TextUtils.isEmpty(attentionItemBean.getStatus()) && !TextUtils.isEmpty(attentionItemBean.getFocus_user_id())) {
                    String item_type = extraParams.get("item_type");
                    // item_type comes from extraParams saved at the tap and is -1 when missing,
                    // which matches neither card kind handled in updateAttentionInItem.
                    updateAttentionInItem(attentionItemBean.getStatus(), attentionItemBean.getFocus_user_id(), StringUtils.toIntOrDefault(item_type, -1));
                }
                break;
            case 163857:
                // Resets the back-to-top state without posting an event. Because bottomVisible is
                // already true, the next onScrolled below the threshold posts nothing either.
                topVisible = false;
                bottomVisible = true;
                scrollDistance = 0;
                recyclerView.scrollToPosition(0);
                break;
            default:
                break;
        }
    }

    /**
     * Changes only rows whose current flag differs from the new state, so a repeated event does
     * not count twice. For example, like_num "12" with status "1" on an unliked card becomes "13",
     * and an unparseable count starts from 0.
     */
    private void updateStarState(String type, String status, String articleId) {
        if (dataList == null || dataList.size() <= 0) {
            return;
        }
        boolean starState = TextUtils.equals(status, "1");
        int size = dataList.size();
        for (int i = 0; i < size; i++) {
            ListBean bean = dataList.get(i);
            ItemDataBean itemDataBean = bean.getItem_data();
            if (itemDataBean != null) {
                //评测/百科 集合
                if (bean.getItem_type() == 12) {
                    // For collection rows the card is matched inside card_list. The count that
                    // changes is the row's own like_num, while the star flag is set on the card.
                    List<ListTopicCardBean> cardBeans = itemDataBean.getCard_list();
                    if (cardBeans != null && cardBeans.size() > 0) {
                        int cardSize = cardBeans.size();
                        for (int j = 0; j < cardSize; j++) {
                            ListTopicCardBean topic = cardBeans.get(j);
                            if (TextUtils.equals(type, topic.getType()) && TextUtils.equals(articleId, topic.getArticle_id())) {
                                Logger2.debug(tag, "" + i + "" + j);
                                if (topic.isStar() != starState) {
                                    int starNum = StringUtils.toIntOrDefault(itemDataBean.getLike_num(), 0);
                                    if (starState) {
                                        starNum++;
                                    } else {
                                        starNum--;
                                    }
                                    itemDataBean.setLike_num(String.valueOf(starNum));
                                    topic.setStar(starState);
                                    // Scans the feed's attached child views for one that is itself
                                    // the rvBaike RecyclerView and replaces card j in its adapter;
                                    // the outer row is not notified in this branch.
                                    int itemCount = recyclerView.getChildCount();
                                    for (int k = 0; k < itemCount; k++) {
                                        View childView = recyclerView.getChildAt(k);
                                        if (childView instanceof RecyclerView && childView.getId() == R.id.rvBaike) {
                                            RecyclerView rv = (RecyclerView) childView;
                                            BaseQuickAdapter baikeAdapter = (BaseQuickAdapter) rv.getAdapter();
                                            if (baikeAdapter != null) {
                                                baikeAdapter.setData(j, topic);
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
                //判断id是否相同
                if (TextUtils.equals(type, itemDataBean.getType()) && TextUtils.equals(articleId, itemDataBean.getArticle_id())) {
                    // A row matching by type and article id gets the new count and flag and is
                    // marked with setNeedAnim(true) before only that position is notified.
                    if (itemDataBean.isStar() != starState) {
                        int starNum = StringUtils.toIntOrDefault(itemDataBean.getLike_num(), 0);
                        if (starState) {
                            starNum++;
                        } else {
                            starNum--;
                        }
                        itemDataBean.setLike_num(String.valueOf(starNum));
                        itemDataBean.setStar(starState);
                        itemDataBean.setNeedAnim(true);
                        Logger2.debug(tag, "" + i);
                        adapter.notifyItemChanged(i);
                    }
                }
            }
        }
    }

    /**
     * Saves the card details read later by the like and follow success handlers; each new like or
     * follow tap overwrites them.
     */
    private void saveTrackParams(String articleId, String articleType, String title, String uid, String userName) {
        trackArticleId = articleId;
        trackArticleType = articleType;
        trackTitle = title;
        trackAuthorId = uid;
        trackAuthorName = userName;
    }


    /**
     * Cycles the group id through 1 to 100: 5 becomes 6, 100 wraps to 1, and the 0 left by a
     * non-numeric start becomes 1.
     */
    private void nextGroupId() {
        if (groupId >= 100) {
            groupId = 1;
        } else {
            groupId++;
        }
    }

    /**
     * Checks every row whose author_id equals uid, so one event updates all of that author's
     * cards; rows already in the new state are not redrawn.
     */
    private void updateAttentionState(String status, String uid) {
        if (dataList == null || dataList.size() <= 0) {
            return;
        }
        boolean attentionState = TextUtils.equals(status, "1");
        int size = dataList.size();
        for (int i = 0; i < size; i++) {
            ListBean bean = dataList.get(i);
            ItemDataBean itemDataBean = bean.getItem_data();
            if (itemDataBean == null) {
                continue;
            }
            if (TextUtils.equals(uid, itemDataBean.getAuthor_id())) {
                if (itemDataBean.isAttention() != attentionState) {
                    itemDataBean.setAttention(attentionState);
                    adapter.notifyItemChanged(i);
                }
            }
        }
    }

    /**
     * Uses the tap position stored in extraParams instead of searching the list. A position
     * outside dataList, missing card data, or an item type other than 29 or 35 leaves the list
     * untouched.
     */
    private void updateAttentionInItem(String status, String uid, int itemType) {
        if (itemType == 29) {
            //直接获取position
            int itemPosition = StringUtils.toIntOrDefault(extraParams.get("position"), -1);
            if (!BeanUtils.containIndex(dataList, itemPosition)) {
                return;
            }
            boolean attentionState = TextUtils.equals(status, "1");
            ListBean bean = dataList.get(itemPosition);
            if (bean.getItem_data() == null || bean.getItem_data().getFocus_data() == null) {
                return;
            }
            // Type 29 holds one recommended author in focus_data, and it is updated only when its
            // author id equals uid.
            ContentCardBuilder.ItemDataBean.RecommendListBean dataBean = bean.getItem_data().getFocus_data();
            if (TextUtils.equals(uid, dataBean.getAuthor_id())) {
                if (dataBean.isAttention() != attentionState) {
                    dataBean.setAttention(attentionState);
                    adapter.notifyItemChanged(itemPosition);
                }
            }
        } else if (itemType == 35) {
            //直接获取position
            int itemPosition = StringUtils.toIntOrDefault(extraParams.get("position"), -1);
            if (!BeanUtils.containIndex(dataList, itemPosition)) {
                return;
            }
            boolean attentionState = TextUtils.equals(status, "1");
            ListBean bean = dataList.get(itemPosition);
            if (bean.getItem_data() == null || bean.getItem_data().getRecommend_list() == null) {
                return;
            }
            // Type 35 holds a list of recommended authors. The first entry matching uid whose
            // state differs is updated and the method returns, so a later duplicate of the same
            // author is left as it is.
            List<RecommendListBean> dataBeans = bean.getItem_data().getRecommend_list();
            if (BeanUtils.isNotEmpty(dataBeans)) {
                int size = dataBeans.size();
                for (int i = 0; i < size; i++) {
                    RecommendListBean dataBean = dataBeans.get(i);
                    if (TextUtils.equals(uid, dataBean.getAuthor_id())) {
                        if (dataBean.isAttention() != attentionState) {
                            dataBean.setAttention(attentionState);
                            adapter.notifyItemChanged(itemPosition);
                            return;
                        }
                    }
                }
            }
        }

    }

    //更新当前可见item
    private void updateVisibleIndex(RecyclerView recyclerView) {
        // Moves lastExposeIndex forward to the furthest visible position that is more than half on
        // screen; this method never moves it backward, and only reportExposure and pull-to-refresh
        // lower it.
        if (recyclerView == null) {
            return;
        }
        final RecyclerView.LayoutManager layoutManager = recyclerView.getLayoutManager();
        try {
            if (layoutManager instanceof LinearLayoutManager) {
                LinearLayoutManager lm = (LinearLayoutManager) layoutManager;
                int firstVisibilityItem = lm.findFirstVisibleItemPosition();
                int lastVisibilityItem = lm.findLastVisibleItemPosition();
                // Walks from the last visible row upward and stops at the first row past
                // lastExposeIndex whose visible height exceeds half its height. With
                // lastExposeIndex 3 and rows 2 to 7 visible, row 7 showing 250 of 400 px sets it
                // to 7, while 150 of 400 px moves on to row 6.
                if (lastVisibilityItem >= lastExposeIndex) {
                    for (int i = lastVisibilityItem; i >= firstVisibilityItem; i--) {
                        //这个条件确保只曝光新出现的item
                        if (i > lastExposeIndex) {
                            View view = layoutManager.findViewByPosition(i);
                            if (view != null) {
                                Rect rect = new Rect();
                                //view未消失且可见的高度大于view的高度的一半才算可见
                                if (view.getGlobalVisibleRect(rect)) {
                                    // Shifting the height right by one halves it, so a 401 px row
                                    // needs more than 200 px on screen.
                                    if (rect.height() > (view.getHeight() >> 1)) {
                                        lastExposeIndex = i;
                                        Logger2.debug(tag, "" + i);
                                        break;
                                    }
                                }
                            }
                        }
                    }
                }
            } else if (layoutManager instanceof StaggeredGridLayoutManager) {
                //合并的瀑布流
                StaggeredGridLayoutManager lm = (StaggeredGridLayoutManager) layoutManager;

                // Sorting each span array picks the smallest first position and the largest last
                // position across both columns. For example, firsts {5, 4} and lasts {9, 10} scan
                // from 10 down to 4.
                int firstVisibilityItem = -1;
                int lastVisibilityItem = -1;
                int[] firstVisibilityPosition = lm.findFirstVisibleItemPositions(null);
                int[] lastVisibilityPosition = lm.findLastVisibleItemPositions(null);
                if (firstVisibilityPosition != null && firstVisibilityPosition.length > 0) {
                    Arrays.sort(firstVisibilityPosition);//从小到大排序
                    firstVisibilityItem = firstVisibilityPosition[0];
                }
                if (lastVisibilityPosition != null && lastVisibilityPosition.length > 0) {
                    Arrays.sort(lastVisibilityPosition);//从小到大排序
                    lastVisibilityItem = lastVisibilityPosition[lastVisibilityPosition.length - 1];
                }
                if (lastVisibilityItem >= lastExposeIndex) {
                    for (int i = lastVisibilityItem; i >= firstVisibilityItem; i--) {
                        View view = layoutManager.findViewByPosition(i);
                        Rect rect = new Rect();
                        if (view != null) {
                            //view未消失且可见的高度大于view的高度的一半才算可见
                            if (view.getGlobalVisibleRect(rect)) {
                                //这个条件确保只曝光新出现的item
                                if (i > lastExposeIndex) {
                                    if (rect.height() > (view.getHeight() >> 1)) {
                                        lastExposeIndex = i;
                                        Logger2.debug(tag, "" + i + "  lastVisibilityItem + " + lastVisibilityItem);
                                        break;
                                    }
                                }
                            }
                        }
                    }
                }

            }
        } catch (Exception e) {
            // Layout lookup errors are caught and printed, so a scroll callback does not throw and
            // lastExposeIndex keeps whatever it had reached.
            e.printStackTrace();
        }
    }

    @Override
    public boolean needEventBus() {
        return true;
    }

    @Override
    public void bindData() {
        Logger2.debug(tag, "bindData");
        // The video helper is one instance built from the application context; onDestroyView
        // releases it and removes its listener.
        videoScrollHelper = VideoScrollHelper.getInstance(getContext().getApplicationContext());
        ContentHomeStatusViewHolder2 contentStatusViewHolder = new ContentHomeStatusViewHolder2(context, refreshLayout);
        statusView.attachHolder(contentStatusViewHolder, false);
        // A color of 0 is fully transparent, so whatever lies behind the error view shows through.
        statusView.getHolder().errorView.setBackgroundColor(0);
        contentStatusViewHolder.setRetryBtnListener(new StatusViewHolder.RetryBtnListener() {
            @Override
            public void onRetry() {
                // Retry returns to the loading view and repeats the first-page INIT load, which
                // requests page 1 again.
                statusView.showLoading();
                //只有初次加载页面有重试按钮
                setReqTypeAndLoad(GlobalEnum.DataReqType.INIT);
            }
        });
        contentStatusViewHolder.setEmptyImageResource(R.drawable.content_empty_bg);
        contentStatusViewHolder.setEmptyText("天啊噜~没有内容哦~");
        //内容列表
        adapter = new ContentStreamFragmentAdapter(dataList, true);
        setupLayoutManager();
        setRecyclerBackground();
        adapter.bindToRecyclerView(recyclerView);
        adapter.setLoadMoreView(new CommonLoadMoreView());
        // Load more stays off while the first page does not fill the screen; each trigger runs
        // onLoadMore, which requests the next page.
        adapter.disableLoadMoreIfNotFullPage();
        adapter.setEnableLoadMore(true);
        adapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                onLoadMore();
            }
        }, recyclerView);
        ((DefaultItemAnimator) (recyclerView.getItemAnimator())).setSupportsChangeAnimations(false);
    }

    @Override
    public void bindEvent() {
        Logger2.debug(tag, "bindEvent" + fragmentPosition);
        // The scroll listener handles video choice and column reflow when scrolling stops, and the
        // back-to-top signal and exposure tracking on each scroll step.
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(@NonNull RecyclerView rv, int newState) {
                // A new state of 0 is SCROLL_STATE_IDLE: once scrolling stops, the helper picks
                // the video to play from the rows now on screen.
                if (newState == 0 && videoScrollHelper != null) {
                    videoScrollHelper.updateCenterVideo(rv, dataList);
                }
                if (rv.getLayoutManager() instanceof StaggeredGridLayoutManager) {
                    StaggeredGridLayoutManager layoutManager = (StaggeredGridLayoutManager) rv.getLayoutManager();
                    // The two-slot array matches the two columns set up in setupLayoutManager.
                    // When either column's first fully visible row is position 1 at rest, span
                    // assignments are recomputed so the columns are laid out again.
                    int[] positions = new int[2];
                    layoutManager.findFirstCompletelyVisibleItemPositions(positions);
                    Logger2.debug("", "onScrollStateChanged " + Arrays.toString(positions));
                    if (newState == 0 && (positions[0] == 1 || positions[1] == 1)) {
                        layoutManager.invalidateSpanAssignments();
                    }
                }
            }

            @Override
            public void onScrolled(@NonNull RecyclerView rv, int dx, int dy) {
                Logger2.debug(tag, "" + dy);
                // Callbacks with no vertical movement are ignored.
                if (dy == 0) {
                    return;
                }
                // Deltas are signed, so scrolling back lowers the sum. On a 2000 px screen,
                // reaching 1500 px first posts FALSE, 2100 px then posts TRUE, and returning to
                // 1900 px posts FALSE again.
                scrollDistance = scrollDistance + dy;
                //滑动超过一屏时通知显示回到顶部
                if (scrollDistance > ScreenUtils.getScreenHeight()) {
                    if (!topVisible) {
                        bottomVisible = false;
                        topVisible = true;
                        RxBusEvent event = new RxBusEvent();
                        event.extra = Boolean.TRUE;
                        event.code = 163856;
                        RxBus.post(event);
                    }
                } else if (!bottomVisible) {
                    topVisible = false;
                    bottomVisible = true;
                    RxBusEvent event = new RxBusEvent();
                    event.extra = Boolean.FALSE;
                    event.code = 163856;
                    RxBus.post(event);
                }
                // Exposure is not tracked while skeleton rows are displayed.
                if (skeletonScreen == null) {
                    updateVisibleIndex(rv);
                }
            }
        });
        // Listener methods either navigate, open the share dialog, send like, follow, vote or
        // topic requests, or report tracking. Each request-sending path checks isLogin first and
        // opens the login dialog otherwise.
        adapter.setOnOnContentStreamEventListener(new OnContentStreamEventListener() {

            // Opens the URL through the activity URL interceptor; the position is only logged.
            public void jumpUrl(String url, int position) {
                Logger2.debug(tag, "onJumpUrl:" + url + " position:" + position);
                ActivityUrlInterceptUtils.interceptActivityUrl(url, context);
            }

            // Reports a ZPM click with the section name as sort name and the parsed index as
            // position.
            @Override
            public void onTrackSensorData(SensorDataTracker.SensorData data, String sectionName, String topicId, String title, String index) {
                HashMap<String, String> map = new HashMap<>();
                ZljLegoParamsKey key = ZljLegoParamsKey.INSTANCE;
                map.put(key.getSortName(), sectionName);
                map.put(key.getTitle(), title);
                map.put(ZljLegoParamsKey.CONTENT.INSTANCE.getTopicId(), topicId);
                map.put(key.getFirstTab(), channelOneName);
                map.put(key.getSecondaryTab(), channelTwoName);
                ZPMTracker.INSTANCE.trackZpmClick("", "107", StringUtils.parseInt(index), map);
            }

            // The tracker data supplied by the adapter is completed with the channel fields and
            // this page id before it is sent. The ZPM position is the index minus one, so "3"
            // gives 2, and nothing is tracked when data is null.
            @Override
            public void onTrackSensorDataWithParams(SensorDataTracker.SensorData data, String s, String s1, String topicId, String title, String index) {
                if (data != null) {
                    data.withString("channel_id1", channelOneId)
                            .withString("channel_name1", channelOneName)
                            .withString("channel_id2", channelTwoId)
                            .withString("channel_name2", channelTwoName)
                            .withPageId(10211)
                            .track();
                    HashMap<String, String> map = new HashMap<>();
                    ZljLegoParamsKey key = ZljLegoParamsKey.INSTANCE;
                    map.put(key.getTitle(), title);
                    map.put(key.getFirstTab(), channelOneName);
                    map.put(key.getSecondaryTab(), channelTwoName);
                    map.put(ZljLegoParamsKey.CONTENT.INSTANCE.getTopicId(), topicId);
                    map.put(key.getSortName(), "");
                    ZPMTracker.INSTANCE.trackZpmClick("", "104", StringUtils.parseInt(index) - 1, map);
                }
            }

            @Override
            public void onCustomEvent(String url, ParamsMap map) {
                // Opens the URL and then reports an article click using the values the adapter put
                // in map.
                ActivityUrlInterceptUtils.interceptActivityUrl(url, context);
                SensorDataTracker.getInstance().newSensorData("click_enter_article_details")
                        .withPageIdValue("10211")
                        .withString("operation_area", "")
                        .withString("operation_index", map.get("operation_index"))
                        .withString("article_id", map.get("article_id"))
                        .withString("article_title", map.get("article_title"))
                        .withString("article_type", map.get("article_type"))
                        .withString("author_id", map.get("author_id"))
                        .withString("author_name", map.get("author_name"))
                        .withString("channel_id1", channelOneId)
                        .withString("channel_name1", channelOneName)
                        .withString("channel_id2", channelTwoId)
                        .withString("channel_name2", channelTwoName)
                        .track();
            }

            // Opens the vote list URL only when the model has one; the tracked index is one-based,
            // so position 0 is reported as "1".
            @Override
            public void onAttentionModelEvent(ContentAttentionAdapterModel model, int position) {
                if (model != null && model.getMoreJumpUrl() != null) {
                    ActivityUrlInterceptUtils.interceptActivityUrl(model.getMoreJumpUrl(), context);
                    ContentVoteTrackerHelper.trackAllVotesClick("" + (position + 1), model.getVoteId(), model.getVoteTitle(),
                            channelOneId, channelOneName, channelTwoId, channelTwoName);
                }
            }

            // Share is offered only for cards with share data. The dialog type is GRAPHIC for type
            // "1" and any unknown type, "2" maps to SHORT_VIDEO and "3" to HEADLINES.
            @Override
            public void onItemPositionEvent(int position, ItemDataBean bean) {
                if (bean != null && bean.getShare() != null) {
                    ContentAdaptTrackHelper.trackClick("", "", 10211, bean.getArticle_id(), bean.getTitle(), bean.getType());
                    ItemDataBean.ShareBean share = bean.getShare();
                    shareBean = share;
                    OperationType type = OperationType.GRAPHIC;
                    if (!TextUtils.equals("1", bean.getType())) {
                        if (TextUtils.equals("2", bean.getType())) {
                            type = OperationType.SHORT_VIDEO;
                        } else if (TextUtils.equals("3", bean.getType())) {
                            type = OperationType.HEADLINES;
                        }
                    }
                    // Whether the author is the current user is computed from author_id and handed
                    // to the dialog together with the collect and delete icon pairs.
                    shareDialog = new ContentDetailShareDialog(context, bean.getArticle_id(),
                            ContentUtils.isCurrentUser(bean.getAuthor_id()), type, shareCollectIcons, shareDeleteIcons,
                            Boolean.FALSE, R.layout.content_dialog_share_video);
                    shareDialog.show();
                    shareDialog.setOnShareClickListener(new ContentDetailShareDialog.OnShareClickListener() {
                        @Override
                        public void onQqSpaceClick() {
                            // Each share button checks that the needed app is installed before
                            // building the share, and records the chosen channel with its own code
                            // string.
                            if (ZLJShareAction.hasInstallQQ(context)) {
                                buildAndShare(ThirdShareEnum.QZONE, share);
                                ContentAdaptTrackHelper.trackShareChannel(10211, "4", bean.getArticle_id(), bean.getTitle(), bean.getType());
                            } else {
                                showToast("");
                            }
                        }

                        @Override
                        public void onQqClick() {
                            if (ZLJShareAction.hasInstallQQ(context)) {
                                buildAndShare(ThirdShareEnum.QQ, share);
                                ContentAdaptTrackHelper.trackShareChannel(10211, "3", bean.getArticle_id(), bean.getTitle(), bean.getType());
                            } else {
                                showToast("");
                            }
                        }

                        @Override
                        public void onWeChatClick() {
                            if (ZLJShareAction.hasInstallWeiXin(context)) {
                                buildAndShare(ThirdShareEnum.WEIXIN, share);
                                ContentAdaptTrackHelper.trackShareChannel(10211, "2", bean.getArticle_id(), bean.getTitle(), bean.getType());
                            } else {
                                showToast("请先下载微信~");
                            }
                        }

                        @Override
                        public void onWeChatFriendClick() {
                            if (ZLJShareAction.hasInstallWeiXin(context)) {
                                buildAndShare(ThirdShareEnum.WEIXIN_CIRCLE, share);
                                ContentAdaptTrackHelper.trackShareChannel(10211, "1", bean.getArticle_id(), bean.getTitle(), bean.getType());
                            } else {
                                showToast("请先下载微信~");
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
            public void onAttentionModelItemEvent(ContentAttentionAdapterModel model, int position) {
                if (model != null && model.getJumpDetailUrl() != null) {
                    ActivityUrlInterceptUtils.interceptActivityUrl(model.getJumpDetailUrl(), context);
                    ContentVoteTrackerHelper.trackVoteDetailClick("" + (position + 1), model.getVoteId(), model.getVoteTitle(),
                            channelOneId, channelOneName, channelTwoId, channelTwoName);
                }
            }

            // Opens the full-screen player for the card's video image; when several images have
            // type "2", the loop keeps the last one.
            @Override
            public void onItemEvent(ItemDataBean bean, int position) {
                if (bean != null && bean.getImgs() != null) {
                    List<ItemDataBean.ContentImages> imgs = bean.getImgs();
                    ItemDataBean.ContentImages videoImage = null;
                    for (ItemDataBean.ContentImages image : imgs) {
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
            public void onItemSelectChanged(ItemDataBean bean, boolean isAttention, int position) {
                // The position is saved before the login check so that handleTopicAttention can
                // find the row; only the first topic comment is used.
                topicPosition = position;
                if (bean != null && bean.getTopic_comment() != null) {
                    TopicComment comment = bean.getTopic_comment().get(0);
                    if (comment != null && comment.getTopic_id() != null) {
                        if (isLogin()) {
                            if (isAttention) {
                                //已关注时先确认再取消
                                TopicDialog dialog = new TopicDialog(context, "");
                                dialog.setOnTopicClickListener(new TopicDialog.OnTopicClickListener() {
                                    @Override
                                    public void onConfirm() {
                                        // Confirming sends status "0". The request goes through
                                        // presenter.loadVotes with code 458792, and its success is
                                        // handled by handleTopicAttention.
                                        HashMap<String, String> params = new ParamsMap();
                                        params.put("topic_id", comment.getTopic_id());
                                        params.put("status", "0");
                                        params.put("token", getUserToken());
                                        presenter.loadVotes(458792, params);
                                    }

                                    @Override
                                    public void cancel() {
                                    }
                                });
                                dialog.show();
                            } else {
                                // When not yet following, status "1" is sent at once, without a
                                // confirmation dialog.
                                HashMap<String, String> params = new ParamsMap();
                                params.put("topic_id", comment.getTopic_id());
                                params.put("status", "1");
                                params.put("token", getUserToken());
                                presenter.loadVotes(458792, params);
                            }
                        } else {
                            LoginManager.getInstance().loginDialog(context);
                        }
                    }
                }
            }

            @Override
            public void onItemTagClick(ItemDataBean bean, String coverUrl, String videoUrl, String clickArea) {
                // Tracks the click with the given area and opens the full-screen player with the
                // tag's own video and cover URLs.
                ContentAdaptTrackHelper.trackClick("", clickArea, 10211, bean.getArticle_id(), bean.getTitle(), bean.getType());
                ZLJRouter.getInstance().build("/common/video/player")
                        .withString("extra_video_url", videoUrl)
                        .withString("extra_cover_url", coverUrl)
                        .withBoolean("extra_cover_full_screen", true)
                        .withSerializable("extra_aspectRatio", AspectRatio.AspectRatio_MATCH_PARENT)
                        .navigate();
            }

            @Override
            public void onTextPositionEvent(String url, String authorId, String authorName, int position) {
                // Opens the URL and reports an app click carrying the author and the four channel
                // fields.
                ActivityUrlInterceptUtils.interceptActivityUrl(url, context);
                SensorDataTracker.getInstance().newSensorData("click_app")
                        .withPageIdValue("10211")
                        .withString("operation_area", "")
                        .withString("operation_module", "")
                        .withString("author_id", authorId)
                        .withString("author_name", authorName)
                        .withString("channel_id1", channelOneId)
                        .withString("channel_name1", channelOneName)
                        .withString("channel_id2", channelTwoId)
                        .withString("channel_name2", channelTwoName)
                        .track();
            }

            @Override
            public void onBannerClick(int position, ItemDataBean.BannerList banner) {
                // Only a non-empty banner is handled; banner_index is reported one-based, so
                // position 0 becomes "1".
                if (!BeanUtils.isEmpty(banner)) {
                    ActivityUrlInterceptUtils.interceptActivityUrl(banner.getJump_url(), context);
                    SensorDataTracker.getInstance().newSensorData("click_banner")
                            .withPageInfoClass(ContentItemFragment.class)
                            .withString("operation_area", "")
                            .withString("banner_index", "" + (position + 1))
                            .withString("activity_url", banner.getJump_url())
                            .withString("channel_id1", channelOneId)
                            .withString("channel_name1", channelOneName)
                            .withString("channel_id2", channelTwoId)
                            .withString("channel_name2", channelTwoName)
                            .track();
                    HashMap<String, String> map = new HashMap<>();
                    ZljLegoParamsKey key = ZljLegoParamsKey.INSTANCE;
                    map.put(key.getTitle(), "banner");
                    map.put(key.getJumpUrl(), banner.getJump_url());
                    map.put(key.getFirstTab(), channelOneName);
                    map.put(key.getSecondaryTab(), channelTwoName);
                    ZPMTracker.INSTANCE.trackZpmClick("", "106", starPosition, map);
                }
            }

            @Override
            public void onPositionEvent(int position) {
                // Asks the video helper to start playback at the tapped adapter position.
                videoScrollHelper.playVideoAt(position, true, recyclerView, dataList);
            }

            @Override
            public void onViewItemEvent(View view, int position, ItemDataBean bean) {
                Logger2.debug(tag, "onClickItem:" + bean + " position:" + position);
                // Opens the card's link and then reports the article click twice: to the sensor
                // tracker with a one-based index and to ZPM with the zero-based position.
                jumpUrl(bean.getJump_url(), position);
                SensorDataTracker.getInstance().newSensorData("click_enter_article_details")
                        .withPageInfoClass(ContentItemFragment.class)
                        .withString("operation_area", "")
                        .withInt("operation_index", position + 1)
                        .withString("article_id", bean.getArticle_id())
                        .withString("article_title", bean.getTitle())
                        .withString("article_type", bean.getType())
                        .withString("author_id", bean.getAuthor_id())
                        .withString("author_name", bean.getUser_name())
                        .withString("channel_id1", channelOneId)
                        .withString("channel_name1", channelOneName)
                        .withString("channel_id2", channelTwoId)
                        .withString("channel_name2", channelTwoName)
                        .track();
                HashMap<String, String> map = new HashMap<>();
                ZljLegoParamsKey key = ZljLegoParamsKey.INSTANCE;
                map.put(key.getTitle(), bean.getTitle());
                map.put(key.getFirstTab(), channelOneName);
                map.put(key.getSecondaryTab(), channelTwoName);
                ZljLegoParamsKey.CONTENT contentKey = ZljLegoParamsKey.CONTENT.INSTANCE;
                map.put(contentKey.getArticleId(), bean.getArticle_id());
                map.put(contentKey.getArticleType(), bean.getType());
                map.put(key.getSortName(), "");
                ZPMTracker.INSTANCE.trackZpmClick("", "105", position, map);
            }

            @Override
            public void onAttentionClickEvent(int position, ItemDataBean bean, ParamsMap map) {
                // extraParams is cleared and refilled from map, so the later 458793 reply and the
                // 163854 bus event it posts read this tap's item_type and position.
                if (map == null) {
                    return;
                }
                extraParams.clear();
                extraParams.putAllOpt(map);
                if (isLogin()) {
                    // When already following, the card's link opens at the position from map, or
                    // at 0 when that value cannot be parsed.
                    if ("1".equals(map.get("isAttention"))) {
                        jumpUrl(map.get("jump_url"), StringUtils.toIntOrDefault(map.get("position"), 0));
                    } else {
                        saveTrackParams(bean.getArticle_id(), bean.getType(), bean.getTitle(), bean.getAuthor_id(),
                                extraParams.get("user_name"));
                        // The follow request goes through presenter.loadAdverts with code 458793;
                        // its success posts the item follow event that updateAttentionInItem
                        // applies.
                        ParamsMap params = new ParamsMap();
                        params.putOpt("focus_user_id", map.get("focus_user_id"));
                        params.putOpt("user_id", getUserId());
                        params.putOpt("status", "1");
                        params.put("token", getUserToken());
                        if (presenter != null) {
                            presenter.loadAdverts(params, 458793);
                        }
                    }
                } else {
                    LoginManager.getInstance().loginDialog(context);
                }
            }

            @Override
            public void onCommentClickEvent(View view, int position, ItemDataBean bean) {
                Logger2.debug(tag, "onCommentClickEvent:" + bean + " position:" + position);
                jumpUrl(bean.getJump_url(), position);
            }

            // The sent status is the opposite of the card's current flag: "0" to unlike a liked
            // card and "1" otherwise. The 458769 reply posts the like event and updates the shared
            // like list, and starPosition records the tap for the ZPM report.
            @Override
            public void onStarClickEvent(View view, int position, ItemDataBean bean) {
                Logger2.debug(tag, "onStarClickEvent:" + bean + " position:" + position);
                if (isLogin()) {
                    String articleId = bean.getArticle_id();
                    String authorId = bean.getAuthor_id();
                    HashMap<String, String> params = new ParamsMap();
                    params.put("favour_user_id", authorId);
                    params.put("user_id", getUserId());
                    params.put("action", "1");
                    params.put("type", bean.getType());
                    params.put("article_id", articleId);
                    params.put("token", UserInfoHelper.getUserToken());
                    if (bean.isStar()) {
                        params.put("status", "0");
                    } else {
                        params.put("status", "1");
                    }
                    saveTrackParams(bean.getArticle_id(), bean.getType(), bean.getTitle(), bean.getAuthor_id(), bean.getUser_name());
                    if (presenter != null) {
                        presenter.loadTopicList(params, 458769);
                    }
                    starPosition = position;
                } else {
                    LoginManager.getInstance().loginDialog(context);
                }
            }

            @Override
            public void onUserIconClickEvent(View view, int position, ItemDataBean bean) {
                Logger2.debug(tag, "onUserIconClickEvent:" + bean + " position:" + position);
                // Opens the author's content page, passing author_id as user_id, only for a
                // logged-in user.
                if (isLogin()) {
                    Bundle bundle = new Bundle();
                    bundle.putString("user_id", bean.getAuthor_id());
                    navigateWithBundle(MineContentPageActivity.class, bundle);
                } else {
                    LoginManager.getInstance().loginDialog(context);
                }
            }

            @Override
            public void onPositionTextEvent(int position, String s, String s1) {
                // Reports a channel click with a one-based index.
                ContentModelTrackHelper.trackChannelClick("" + (position + 1), s, s1, channelOneId, channelOneName,
                        channelTwoId, channelTwoName);
            }

            @Override
            public void onParamsPositionEvent(ParamsMap map, int position, int childPosition) {
                // Vote positions are saved in extraParams before the login check so that
                // handleVoteResponse can find the card. user_id and token are put into the
                // adapter's own map, which is then sent with code 458791.
                extraParams.putAllOpt(map);
                extraParams.put("mVotePosition", "" + position);
                extraParams.put("mVoteChildPosition", "" + childPosition);
                if (presenter != null) {
                    map.put("user_id", getUserId());
                    if (!isLogin()) {
                        LoginManager.getInstance().loginDialog(context);
                        return;
                    }
                    map.put("token", getUserToken());
                    presenter.loadDrafts(map, 458791);
                }
            }

            @Override
            public void onTopicCardEvent(ListTopicCardBean bean, int position, int cardType) {
                // The card's link always opens. Tracking then depends on the card type: 12 reports
                // an article click, 11 a collection click, 2 and 6 a topic click, and other types
                // are not tracked.
                jumpUrl(bean.getJump_url(), position);
                if (cardType == 12) {
                    SensorDataTracker.getInstance().newSensorData("click_enter_article_details")
                            .withPageInfoClass(ContentItemFragment.class)
                            .withString("operation_area", "")
                            .withInt("operation_index", position + 1)
                            .withString("article_id", bean.getArticle_id())
                            .withString("article_title", bean.getTitle())
                            .withString("article_type", bean.getType())
                            .withString("author_id", bean.getAuthor_id())
                            .withString("author_name", bean.getUser_name())
                            .withString("channel_id1", channelOneId)
                            .withString("channel_name1", channelOneName)
                            .withString("channel_id2", channelTwoId)
                            .withString("channel_name2", channelTwoName)
                            .track();
                    HashMap<String, String> map = new HashMap<>();
                    ZljLegoParamsKey key = ZljLegoParamsKey.INSTANCE;
                    map.put(key.getTitle(), bean.getTitle());
                    map.put(key.getFirstTab(), channelOneName);
                    map.put(key.getSecondaryTab(), channelTwoName);
                    ZljLegoParamsKey.CONTENT contentKey = ZljLegoParamsKey.CONTENT.INSTANCE;
                    map.put(contentKey.getArticleId(), bean.getArticle_id());
                    map.put(contentKey.getArticleType(), bean.getType());
                    map.put(key.getSortName(), "");
                    ZPMTracker.INSTANCE.trackZpmClick("", "105", position, map);
                } else if (cardType == 11) {
                    SensorDataTracker.getInstance().newSensorData("click_app")
                            .withPageInfoClass(ContentItemFragment.class)
                            .withString("operation_area", "")
                            .withString("operation_module", "")
                            .withString("item_card_id", bean.getCard_id())
                            .withString("collection_id", bean.getCollection_id())
                            .withString("collection_name", bean.getCollection_name())
                            .withString("channel_id1", channelOneId)
                            .withString("channel_name1", channelOneName)
                            .withString("channel_id2", channelTwoId)
                            .withString("channel_name2", channelTwoName)
                            .track();
                    HashMap<String, String> map = new HashMap<>();
                    ZljLegoParamsKey key = ZljLegoParamsKey.INSTANCE;
                    map.put(key.getSortName(), "");
                    map.put(key.getFirstTab(), channelOneName);
                    map.put(key.getSecondaryTab(), channelTwoName);
                    ZPMTracker.INSTANCE.trackZpmClick("", "103", position, map);
                } else if (cardType == 2) {
                    SensorDataTracker.getInstance().newSensorData("click_app")
                            .withPageInfoClass(ContentItemFragment.class)
                            .withString("operation_area", "")
                            .withString("operation_module", "")
                            .withInt("operation_index", position + 1)
                            .withString("item_card_id", bean.getCard_id())
                            .withString("topic_id", bean.getTopic_id())
                            .withString("topic_name", bean.getName())
                            .withString("channel_id1", channelOneId)
                            .withString("channel_name1", channelOneName)
                            .withString("channel_id2", channelTwoId)
                            .withString("channel_name2", channelTwoName)
                            .track();
                    HashMap<String, String> map = new HashMap<>();
                    ZljLegoParamsKey key = ZljLegoParamsKey.INSTANCE;
                    map.put(key.getSortName(), "");
                    map.put(key.getFirstTab(), channelOneName);
                    map.put(key.getSecondaryTab(), channelTwoName);
                    ZPMTracker.INSTANCE.trackZpmClick("", "104", position, map);
                } else if (cardType == 6) {
                    SensorDataTracker.getInstance().newSensorData("click_app")
                            .withPageInfoClass(ContentItemFragment.class)
                            .withString("operation_area", "")
                            .withString("operation_module", "")
                            .withString("item_card_id", bean.getCard_id())
                            .withString("topic_id", bean.getTopic_id())
                            .withString("topic_name", bean.getName())
                            .withString("channel_id1", channelOneId)
                            .withString("channel_name1", channelOneName)
                            .withString("channel_id2", channelTwoId)
                            .withString("channel_name2", channelTwoName)
                            .track();
                    HashMap<String, String> map = new HashMap<>();
                    map.put(ZljLegoParamsKey.CONTENT.INSTANCE.getTopicId(), bean.getTopic_id());
                    ZljLegoParamsKey key = ZljLegoParamsKey.INSTANCE;
                    map.put(key.getSortName(), "");
                    map.put(key.getTitle(), bean.getName());
                    map.put(key.getFirstTab(), channelOneName);
                    map.put(key.getSecondaryTab(), channelTwoName);
                    ZPMTracker.INSTANCE.trackZpmClick("", "103", position, map);
                }
            }

            @Override
            public void onTrackSensorEvent(SensorDataTracker.SensorData data, String title) {
                // Reports a ZPM click at position 0 with only the title and the two tab names.
                HashMap<String, String> map = new HashMap<>();
                ZljLegoParamsKey key = ZljLegoParamsKey.INSTANCE;
                map.put(key.getTitle(), title);
                map.put(key.getFirstTab(), channelOneName);
                map.put(key.getSecondaryTab(), channelTwoName);
                ZPMTracker.INSTANCE.trackZpmClick("", "112", 0, map);
            }

            @Override
            public void onItemTextEvent(ItemDataBean bean, String clickArea) {
                // Tracks the click only when the card has a hot comment.
                if (bean != null && bean.getHot_comment() != null) {
                    ContentAdaptTrackHelper.trackClick("", clickArea, 10211, bean.getArticle_id(), bean.getTitle(), bean.getType());
                }
            }

            @Override
            public void onItemPositionChanged(ItemDataBean bean, int position) {
                if (bean != null && bean.getLive_list() != null) {
                    List<ItemDataBean.LiveList> liveLists = bean.getLive_list();
                    if (BeanUtils.containIndex(liveLists, position)) {
                        ItemDataBean.LiveList live = liveLists.get(position);
                    }
                }
            }

            @Override
            public void onTopicEvent(String url, String authorId, String authorName, int position) {
                ActivityUrlInterceptUtils.interceptActivityUrl(url, context);
                SensorDataTracker.getInstance().newSensorData("click_app")
                        .withPageIdValue("10211")
                        .withString("operation_area", "")
                        .withString("operation_module", "")
                        .withString("author_id", authorId)
                        .withString("author_name", authorName)
                        .withString("channel_id1", channelOneId)
                        .withString("channel_name1", channelOneName)
                        .withString("channel_id2", channelTwoId)
                        .withString("channel_name2", channelTwoName)
                        .track();
            }

            @Override
            public void onItemImagesClick(ItemDataBean bean, ArrayList<String> list, int position, String clickArea) {
                ContentAdaptTrackHelper.trackClick("", clickArea, 10211, bean.getArticle_id(), bean.getTitle(), bean.getType());
                // The image viewer receives the URLs under keys img0, img1 and so on and opens at
                // position; three URLs give img0 to img2. An empty list only tracks the click.
                if (!BeanUtils.isEmpty(list)) {
                    HashMap<String, String> map = new HashMap<>(list.size());
                    int size = list.size();
                    for (int i = 0; i < size; i++) {
                        map.put("img" + i, list.get(i));
                    }
                    ZLJRouter.getInstance().build("/common/image/view")
                            .withInt("index", position)
                            .withSerializable("map", map)
                            .navigateFrom(context);
                }
            }

            @Override
            public void onUserIconClickEvent(View view, int position, ListTopicCardBean bean) {
                Logger2.debug(tag, "onUserIconClickEvent:" + bean + " position:" + position);
            }

            @Override
            public void onAttentionClickEvent(View view, int position, ItemDataBean bean) {
                Logger2.debug(tag, "onAttentionClickEvent:" + bean + " position:" + position);
                // Follows an author from a card, and opens the card's link instead when already
                // following. The request uses code 458770, whose success posts the general follow
                // event and updates the shared follow list.
                if (isLogin()) {
                    if (bean.isAttention()) {
                        jumpUrl(bean.getJump_url(), position);
                    } else {
                        String authorId = bean.getAuthor_id();
                        ParamsMap params = new ParamsMap();
                        params.putOpt("focus_user_id", authorId);
                        params.putOpt("user_id", getUserId());
                        params.putOpt("status", "1");
                        params.put("token", getUserToken());
                        saveTrackParams(bean.getArticle_id(), bean.getType(), bean.getTitle(), bean.getAuthor_id(), bean.getUser_name());
                        if (presenter != null) {
                            presenter.loadAdverts(params, 458770);
                        }
                    }
                } else {
                    LoginManager.getInstance().loginDialog(context);
                }
            }

            @Override
            public void onStarClickEvent(View view, int position, ListTopicCardBean bean) {
                Logger2.debug(tag, "onStarClickEvent:" + bean + " position:" + position);
                // Uses the same toggle as the card like above, for a topic card inside a
                // collection; the shared 458769 handler applies the result.
                if (isLogin()) {
                    String articleId = bean.getArticle_id();
                    String authorId = bean.getAuthor_id();
                    HashMap<String, String> params = new ParamsMap();
                    params.put("favour_user_id", authorId);
                    params.put("user_id", getUserId());
                    params.put("action", "1");
                    params.put("type", bean.getType());
                    params.put("article_id", articleId);
                    params.put("token", UserInfoHelper.getUserToken());
                    if (bean.isStar()) {
                        params.put("status", "0");
                    } else {
                        params.put("status", "1");
                    }
                    saveTrackParams(bean.getArticle_id(), bean.getType(), bean.getTitle(), bean.getAuthor_id(), bean.getUser_name());
                    if (presenter != null) {
                        presenter.loadTopicList(params, 458769);
                    }
                    starPosition = position;
                } else {
                    LoginManager.getInstance().loginDialog(context);
                }
            }

            @Override
            public void onViewItemClickEvent(View view, int position, ItemDataBean bean) {
            }

            @Override
            public void onItemExposure(int position, ItemDataBean bean) {
            }
        });
    }

    private void onLoadMore() {
        // Load more goes through setReqTypeAndLoad, which increments pageNum before requesting.
        Logger2.debug(tag, "onLoadMoreRequested");
        setReqTypeAndLoad(GlobalEnum.DataReqType.MORE);
    }


    @Override
    public void onLazyLoad() {
        // The skeleton and the first request run only when there are no rows yet, so a tab that is
        // already loaded keeps its data.
        if (dataList.isEmpty()) {
            showSkeleton();
        }
    }

    private void requestData() {
        // Builds the content query from the current paging state. When the last reply reported no
        // next page but up_reload was set, the counters roll over: group 7, page 4 becomes group
        // 8, page 1 with no_column=1.
        Logger2.debug(tag, "requestData:" + fragmentPosition);
        HashMap<String, String> params = new ParamsMap();
        if (!hasMorePage && hasUpReload) {
            pageNum = 1;
            nextGroupId();
            noColumn = true;
        }
        if (noColumn) {
            params.put("no_column", "1");
        }
        params.put("active_group_id", String.valueOf(groupId));
        if (getUserToken() != null) {
            params.put("token", getUserToken());
        }
        // In guess mode the page number is sent as guess_page instead of page; the token is added
        // above only when it is non-null.
        if (guessMode) {
            params.put("guess_page", "" + pageNum);
        } else {
            params.put("page", "" + pageNum);
        }
        if (presenter != null) {
            // The reply comes back through the response callbacks under code 458755.
            presenter.loadContentPage(dynamicUrl, params, 458755);
        }
    }

    private void refreshData() {
        // pageNum and the group are not reset here. This is called only when hasMorePage is false
        // and hasUpReload is true, so the rollover in requestData moves the request to page 1 of
        // the next group.
        reqType = GlobalEnum.DataReqType.REFRESH;
        requestData();
    }

    private void setupLayoutManager() {
        // Waterfall lists use two vertical staggered columns with gap handling turned off, and
        // linear lists use a LinearLayoutManager. ContentItemRecylerDIvider is added in both
        // cases, after the waterfall spacing decoration.
        RecyclerView.LayoutManager layoutManager;
        if (isWaterfallLayout()) {
            StaggeredGridLayoutManager manager = new StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL);
            layoutManager = manager;
            manager.setGapStrategy(StaggeredGridLayoutManager.GAP_HANDLING_NONE);
            recyclerView.addItemDecoration(new RecyclerView.ItemDecoration() {
                @Override
                public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
                    // When the attached adapter is not the feed adapter, for example while
                    // skeleton rows are attached, every cell in a staggered grid gets column
                    // spacing.
                    if (BeanUtils.isEmpty(parent.getAdapter()) || !(parent.getAdapter() instanceof ContentStreamFragmentAdapter)) {
                        if (parent.getLayoutManager() instanceof StaggeredGridLayoutManager) {
                            final int spanIndex = ((StaggeredGridLayoutManager.LayoutParams) view.getLayoutParams()).getSpanIndex();
                            // An even span index gets 12 dp on the left and 3 dp on the right, and
                            // an odd one the reverse, so the outer edges get 12 dp and the gap
                            // between columns is 3 + 3 dp; each cell also gets 6 dp below it.
                            if ((spanIndex & 1) == 0) {
                                outRect.left = Dimen2Utils.dpToPx(BaseApplication.getInstance(), 12f);
                                outRect.right = Dimen2Utils.dpToPx(BaseApplication.getInstance(), 3f);
                            } else {
                                outRect.right = Dimen2Utils.dpToPx(BaseApplication.getInstance(), 12f);
                                outRect.left = Dimen2Utils.dpToPx(BaseApplication.getInstance(), 3f);
                            }
                            outRect.bottom = Dimen2Utils.dpToPx(BaseApplication.getInstance(), 6f);
                        }
                        return;
                    }
                    ContentStreamFragmentAdapter adapter = (ContentStreamFragmentAdapter) parent.getAdapter();
                    int position = parent.getChildAdapterPosition(view);
                    // With the feed adapter, only waterfall cards, shimmer placeholders and item
                    // types 20, 21 and 22 get the column spacing; other rows get no offsets from
                    // this decoration.
                    if (BeanUtils.containIndex(adapter.getData(), position)
                            && view != null
                            && (isWaterfallItem(view)
                            || adapter.getData().get(position).getItem_type() == 20
                            || adapter.getData().get(position).getItem_type() == 21
                            || adapter.getData().get(position).getItem_type() == 22)) {
                        if (parent.getLayoutManager() instanceof StaggeredGridLayoutManager) {
                            final int spanIndex = ((StaggeredGridLayoutManager.LayoutParams) view.getLayoutParams()).getSpanIndex();
                            if ((spanIndex & 1) == 0) {
                                outRect.left = Dimen2Utils.dpToPx(BaseApplication.getInstance(), 12f);
                                outRect.right = Dimen2Utils.dpToPx(BaseApplication.getInstance(), 3f);
                            } else {
                                outRect.right = Dimen2Utils.dpToPx(BaseApplication.getInstance(), 12f);
                                outRect.left = Dimen2Utils.dpToPx(BaseApplication.getInstance(), 3f);
                            }
                            outRect.bottom = Dimen2Utils.dpToPx(BaseApplication.getInstance(), 6f);
                        }
                    }
                }

                private boolean isWaterfallItem(View view) {
                    // A cell counts as a waterfall item when its root view is a waterfall card or
                    // a skeleton shimmer row.
                    return view instanceof ContentWaterfallItemCardView1 || view instanceof ShimmerLayout;
                }
            });

        } else
            layoutManager = new LinearLayoutManager(context);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.addItemDecoration(new ContentItemRecylerDIvider());
    }

    private boolean isWaterfallLayout() {
        // Only list type "2" selects the waterfall; "1" and any other value give a linear list.
        return TextUtils.equals(listType, "2");
    }

    private void setRecyclerBackground() {
        if (isWaterfallLayout()) {
            recyclerView.setBackgroundColor(ColorTools.parseColor(""));
        } else {
            recyclerView.setBackgroundColor(ColorTools.parseColor(""));
        }
    }

    private void buildAndShare(ThirdShareEnum shareType, ContentStremDataBean.DataBean.ListBean.ItemDataBean.ShareBean shareBean) {
        // Stores the platform so that a permission result can repeat the share. A WeChat chat
        // share becomes a mini-program card when both the program id and path are present, and a
        // web page otherwise; other platforms share a web page.
        this.shareType = shareType;
        ShareMediaObject shareMediaObject;
        if (shareType == ThirdShareEnum.WEIXIN) {
            if (!BeanUtils.isEmpty(shareBean.getXcx_id()) && !BeanUtils.isEmpty(shareBean.getXcx_path())) {
                shareMediaObject = new ShareMediaObject(ShareMediaType.WX_MINI);
            } else {
                shareMediaObject = new ShareMediaObject(ShareMediaType.WEBPAGE);
            }
            shareMediaObject.setUrl(shareBean.getUrl());
            shareMediaObject.setMiniProgram_path(shareBean.getXcx_path());
            shareMediaObject.setMiniProgram_username(shareBean.getXcx_id());
            shareMediaObject.setTitle(shareBean.getTitle());
            shareMediaObject.setDescription(shareBean.getContent());
            // The thumbnail is the share logo URL, or the app icon when the logo is empty.
            shareMediaObject.setThumbImage(!TextUtils.isEmpty(shareBean.getLogo()) ? ShareImage.buildUrl(shareBean.getLogo()) : ShareImage.buildRes(R.mipmap.app_icon));
        } else {
            shareMediaObject = new ShareMediaObject(ShareMediaType.WEBPAGE);
            shareMediaObject.setUrl(shareBean.getUrl());
            shareMediaObject.setTitle(shareBean.getTitle());
            shareMediaObject.setDescription(shareBean.getContent());
            shareMediaObject.setThumbImage(!TextUtils.isEmpty(shareBean.getLogo()) ? ShareImage.buildUrl(shareBean.getLogo()) : ShareImage.buildRes(R.mipmap.app_icon));
        }
        shareMedia(shareMediaObject, shareType);
    }

    private void shareMedia(ShareMediaObject shareMediaObject, ThirdShareEnum shareType) {
        // Sends the share with callbacks. onError hides the soft keyboard only when a throwable is
        // present, while onCancel always hides it.
        new ZLJShareAction(this).setMedia(shareMediaObject).setPlatform(shareType).setCallback(new ZLJShareListener() {
            @Override
            public void onResult(ThirdShareEnum platform) {
                showToast("");
            }

            @Override
            public void onError(ThirdShareEnum platform, @Nullable Throwable t) {
                showToast("");
                if (t != null) {
                    hideSoftInput();
                }
            }

            @Override
            public void onCancel(ThirdShareEnum plat) {
                showToast("");
                hideSoftInput();
            }
        }).share();
    }


    @Override
    public void onUserVisible() {
        super.onUserVisible();
        // A prompt left pending by insertPublishedItem is shown once, on the first visible moment
        // after the insert.
        if (needNotifyDialog) {
            needNotifyDialog = false;
            showNotifyDialog();
        }
        Logger2.info(tag, "" + fragmentPosition + " channelName:" + channelOneName + " twoChannelName：" + channelTwoName);
    }


    @Override
    public void onUserInvisible() {
        super.onUserInvisible();
        // Leaving the tab stops playback and reports the rows seen during this visit.
        if (videoScrollHelper != null) {
            videoScrollHelper.stopVideo();
        }
        Logger2.info(tag, "" + fragmentPosition + " channelName:" + channelOneName + " twoChannelName：" + channelTwoName);
        reportExposure();
    }

    public void showNotifyDialog() {
        // The prompt appears only when system notifications are off and the stored first-open flag
        // is true. The flag is set to false before the dialog shows, so it does not appear again
        // while the flag stays false.
        boolean is_first_open_content = MMKVUtil.getBoolean("content_is_first_open_content");//第一次加载会为true
        if (!isNotificationEnabled() && is_first_open_content) {
            MMKVUtil.putBoolean("content_is_first_open_content", false);
            openMessageDialog = new OpenMessageNoifyDialog("头条发布成功", "有点赞通知我", "打开消息通知，第一时间看到点赞等互动消息");
            openMessageDialog.show(getChildFragmentManager(), "open");
        }
    }

    public boolean isNotificationEnabled() {
        boolean isOpened;
        //检查通知栏权限是否打开
        NotificationManagerCompat manager = NotificationManagerCompat.from(context);
        // NotificationManagerCompat reports whether notifications for this app are enabled at the
        // system level.
        isOpened = manager.areNotificationsEnabled();
        Logger2.debug(tag, "isEnableNotify = " + isOpened);
        return isOpened;
    }


    @Override
    public void onPermissionResult(int requestCode, List<Permission> permissions, boolean isRequestPermissionNeverAsk) {
        super.onPermissionResult(requestCode, permissions, isRequestPermissionNeverAsk);
        // For these two request codes the share is repeated, or the live player opened, only when
        // isRequestPermissionNeverAsk is true; the live branch does nothing while liveItem is
        // null.
        if (requestCode == ContentItemFragment.SHARE_REQUEST_CODE && isRequestPermissionNeverAsk) {
            buildAndShare(shareType, shareBean);
        } else if (requestCode == VIDEO_REQUEST_CODE && isRequestPermissionNeverAsk) {
            //直播跳转
            if (liveItem != null) {
                ZLJRouter.getInstance().build("/live/player")
                        .withString("extra_video_id", liveItem.getVideo_id())
                        .withInt("extra_play_from_anchor", 0)
                        .withString("extra_play_url", liveItem.getPlay_url())
                        .withString("extra_destory_operation", "1")
                        .withString("extra_from_source", "3")
                        .navigate();
            }

        }
    }

    //上报曝光位置
    private void reportExposure() {
        // Reports the rows after exposedIndex up to lastExposeIndex, skipping rows without item
        // data and item types 0, 6, 11 and 12. For example, exposedIndex 0 and lastExposeIndex 5
        // report rows 0 to 5 as indexes "1" to "6" and set exposedIndex to 5; a later
        // lastExposeIndex of 9 then reports rows 6 to 9.
        Logger2.debug("SensorDataTracker", "exposureStartIndex:" + lastExposeIndex + " size:" + dataList.size());
        // If the list has shrunk to the recorded index, the index steps back one, so size 5 with
        // index 5 becomes 4; the containment check that follows returns without reporting when the
        // gap is larger.
        if (lastExposeIndex >= dataList.size()) {
            lastExposeIndex--;
        }

        //列表有更新才上报
        if (lastExposeIndex <= exposedIndex || !BeanUtils.containIndex(dataList, lastExposeIndex)) {
            return;
        }
        List<String> articleIds = new ArrayList<>();
        List<String> articleTypes = new ArrayList<>();
        List<String> indexes = new ArrayList<>();
        List<String> indexes2 = new ArrayList<>();
        // An exposedIndex of 0 means nothing has been reported since the last reset, because a
        // report always leaves it above 0, so row 0 is included; otherwise the range starts just
        // after the last reported row.
        int startIndex = exposedIndex == 0 ? 0 : exposedIndex + 1;
        for (int i = startIndex; i <= lastExposeIndex; i++) {
            ListBean bean = dataList.get(i);
            // Rows without item data and the excluded item types are skipped, so the reported
            // lists can be shorter than the scanned range.
            if (bean.getItem_data() == null ||
                    bean.getItemType() == 0 ||
                    bean.getItemType() == 6 ||
                    bean.getItemType() == 11 ||
                    bean.getItemType() == 12) {
                continue;
            }

            ItemDataBean itemDataBean = bean.getItem_data();
            String articleId = itemDataBean.getArticle_id();
            String articleType = itemDataBean.getType();
            // Rows of type 20 to 22 without an id or type are reported with "0" for both; other
            // rows lacking either are skipped.
            if (TextUtils.isEmpty(articleId) || TextUtils.isEmpty(articleType)) {
                //找不到id使用特殊字段 "0"
                if (bean.getItemType() == 20 || bean.getItemType() == 21 || bean.getItemType() == 22) {
                    articleIds.add("0");
                    articleTypes.add("0");
                    indexes.add(String.valueOf(i + 1));
                    indexes2.add(String.valueOf(i));
                }
            } else {
                articleIds.add(articleId);
                articleTypes.add(articleType);
                indexes.add(String.valueOf(i + 1));
                indexes2.add(String.valueOf(i));
            }

        }
        // The counters advance even when no row in the range qualified, so these rows are not
        // scanned again; lastExposeIndex starts over from 0 and later scrolls rebuild it.
        exposedIndex = lastExposeIndex;
        lastExposeIndex = 0;
        if (indexes.isEmpty()) {
            return;
        }
        //每次最多上报100条
        int total = articleIds.size();
        // Batches are cut at 100. With 250 ids the loop sends 0–100 and 100–200, breaks when the
        // next end would reach 250, and the tail sends 200–250; with exactly 100 ids the loop is
        // skipped and a single batch is sent.
        int start = 0;
        while (total > 100) {
            int end = start + 100;
            if (end >= total) {
                break;
            }
            SensorDataTracker.getInstance().newSensorData("explosure_article_list")
                    .withPageInfoClass(this.getClass())
                    .withList("article_ids", articleIds.subList(start, end))
                    .withList("article_types", articleTypes.subList(start, end))
                    .withList("operation_indexes", indexes.subList(start, end))
                    .withString("operation_area", "")
                    .withString("channel_id1", channelOneId)
                    .withString("channel_name1", channelOneName)
                    .withString("channel_id2", channelTwoId)
                    .withString("channel_name2", channelTwoName)
                    .trackExposure();
            //新曝光上报
            HashMap<String, String> properties = new HashMap<>();
            properties.put(ZljLegoParamsKey.INSTANCE.getFirstTab(), channelOneName);
            properties.put(ZljLegoParamsKey.INSTANCE.getSecondaryTab(), channelTwoName);
            // The ZPM event uses the zero-based indexes2 list, while the sensor event above uses
            // the one-based indexes list.
            properties.put(ZljLegoParamsKey.PRODUCT.INSTANCE.getIndexList(), GoodsListUtils.listToString(indexes2.subList(start, end)));
            properties.put(ZljLegoParamsKey.CONTENT.INSTANCE.getArticlesList(), GoodsListUtils.listToString(articleIds.subList(start, end)));
            ZPMTracker.INSTANCE.trackArticleExposure("", "", 0, properties);
            start = end;
        }
        if (start < total) {
            SensorDataTracker.getInstance().newSensorData("explosure_article_list")
                    .withPageInfoClass(this.getClass())
                    .withList("article_ids", articleIds.subList(start, total))
                    .withList("article_types", articleTypes.subList(start, total))
                    .withList("operation_indexes", indexes.subList(start, total))
                    .withString("operation_area", "")
                    .withString("channel_id1", channelOneId)
                    .withString("channel_name1", channelOneName)
                    .withString("channel_id2", channelTwoId)
                    .withString("channel_name2", channelTwoName)
                    .trackExposure();

            HashMap<String, String> properties = new HashMap<>();
            properties.put(ZljLegoParamsKey.INSTANCE.getFirstTab(), channelOneName);
            properties.put(ZljLegoParamsKey.INSTANCE.getSecondaryTab(), channelTwoName);
            properties.put(ZljLegoParamsKey.PRODUCT.INSTANCE.getIndexList(), GoodsListUtils.listToString(indexes2.subList(start, total)));
            properties.put(ZljLegoParamsKey.CONTENT.INSTANCE.getArticlesList(), GoodsListUtils.listToString(articleIds.subList(start, total)));
            ZPMTracker.INSTANCE.trackArticleExposure("", "", 0, properties);
        }
    }

    //更新评论数
    private void updateCommentCount(String articleId, String type, int num) {
        // Stops at the first matching row whose count differs. A matching row that already shows
        // the number is skipped and the search continues.
        if (dataList == null || dataList.size() <= 0) {
            return;
        }
        int size = dataList.size();
        for (int i = 0; i < size; i++) {
            ListBean bean = dataList.get(i);
            ItemDataBean itemDataBean = bean.getItem_data();
            if (itemDataBean == null) {
                continue;
            }
            if (TextUtils.equals(type, itemDataBean.getType()) && TextUtils.equals(articleId, itemDataBean.getArticle_id())) {
                String newComment = String.valueOf(num);
                if (!TextUtils.equals(newComment, itemDataBean.getComment_num())) {
                    itemDataBean.setComment_num(newComment);
                    adapter.notifyItemChanged(i);
                    return;
                }
            }
        }
    }

    //把刚发布的内容插入列表
    public void insertPublishedItem(boolean isRefresh) {
        //是否有图文发布结束！同步列表
        if (HomeContentFragment.publishSuccessBean != null && HomeContentFragment.publishSuccessBean.getData() != null && HomeContentFragment.publishSuccessBean.getData().getCard_info() != null) {
            // The published item is shared static state. The first tab whose channel matches takes
            // it and sets HomeContentFragment.publishSuccessBean to null, so no other tab inserts
            // it. A tab with a second-level channel needs both ids to match, and a first-level tab
            // needs only channelOneId.
            String publishChannel1Id = HomeContentFragment.publishSuccessBean.getData().getChannel_id();//创作的频道一级id
            String publishChannel2Id = HomeContentFragment.publishSuccessBean.getData().getSub_channel_id();
            if (channelTwoId != null) {
                if (TextUtils.equals(publishChannel1Id, channelOneId) && TextUtils.equals(publishChannel2Id, channelTwoId)) {
                    publishBean = HomeContentFragment.publishSuccessBean;
                    HomeContentFragment.publishSuccessBean = null;
                } else {
                    return;
                }
            } else if (channelOneId != null && TextUtils.equals(publishChannel1Id, channelOneId)) {
                publishBean = HomeContentFragment.publishSuccessBean;
                HomeContentFragment.publishSuccessBean = null;
            } else {
                return;
            }
            if (adapter == null) {
                return;
            }
            if (publishBean == null || publishBean.getData() == null) {
                return;
            }
            ListBean itemBean = new ListBean();
            if (publishBean.getData().getCard_info() != null) {
                itemBean.setItem_type(publishBean.getData().getCard_info().getItem_type());
                itemBean.setItem_data(publishBean.getData().getCard_info().getItem_data());
            }
            // Scrolls to the top, then places the new item at index 1 when the first row has item
            // type 17 and at index 0 otherwise. With isRefresh true the video helper is told about
            // the shift first, while the response handlers pass false and call setNewData
            // afterwards.
            recyclerView.scrollToPosition(0);
            if (adapter.getData() != null && BeanUtils.containIndex(adapter.getData(), 0) && adapter.getData().get(0).getItem_type() == 17) {
                //插入到下标1
                List<ListBean> newList = new ArrayList<>();
                newList.add(itemBean);
                if (isRefresh) {
                    videoScrollHelper.updateVideoKeys(newList, dataList, 1);
                }
                dataList.add(1, itemBean);
                publishBean = null;
                // Leaves the notification prompt pending for onUserVisible.
                needNotifyDialog = true;

            } else {
                //插入到下标0
                List<ListBean> newList = new ArrayList<>();
                newList.add(itemBean);
                if (isRefresh) {
                    videoScrollHelper.updateVideoKeys(newList, dataList, 0);
                }
                dataList.add(0, itemBean);
                publishBean = null;
                needNotifyDialog = true;
            }
        }
    }

    private void removeItem(String type, String article_id) {
        // Removes only the first match and notifies that position, leaving the loop before the
        // shortened list can shift indexes under it.
        if (dataList == null || dataList.size() <= 0) {
            return;
        }
        int size = dataList.size();
        for (int i = 0; i < size; i++) {
            ListBean bean = dataList.get(i);
            ItemDataBean itemDataBean = bean.getItem_data();
            if (itemDataBean == null) {
                continue;
            }
            if (TextUtils.equals(type, itemDataBean.getType()) && TextUtils.equals(article_id, itemDataBean.getArticle_id())) {
                dataList.remove(i);
                adapter.notifyItemRemoved(i);
                break;
            }
        }
    }


    private void playVisibleVideos() {
        videoScrollHelper.updateCenterVideo(recyclerView, dataList);
    }

    public void toggleVideoPlayback(boolean visible) {
        // Becoming visible schedules playVisibleVideos 500 ms later on the RecyclerView, and
        // becoming hidden stops playback at once; nothing happens before bindData has created the
        // helper.
        if (videoScrollHelper != null) {
            if (visible) {
                if (recyclerView != null) {
                    recyclerView.postDelayed(() -> playVisibleVideos(), 500L);
                }
            } else {
                videoScrollHelper.stopVideo();
            }
        }
    }

    public void stopScroll() {
        recyclerView.stopScroll();
    }

    public void notifyTopVisibility() {
        // Unlike onScrolled, this posts the current back-to-top state whether or not it changed,
        // and sets both flags to match it.
        if (scrollDistance > ScreenUtils.getScreenHeight()) {
            bottomVisible = false;
            topVisible = true;
            RxBusEvent event = new RxBusEvent();
            event.extra = Boolean.TRUE;
            event.code = 163856;
            RxBus.post(event);
        } else {
            bottomVisible = true;
            topVisible = false;
            RxBusEvent event = new RxBusEvent();
            event.extra = Boolean.FALSE;
            event.code = 163856;
            RxBus.post(event);
        }
    }

    //处理请求结果
    private void handleListResponse(RespInfo respInfo) {
        // Handles page replies for tabs other than the focus tab. It clears the loading UI, reads
        // has_more_page and up_reload, and then merges by reqType: INIT and REFRESH replace
        // dataList and re-insert any pending published item, while MORE appends.
        statusView.showContent();
        if (skeletonScreen != null) {
            skeletonScreen.hide();
            skeletonScreen = null;
        }
        ContentStremDataBean contentStremDataBean = getResponseData(respInfo);
        // True when neither a next page nor a next group exists, meaning nothing more can be
        // fetched; it decides between ending load more and only completing the footer.
        boolean isOfflineWithNoMore = false;//没有下一页也没有下一批
        if (contentStremDataBean != null && contentStremDataBean.getData() != null) {
            ContentStremDataBean.DataBean dataBean = contentStremDataBean.getData();
            String has_more_page = dataBean.getHas_more_page();
            String has_up_reload = dataBean.getUp_reload();
            hasMorePage = TextUtils.equals("1", has_more_page);

            hasUpReload = TextUtils.equals("1", has_up_reload);
            if (!hasMorePage && !hasUpReload) {
                isOfflineWithNoMore = true;
            }
            if (dataBean.getList() != null) {
                List<ListBean> list = dataBean.getList();
                hasData = !BeanUtils.isEmpty(list);
                switch (reqType) {
                    case INIT:
                    case REFRESH:
                        dataList.clear();
                        // updateVideoKeys receives the new list before it is added, while dataList
                        // is still empty after the clear.
                        videoScrollHelper.updateVideoKeys(list, dataList, -1);
                        dataList.addAll(list);
                        insertPublishedItem(false);
                        adapter.setNewData(dataList);
                        // If the list is empty after the merge and only the next-group case
                        // remains, refreshData requests page 1 of the next group; any other empty
                        // result shows the empty view and disables load more.
                        if (BeanUtils.isEmpty(dataList)) {
                            if (isOfflineWithNoMore) {
                                statusView.showEmpty();
                                adapter.setEnableLoadMore(false);
                                adapter.loadMoreComplete();
                            } else if (!hasMorePage && hasUpReload) {
                                refreshData();
                            } else {
                                statusView.showEmpty();
                                adapter.setEnableLoadMore(false);
                                adapter.loadMoreComplete();
                            }
                        }
                        break;
                    case MORE:
                        // A MORE reply that arrives while dataList is empty only completes the
                        // footer.
                        if (BeanUtils.isEmpty(dataList)) {
                            adapter.loadMoreComplete();
                            break;
                        }
                        if (hasData) {
                            videoScrollHelper.updateVideoKeys(list, dataList, -1);
                            adapter.addData(list);
                            adapter.loadMoreComplete();
                        } else if (isOfflineWithNoMore) {
                            // With no new rows and nothing left to fetch, load more ends, passing
                            // true to loadMoreEnd when dataList holds two rows or fewer; with no
                            // rows but more to fetch, the footer only completes.
                            adapter.loadMoreEnd(dataList.size() <= 2);
                        } else {
                            adapter.loadMoreComplete();
                        }
                        break;
                    default:
                        break;
                }
            } else {
                // A reply without a list follows the same rules as an empty one but leaves
                // dataList untouched.
                if (reqType == GlobalEnum.DataReqType.MORE) {
                    if (isOfflineWithNoMore) {
                        adapter.loadMoreEnd(dataList.size() <= 2);
                    } else {
                        adapter.loadMoreComplete();
                    }
                } else {
                    if (isOfflineWithNoMore) {
                        statusView.showEmpty();
                        adapter.setEnableLoadMore(false);
                        adapter.loadMoreComplete();
                    } else if (!hasMorePage && hasUpReload) {
                        refreshData();
                    } else {
                        statusView.showEmpty();
                        adapter.setEnableLoadMore(false);
                        adapter.loadMoreComplete();
                    }
                }
            }
        } else {
            // A reply without data ends load more for MORE and shows the empty view for any other
            // request type.
            if (reqType == GlobalEnum.DataReqType.MORE) {
                adapter.loadMoreEnd(dataList.size() <= 2);
            } else {
                statusView.showEmpty();
            }
        }

    }

    private void handleGuessResponse(RespInfo respInfo) {
        // Handles focus-tab pages. A show_guess of "1" turns guess mode on once, switching paging
        // to guess_page with pageNum set to 0, and showGuess marks this reply.
        statusView.showContent();
        if (skeletonScreen != null) {
            skeletonScreen.hide();
            skeletonScreen = null;
        }
        ContentStremDataBean contentStremDataBean = getResponseData(respInfo);
        if (contentStremDataBean != null && contentStremDataBean.getData() != null) {
            ContentStremDataBean.DataBean dataBean = contentStremDataBean.getData();
            // An empty first page in that reply triggers REFRESH, which resets pageNum to 1 and
            // requests guess page 1. In a MORE reply it only completes the footer, so the next
            // load more asks for guess page 1.
            if (TextUtils.equals(dataBean.getShow_guess(), "1")) {
                if (!guessMode) {//仅在未开启猜测模式时开启
                    guessMode = true;
                    showGuess = true;
                    pageNum = 0;
                }
            }
            if (dataBean.getList() != null) {
                List<ListBean> list = dataBean.getList();
                hasData = !BeanUtils.isEmpty(list);
                switch (reqType) {
                    case INIT:
                    case REFRESH:
                        if (BeanUtils.isEmpty(list)) {
                            if (showGuess) {
                                Logger2.debug(tag, reqType + "show_guess:true");
                                setReqTypeAndLoad(GlobalEnum.DataReqType.REFRESH);
                            } else {
                                dataList.clear();
                                adapter.notifyDataSetChanged();
                                // hasData is false here, so load more is switched off along with
                                // the empty view.
                                adapter.setEnableLoadMore(hasData);
                                adapter.loadMoreComplete();
                                statusView.showEmpty();
                            }
                            break;
                        } else {
                            // Unlike handleListResponse, the published item is inserted before the
                            // new rows and before updateVideoKeys runs.
                            dataList.clear();
                            insertPublishedItem(false);
                            videoScrollHelper.updateVideoKeys(list, dataList, -1);
                            dataList.addAll(list);
                            adapter.setNewData(dataList);
                        }
                        break;
                    case MORE:
                        if (BeanUtils.isEmpty(dataList)) {
                            adapter.loadMoreComplete();
                        } else if (hasData) {
                            videoScrollHelper.updateVideoKeys(list, dataList, -1);
                            adapter.addData(list);
                            adapter.loadMoreComplete();
                        } else if (showGuess) {
                            adapter.loadMoreComplete();
                        } else {
                            adapter.loadMoreEnd(dataList.size() <= 2);
                        }
                        break;
                    default:
                        break;
                }
            } else {
                if (showGuess) {
                    adapter.loadMoreComplete();
                } else {
                    if (reqType == GlobalEnum.DataReqType.MORE) {
                        hasData = false;
                        adapter.loadMoreEnd(dataList.size() <= 2);
                    } else {
                        statusView.showEmpty();
                    }
                }
            }
        } else {
            if (reqType == GlobalEnum.DataReqType.MORE) {
                hasData = false;
                adapter.loadMoreEnd(dataList.size() <= 2);
            } else {
                statusView.showEmpty();
            }
        }
        // showGuess lasts only for the reply that switched guess mode on.
        showGuess = false;
    }

    //刷新点赞、关注状态
    private void refreshRelatedStates() {
        // Recomputes the like and follow flags of every row from ContentUserRelatedListManager. A
        // row counts as liked only with a non-empty article id listed as favoured for its type,
        // and as followed only with a non-empty author id listed under "1".
        if (dataList == null || dataList.size() <= 0) {
            return;
        }
        int size = dataList.size();
        IUserRelatedListManager iUserRelatedListManager = ContentUserRelatedListManager.getInstance();
        for (int i = 0; i < size; i++) {
            ListBean bean = dataList.get(i);
            ItemDataBean itemDataBean = bean.getItem_data();
            if (itemDataBean != null) {
                // Collection rows (type 12) get the same like check for each topic card; cards and
                // rows with an empty type keep their current like flag.
                if (bean.getItem_type() == 12) {
                    List<ListTopicCardBean> cardBeans = itemDataBean.getCard_list();
                    if (cardBeans != null && cardBeans.size() > 0) {
                        int cardSize = cardBeans.size();
                        for (int j = 0; j < cardSize; j++) {
                            ListTopicCardBean topic = cardBeans.get(j);
                            if (TextUtils.isEmpty(topic.getType())) {
                                continue;
                            }
                            String articleId = topic.getArticle_id();
                            if (!TextUtils.isEmpty(articleId) && iUserRelatedListManager.isFavour(topic.getType(), articleId)) {
                                topic.setStar(true);
                            } else {
                                topic.setStar(false);
                            }
                        }
                    }
                }
                if (!TextUtils.isEmpty(itemDataBean.getType())) {
                    String articleId = itemDataBean.getArticle_id();
                    if (!TextUtils.isEmpty(articleId) && iUserRelatedListManager.isFavour(itemDataBean.getType(), articleId)) {
                        itemDataBean.setStar(true);
                    } else {
                        itemDataBean.setStar(false);
                    }
                }
                String authorId = itemDataBean.getAuthor_id();
                if (!TextUtils.isEmpty(authorId) && iUserRelatedListManager.isFocus("1", authorId)) {
                    itemDataBean.setAttention(true);
                } else {
                    itemDataBean.setAttention(false);
                }
            }
        }
    }

    //处理话题关注
    private void handleTopicAttention(RespInfo respInfo) {
        // Applies the topic follow reply to the row saved in topicPosition, setting the first
        // topic comment's flag from status "1" and redrawing that row; a position outside the
        // adapter data is ignored.
        TopicBean topicBean = getResponseData(respInfo);
        if (topicBean != null && topicBean.getData() != null) {
            if (adapter != null) {
                List<ListBean> list = adapter.getData();
                if (BeanUtils.containIndex(list, topicPosition)) {
                    ListBean listBean = list.get(topicPosition);
                    if (listBean != null && listBean.getItem_data() != null) {
                        ItemDataBean itemDataBean = listBean.getItem_data();
                        TopicComment topicCOmment = itemDataBean.getTopic_comment().get(0);
                        if (topicCOmment != null) {
                            if (TextUtils.equals(topicBean.getData().getStatus(), "1")) {
                                topicCOmment.setAttention(true);
                            } else {
                                topicCOmment.setAttention(false);
                            }
                            adapter.notifyItemChanged(topicPosition);
                        }
                    }
                }
            }
        }


    }

    //处理投票
    private void handleVoteResponse(RespInfo respInfo) {
        // Replaces the voted entry in the row given by mVotePosition with a VoteBean converted
        // from VoteInfo through JSON, keeping the old entry's two jump URLs. It then marks the
        // entry with setCheckIndex and redraws that row.
        NewBaseResponse<VoteInfo> voteResponse = getResponseData(respInfo);
        if (voteResponse != null && voteResponse.data != null) {
            VoteInfo voteInfo = voteResponse.data;
            // The tracked button text is the positive one when support is "1" and the opposing one
            // otherwise. The position is reported one-based, so a missing position of -1 is
            // reported as "0".
            int position = StringUtils.parseIntOrDefault(extraParams.get("mVotePosition"), -1);
            int item_type = StringUtils.parseIntOrDefault(extraParams.get("item_type"), -1);
            // Type 34 rows keep their votes in vote_data, and every other type keeps them in the
            // nested item_data vote_list.
            if (34 == item_type) {
                //更新数据
                ContentVoteTrackerHelper.trackVoteClick(TextUtils.equals("1", voteInfo.getSupport()) ? voteInfo.getPositive_button() : voteInfo.getOpposing_button(), "" + (position + 1), voteInfo.getVote_id(), voteInfo.getVote_title(),
                        channelOneId, channelOneName, channelTwoId, channelTwoName);
                if (position != -1) {
                    if (adapter != null) {
                        List<ListBean> list = adapter.getData();
                        if (BeanUtils.containIndex(list, position)) {
                            ListBean listBean = list.get(position);
                            if (listBean != null && listBean.getItem_data() != null && listBean.getItem_data().getVote_data() != null) {
                                List<ContentVoteViewModel.VoteBean> voteList = listBean.getItem_data().getVote_data();
                                ContentVoteViewModel.VoteBean bean = null;
                                int index = 0;
                                // Every other entry gets setAnim(false) and only the replacement
                                // gets true. The loop does not stop early, so if two entries share
                                // the vote id, the later index is used.
                                for (int i = 0; i < voteList.size(); i++) {
                                    ContentVoteViewModel.VoteBean teamBean = voteList.get(i);
                                    if (teamBean != null) {
                                        if (TextUtils.equals(voteInfo.getVote_id(), teamBean.getVote_id())) {//点击条目的数据更新
                                            bean = JsonUtils.fromJson(JsonUtils.toJson(voteInfo), ContentVoteViewModel.VoteBean.class);
                                            bean.setMore_jump_url(teamBean.getMore_jump_url());
                                            bean.setJump_detail_url(teamBean.getJump_detail_url());
                                            bean.setAnim(true);
                                            index = i;
                                        } else {
                                            teamBean.setAnim(false);
                                        }
                                    }
                                }
                                if (bean != null) {
                                    voteList.remove(index);
                                    voteList.add(index, bean);
                                    adapter.setCheckIndex(index);
                                    adapter.notifyItemChanged(position);
                                }
                            }
                        }
                    }
                }
            } else {
                //更新数据
                ContentVoteTrackerHelper.trackVoteClick(TextUtils.equals("1", voteInfo.getSupport()) ? voteInfo.getPositive_button() : voteInfo.getOpposing_button(), "" + (position + 1), voteInfo.getVote_id(), voteInfo.getVote_title(),
                        channelOneId, channelOneName, channelTwoId, channelTwoName);
                if (position != -1) {
                    if (adapter != null) {
                        List<ListBean> list = adapter.getData();
                        if (BeanUtils.containIndex(list, position)) {
                            ListBean listBean = list.get(position);
                            if (listBean != null && listBean.getItem_data() != null && listBean.getItem_data().getItem_data() != null) {
                                List<ContentVoteViewModel.VoteBean> voteList = listBean.getItem_data().getItem_data().getVote_list();
                                ContentVoteViewModel.VoteBean bean = null;
                                int index = 0;
                                // Here the search stops at the first entry with the vote id, and
                                // the animation flags of the other entries are left as they are.
                                for (int i = 0; i < voteList.size(); i++) {
                                    ContentVoteViewModel.VoteBean teamBean = voteList.get(i);
                                    if (teamBean != null) {
                                        if (TextUtils.equals(voteInfo.getVote_id(), teamBean.getVote_id())) {//点击条目的数据更新
                                            bean = JsonUtils.fromJson(JsonUtils.toJson(voteInfo), ContentVoteViewModel.VoteBean.class);
                                            bean.setMore_jump_url(teamBean.getMore_jump_url());
                                            bean.setJump_detail_url(teamBean.getJump_detail_url());
                                            index = i;
                                            break;
                                        }
                                    }
                                }
                                if (bean != null) {
                                    voteList.remove(index);
                                    voteList.add(index, bean);
                                    adapter.setCheckIndex(index);
                                    adapter.notifyItemChanged(position);
                                }
                            }
                        }
                    }
                }
            }
        }

    }


    private void setReqTypeAndLoad(GlobalEnum.DataReqType reqType) {
        // Records the request kind for the response handlers and moves the page before requesting:
        // INIT and REFRESH restart at 1, and MORE advances, so 3 becomes 4.
        this.reqType = reqType;
        switch (reqType) {
            case INIT:
            case REFRESH:
                pageNum = 1;
                break;
            case MORE:
                pageNum++;
                break;
            default:
                break;
        }
        requestData();
    }

    private void showSkeleton() {
        // Covers the list with 10 grid or 6 linear placeholder rows, then starts the INIT load;
        // the response handlers hide the placeholder.
        skeletonScreen = Skeleton.bind(recyclerView)
                .adapter(adapter)
                .color(R.color.content_color_skeleton_a2ffffff)
                .angle(0)
                .duration(800)
                .count(isWaterfallLayout() ? 10 : 6)
                .load(isWaterfallLayout() ? R.layout.content_layout_content_list_staggered_grid_pre_load :
                        R.layout.content_layout_content_list_pre_load)
                .show();
        setReqTypeAndLoad(GlobalEnum.DataReqType.INIT);
    }

    private void initRefreshLayout() {
        // Pull-to-refresh moves to the next group and resets guess mode, the up_reload rollover
        // and no_column before a REFRESH, so group 3 becomes group 4 and the request asks for page
        // 1.
        ZljRotateCircleRefreshHeader refreshHeader = new ZljRotateCircleRefreshHeader(context);
        refreshHeader.setBackgroundColor(ColorTools.parseColor(""));
        refreshLayout.setRefreshHeader(refreshHeader);
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                nextGroupId();
                guessMode = false;
                hasUpReload = false;
                noColumn = false;
                //重新开始 曝光位置记录
                lastExposeIndex = 0;
                // Exposure counting restarts at this point, and rows seen but not yet reported are
                // not sent.
                exposedIndex = 0;
                setReqTypeAndLoad(GlobalEnum.DataReqType.REFRESH);
            }

        });
    }

    @Override
    public void onRefresh() {
        // Repeats requestData with the current reqType and pageNum, without resetting anything.
        requestData();
    }

    @Override
    public void onResponseSuccess(RespInfo respInfo, int requestCode) {
        Logger2.debug(tag, "onSuccess:" + requestCode);
        // Routes replies by request code. Page loads go to the focus or normal list handler; likes
        // and both kinds of follow update ContentUserRelatedListManager, post a bus event and
        // track; votes and topic follows go to their own handlers.
        switch (requestCode) {
            case 458755:
                if (isFocusTab) {
                    handleGuessResponse(respInfo);
                    break;
                }
                handleListResponse(respInfo);
                break;
            case 458769: {
                // Posts the like change and records it in the shared list that
                // refreshRelatedStates reads; the sensor event takes its title and author from the
                // fields saved before the request.
                StarBean starBean = getResponseData(respInfo);
                if (starBean != null && starBean.getData() != null) {
                    ToastHelperUtil.showMessage("");
                    StarDataBean data = starBean.getData();
                    String articleId = data.getArticle_id();
                    String status = data.getStatus();
                    ContentUtils.postStarEvent(data, instanceId);
                    ContentUserRelatedListManager.getInstance().setFavour(data.getType(), articleId, TextUtils.equals(status, "1"));
                    SensorDataTracker.getInstance().newSensorData("like_article")
                            .withPageInfoClass(ContentItemFragment.class)
                            .withString("operation_area", "")
                            .withString("article_id", articleId)
                            .withString("article_type", data.getType())
                            .withString("article_title", trackTitle)
                            .withString("author_id", trackAuthorId)
                            .withString("author_name", trackAuthorName)
                            .withString("channel_id1", channelOneId)
                            .withString("channel_name1", channelOneName)
                            .withString("channel_id2", channelTwoId)
                            .withString("channel_name2", channelTwoName)
                            .withString("click_type", TextUtils.equals(status, "1") ? "" : "")
                            .track();
                    HashMap<String, String> map = new HashMap<>();
                    ZljLegoParamsKey key = ZljLegoParamsKey.INSTANCE;
                    map.put(key.getTitle(), trackTitle);
                    map.put(key.getSortName(), TextUtils.equals(status, "1") ? "" : "取消点赞文章");
                    ZljLegoParamsKey.CONTENT contentKey = ZljLegoParamsKey.CONTENT.INSTANCE;
                    map.put(contentKey.getArticleId(), articleId);
                    map.put(contentKey.getArticleType(), data.getType());
                    map.put(key.getFirstTab(), channelOneName);
                    map.put(key.getSecondaryTab(), channelTwoName);
                    ZPMTracker.INSTANCE.trackZpmClick("", "105", starPosition, map);
                }
                break;
            }
            case 458770: {
                // Follow from a card: records the author under "1" in the shared list that
                // refreshRelatedStates reads, and tracks only a new follow with status "1".
                AttentionBean attentionBean = getResponseData(respInfo);
                if (attentionBean != null && attentionBean.getData() != null) {
                    ToastHelperUtil.showMessage("");
                    AttentionDataBean data = attentionBean.getData();
                    String focusUserId = data.getFocus_user_id();
                    String status = data.getStatus();
                    ContentUtils.postAttentionEvent(data, instanceId);
                    ContentUserRelatedListManager.getInstance().setFocus("1", focusUserId, TextUtils.equals(status, "1"));
                    if (TextUtils.equals(status, "1")) {
                        SensorDataTracker.getInstance().newSensorData("favour_author")
                                .withPageInfoClass(ContentItemFragment.class)
                                .withString("operation_area", "")
                                .withString("author_id", focusUserId)
                                .withString("author_name", trackAuthorName)
                                .withString("article_id", trackArticleId)
                                .withString("article_type", trackArticleType)
                                .withString("channel_id1", channelOneId)
                                .withString("channel_name1", channelOneName)
                                .withString("channel_id2", channelTwoId)
                                .withString("channel_name2", channelTwoName)
                                .withString("click_type", "")
                                .track();
                    }
                }
                break;
            }
            case 458791:
                handleVoteResponse(respInfo);
                break;
            case 458792:
                handleTopicAttention(respInfo);
                break;
            case 458793: {
                AttentionBean attentionBean = getResponseData(respInfo);
                if (attentionBean != null && attentionBean.getData() != null) {
                    AttentionDataBean data = attentionBean.getData();
                    String focusUserId = data.getFocus_user_id();
                    String status = data.getStatus();
                    // Follow inside a recommendation card: the event is posted with code 163854,
                    // which onReceivedEvent passes to updateAttentionInItem together with the
                    // item_type saved at the tap.
                    ContentUtils.postAttentionItemEvent(data, instanceId, 163854);
                    ContentUserRelatedListManager.getInstance().setFocus("1", focusUserId, TextUtils.equals(status, "1"));
                    if (TextUtils.equals(status, "1")) {
                        SensorDataTracker.getInstance().newSensorData("favour_author")
                                .withPageIdValue("10211")
                                .withString("operation_area", "")
                                .withString("click_type", "")
                                .withString("author_id", focusUserId)
                                .withString("author_name", trackAuthorName)
                                .withString("channel_id1", channelOneId)
                                .withString("channel_name1", channelOneName)
                                .withString("channel_id2", channelTwoId)
                                .withString("channel_name2", channelTwoName)
                                .track();
                    }
                }
                break;
            }
            default:
                break;
        }
    }

    @Override
    public void onResponseError(RespInfo respInfo, int requestCode) {
        Logger2.debug(tag, "onFailed:" + requestCode);
        // For page loads the failure handler rolls paging back or shows the error view; the raw
        // message is shown for every request code.
        if (requestCode == 458755) {
            handleRequestFailure();
        }
        showRawMessage(respInfo, "");
    }

    @Override
    public void onRequestStart(int requestCode) {
        Logger2.debug(tag, "onFinish:" + requestCode);
        if (requestCode == 458755) {
            // Ends the pull-to-refresh indicator for page loads when this callback runs.
            refreshLayout.finishRefresh();
        }
    }

    @Override
    public void onMergedSuccess(RespInfo respInfo, int errorType) {
        Logger2.debug(tag, "onError:" + errorType + "" + respInfo.getErrorCode());
        // For page loads, besides the usual failure handling, an INIT request switches to the
        // error view even when rows exist.
        if (errorType == 458755) {
            handleRequestFailure();
            if (reqType == GlobalEnum.DataReqType.INIT) {
                statusView.showError();
            }
        }
    }

    //取消
    @Override
    public void onCancelled(int errorType) {
        Logger2.debug(tag, "onCancel:" + errorType);
        // A cancelled page load is handled like a failed one.
        if (errorType == 458755) {
            handleRequestFailure();
        }
    }

    //网络不可用
    @Override
    public void onRequestEnd(int errorType) {
        Logger2.debug(tag, "onNetworkUnreachable:" + errorType);
        if (errorType == 458755) {
            // A page load that reaches this callback is handled like a failed one.
            handleRequestFailure();
        }
    }

    private void handleRequestFailure() {
        // A failed MORE undoes its page increment so the next trigger asks for the same page: if
        // page 3 fails, pageNum returns to 2 and the next load more requests 3 again, while the
        // footer shows the failure. Other failures show the error view only when the adapter has
        // no rows, keeping an existing list on screen.
        if (reqType == GlobalEnum.DataReqType.MORE) {
            if (pageNum > 1) {
                pageNum--;
            }
            adapter.loadMoreFail();
        } else {
            if (adapter.getData().size() <= 0) {
                statusView.showError();
            }
        }
    }

}
