/*
 * Wraps a FrameLayout root as a ViewBinding, and getRoot checks PatchProxy before falling back to
 * getRootView.
 */
package com.ralbenor.module_content.databinding;

import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

public final class ContentFragmentMinecontentBinding implements ViewBinding {
  // Set by the Robust patch loader; proxied methods check it before running their own body.
  public static ChangeQuickRedirect changeQuickRedirect;

  /**
   * Typed as FrameLayout, so getRootView gives callers the concrete class.
   */
  @NonNull
  private FrameLayout rootView;

  @NonNull
  public FrameLayout getRootView() {
    return rootView;
  }

  @Override
  @NonNull
  public View getRoot() {
    // Instance call: this and false go to PatchProxy, and a supported result is returned as the
    // View in place of the root.
    PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 23421,
        new Class[0], View.class);
    if (result.isSupported) {
      return (View) result.result;
    }
    return getRootView();
  }
}
