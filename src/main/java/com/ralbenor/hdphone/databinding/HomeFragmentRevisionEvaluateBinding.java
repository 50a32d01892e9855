/*
 * Exposes a StatusView as the root of a view binding. getRoot asks the hot-fix proxy first, and
 * when no patch handles the call it returns the field through getRootView.
 */
package com.ralbenor.hdphone.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.ralbenor.platformsdk.ui.base.view.statusview.StatusView;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

public final class HomeFragmentRevisionEvaluateBinding implements ViewBinding {
  @NonNull
  private StatusView rootView;

  @SuppressWarnings("unused")
  public static ChangeQuickRedirect changeQuickRedirect;

  @Override
  @NonNull
  public View getRoot() {
    // Robust hot-fix hook: a loaded patch may supply the result instead
    PatchProxyResult patchProxyResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 2425, new Class[0], View.class);
    // Only a result flagged isSupported is returned in place of the stored StatusView.
    if(patchProxyResult.isSupported)return (View)patchProxyResult.result;
    return getRootView();
  }
  @NonNull
  public StatusView getRootView() {
    return rootView;
  }
}
