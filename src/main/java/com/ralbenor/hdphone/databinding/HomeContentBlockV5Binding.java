package com.ralbenor.hdphone.databinding;

import android.view.View;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

/**
 * View binding with a RelativeLayout root. The non-V5 content block uses a RoundLinearLayout, so
 * the two are not interchangeable.
 */
public final class HomeContentBlockV5Binding implements ViewBinding {
  @NonNull
  private RelativeLayout rootView;

  @SuppressWarnings("unused")
  public static ChangeQuickRedirect changeQuickRedirect;

  @Override
  @NonNull
  public View getRoot() {
    // Robust hot-fix hook: a loaded patch may supply the result instead
    PatchProxyResult patchProxyResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 2417, new Class[0], View.class);
    // A supported patch returns its result first.
    if(patchProxyResult.isSupported)return (View)patchProxyResult.result;
    return getRootView();
  }
  @NonNull
  public RelativeLayout getRootView() {
    // Typed access to the RelativeLayout root.
    return rootView;
  }
}
