/*
 * Shows a share dialog for a poster image that already exists. It has a preview of the image, a
 * four-column channel grid, a cancel button and an edit button that reopens the share in a
 * full-screen poster edit dialog. initView caches the views. initData reads the from, type and
 * poster_type extras, chooses the zpmPageId that every analytics report carries, and keeps the
 * poster bytes that the preview, savePoster and saveAndShare all use. onItemClick handles four
 * tiles: WeChat and WeChat Moments share straight through ZZShare, Weibo saves the poster to the
 * album first and then shares, and the save tile only saves. Showing the dialog and each tap also
 * write client logs and analytics reports tagged with from, type, posterType and zpmPageId.
 */
package com.ralsavex.base.share.ui;

import android.app.Activity;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.GridLayoutManager;

import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSBitmapFactoryInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.dortefen.lego.clientlog.LegoClientLog;
import com.dortefen.ralsavex.support.zlog.main.ZLog;
import com.ralsavex.base.R;
import com.ralsavex.base.page.BaseActivity;
import com.ralsavex.base.page.GridItemDecoration;
import com.ralsavex.base.page.base.BaseRecyclerViewHolder;
import com.ralsavex.base.page.base.ViewHolder;
import com.ralsavex.base.share.OnSaveImageToAlbumListener;
import com.ralsavex.base.share.adapter.PersonalShareChannelAdapter;
import com.ralsavex.base.share.framework.ZZShare;
import com.ralsavex.base.share.interf.AbsShareLifecycleListener;
import com.ralsavex.base.share.model.SharePlatform;
import com.ralsavex.base.share.proxy.ShareInfoProxy;
import com.ralsavex.base.share.utils.BitmapUtil;
import com.ralsavex.base.share.vo.BaseShareDialogParam;
import com.ralsavex.base.share.vo.ShareChannelVo;
import com.ralsavex.module.coreutils.impl.UtilExport;
import com.ralsavex.uilib.common.ZZRecyclerView;
import com.ralsavex.uilib.crouton.Crouton;
import com.ralsavex.uilib.crouton.Style;
import com.ralsavex.uilib.dialog.config.DialogDataType;
import com.ralsavex.uilib.dialog.config.DialogParam;
import com.ralsavex.uilib.dialog.config.DialogWindowStyle;
import com.ralsavex.uilib.dialog.entity.DialogCallBackEntity;
import com.ralsavex.uilib.dialog.framework.BaseDialog;
import com.ralsavex.uilib.dialog.framework.DialogCallBack;
import com.ralsavex.uilib.dialog.framework.DialogCommand;
import com.ralsavex.uilib.image.ZZImageView;
import com.ralsavex.util.impl.UtilGetter;
import com.ralsavex.zpm.LegoUtils;
import com.ralsavex.zpm.ZPMManager;
import com.ralsavex.zpm.buz.ZPMBuzUtilsKt;
import com.ralsavex.zpm.buz.ZPMTracker;

@NBSInstrumented
@DialogDataType(name = "posterShareDialog")
public class PosterShareDialog extends BaseShareDialog implements BaseRecyclerViewHolder.OnItemClickListener<ShareChannelVo> {
    private ViewHolder viewHolder;
    private PersonalShareChannelAdapter channelAdapter;
    private ZZImageView posterImageView;
    private TextView editGoodsView;

    /**
     * from, type and posterType are default values for the log parameters. initData replaces each
     * one only when the matching extra is non-empty.
     */
    private String from = "2";
    private String type = "0";
    private String posterType = "unknown";
    /**
     * Page id passed to every LegoUtils report. initData sets it from the top activity, from the
     * host page, or from the from extra.
     */
    private String zpmPageId = "";

    /**
     * Encoded poster image taken from the share model in initData. It stays null when the
     * listener, proxy or model is missing. In that case the save tile only closes the dialog, and
     * Weibo shares without saving.
     */
    private byte[] posterBytes;


    /**
     * share to platform
     *
     * @param platform target platform
     */
    private void shareToPlatform(SharePlatform platform) {
        // There is no ready check here: the platform is always written onto the share info and
        // ZZShare sends it. The listener is told before the null check, so it can receive null
        // share info. With no share info, the dialog stays open.
        AbsShareLifecycleListener absShareLifecycleListener = getListener();
        if (absShareLifecycleListener != null) {
            absShareLifecycleListener.logWeixinShare(getShareInfo());
        }
        if (getShareInfo() == null) return;

        getShareInfo().setPlatform(platform);
        ZZShare.share(getShareInfo(), getListener());

        closeDialog();
    }

    /**
     * Saves the poster first and shares afterwards. The share runs after a successful, cancelled
     * or failed save, after an exception, and when the save cannot start at all.
     */
    private void saveAndShare(SharePlatform platform) {
        if (getContext() instanceof BaseActivity && posterBytes != null) {
            final BaseActivity activity = (BaseActivity) this.getContext();
            try {
                activity.showLoading(true);
                BitmapUtil.saveImageToAlbum(activity, posterBytes, new OnSaveImageToAlbumListener() {
                    @Override
                    public void onSuccess(String msg) {
                        activity.showLoading(false);
                        if (getShareInfo() != null) {
                            // On success, the message from the save callback is written into the
                            // share model's web URL before sharing. The other outcomes share with
                            // the model unchanged.
                            getShareInfo().shareInfoModel.setWebUrl(msg);
                        }
                        shareToPlatform(platform);
                    }

                    @Override
                    public void onCancel() {
                        activity.showLoading(false);
                        shareToPlatform(platform);
                    }

                    @Override
                    public void onError(String msg) {
                        activity.showLoading(false);
                        shareToPlatform(platform);
                    }
                });
            } catch (Throwable throwable) {
                activity.showLoading(false);
                shareToPlatform(platform);
                ZLog.logFormat("Save pic fail:%s", throwable.toString());
            }
        } else {
            shareToPlatform(platform);
            ZLog.log("Please use baseActivity eg: content instanceof  baseActivity");
        }
    }

    private void setListener() {
        channelAdapter.setOnItemClickListener(this);
        viewHolder.setOnClickListener(R.id.tv_poster_share_layout_cancel, this);
        viewHolder.setOnClickListener(R.id.tv_edit_goods_share, this);
    }

    /**
     * Sends a shareClick report with a fixed section id and the share type image. sortId is the
     * tile's zero-based position as text.
     */
    private void trackShareClick(String sortId, String sortName) {
        LegoUtils.INSTANCE.reportWithParams("shareClick",
                zpmPageId,
                "sectionId", "747",
                "sortId", sortId,
                "sortName", sortName,
                "shareType", "image");
    }

    /**
     * 发送图片至相册
     */
    private void savePoster() {
        // The download click is logged before any check, so it is written even when there are no
        // bytes or the host is not a BaseActivity.
        LegoClientLog.writeLog(UtilExport.APP.getApplicationContext(), "pagePosterShare", "shareDownloadClicked", "type", from, "isCustom", type);
        // Saving needs both a BaseActivity host and loaded poster bytes. Without either, the
        // method only logs and then closes the dialog.
        if (getContext() instanceof BaseActivity && posterBytes != null) {
            final BaseActivity activity = (BaseActivity) this.getContext();
            try {
                activity.showLoading(true);
                BitmapUtil.saveImageToAlbum(activity, posterBytes, new OnSaveImageToAlbumListener() {
                    @Override
                    public void onSuccess(String msg) {
                        activity.showLoading(false);
                        showSaveResult(true);
                    }

                    @Override
                    public void onCancel() {
                        activity.showLoading(false);
                        showSaveResult(false);
                    }

                    @Override
                    public void onError(String msg) {
                        activity.showLoading(false);
                        showSaveResult(false);
                    }
                });
            } catch (Throwable throwable) {
                activity.showLoading(false);
                showSaveResult(false);
                ZLog.logFormat("Save pic fail:%s", throwable.toString());
            }
        } else {
            ZLog.log("Please use baseActivity eg: content instanceof  baseActivity");
        }

        // The dialog closes on every path: right after the save has been started, after the
        // failure handling, or after the log message.
        closeDialog();
    }

    /**
     * Success shows a fixed toast (saved, view it in the album) and sends a shareSuccess report
     * labelled 保存图片. Failure only shows the pg_save_fail toast and sends no report.
     */
    private void showSaveResult(boolean isSuccess) {
        if (isSuccess) {
            Crouton.makeText("保存成功，请在相册中查看", Style.SUCCESS).show();
            LegoUtils.INSTANCE.reportWithParams("shareSuccess",
                    zpmPageId,
                    "sectionId", "747",
                    "shareType", "image",
                    "sortName", "保存图片");
        } else {
            Crouton.makeText(getContext().getString(R.string.pg_save_fail), Style.ALERT).show();
        }
    }


    /**********************************处理生命周期中分享数据***************************************/
    @Override
    protected int getLayoutId() {
        return R.layout.dialog_poster_share;
    }

    @Override
    protected void initData() {
        // Channels are filled before the param check. The grid is therefore populated even when
        // the params carry no data, in which case everything below is skipped, including the show
        // logs.
        channelAdapter.replaceItems(ShareChannelVo.buildPosterChannels());
        BaseShareDialogParam shareDialogParam = getParams().getData();
        if (shareDialogParam == null) {
            return;
        }
        // from is read first, because the page id choice below compares against it.
        if (!UtilExport.STRING.isEmpty(getParams().getExtra("from"))) {
            from = getParams().getExtra("from");
        }
        // Page id order: A1011 when the top activity's simple class name is ZZFlutterActivity,
        // otherwise the host page's name. After that, a from of flutter_pub_list overrides both
        // with U1062. For example, from = flutter_pub_list on a Flutter page still ends with
        // U1062.
        Activity topActivity = ZPMManager.INSTANCE.getTopActivity();
        if (topActivity != null && topActivity.getClass().getSimpleName().equals("ZZFlutterActivity")) {
            // 最上层是flutter页面时，打点归属flutter
            this.zpmPageId = "A1011";
        } else {
            this.zpmPageId = ZPMBuzUtilsKt.getPageName(getContext());
        }

        // 来源为flutter_pub_list时使用对应的打点页面
        if (from.equals("flutter_pub_list")) {
            this.zpmPageId = "U1062";
        }

        // Sent only once zpmPageId is settled, so the popup-show report carries the final page id.
        LegoUtils.INSTANCE.reportWithParams("PopupShow",
                zpmPageId,
                "sectionId", "747",
                "popupname", "分享海报");

        if (!UtilExport.STRING.isEmpty(getParams().getExtra("type"))) {
            type = getParams().getExtra("type");
        }
        if (!UtilExport.STRING.isEmpty(getParams().getExtra("poster_type"))) {
            posterType = getParams().getExtra("poster_type");
        }
        ShareInfoProxy shareInfoProxy = shareDialogParam.getShareInfoProxy();
        // The edit button shows only when userShare lists more than one goods title. Two titles
        // make it visible. One or zero titles hide it, and so does a missing proxy or userShare.
        if (shareInfoProxy != null) {
            if (shareInfoProxy.userShare != null) {
                if (shareInfoProxy.userShare.goodsTitles.size() > 1) {
                    editGoodsView.setVisibility(View.VISIBLE);
                } else {
                    editGoodsView.setVisibility(View.GONE);
                }
            } else {
                editGoodsView.setVisibility(View.GONE);
            }
        } else {
            editGoodsView.setVisibility(View.GONE);
        }



        // Poster bytes are taken only when a lifecycle listener is set and both the proxy and its
        // model exist. The preview is decoded from the same bytes that savePoster and saveAndShare
        // later write.
        if (shareDialogParam.getLifecycleListener() != null && shareInfoProxy != null && shareInfoProxy.shareInfoModel != null) {
            posterBytes = shareInfoProxy.shareInfoModel.getImageData();
            if (posterBytes != null) {
                // If the bytes do not decode, the bitmap passed to the preview is null. The bytes
                // themselves are still kept for saving.
                Bitmap bitmap = NBSBitmapFactoryInstrumentation.decodeByteArray(posterBytes, 0, posterBytes.length);
                posterImageView.setImageBitmap(bitmap);
            }
        }

        // Both the client log and the ZPM popup-show event fire only when the params carried data,
        // because the early return above skips them.
        LegoClientLog.writeLog(UtilExport.APP.getApplicationContext(), "pagePosterShare", "posterShareDialogShow", "type", from);
        ZPMTracker.INSTANCE.trackPopupShow(getContext(), "pagePosterShare", posterType);
    }

    /**********************************处理界面数据展示以及初始化***************************************/

    @Override
    protected void initView(BaseDialog dialog, @NonNull View view) {
        // Builds a fixed-size grid with four columns and 12dp spacing, reusing the personal
        // channel adapter and item layout. It also caches the preview and edit-button views that
        // initData needs.
        viewHolder = new ViewHolder(view);
        ZZRecyclerView channelRecyclerView = (ZZRecyclerView) viewHolder.findView(R.id.rec_poster_share_layout_channel_container);
        channelRecyclerView.setHasFixedSize(true);
        channelRecyclerView.setLayoutManager(new GridLayoutManager(getContext(), 4));
        channelRecyclerView.addItemDecoration(new GridItemDecoration(UtilGetter.getMathUtil().dp2px(12.0F)));
        channelAdapter = new PersonalShareChannelAdapter(getContext(), R.layout.item_personal_share_dialog);
        channelRecyclerView.setAdapter(channelAdapter);
        posterImageView = (ZZImageView) viewHolder.findView(R.id.iv_poster_share);
        editGoodsView = (TextView) viewHolder.findView(R.id.tv_edit_goods_share);
    }

    /**
     * Each share override writes its own client log key with from and type, then shares. Only
     * Weibo goes through saveAndShare, so that the poster is in the album before sharing.
     */
    @Override
    protected void shareToWechat() {
        LegoClientLog.writeLog(UtilExport.APP.getApplicationContext(), "pagePosterShare", "SHARELOGGERKEYWEIXIN", "type", from, "isCustom", type);
        shareToPlatform(SharePlatform.WEIXIN);    }


    @Override
    protected void shareToWechatMoments() {
        LegoClientLog.writeLog(UtilExport.APP.getApplicationContext(), "pagePosterShare", "SHARELOGGERKEYPENGYOUQUAN", "type", from, "isCustom", type);
        shareToPlatform(SharePlatform.WEIXIN_ZONE);
    }

    @Override
    protected void shareToWeibo() {
        LegoClientLog.writeLog(UtilExport.APP.getApplicationContext(), "pagePosterShare", "SHARELOGGERKEYSINA", "type", from, "isCustom", type);
        saveAndShare(SharePlatform.SINA_WEIBO);
    }

    @Override
    public void onClick(View v) {
        NBSActionInstrumentation.onClickEventEnter(v);
        // Cancel closes the dialog first, then reports clickClose and a popup click at index 0
        // labelled 取消.
        if (v.getId() == R.id.tv_poster_share_layout_cancel) {
            closeDialog();
            LegoUtils.INSTANCE.reportWithParams("clickClose",
                    zpmPageId,
                    "sortId", "0",
                    "sectionId", "747",
                    "popupname", "分享海报");

            ZPMTracker.INSTANCE.trackPopupClick(getContext(), "pagePosterShare", posterType, 0, "取消");

        } else if (v.getId() == R.id.tv_edit_goods_share) {
            // The edit path closes this dialog and logs the click. It then opens
            // posterEditShareDialog full-screen with the same data param and the from extra, so
            // the edit dialog receives the share info this one got.
            closeDialog();
            LegoClientLog.writeLog(UtilExport.APP.getApplicationContext(), "pagePosterShare", "postPosterCustomClick", "type", from);
            LegoUtils.INSTANCE.reportWithParams("PopupClick",
                    zpmPageId,
                    "sectionId", "747",
                    "sortId", "0",
                    "sortName", "重新选择列表商品",
                    "popupname", "分享海报");
            BaseShareDialogParam shareDialogParam = null;
            // getParams and its data are both null-checked, so the edit dialog can be opened with
            // null data.
            if (getParams() != null && getParams().getData() != null) {
                shareDialogParam = getParams().getData();
            }
            // The edit dialog is shown through the activity's fragment manager, so it opens only
            // when the host is a BaseActivity. Other hosts just close.
            if (this.getContext() instanceof BaseActivity) {
                FragmentActivity activity = (BaseActivity) (this.getContext());
                DialogCommand.create()
                        .setTag("posterEditShareDialog")
                        .setStyle(new DialogWindowStyle().setGravity(7).setShowTitle(true).setFullScreen(true))
                        .setParams(new DialogParam<Object>().setData(shareDialogParam).putExtra("from", from))
                        .setCallBack(new DialogCallBack(){
                            // The callback only calls the default handling, so events from the
                            // edit dialog trigger nothing here.
                            @Override
                            public void onEvent(DialogCallBackEntity entity) {
                                super.onEvent(entity);

                            }
                        })
                        .show(activity.getSupportFragmentManager());

            }

        }
        NBSActionInstrumentation.onClickEventExit();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        setListener();

    }

    @Override
    public void onItemClick(BaseRecyclerViewHolder holder, int position, ShareChannelVo data, Object state) {
        // sortName stays empty for platforms without a case, and those taps still send both
        // tracking calls.
        String sortName = "";
        switch (data.getPlatform()) {
            case WEIXIN:
                shareToWechat();
                sortName = "微信好友";
                break;
            case WEIXIN_ZONE:
                shareToWechatMoments();
                sortName = "朋友圈";
                break;
            case SINA_WEIBO:
                shareToWeibo();
                sortName = "微博";
                break;
            case SAVE_PIC:
                savePoster();
                sortName = "保存图片";
                break;
        }
        // The two trackers count tiles differently. For the first tile, at position 0,
        // trackPopupClick receives index 1 while trackShareClick receives sortId 0.
        ZPMTracker.INSTANCE.trackPopupClick(getContext(), "pagePosterShare", posterType, position + 1, sortName);
        trackShareClick(String.valueOf(position), sortName);
    }

    /**
     * Long presses are ignored.
     */
    @Override
    public void onItemLongClick(BaseRecyclerViewHolder holder, int position, ShareChannelVo data, Object state) {

    }
}
