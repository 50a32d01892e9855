/*
 * Wraps a StatusView root as a ViewBinding. getRoot offers the call to PatchProxy first and
 * otherwise returns getRootView's StatusView widened to View.
 */
package com.ralbenor.module_content.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.ralbenor.platformsdk.ui.base.view.statusview.StatusView;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

public final class ContentFragmentLiveRoomListBinding implements ViewBinding {
  // Set by the Robust patch loader; proxied methods check it before running their own body.
  public static ChangeQuickRedirect changeQuickRedirect;

  /**
   * The concrete StatusView type lets callers use getRootView without casting.
   */
  @NonNull
  private StatusView rootView;

  @NonNull
  public StatusView getRootView() {
    return rootView;
  }

  @Override
  @NonNull
  public View getRoot() {
    // Without a supported patch, control falls through to getRootView.
    PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 23417,
        new Class[0], View.class);
    if (result.isSupported) {
      return (View) result.result;
    }
    return getRootView();
  }
}
