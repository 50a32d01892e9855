/*
 * Binds one parameter row of the phone argument list: a name text, an aligned value text, an icon
 * and two nested LinearLayouts. inflate builds the row from its layout and forwards the root to
 * bind. bind resolves the five children in a fixed order and throws naming the first missing id.
 * getRoot returns the root unless a Robust patch supplies the value.
 */
package com.ralbenor.hdphone.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.ralbenor.hdphone.R;
import com.ralbenor.platformsdk.ui.base.view.AlignTextView;

/**
 * View binding for R.layout.argument_phone_adapter, rooted at a LinearLayout.
 */
public final class ArgumentPhoneAdapterBinding implements ViewBinding {
  public static ChangeQuickRedirect changeQuickRedirect;

  @NonNull
  private LinearLayout rootView;

  /**
   * A child found by id under the root, a different view from the root LinearLayout itself.
   */
  @NonNull
  public final LinearLayout llArgument;

  @NonNull
  public final TextView tvName;

  @NonNull
  public final AlignTextView tvValue;

  @NonNull
  public final ImageView ivIcon;

  @NonNull
  public final LinearLayout llContent;

  private ArgumentPhoneAdapterBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout llArgument,
      @NonNull TextView tvName,
      @NonNull AlignTextView tvValue,
      @NonNull ImageView ivIcon,
      @NonNull LinearLayout llContent) {
    this.rootView = rootView;
    this.llArgument = llArgument;
    this.tvName = tvName;
    this.tvValue = tvValue;
    this.ivIcon = ivIcon;
    this.llContent = llContent;
  }

  @NonNull
  public LinearLayout getRootView() {
    return rootView;
  }

  @Override
  @NonNull
  public View getRoot() {
    // Delegates to a hot patch when one is installed.
    PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 1651,
        new Class[0], View.class);
    if (result.isSupported) {
      return (View) result.result;
    }
    return getRootView();
  }

  @NonNull
  public static ArgumentPhoneAdapterBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ArgumentPhoneAdapterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the returned root is always the row; the optional addView
    // afterwards needs a non-null parent.
    View root = inflater.inflate(R.layout.argument_phone_adapter, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ArgumentPhoneAdapterBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    missingId: {
      // Each lookup searches only below the root, so an id placed on the root element itself would
      // count as missing here.
      id = R.id.ll_argument;
      LinearLayout llArgument = ViewBindings.findChildViewById(rootView, id);
      if (llArgument == null) {
        break missingId;
      }

      id = R.id.tv_name;
      TextView tvName = ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }

      id = R.id.tv_value;
      // The generic lookup casts to AlignTextView on assignment; a plain TextView under tv_value
      // would throw ClassCastException rather than reach the null check.
      AlignTextView tvValue = ViewBindings.findChildViewById(rootView, id);
      if (tvValue == null) {
        break missingId;
      }

      id = R.id.iv_icon;
      ImageView ivIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivIcon == null) {
        break missingId;
      }

      id = R.id.ll_content;
      LinearLayout llContent = ViewBindings.findChildViewById(rootView, id);
      if (llContent == null) {
        break missingId;
      }

      // Reached only when all five lookups succeeded, so every field of the new binding is
      // non-null.
      return new ArgumentPhoneAdapterBinding((LinearLayout) rootView,
          llArgument,
          tvName,
          tvValue,
          ivIcon,
          llContent);
    }
    // For example, a layout lacking iv_icon stops right after tv_value and reports the name of
    // iv_icon.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
