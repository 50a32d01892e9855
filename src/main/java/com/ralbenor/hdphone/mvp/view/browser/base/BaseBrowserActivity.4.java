package com.ralbenor.hdphone.mvp.view.browser.base;

import android.annotation.SuppressLint;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.SystemClock;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.ValueCallback;
import android.widget.TextView;
import androidx.core.content.FileProvider;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.ralbenor.hdphone.R;
import com.ralbenor.hdphone.mvp.utils.SoftKeyboardStateHelper;
import com.ralbenor.hdphone.mvp.view.browser.impl.ShareCallback;
import com.ralbenor.platformsdk.common.GlobalConfig;
import com.ralbenor.platformsdk.common.ZLJPermissionConfig;
import com.ralbenor.platformsdk.logic.core.framework.app.BaseMvpActivity;
import com.ralbenor.platformsdk.logic.core.http.base.IBasePresenter;
import com.ralbenor.platformsdk.ui.base.browser.IJsCallback;
import com.ralbenor.platformsdk.ui.base.dialog.BaseProgressDialog;
import com.ralbenor.platformsdk.ui.base.dialog.ConfirmDialog;
import com.ralbenor.platformsdk.ui.base.dialog.ConfirmDialogV2;
import com.ralbenor.platformsdk.ui.base.view.ZLJWebView;
import com.ralbenor.platformsdk.util.AppAvilibleUtil;
import com.ralbenor.platformsdk.util.Logger2;
import com.ralbenor.platformsdk.util.LoginManager;
import com.ralbenor.platformsdk.util.PhotoUtils;
import com.ralbenor.platformsdk.util.ShareUtils;
import com.ralbenor.zljtrackmodule.annotation.PageInfo;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.networkbench.agent.impl.instrumentation.NBSWebLoadInstrument;
import com.tencent.mm.opensdk.modelbiz.WXOpenBusinessView;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.welbelix.shot.global.ShotWebViewPageUrlCallBack;
import com.ralsavex.module.privacy.ZZPrivacy;
import com.ralsavex.module.privacy.permission.PermissionBasic;
import com.ralsavex.module.privacy.permission.RequestParams;

import java.io.File;
import java.util.Map;

import wendu.dsbridge.CompletionHandler;
import wendu.dsbridge.DWebView;

@PageInfo(id = 10049,name = "浏览器")
@NBSInstrumented
@Route(path = "/common/web/browser")
public class BaseBrowserActivity<T extends IBasePresenter> extends BaseMvpActivity<T>
        implements IJsCallback , ShotWebViewPageUrlCallBack {

    public static ChangeQuickRedirect changeQuickRedirect;
    protected String pageUrl;
    protected String shareTitle;
    protected ZLJWebView webView;
    protected String title;
    private ValueCallback<Uri[]> filePathsCallback;

    private ValueCallback<Uri> filePathCallback;
    private Uri cameraImageUri;

    protected String shareFrom;
    protected String shareDesc;
    protected String shareUrl;


    private CompletionHandler authCallback;
    private SoftKeyboardStateHelper keyboardHelper;

    private boolean backEnabled;
    private boolean backEventEnabled;
    private ViewGroup keyboardRootView;
    private View contentView;
    private TextView titleView;
    private BaseProgressDialog progressDialog;

    private Map<String, String> extraHeaders;
    private BaseAndroidJsBridgeV2 jsBridgeV2;

    /**
     * 初始化软键盘监听
     */
    private void setupKeyboardListener() {
        // When the hot patch handles this call, the body below is skipped; the same check opens
        // every method here.
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 9988, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        if (keyboardHelper == null) {
            keyboardHelper = new SoftKeyboardStateHelper(keyboardRootView);
            keyboardHelper.addListener(new SoftKeyboardStateHelper.SoftKeyboardStateListener() {
                public static ChangeQuickRedirect changeQuickRedirect;

                @Override
                public void onKeyboardOpened(int keyboardHeightInPx) {

                }

                @Override
                public void onKeyboardClosed() {
                    if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 10074, new Class[0], Void.TYPE).isSupported) {
                        return;
                    }
                    if (authCallback != null) {
                        authCallback.complete("1");
                    }
                }
            });
        }
    }

    // 登录通用
    private void loginByType(String backEnabled, String jsCallbackName) {
        if (PatchProxy.proxy(new Object[]{backEnabled, jsCallbackName}, this, changeQuickRedirect, false, 9989, new Class[]{String.class, String.class}, Void.TYPE).isSupported) {
            return;
        }
        if (TextUtils.equals(backEnabled, "1")) {
            LoginManager.getInstance().setResetPassword(false).setImmersive(true).setCallbackName(jsCallbackName).startForResult(this, 1);
        } else if (TextUtils.equals(backEnabled, "2")) {
            LoginManager.getInstance().setResetPassword(false).setImmersive(true).setCallbackName(jsCallbackName).start(this);
        } else if (TextUtils.equals(backEnabled, "3")) {
            LoginManager.getInstance().setResetPassword(false).setImmersive(false).setCallbackName(jsCallbackName).startForResult(this, 1);
        } else if (TextUtils.equals(backEnabled, "4")) {
            LoginManager.getInstance().setResetPassword(false).setImmersive(false).setCallbackName(jsCallbackName).start(this);
        } else if (TextUtils.equals(backEnabled, "5")) {
            LoginManager.getInstance().setResetPassword(true).setImmersive(false).setCallbackName(jsCallbackName).startForResult(this, 1);
        } else if (TextUtils.equals(backEnabled, "6")) {
            LoginManager.getInstance().setResetPassword(true).setImmersive(false).setCallbackName(jsCallbackName).start(this);
        } else {
            LoginManager.getInstance().setCallbackName(jsCallbackName).startForResult(this, 1);
        }
    }

    // 显示不安全链接對話框
    private void showUnsafeLinkDialog() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 9968, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        ConfirmDialogV2 dialog = new ConfirmDialogV2(this, "");
        dialog.setTitleVisible(false);
        dialog.setContent("该链接不受示例app控制，可能存在风险，如需继续访问可使用其他浏览器: \n" + pageUrl);
        dialog.setContentColor(R.color.black);
        dialog.setConfirmText("关闭页面");
        dialog.setButtonMode(2);
        dialog.setCanceledOnTouchOutside(false);
        dialog.setCallback(new ConfirmDialog.ICallback() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void onConfirm(int i) {
                if (!PatchProxy.proxy(new Object[]{i},
                        this,
                        changeQuickRedirect,
                        false,
                        10094,
                        new Class[]{Integer.TYPE},
                        Void.TYPE).isSupported) {
                    finish();
                }
            }

            @Override
            public void onCancel(int i) {
            }
        });
        dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void onDismiss(DialogInterface iface) {
                if (!PatchProxy.proxy(new Object[]{iface}, this, changeQuickRedirect, false, 10095, new Class[]{DialogInterface.class}, Void.TYPE).isSupported) {
                    finish();
                }
            }
        });
        dialog.show();
    }

    /**
     * Same as showUnsafeLinkDialog, but shows the given url rather than pageUrl.
     */
    private void showUnsafeLinkDialogWithUrl(String url) {
        if (PatchProxy.proxy(new Object[]{url}, this, changeQuickRedirect, false, 9972, new Class[] {String.class}, Void.TYPE).isSupported) {
            return;
        }
        ConfirmDialogV2 dialog = new ConfirmDialogV2(this, "");
        dialog.setTitleVisible(false);
        dialog.setContent("该链接不受示例app控制，可能存在风险，如需继续访问可使用其他浏览器: \n" + url);
        dialog.setContentColor(R.color.black);
        dialog.setConfirmText("关闭页面");
        dialog.setButtonMode(2);
        dialog.setCanceledOnTouchOutside(false);
        dialog.setCallback(new ConfirmDialog.ICallback() {
                     public static ChangeQuickRedirect changeQuickRedirect;

                     @Override
                     public void onConfirm(int i) {
                         if (!PatchProxy.proxy(new Object[]{i},
                                 this,
                                 changeQuickRedirect,
                                 false,
                                 10108,
                                 new Class[]{Integer.TYPE},
                                 Void.TYPE).isSupported) {
                             finish();
                         }
                     }

                     @Override
                     public void onCancel(int i) {
                     }
                 }
        );
        dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void onDismiss(DialogInterface iface) {
                if (!PatchProxy.proxy(new Object[]{iface}, this, changeQuickRedirect, false, 10109, new Class[]{DialogInterface.class}, Void.TYPE).isSupported) {
                    finish();
                }
            }
        });
        dialog.show();
    }

    // 显示分享框
    private void onShareConfirmed(Boolean granted) {
        if (PatchProxy.proxy(new Object[]{granted}, this, changeQuickRedirect, false, 10039, new Class[] {Boolean.class}, Void.TYPE).isSupported) {
            return;
        }
        // Nothing is shared when permission is denied.
        if (!granted) return;
        String desc = TextUtils.isEmpty(shareDesc) ? "你追求的性价比都在这" : shareDesc;
        String shareUrlFrom = TextUtils.isEmpty(shareUrl) ? pageUrl : shareUrl;
        String shareTitleFrom = TextUtils.isEmpty(this.shareTitle) ? title : this.shareTitle;
        ShareUtils.share(this, false, webView, shareUrlFrom, shareFrom, shareTitleFrom, desc,
                ShareUtils.wrapCallback(this, new ShareCallback(pageUrl, title)));
    }

    // 显示加载dialogs
    private void showProgressDialog(String message) {
        if (PatchProxy.proxy(new Object[]{message}, this, changeQuickRedirect, false, 10035, new Class[]{String.class}, Void.TYPE).isSupported) {
            return;
        }
        if (progressDialog == null) {
            progressDialog = new BaseProgressDialog(this);
            progressDialog.setCancelable(false);
            if (!TextUtils.isEmpty(message)) {
                progressDialog.setMessage(message);
            }
        }
        if (!isFinishing() && !progressDialog.isShowing()) {
            progressDialog.show();
        }
    }

    // 有存储权限时直接分享，否则先申请权限
    private void shareWithPermission() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 10020, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        Logger2.debug(className, "mShareTitle = " + shareTitle + " , mTitle = " + title);
        if (ZZPrivacy.permission().checkPermission(context, "album", "android.permission.WRITE_EXTERNAL_STORAGE")) {
            String desc = TextUtils.isEmpty(shareDesc) ? "你追求的性价比都在这" : shareDesc;
            ShareUtils.share(this, false, webView, TextUtils.isEmpty(shareUrl) ? pageUrl : shareUrl, shareFrom,
                    TextUtils.isEmpty(shareTitle) ? title : shareTitle, desc,
                    ShareUtils.wrapCallback(this, new ShareCallback(pageUrl, title)));
        } else {
            ZZPrivacy.permission()
                    .requestPermission(this, RequestParams.create().setUsageScene(ZLJPermissionConfig.Scenes.albumScene).addPermission(
                            new PermissionBasic("android.permission.WRITE_EXTERNAL_STORAGE", "我们需要使用相册权限，以便您在选取或拍摄照片、视频时能正常使用相册功能")),
                            granted -> onShareConfirmed(granted));
        }
    }

    // check permission
    private void checkStoragePermission() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 9995, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        if (openSystemPhotoPicker()) {
            return;
        }
        if (!ZZPrivacy.permission().checkPermission(context, "album", "android.permission.READ_EXTERNAL_STORAGE")) {
            ZZPrivacy.permission()
                    .requestPermission(this, RequestParams.create().setUsageScene(ZLJPermissionConfig.Scenes.albumScene).addPermission(
                            new PermissionBasic("android.permission.READ_EXTERNAL_STORAGE", "我们需要您的同意，以便您能正常使用评论功能")),
                            this::onRetryFlagChanged);
        } else {
            openPhotoPicker();
        }
    }

    /**
     * Stops with a toast when WeChat is missing or its supported API level is below 620889344; the
     * app is registered under appid before the level is read.
     */
    private void launchWeixinBusiness(String appid, String jsonData) {
        if (PatchProxy.proxy(new Object[]{appid, jsonData}, this, changeQuickRedirect, false, 9990, new Class[]{String.class, String.class}, Void.TYPE).isSupported) {
            return;
        }
        boolean isInstalled = AppAvilibleUtil.isWeixinInstalled(context);
        if (!isInstalled) {
            showToast("请先下载微信！");
            return;
        }
        IWXAPI api = WXAPIFactory.createWXAPI(context.getApplicationContext(), appid);
        api.registerApp(appid);
        if (api.getWXAppSupportAPI() >= 620889344) {
            WXOpenBusinessView.Req req = new WXOpenBusinessView.Req();
            req.businessType = "wxpayScoreUse";
            req.query = jsonData;
            req.extInfo = "{\"miniProgramType\": 0}";
            api.sendReq(req);
        } else {
            showToast("请升级微信！");
        }
    }

    /**
     * Request code 3 is shared by every media launch here, so all of them end in the same result
     * handling. A missing camera activity is caught and only logged.
     */
    private void openVideoCamera() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 10027, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        Intent videoIntent = new Intent();
        videoIntent.setAction(MediaStore.ACTION_VIDEO_CAMERA);
        videoIntent.addCategory(Intent.CATEGORY_DEFAULT);
        try {
            startActivityForResult(videoIntent, 3);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * Creates the image directory if needed and names the file from
     * SystemClock.currentThreadTimeMillis(). On Android N and above a FileProvider content URI
     * under "<package>.fileprovider" replaces the file URI for the camera app. The URI is kept in
     * cameraImageUri for handleFileChooserResult, and request code 3 is shared with the other
     * media launches.
     */
    private void takePhoto() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 10029, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        String dir = GlobalConfig.AppDirConfig.imageDir;
        File file = new File(dir);
        if (!file.exists()) {
            file.mkdirs();
        }
        File imageFile = new File(dir + SystemClock.currentThreadTimeMillis() + ".jpg");
        cameraImageUri = Uri.fromFile(imageFile);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            cameraImageUri = FileProvider.getUriForFile(
                    BaseBrowserActivity.this,
                    BaseBrowserActivity.this.getPackageName() + ".fileprovider",
                    imageFile
            );
        }
        Logger2.debug(className, "mUploadFileUri-->" + cameraImageUri.toString());
        PhotoUtils.takePicture(BaseBrowserActivity.this, cameraImageUri, 3);
    }

    // 关闭加载框
    final void dismissProgressDialog() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 10037, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        if (progressDialog != null && progressDialog.isShowing()) {
            progressDialog.dismiss();
        }
    }

    private void pickImage() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 10025, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        Intent imageIntent = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
        imageIntent.setDataAndType(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "image/*");
        try {
            startActivityForResult(imageIntent, 3);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    // 取消圖片資源文件
    private void cancelFileChooser() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 10013, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        if (filePathCallback != null) {
            filePathCallback.onReceiveValue(null);
            filePathCallback = null;
        } else if (filePathsCallback != null) {
            filePathsCallback.onReceiveValue(null);
            filePathsCallback = null;
        }
        cameraImageUri = null;
    }

    /**
     * Loads only when the web view exists and the URL is non-empty; the stored extra headers go
     * with every load. A View instance goes through NBSWebLoadInstrument so the load is tracked,
     * otherwise the plain DWebView call is used.
     */
    private void loadUrl(String url) {
        if (PatchProxy.proxy(new Object[]{url}, this, changeQuickRedirect, false, 10034, new Class[] {String.class}, Void.TYPE).isSupported || webView == null ||
                TextUtils.isEmpty(url)) return;
        DWebView webView = this.webView;
        Map<String, String> extraHeaders = this.extraHeaders;
        if (!(webView instanceof View)) {
            webView.loadUrl(url, extraHeaders);
        } else {
            NBSWebLoadInstrument.loadUrl((View) webView, url, extraHeaders);
        }
    }

    /**
     * Asks for high quality and at most 10 seconds; failure to launch is caught and only logged.
     */
    private void recordVideo() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 10028, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        Intent videoIntent = new Intent();
        videoIntent.setAction(MediaStore.ACTION_VIDEO_CAPTURE);
        videoIntent.addCategory(Intent.CATEGORY_DEFAULT);
        // 录制质量：1 为高画质，0 为低画质
        videoIntent.putExtra(MediaStore.EXTRA_VIDEO_QUALITY, 1);
        // 表示视频的长度 单位：（秒）
        videoIntent.putExtra(MediaStore.EXTRA_DURATION_LIMIT, 10);
        try {
            startActivityForResult(videoIntent, 3);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void pickVideo() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 10024, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        Intent videoIntent = new Intent(Intent.ACTION_PICK, MediaStore.Video.Media.EXTERNAL_CONTENT_URI);
        try {
            startActivityForResult(videoIntent, 3);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @SuppressLint("ObsoleteSdkInt")
    private void handleFileChooserResult(Intent intent) {
        if (PatchProxy.proxy(new Object[]{intent}, this, changeQuickRedirect, false, 10016, new Class[]{Intent.class}, Void.TYPE).isSupported) {
            return;
        }
        // Gathers the picked or captured URIs and always hands them to the Uri[] callback, then
        // clears the callback and camera URI so a later chooser starts fresh. Precedence is the
        // camera URI, then a single data URI, then every ClipData item; if none applies, null is
        // delivered. With ClipData holding 3 items the array has length 3, filled in item order.
        Uri[] uris = null;
        try {
            // A non-null cameraImageUri means the last launch was takePhoto, whose result intent
            // may carry no data; it wins over any data in the intent.
            if (this.cameraImageUri != null) {
                uris = new Uri[1];
                uris[0] = this.cameraImageUri;
            } else if (intent.getDataString() != null) {
                uris = new Uri[1];
                uris[0] = Uri.parse(intent.getDataString());
            } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
                if (intent.getClipData() != null) {
                    int numSelectedFiles = intent.getClipData().getItemCount();
                    uris = new Uri[numSelectedFiles];
                    for (int i = 0; i < numSelectedFiles; i++) {
                        uris[i] = intent.getClipData().getItemAt(i).getUri();
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            filePathsCallback.onReceiveValue(uris);
            filePathsCallback = null;
            cameraImageUri = null;
        }
    }
}
