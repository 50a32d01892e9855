/*
 * Hosts a payment page for one order in a WebView and lets that page pick an image from storage.
 * initData2 finds the views, then initRequest reads the "order_no" and "url" extras, builds a
 * fallback URL when "url" is empty, and configures and loads the WebView. MyWebViewClient keeps
 * navigation inside the view, and MyWebChromeClient drives the progress bar, permission requests
 * and file choosers. A file request is parked in uploadCallback or uploadCallbacks, passes through
 * the storage permission check (request code 101) and the image picker (request code 2), and is
 * answered in onPermissionResult or onActivityResult. Most methods first offer the call to
 * PatchProxy and return early when it reports isSupported.
 */
package com.ralbenor.hdphone.activity;

import android.Manifest;
import android.annotation.TargetApi;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.PermissionRequest;
import android.webkit.RenderProcessGoneDetail;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.ralbenor.hdphone.R;
import com.ralbenor.platformsdk.components.module_login.UserInfoHelper;
import com.ralbenor.platformsdk.logic.core.framework.app.BaseApplication;
import com.ralbenor.platformsdk.logic.core.framework.app.BaseMvpActivity;
import com.ralbenor.platformsdk.logic.core.statusbar.StatusBarUtils;
import com.ralbenor.platformsdk.trackhelper.ExceptionMonitorTrack;
import com.ralbenor.platformsdk.util.AppConfigUtils;
import com.ralbenor.platformsdk.util.StackTraceUtils;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSAppInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSGestureInstrument;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.networkbench.agent.impl.instrumentation.NBSRunnableInspect;
import com.networkbench.agent.impl.instrumentation.NBSRunnableInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSWebLoadInstrument;
import com.networkbench.agent.impl.instrumentation.NBSWebViewClient;
import com.tbruyelle.rxpermissions2.Permission;
import com.ralsavex.autotrack.sdk.AutoTrackClick;
import com.ralsavex.zljlego.track.LegoManager;

import java.util.List;
import java.util.Map;

/*
 * 功能描述：跳转支付页面
 */
@NBSInstrumented
public class OrderGoPayActivity extends BaseMvpActivity {
    /**
     * Hook handed to each PatchProxy.proxy call in this class; when the proxy reports isSupported,
     * the method returns (or returns proxy.result) without running its own body.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
	private WebView webView;
	private TextView backButton;
	private ProgressBar progressBar;

    /**
     * Pending callback from the single-Uri openFileChooser overloads; at most one is held, and it
     * is cleared after a value, possibly null, is delivered in onActivityResult or
     * onPermissionResult.
     */
    private ValueCallback<Uri> uploadCallback;
    /**
     * Pending callback from onShowFileChooser; a newer request first answers the old one with
     * null, and handleFileChooserResult or onPermissionResult clears it after delivery.
     */
    private ValueCallback<Uri[]> uploadCallbacks;
	/**
	 * Taken from the "url" extra or built by prepareUrl, and also the reference whose host
	 * onPermissionRequest compares request origins against.
	 */
	private String url;//支付链接
	/**
	 * Overwritten by readIntentExtras with the "order_no" extra; it is only used as the invoice
	 * parameter of the fallback URL.
	 */
	private String orderNo = "";//订单号

	/**
	 * backButton must already have been found by initData2, otherwise setting the listener throws
	 * a NullPointerException.
	 */
	private void setBackClickListener() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 293, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        backButton.setOnClickListener(new View.OnClickListener() {
            public static ChangeQuickRedirect changeQuickRedirect;

			@Override
			public void onClick(View view) {
				// The enter and exit instrumentation calls bracket the click; exit is repeated on
				// the early-return path so each enter is matched.
				NBSActionInstrumentation.onClickEventEnter(view);
                if (PatchProxy.proxy(new Object[]{view}, this, changeQuickRedirect, false, 308, new Class[]{View.class}, Void.TYPE).isSupported) {
                    NBSActionInstrumentation.onClickEventExit();
                    return;
                }
                AutoTrackClick.INSTANCE.autoTrackOnClick(view);
                OrderGoPayActivity.this.finish();
				NBSActionInstrumentation.onClickEventExit();

            }
		});
	}

	@Override
	public void initView2() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 290, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        StatusBarUtils.setStatusBarColorWhite(this);
    }
	@Override
	public int getLayoutId() {
		return R.layout.activity_payment;
	}
	@Override
	public void initListener() {

    }
	@Override
	public void initData2() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 291, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        backButton = (TextView) findViewById(R.id.tv_back);
        progressBar = (ProgressBar) findViewById(R.id.myProgressBar);
        webView = (WebView) findViewById(R.id.webshow);
    }

	@Override
	public void initRequest() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 292, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        readIntentExtras();
        prepareUrl();
        setBackClickListener();
    }

    private void readIntentExtras() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 296, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // A missing extra makes getStringExtra return null, replacing the field's initial value.
        orderNo = getIntent().getStringExtra("order_no");
        url = getIntent().getStringExtra("url");
    }

    private void prepareUrl() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 294, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // TextUtils.isEmpty treats null and "" alike, so both fall back to the account pay
        // endpoint on BaseApplication.baseUrl. That URL carries the user token, the order number
        // as invoice, p=android and the app version name as v.
        if (TextUtils.isEmpty(url)) {
            url = BaseApplication.baseUrl + "/api/account/credan/pay?token=" + UserInfoHelper.getUserToken() + "&invoice=" + orderNo + "&p=android&v=" + AppConfigUtils.getVersionName(this);
        }
        loadPage();
    }

    private void loadPage() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 295, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // JavaScript is enabled, and the page is laid out at its wide viewport width and zoomed
        // out to fit the screen, with zoom allowed.
        webView.getSettings().setJavaScriptEnabled(true);
        webView.getSettings().setSupportZoom(true);
        webView.getSettings().setUseWideViewPort(true);
        webView.getSettings().setLoadWithOverviewMode(true);
        webView.setScrollBarStyle(View.SCROLLBARS_OUTSIDE_OVERLAY);

        // 加载指定 url
        if (!(webView instanceof View)) {
            webView.loadUrl(url, (Map<String, String>) null);
        } else {
            NBSWebLoadInstrument.loadUrl(webView, url, (Map<String, String>) null);
        }

        MyWebViewClient client = new MyWebViewClient();
        if (!(webView instanceof WebView)) {
            webView.setWebViewClient(client);
        } else {
            NBSWebLoadInstrument.setWebViewClient(webView, client);
        }
        webView.setWebChromeClient(new MyWebChromeClient());
    }

    /**
     * Answers the onShowFileChooser callback. Only request code 2 with RESULT_OK and a non-null
     * data string yields a one-element Uri array; any other result, including a cancel, delivers
     * null so the page's chooser is released. Only the intent's data string is read, so at most
     * one file is returned. Callers must make sure uploadCallbacks is non-null.
     */
    private void handleFileChooserResult(int requestCode, int resultCode, Intent intent) {
        Object[] objArr = {Integer.valueOf(requestCode), Integer.valueOf(resultCode), intent};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        Class[] clsArr = new Class[3];
        clsArr[0] = Integer.TYPE;
        clsArr[1] = Integer.TYPE;
        clsArr[2] = Intent.class;
        if (PatchProxy.proxy(objArr, this, changeQuickRedirect2, false, 306, clsArr, Void.TYPE).isSupported) {
            return;
        }
        Uri[] results = null;
        if (requestCode == 2 && resultCode == RESULT_OK && intent != null) {
            String dataString = intent.getDataString();
            if (dataString != null) {
                results = new Uri[1];
                results[0] = Uri.parse(dataString);
            }
        }
        uploadCallbacks.onReceiveValue(results);
        uploadCallbacks = null;
    }

    /**
     * Gives the single-Uri callback the intent's data Uri, or null when the result carried no
     * intent.
     */
    private Uri parseResultUri(Intent intent) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{intent}, this, changeQuickRedirect, false, 304, new Class[]{Intent.class}, Uri.class);
        if (proxy.isSupported) {
            return (Uri) proxy.result;
        }
        if (intent != null) {
            return intent.getData();
        }
        return null;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent intent) {
        Object[] objArr = {Integer.valueOf(requestCode), Integer.valueOf(resultCode), intent};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        Class[] clsArr = new Class[3];
        clsArr[0] = Integer.TYPE;
        clsArr[1] = Integer.TYPE;
        clsArr[2] = Intent.class;
        if (PatchProxy.proxy(objArr, this, changeQuickRedirect2, false, 305, clsArr, Void.TYPE).isSupported) {
            return;
        }
        if (uploadCallbacks != null) {
            handleFileChooserResult(requestCode, resultCode, intent);
        }
        if (uploadCallback == null) {
            return;
        }
        Uri uri = null;
        if (requestCode == 2 && resultCode == RESULT_OK) {
            uri = parseResultUri(intent);
        }
        uploadCallback.onReceiveValue(uri);
        uploadCallback = null;
    }

	/**
	 * Chrome client that reads and writes the activity's url, progressBar and upload callback
	 * fields directly.
	 */
	public class MyWebChromeClient extends WebChromeClient{
        public static ChangeQuickRedirect changeQuickRedirect;

        private MyWebChromeClient() {
        }

        @TargetApi(21)
		@Override
		public void onPermissionRequest(final PermissionRequest request) {
            if (PatchProxy.proxy(new Object[]{request}, this, changeQuickRedirect, false, 314, new Class[]{PermissionRequest.class}, Void.TYPE).isSupported) {
                return;
            }
            runOnUiThread(new Runnable() {
                public static ChangeQuickRedirect changeQuickRedirect;
                public transient NBSRunnableInspect nbsHandler = new NBSRunnableInspect();

                @Override
                public void run() {
                    NBSRunnableInstrumentation.preRunMethod(this);
                    if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 315, new Class[0], Void.TYPE).isSupported) {
                        NBSRunnableInstrumentation.sufRunMethod(this);
                        return;
                    }
                    Uri pageUri = Uri.parse(url);
                    if (pageUri.getHost() != null && request.getOrigin() != null && pageUri.getHost().equals(request.getOrigin().getHost())) {
                        request.grant(request.getResources());
                    } else {
                        request.deny();
                    }
                    NBSRunnableInstrumentation.sufRunMethod(this);
                }
            });
        }

		@Override
		public void onProgressChanged(WebView view, int newProgress) {
            if (PatchProxy.proxy(new Object[]{view, Integer.valueOf(newProgress)}, this, changeQuickRedirect, false, 309, new Class[]{WebView.class, Integer.TYPE}, Void.TYPE).isSupported) {
                return;
            }
            // At 100 the bar is hidden; any lower value shows it again if hidden and sets the
            // progress, so a new load after a finished one brings the bar back.
            if (newProgress == 100) {
                progressBar.setVisibility(View.GONE);//加载完网页进度条消失
            } else {
                if (View.VISIBLE != progressBar.getVisibility()) {
                    progressBar.setVisibility(View.VISIBLE);
                }
                progressBar.setProgress(newProgress);//设置进度值
            }
            super.onProgressChanged(view, newProgress);

		}

        public void openFileChooser(ValueCallback<Uri> valueCallback, String acceptType) {
            if (PatchProxy.proxy(new Object[]{valueCallback, acceptType}, this, changeQuickRedirect, false, 310, new Class[]{ValueCallback.class, String.class}, Void.TYPE).isSupported) {
                return;
            }
            if (uploadCallback != null) {
                return;
            }
            uploadCallback = valueCallback;
            checkStoragePermissionAndPick();
        }

        public void openFileChooser(ValueCallback<Uri> valueCallback) {
            if (PatchProxy.proxy(new Object[]{valueCallback}, this, changeQuickRedirect, false, 311, new Class[]{ValueCallback.class}, Void.TYPE).isSupported) {
                return;
            }
            openFileChooser(valueCallback, "");
        }

        @Override
        public void openFileChooser(ValueCallback<Uri> valueCallback, String acceptType, String capture) {
            if (PatchProxy.proxy(new Object[]{valueCallback, acceptType, capture}, this, changeQuickRedirect, false, 312, new Class[]{ValueCallback.class, String.class, String.class}, Void.TYPE).isSupported) {
                return;
            }
            openFileChooser(valueCallback, acceptType);
        }

        @Override
        public boolean onShowFileChooser(WebView webView, ValueCallback<Uri[]> valueCallback, FileChooserParams fileChooserParams) {
            PatchProxyResult proxy = PatchProxy.proxy(new Object[]{webView, valueCallback, fileChooserParams}, this, changeQuickRedirect, false, 313, new Class[]{WebView.class, ValueCallback.class, FileChooserParams.class}, Boolean.TYPE);
            if (proxy.isSupported) {
                return ((Boolean) proxy.result).booleanValue();
            }
            if (uploadCallbacks != null) {
                uploadCallbacks.onReceiveValue(null);
            }
            uploadCallbacks = valueCallback;
            checkStoragePermissionAndPick();
            return true;
        }
    }

	@NBSInstrumented
	public class MyWebViewClient extends NBSWebViewClient {
        public static ChangeQuickRedirect changeQuickRedirect;

        @Override
		public boolean shouldOverrideUrlLoading(WebView view, String url) {
            PatchProxyResult proxy = PatchProxy.proxy(new Object[]{view, url}, this, changeQuickRedirect, false, 316, new Class[]{WebView.class, String.class}, Boolean.TYPE);
            if (proxy.isSupported) {
                return ((Boolean) proxy.result).booleanValue();
            }
            if (!(view instanceof View)) {
            	view.loadUrl(url);
            } else {
                NBSWebLoadInstrument.loadUrl(view, url);
            }
            return true;
		}
		@Override
		public void onPageStarted(WebView webView, String url, Bitmap bitmap) {
            if (PatchProxy.proxy(new Object[]{webView, url, bitmap}, this, changeQuickRedirect, false, 317, new Class[]{WebView.class, String.class, Bitmap.class}, Void.TYPE).isSupported) {
                return;
            }
            super.onPageStarted(webView, url, bitmap);
            // Each page start, including in-view navigations, is tracked with the user id and the
            // URL being loaded.
            LegoManager.getInstance().createTracker().addParam("user_id", UserInfoHelper.getUserId()).addParam("loadUrl", url).setPageType("ZLJLOGPAGE").setActionType("enterWebView").track();
        }
        @Override
        public void onPageFinished(WebView view, String url) {
            if (PatchProxy.proxy(new Object[]{view, url}, this, changeQuickRedirect, false, 318, new Class[]{WebView.class, String.class}, Void.TYPE).isSupported) {
                return;
            }
            super.onPageFinished(view, url);
        }
        @Override
        public boolean onRenderProcessGone(WebView view, RenderProcessGoneDetail detail) {
            PatchProxyResult proxy = PatchProxy.proxy(new Object[]{view, detail}, this, changeQuickRedirect, false, 319, new Class[]{WebView.class, RenderProcessGoneDetail.class}, Boolean.TYPE);
            if (proxy.isSupported) {
                return ((Boolean) proxy.result).booleanValue();
            }
            ExceptionMonitorTrack.reportException("ZLJ_WebLoad", OrderGoPayActivity.this.context, "OrderGoPayActivity onRenderProcessGone", view.getUrl(), StackTraceUtils.getStackTrace(), null);
            if (view.getParent() instanceof ViewGroup) {
                ((ViewGroup) view.getParent()).removeView(view);
            }
            view.destroy();
            if (view == webView) {
                webView = null;
            }
            return true;
        }
    }

    /**
     * Opens the picker at once when read permission for external storage is held. Otherwise it
     * asks only for the denied permissions under request code 101, and onPermissionResult
     * continues from there.
     */
    private void checkStoragePermissionAndPick() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 302, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        if (hasPermissions(Manifest.permission.READ_EXTERNAL_STORAGE)) {
            openImagePicker();
        } else {
            requestPermissionsLegacy(101, getDeniedPermissions(Manifest.permission.READ_EXTERNAL_STORAGE));
        }
    }

    private void openImagePicker() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 303, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        Intent intent = new Intent("android.intent.action.GET_CONTENT", MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
        intent.setType("image/*");
        startActivityForResult(Intent.createChooser(intent, null), 2);
    }

    @Override
    public void onPermissionResult(int requestCode, List<Permission> permissions, boolean allGranted) {
        if (PatchProxy.proxy(new Object[]{Integer.valueOf(requestCode), permissions, Byte.valueOf(allGranted ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, 301, new Class[]{Integer.TYPE, List.class, Boolean.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        super.onPermissionResult(requestCode, permissions, allGranted);
        if (requestCode == 101 && allGranted) {
            openImagePicker();
        } else if (requestCode == 101) {
            if (uploadCallbacks != null) {
                uploadCallbacks.onReceiveValue(null);
                uploadCallbacks = null;
            }
            if (uploadCallback != null) {
                uploadCallback.onReceiveValue(null);
                uploadCallback = null;
            }
        }
    }

	//手机硬件返回按钮
	@Override
	public  boolean onKeyDown(int keyCode, KeyEvent event){

		NBSActionInstrumentation.onKeyDownAction(keyCode);
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{Integer.valueOf(keyCode), event}, this, changeQuickRedirect, false, 300, new Class[]{Integer.TYPE, KeyEvent.class}, Boolean.TYPE);
        if (proxy.isSupported) {
            return ((Boolean) proxy.result).booleanValue();
        }
        // Back steps through the WebView history while it can and otherwise closes the activity.
        // webView may be null after a renderer crash, in which case back just finishes.
        if (keyCode != KeyEvent.KEYCODE_BACK) {
            return super.onKeyDown(keyCode, event);
        }
        if (webView != null && webView.canGoBack()) {
            webView.goBack();    //后退
            return true;    //已处理
        }
        finish();
        return true;
    }

	@Override
	public void onDestroy() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 299, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // webView is null here when onRenderProcessGone has already destroyed it.
        if (webView != null) {
            webView.destroy();
        }
        super.onDestroy();
    }

	@Override
	public void onPause() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 297, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        super.onPause();
        // Pauses and resumes the WebView along with the activity; the null checks cover a view
        // already torn down after a renderer crash.
        if (webView != null) {
            webView.onPause();
        }
    }
	@Override
	public void onResume() {
        // The begin and end instrumentation calls bracket the lifecycle call; end also runs on the
        // early-return path so the pair stays balanced.
        NBSAppInstrumentation.activityResumeBeginIns(this);
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 298, new Class[0], Void.TYPE).isSupported) {
            NBSAppInstrumentation.activityResumeEndIns();
            return;
        }
        super.onResume();
        if (webView != null) {
            webView.onResume();
        }
        NBSAppInstrumentation.activityResumeEndIns();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The remaining lifecycle overrides only wrap the super calls with NBS instrumentation
        // markers.
        NBSAppInstrumentation.activityCreateBeginIns(this);
        super.onCreate(savedInstanceState);
        NBSAppInstrumentation.activityCreateEndIns();
    }
    @Override
    public void onStart() {
        NBSAppInstrumentation.activityStartBeginIns(this);
        super.onStart();
        NBSAppInstrumentation.activityStartEndIns();
    }
    @Override
    public void onRestart() {
        NBSAppInstrumentation.activityRestartBeginIns(this);
        super.onRestart();
        NBSAppInstrumentation.activityRestartEndIns();
    }
    @Override
    public void onStop() {
        NBSAppInstrumentation.activityStop(this);
        super.onStop();
    }

	@Override
	public boolean dispatchTouchEvent(MotionEvent ev) {
		// Every touch is reported to the gesture instrumentation before normal dispatch.
		NBSGestureInstrument.dispatchTouchEvent(ev);
		return super.dispatchTouchEvent(ev);
	}


}
