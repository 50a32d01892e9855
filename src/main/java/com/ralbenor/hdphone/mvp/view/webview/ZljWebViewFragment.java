/*
 * A web view fragment, registered with ARouter as the browser fragment, that adds hooks for pages
 * rendered ahead of time. Each inherited override only passes through to CompatWebViewFragment
 * after a PatchProxy check, so behaviour lives in the base unless a Robust patch replaces a
 * method. The two added methods act on webContainerLayout: onPreRenderComplete removes the
 * skeleton and loading cover once the hidden page has loaded, and resetForReuse returns the web
 * view to its top so the same fragment can be handed to another host.
 */
package com.ralbenor.hdphone.mvp.view.webview;

import android.content.Intent;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.ralbenor.platformsdk.ui.base.browser.IJsCallback;
import com.ralbenor.platformsdk.ui.base.browser.IWebChromeClientCallBack;
import com.ralbenor.platformsdk.ui.base.browser.IWebClientCallBack;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

@Route(path = "/common/newweb/browserFragment")
public class ZljWebViewFragment extends CompatWebViewFragment {
    /**
     * Robust sets this when a patch for the class loads; each override passes it to
     * PatchProxy.proxy along with its own numeric method id.
     */
    public static ChangeQuickRedirect changeQuickRedirect;

    @Override
    public void showLoading(@NonNull String extraUrl) {
        if (PatchProxy.proxy(new Object[]{extraUrl}, this, changeQuickRedirect, false, 18823, new Class[]{String.class}, Void.TYPE).isSupported) {
            return;
        }
        super.showLoading(extraUrl);
    }

    @Override
    public void setSwipeCloseEnabled(boolean swipeCloseEnabled) {
        // The boolean is boxed as a Byte holding 1 or 0 in the argument array, while the declared
        // type list still names Boolean.TYPE so a patch can match the signature.
        if (PatchProxy.proxy(new Object[]{new Byte(swipeCloseEnabled ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, 18824, new Class[]{Boolean.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        super.setSwipeCloseEnabled(swipeCloseEnabled);
    }

    @Override
    public void showError(@androidx.annotation.Nullable String extraUrl) {
        if (PatchProxy.proxy(new Object[]{extraUrl}, this, changeQuickRedirect, false, 18821, new Class[]{String.class}, Void.TYPE).isSupported) {
            return;
        }
        super.showError(extraUrl);
    }

    @Override
    public void addJsCallback(IJsCallback jsCallback) {
        if (PatchProxy.proxy(new Object[]{jsCallback}, this, changeQuickRedirect, false, 18820, new Class[]{IJsCallback.class}, Void.TYPE).isSupported) {
            return;
        }
        super.addJsCallback(jsCallback);
    }

    @Override
    public boolean canGoBackInWeb() {
        // A patch result arrives boxed and is unboxed from Boolean; without a patch the base
        // answer is returned as is.
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 18837, new Class[0], Boolean.TYPE);
        if (result.isSupported) {
            return ((Boolean) result.result).booleanValue();
        }
        return super.canGoBackInWeb();
    }

    @Override
    public boolean isLoadingShown(@androidx.annotation.Nullable String extraUrl) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{extraUrl}, this, changeQuickRedirect, false, 18825, new Class[]{String.class}, Boolean.TYPE);
        if (result.isSupported) {
            return ((Boolean) result.result).booleanValue();
        }
        return super.isLoadingShown(extraUrl);
    }

    @Override
    public void hideLoading(@androidx.annotation.Nullable String extraUrl) {
        if (PatchProxy.proxy(new Object[]{extraUrl}, this, changeQuickRedirect, false, 18826, new Class[]{String.class}, Void.TYPE).isSupported) {
            return;
        }
        super.hideLoading(extraUrl);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (PatchProxy.proxy(new Object[]{Integer.valueOf(requestCode), Integer.valueOf(resultCode), data}, this, changeQuickRedirect, false, 18827, new Class[]{Integer.TYPE, Integer.TYPE, Intent.class}, Void.TYPE).isSupported) {
            return;
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onDestroy() {
        // A patch that takes over onDestroy replaces the whole body, including the call to the
        // base teardown.
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 18828, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        super.onDestroy();
    }

    @Override
    public void setWebClientCallBack(IWebClientCallBack webClientCallBack) {
        if (PatchProxy.proxy(new Object[]{webClientCallBack}, this, changeQuickRedirect, false, 18830, new Class[]{IWebClientCallBack.class}, Void.TYPE).isSupported) {
            return;
        }
        super.setWebClientCallBack(webClientCallBack);
    }

    @Override
    public void setChromeClientCallBack(IWebChromeClientCallBack webChromeClientCallBack) {
        if (PatchProxy.proxy(new Object[]{webChromeClientCallBack}, this, changeQuickRedirect, false, 18831, new Class[]{IWebChromeClientCallBack.class}, Void.TYPE).isSupported) {
            return;
        }
        super.setChromeClientCallBack(webChromeClientCallBack);
    }

    @Override
    public boolean isSwipeCloseEnabled() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 18835, new Class[0], Boolean.TYPE);
        if (result.isSupported) {
            return ((Boolean) result.result).booleanValue();
        }
        return super.isSwipeCloseEnabled();
    }

    @Override
    @NotNull
    public Fragment getHostFragment() {
        // Marked NotNull, so a patch that answers this call must return a fragment rather than
        // null.
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 18832, new Class[0], Fragment.class);
        if (result.isSupported) {
            return (Fragment) result.result;
        }
        return super.getHostFragment();
    }

    @Override
    @Nullable
    public FragmentActivity getHostActivity() {
        // Callers must handle a null activity, as the Nullable mark allows.
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 18833, new Class[0], FragmentActivity.class);
        if (result.isSupported) {
            return (FragmentActivity) result.result;
        }
        return super.getHostActivity();
    }

    @Override
    public void closeWebPage() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 18834, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        super.closeWebPage();
    }

    @Override
    public String getPageUrl() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 18822, new Class[0], String.class);
        if (result.isSupported) {
            return (String) result.result;
        }
        return super.getPageUrl();
    }

    /**
     * The pre-rendered page finished loading (PreloadWebViewFragment): its skeleton and loading
     * cover go, so the page shows at once when a host takes it.
     */
    public void onPreRenderComplete() {
        // webContainerLayout may not exist yet when this callback arrives, so the skeleton step is
        // then skipped. The loading cover is hidden either way, keyed by getPageUrl(), the same
        // kind of URL key that showLoading and isLoadingShown take.
        if (webContainerLayout != null) {
            webContainerLayout.hideSkeleton();
        }
        hideLoading(getPageUrl());
    }

    /**
     * Before the pool detaches the pre-rendered page for a later host: it starts again at its top.
     */
    public void resetForReuse() {
        // Both the layout and its web view are checked because either may be missing. scrollTo(0,
        // 0) only moves the view; it neither reloads the page nor clears its history.
        if (webContainerLayout != null && webContainerLayout.getWebView() != null) {
            webContainerLayout.getWebView().scrollTo(0, 0);
        }
    }
}
