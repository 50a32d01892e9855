package com.ralbenor.hdphone.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

/**
 * View binding whose whole layout is a single TextView. getRoot returns it as View.
 */
public final class HomeRecycleItemEvaluateFilterBinding implements ViewBinding {
  @NonNull
  private TextView rootView;

  @SuppressWarnings("unused")
  public static ChangeQuickRedirect changeQuickRedirect;

  @Override
  @NonNull
  public View getRoot() {
    // Robust hot-fix hook: a loaded patch may supply the result instead
    PatchProxyResult patchProxyResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 2463, new Class[0], View.class);
    // When a patch supports this call, its result is returned directly.
    if(patchProxyResult.isSupported)return (View)patchProxyResult.result;
    return getRootView();
  }
  @NonNull
  public TextView getRootView() {
    // Same TextView, with no cast needed.
    return rootView;
  }
}
