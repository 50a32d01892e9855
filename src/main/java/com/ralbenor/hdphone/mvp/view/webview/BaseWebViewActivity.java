/*
 * Hosts a ZljWebViewFragment that shows a page whose address arrives as the extra_url Intent
 * extra. initRequest reads that address, creates the fragment once, hands it all Intent extras and
 * places it in fl_content. Back presses, activity results and bus events are then forwarded to
 * that fragment. On finish, a pending pay URL held by GoPayPreControl is routed through
 * ActivityUrlInterceptUtils and then cleared. getPageUrl reports the stored address for the
 * ShotWebViewPageUrlCallBack interface.
 */
package com.ralbenor.hdphone.mvp.view.webview;

import android.content.Intent;
import android.text.TextUtils;

import androidx.annotation.Nullable;

import com.ralbenor.hdphone.R;
import com.ralbenor.hdphone.utils.GoPayPreControl;
import com.ralbenor.platformsdk.logic.core.framework.app.BaseMvpActivity;
import com.ralbenor.platformsdk.logic.core.http.base.IBasePresenter;
import com.ralbenor.platformsdk.logic.core.http.base.IBaseView;
import com.ralbenor.platformsdk.logic.core.http.uploading.UploadingHelper;
import com.ralbenor.platformsdk.logic.core.rxbus.RxBusEvent;
import com.ralbenor.platformsdk.logic.core.statusbar.StatusBarUtils;
import com.ralbenor.platformsdk.util.ActivityUrlInterceptUtils;
import com.ralbenor.platformsdk.util.Logger2;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.welbelix.shot.global.ShotWebViewPageUrlCallBack;
import com.ralsavex.zljlego.track.LegoManager;

/**
 * 基本Web活动
 */
public class BaseWebViewActivity extends BaseMvpActivity<IBasePresenter<IBaseView>> implements ShotWebViewPageUrlCallBack {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Set in initRequest from the extra_url extra and returned by getPageUrl. It is null until
     * initRequest runs, or when the extra is absent.
     */
    private String url;
    private ZljWebViewFragment webViewFragment;

    /**
     * Package-private, so subclasses must live in this package, as BusinessWebViewActivity does.
     */
    BaseWebViewActivity() {}

    @Override
    public String getPageUrl() {
        return url;
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_base_webview_v2;
    }


    @Override
    public void initListener() {

    }

    @Override
    public void initView2() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 18718, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        StatusBarUtils.setStatusBarColorWhite(this);
    }

    @Override
    public void initData2() {

    }

    /**
     * The null check on webViewFragment keeps a single fragment if initRequest runs again. The
     * same extras bundle becomes the fragment's arguments before the fragment is attached under
     * its tag.
     */
    @Override
    public void initRequest() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 18719, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        if (null != getIntent() && null != getIntent().getExtras()) {
            url = getIntent().getExtras().getString("extra_url");
        }
        Logger2.info(className, "load url:" + url);
        Logger2.info(className, "preload url:" + "https://m.shop.example/mall_detail");
        if (null == webViewFragment) {
            webViewFragment = new ZljWebViewFragment();
            Logger2.info(className, "no contains preload url");
        }

        if (null != getIntent() && null != getIntent().getExtras()) {
            webViewFragment.setArguments(getIntent().getExtras());
        }

        switchFragmentVarargs(R.id.fl_content, webViewFragment, "ZljWebViewFragmentTag");
    }

    @Override
    public void onReceivedEvent(RxBusEvent event) {
        if (PatchProxy.proxy(new Object[]{event}, this, changeQuickRedirect, false, 18723, new Class[]{RxBusEvent.class}, Void.TYPE).isSupported) {
            return;
        }
        super.onReceivedEvent(event);
        // Bus code 9 turns the fragment's pull-to-refresh on or off, and a non-Boolean payload
        // turns it off. This relies on initRequest having already created webViewFragment.
        if (event.code == 9) {
            Logger2.debug(className, "onReceivedEvent code 9");
            boolean value = (event.data instanceof Boolean) ? ((boolean) event.data) : false;
            webViewFragment.refreshLayout.setEnableRefresh(value);
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        if (PatchProxy.proxy(new Object[]{Integer.valueOf(requestCode), Integer.valueOf(resultCode), data}, this, changeQuickRedirect, false, 18724, new Class[]{Integer.TYPE, Integer.TYPE, Intent.class}, Void.TYPE).isSupported) {
            return;
        }
        super.onActivityResult(requestCode, resultCode, data);
        // Results reach the fragment only after initRequest has created it; before that, only the
        // superclass sees them.
        if (null != webViewFragment) {
            webViewFragment.onActivityResult(requestCode, resultCode, data);
        }
    }

    @Override
    public void onBackPressed() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 18722, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // Back first moves back in the web history when it can. If the fragment has swipe close
        // disabled, Back is consumed and does nothing. Only otherwise does the Activity close.
        if (null != webViewFragment && webViewFragment.canGoBackInWeb()) {
            return;
        }
        if (!(null == webViewFragment) && !webViewFragment.isSwipeCloseEnabled()) {
            return;
        }
        super.onBackPressed();

    }

    @Override
    public void onResume() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 18721, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        super.onResume();
        // Logs an enterWebView action on every resume, so returning from another screen counts
        // again.
        LegoManager.getInstance().createTracker().setPageType("ZLJLOGPAGE").setActionType("enterWebView").track();
    }

    @Override
    public void onDestroy() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 18720, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        super.onDestroy();

        // Clears the upload helper's result state after the superclass teardown.
        UploadingHelper.getInstance().resetResultInfo();
    }

    @Override
    public void finish() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 18725, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // super.finish runs first. Then a stored pay URL opens its target from this Activity and
        // is reset to an empty string, so it fires only once.
        super.finish();
        String payUrl = GoPayPreControl.getInstance().getPayUrl();
        if (!TextUtils.isEmpty(payUrl)) {
            ActivityUrlInterceptUtils.interceptActivityUrl(payUrl, this);
            GoPayPreControl.getInstance().setPayUrl("");
        }
    }
}
