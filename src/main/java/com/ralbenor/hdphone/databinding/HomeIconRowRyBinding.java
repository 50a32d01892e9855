package com.ralbenor.hdphone.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

/**
 * View binding whose root is a RecyclerView. It differs from HomeIconRowLayoutBinding, which uses
 * a LinearLayout root.
 */
public final class HomeIconRowRyBinding implements ViewBinding {
  @NonNull
  private RecyclerView rootView;

  @SuppressWarnings("unused")
  public static ChangeQuickRedirect changeQuickRedirect;

  @Override
  @NonNull
  public View getRoot() {
    // Robust hot-fix hook: a loaded patch may supply the result instead
    PatchProxyResult patchProxyResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 2437, new Class[0], View.class);
    // When a patch takes the call, its result replaces the field.
    if(patchProxyResult.isSupported)return (View)patchProxyResult.result;
    return getRootView();
  }
  @NonNull
  public RecyclerView getRootView() {
    // Gives the RecyclerView for adapter setup.
    return rootView;
  }
}
