package com.ralbenor.hdphone.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.ralbenor.platformsdk.ui.base.view.ZljRefreshLayout;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

/**
 * View binding whose root is a ZljRefreshLayout. getRoot exposes it as View, and getRootView keeps
 * the refresh layout type for callers.
 */
public final class HomeFragmentRevisionEvaluateListBinding implements ViewBinding {
  @NonNull
  private ZljRefreshLayout rootView;

  @SuppressWarnings("unused")
  public static ChangeQuickRedirect changeQuickRedirect;

  @Override
  @NonNull
  public View getRoot() {
    // Robust hot-fix hook: a loaded patch may supply the result instead
    PatchProxyResult patchProxyResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 2429, new Class[0], View.class);
    // If the patch supports this call, its result is returned and the field is skipped.
    if(patchProxyResult.isSupported)return (View)patchProxyResult.result;
    return getRootView();
  }
  @NonNull
  public ZljRefreshLayout getRootView() {
    // Returns the refresh layout root.
    return rootView;
  }
}
