package com.ralbenor.hdphone.databinding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

/**
 * View binding with a LinearLayout root. getRoot returns it as View, or the patch result when one
 * is supported.
 */
public final class HomeItemHotBinding implements ViewBinding {
  @NonNull
  private LinearLayout rootView;

  @SuppressWarnings("unused")
  public static ChangeQuickRedirect changeQuickRedirect;

  @Override
  @NonNull
  public View getRoot() {
    // Robust hot-fix hook: a loaded patch may supply the result instead
    PatchProxyResult patchProxyResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 2441, new Class[0], View.class);
    // The supported patch result is returned first, and getRootView is skipped.
    if(patchProxyResult.isSupported)return (View)patchProxyResult.result;
    return getRootView();
  }
  @NonNull
  public LinearLayout getRootView() {
    // Same object, typed as LinearLayout.
    return rootView;
  }
}
