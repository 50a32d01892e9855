/*
 * Binds the home_layout_search_keyword layout, whose root is a single TextView that is also
 * exposed as tvContent. inflate reads the resource, attaches it on request, then calls bind, which
 * null-checks and casts the root. getRoot lets the hot-fix proxy answer first and otherwise
 * returns the stored root.
 */
package com.ralbenor.hdphone.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.ralbenor.hdphone.R;

public final class HomeLayoutSearchKeywordBinding implements ViewBinding {
  @NonNull
  private TextView rootView;

  /**
   * Holds the same object as the root, so setting its text changes the root view.
   */
  @NonNull
  public final TextView tvContent;

  private HomeLayoutSearchKeywordBinding(@NonNull TextView rootView, @NonNull TextView tvContent) {
    this.rootView = rootView;
    this.tvContent = tvContent;
  }

  @SuppressWarnings("unused")
  public static ChangeQuickRedirect changeQuickRedirect;

  @Override
  @NonNull
  public View getRoot() {
    // Robust hot-fix hook: a loaded patch may supply the result instead
    PatchProxyResult patchProxyResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 2447, new Class[0], View.class);
    // Without a supported patch, the root TextView is returned.
    if(patchProxyResult.isSupported)return (View)patchProxyResult.result;
    return getRootView();
  }
  @NonNull
  public TextView getRootView() {
    return rootView;
  }

  @NonNull
  public static HomeLayoutSearchKeywordBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the view stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HomeLayoutSearchKeywordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params. A true flag attaches below and requires a non-null
    // parent.
    View root = inflater.inflate(R.layout.home_layout_search_keyword, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HomeLayoutSearchKeywordBinding bind(@NonNull View rootView) {
    // A null root throws immediately, with the message rootView.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }
    // The root is cast once for the field. A root that is not a TextView throws ClassCastException
    // here.
    TextView tvContent = (TextView) rootView;

    // The same view is passed as both the root and tvContent.
    return new HomeLayoutSearchKeywordBinding((TextView) rootView, tvContent);
  }
}
