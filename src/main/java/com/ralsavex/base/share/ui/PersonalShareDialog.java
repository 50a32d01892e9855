/*
 * Shows a share dialog with a five-column channel grid and, when the share info is marked ready, a
 * poster card filled with text fields from the poster bean, an avatar image and a QR code of the
 * share URL with an app logo drawn at its center. initView builds the views and the adapter,
 * onViewCreated attaches click listeners, and initData fills the grid and the poster from the
 * dialog params. All three use the viewHolder and channelAdapter fields, so initView has to run
 * first. A tile tap goes through onItemClick to one of two actions: shareToPlatform, which sends
 * the share info by one of two share paths, or savePoster, which draws the poster view into an
 * image and writes it to the photo album.
 */
package com.ralsavex.base.share.ui;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Bundle;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;

import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSBitmapFactoryInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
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
import com.ralsavex.base.share.model.ProduceShareUtil;
import com.ralsavex.base.share.model.SharePlatform;
import com.ralsavex.base.share.proxy.ShareInfoProxy;
import com.ralsavex.base.share.utils.BitmapUtil;
import com.ralsavex.base.share.view.RoundSimpleDraweeView;
import com.ralsavex.base.share.vo.BaseShareDialogParam;
import com.ralsavex.base.share.vo.ShareChannelVo;
import com.ralsavex.base.util.QrCodeUtil;
import com.ralsavex.uilib.common.ZZRecyclerView;
import com.ralsavex.uilib.crouton.Crouton;
import com.ralsavex.uilib.crouton.Style;
import com.ralsavex.uilib.dialog.config.DialogDataType;
import com.ralsavex.uilib.dialog.framework.BaseDialog;
import com.ralsavex.util.impl.UtilGetter;

import java.util.List;

@NBSInstrumented
@DialogDataType(name = "personalShareDialog")
public class PersonalShareDialog extends BaseShareDialog implements BaseRecyclerViewHolder.OnItemClickListener<ShareChannelVo> {
    /**
     * Created in initView around the inflated layout, and every later view lookup and text or
     * image update goes through it. A method that uses it before initView has run would
     * dereference null.
     */
    private ViewHolder viewHolder;
    private PersonalShareChannelAdapter channelAdapter;


    /**
     * Both targets are this dialog: tile taps go to onItemClick, and the cancel text goes to
     * onClick.
     */
    private void setListener() {
        channelAdapter.setOnItemClickListener(this);
        viewHolder.setOnClickListener(R.id.tv_personal_share_layout_cancel, this);
    }


    /**
     * 发送图片至相册
     */
    private void savePoster() {
        // Saving needs a BaseActivity, both for its loading indicator and as the context for the
        // album save. Any other host only logs a message and then falls through to closing the
        // dialog.
        if (getContext() instanceof BaseActivity) {
            final BaseActivity activity = (BaseActivity) this.getContext();
            try {
                // The loading indicator is turned off again on each exit path below: in each save
                // callback, in the null-bytes branch and in the catch block.
                activity.showLoading(true);
                // The poster root gets a white background, and the background image gets false for
                // all four corner flags, before the capture below. getViewBitmap draws the view as
                // it currently looks, so the order matters. These changes are not undone, because
                // the dialog closes afterwards.
                viewHolder.findView(R.id.cl_personal_share_layout_poster_root).setBackgroundColor(UtilGetter.getAppUtil().getColorById(R.color.white));
                ((RoundSimpleDraweeView)viewHolder.findView(R.id.img_personal_share_layout_poster_background)).setRoundCornerFlags(false,false,false,false);
                final Bitmap srcBitmap = BitmapUtil.getViewBitmap(viewHolder.findView(R.id.cl_personal_share_layout_poster_root));
                byte[] bytes = BitmapUtil.compressBitmap(srcBitmap,true);
                // If compression returns null, the loading indicator shown above is hidden and
                // the dialog is closed on this path.
                if(bytes != null){
                    // Only onSuccess shows the success toast. A cancel and an error both show the
                    // same failure toast.
                    BitmapUtil.saveImageToAlbum(activity, bytes, new OnSaveImageToAlbumListener() {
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
                } else {
                    activity.showLoading(false);
                    showSaveResult(false);
                    closeDialog();
                    return;
                }
            } catch (Throwable throwable) {
                activity.showLoading(false);
                showSaveResult(false);
                ZLog.logFormat("Save pic fail:%s", throwable.toString());
            }
        } else {
            ZLog.log("Please use baseActivity eg: content instanceof  baseActivity");
        }

        // Reached after a save has been started, after a caught exception, or when the host is not
        // a BaseActivity. closeDialog runs as soon as saveImageToAlbum returns.
        closeDialog();
    }

    /**
     * Picks both the text and the style: pg_save_success with the success style, or pg_save_fail
     * with the alert style.
     */
    private void showSaveResult(boolean isSuccess) {
        if (isSuccess) {
            Crouton.makeText(getContext().getString(R.string.pg_save_success), Style.SUCCESS).show();
        } else {
            Crouton.makeText(getContext().getString(R.string.pg_save_fail), Style.ALERT).show();
        }
    }


    /**
     * share to platform
     *
     * @param platform target platform
     */
    private void shareToPlatform(SharePlatform platform) {
        // The listener's logWeixinShare is called for every platform, not only WeChat. Because it
        // runs before the null check below, it can receive null share info.
        AbsShareLifecycleListener absShareLifecycleListener = getListener();
        if (absShareLifecycleListener != null) {
            absShareLifecycleListener.logWeixinShare(getShareInfo());
        }
        // With no share info nothing is sent, and the dialog is left open.
        if (getShareInfo() == null) return;
        // The ready flag selects the path. Ready share info goes to ProduceShareUtil together with
        // its own shareType and the chosen platform. Otherwise the platform is stored on the share
        // info and ZZShare sends it.
        if (getShareInfo().ready) {
            ProduceShareUtil.newInstance().share(getShareInfo().shareType, platform, getShareInfo(), getListener());
        } else {
            getShareInfo().setPlatform(platform);
            ZZShare.share(getShareInfo(), getListener());
        }
        closeDialog();
    }


    /**********************************处理生命周期中分享数据***************************************/
    @Override
    protected int getLayoutId() {
        return R.layout.dialog_perosnal_share;
    }

    @Override
    protected void initData() {
        // When the params have no data or no share info proxy, the method only logs. The grid then
        // stays empty and the poster is left untouched.
        BaseShareDialogParam shareDialogParam = getParams().getData();
        if (shareDialogParam == null || shareDialogParam.getShareInfoProxy() == null) {
            ZLog.log("dataResource==null");
            return;
        }
        ShareInfoProxy shareInfoProxy = shareDialogParam.getShareInfoProxy();
        // The channel list depends on the ready flag. It is set before the visibility branch, so
        // both the ready and the not-ready case get a populated grid.
        channelAdapter.replaceItems(ShareChannelVo.buildShareChannels(shareInfoProxy.ready));
        // The poster card is shown only for ready share info. Otherwise it is hidden and none of
        // its fields are filled.
        if (shareInfoProxy.ready) {
            viewHolder.setVisible(R.id.cl_personal_share_layout_poster_root, true);
        } else {
            viewHolder.setVisible(R.id.cl_personal_share_layout_poster_root, false);
            return;
        }
        ShareInfoProxy.PersonalPosterShareBean personalPosterShareBean = shareInfoProxy.personalPosterShare;
        if (personalPosterShareBean == null) {
            ZLog.log("personalPosterShareBean == null");
            return;
        }
        viewHolder.setText(R.id.tv_personal_share_layout_poster_name, personalPosterShareBean.name);
        viewHolder.setText(R.id.tv_personal_share_layout_poster_label, personalPosterShareBean.seniorTitle);
        viewHolder.setText(R.id.tv_personal_share_layout_poster_goods_num, personalPosterShareBean.goodsCount);
        viewHolder.setText(R.id.tv_personal_share_layout_poster_fans_num, personalPosterShareBean.fansNum);
        viewHolder.setText(R.id.tv_personal_share_layout_poster_sell_num, personalPosterShareBean.sellTradeNum);
        viewHolder.setText(R.id.tv_personal_share_layout_poster_desc, personalPosterShareBean.userDesc);
        String shareUrl = shareInfoProxy.getUrl();
        // The QR code is made only for a non-empty URL. If createQrCode returns null, the QR image
        // view is left unset.
        if (!UtilGetter.getStringUtil().isEmpty(shareUrl)) {
            //产生二维码bitmap
            Bitmap bitmap = QrCodeUtil.createQrCode(
                    UtilGetter.getMathUtil().dp2px(80.0F)
                    , UtilGetter.getMathUtil().dp2px(80.0F)
                    , shareUrl);
            if (bitmap != null) {
                // The logo is decoded from a drawable, scaled to w by w and drawn onto the QR
                // bitmap itself, so the code and the logo end up as a single bitmap.
                Bitmap logoBitmap = NBSBitmapFactoryInstrumentation.decodeResource(getContext().getResources(), R.drawable.ic_create_qr_with_app_icon);
                int w = UtilGetter.getMathUtil().dp2px(16.0F);
                Bitmap newBitmap = Bitmap.createScaledBitmap(logoBitmap, w, w, true);
                Canvas canvas = new Canvas(bitmap);
                int width = UtilGetter.getMathUtil().dp2px(80.0F);
                int height = UtilGetter.getMathUtil().dp2px(80.0F);
                // These offsets center the logo. If dp2px turns 80 into 240 and 16 into 48, both
                // offsets are (240 - 48) / 2 = 96. Dividing by 2f keeps the half pixel when the
                // difference is odd.
                float beginWidth = (width - w) / 2f;
                float beginHeight = (height - w) / 2f;
                canvas.drawBitmap(newBitmap, beginWidth, beginHeight, null);
                viewHolder.setImageBitmap(R.id.img_personal_share_layout_poster_qrcode_pic, bitmap);
            }
        } else {
            ZLog.log("shareUrl is null");
        }
        List<String> images = personalPosterShareBean.images;
        // Only the first image is used, as the header picture. A null or empty list leaves the
        // header unset.
        if (images != null && !images.isEmpty()) {
            String headAddress = images.get(0);
            viewHolder.setImageUrl(R.id.img_personal_share_layout_poster_header, headAddress);
        }

    }

    /**********************************处理界面数据展示以及初始化***************************************/

    @Override
    protected void initView(BaseDialog dialog, @NonNull View view) {
        // Builds a fixed-size grid with five columns and 12dp spacing. The adapter starts empty,
        // and initData fills it later.
        viewHolder = new ViewHolder(view);
        ZZRecyclerView channelRecyclerView = (ZZRecyclerView) viewHolder.findView(R.id.rec_personal_share_layout_channel_container);
        channelRecyclerView.setHasFixedSize(true);
        channelRecyclerView.setLayoutManager(new GridLayoutManager(getContext(), 5));
        channelRecyclerView.addItemDecoration(new GridItemDecoration(UtilGetter.getMathUtil().dp2px(12.0F)));
        channelAdapter = new PersonalShareChannelAdapter(getContext(), R.layout.item_personal_share_dialog);
        channelRecyclerView.setAdapter(channelAdapter);
    }

    /**
     * The QQ, Qzone and WeChat overrides each pass the matching SharePlatform straight to
     * shareToPlatform. WeChat Moments uses the inherited shareToWechatMoments.
     */
    @Override
    protected void shareToQq() {
        shareToPlatform(SharePlatform.QQ);
    }

    @Override
    protected void shareToQzone() {
        shareToPlatform(SharePlatform.Q_ZONE);
    }


    @Override
    protected void shareToWechat() {
        shareToPlatform(SharePlatform.WEIXIN);
    }


    /**
     * Only the cancel text is handled. Clicks on other views just pass between the instrumentation
     * enter and exit calls.
     */
    @Override
    public void onClick(View v) {
        NBSActionInstrumentation.onClickEventEnter(v);
        if (v.getId() == R.id.tv_personal_share_layout_cancel) {
            closeDialog();
        }
        NBSActionInstrumentation.onClickEventExit();
    }

    /**
     * setListener needs viewHolder and channelAdapter, so it relies on initView having built them
     * before this callback.
     */
    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        setListener();

    }

    /**
     * Dispatches on the tile's platform. A platform with no case here does nothing, and position
     * and state are not used.
     */
    @Override
    public void onItemClick(BaseRecyclerViewHolder holder, int position, ShareChannelVo data, Object state) {
        switch (data.getPlatform()) {
            case QQ:
                shareToQq();
                break;
            case Q_ZONE:
                shareToQzone();
                break;
            case WEIXIN:
                shareToWechat();
                break;
            case WEIXIN_ZONE:
                shareToWechatMoments();
                break;
            case SAVE_PIC:
                savePoster();
                break;
            default:
                break;
        }
    }

    /**
     * Long presses are ignored.
     */
    @Override
    public void onItemLongClick(BaseRecyclerViewHolder holder, int position, ShareChannelVo data, Object state) {

    }
}
