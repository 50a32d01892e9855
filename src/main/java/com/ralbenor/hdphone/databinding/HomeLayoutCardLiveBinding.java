/*
 * Binds the home_layout_card_live layout: a root of any View type with five required children, two
 * texts and three images. inflate reads the resource, attaches it only on request, and calls bind.
 * bind looks up the children by id in order and throws on the first missing one. getRoot returns
 * the stored root without any proxy step.
 */
package com.ralbenor.hdphone.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.meituan.robust.ChangeQuickRedirect;
import com.ralbenor.hdphone.R;

public final class HomeLayoutCardLiveBinding implements ViewBinding {
  /**
   * Typed as plain View, so bind accepts whatever root type the layout declares, with no cast.
   */
  @NonNull
  private View rootView;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final TextView tvSubTitle;

  @NonNull
  public final ImageView ivLeft;

  @NonNull
  public final ImageView ivRight;

  @NonNull
  public final ImageView ivAnim;

  private HomeLayoutCardLiveBinding(@NonNull View rootView,
      @NonNull TextView tvTitle,
      @NonNull TextView tvSubTitle,
      @NonNull ImageView ivLeft,
      @NonNull ImageView ivRight,
      @NonNull ImageView ivAnim) {
    this.rootView = rootView;
    this.tvTitle = tvTitle;
    this.tvSubTitle = tvSubTitle;
    this.ivLeft = ivLeft;
    this.ivRight = ivRight;
    this.ivAnim = ivAnim;
  }

  @SuppressWarnings("unused")
  public static ChangeQuickRedirect changeQuickRedirect;

  @Override
  @NonNull
  public View getRoot() {
    // Returns the field directly, with no patch lookup first.
    return rootView;
  }

  @NonNull
  public static HomeLayoutCardLiveBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent or attaching; the caller places the view.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HomeLayoutCardLiveBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is applied below, not here. A null parent with true fails at addView.
    View root = inflater.inflate(R.layout.home_layout_card_live, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HomeLayoutCardLiveBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // id is set before each lookup, so a break leaves it naming the first child that was not
    // found.
    missingId: {
      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.tv_sub_title;
      TextView tvSubTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvSubTitle == null) {
        break missingId;
      }

      id = R.id.iv_left;
      ImageView ivLeft = ViewBindings.findChildViewById(rootView, id);
      if (ivLeft == null) {
        break missingId;
      }

      id = R.id.iv_right;
      ImageView ivRight = ViewBindings.findChildViewById(rootView, id);
      if (ivRight == null) {
        break missingId;
      }

      // ivAnim uses a camelCase id, unlike the snake_case ids before it. The field name matches
      // either way.
      id = R.id.ivAnim;
      ImageView ivAnim = ViewBindings.findChildViewById(rootView, id);
      if (ivAnim == null) {
        break missingId;
      }

      // The root is passed uncast, so this line cannot throw ClassCastException for the root.
      return new HomeLayoutCardLiveBinding(rootView, tvTitle, tvSubTitle, ivLeft, ivRight, ivAnim);
    }
    // Example: if iv_right is absent, the message names iv_right, and ivAnim is never looked up.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
