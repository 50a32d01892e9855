/*
 * Hosts a web page inside a web wrapper and links it to native features. These are a toolbar whose
 * title follows the page, pull-to-refresh, a camera-or-file chooser for the page's image file
 * inputs, location written into cookies, and batch photo uploads whose results go back to page
 * JavaScript. onCreate reads the title flag and app key from the intent extras, and the web
 * wrapper is built through getWebLayout, initToolBarLayout and initWebCustom. Page script reaches
 * the activity through the object registered as "android" and gets answers through quickCallJs
 * with a function name it supplies. The pending chooser callback and the camera output path are
 * shared between the chooser launch and onActivityResult.
 */
package com.dortefen.financial.borrow;

import android.Manifest;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.util.Log;
import android.util.Pair;
import android.view.KeyEvent;
import android.view.View;
import android.view.WindowManager;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.annotation.RequiresApi;
import androidx.core.content.ContextCompat;
import androidx.core.content.FileProvider;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.networkbench.agent.impl.background.NBSApplicationStateMonitor;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSAppInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.networkbench.agent.impl.instrumentation.NBSTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSTraceUnit;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.dortefen.borrowfinancials.piclib.IResultCallBack;
import com.dortefen.borrowfinancials.piclib.PicManager;
import com.dortefen.borrowfinancials.piclib.utils.JsonConversionUtils;
import com.dortefen.carfinancial.cheetahcore.imagepicker.simple.Utils;
import com.dortefen.financial.borrow.bean.FaceAuthResultBean;
import com.dortefen.financial.borrow.bean.LocationInfo;
import com.dortefen.financial.borrow.browser.AgentWeb;
import com.dortefen.financial.borrow.browser.AgentWebConfig;
import com.dortefen.financial.borrow.browser.BaseWebActivity;
import com.dortefen.financial.borrow.browser.IWebLayout;
import com.dortefen.financial.borrow.browser.MiddlewareWebChromeBase;
import com.dortefen.financial.borrow.browser.MiddlewareWebClientBase;
import com.dortefen.financial.borrow.browser.WebViewClient;
import com.dortefen.financial.borrow.dialog.LoadingDialog;
import com.dortefen.financial.borrow.location.ILocationCallBack;
import com.dortefen.financial.borrow.location.LocationUtils;
import com.dortefen.financial.borrow.permission.PermissionHelper;
import com.dortefen.financial.borrow.permission.PermissionTipsDialog;
import com.dortefen.financial.borrow.reporter.CookieValueReporter;
import com.dortefen.financial.borrow.reporter.JRReporter;
import com.dortefen.financial.borrow.utlis.JsonResolveUtils;
import com.dortefen.financial.borrow.utlis.LogUtils;
import com.dortefen.financial.borrow.warn.AppServerWarnHelper;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.text.MessageFormat;
import java.util.ArrayList;
import java.util.List;
import java.util.Set;
import java.util.concurrent.CountDownLatch;

/**
 * The activity is its own swipe-refresh listener, so a pull gesture calls onRefresh, which reloads
 * the current page.
 */
@NBSInstrumented
public class BorrowActivity extends BaseWebActivity implements SwipeRefreshLayout.OnRefreshListener {
    /**
     * onActivityResult matches this code to route the chooser result back to the page's pending
     * file-input callback.
     */
    private final static int FILECHOOSER_REQUESTCODE = 1000; //文件选择requestcode
    /**
     * Compared with the first accept type in checkFileChooserParam; only this exact string or an
     * empty first type opens the native chooser.
     */
    private final static String IMAGE_TYPE = "image/*"; //过滤选择的类型

    public NBSTraceUnit _nbs_trace;

    /**
     * Reset and then set by createCameraIntent before each chooser launch, and read in
     * onActivityResult to see whether the camera wrote a file at that path.
     */
    private String mCapturePath;  //拍照存储的本地绝对路径
    /**
     * Held between onShowFileChooser and onActivityResult; the page's file input waits until this
     * callback receives a Uri array or null.
     */
    private ValueCallback<Uri[]> mUploadCallbackAboveL;  //高版本WebviewLoad回调

    /**
     * Read from the title_hide extra; true hides the whole toolbar in initToolBarLayout.
     */
    private boolean mHideTitle; //是否去掉标题栏

    /**
     * From the app_key extra; it is passed to the risk cookie sync and returned by getAppKey, and
     * it is null when the extra is missing.
     */
    private String mAppKey; //分期appkey
    private LoadingDialog mLoadingDialog; //loading dialog
    /**
     * Created in getWebLayout; initWebCustom takes the SwipeRefreshLayout from it, so it must
     * exist before that call.
     */
    private SmartRefreshWebLayout mSmartRefreshWebLayout;
    private SwipeRefreshLayout mSwipeRefreshLayout;

    private TextView mTitleName; //标题

    /**
     * Built on the first close tap and reused for every later tap.
     */
    private AlertDialog mRetainDialog; // 挽留用户

    /**
     * Limits the location prompt to the first finished page load, not every navigation.
     */
    private boolean isFirstLoad = true;

    /**
     * Empty until a location sync runs, then the string form of a double, for example "0.0" after
     * a failure, denial or cancel.
     */
    private String lat = "";
    private String lon = "";

    /**
     * Null until initWebCustom stores the final agent string with the appended markers.
     */
    private String userAgent;

    //拦截返回键时，通知web执行JS方法
    //非空代表拦截返回键，空代表不拦截，执行原生返回操作
    public String methodName;

    /**
     * ===================== public method start ====================
     */

    public String getAppKey() {
        return mAppKey;
    }

    /**
     * The latitude and longitude getters return the last values written by syncLocationCookie, as
     * strings.
     */
    public String getLat() {
        return lat;
    }

    public String getLon() {
        return lon;
    }

    public String getUserAgent() {
        return userAgent;
    }

    /**
     * Id of the retry view inside the layout returned by getErrorLayout.
     */
    @Override
    public int getClickViewId() {
        return R.id.text_net_error_again;
    }

    @Override
    public int getErrorLayout() {
        return R.layout.borrow_layout_error_page;
    }

    @Override
    public int getIndicatorColor() {
        return ContextCompat.getColor(this, R.color.borrow_color_4A90E2);
    }

    /**
     * Chrome client that mirrors the page title into the toolbar and answers image file inputs
     * with a camera-or-file chooser.
     */
    @Override
    public MiddlewareWebChromeBase getMiddlewareWebChrome() {
        return new com.dortefen.financial.borrow.browser.WebChromeClient() {
            //设置在TOOL上面显示的title
            @Override
            public void onReceivedTitle(WebView view, String title) {
                super.onReceivedTitle(view, title);
                // setTitleName trims titles longer than ten characters before showing them.
                setTitleName(title);
            }

            //Android 5.0 上传图片
            @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
            @Override
            public boolean onShowFileChooser(WebView webView, ValueCallback<Uri[]> valueCallback, WebChromeClient.FileChooserParams fileChooserParams) {
                try {
                    if (!checkFileChooserParam(fileChooserParams)) return super.onShowFileChooser(webView, valueCallback, fileChooserParams);
                    final PermissionHelper permissionHelper = new PermissionHelper(BorrowActivity.this);
                    // When camera and storage are both already granted, the chooser opens at once;
                    // otherwise a tips dialog explains the request first.
                    if (permissionHelper
                            .isGranted(Manifest.permission.CAMERA) &&
                            permissionHelper
                                .isGranted(Manifest.permission.READ_EXTERNAL_STORAGE)) {
                        // Stored before the launch so onActivityResult can deliver the captured or
                        // picked file.
                        mUploadCallbackAboveL = valueCallback;
                        Intent chooseIntent = createChooserIntent();
                        startActivityForResult(chooseIntent, FILECHOOSER_REQUESTCODE);
                        return super.onShowFileChooser(webView, valueCallback, fileChooserParams);
                    }
                    final PermissionTipsDialog dialog = new PermissionTipsDialog();
                    dialog.setTitle("开始拍摄");
                    dialog.setContent("需要您开启“相机拍摄”、“存储卡读写”权限，便于您拍摄或上传选中的图片");
                    dialog.setRightBtnClickListener("我知道了", new DialogInterface.OnClickListener() {
                        @Override
                        @SensorsDataInstrumented
                        public void onClick(DialogInterface dialogInterface, int i) {
                            // The camera and storage groups are requested only after the user
                            // acknowledges the tips dialog.
                            permissionHelper
                                    .permission("android.permission-group.CAMERA", true)
                                    .permission("android.permission-group.STORAGE", true)
                                    .request(
                                            false,
                                            new PermissionHelper.Callback() {
                                                @Override
                                                public boolean onDenied(
                                                        PermissionHelper permissionHelper, Set<String> permission, boolean always) {
                                                    // A denial answers the page with null, so its file
                                                    // input is released rather than left waiting.
                                                    if (valueCallback != null)
                                                    valueCallback.onReceiveValue(null);
                                                    return true;
                                                }

                                                @Override
                                                public void onGranted() {
                                                    // Same path as the already-granted case: store the
                                                    // callback, then launch the chooser.
                                                    mUploadCallbackAboveL = valueCallback;
                                                    Intent chooseIntent = createChooserIntent();
                                                    startActivityForResult(chooseIntent, FILECHOOSER_REQUESTCODE);
                                                }
                                            }
                                    );
                            SensorsDataAutoTrackHelper.trackDialog(dialogInterface, i);
                        }
                    });
                    dialog.setLeftBtnClickListener("取消", new DialogInterface.OnClickListener() {
                        @Override
                        @SensorsDataInstrumented
                        public void onClick(DialogInterface dialog, int which) {
                            // Cancelling also answers null, so the page's pending file input is
                            // resolved.
                            if (valueCallback != null)
                            valueCallback.onReceiveValue(null);
                            SensorsDataAutoTrackHelper.trackDialog(dialog, which);
                        }
                    });
                    // Not cancelable, so the dialog can only close through one of its two buttons,
                    // and both of them answer or continue the request.
                    dialog.setCancelable(false);
                    dialog.show(getSupportFragmentManager(), "tips");


                }catch (Exception e){
                    // Any exception is reported as an h5Instruction warning with its stack trace;
                    // the method still returns true.
                    AppServerWarnHelper.report(
                            Pair.create("loglevel", "excep"),
                            Pair.create("logtype", "h5Instruction"),
                            Pair.create("excepmgs", "onShowFileChooser:" + Log.getStackTraceString(e)));
                }
                return true;
            }
        };
    }

    /**
     * Web client that stops the refresh spinner when a page starts, starts the location flow once,
     * and reports main-frame load errors.
     */
    @Override
    public MiddlewareWebClientBase getMiddlewareWebClient() {
        return new WebViewClient() {

            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                super.onPageStarted(view, url, favicon);
                // A reload started by onRefresh arrives here, so the spinner stops as soon as
                // loading begins.
                setSwipeRefreshFinish();
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                // Only the first finished page schedules the location prompt; the flag is cleared
                // right after posting.
                if (isFirstLoad) {

                    // Posts the location prompt 2000 ms after the first page finishes; the Handler
                    // binds to the current thread's looper, which is the main thread for WebView
                    // client callbacks.
                    new Handler().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            initLocationUtils();
                        }
                    }, 2000);
                    isFirstLoad = false;
                }
            }

            @Override
            public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
                super.onReceivedError(view, request, error);
                // The request and error getters used here exist from API 23, so older devices
                // report nothing from this method.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    if (request.isForMainFrame()) {                     //只上报主页面的加载错误
                        // Url, error code and description are sent as one string, shaped like
                        // requestUrl=<url>,errorCode=-2,Description=<text>.
                        JRReporter.reportCustom("jrhjweb",
                                MessageFormat.format("requestUrl={0},errorCode={1},Description={2}",
                                        request.getUrl().toString(), error.getErrorCode(), error.getDescription().toString()));
                    }
                }
            }
        };
    }

    @Override
    public int getToolBarLayout() {
        return R.layout.borrow_toorbar_main;
    }

    @Override
    public void initToolBarLayout(View toolbar) {
        super.initToolBarLayout(toolbar);
        // Returns early when no toolbar view is given, because every step below dereferences it.
        if (toolbar == null){
            return;
        }
        ImageView backView = toolbar.findViewById(R.id.borrow_iv_back);
        ImageView finishView = toolbar.findViewById(R.id.borrow_iv_finish);
        mTitleName = toolbar.findViewById(R.id.borrow_toolbar_title);
        // GONE removes the toolbar from layout, so the web content takes the freed space.
        toolbar.setVisibility(mHideTitle ? View.GONE : View.VISIBLE);
        // Both buttons share one listener class that dispatches on the view id.
        backView.setOnClickListener(new OnTitleClickListener());
        finishView.setOnClickListener(new OnTitleClickListener());
    }

    @Override
    public void initWebCustom(AgentWeb agentWeb) {
        super.initWebCustom(agentWeb);

        //js调用原生方式之一
        agentWeb.getJsInterfaceHolder().addJavaObject("android", new JavascriptMutual(BorrowActivity.this));

        // Settings change only when the wrapper exposes them; otherwise userAgent stays null.
        if (agentWeb.getAgentWebSettings() != null && agentWeb.getAgentWebSettings().getWebSettings() != null){
            WebSettings webSettings = agentWeb.getAgentWebSettings().getWebSettings();
            webSettings.setLoadWithOverviewMode(true);  //设置大图自适应
            webSettings.setUseWideViewPort(true);  //设置大图自适应
            String userAgentString = webSettings.getUserAgentString();
            // The first marker is appended with no space, so it follows straight after the last
            // character of the default agent, and " Release_2.0.0" comes after it.
            userAgentString = userAgentString.concat("JRXJSDK");
            userAgentString = userAgentString.concat(" Release_2.0.0");
            webSettings.setUserAgentString(userAgentString);  //拼接h5需要标识
            // 禁止通过file协议访问本地文件
            webSettings.setAllowFileAccess(false);
            webSettings.setAllowFileAccessFromFileURLs(false);
            webSettings.setAllowUniversalAccessFromFileURLs(false);
            // The string is read back from the settings, so the stored copy matches what the
            // WebView reports.
            setUserAgent(webSettings.getUserAgentString());
        }
        // Pull-to-refresh is wired here but starts disabled; a later setRefreshEnabled(true) is
        // needed to turn it on.
        if (mSmartRefreshWebLayout != null) {
            mSwipeRefreshLayout = (SwipeRefreshLayout) this.mSmartRefreshWebLayout.getLayout();
            mSwipeRefreshLayout.setOnRefreshListener(this);
            setRefreshEnabled(false);
        }
    }



    /**
     * ===================== public method end ====================
     */


    /**
     * ===================== over write method start ====================
     */
    @Override
    public IWebLayout getWebLayout() {
        // initWebCustom reads this field, so if it were null there the refresh listener would
        // never be attached.
        mSmartRefreshWebLayout = new SmartRefreshWebLayout(this);
        return mSmartRefreshWebLayout;
    }

    /**
     * The hardware back key goes straight to the base class; only the toolbar back button goes
     * through goBackIntercept.
     */
    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
            return super.onKeyDown(keyCode, event);
    }

    /**
     * Routes toolbar taps: back goes through the page's registered back handler, and close asks
     * for confirmation first.
     */
    @NBSInstrumented
    private class OnTitleClickListener implements View.OnClickListener {

        @Override
        @SensorsDataInstrumented
        public void onClick(View v) {
            // The enter and exit calls bracket the click handling for the tracing instrumentation.
            NBSActionInstrumentation.onClickEventEnter(v, this);
            int id = v.getId();
            if (id == R.id.borrow_iv_back) {
                // Passes the name last stored by registerNativeBack, which may be null.
                goBackIntercept(methodName);
            } else if (id == R.id.borrow_iv_finish) {
                showRetainDialog();
            }
            SensorsDataAutoTrackHelper.trackViewOnClick(v);
            NBSActionInstrumentation.onClickEventExit();
        }
    }


    /**
     * ===================== over write method end ====================
     */

    /**
     * ===================== self method start ====================
     */

    private void showRetainDialog() {
        try{
            if (mRetainDialog == null) {
                mRetainDialog = new AlertDialog.Builder(this)
                        .setTitle(getString(R.string.borrow_retain_dialog_title))
                        .setMessage(getString(R.string.borrow_retain_dialog_mes))
                        .setPositiveButton(getString(R.string.borrow_retain_dialog_positive), new DialogInterface.OnClickListener() {
                            @Override
                            @SensorsDataInstrumented
                            public void onClick(DialogInterface dialog, int which) {
                                dialog.dismiss();
                                BorrowActivity.this.finish();
                                SensorsDataAutoTrackHelper.trackDialog(dialog, which);
                            }
                        })
                        .setNegativeButton(getString(R.string.borrow_retain_dialog_negative), new DialogInterface.OnClickListener() {
                            @Override
                            @SensorsDataInstrumented
                            public void onClick(DialogInterface dialog, int which) {
                                dialog.dismiss();
                                SensorsDataAutoTrackHelper.trackDialog(dialog, which);
                            }
                        })
                        .create();
            }
            mRetainDialog.show();
            // AlertDialog creates its buttons during show(), so the positive button can only be
            // fetched and recolored after show; this runs on every show.
            mRetainDialog.getButton(AlertDialog.BUTTON_POSITIVE).setTextColor(Color.BLACK);
        }catch (Exception e){
            // Failures are swallowed here, and the close button then shows nothing.
            e.fillInStackTrace();
        }
    }

    /** Looks the location up and syncs it to the cookies; a failure writes 0.0/0.0. */
    private void syncLocation() {
        new LocationUtils(BorrowActivity.this).beginLocatioon(new ILocationCallBack() {
            @Override
            public void onFailure() {
                syncLocationCookie(0.0, 0.0);
            }

            @Override
            public void onSuccess(LocationInfo locationInfo) {
                // A success with null info writes no cookie and leaves lat and lon as they were.
                if (locationInfo != null) {
                    syncLocationCookie(locationInfo.getLatitude(), locationInfo.getLongitude());
                }
            }
        });
    }

    /**
     * Granted permission leads to a real lookup, while denial or cancel writes 0.0 for both
     * coordinates.
     */
    private void initLocationUtils() {
        try{
            PermissionHelper permissionHelper = new PermissionHelper(this);
            // If fine location is already granted, no dialog is shown and the location is looked
            // up and synced straight away.
            if (permissionHelper.isGranted(Manifest.permission.ACCESS_FINE_LOCATION)) {
                syncLocation();
                return;
            }
            final PermissionTipsDialog dialog = new PermissionTipsDialog();
            dialog.setTitle("获取位置");
            dialog.setContent("需要您开启“地理位置”权限，便于为您提供更准确服务");
            dialog.setRightBtnClickListener("我知道了", new DialogInterface.OnClickListener() {
                @Override
                @SensorsDataInstrumented
                public void onClick(DialogInterface dialogInterface, int i) {
                    // Location is requested only after the acknowledge tap; the second argument is
                    // false here, unlike the true passed for camera and storage.
                    new PermissionHelper(BorrowActivity.this)
                            .permission("android.permission-group.LOCATION", false)
                            .request(false, new PermissionHelper.Callback() {
                                @Override
                                public boolean onDenied(PermissionHelper requester, Set<String> permissions, boolean isAlways) {
                                    // A denial is recorded as 0.0/0.0, so the page still gets lat
                                    // and lon cookies.
                                    syncLocationCookie(0.0, 0.0);
                                    return true;
                                }

                                @Override
                                public void onGranted() {
                                    syncLocation();
                                }
                            });
                    SensorsDataAutoTrackHelper.trackDialog(dialogInterface, i);
                }
            });
            dialog.setLeftBtnClickListener("取消", new DialogInterface.OnClickListener() {
                @Override
                @SensorsDataInstrumented
                public void onClick(DialogInterface dialog, int which) {
                    // Cancel is handled the same way as a denial.
                    syncLocationCookie(0.0, 0.0);
                    SensorsDataAutoTrackHelper.trackDialog(dialog, which);
                }
            });
            dialog.setCancelable(false);
            dialog.show(getSupportFragmentManager(), "tips");

        }catch (Exception e){
            e.fillInStackTrace();
        }
    }

    /**
     * Stores both values as strings for the getters, then writes two separate cookies on the same
     * domain; for example 31.5 and 121.2 become "lat=31.5" and "lon=121.2".
     */
    private void syncLocationCookie(double lat, double lon) {
        this.lat = String.valueOf(lat);
        this.lon = String.valueOf(lon);
        AgentWebConfig.syncCookie(".lender.example",
                String.format("lat=%s", lat));
        AgentWebConfig.syncCookie(".lender.example",
                String.format("lon=%s", lon));
    }

    /**
     * Hands this activity and mAppKey, which may be null, to CookieValueReporter.syncRiskCookie.
     */
    private void syncRiskCookie() {
        CookieValueReporter reporter = new CookieValueReporter();
        reporter.syncRiskCookie(this,mAppKey);
    }

    /**
     * =============================LoadingDialog相关======================
     */

    private void showLoading() {
        // Skipped once the activity is finishing; mLoadingDialog is created in onCreate, so it is
        // null only before that.
        if(!isFinishing()) {
            if(mLoadingDialog != null) {
                mLoadingDialog.show();
            }
        }
    }

    private void cancelLoading() {
        // Cancels only a dialog that is showing, and never while the activity is finishing.
        if(mLoadingDialog != null && !isFinishing()) {
            if(mLoadingDialog.isShowing()) {
                mLoadingDialog.cancel();
            }
        }
    }

    /**
     * ====================手机相册更新=============================
     */
    //通知图库更新
    private void scanPhotos(String filePath, Context context) {
        if (context == null) {
            return;
        }
        Intent mediaScanIntent = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE);
        File file = new File(filePath);
        Uri contentUri = Uri.fromFile(file);
        mediaScanIntent.setData(contentUri);
        context.sendBroadcast(mediaScanIntent);
    }

    /**
     * ===================== SwipeRefreshWebLayout start ====================
     */


    @Override
    public void onRefresh() {
        // Reloads the current page; onPageStarted then clears the refresh spinner.
        if (hasAgentWeb()) {
            mAgentWeb.getUrlLoader().reload();
        }
    }

    private boolean hasAgentWeb() {
        return mAgentWeb != null;
    }

    public void setRefreshEnabled(boolean enabled) {
        // Has no effect until initWebCustom has found the SwipeRefreshLayout.
        if (mSwipeRefreshLayout == null) {
            return;
        }
        mSwipeRefreshLayout.setEnabled(enabled);
    }

    /**
     * 标题
     */
    public void setTitleName(String title) {
        // A null or empty title keeps the current text; a title longer than 10 characters keeps
        // its first 10 plus "...", so a 14-character title is shown as 13 characters.
        if (mTitleName != null && !TextUtils.isEmpty(title)) {
            String name;
            if (title.length() > 10) {
                name = title.substring(0, 10) + "...";
            } else {
                name = title;
            }
            mTitleName.setText(name);
        }
    }

    /**
     * 传递JS中的UserAgent
     */
    public void setUserAgent(String userAgent) {
        this.userAgent = userAgent;
    }

    //页面开始加载时结束下拉刷新状态
    private void setSwipeRefreshFinish() {
        if (mSwipeRefreshLayout != null && mSwipeRefreshLayout.isRefreshing()) {
            mSwipeRefreshLayout.setRefreshing(false);
        }
    }

    /**
     * ===================== SwipeRefreshWebLayout end ====================
     */


    /**
     * =====================根据Js的需求提供字段start ====================
     */

    //回调h5图片上传结果
    public void quickCallJsUploadPhoto(String methodName, String jsonStr) {
        // Calls the named page function with the JSON array of upload results or "1" on failure;
        // does nothing without a web wrapper.
        if (hasAgentWeb()) {
            mAgentWeb.getJsAccessEntrace().quickCallJs(methodName, jsonStr);
        }
    }
    public void quickCallJsFaceSdkResult(String methodName, FaceAuthResultBean resultBean) {
        if (hasAgentWeb()) {
            // Serializes the bean to JSON with JsonResolveUtils before calling the page function.
            mAgentWeb.getJsAccessEntrace().quickCallJs(methodName,JsonResolveUtils.Bean2Json(resultBean));
        }
    }

    public void quickCallJsOcrSdkResult(String methodName, String result, String error) {
        if (hasAgentWeb()) {
            // Passes result and error to the page function as two separate arguments.
            mAgentWeb.getJsAccessEntrace().quickCallJs(methodName,result,error);
        }
    }

    //拦截返回键执行的方法
    public void goBackIntercept(String methodName){
        // With no web wrapper there is nothing to intercept, so the activity closes.
        if (mAgentWeb == null) {//无法拦截
            finish();
            return;
        }
        // Both an empty name and the literal string "null" mean no interception.
        if (!TextUtils.isEmpty(methodName) && !"null".equals(methodName)){//拦截返回键、执行JS方法
            // The page function decides what back means; the activity neither navigates nor closes
            // here.
            mAgentWeb.getJsAccessEntrace().quickCallJs(methodName);
        }else {//不拦截返回键，继续原生返回操作
            // Otherwise back walks the WebView history first and closes the activity only when no
            // earlier page exists.
            if (mAgentWeb.getWebCreator().getWebView().canGoBack()) {  //返回浏览器上一页
                mAgentWeb.getWebCreator().getWebView().goBack();
            }else{
                finish();
            }
        }
    }

    //拦截返回键，记住这个方法名
    public void registerNativeBack(String methodName){
        // Kept for goBackIntercept; registering an empty string or "null" switches interception
        // off again.
        this.methodName = methodName;
    }

    /**
     * Starts one upload per path, waits on an io thread until each one has called back, then
     * answers the page once on the main thread.
     */
    public void uploadPhoto(final List<String> photos, final String methodName) {
        // A null list returns at once, without showing loading or answering the page.
        if (photos == null) {
            return;
        }

        showLoading();
        Observable.create(new ObservableOnSubscribe<List<String>>() {
            @Override
            public void subscribe(final ObservableEmitter<List<String>> e) throws Exception {
                final List<String> mPhotoUrls = new ArrayList<>();
                // One count per photo, and success and failure both count down. An empty list
                // gives a zero count, so await returns at once and the page receives "1".
                final CountDownLatch countDownLatch = new CountDownLatch(photos.size());
                for (int i = 0; i < photos.size(); i++) {
                    // A new PicManager is built for each photo with its own loading turned off,
                    // while the activity's loading dialog covers the whole batch.
                    PicManager picManager = (new PicManager.Builder())
                            .setContext(BorrowActivity.this)
                            .setPath("/nowater/haojie/card/")
                            .setShowLoading(Boolean.FALSE)
                            .build();
                    picManager.upload(photos.get(i), new IResultCallBack() {
                        @Override
                        public void onSuccess(String localPath) {
                            // Only successes are added, so a failed upload leaves the list shorter
                            // than photos, and dealWithUploadResult treats that as failure.
                            mPhotoUrls.add(localPath);
                            LogUtils.d("图片选择并上传成功："+localPath);
                            countDownLatch.countDown();
                        }

                        @Override
                        public void onFailure(String key, String message) {
                            countDownLatch.countDown();
                            LogUtils.e("图片选择并上传失败:"+message);
                        }
                    });
                }

                try {
                    // Blocks the io thread, not the main thread; an upload that never calls back
                    // keeps it waiting.
                    countDownLatch.await();

                } catch (InterruptedException e1) {
                    LogUtils.e("图片上传线程异常:"+Log.getStackTraceString(e1));
                    // An interruption goes out through onError, which answers the page with "1".
                    e.onError(e1);
                    return;
                }

                e.onNext(mPhotoUrls);
                e.onComplete();
            }
        }).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<List<String>>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(List<String> v) {
                        // onNext and onError both cancel loading before they answer the page.
                        cancelLoading();
                        dealWithUploadResult(methodName,photos.size(),v);
                    }

                    @Override
                    public void onError(Throwable e) {
                        cancelLoading();
                        quickCallJsUploadPhoto(methodName,"1");
                        LogUtils.e("图片上传中断:"+Log.getStackTraceString(e));
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    private void dealWithUploadResult(String methodName,int size,List<String> v){
        // Success needs every photo uploaded: with 3 photos and 2 successes v.size() is 2, not 3,
        // so the page gets "1" instead of a partial list.
        if (v != null && v.size() > 0 && v.size() == size) {
            String backData = JsonConversionUtils.toJson(v);
            LogUtils.d("图片选择并上传结束-成功：" + backData);
            quickCallJsUploadPhoto(methodName,backData);
            // Cleared after the JSON string is built; the list belongs to this one upload batch.
            v.clear();
        }else {
            quickCallJsUploadPhoto(methodName,"1");
            LogUtils.e("图片上传完成，且存在上传失败的照片:" +
                    (v != null?v.toString():"") );
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Tracing brackets the whole of onCreate: it starts here and ends with
        // activityCreateEndIns at the end.
        NBSTraceEngine.startTracing(getClass().getName());
        super.onCreate(savedInstanceState);
        // FLAG_SECURE blocks screenshots and hides the window content in the recent-apps preview.
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_SECURE);
        // Created before the extras are read, so showLoading and cancelLoading find it for the
        // rest of the activity's life.
        mLoadingDialog = new LoadingDialog(this);
        try{
            Bundle bundle = getIntent().getExtras();
            if (bundle != null) {
                // getBoolean returns false when title_hide is absent, so the toolbar is shown by
                // default.
                mHideTitle = bundle.getBoolean("title_hide");
                mAppKey = bundle.getString("app_key");
            }
            // Runs even without extras, with mAppKey still null.
            syncRiskCookie();
        }catch (Exception e){
            // Failures while reading extras or syncing the cookie are swallowed, and the activity
            // still opens.
            e.fillInStackTrace();
        }
        NBSAppInstrumentation.activityCreateEndIns();
    }

    @Override
    public void onStart() {
        NBSApplicationStateMonitor.getInstance().activityStarted(getClass().getName());
        super.onStart();
        NBSAppInstrumentation.activityStartEndIns();
    }

    @Override
    protected void onDestroy() {
        if (hasAgentWeb()) {
            // The page gets webViewWillGoBack before the web lifecycle is destroyed, while its
            // script can still run.
            mAgentWeb.getJsAccessEntrace().quickCallJs("webViewWillGoBack");
            mAgentWeb.getWebLifeCycle().onDestroy();
        }
        super.onDestroy();
    }



    @Override
    public void onRestart() {
        NBSAppInstrumentation.activityRestartBeginIns(getClass().getName());
        super.onRestart();
        NBSAppInstrumentation.activityRestartEndIns();
    }

    @Override
    public void onResume() {
        NBSAppInstrumentation.activityResumeBeginIns(getClass().getName());
        // Resume and pause are forwarded to the web wrapper's lifecycle only when a wrapper
        // exists.
        if (hasAgentWeb()) {
            mAgentWeb.getWebLifeCycle().onResume();
        }
        super.onResume();
        NBSAppInstrumentation.activityResumeEndIns();
    }

    @Override
    public void onPause() {
        if (hasAgentWeb()) {
            mAgentWeb.getWebLifeCycle().onPause();
        }
        super.onPause();

    }

    @Override
    public void onStop() {
        NBSApplicationStateMonitor.getInstance().activityStopped(getClass().getName());
        super.onStop();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only the chooser launched from onShowFileChooser is handled here.
        if (FILECHOOSER_REQUESTCODE == requestCode) {
            try {
                if (mUploadCallbackAboveL == null) return;

                // A cancelled or failed pick answers null, so the page's file input is released.
                if (resultCode != RESULT_OK) {
                    mUploadCallbackAboveL.onReceiveValue(null);
                    return;
                }

                // If the camera wrote a file at the prepared path, that photo is delivered instead
                // of any picked content.
                String path = mCapturePath;
                String filePath = Utils.getPath(this, Uri.fromFile(new File(path)));
                File file = new File(filePath);
                if(file.exists()){
                    mUploadCallbackAboveL.onReceiveValue(new Uri[]{Uri.fromFile(file)});
                    // The captured file itself is passed to the media scan.
                    scanPhotos(path, this);
                    return;
                }
                // Picker branch: a missing result intent means nothing was picked.
                if (data == null) {
                    mUploadCallbackAboveL.onReceiveValue(null);
                    mUploadCallbackAboveL = null;
                    return;
                }
                // The picked content Uri is passed on as a one-element array.
                Uri result = data.getData();
                if(mUploadCallbackAboveL != null){
                    mUploadCallbackAboveL.onReceiveValue(new Uri[]{result});
                    mUploadCallbackAboveL = null;
                }
            }catch (Exception e){
                // Exceptions are reported as h5Instruction warnings, tagged with this method's
                // name.
                AppServerWarnHelper.report(
                        Pair.create("loglevel", "excep"),
                        Pair.create("logtype", "h5Instruction"),
                        Pair.create("excepmgs", "onActivityResult:" + Log.getStackTraceString(e)));
            }
        }

    }

    //创建打开系统相机和文件选择的chooser Intent
    private Intent createChooserIntent(Intent... intents) {
        // Offers the given intents, here the camera intent, as extra choices next to a content
        // picker.
        Intent chooser = new Intent(Intent.ACTION_CHOOSER);
        chooser.putExtra(Intent.EXTRA_INITIAL_INTENTS, intents);
        chooser.putExtra(Intent.EXTRA_TITLE, "File Chooser");

        Intent contentIntent = new Intent(Intent.ACTION_GET_CONTENT);
        contentIntent.addCategory(Intent.CATEGORY_OPENABLE);
        // The picker accepts any MIME type; the page's accept type was already checked in
        // checkFileChooserParam.
        contentIntent.setType("*/*");
        chooser.putExtra(Intent.EXTRA_INTENT, contentIntent);
        return chooser;
    }

    //检测上传的类型是否图片类型
    @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
    private static boolean checkFileChooserParam(WebChromeClient.FileChooserParams param) {
        if (param == null)
            return false;
        if (param.getAcceptTypes() == null)
            return false;
        if (param.getAcceptTypes().length <= 0)
            return false;
        if (TextUtils.isEmpty(param.getAcceptTypes()[0]))
            return true;
        if (IMAGE_TYPE.equals(param.getAcceptTypes()[0]))
            return true;
        return false;
    }

    private Intent createChooserIntent() {
        // Reset before createCameraIntent assigns a new path.
        mCapturePath = "";
        Intent cameraIntent = createCameraIntent(); // 创建拍照Intent
        return createChooserIntent(cameraIntent); // 创建chooser类型的Intent
    }

    // 创建拍照的Intent
    private Intent createCameraIntent() {
        Intent cameraIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        Uri uri;
        // With external storage mounted the photo goes to the public DCIM folder, otherwise to a
        // DCIM folder inside the app cache.
        if (Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState())) {
            File dir = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM);
            dir.mkdirs();
            // The file is named by System.currentTimeMillis() plus .jpg, so each launch gets a new
            // file name.
            mCapturePath = dir.getAbsolutePath() + File.separator + System.currentTimeMillis() + ".jpg";
        } else {
            File dir = new File(getCacheDir(), Environment.DIRECTORY_DCIM);
            dir.mkdirs();
            mCapturePath = dir.getAbsolutePath() + File.separator + System.currentTimeMillis() + ".jpg";
        }
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            uri = FileProvider.getUriForFile(this,getPackageName() + ".BorrowFileProvider" ,new File(mCapturePath));
            cameraIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);//7.0及以上通过FileProvider共享文件
        } else {
            uri = Uri.fromFile(new File(mCapturePath));
        }
        // The camera writes the full image to this Uri, which is why onActivityResult checks
        // mCapturePath rather than the result intent.
        cameraIntent.putExtra(MediaStore.EXTRA_OUTPUT, uri);
        return cameraIntent;
    }

    /**
     * ===================== self method end ====================
     */
}
