/*
 * Wraps filtrate_accessory_falls_list_item, whose only bound view is its LinearLayout root.
 * inflate builds the tree and passes it to bind, which checks for null and stores the cast root.
 * getRoot returns that root unless the PatchProxy redirect answers first.
 */
package com.ralbenor.hdphone.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.ralbenor.hdphone.R;

public final class FiltrateAccessoryFallsListItemBinding implements ViewBinding {
  public static ChangeQuickRedirect changeQuickRedirect;
  
  @NonNull
  private LinearLayout rootLayout;

  private FiltrateAccessoryFallsListItemBinding(@NonNull LinearLayout rootLayout) {
    this.rootLayout = rootLayout;
  }

  /**
   * This constructor assigns no field, so rootLayout stays null for objects built this way; only
   * bind supplies a root.
   */
  public FiltrateAccessoryFallsListItemBinding() {
  }

  @NonNull
  public LinearLayout getRootLayout() {
    return rootLayout;
  }

  @Override
  @NonNull
  public View getRoot() {
    PatchProxyResult result = PatchProxy.proxy(new Object[]{}, this, changeQuickRedirect, false, 2113, new Class[]{}, View.class);
    if (result.isSupported) {
      return (View) result.result;
    }

    // Without a patch this returns the root view that bind() stored.
    return getRootLayout();
  }

  @NonNull
  public static FiltrateAccessoryFallsListItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FiltrateAccessoryFallsListItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is used for layout params only, and the root is added to it by addView when
    // attachToParent is true.
    View root = inflater.inflate(R.layout.filtrate_accessory_falls_list_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FiltrateAccessoryFallsListItemBinding bind(@NonNull View rootView) {
    // There are no children to look up, so this check and the cast below are the only ways bind
    // can fail. A null root gives a NullPointerException with the message "rootView", and a
    // non-LinearLayout root gives a ClassCastException.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    return new FiltrateAccessoryFallsListItemBinding((LinearLayout) rootView);
  }
}
