/*
 * Binds the home_block_content_item layout, whose root is a single TextView. That same TextView is
 * exposed as the tvBlock field. inflate reads the resource, attaches it only on request, then
 * calls bind, which null-checks and casts the root. getRoot consults the hot-fix proxy before
 * falling back to the stored root.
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

public final class HomeBlockContentItemBinding implements ViewBinding {
  @NonNull
  private TextView rootView;

  /**
   * Refers to the same object as the root, so changes through tvBlock change the root view.
   */
  @NonNull
  public final TextView tvBlock;

  private HomeBlockContentItemBinding(@NonNull TextView rootView, @NonNull TextView tvBlock) {
    this.rootView = rootView;
    this.tvBlock = tvBlock;
  }

  @SuppressWarnings("unused")
  public static ChangeQuickRedirect changeQuickRedirect;

  @Override
  @NonNull
  public View getRoot() {
    // Robust hot-fix hook: a loaded patch may supply the result instead
    PatchProxyResult patchProxyResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 2401, new Class[0], View.class);
    // With no supported patch, the root TextView is returned.
    if(patchProxyResult.isSupported)return (View)patchProxyResult.result;
    return getRootView();
  }
  @NonNull
  public TextView getRootView() {
    return rootView;
  }

  @NonNull
  public static HomeBlockContentItemBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so no attaching happens and the caller places the view.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HomeBlockContentItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params; attaching is done by hand, and a true flag with a
    // null parent throws.
    View root = inflater.inflate(R.layout.home_block_content_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HomeBlockContentItemBinding bind(@NonNull View rootView) {
    // A null root throws immediately, with the message rootView.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }
    // The root itself is tvBlock, so no child search is done. A root that is not a TextView throws
    // ClassCastException.
    TextView tvBlock = (TextView) rootView;

    // The same view is passed twice, once as the root and once as the named field.
    return new HomeBlockContentItemBinding((TextView) rootView, tvBlock);
  }
}
