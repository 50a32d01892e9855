/*
 * Shows an aggregation page with a header (image, name and price), a horizontal row of tags and a
 * vertical content stream, all filled by a presenter through the contract callbacks. initData2
 * binds views and builds the adapters, initListener creates the presenter from the launching
 * intent, and initRequest, which needs both, wires listeners and calls refreshData. RxBus events
 * write follow, like, comment and delete changes straight into the stream adapter's list.
 * Scrolling raises an exposure mark that onPause reports as batched tracking events. Sharing opens
 * a dialog per item and keeps the last platform and share data in fields so a granted permission
 * can repeat it.
 */
package com.ralbenor.module_content.mvp.view.home.activity;

import android.graphics.Color;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.ethanhua.skeleton.RecyclerViewSkeletonScreen;
import com.ethanhua.skeleton.Skeleton;
import com.google.android.material.appbar.AppBarLayout;
import com.ralbenor.module_content.R;
import com.ralbenor.module_content.entity.AggregationBean;
import com.ralbenor.module_content.entity.ContentAggregationBean;
import com.ralbenor.module_content.manager.content.OperationType;
import com.ralbenor.module_content.mvp.adapter.AggregationHorizontalAdapter;
import com.ralbenor.module_content.mvp.adapter.ContentStreamFragmentAdapter;
import com.ralbenor.module_content.mvp.contract.ContentAggregationContract;
import com.ralbenor.module_content.mvp.entity.AttentionDataBean;
import com.ralbenor.module_content.mvp.entity.ContentDetailCommentEventBean;
import com.ralbenor.module_content.mvp.entity.ContentNormalEventBean;
import com.ralbenor.module_content.mvp.entity.ContentStremDataBean;
import com.ralbenor.module_content.mvp.entity.ListTopicCardBean;
import com.ralbenor.module_content.mvp.entity.StarDataBean;
import com.ralbenor.module_content.mvp.presenter.ContentAggregationPresenter;
import com.ralbenor.module_content.mvp.view.detail.dialog.ContentDetailShareDialog;
import com.ralbenor.module_content.mvp.view.minepage.CollapsingToolbarLayoutState;
import com.ralbenor.module_content.utils.ContentItemRecylerDIvider;
import com.ralbenor.module_content.utils.ContentUtils;
import com.ralbenor.module_content.widght.AggregationDivider;
import com.ralbenor.platformsdk.components.module_share.ZLJShareAction;
import com.ralbenor.platformsdk.components.module_share.ZLJShareListener;
import com.ralbenor.platformsdk.components.module_share.entry.ShareImage;
import com.ralbenor.platformsdk.components.module_share.entry.ShareMediaObject;
import com.ralbenor.platformsdk.components.module_share.entry.ShareMediaType;
import com.ralbenor.platformsdk.components.module_share.share_type.ThirdShareEnum;
import com.ralbenor.platformsdk.logic.core.framework.app.BaseApplication;
import com.ralbenor.platformsdk.logic.core.framework.app.LifeBaseMvpActivity;
import com.ralbenor.platformsdk.logic.core.http.base.NetRequestViewNotifier;
import com.ralbenor.platformsdk.logic.core.http.base.RespInfo;
import com.ralbenor.platformsdk.logic.core.image.ImageLoaderV4;
import com.ralbenor.platformsdk.logic.core.rxbus.RxBusEvent;
import com.ralbenor.platformsdk.logic.core.statusbar.StatusBarUtils;
import com.ralbenor.platformsdk.trackhelper.ContentAdaptTrackHelper;
import com.ralbenor.platformsdk.ui.base.view.statusview.StatusView;
import com.ralbenor.platformsdk.ui.base.view.statusview.StatusViewHolder;
import com.ralbenor.platformsdk.util.BeanUtils;
import com.ralbenor.platformsdk.util.ColorTools;
import com.ralbenor.platformsdk.util.Dimen2Utils;
import com.ralbenor.platformsdk.util.DrawableTools;
import com.ralbenor.platformsdk.util.Logger2;
import com.ralbenor.platformsdk.util.OnFiveMultiClickListener;
import com.ralbenor.platformsdk.util.StringUtils;
import com.ralbenor.platformsdk.util.TextViewTools;
import com.ralbenor.platformsdk.util.ViewBindUtil;
import com.ralbenor.zljtrackmodule.SensorDataTracker;
import com.ralbenor.zljtrackmodule.annotation.PageInfo;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSAppInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSGestureInstrument;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.tbruyelle.rxpermissions2.Permission;
import com.zhihu.matisse.internal.utils.ScreenUtils;

import java.util.ArrayList;
import java.util.List;

import org.jetbrains.annotations.Nullable;

/**
 * The page id 10253 matches the page number passed to ContentAdaptTrackHelper and the "10253.1"
 * operation area in the exposure events below.
 */
@PageInfo(id = 10253)
@NBSInstrumented
@Route(path = "/content/aggregation")
public class ContentAggregationActivity extends LifeBaseMvpActivity<ContentAggregationContract.IContentAggregationPresenter> implements ContentAggregationContract.IContentAggregationView {

    /**
     * Passed to every PatchProxy.proxy guard in this class; when a guard reports isSupported, the
     * method returns at once and skips its own body.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Only a permission result carrying this request code makes onPermissionResult repeat the last
     * share.
     */
    private static final int        permissionRequestCode = 2020_11_18;
    private String                  logTag                = "ContentAggregationActivityDebug";
    /**
     * Both icon pairs are handed unchanged to each ContentDetailShareDialog built in
     * showStreamItem.
     */
    private int[]                   collectIconRes        = {R.drawable.content_share_video_collect, R.drawable.content_share_video_uncollect};
    private int[]                   moreIconRes           = {R.drawable.content_share_video_delete, R.drawable.content_share_video_report};
    /**
     * Created only in showSkeleton. showContentList, showEmptyView and showRetryView call hide()
     * on it, so showSkeleton must already have run before any of them is called.
     */
    private RecyclerViewSkeletonScreen skeletonScreen;
    private StatusViewHolder        statusViewHolder;
    private StatusView              statusView;
    private RecyclerView            streamRecycler;
    private RecyclerView            tagRecycler;
    private ContentStreamFragmentAdapter streamAdapter;
    private AggregationHorizontalAdapter tagAdapter;
    private ContentDetailShareDialog shareDialog;
    /**
     * Holds the share data of the last item whose share button was tapped, so onPermissionResult
     * can share it again.
     */
    private ContentStremDataBean.DataBean.ListBean.ItemDataBean.ShareBean shareBean;
    /**
     * Set by shareToPlatform before each share and read back in onPermissionResult together with
     * shareBean.
     */
    private ThirdShareEnum            pendingShareEnum;
    private RelativeLayout            headLayout;
    private ImageView                 backButton;
    private TextView                  priceText;
    private ImageView                 productImage;
    private TextView                  productName;
    private TextView                  toolbarTitle;
    /**
     * High-water mark: the largest adapter position seen more than half on screen since the last
     * report. reportExposure moves it into exposureEndIndex and resets it to 0.
     */
    private int                       exposureStartIndex = 0;
    /**
     * Last position already reported. The next report begins just after it, or at 0 while it is
     * still 0.
     */
    private int                       exposureEndIndex   = 0;
    private AppBarLayout              appBarLayout;
    private Toolbar                   toolbar;
    private TextView topPriceText;
    private ImageView topProductImage;
    private TextView  topProductName;
    private ConstraintLayout          topBlockLayout;
    private RelativeLayout topProductLayout;
    /**
     * 当前CollapsingToolbarLayout状态
     */
    private CollapsingToolbarLayoutState collapseState;

    /**
     * 更新关注
     */
    private void updateAttentionState(String status, String focus_user_id) {
        if (PatchProxy.proxy(new Object[]{status, focus_user_id}, this, changeQuickRedirect, false, 25522, new Class[]{String.class, String.class}, Void.TYPE).isSupported) {
            return;
        }
        // Every item whose author_id equals focus_user_id is set to followed when status is "1"
        // and to not followed for any other status. The loop never breaks, so all items by that
        // author change, and only rows whose flag really differs are redrawn with
        // notifyItemChanged.
        List<ContentStremDataBean.DataBean.ListBean> data = streamAdapter.getData();
        if (data != null && data.size() > 0) {
            boolean isFollow = TextUtils.equals(status, "1");
            for (int i = 0; i < data.size(); i++) {
                ContentStremDataBean.DataBean.ListBean listBean = data.get(i);
                ContentStremDataBean.DataBean.ListBean.ItemDataBean item_data = listBean.getItem_data();
                if (item_data != null && TextUtils.equals(focus_user_id, item_data.getAuthor_id())) {
                    if (item_data.isAttention() != isFollow) {
                        item_data.setAttention(isFollow);
                        streamAdapter.notifyItemChanged(i);
                    }
                }
            }
        }
    }

    /**
     * 曝光item 且列表滑动到半屏时
     */
    private void trackHalfVisibleItem(RecyclerView recyclerView) {
        if (PatchProxy.proxy(new Object[]{recyclerView}, this, changeQuickRedirect, false, 25503, new Class[]{RecyclerView.class}, Void.TYPE).isSupported) {
            return;
        }
        if (recyclerView == null) {
            return;
        }
        try {
            RecyclerView.LayoutManager manager = recyclerView.getLayoutManager();
            if (manager instanceof LinearLayoutManager) {
                LinearLayoutManager linearLayoutManager = (LinearLayoutManager) manager;
                int firstItemPositon = linearLayoutManager.findFirstVisibleItemPosition();//可见item第一条出现的位置
                int lastItemPositon = linearLayoutManager.findLastVisibleItemPosition();//可见item最后一次出现的位置
                // When even the lowest visible row sits above the mark, nothing on screen can
                // raise it, so no view is measured.
                if (lastItemPositon < exposureStartIndex) {
                    return;
                }
                //计算当前可见item
                for (int i = lastItemPositon; i >= firstItemPositon; i--) {
                    if (i <= exposureStartIndex) {
                        return;
                    }
                    View itemView = manager.findViewByPosition(i);
                    // A position the layout manager reports as visible may have no attached view
                    // yet; it is skipped, not treated as hidden.
                    if (itemView == null) {
                        continue;
                    }
                    Rect rect = new Rect();
                    if (itemView.getGlobalVisibleRect(rect)) {
                        // Shifting right by one halves the height. A 300 px row counts only when
                        // more than 150 px of it is visible on screen.
                        if (rect.height() > itemView.getHeight() >> 1) {
                            exposureStartIndex = i;
                            Logger2.log(logTag, "满足条件 " + i);
                            return;
                        }
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 删除推荐列表item
     *
     * @param type       item 类型
     * @param article_id item 唯一标识
     */
    private void removeArticleItem(String type, String article_id) {
        if (PatchProxy.proxy(new Object[]{type, article_id}, this, changeQuickRedirect, false, 25520, new Class[]{String.class, String.class}, Void.TYPE).isSupported) {
            return;
        }
        // Removes only the first item that matches both type and article_id. It removes it from
        // the adapter's own list and then reports that position as removed, so the list and the
        // view stay aligned.
        List<ContentStremDataBean.DataBean.ListBean> data = streamAdapter.getData();
        if (data != null && data.size() > 0) {
            for (int i = 0; i < data.size(); i++) {
                ContentStremDataBean.DataBean.ListBean listBean = data.get(i);
                ContentStremDataBean.DataBean.ListBean.ItemDataBean item_data = listBean.getItem_data();
                if (item_data != null && TextUtils.equals(type, item_data.getType()) && TextUtils.equals(article_id, item_data.getArticle_id())) {
                    data.remove(i);
                    streamAdapter.notifyItemRemoved(i);
                    break;
                }
            }
        }
    }

    private void updateCommentNum(String articleId, String type, int num) {
        if (PatchProxy.proxy(new Object[]{articleId, type, num}, this, changeQuickRedirect, false, 25521, new Class[]{String.class, String.class, Integer.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        // num is compared as its decimal string with comment_num. The scan stops after the first
        // item it actually changes; a match that already shows the same count does not end the
        // scan.
        List<ContentStremDataBean.DataBean.ListBean> data = streamAdapter.getData();
        if (data != null && data.size() > 0) {
            for (int i = 0; i < data.size(); i++) {
                ContentStremDataBean.DataBean.ListBean listBean = data.get(i);
                ContentStremDataBean.DataBean.ListBean.ItemDataBean item_data = listBean.getItem_data();
                if (item_data != null && TextUtils.equals(type, item_data.getType()) && TextUtils.equals(articleId, item_data.getArticle_id())) {
                    String newCommentNum = String.valueOf(num);
                    if (!TextUtils.equals(newCommentNum, item_data.getComment_num())) {
                        item_data.setComment_num(newCommentNum);
                        streamAdapter.notifyItemChanged(i);
                        break;
                    }
                }
            }
        }
    }

    private void initStateView() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 25497, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // The holder wraps the stateView found again here; statusView must already be assigned,
        // which initData2 does before calling this method.
        statusViewHolder = new StatusViewHolder(this, findView(R.id.stateView));
        statusView.setHolder(statusViewHolder);
    }

    private void shareToPlatform(ThirdShareEnum shareEnum, ContentStremDataBean.DataBean.ListBean.ItemDataBean.ShareBean shareBean) {
        if (PatchProxy.proxy(new Object[]{shareEnum, shareBean}, this, changeQuickRedirect, false, 25516, new Class[]{ThirdShareEnum.class, ContentStremDataBean.DataBean.ListBean.ItemDataBean.ShareBean.class}, Void.TYPE).isSupported) {
            return;
        }
        // Stored before the media is built so a permission grant can retry the same platform.
        pendingShareEnum = shareEnum;
        ShareMediaObject mediaObject;
        if (shareEnum == ThirdShareEnum.WEIXIN) { // 微信分享
            // A mini-program card needs both the xcx id and the xcx path. If either is empty, the
            // WEIXIN share falls back to a plain web page link built from the same url.
            boolean isMiniProgram = !BeanUtils.isEmpty(shareBean.getXcx_id()) && !BeanUtils.isEmpty(shareBean.getXcx_path());
            mediaObject = new ShareMediaObject(isMiniProgram ? ShareMediaType.WX_MINI : ShareMediaType.WEBPAGE);
            mediaObject.setUrl(shareBean.getUrl());
            mediaObject.setMiniProgram_path(shareBean.getXcx_path());
            mediaObject.setMiniProgram_username(shareBean.getXcx_id());
            mediaObject.setTitle(shareBean.getTitle());
            mediaObject.setDescription(shareBean.getContent());
            // The logo URL is the thumbnail when it is non-empty; otherwise the bundled app icon
            // is used.
            mediaObject.setThumbImage(!TextUtils.isEmpty(shareBean.getLogo()) ? ShareImage.buildUrl(shareBean
                    .getLogo()) : ShareImage.buildRes(R.mipmap.app_icon));
        } else {
            // Every platform except WEIXIN gets a plain web page object with no mini-program
            // fields.
            mediaObject = new ShareMediaObject(ShareMediaType.WEBPAGE);
            mediaObject.setUrl(shareBean.getUrl());
            mediaObject.setTitle(shareBean.getTitle());
            mediaObject.setDescription(shareBean.getContent());
            mediaObject.setThumbImage(!TextUtils.isEmpty(shareBean.getLogo()) ? ShareImage.buildUrl(shareBean
                    .getLogo()) : ShareImage.buildRes(R.mipmap.app_icon));
        }
        doShare(mediaObject, shareEnum);
    }

    private void doShare(ShareMediaObject mediaObject, ThirdShareEnum shareEnum) {
        if (PatchProxy.proxy(new Object[]{mediaObject, shareEnum}, this, changeQuickRedirect, false, 25517, new Class[]{ShareMediaObject.class, ThirdShareEnum.class}, Void.TYPE).isSupported) {
            return;
        }
        // Builds one share action bound to this activity. The callback only shows toasts; it also
        // calls showLoading on a cancel, and on an error only when a Throwable is passed.
        new ZLJShareAction(this)
                .setMedia(mediaObject)
                .setPlatform(shareEnum)
                .setCallback(new ZLJShareListener() {
                    @Override
                    public void onResult(ThirdShareEnum platform) {
                        if (PatchProxy.proxy(new Object[]{platform}, this, changeQuickRedirect, false, 25544, new Class[]{ThirdShareEnum.class}, Void.TYPE).isSupported) {
                            return;
                        }
                        showToast("分享成功啦~");
                    }

                    @Override
                    public void onError(ThirdShareEnum platform, @Nullable Throwable error) {
                        if (PatchProxy.proxy(new Object[]{platform, error}, this, changeQuickRedirect, false, 25545, new Class[]{ThirdShareEnum.class, Throwable.class}, Void.TYPE).isSupported) {
                            return;
                        }
                        showToast("分享失败啦~");
                        if (error != null) {
                            showLoading();
                        }
                    }

                    @Override
                    public void onCancel(ThirdShareEnum platform) {
                        if (PatchProxy.proxy(new Object[]{platform}, this, changeQuickRedirect, false, 25546, new Class[]{ThirdShareEnum.class}, Void.TYPE).isSupported) {
                            return;
                        }
                        showToast("分享取消啦~");
                        showLoading();
                    }
                }).share();
    }

    private void showSkeleton() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 25500, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // Shows 10 placeholder rows of the preload layout on streamRecycler in place of
        // streamAdapter, with a zero-angle shimmer lasting 800 ms per pass, until hide() is
        // called.
        skeletonScreen = Skeleton.bind(streamRecycler)
                .adapter(streamAdapter)
                .color(R.color.content_color_skeleton_a2ffffff)
                .angle(0)
                .duration(800)
                .count(10)
                .load(R.layout.content_layout_content_list_pre_load)
                .show();
    }

    /**
     * 更新点赞
     */
    private void updateLikeState(String type, String status, String article_id) {
        if (PatchProxy.proxy(new Object[]{type, status, article_id}, this, changeQuickRedirect, false, 25523, new Class[]{String.class, String.class, String.class}, Void.TYPE).isSupported) {
            return;
        }
        // Status "1" means liked and any other status means not liked. Each item gets two separate
        // checks, one on its card list and one on itself, so one event can touch a card and an
        // item in the same pass.
        List<ContentStremDataBean.DataBean.ListBean> data = streamAdapter.getData();
        if (data != null && data.size() > 0) {
            boolean isStar = TextUtils.equals(status, "1");
            for (int i = 0; i < data.size(); i++) {
                ContentStremDataBean.DataBean.ListBean listBean = data.get(i);
                ContentStremDataBean.DataBean.ListBean.ItemDataBean item_data = listBean.getItem_data();
                if (item_data != null) {
                    // Only items whose item_type is 12 are searched for matching cards by type and
                    // article_id. A matching card with a different star flag changes the like
                    // count held by the enclosing item_data, not by the card, and then flips the
                    // card's flag.
                    if (listBean.getItem_type() == 12) {
                        List<ListTopicCardBean> card_list = item_data.getCard_list();
                        if (card_list != null && card_list.size() > 0) {
                            for (int j = 0; j < card_list.size(); j++) {
                                ListTopicCardBean listTopicCardBean = card_list.get(j);
                                if (TextUtils.equals(type, listTopicCardBean.getType()) && TextUtils.equals(article_id, listTopicCardBean.getArticle_id())) {
                                    Logger2.log(logTag, "点赞：i：" + i + " j：" + j);
                                    if (listTopicCardBean.isStar() != isStar) {
                                        // 点赞数 更新
                                        int old_num = StringUtils.toIntOrDefault(item_data.getLike_num(), 0);
                                        int new_num = old_num;
                                        if (isStar) { // 点赞
                                            new_num++;
                                        } else { // 取消点赞
                                            new_num--;
                                        }
                                        item_data.setLike_num(String.valueOf(new_num));
                                        listTopicCardBean.setStar(isStar);
                                        // The inner card list is updated by calling setData on its
                                        // own adapter rather than notifying streamAdapter. Only
                                        // direct children of streamRecycler with id rvBaike are
                                        // searched, so the update reaches a card list only while
                                        // it is attached.
                                        for (int k = 0; k < streamRecycler.getChildCount(); k++) {
                                            View childAt = streamRecycler.getChildAt(k);
                                            if (childAt instanceof RecyclerView) {
                                                if (childAt.getId() == R.id.rvBaike) {
                                                    BaseQuickAdapter baseQuickAdapter = (BaseQuickAdapter) ((RecyclerView) childAt).getAdapter();
                                                    if (baseQuickAdapter != null) {
                                                        baseQuickAdapter.setData(j, listTopicCardBean);
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }

                    // The item itself is matched by type and article_id too and gets the same
                    // one-step like count change, its star flag and a notifyItemChanged for its
                    // row.
                    if (TextUtils.equals(type, item_data.getType()) && TextUtils.equals(article_id, item_data.getArticle_id())) {
                        if (item_data.isStar() != isStar) {
                            // 点赞数 更新
                            int old_num = StringUtils.toIntOrDefault(item_data.getLike_num(), 0);
                            int new_num = old_num;
                            if (isStar) { // 点赞
                                new_num++;
                            } else { // 取消点赞
                                new_num--;
                            }
                            item_data.setLike_num(String.valueOf(new_num));
                            item_data.setStar(isStar);
                            Logger2.log(logTag, "点赞：i：" + i);
                            streamAdapter.notifyItemChanged(i);
                        }
                    }
                }
            }
        }
    }

    /**
     * 曝光上报
     */
    private void reportExposure() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 25504, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // Reports every position between the last reported end and the current mark as one or more
        // explosure_article_list events.
        List<ContentStremDataBean.DataBean.ListBean> recommendList = streamAdapter.getData();
        Logger2.log("SensorDataTracker", "exposureStartIndex:" + exposureStartIndex + " size:" + recommendList.size());
        // A mark at or past the list end is pulled back by one. Example: mark 10 with 10 items
        // becomes 9, which is the last valid position.
        if (exposureStartIndex >= recommendList.size()) {
            exposureStartIndex = exposureStartIndex - 1;
        }
        // Nothing new has been seen since the last report.
        if (exposureStartIndex <= exposureEndIndex) {
            return;
        }
        if (!BeanUtils.containIndex(recommendList, exposureStartIndex)) {
            return;
        }
        ArrayList<String> articleIds = new ArrayList<>();
        ArrayList<String> types = new ArrayList<>();
        ArrayList<String> indexes = new ArrayList<>();
        //曝光上报结束位置和开始位置都包括
        for (int i = ((exposureEndIndex == 0) ? 0 : exposureEndIndex + 1); i <= exposureStartIndex; i++) {
            ContentStremDataBean.DataBean.ListBean listBean = recommendList.get(i);
            // Items with no item_data, or with item type 0, 6, 11 or 12, are not reported; neither
            // is an item missing its article_id or type.
            if (listBean.getItem_data() == null
                    || listBean.getItemType() == 0
                    || listBean.getItemType() == 6
                    || listBean.getItemType() == 11
                    || listBean.getItemType() == 12) {
                continue;
            }
            ContentStremDataBean.DataBean.ListBean.ItemDataBean itemDataBean = listBean.getItem_data();
            String articleId = itemDataBean.getArticle_id();
            String type = itemDataBean.getType();
            if (TextUtils.isEmpty(articleId) || TextUtils.isEmpty(type)) {
                continue;
            }
            articleIds.add(articleId);
            types.add(type);
            // Positions are reported 1-based: adapter position 0 is sent as "1".
            indexes.add(String.valueOf(i + 1));
        }
        // The mark becomes the new end and is reset to 0, so trackHalfVisibleItem must raise it
        // past this end before another report can send anything.
        exposureEndIndex = exposureStartIndex;
        exposureStartIndex = 0;
        String tagId = null;
        String tagName = null;
        if(null != presenter)
        {
            tagId = presenter.getTagTitle();
            tagName = presenter.getTagId();
        }
        if (!indexes.isEmpty()) {
            //文章列表曝光
            int size = articleIds.size();
            int count = size;
            int start = 0;
            int joinLength = 100;
            while (count > joinLength) {
                int endIndex = start + joinLength;
                if (endIndex >= size) {
                    break;
                }
                SensorDataTracker.getInstance().newSensorData("explosure_article_list")
                        .withPageInfoClass(getClass())
                        .withList("article_ids", articleIds.subList(start, endIndex))
                        .withList("article_types", types.subList(start, endIndex))
                        .withList("operation_indexes", indexes.subList(start, endIndex))
                        .withString("operation_area", "10253.1")
                        .withString("goods_model_id",tagId)
                        .withString("goods_model_name",tagName)
                        .track();
                start = endIndex;
            }
            if (start < size) {
                SensorDataTracker.getInstance().newSensorData("explosure_article_list")
                        .withPageInfoClass(getClass())
                        .withList("article_ids", articleIds.subList(start, size))
                        .withList("article_types", types.subList(start, size))
                        .withList("operation_indexes", indexes.subList(start, size))
                        .withString("operation_area", "10253.1")
                        .withString("goods_model_id",tagId)
                        .withString("goods_model_name",tagName)
                        .track();
            }
        }
    }

    @Override
    public void showContentList(List<ContentStremDataBean.DataBean.ListBean> datas, boolean canLoadMore) {
        if (PatchProxy.proxy(new Object[]{datas, new Byte(canLoadMore ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, 25508, new Class[]{List.class, Boolean.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        // Hides the skeleton and replaces the whole list, unlike appendContentList, which adds to
        // it.
        skeletonScreen.hide();
        streamAdapter.setNewData(datas);
        streamAdapter.setEnableLoadMore(canLoadMore);
    }

    @Override
    public void showStreamItem(int position, ContentStremDataBean.DataBean.ListBean.ItemDataBean dataBean) {
        if (PatchProxy.proxy(new Object[]{position, dataBean}, this, changeQuickRedirect, false, 25515, new Class[]{Integer.TYPE, ContentStremDataBean.DataBean.ListBean.ItemDataBean.class}, Void.TYPE).isSupported) {
            return;
        }
        // Items without share data open no dialog and send no share-click event.
        if (dataBean == null || dataBean.getShare() == null) {
            return;
        }
        ContentAdaptTrackHelper.trackShareClick("10000.8","分享",10253,dataBean.getArticle_id(),dataBean.getTitle(),dataBean.getType());
        // The share data goes into the field, for a later permission retry, and into a final
        // local. The dialog callbacks capture the local, so each dialog shares its own item even
        // after the field has changed.
        final ContentStremDataBean.DataBean.ListBean.ItemDataBean.ShareBean itemShareBean = shareBean = dataBean.getShare();
        // "1" and any unmatched type give GRAPHIC; "2" gives SHORT_VIDEO and "3" gives HEADLINES.
        OperationType type = OperationType.GRAPHIC;
        if (TextUtils.equals("1", dataBean.getType()))
        {
            type = OperationType.GRAPHIC;
        }
        else if(TextUtils.equals("2",dataBean.getType()))
        {
            type= OperationType.SHORT_VIDEO;
        }
        else if(TextUtils.equals("3",dataBean.getType()))
        {
            type = OperationType.HEADLINES;
        }
        // A new dialog is built on every tap. Its third argument is true when the item's author is
        // the current user.
        shareDialog = new ContentDetailShareDialog(context, dataBean.getArticle_id(), ContentUtils.isCurrentUser(dataBean.getAuthor_id()), type, collectIconRes, moreIconRes, false, R.layout.content_dialog_share_video);
        shareDialog.show();
        shareDialog.setOnShareClickListener(new ContentDetailShareDialog.OnShareClickListener() {
            @Override
            public void onWeChatFriendClick() {
                if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 25541, new Class[0], Void.TYPE).isSupported) {
                    return;
                }
                // Shares to WEIXIN_CIRCLE and tracks channel "1" only when WeChat is installed;
                // otherwise only a toast is shown.
                boolean isInstallWeCaht = ZLJShareAction.hasInstallWeiXin(context);
                if (isInstallWeCaht) {
                    shareToPlatform(ThirdShareEnum.WEIXIN_CIRCLE, itemShareBean);
                    ContentAdaptTrackHelper.trackShareChannel(10253, "1",dataBean.getArticle_id(), dataBean.getTitle(),dataBean.getType());
                } else {
                    showToast("请先下载微信~");
                }
            }

            @Override
            public void onWeChatClick() {
                if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 25542, new Class[0], Void.TYPE).isSupported) {
                    return;
                }
                // Same install check, sharing to WEIXIN and tracking channel "2".
                boolean isInstallWeCaht = ZLJShareAction.hasInstallWeiXin(context);
                if (isInstallWeCaht) {
                    shareToPlatform(ThirdShareEnum.WEIXIN, itemShareBean);
                    ContentAdaptTrackHelper.trackShareChannel(10253, "2",dataBean.getArticle_id(), dataBean.getTitle(),dataBean.getType());
                } else {
                    showToast("请先下载微信~");
                }
            }

            @Override
            public void onReportClick() {

            }

            @Override
            public void onQqClick() {
                if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 25540, new Class[0], Void.TYPE).isSupported) {
                    return;
                }
                // Shares to QQ and tracks channel "3" only when QQ is installed.
                boolean isInstallQQ = ZLJShareAction.hasInstallQQ(context);
                if (isInstallQQ) {
                    shareToPlatform(ThirdShareEnum.QQ, itemShareBean);
                    ContentAdaptTrackHelper.trackShareChannel(10253, "3",dataBean.getArticle_id(), dataBean.getTitle(),dataBean.getType());
                } else {
                    showToast("请先下载QQ~");
                }
            }

            @Override
            public void onQqSpaceClick() {
                if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 25543, new Class[0], Void.TYPE).isSupported) {
                    return;
                }
                // Same QQ install check, sharing to QZONE and tracking channel "4".
                boolean isInstallQQ = ZLJShareAction.hasInstallQQ(context);
                if (isInstallQQ) {
                    shareToPlatform(ThirdShareEnum.QZONE, itemShareBean);
                    ContentAdaptTrackHelper.trackShareChannel(10253, "4",dataBean.getArticle_id(), dataBean.getTitle(),dataBean.getType());
                } else {
                    showToast("请先下载QQ~");
                }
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
    public void showAggregationHead(@NonNull ContentAggregationBean.AggregationHead head) {
        if (PatchProxy.proxy(new Object[]{head}, this, changeQuickRedirect, false, 25506, new Class[]{ContentAggregationBean.AggregationHead.class}, Void.TYPE).isSupported) {
            return;
        }
        // The same image, name and price fill both the header and the floating top block, so
        // whichever one the app bar offset shows is up to date.
        ImageLoaderV4.getInstance().displayImage(this, head.getMain_pic(), productImage);
        productName.setText(head.getModel_name_str());
        priceText.setText(head.getPrice());
        TextViewTools.setAkrobatExtraBoldFont(this, priceText);

        //顶部悬浮布局
        ImageLoaderV4.getInstance().displayImage(this, head.getMain_pic(), topProductImage);
        topProductName.setText(head.getModel_name_str());
        topPriceText.setText(head.getPrice());
        TextViewTools.setAkrobatExtraBoldFont(this, topPriceText);
    }

    @Override
    public void initData2() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 25496, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        super.initData2();
        // Binds views and builds both adapters. initRequest later uses streamAdapter, tagAdapter,
        // appBarLayout, toolbar and statusViewHolder set here, so this must run first.
        streamRecycler = (RecyclerView) findView(R.id.ry);
        streamRecycler.setLayoutManager(new LinearLayoutManager(this));
        streamRecycler.addItemDecoration(new ContentItemRecylerDIvider());
        streamRecycler.setBackgroundColor(Color.parseColor("#fff5f7f8"));
        // Both adapters start empty; their data arrives through showContentList and showTagIds.
        streamAdapter = new ContentStreamFragmentAdapter(new ArrayList<>(), true);
        tagAdapter = new AggregationHorizontalAdapter(new ArrayList<>());
        streamRecycler.setAdapter(streamAdapter);
        statusView = (StatusView) findView(R.id.stateView);
        productImage = (ImageView) findView(R.id.ivProduct);
        priceText = (TextView) findView(R.id.tvPrice);
        //页面悬浮布局
        topProductImage = (ImageView) findView(R.id.top_ivProduct);
        topProductName = (TextView) findView(R.id.top_tvProduct);
        topPriceText = (TextView) findView(R.id.top_tvPrice);
        //title 布局
        productName = (TextView) findView(R.id.tvProduct);
        toolbarTitle = (TextView) findView(R.id.toolbar_title);
        toolbar = (Toolbar) findView(R.id.toolbar);

        headLayout = (RelativeLayout) findView(R.id.head_rl);
        appBarLayout = (AppBarLayout) findView(R.id.minecontent_appbar);
        tagRecycler = (RecyclerView) findView(R.id.select_recycler);
        tagRecycler.setAdapter(tagAdapter);
        backButton = (ImageView) findView(R.id.topic_toolbarback);
        //悬浮盒子
        topBlockLayout = (ConstraintLayout) findView(R.id.top_clBlock);
        topProductLayout = (RelativeLayout) findView(R.id.top_product);
        // The floating block starts hidden; the offset listener shows it only once the app bar is
        // fully collapsed.
        topBlockLayout.setVisibility(View.GONE);

        //白色圆角背景
        Drawable mDrawable = DrawableTools.createTopCornersDrawable(context, 16.0F, Color.WHITE);
        findView(R.id.head_rl).setBackground(mDrawable);
        LinearLayoutManager layoutManager = new LinearLayoutManager(context);
        layoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        tagRecycler.setLayoutManager(layoutManager);
        tagRecycler.addItemDecoration(new AggregationDivider());
        // The back button goes through the no-fast-click helper, so only throttled taps reach
        // onThrottledClick and finish the activity.
        ViewBindUtil.setNoFastClickListener(backButton, new OnFiveMultiClickListener(){

            @Override
            public void onThrottledClick(View v) {
                if (PatchProxy.proxy(new Object[]{v}, this, changeQuickRedirect, false, 25535, new Class[]{View.class}, Void.TYPE).isSupported) {
                    return;
                }
                ContentAggregationActivity.this.finish();
            }
        });
        // Must come after statusView is found above, because initStateView attaches the new holder
        // to it.
        initStateView();
    }

    @Override
    public void initListener() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 25499, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // The presenter takes its arguments from the launching intent. initRequest and onResume
        // use this field afterwards.
        presenter = new ContentAggregationPresenter(this, getIntent());
    }

    @Override
    public int getLayoutId() {
        return R.layout.content_activity_content_aggregation;
    }

    @Override
    public void showLoadMoreEnd() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 25511, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // Shows the skeleton placeholder over the stream; showSkeleton is the only place
        // skeletonScreen is created.
        showSkeleton();
    }

    @Override
    public void initRequest() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 25502, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // Uses presenter with no null check, so initListener must have created it before this
        // runs.
        ViewBindUtil.setNoFastClickListener(findView(R.id.clBlock), presenter);
        findView(R.id.clBlock).setBackground(DrawableTools.createVerticalGradientDrawable(Color.WHITE, ColorTools.parseColor("#F8F9FB"), 0.0F));
        // Load-more requests go to the presenter. disableLoadMoreIfNotFullPage turns paging off
        // while the loaded rows do not fill streamRecycler.
        streamAdapter.setOnLoadMoreListener(presenter, streamRecycler);
        streamAdapter.disableLoadMoreIfNotFullPage();
        streamAdapter.setOnOnContentStreamEventListener(presenter.getStreamEventListener());
        presenter.refreshData();
        tagAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                if (PatchProxy.proxy(new Object[]{adapter, view, new Integer(position)}, this, changeQuickRedirect, false, 25536, new Class[]{BaseQuickAdapter.class, View.class, Integer.TYPE}, Void.TYPE).isSupported) {
                    return;
                }
                // Only taps on the tag's text view count. Every tag is set to "0" and the tapped
                // one to "1", the whole row is redrawn, then the presenter gets the tapped tag's
                // channel_id through loadTag before getData is called.
                if (view.getId() == R.id.text) {
                    if (adapter instanceof AggregationHorizontalAdapter) {
                        final AggregationHorizontalAdapter adapter1 = (AggregationHorizontalAdapter) adapter;
                        if (!BeanUtils.isEmpty(adapter1.getData()) && !BeanUtils.isEmpty(BeanUtils.containIndex(adapter1.getData(), position))) {
                            for (int i = 0; i < adapter1.getData().size(); i++) {
                                if (i == position) {
                                    ((AggregationBean.TagIds) adapter1.getData().get(i)).setSelected("1");   //选中
                                } else {
                                    ((AggregationBean.TagIds) adapter1.getData().get(i)).setSelected("0");   //未选中
                                }
                            }
                            tagAdapter.notifyDataSetChanged();
                            final AggregationBean.TagIds tagIds = (AggregationBean.TagIds) adapter1.getData().get(position);
                            if (!BeanUtils.isEmpty(presenter)) {
                                presenter.loadTag(tagIds.getChannel_id());
                                presenter.getData();
                            }
                        }

                    }
                }
            }
        });
        appBarLayout.addOnOffsetChangedListener(new AppBarLayout.OnOffsetChangedListener() {
            @Override
            public void onOffsetChanged(AppBarLayout appBarLayout, int i) {
                if (PatchProxy.proxy(new Object[]{appBarLayout, new Integer(i)}, this, changeQuickRedirect, false, 25537, new Class[]{AppBarLayout.class, Integer.TYPE}, Void.TYPE).isSupported) {
                    return;
                }
                // An offset of 0 means fully expanded: the floating block hides and the title
                // shows. Each branch acts only when the state really changes, so repeated offsets
                // in the same range do nothing.
                if (i == 0) {
                    if (collapseState != CollapsingToolbarLayoutState.EXPANDED) {
                        collapseState = CollapsingToolbarLayoutState.EXPANDED;//修改状态标记为展开
                        topBlockLayout.setVisibility(View.GONE);//隐藏悬浮块
                        toolbarTitle.setVisibility(View.VISIBLE);
                    }

                } else if (Math.abs(i) >= appBarLayout.getTotalScrollRange()) {
                    // The offset's size reaching getTotalScrollRange means fully collapsed: the
                    // floating block shows, the title hides and the toolbar gets a white-to-light
                    // vertical gradient.
                    if (collapseState != CollapsingToolbarLayoutState.COLLAPSED) {
                        topBlockLayout.setVisibility(View.VISIBLE);//显示
                        toolbarTitle.setVisibility(View.GONE);
                        collapseState = CollapsingToolbarLayoutState.COLLAPSED;//修改状态标记为折叠
                        toolbar.setBackground(DrawableTools.createVerticalGradientDrawable(Color.WHITE, ColorTools.parseColor("#F8F9FB"), 0.0F));
                    }
                } else {
                    // Any offset in between is intermediate. Views change only when leaving the
                    // collapsed state: block hidden, title shown and toolbar back to plain white;
                    // going from expanded to intermediate changes nothing.
                    if (collapseState != CollapsingToolbarLayoutState.INTERNEDIATE) {
                        if (collapseState == CollapsingToolbarLayoutState.COLLAPSED) {
                            topBlockLayout.setVisibility(View.GONE);//隐藏
                            toolbarTitle.setVisibility(View.VISIBLE);
                            toolbar.setBackgroundColor(Color.WHITE);
                        }
                        collapseState = CollapsingToolbarLayoutState.INTERNEDIATE;//修改状态标记为中间
                    }
                }
            }
        });
        ViewBindUtil.setNoFastClickListener(findView(R.id.clBlock), presenter);
        ViewBindUtil.setNoFastClickListener(findView(R.id.top_clBlock), presenter);
        // The retry button of the error view hands its clicks to the presenter.
        statusViewHolder.setRetryBtnListener(presenter);
        streamRecycler.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                if (PatchProxy.proxy(new Object[]{recyclerView, new Integer(newState)}, this, changeQuickRedirect, false, 25538, new Class[]{RecyclerView.class, Integer.TYPE}, Void.TYPE).isSupported) {
                    return;
                }
                super.onScrollStateChanged(recyclerView, newState);
            }

            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                if (PatchProxy.proxy(new Object[]{recyclerView, new Integer(dx), new Integer(dy)}, this, changeQuickRedirect, false, 25539, new Class[]{RecyclerView.class, Integer.TYPE, Integer.TYPE}, Void.TYPE).isSupported) {
                    return;
                }
                super.onScrolled(recyclerView, dx, dy);
                // Each scroll may raise the exposure mark; nothing is reported until onPause.
                trackHalfVisibleItem(recyclerView);
            }
        });
    }

    @Override
    public void onPause() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 25505, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        super.onPause();
        // Called after super.onPause, so the seen range is reported each time the page leaves the
        // foreground.
        reportExposure();
    }

    @Override
    public void onReceivedEvent(RxBusEvent event) {
        if (PatchProxy.proxy(new Object[]{event}, this, changeQuickRedirect, false, 25519, new Class[]{RxBusEvent.class}, Void.TYPE).isSupported) {
            return;
        }
        super.onReceivedEvent(event);
        // Each handled code casts event.data to its payload type and forwards only when the needed
        // strings are non-empty. The delete and comment payloads are also checked for null. Other
        // codes are ignored here after the base class has handled them.
        switch (event.code) {
            case 163842: // 关注
                AttentionDataBean attentionDataBean = (AttentionDataBean) event.data;
                if (!TextUtils.isEmpty(attentionDataBean.getStatus()) && !TextUtils.isEmpty(attentionDataBean.getFocus_user_id())) {
                    updateAttentionState(attentionDataBean.getStatus(), attentionDataBean.getFocus_user_id());
                }
                break;
            case 163841:
                StarDataBean starDataBean = (StarDataBean) event.data;
                if (!TextUtils.isEmpty(starDataBean.getType()) && !TextUtils.isEmpty(starDataBean.getStatus()) && !TextUtils.isEmpty(starDataBean.getArticle_id())) {
                    updateLikeState(starDataBean.getType(), starDataBean.getStatus(), starDataBean.getArticle_id());
                }
                break;
            case 163848:
                ContentNormalEventBean eventBean = (ContentNormalEventBean) event.data;
                if (eventBean != null && !TextUtils.isEmpty(eventBean.articleId)) {
                    removeArticleItem(eventBean.type, eventBean.articleId);
                }
                break;
            case 163847:
                ContentDetailCommentEventBean commentEventBean = (ContentDetailCommentEventBean) event.data;
                if (commentEventBean != null && !TextUtils.isEmpty(commentEventBean.articleId) && !TextUtils.isEmpty(commentEventBean.type)) {
                    updateCommentNum(commentEventBean.articleId, commentEventBean.type, commentEventBean.num);
                }
                break;
        }
    }

    @Override
    public void onResume() {
        // The begin and end calls are paired on both paths, the early return included, so every
        // begin gets a matching end.
        NBSAppInstrumentation.activityResumeBeginIns(this);
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 25501, new Class[0], Void.TYPE).isSupported) {
            NBSAppInstrumentation.activityResumeEndIns();
            return;
        }
        super.onResume();
        // The presenter is created in initListener, so it may still be null here.
        if (presenter != null) {
            presenter.onResume();
        }
        NBSAppInstrumentation.activityResumeEndIns();
    }

    @Override
    public void showTagIds(List<AggregationBean.TagIds> tagIds) {
        if (PatchProxy.proxy(new Object[]{tagIds}, this, changeQuickRedirect, false, 25514, new Class[]{List.class}, Void.TYPE).isSupported) {
            return;
        }
        // count is the divisor, so tagIds must not be empty. Screen width minus 32 dp is split
        // among the tags after removing count-1 gaps of 11.5 dp. Example: 984 px left, 3 tags and
        // a 34 px gap give (984 - 68) / 3 = 305 px each; integer division drops any remainder.
        int count = tagIds.size();
        int realTotalWidth = ScreenUtils.getScreenWidth(context) - Dimen2Utils.dpToPx(context,32.0F);//第一个UI 需要空出来的边距 外加 间距和宽度
        int itemWidth = (realTotalWidth - (Dimen2Utils.dpToPx(BaseApplication.getInstance(),11.5f) * (count - 1))) / count;//取整之后再减去总间距 获取实际单个控件宽度
        // The width is set before setNewData, so the new rows bind with it.
        tagAdapter.setItemWidth(itemWidth);//设置宽度
        tagAdapter.setNewData(tagIds);
    }

    @Override
    public void initView2() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 25498, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        super.initView2();
        StatusBarUtils.setStatusBarColorWhite(this);
    }

    @Override
    public void setTitle(@NonNull String title) {
        if (PatchProxy.proxy(new Object[]{title}, this, changeQuickRedirect, false, 25513, new Class[]{String.class}, Void.TYPE).isSupported) {
            return;
        }
        // The title goes into the toolbar title view, which is shown only while the app bar is not
        // collapsed.
        toolbarTitle.setText(title);
    }

    @Override
    public void showContentView() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 25507, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // Switches the status view to the content state.
        statusView.showContent();
    }

    @Override
    public void showEmptyView() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 25509, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // Hides the skeleton first so the empty state is not covered by placeholder rows.
        skeletonScreen.hide();
        statusView.showEmpty();
    }

    @Override
    public void showRetryView() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 25512, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // Same as showEmptyView, but shows the error state, whose retry button goes to the
        // presenter.
        skeletonScreen.hide();
        statusView.showError();
    }

    @Override
    public void onPermissionResult(int requestCode, List<Permission> resultPermissions, boolean isGranted) {
        if (PatchProxy.proxy(new Object[]{new Integer(requestCode), resultPermissions, new Byte(isGranted ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, 25518, new Class[]{Integer.TYPE, List.class, Boolean.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        // The base class sees every result first; only the share request code is handled here.
        super.onPermissionResult(requestCode, resultPermissions, isGranted);
        // A granted result repeats the share with whatever pendingShareEnum and shareBean were
        // stored last.
        if (requestCode == permissionRequestCode) {
            if (isGranted) {
                shareToPlatform(pendingShareEnum, shareBean);
            }
        }
    }

    @Override
    public void appendContentList(List<ContentStremDataBean.DataBean.ListBean> datas, boolean canLoadMore) {
        if (PatchProxy.proxy(new Object[]{datas, new Byte(canLoadMore ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, 25510, new Class[]{List.class, Boolean.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        // loadMoreComplete ends the footer's loading state for this page before setEnableLoadMore
        // decides whether another page may be requested.
        streamAdapter.addData(datas);
        streamAdapter.loadMoreComplete();
        streamAdapter.setEnableLoadMore(canLoadMore);
    }

    @Override
    public void onRequestStart(int requestId) {
        // Each request callback hands this activity and the request id to NetRequestViewNotifier.
        NetRequestViewNotifier.notifyCancel(this, requestId);
    }

    @Override
    public boolean shouldInitRxBus() {
        // Returning true makes the base class deliver RxBus events to onReceivedEvent.
        return true;
    }

    @Override
    public void onResponseError(RespInfo errorInfo, int requestId) {
        NetRequestViewNotifier.notifyFailure(this, errorInfo, requestId);
    }

    @Override
    public void onResponseSuccess(RespInfo result, int requestId) {
        NetRequestViewNotifier.notifyResult(this, result, requestId);
    }

    @Override
    public void onMergedSuccess(RespInfo mergerResult, int requestId) {
        NetRequestViewNotifier.notifySuccess(this, mergerResult, requestId);
    }

    @Override
    public void onCancelled(int requestId) {
        NetRequestViewNotifier.notifyStart(this, requestId);
    }

    @Override
    public void onRequestEnd(int requestId) {
        NetRequestViewNotifier.notifyFinish(this, requestId);
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // The gesture is recorded before normal dispatch, and the super result is returned
        // unchanged.
        NBSGestureInstrument.dispatchTouchEvent(ev);
        return super.dispatchTouchEvent(ev);
    }

    @Override
    public void onCreate(Bundle bundle) {
        // Begin and end bracket super.onCreate so the creation time includes the base class setup.
        NBSAppInstrumentation.activityCreateBeginIns(this);
        super.onCreate(bundle);

        NBSAppInstrumentation.activityCreateEndIns();
    }

    @Override
    public boolean onKeyDown(int i, KeyEvent keyEvent) {
        // The key code is recorded and the super result returned unchanged.
        NBSActionInstrumentation.onKeyDownAction(i);
        return super.onKeyDown(i, keyEvent);
    }

    @Override
    public void onRestart() {
        // Begin and end bracket super.onRestart.
        NBSAppInstrumentation.activityRestartBeginIns(this);
        super.onRestart();

        NBSAppInstrumentation.activityRestartEndIns();
    }

    @Override
    public void onStart() {
        // Begin and end bracket super.onStart.
        NBSAppInstrumentation.activityStartBeginIns(this);
        super.onStart();

        NBSAppInstrumentation.activityStartEndIns();
    }

    @Override
    public void onStop() {
        // The stop is recorded before super.onStop runs.
        NBSAppInstrumentation.activityStop(this);
        super.onStop();
    }
}
