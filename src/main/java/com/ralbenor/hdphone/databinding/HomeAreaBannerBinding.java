/*
 * Wraps a HomeBannerView as the root of a view binding. getRoot first offers the call to the
 * hot-fix proxy, and only when no patch handles it does it fall back to getRootView, which returns
 * the stored field.
 */
package com.ralbenor.hdphone.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.ralbenor.hdphone.mvp.view.home.views.HomeBannerView;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

public final class HomeAreaBannerBinding implements ViewBinding {
  @NonNull
  private HomeBannerView rootView;

  @SuppressWarnings("unused")
  public static ChangeQuickRedirect changeQuickRedirect;

  @Override
  @NonNull
  public View getRoot() {
    // Robust hot-fix hook: a loaded patch may supply the result instead
    PatchProxyResult patchProxyResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 2377, new Class[0], View.class);
    // A result flagged isSupported means a patch produced the view, so the local field is not read
    // at all.
    if(patchProxyResult.isSupported)return (View)patchProxyResult.result;
    return getRootView();
  }
  @NonNull
  public HomeBannerView getRootView() {
    return rootView;
  }
}
