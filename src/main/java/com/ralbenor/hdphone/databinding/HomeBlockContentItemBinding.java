package com.ralbenor.hdphone.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

/**
 * View binding whose whole layout is a single TextView. getRoot and getRootView return that same
 * view.
 */
public final class HomeBlockContentItemBinding implements ViewBinding {
  @NonNull
  private TextView rootView;

  @SuppressWarnings("unused")
  public static ChangeQuickRedirect changeQuickRedirect;

  @Override
  @NonNull
  public View getRoot() {
    // Robust hot-fix hook: a loaded patch may supply the result instead
    PatchProxyResult patchProxyResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 2401, new Class[0], View.class);
    // A patch result, when supported, is returned in place of the field.
    if(patchProxyResult.isSupported)return (View)patchProxyResult.result;
    return getRootView();
  }
  @NonNull
  public TextView getRootView() {
    // Callers can set text without casting.
    return rootView;
  }
}
