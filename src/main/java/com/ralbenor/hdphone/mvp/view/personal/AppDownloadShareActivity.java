/*
 * Shows a download-sharing screen. It loads share data through the presenter, fills the QR code
 * image and the description, and lets the user share a webpage link to ThirdShareEnum.WEIXIN from
 * the title bar's right image. Results come back through the view callbacks, which branch on the
 * request tag: 12318 for the share data and 12332 for the device check. The shareData field stays
 * null until a 12318 response parses with data, so share taps before then do nothing. A hidden
 * gesture of nine taps on the QR code turns on debug mode. A debug build does this at once;
 * otherwise it happens after a device check for the logged-in phone number succeeds.
 */
package com.ralbenor.hdphone.mvp.view.personal;

import android.app.Activity;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.ralbenor.hdphone.R;
import com.ralbenor.hdphone.mvp.contract.personal.AppDownloadShareContract;
import com.ralbenor.hdphone.mvp.entity.personal.AppDownloadShareDataBean;
import com.ralbenor.hdphone.mvp.presenter.personal.AppDownloadSharePresenterImpl;
import com.ralbenor.platformsdk.util.AppAvilibleUtil;
import com.ralbenor.platformsdk.common.GlobalConfig;
import com.ralbenor.platformsdk.components.module_login.UserInfoHelper;
import com.ralbenor.platformsdk.components.module_share.ZLJShareAction;
import com.ralbenor.platformsdk.components.module_share.ZLJShareListener;
import com.ralbenor.platformsdk.components.module_share.entry.ShareImage;
import com.ralbenor.platformsdk.components.module_share.entry.ShareMediaObject;
import com.ralbenor.platformsdk.components.module_share.entry.ShareMediaType;
import com.ralbenor.platformsdk.components.module_share.share_type.ThirdShareEnum;
import com.ralbenor.platformsdk.logic.core.framework.app.BaseMvpActivity;
import com.ralbenor.platformsdk.logic.core.http.base.RespInfo;
import com.ralbenor.platformsdk.logic.core.image.ImageLoaderV4;
import com.ralbenor.platformsdk.logic.core.statusbar.StatusBarUtils;
import com.ralbenor.platformsdk.ui.base.view.TitleBar;
import com.ralbenor.platformsdk.util.ActivityUtils;
import com.ralbenor.platformsdk.util.Logger2;
import com.ralbenor.platformsdk.util.ParamsMap;
import com.ralbenor.zljtrackmodule.SensorDataTracker;
import com.ralbenor.zljtrackmodule.ZLJDataTracker;
import com.ralbenor.zljtrackmodule.annotation.PageInfo;

/**
 * The view half of AppDownloadShareContract. It creates its own presenter and receives every
 * network result through the callbacks below.
 */
@PageInfo(id = 10024, name = "app分享页")
public class AppDownloadShareActivity extends BaseMvpActivity<AppDownloadShareContract.IAppDownloadSharePresenter> implements AppDownloadShareContract.IAppDownloadShareView {
    private TitleBar titleBar;
    private ImageView headerImage;
    private ImageView qrCodeImage;
    private TextView descText;

    /**
     * Set only by a successful 12318 response with non-null data. Its h5 url, title and content
     * feed the share, and its QR url and show content feed the views.
     */
    private AppDownloadShareDataBean.DataBean shareData;
    /**
     * Counts QR code taps for the screen's lifetime and is never reset.
     */
    private int clickCount;

    @Override
    public void initView2() {
        StatusBarUtils.setStatusBarColorWhite(this);
    }

    @Override
    public void initData2() {
        // These views must be bound before initRequest runs, because it attaches listeners to
        // qrCodeImage and titleBar.
        headerImage = (ImageView) findView(R.id.iv_hearder);
        qrCodeImage = (ImageView) findView(R.id.iv_code);
        descText = (TextView) findView(R.id.tv_desc);
        titleBar = (TitleBar) findView(R.id.title_bar);
    }

    @Override
    public void initListener() {
        // Creating the presenter here is what lets requestShareData and requestDeviceCheck pass
        // their null guard.
        presenter = new AppDownloadSharePresenterImpl(this);
    }

    @Override
    public void initRequest() {
        // Tapping the QR code nine times turns on debug mode
        qrCodeImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                clickCount++;
                // Only the ninth tap matches, so the tenth and later taps trigger nothing more.
                if (clickCount == 9) {
                    // A debug build skips the server check and opens debug mode directly.
                    if (ActivityUtils.isDebugApp(getApplicationContext())) {
                        openDebugMode();
                    } else {
                        requestDeviceCheck();
                    }
                }
            }
        });

        titleBar.setOnTitleClickListener(new TitleBar.OnTitleClickListener() {
            @Override
            public void onTitleItemClick(TitleBar.ClickType type) {
                switch (type) {
                    case BACK:
                        finish();
                        break;
                    case RIGHT_IMG:
                        // Until share data arrives there is no link to share, so the tap is
                        // ignored.
                        if (shareData == null) return;
                        // Sharing is attempted only when the share target is installed; otherwise
                        // a toast asks the user to install it.
                        if (AppAvilibleUtil.isWeixinAvailable(AppDownloadShareActivity.this)) {
                            shareToThirdParty(ThirdShareEnum.WEIXIN,
                                    AppDownloadShareActivity.this,
                                    shareData.getH5_url(),
                                    shareData.getShare_title(),
                                    shareData.getShare_content());
                        } else {
                            showToast("要下载微信才能分享哦！");
                        }
                        break;
                    default:
                        break;
                }
            }
        });
        // Runs after both listeners are attached, so a response can use titleBar and qrCodeImage
        // safely.
        requestShareData();
    }

    private void requestShareData() {
        if (presenter == null) return;
        // 12318: share page data request
        presenter.requestShareData(new ParamsMap(), 12318);
    }

    private void requestDeviceCheck() {
        if (presenter == null) return;
        ParamsMap paramsMap = new ParamsMap();
        // With no logged-in user, no request is sent, so a non-debug build cannot open debug mode.
        if (isLogin()) {
            paramsMap.putParamsWithNotNull("phone", UserInfoHelper.getMobilePhone());
            // 12332: device pool check request
            presenter.requestEastEgg(paramsMap, 12332);
        }
    }

    private void openDebugMode() {
        // Does nothing if the global config manager has not been set.
        if (GlobalConfig.globalConfigManager != null) {
            GlobalConfig.globalConfigManager.openDebug();
        }
    }

    private void shareToThirdParty(ThirdShareEnum platform,
                                   Activity activity,
                                   String shareUrl,
                                   String shareTitle,
                                   String shareContent) {
        // Builds a webpage share whose thumbnail is always the app icon, whatever the share data
        // holds.
        ShareMediaObject media = new ShareMediaObject(ShareMediaType.WEBPAGE);
        media.setTitle(shareTitle);
        media.setDescription(shareContent);
        media.setThumbImage(ShareImage.buildRes(R.mipmap.app_icon));
        media.setUrl(shareUrl);

        ZLJShareAction action = new ZLJShareAction(activity);
        action.setMedia(media)
                .setPlatform(platform)
                .setCallback(new ZLJShareListener() {

                    // On a successful share, one click event goes to each tracker, both with
                    // share_method "2".
                    @Override
                    public void onResult(ThirdShareEnum platform) {
                        ZLJDataTracker.getInstance().newDataProperty(AppDownloadShareActivity.this, "share_app")
                                .putString("event_type", "click")
                                .putPageClass("page_id", AppDownloadShareActivity.class)
                                .putString("share_method","2")
                                .send();
                        SensorDataTracker.getInstance().newSensorData("share")
                                .withString("event_type", "click")
                                .withClassId("page_id", AppDownloadShareActivity.class)
                                .withString("share_method","2")
                                .withString("search_type","分享APP")
                                .track();
                    }

                    @Override
                    public void onCancel(ThirdShareEnum platform) {

                    }

                    @Override
                    public void onError(ThirdShareEnum platform, Throwable t) {

                    }
                })
                .share();
    }

    @Override
    public void onResponseError(RespInfo respInfo, int requestTag) {
        Logger2.d(className, "onFailed --> " + requestTag);

        // A failed device check is only logged, so debug mode stays off.
        switch (requestTag) {
            case 12332:
                Logger2.d(className, "设备池请求异常");
                break;
            case 12318:
                Logger2.d(className, "REQ_GET_APP_DOWNLOAD_SHARE_DATE --> " + respInfo);
                // Only a share-data failure is shown to the user, with the network-failure text as
                // the fallback message.
                showResponseErrorToast(respInfo, getString(R.string.net_work_fail_hint_message));
                break;
            default:
                break;
        }
    }

    @Override
    public void onCancelled(int requestTag) {
        Logger2.d(className, "onCancel --> " + requestTag);
    }

    @Override
    public void onRequestEnd(int requestTag) {
        Logger2.d(className, "onNetworkUnreachable --> " + requestTag);
        // Only the share-data request shows the no-network toast; the device check ends silently.
        switch (requestTag) {
            case 12318:
                showToast(getString(R.string.no_network_hint_msg));
                break;
            default:
                break;
        }
    }

    @Override
    public void onMergedSuccess(RespInfo respInfo, int requestTag) {
        Logger2.d(className, "onError --> " + requestTag);

        // For share data, the response is passed to showHttpError; other tags are ignored.
        if (requestTag == 12318) {
            Logger2.d(className, "REQ_GET_APP_DOWNLOAD_SHARE_DATE --> " + respInfo);
            showHttpError(respInfo);
        }
    }

    @Override
    public void onResponseSuccess(RespInfo respInfo, int requestTag) {
        switch (requestTag) {
            case 12332:
                Logger2.d(className, "设备检验成功 ");
                // The device check opens debug mode only when the response reports success.
                if (respInfo.isSuccess()) {
                    openDebugMode();
                }
                break;
            case 12318:
                AppDownloadShareDataBean shareDataBean = (AppDownloadShareDataBean) parseResponseData(respInfo);
                // A missing bean or data leaves shareData null, so no share icon is set and
                // sharing stays disabled.
                if (shareDataBean == null || shareDataBean.getData() == null)
                    break;
                shareData = shareDataBean.getData();
                // The share icon appears only once there is data to share.
                titleBar.setRightImageResource(R.drawable.product_detail_goods_detal_share);
                // The QR image is loaded from the server's URL into the same view that counts the
                // debug taps.
                ImageLoaderV4.getInstance().displayImage(this, shareData.getQr_code_url(), qrCodeImage);
                descText.setText(shareData.getShow_content());
                break;

            default:
                break;
        }
    }

    @Override
    public void onRequestStart(int requestTag) {
        Logger2.d(className, "onFinish --> " + requestTag);

    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_app_download_share;
    }
}
