package com.ralbenor.hdphone.databinding;

import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

/**
 * View binding with a FrameLayout root. getRoot exposes it as View, and getRootView keeps the
 * FrameLayout type.
 */
public final class HomeRecycleItemEvaluateImageBinding implements ViewBinding {
  @NonNull
  private FrameLayout rootView;

  @SuppressWarnings("unused")
  public static ChangeQuickRedirect changeQuickRedirect;

  @Override
  @NonNull
  public View getRoot() {
    // Robust hot-fix hook: a loaded patch may supply the result instead
    PatchProxyResult patchProxyResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 2467, new Class[0], View.class);
    // A supported patch result is returned, and the field is skipped.
    if(patchProxyResult.isSupported)return (View)patchProxyResult.result;
    return getRootView();
  }
  @NonNull
  public FrameLayout getRootView() {
    // Returns the FrameLayout root.
    return rootView;
  }
}
