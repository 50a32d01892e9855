package com.ralbenor.hdphone.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.ralbenor.zljuicommentmodule.view.round.RoundLinearLayout;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

/**
 * View binding with a RoundLinearLayout root. getRoot exposes it as View, and getRootView keeps
 * the concrete type for callers.
 */
public final class HomeAreaLatestBrowseBinding implements ViewBinding {
  @NonNull
  private RoundLinearLayout rootView;

  @SuppressWarnings("unused")
  public static ChangeQuickRedirect changeQuickRedirect;

  @Override
  @NonNull
  public View getRoot() {
    // Robust hot-fix hook: a loaded patch may supply the result instead
    PatchProxyResult patchProxyResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 2393, new Class[0], View.class);
    // The patch result, when supported, is returned directly, and getRootView is never called.
    if(patchProxyResult.isSupported)return (View)patchProxyResult.result;
    return getRootView();
  }
  @NonNull
  public RoundLinearLayout getRootView() {
    // Same object as getRoot, typed as RoundLinearLayout.
    return rootView;
  }
}
