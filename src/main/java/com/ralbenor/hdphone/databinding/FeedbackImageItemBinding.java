/*
 * Binds the feedback_image_item layout, a LinearLayout root holding two ImageViews, into one
 * object. The path is inflate(inflater), then inflate(inflater, parent, attach), then bind; a
 * caller that already holds an inflated view can call bind directly. bind finds both children,
 * keeps them with the root and throws if either is absent. Only getRoot is routed through
 * PatchProxy; the other methods always run their own bodies.
 */
package com.ralbenor.hdphone.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.ralbenor.hdphone.R;

public final class FeedbackImageItemBinding implements ViewBinding {
  /**
   * A static hook shared by every instance. While it stays null, PatchProxy reports each call as
   * unsupported and getRoot runs its own body.
   */
  public static ChangeQuickRedirect changeQuickRedirect;
  
  @NonNull
  private LinearLayout rootLayout;

  @NonNull
  public final ImageView ivDelete;

  @NonNull
  public final ImageView iv;

  private FeedbackImageItemBinding(@NonNull LinearLayout rootLayout,
      @NonNull ImageView ivDelete,
      @NonNull ImageView iv) {
    this.rootLayout = rootLayout;
    this.ivDelete = ivDelete;
    this.iv = iv;
  }


  @NonNull
  public LinearLayout getRootLayout() {
    return rootLayout;
  }

  @Override
  @NonNull
  public View getRoot() {
    PatchProxyResult result = PatchProxy.proxy(new Object[]{}, this, changeQuickRedirect, false, 2097, new Class[]{}, View.class);
    if (result.isSupported) {
      return (View) result.result;
    }

    // Without a patch this returns the root view that bind() stored.
    return getRootLayout();
  }

  @NonNull
  public static FeedbackImageItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FeedbackImageItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attach set to false lets the inflater give the root layout params suited
    // to parent without adding it. The addView below attaches the root only when attachToParent is
    // true, and bind then gets the same root either way.
    View root = inflater.inflate(R.layout.feedback_image_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FeedbackImageItemBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // id is set before each lookup, so after a break it holds the first ID not found. For example,
    // if iv_delete is found but iv is not, id ends as R.id.iv and the message names iv.
    missingId: {
      id = R.id.iv_delete;
      ImageView ivDelete = ViewBindings.findChildViewById(rootView, id);
      if (ivDelete == null) {
        break missingId;
      }

      id = R.id.iv;
      ImageView iv = ViewBindings.findChildViewById(rootView, id);
      if (iv == null) {
        break missingId;
      }

      return new FeedbackImageItemBinding((LinearLayout) rootView, ivDelete, iv);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
