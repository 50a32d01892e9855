/*
 * Wraps an ObserveScrollStatusView root as a ViewBinding. getRoot first lets PatchProxy answer
 * through changeQuickRedirect and otherwise returns the root from getRootView.
 */
package com.ralbenor.module_content.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.ralbenor.platformsdk.ui.base.view.slidingViews.ObserveScrollStatusView;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

public final class ContentFragmentHomeContentBinding implements ViewBinding {
  // Set by the Robust patch loader; proxied methods check it before running their own body.
  public static ChangeQuickRedirect changeQuickRedirect;

  /**
   * Kept as the concrete type, so getRootView returns it without a cast while getRoot widens it to
   * View.
   */
  @NonNull
  private ObserveScrollStatusView rootView;

  @NonNull
  public ObserveScrollStatusView getRootView() {
    return rootView;
  }

  @Override
  @NonNull
  public View getRoot() {
    // Passes this with false as an instance call; a supported patch result is cast to View and
    // returned instead.
    PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 23413,
        new Class[0], View.class);
    if (result.isSupported) {
      return (View) result.result;
    }
    return getRootView();
  }
}
