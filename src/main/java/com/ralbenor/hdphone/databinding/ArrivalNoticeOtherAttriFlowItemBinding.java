/*
 * Keeps the FrameLayout root of one other-attribute flow item and serves it through getRootView
 * and getRoot; the class declares no child fields or factory methods.
 */
package com.ralbenor.hdphone.databinding;

import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

public final class ArrivalNoticeOtherAttriFlowItemBinding implements ViewBinding {
  public static ChangeQuickRedirect changeQuickRedirect;

  @NonNull
  private FrameLayout rootView;

  @NonNull
  public FrameLayout getRootView() {
    return rootView;
  }

  @Override
  @NonNull
  public View getRoot() {
    // Delegates to a hot patch when one is installed.
    PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 1679,
        new Class[0], View.class);
    // Without a supported patch result, the FrameLayout from getRootView is returned.
    if (result.isSupported) {
      return (View) result.result;
    }
    return getRootView();
  }
}
