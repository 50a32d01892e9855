/*
 * Shows a vertical list of short videos and drives one shared player controller across them, while
 * a presenter loads data, handles user actions and receives network callbacks. Lists arrive
 * through appendVideoList, which replaces the content, and showVideoList, which appends; both
 * register player sources keyed by wrapVideoUrl. When an item is bound through bindVideoItem it
 * becomes the current item, its holder becomes the only observer of ShortVideoObservable, and the
 * controller is attached to it and played. The controller comes from ShortVideoManager and goes
 * back to it through releasePlayer on destroy; it may also be handed back through restorePlayer,
 * after which the next onUserVisible replays the current video.
 */
package com.ralbenor.module_content.mvp.view.contentDetail.shortVideo.fragment;

import android.content.Intent;
import android.database.Observable;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.ralbenor.module_content.R;
import com.ralbenor.module_content.manager.content.OperationType;
import com.ralbenor.module_content.mvp.contract.ShortVideoContract;
import com.ralbenor.module_content.mvp.entity.DiscountCouponViewModel;
import com.ralbenor.module_content.mvp.entity.VideoDetailBean;
import com.ralbenor.module_content.mvp.presenter.ShortVideoPresenterImpl;
import com.ralbenor.module_content.mvp.view.contentDetail.shortVideo.activity.ContentDetailVideoCommentFragment;
import com.ralbenor.module_content.mvp.view.contentDetail.shortVideo.adapter.ShortVideoAdapter;
import com.ralbenor.module_content.mvp.view.contentDetail.shortVideo.adapter.ShortVideoViewHolder;
import com.ralbenor.module_content.mvp.view.contentDetail.shortVideo.dialog.ShortVideoMoreShopDialog;
import com.ralbenor.module_content.mvp.view.contentDetail.shortVideo.interfaces.OnRefreshDataListener;
import com.ralbenor.module_content.mvp.view.contentDetail.shortVideo.manager.ShortVideoManager;
import com.ralbenor.module_content.mvp.view.contentDetail.shortVideo.widget.ShortVideoFooter;
import com.ralbenor.module_content.mvp.view.contentDetail.shortVideo.widget.VideoCommentInputDialog;
import com.ralbenor.module_content.mvp.view.detail.dialog.ContentDetailDiscountCouponDialog;
import com.ralbenor.module_content.mvp.view.detail.dialog.ContentDetailShareDialog;
import com.ralbenor.module_content.utils.ContentUtils;
import com.ralbenor.platformsdk.components.module_share.ZLJShareAction;
import com.ralbenor.platformsdk.components.module_share.ZLJShareListener;
import com.ralbenor.platformsdk.components.module_share.entry.ShareImage;
import com.ralbenor.platformsdk.components.module_share.entry.ShareMediaObject;
import com.ralbenor.platformsdk.components.module_share.entry.ShareMediaType;
import com.ralbenor.platformsdk.components.module_share.share_type.ThirdShareEnum;
import com.ralbenor.platformsdk.logic.core.framework.app.BaseMvpFragment2;
import com.ralbenor.platformsdk.logic.core.http.base.RespInfo;
import com.ralbenor.platformsdk.logic.core.http.base.NetRequestViewNotifier;
import com.ralbenor.platformsdk.logic.core.navigationbar.NavigationBarUtil;
import com.ralbenor.platformsdk.ui.base.view.ZljRefreshLayout;
import com.ralbenor.platformsdk.ui.base.view.statusview.StatusView;
import com.ralbenor.platformsdk.ui.base.view.statusview.StatusViewHolder;
import com.ralbenor.platformsdk.util.BeanUtils;
import com.ralbenor.platformsdk.util.DialogUtil;
import com.ralbenor.platformsdk.util.Logger2;
import com.ralbenor.zljtrackmodule.annotation.PageInfo;
import com.ralbenor.zljuicommentmodule.component.card.listener.IVideoController;
import com.tbruyelle.rxpermissions2.Permission;

import java.util.List;

import org.jetbrains.annotations.Nullable;

/**
 * Acts both as the view of ShortVideoPresenterImpl and as the player host to which
 * ShortVideoManager hands controllers. The presenter also serves as the back-click, item-action,
 * load-more and player listener, all wired in bindEvent.
 */
@PageInfo(id = 10216)
public class ShortVideoFragment extends BaseMvpFragment2<ShortVideoPresenterImpl> implements ShortVideoContract.IShortVideoFragmentView,
        ShortVideoManager.IPlayerHost {

    /**
     * The tag is suffixed with instanceId so each instance's log lines carry its own id.
     */
    private final String TAG = "ShortVideoFragment_debug" + instanceId;
    private RecyclerView videoRecyclerView;
    private ShortVideoAdapter adapter;
    private IVideoController videoController;
    /**
     * Created with the fragment; only bindVideoItem registers into it, and it unregisters the
     * previous holder first, so at most one holder is observing at a time.
     */
    private ShortVideoObservable videoObservable = new ShortVideoObservable();
    private StatusView statusView;
    private ZljRefreshLayout refreshLayout;

    private View containerView;
    /**
     * currentVideo, currentViewHolder and currentPosition are set together in bindVideoItem;
     * currentVideo is what onUserVisible replays and what onDestroy passes to recordVideoPlay.
     */
    private VideoDetailBean.VideoBean currentVideo;
    private ShortVideoViewHolder currentViewHolder;
    private int currentPosition;
    private String articleId;
    private VideoCommentInputDialog commentInputDialog;
    private ShortVideoMoreShopDialog moreShopDialog;
    private ContentDetailDiscountCouponDialog discountCouponDialog;
    private ContentDetailShareDialog shareDialog;
    private ContentDetailVideoCommentFragment commentFragment;
    /**
     * Matched in onPermissionResult to redo a pending share after permissions are granted.
     */
    private final int shareRequestCode = 202061;
    /**
     * prepareShare sets pendingShareEnum and showVideoFollow sets pendingShareBean;
     * onPermissionResult replays the two together.
     */
    private ThirdShareEnum pendingShareEnum;
    private VideoDetailBean.ShareBean pendingShareBean;
    /**
     * Raw argument value; only the exact string "1" makes appendVideoList open the comment sheet
     * for the first video.
     */
    private String scrollToComment;

    /**
     * Both icon pairs are passed unchanged to ContentDetailShareDialog in showVideoFollow.
     */
    private int[] collectIcons = {R.drawable.content_share_video_collect, R.drawable.content_share_video_uncollect};
    private int[] moreIcons = {R.drawable.content_share_video_delete, R.drawable.content_share_video_report};
    /**
     * Set by restorePlayer and cleared by onUserVisible once the current video has been played
     * again from its source.
     */
    private boolean needsRestore;

    @Override
    public void showLoadingView() {
        statusView.showLoading();
    }

    @Deprecated
    public ShortVideoFragment() {
    }

    /**
     * Keys read from the bundle are listed in bindEvent; a bundle without them leaves the list
     * unloaded.
     */
    public static ShortVideoFragment createNewInstance(Bundle bundle) {
        ShortVideoFragment fragment = new ShortVideoFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public boolean hasMoreVideos() {
        return videoController.isFinished();
    }

    @Override
    public void initView3(View view) {
        super.initView3(view);
        NavigationBarUtil.setNavigationBarColor(activity, Color.BLACK);
        refreshLayout = (ZljRefreshLayout) findViewById2(R.id.zljRefresh);
        refreshLayout.setFooterHeight(50);
        refreshLayout.setPrimaryColors(Color.BLACK);
        refreshLayout.setRefreshFooter(new ShortVideoFooter(context));
        refreshLayout.setFooterMaxDragRate(6f);
        refreshLayout.setEnableLoadMore(false);
        refreshLayout.setEnableRefresh(false);
        refreshLayout.setEnableAutoLoadMore(false);
        statusView = (StatusView) findViewById2(R.id.statueView);
        videoRecyclerView = (RecyclerView) findViewById2(R.id.ryVideo);
        videoRecyclerView.setLayoutManager(new LinearLayoutManager(context));
        adapter = new ShortVideoAdapter();
        videoRecyclerView.setAdapter(adapter);
        containerView = findViewById2(R.id.cl_container);
        StatusViewHolder holder = new StatusViewHolder(getContext(), containerView);
        statusView.setHolder(holder);
        holder.setRetryBtnListener(new StatusViewHolder.RetryBtnListener() {
            @Override
            public void onRetry() {
                // The retry button on the error status view reloads the list through the
                // presenter; nothing happens while the presenter is null.
                if (null != presenter)
                    presenter.refreshVideoList();
            }
        });
        videoController = ShortVideoManager.getInstance().obtainPlayer(getContext(), this);
    }

    @Override
    public void bindEvent() {
        super.bindEvent();
        findViewById2(R.id.ivBack).setOnClickListener(presenter);
        adapter.setActionListener(presenter);
        Bundle arguments = getArguments();
        if (null != arguments && null != presenter) {
            articleId = arguments.getString("extra_article_id");
            String videoSortType = arguments.getString("extra_video_sort_type");
            String videoSortStr = arguments.getString("extra_video_sort_str");
            String videoModelId = arguments.getString("extra_video_model_id");
            String videoTopicId = arguments.getString("extra_video_topic_id");
            scrollToComment = arguments.getString("extra_isScrollToComment");
            presenter.reloadVideoList(articleId, videoSortType, videoSortStr, videoModelId, videoTopicId);
        }
        refreshLayout.setOnLoadMoreListener(presenter);
        if (videoController != null) {
            videoController.setPlayerListener(presenter);
        }
    }

    @Override
    public void initView4() {
        presenter = new ShortVideoPresenterImpl(getContext());
    }

    @Override
    public int getLayoutId() {
        return R.layout.content_framgment_content_video;
    }

    @Override
    public void showVideoLike(@NonNull VideoDetailBean detail) {
        if (detail.getWtt_bon_str() == null || detail.getWtt_bon_str().getBonus_codes() == null) {
            return;
        }
        DiscountCouponViewModel viewModel = new DiscountCouponViewModel.Builder(detail.getWtt_bon_str().getBonus_codes(), detail.getArticle_id())
                .setArticle_title(detail.getTitle())
                .setOperation_area("10216.2")
                .setArticle_type(OperationType.SHORT_VIDEO.type)
                .setPage_id("10216")
                .build();
        Bundle bundle = new Bundle();
        bundle.putParcelable("mViewModel", viewModel);
        discountCouponDialog = new ContentDetailDiscountCouponDialog();
        discountCouponDialog.setArguments(bundle);
        discountCouponDialog.show(getChildFragmentManager(), "ContentDetailDiscountCouponDialog");
    }

    @Override
    public void showVideoFollow(@NonNull VideoDetailBean detail) {
        if (detail == null || !BeanUtils.isAllNotNull(detail, detail.getShare(), detail.getArticle_id()))
            return;
        // Kept so that onPermissionResult can redo the share with the same data.
        pendingShareBean = detail.getShare();
        shareDialog = new ContentDetailShareDialog(context, detail.getArticle_id(),
                // A video without author data is shared like any other; only its author sees delete.
                detail.getAuthor() != null && ContentUtils.isCurrentUser(detail.getAuthor().getUser_id()), OperationType.SHORT_VIDEO,
                collectIcons, moreIcons, Boolean.TRUE, R.layout.content_dialog_share_video);
        shareDialog.show();
        shareDialog.setOnShareClickListener(new ContentDetailShareDialog.OnShareClickListener() {
            @Override
            public void onReportClick() {
                if (presenter != null)
                    presenter.openComplaintPage();
            }

            @Override
            public void onCollectClick() {
                if (presenter != null)
                    presenter.toggleCollect();
            }

            @Override
            public void onDelete() {
                if (presenter != null)
                    presenter.showDeleteConfirm();
            }

            @Override
            public void onWeChatClick() {
                // Each platform button first checks that the matching app is installed; if not, it
                // only shows a toast and nothing is shared.
                if (ZLJShareAction.hasInstallWeiXin(context)) {
                    prepareShare(ThirdShareEnum.WEIXIN, detail.getShare());
                } else {
                    showToast("请先下载微信~");
                }
            }

            @Override
            public void onWeChatFriendClick() {
                if (ZLJShareAction.hasInstallWeiXin(context)) {
                    prepareShare(ThirdShareEnum.WEIXIN_CIRCLE, detail.getShare());
                } else {
                    showToast("请先下载微信~");
                }
            }

            @Override
            public void onQqClick() {
                if (ZLJShareAction.hasInstallQQ(context)) {
                    prepareShare(ThirdShareEnum.QQ, detail.getShare());
                } else {
                    showToast("请先下载QQ~");
                }
            }

            @Override
            public void onQqSpaceClick() {
                if (ZLJShareAction.hasInstallQQ(context)) {
                    prepareShare(ThirdShareEnum.QZONE, detail.getShare());
                } else {
                    showToast("请先下载QQ~");
                }
            }
        });
    }

    @Override
    public void showRefreshComplete() {
        // Ends the load-more footer animation started by the refresh layout.
        refreshLayout.finishLoadMore();
    }

    @Override
    public int getVideoIndex() {
        // Returns the number of loaded items, which is also the index the next appended item will
        // take.
        return adapter.getItemCount();
    }

    @Override
    public void showVideoModels(@NonNull List<VideoDetailBean.ModelBean> list) {
        if (null == moreShopDialog) {
            moreShopDialog = new ShortVideoMoreShopDialog(getContext(), list, presenter);
        } else {
            moreShopDialog.updateData(list);
        }
        moreShopDialog.show();
    }

    @Override
    public void bindVideoItem(ShortVideoViewHolder holder, int position, VideoDetailBean.VideoBean video) {
        Logger2.debug(TAG, "startPlay ");
        if (null != videoObservable && null != currentViewHolder) {
            videoObservable.unregisterObserver(currentViewHolder);
        }
        currentViewHolder = holder;
        if (currentViewHolder != null) {
            videoObservable.registerObserver(currentViewHolder);
        }
        currentVideo = video;
        currentPosition = position;
        bindCurrentVideo();
        // Example: with 5 items and position 4, 4 + 1 == 5 enables load-more; at position 3 it
        // stays disabled.
        if (currentPosition + 1 == adapter.getItemCount()) {
            refreshLayout.setEnableLoadMore(true);
        } else {
            refreshLayout.setEnableLoadMore(false);
        }
    }

    private void bindCurrentVideo() {
        // Needs the controller, the holder and the video to all be present. attach runs before
        // play, so the controller is bound to the new holder by the time its wrapped source
        // starts.
        if (BeanUtils.isAllNotNull(videoController, currentViewHolder)
                && null != currentVideo) {
            videoController.attach(currentViewHolder);
            final String url = currentVideo.getVideo_url();
            // 切换播放源位置
            videoController.play(wrapVideoUrl(url));
        }
    }

    @Override
    public long getPlayPosition() {
        return videoController.getCurrentPosition();
    }

    @Override
    public void appendVideoList(@NonNull List<VideoDetailBean> list, boolean canLoadMore) {
        if (videoController != null) {
            // Each URL is registered under both its raw form and its wrapped key; play and
            // removeSource later use only the wrapped key.
            for (int i = 0; i < list.size(); i++) {
                String url = list.get(i).getVideo().getVideo_url();
                videoController.addSource(url, wrapVideoUrl(url));
            }
        }
        adapter.setNewData(list);
        statusView.showContent();
        refreshLayout.setNoMoreData(!canLoadMore);
        if (TextUtils.equals("1", scrollToComment)) {
            // Opens the comment sheet only for the first video and only when the list is
            // non-empty.
            if (!BeanUtils.isEmpty(list)) {
                showVideoDetail(list.get(0));
            }
        }
    }

    @Override
    public void finish() {
        if (getActivity() != null)
            getActivity().finish();
    }

    @Override
    public String getUserId() {
        return super.getUserId();
    }

    @Override
    public String getUserToken() {
        return super.getUserToken();
    }

    @Override
    public boolean isLogin() {
        return super.isLogin();
    }

    @Override
    public void showVideoList(@NonNull List<VideoDetailBean> list, boolean canLoadMore) {
        int oldItemCount = adapter.getItemCount();
        adapter.appendData(list);
        if (videoController != null) {
            for (int i = oldItemCount; i < list.size() + oldItemCount; i++) {
                String url = list.get(i - oldItemCount).getVideo().getVideo_url();
                videoController.addSource(url, wrapVideoUrl(url));
            }
        }
        refreshLayout.setNoMoreData(!canLoadMore);
    }

    @Override
    public void showInputComment(@NonNull VideoDetailBean detailBean) {
        if (!BeanUtils.isAllNotNull(detailBean.getAuthor())) return;
        commentFragment = ContentDetailVideoCommentFragment.Companion.newInstance(OperationType.SHORT_VIDEO.type, detailBean.getArticle_id(),
                detailBean.getTitle(), detailBean.getAuthor().getUser_name(), detailBean.getAuthor().getUser_id(), true);
        commentFragment.show(getChildFragmentManager(), "commentFragment");
    }

    @Override
    public void showVideoDetail(@NonNull VideoDetailBean detailBean) {
        if (!BeanUtils.isAllNotNull(detailBean.getAuthor())) return;
        commentFragment = ContentDetailVideoCommentFragment.Companion.newInstance(OperationType.SHORT_VIDEO.type, detailBean.getArticle_id(),
                detailBean.getTitle(), detailBean.getAuthor().getUser_name(), detailBean.getAuthor().getUser_id(), false);
        commentFragment.show(getChildFragmentManager(), "commentFragment");
    }

    @Override
    public void loadCurrentVideo() {
        showToast("该内容已隐藏，看看其他内容吧~");
        finish();
    }


    /**
     * 释放播放器
     */
    public void releasePlayer() {
        Logger2.debug(TAG, "releasePlayer");
        if (BeanUtils.isAllNotNull(videoController, presenter)) {
            Logger2.debug(TAG, "移除播放源");
            List<VideoDetailBean> data = adapter.getData();
            for (VideoDetailBean bean : data) {
                if (bean == null || bean.getVideo() == null) continue;
                videoController.removeSource(wrapVideoUrl(bean.getVideo().getVideo_url()));
            }
            videoController.stop();
        }
        if (null != videoController) {
            videoController.detach();
        }
        ShortVideoManager.getInstance().releasePlayer(videoController);
    }

    /**
     * 还原播放器，待可见时重新播放当前视频
     */
    @Override
    public void restorePlayer(IVideoController ivc) {
        Logger2.debug(TAG, "还原播放器 " + ivc);
        this.videoController = ivc;
        needsRestore = true;
        videoController.attach(currentViewHolder);

    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @androidx.annotation.Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onRefreshIndex(Integer position) {
        videoObservable.onRefreshIndex(position);
    }

    @Override
    public void onRefreshData() {
        videoObservable.onRefreshData();
    }

    @Override
    public void onRefreshFinish() {
        videoObservable.onRefreshFinish();
    }

    /**
     * Builds the per-instance source key. Example: if instanceId were 7 and src "a.mp4", the key
     * is "7a.mp4". Every addSource, play and removeSource call must use this form so their keys
     * match.
     */
    public String wrapVideoUrl(String src) {
        return instanceId + src;
    }

    @Override
    public void onDestroy() {
        Logger2.debug(TAG, "onDestroy ");
        if (null != presenter) {
            presenter.recordVideoPlay(currentVideo);
        }
        releasePlayer();
        super.onDestroy();
        DialogUtil.dismissDialogFragment(discountCouponDialog);
        DialogUtil.dismissDialog(moreShopDialog);
        DialogUtil.dismissDialog(shareDialog);
        videoObservable.unregisterAll();
        DialogUtil.dismissDialogFragment(commentFragment);
        if (null != currentViewHolder) {
            currentViewHolder.release();
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        Logger2.debug(TAG, "onPause");
        if (null != videoController) {
            videoController.pause();
        }
    }

    @Override
    public void onStop() {
        super.onStop();
        if (null != videoController) {
            videoController.pause();
        }
        DialogUtil.dismissDialog(commentInputDialog);
        DialogUtil.dismissDialog(moreShopDialog);
        Logger2.debug(TAG, "onStop");
    }

    @Override
    public void onUserInvisible() {
        super.onUserInvisible();
        Logger2.debug(TAG, "onInvisibleToUser");
        if (null != videoController) {
            videoController.pause();
        }
    }

    @Override
    public void onUserVisible() {
        super.onUserVisible();
        Logger2.debug(TAG, "onVisibleToUser");
        NavigationBarUtil.setNavigationBarColor(activity, Color.BLACK);
        if (null != videoController) {
            if (null != currentVideo) {
                if (needsRestore) {
                    final String url = currentVideo.getVideo_url();
                    videoController.play(wrapVideoUrl(url));
                    Logger2.debug(TAG, "restore move");
                    needsRestore = false;
                } else {
                    videoController.resume();
                    Logger2.debug(TAG, "resumePlay");
                }
            }
        }
    }

    @Override
    public void onPermissionResult(int requestCode, List<Permission> permissionList, boolean isAllAgree) {
        super.onPermissionResult(requestCode, permissionList, isAllAgree);
        if (requestCode == shareRequestCode && isAllAgree) {
            prepareShare(pendingShareEnum, pendingShareBean);
        }
    }

    /**
     * 准备分享的资源
     */
    private void prepareShare(@NonNull ThirdShareEnum platform, @NonNull VideoDetailBean.ShareBean shareBean) {
        pendingShareEnum = platform;
        ShareMediaObject shareMediaObject;
        if (platform == ThirdShareEnum.WEIXIN) {
            // Example: with an xcx id but an empty xcx path the type is WEBPAGE. The mini-program
            // fields are still set, just as they are with WX_MINI.
            ShareMediaType type = (BeanUtils.isEmpty(shareBean.getXcx_id())
                    || BeanUtils.isEmpty(shareBean.getXcx_path()))
                    ? ShareMediaType.WEBPAGE
                    : ShareMediaType.WX_MINI;
            shareMediaObject = new ShareMediaObject(type);
            shareMediaObject.setUrl(shareBean.getUrl());
            shareMediaObject.setMiniProgram_path(shareBean.getXcx_path());
            shareMediaObject.setMiniProgram_username(shareBean.getXcx_id());
            shareMediaObject.setTitle(shareBean.getTitle());
            shareMediaObject.setDescription(shareBean.getContent());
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
        doShare(shareMediaObject, platform);
    }

    /**
     * 分享资源
     */
    private void doShare(ShareMediaObject shareMediaObject, @NonNull ThirdShareEnum platform) {
        new ZLJShareAction(this)
                .setMedia(shareMediaObject)
                .setPlatform(platform)
                .setCallback(new ZLJShareListener() {
                    @Override
                    public void onResult(ThirdShareEnum shareEnum) {
                        showToast("分享成功啦~");
                    }

                    @Override
                    public void onError(ThirdShareEnum shareEnum, @Nullable Throwable error) {
                        showToast("分享失败啦~");
                        // The keyboard is hidden on cancel, and on error only when an error object
                        // is supplied.
                        if (error != null) {
                            hideSoftInput();
                        }
                    }

                    @Override
                    public void onCancel(ThirdShareEnum shareEnum) {
                        showToast("分享取消啦~");
                        hideSoftInput();
                    }
                })
                .share();

        // Reports codes 1 to 4 by platform right after share() is called, so the report does not
        // depend on which callback later fires; other platforms send no report.
        if (null != presenter) {
            if (platform == ThirdShareEnum.WEIXIN_CIRCLE) {
                presenter.reportVideoAction(1);
            } else if (platform == ThirdShareEnum.WEIXIN) {
                presenter.reportVideoAction(2);
            } else if (platform == ThirdShareEnum.QQ) {
                presenter.reportVideoAction(3);
            } else if (platform == ThirdShareEnum.QZONE) {
                presenter.reportVideoAction(4);
            }
        }
    }

    @Override
    public void onRequestStart(int requestId) {
        NetRequestViewNotifier.notifyStart(this, requestId);
    }

    @Override
    public void onCancelled(int requestId) {
        NetRequestViewNotifier.notifyCancel(this, requestId);
    }

    @Override
    public void onResponseError(RespInfo data, int requestId) {
        if (null != presenter) {
            presenter.onResponseError(data, requestId);
        }
    }

    @Override
    public void onResponseSuccess(RespInfo data, int requestId) {
        if (null != presenter)
            presenter.onResponseSuccess(data, requestId);
    }

    @Override
    public void onRequestEnd(int requestId) {
        if (null != presenter)
            presenter.onRequestEnd(requestId);
    }

    @Override
    public void onMergedSuccess(RespInfo data, int requestId) {
        if (null != presenter)
            presenter.onMergedSuccess(data, requestId);
    }

    @Override
    public void update(java.util.Observable o, Object arg) {
        if (arg instanceof Integer) {
            onRefreshIndex((Integer) arg);
        }
    }

    /**
     * Fans each OnRefreshDataListener callback out to every registered listener, which in this
     * fragment means at most the current holder.
     */
    public static class ShortVideoObservable extends Observable<OnRefreshDataListener> implements OnRefreshDataListener {

        /**
         * The private constructor means only ShortVideoFragment can create an instance.
         */
        private ShortVideoObservable() {
        }

        @Override
        public void onRefreshData() {
            // mObservers is the protected list inherited from android.database.Observable;
            // callbacks reach listeners in registration order.
            for (OnRefreshDataListener observer : mObservers) {
                observer.onRefreshData();
            }
        }

        @Override
        public void onRefreshFinish() {
            for (OnRefreshDataListener observer : mObservers) {
                observer.onRefreshFinish();
            }
        }
        @Override
        public void onRefreshIndex(Integer position) {
            for (OnRefreshDataListener observer : mObservers) {
                observer.onRefreshIndex(position);
            }
        }
    }
}
