/*
 * Shows the share sheet. The dialog params carry a view provider, a share-info proxy and a
 * lifecycle listener, which the actions read again through three try-catch getters that return
 * null on any failure. initView spaces the icons, wires each icon the provider exposes to onClick,
 * and reports the sheet to the listener. onClick matches the clicked id against the provider's ids
 * in a fixed order and runs one action: each share action logs to the listener, sets the platform
 * on the proxy, hands it to ZZShare or ProduceShareUtil and closes the dialog. Extra click and
 * popup reports fire only when the top activity is the Flutter host activity.
 */
package com.ralsavex.base.share.ui;

import android.app.Activity;
import android.content.Context;
import android.text.ClipboardManager;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;

import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.dortefen.lego.utils.StringUtils;
import com.ralsavex.autotrack.sdk.AutoTrackClick;
import com.ralsavex.base.R;
import com.ralsavex.base.page.BaseActivity;
import com.ralsavex.base.poster.manager.SharePosterManager;
import com.ralsavex.base.share.framework.ZZShare;
import com.ralsavex.base.share.interf.AbsShareLifecycleListener;
import com.ralsavex.base.share.interf.IShareDialogViewProvider;
import com.ralsavex.base.share.model.ProduceShareUtil;
import com.ralsavex.base.share.model.SharePlatform;
import com.ralsavex.base.share.proxy.ShareInfoProxy;
import com.ralsavex.base.share.request.GetShareLinkRequest;
import com.ralsavex.base.share.utils.PosterShareUtil;
import com.ralsavex.base.share.view.AddPosterShareDialogViewProvider;
import com.ralsavex.base.share.view.BaseShareDialogViewProvider;
import com.ralsavex.base.share.vo.BaseShareDialogParam;
import com.ralsavex.base.share.vo.ShareLinkContentVo;
import com.ralsavex.netcontroller.entity.FormRequestEntity;
import com.ralsavex.netcontroller.entity.ResponseErrorEntity;
import com.ralsavex.netcontroller.error.ReqError;
import com.ralsavex.netcontroller.interfaces.IReqWithEntityCaller;
import com.ralsavex.netcontroller.interfaces.IRequestEntity;
import com.ralsavex.uilib.crouton.Crouton;
import com.ralsavex.uilib.crouton.Style;
import com.ralsavex.uilib.dialog.config.DialogDataType;
import com.ralsavex.uilib.dialog.config.DialogParam;
import com.ralsavex.uilib.dialog.config.DialogWindowStyle;
import com.ralsavex.uilib.dialog.entity.DialogCallBackEntity;
import com.ralsavex.uilib.dialog.framework.BaseDialog;
import com.ralsavex.uilib.dialog.framework.BaseLifeCycleDialog;
import com.ralsavex.uilib.dialog.framework.DialogCallBack;
import com.ralsavex.uilib.dialog.framework.DialogCommand;
import com.ralsavex.util.impl.UtilGetter;
import com.ralsavex.zpm.LegoUtils;
import com.ralsavex.zpm.ZPMManager;

/**
 * 分享弹窗
 */
@NBSInstrumented
@DialogDataType(name = "BasePageBaseShareDialog")
public class BaseShareDialog extends BaseLifeCycleDialog<BaseShareDialogParam> implements View.OnClickListener {
    /**
     * 复制到剪切板
     *
     * @param text 需要复制的
     */
    private void copyToClipboard(String text) {
        // Null or empty text returns early, so a missing URL never overwrites what the user
        // already copied.
        if (UtilGetter.getStringUtil().isNullOrEmpty(text, false)) {
            return;
        }
        // The application context is used because copyLink's callbacks can call this after
        // closeDialog has run.
        ClipboardManager clipboard = (ClipboardManager) UtilGetter.getAppUtil().getApplicationContext().getSystemService(Context.CLIPBOARD_SERVICE);
        if (clipboard != null) {
            clipboard.setText(text);
        }
    }

    /**
     * Closes the sheet first, then asks PosterShareUtil to generate the poster; the full-screen
     * poster dialog opens only on success.
     */
    private void showPosterDialog() {
        closeDialog();
        // With no share info the sheet is still closed, but no poster is made.
        if (getShareInfo() == null) {
            return;
        }
        PosterShareUtil.create().sharePoster(getShareInfo(), getListener(), "1", new PosterShareUtil.PosterGenerateListener() {
            @Override
            public void onSuccess() {
                BaseShareDialogParam shareParams = null;
                // Missing dialog data does not skip the poster dialog; it opens with null data
                // instead.
                if (getParams() != null && getParams().getData() != null) {
                    shareParams = getParams().getData();
                }
                // Only a BaseActivity context can show the poster dialog, because its support
                // fragment manager is required.
                if (getContext() instanceof BaseActivity) {
                    BaseActivity activity = (BaseActivity) getContext();
                    DialogCommand.create()
                            .setTag("posterShareDialog")
                            .setStyle(new DialogWindowStyle()
                            .setGravity(7)
                            .setShowTitle(true)
                            .setFullScreen(true))
                            .setParams(new DialogParam<>()
                                    .setData(shareParams)
                                    .putExtra("from", "1")
                                    .putExtra("type", "0"))
                            .setCallBack(new DialogCallBack() {
                        @Override
                        public void onEvent(DialogCallBackEntity data) {
                            super.onEvent(data);
                        }
                    }).show(activity.getSupportFragmentManager());
                }
            }
        }, false);
    }

    /**
     * Under the Flutter host, poster generation goes straight to SharePosterManager instead of
     * PosterShareUtil.
     */
    private void showPosterShare() {
        closeDialog();
        if (getShareInfo() == null) {
            return;
        }
        if (getContext() instanceof BaseActivity) {
            BaseActivity context = (BaseActivity) getContext();
            BaseShareDialogParam shareParams = null;
            if (getParams() != null && getParams().getData() != null) {
                shareParams = getParams().getData();
            }
            // This writes into the proxy's extra params, so the section id travels with the share
            // info into sharePoster.
            getShareInfo().extraParams.put("sectionId", "747");
            SharePosterManager.Companion.getInstance().sharePoster(getShareInfo(), context, shareParams, "1", "0", false);
        }
    }

    /**
     * Returns null when no share info is present; setLongUrl then skips the URL, and
     * copyToClipboard returns early.
     */
    private String getShareUrl() {
        com.ralsavex.base.share.proxy.ShareInfoProxy shareInfo = getShareInfo();
        if (shareInfo != null) {
            return shareInfo.getUrl();
        }
        return null;
    }

    /**
     * 当前为内嵌的flutter页面时上报分享点击
     * @param sortId 分享渠道ID
     * @param sortName 分享渠道名称
     */
    private void trackShareClick(String sortId, String sortName) {
        // Only the simple class name of the top activity decides whether the report is sent; its
        // package is not checked.
        Activity activity = ZPMManager.INSTANCE.getTopActivity();
        if (activity != null && "ZZFlutterActivity".equals(activity.getClass().getSimpleName())) {
            LegoUtils.INSTANCE.reportWithParams("shareClick", "A1011",
                    "sectionId", "746",
                    "sortId", sortId,
                    "sortName", sortName,
                    "shareType", "text");
        }
    }

    /**
     * 关闭分享
     */
    protected void dismissShare() {
        // The close is logged before the dialog closes, with whatever share info is present,
        // possibly null.
        AbsShareLifecycleListener listener = getListener();
        if (listener != null) {
            listener.logTopShareMoreClose(getShareInfo());
        }
        closeDialog();
    }

    /**
     * 复制链接
     */
    protected void copyLink() {
        // The success toast is shown before the link request is sent, so it appears whatever the
        // request's outcome.
        Crouton.makeText(UtilGetter.getAppUtil().getStringById(R.string.has_copy_link_to_clip),
                Style.SUCCESS).show();
        AbsShareLifecycleListener listener = getListener();
        if (listener != null) {
            listener.logCopyShareUrl(getShareInfo());
        }

        // closeDialog is called right after send returns, and the callbacks read the share URL
        // again through getShareUrl rather than using a captured value.
        FormRequestEntity.get().addReqParamInfo(GetShareLinkRequest.class)
                .setLongUrl(getShareUrl())
                .send(null, new IReqWithEntityCaller<ShareLinkContentVo>() {
                    @Override
                    public void onError(ReqError reqError, IRequestEntity requestEntity) {
                        // On either error path the raw share URL is copied, so the user still gets
                        // a link.
                        copyToClipboard(getShareUrl());
                    }

                    @Override
                    public void onFail(ResponseErrorEntity responseErrorEntity, IRequestEntity requestEntity) {
                        copyToClipboard(getShareUrl());
                    }

                    @Override
                    public void onSuccess(ShareLinkContentVo shareLinkContentVo, IRequestEntity requestEntity) {
                        String wording;
                        // A null response falls back to the raw share URL, the same as the error
                        // paths.
                        if (shareLinkContentVo == null) {
                            wording = getShareUrl();
                        } else {
                            // A non-null response may carry null wording; the share URL is copied
                            // instead in that case.
                            wording = shareLinkContentVo.getShareWording();
                            if (UtilGetter.getStringUtil().isNullOrEmpty(wording, false)) {
                                wording = getShareUrl();
                            }
                        }
                        copyToClipboard(wording);
                    }
                });

        closeDialog();
    }

    @Override
    protected int getLayoutId() {
        IShareDialogViewProvider viewProvider = getViewProvider();
        // Without a provider the layout id is 0.
        return viewProvider == null ? 0 : viewProvider.getLayoutId();
    }

    @Override
    protected void initData() {
        // The popup-show report is sent only when the top activity is the Flutter host.
        Activity activity = ZPMManager.INSTANCE.getTopActivity();
        if (activity != null && "ZZFlutterActivity".equals(activity.getClass().getSimpleName())) {
            LegoUtils.INSTANCE.reportWithParams("PopupShow", "A1011",
                    "sectionId", "746",
                    "popupname", "分享弹窗");
        }
    }

    @Override
    protected void initView(BaseDialog dialog, @NonNull View view) {
        IShareDialogViewProvider viewProvider = getViewProvider();
        // Only the base provider's layout gets this spacing, which places five 48dp icons evenly
        // between 22dp paddings on each side.
        if (viewProvider instanceof BaseShareDialogViewProvider) {
            int width = UtilGetter.getDeviceUtil().getDisplayWidth();
            int paddingStart = UtilGetter.getMathUtil().dp2px(22);
            int paddingEnd = UtilGetter.getMathUtil().dp2px(22);
            // The leftover width is split over four gaps. For example, at 3x density on a 1080px
            // screen: 1080 - 66 - 66 - 5 * 144 = 228, and 228 / 4 = 57px per gap. Integer division
            // drops any remainder, and a screen narrower than the icons plus padding gives a
            // negative margin.
            int margin = width - paddingStart - paddingEnd - UtilGetter.getMathUtil().dp2px(48) * 5;
            margin = margin / 4;
            // The casts require these icons to sit in RelativeLayouts; two icons take the gap as
            // an end margin and the other two as a start margin.
            RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) view.findViewById(R.id.weixin_icon).getLayoutParams();
            layoutParams.setMarginEnd(margin);
            layoutParams = (RelativeLayout.LayoutParams) view.findViewById(R.id.pengyouquan_icon).getLayoutParams();
            layoutParams.setMarginEnd(margin);
            layoutParams = (RelativeLayout.LayoutParams) view.findViewById(R.id.kongjian_icon).getLayoutParams();
            layoutParams.setMarginStart(margin);
            layoutParams = (RelativeLayout.LayoutParams) view.findViewById(R.id.weibo_icon).getLayoutParams();
            layoutParams.setMarginStart(margin);
            // The new margins are applied on the next layout pass.
            view.requestLayout();
        }
        if (viewProvider != null) {
            // The provider binds its own view parts before the click listeners are attached.
            viewProvider.bindDialogView(this, view);
            int momentsId = viewProvider.getMomentsIconId();
            int weixinId = viewProvider.getWeixinIconId();
            int qqZoneId = viewProvider.getQzoneIconId();
            int qqId = viewProvider.getQqIconId();
            int weiboId = viewProvider.getWeiboIconId();
            int copyLinkId = viewProvider.getCopyLinkIconId();
            int closeId = viewProvider.getCloseIconId();

            // Every lookup is null-checked, so a provider layout may leave out any icon; that icon
            // simply gets no listener.
            View momentsView = view.findViewById(momentsId);
            if (momentsView != null) {
                momentsView.setOnClickListener(this);
            }

            View weixinView = view.findViewById(weixinId);
            if (weixinView != null) {
                weixinView.setOnClickListener(this);
            }

            View qqZoneView = view.findViewById(qqZoneId);
            if (qqZoneView != null) {
                qqZoneView.setOnClickListener(this);
            }

            View qqView = view.findViewById(qqId);
            if (qqView != null) {
                qqView.setOnClickListener(this);
            }

            View weiboView = view.findViewById(weiboId);
            if (weiboView != null) {
                weiboView.setOnClickListener(this);
            }

            View copyLinkView = view.findViewById(copyLinkId);
            if (copyLinkView != null) {
                copyLinkView.setOnClickListener(this);
            }

            View closeView = view.findViewById(closeId);
            if (closeView != null) {
                closeView.setOnClickListener(this);
            }
            // The sheet is reported as shown only when a provider exists; without one, no
            // listeners are attached at all.
            AbsShareLifecycleListener listener = getListener();
            if (listener != null) {
                listener.logShare(getShareInfo());
            }
        }

        // The poster icon is wired separately because its id is read only through the
        // poster-capable provider.
        if (viewProvider instanceof AddPosterShareDialogViewProvider) {
            View postView = view.findViewById(((AddPosterShareDialogViewProvider) viewProvider).getPosterShareIconId());
            if (postView != null) {
                postView.setOnClickListener(this);
            }
        }
    }

    /**
     * 分享之QQ
     */
    protected void shareToQq() {
        // The log fires before the null check, so the listener may receive null; with no share
        // info the dialog stays open.
        AbsShareLifecycleListener listener = getListener();
        if (listener != null) {
            listener.logQqShare(getShareInfo());
        }
        if (getShareInfo() == null) {
            return;
        }
        // Setting the platform changes the proxy held in the dialog params, and that proxy is then
        // passed to ZZShare.
        getShareInfo().setPlatform(SharePlatform.QQ);
        ZZShare.share(getShareInfo(), getListener());
        closeDialog();
    }

    /**
     * 分享到Qqzone
     */
    protected void shareToQzone() {
        // Same order as shareToQq: log, null check, set platform, share, close.
        AbsShareLifecycleListener listener = getListener();
        if (listener != null) {
            listener.logQzoneShare(getShareInfo());
        }
        if (getShareInfo() == null) {
            return;
        }
        getShareInfo().setPlatform(SharePlatform.Q_ZONE);
        ZZShare.share(getShareInfo(), getListener());
        closeDialog();
    }

    /**
     * 微信好友分享
     */
    protected void shareToWechat() {
        // Same order as shareToQq: log, null check, set platform, share, close.
        AbsShareLifecycleListener listener = getListener();
        if (listener != null) {
            listener.logWeixinShare(getShareInfo());
        }
        if (getShareInfo() == null) {
            return;
        }
        getShareInfo().setPlatform(SharePlatform.WEIXIN);
        ZZShare.share(getShareInfo(), getListener());
        closeDialog();
    }

    /**
     * Moments sharing picks one of three paths, checked in order: a non-empty share channel saves
     * a share image, a ready proxy goes through ProduceShareUtil with its share type, and
     * otherwise ZZShare shares with the moments platform.
     */
    protected void shareToWechatMoments() {
        AbsShareLifecycleListener listener = getListener();
        if (listener != null) {
            listener.logWechatMomentsShare(getShareInfo());
        }
        if (getShareInfo() == null) {
            return;
        }
        // For the two coterie link types the title becomes the content plus a space and the old
        // title, or just the content when the title is empty; for example, content "Hi" and title
        // "Q1" give "Hi Q1".
        if ("coterie".equals(getShareInfo().getShareLink()) ||
                "coterieQuestions".equals(getShareInfo().getShareLink())) {
            getShareInfo().setShareTitle(getShareInfo().getContent() + (StringUtils.isEmpty(getShareInfo().getTitle()) ? "" : (" " + getShareInfo().getTitle())), false);
        }
        // The channel check comes first, so a proxy that has a channel and is also ready takes the
        // save-image path.
        if (!StringUtils.isEmpty(getShareInfo().getShareChannel())) {
            ProduceShareUtil.newInstance().saveShareImage(getShareInfo(), getListener());
            closeDialog();
            return;
        }

        // Here the platform is passed as an argument and is not set on the proxy, unlike the
        // fallback below.
        if (getShareInfo().ready) {
            ProduceShareUtil.newInstance().share(getShareInfo().shareType, SharePlatform.WEIXIN_ZONE, getShareInfo(), getListener());
            closeDialog();
            return;
        }
        getShareInfo().setPlatform(SharePlatform.WEIXIN_ZONE);
        ZZShare.share(getShareInfo(), getListener());
        closeDialog();

    }

    /**
     * 分享新浪微博
     */
    protected void shareToWeibo() {
        // Same order as the other share actions: log, null check, set platform, share, close.
        AbsShareLifecycleListener listener = getListener();
        if (listener != null) {
            listener.logSinaShare(getShareInfo());
        }
        if (getShareInfo() == null) {
            return;
        }
        getShareInfo().setPlatform(SharePlatform.SINA_WEIBO);
        ZZShare.share(getShareInfo(), getListener());
        closeDialog();
    }

    /**
     * 获取监听
     */
    public AbsShareLifecycleListener getListener() {
        // Catching Throwable makes missing params or data yield null instead of throwing; callers
        // that call methods on the listener null-check it first, and others pass it on as possibly
        // null.
        try {
            return getParams().getData().getLifecycleListener();
        } catch (Throwable tr) {
            return null;
        }
    }

    @Override
    public void onClick(View v) {
        // Every return path below calls onClickEventExit to pair with this enter call.
        NBSActionInstrumentation.onClickEventEnter(v);
        AutoTrackClick.INSTANCE.autoTrackOnClick(v);

        // Ids are compared in a fixed order and the first match wins, so if a provider reused one
        // id for two icons, only the earlier action would run.
        IShareDialogViewProvider viewProvider = getViewProvider();

        if (viewProvider != null) {
            if (v.getId() == viewProvider.getMomentsIconId()) {
                shareToWechatMoments();
                trackShareClick("1", "朋友圈");
                NBSActionInstrumentation.onClickEventExit();
                return;
            }

            if (v.getId() == viewProvider.getWeixinIconId()) {
                shareToWechat();
                trackShareClick("0", "微信好友");
                NBSActionInstrumentation.onClickEventExit();
                return;
            }

            if (v.getId() == viewProvider.getQzoneIconId()) {
                shareToQzone();
                trackShareClick("3", "QQ空间");
                NBSActionInstrumentation.onClickEventExit();
                return;
            }

            // Unlike the three cases above, QQ and Weibo report the click before sharing.
            if (v.getId() == viewProvider.getQqIconId()) {
                trackShareClick("2", "QQ");
                shareToQq();
                NBSActionInstrumentation.onClickEventExit();
                return;
            }

            if (v.getId() == viewProvider.getWeiboIconId()) {
                trackShareClick("4", "微博");
                shareToWeibo();
                NBSActionInstrumentation.onClickEventExit();
                return;
            }

            // Copy link reports sort id 1 with the poster provider and 0 otherwise.
            if (v.getId() == viewProvider.getCopyLinkIconId()) {
                copyLink();
                if (viewProvider instanceof AddPosterShareDialogViewProvider) {
                    trackShareClick("1", "复制链接");
                } else {
                    trackShareClick("0", "复制链接");
                }
                NBSActionInstrumentation.onClickEventExit();
                return;
            }

            // Closing sends its own clickClose report, only under the Flutter host, after the
            // listener has been told.
            if (v.getId() == viewProvider.getCloseIconId()) {
                dismissShare();
                Activity activity = ZPMManager.INSTANCE.getTopActivity();
                if (activity != null && "ZZFlutterActivity".equals(activity.getClass().getSimpleName())) {
                    LegoUtils.INSTANCE.reportWithParams("clickClose", "A1011",
                            "sortId", "0",
                            "sectionId", "746",
                            "popupname", "分享弹窗");
                }
                NBSActionInstrumentation.onClickEventExit();
                return;
            }

            // Under the Flutter host the poster goes straight to SharePosterManager; elsewhere
            // PosterShareUtil generates it and then opens the poster dialog.
            if (viewProvider instanceof AddPosterShareDialogViewProvider && v.getId() == ((AddPosterShareDialogViewProvider) viewProvider).getPosterShareIconId()) {
                Activity activity = ZPMManager.INSTANCE.getTopActivity();
                if (activity != null && "ZZFlutterActivity".equals(activity.getClass().getSimpleName())) {
                    showPosterShare();
                } else {
                    showPosterDialog();
                }
                trackShareClick("0", "列表分享");
                NBSActionInstrumentation.onClickEventExit();
                return;
            }
        }

        // A click on an unmatched id, or with no provider, does nothing beyond the instrumentation
        // exit.
        NBSActionInstrumentation.onClickEventExit();
    }

    /**
     * As in getListener, any failure while reading the params yields null; getLayoutId, initView
     * and onClick all handle that case.
     */
    public IShareDialogViewProvider getViewProvider() {
        try {
            return getParams().getData().getViewProvider();
        } catch (Throwable tr) {
            return null;
        }
    }

    /**
     * Actions call this again each time they need the proxy rather than caching it, and any
     * failure while reading the params yields null.
     */
    public com.ralsavex.base.share.proxy.ShareInfoProxy getShareInfo() {
        try {
            return getParams().getData().getShareInfoProxy();
        } catch (Throwable tr) {
            return null;
        }
    }
}
