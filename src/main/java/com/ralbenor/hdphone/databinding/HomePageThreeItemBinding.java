/*
 * Binds the home_page_three_item layout: a RelativeLayout root with five required children, one of
 * them the app's TimeTextView. inflate reads the resource, optionally attaches it, and always
 * calls bind. bind resolves the children by id in field order and either returns a holder of final
 * references or throws naming the first missing id. getRoot lets the hot-fix proxy answer before
 * returning the stored root.
 */
package com.ralbenor.hdphone.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.ralbenor.hdphone.R;
import com.ralbenor.hdphone.view.TimeTextView;

public final class HomePageThreeItemBinding implements ViewBinding {
  @NonNull
  private RelativeLayout rootView;

  /**
   * Typed as TimeTextView, so the view carrying tv_time in the layout must be that class.
   */
  @NonNull
  public final TimeTextView tvTime;

  @NonNull
  public final ImageView ivActivity;

  @NonNull
  public final TextView tvLabel;

  @NonNull
  public final ImageView ivAdvIcon;

  @NonNull
  public final TextView tvTitle;

  private HomePageThreeItemBinding(@NonNull RelativeLayout rootView,
      @NonNull TimeTextView tvTime,
      @NonNull ImageView ivActivity,
      @NonNull TextView tvLabel,
      @NonNull ImageView ivAdvIcon,
      @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.tvTime = tvTime;
    this.ivActivity = ivActivity;
    this.tvLabel = tvLabel;
    this.ivAdvIcon = ivAdvIcon;
    this.tvTitle = tvTitle;
  }

  @SuppressWarnings("unused")
  public static ChangeQuickRedirect changeQuickRedirect;

  @Override
  @NonNull
  public View getRoot() {
    // Robust hot-fix hook: a loaded patch may supply the result instead
    PatchProxyResult patchProxyResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 2459, new Class[0], View.class);
    // When no patch supports the call, the stored RelativeLayout is returned.
    if(patchProxyResult.isSupported)return (View)patchProxyResult.result;
    return getRootView();
  }
  @NonNull
  public RelativeLayout getRootView() {
    return rootView;
  }

  @NonNull
  public static HomePageThreeItemBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates detached, because there is no parent to attach to.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HomePageThreeItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is applied by hand below. A null parent with true fails at addView.
    View root = inflater.inflate(R.layout.home_page_three_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HomePageThreeItemBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // id tracks the lookup in progress. A break leaves it on the first child not found, and later
    // children are skipped.
    missingId: {
      id = R.id.tv_time;
      // The lookup's result type comes from this assignment. A view with this id that is not a
      // TimeTextView throws ClassCastException here instead of breaking out.
      TimeTextView tvTime = ViewBindings.findChildViewById(rootView, id);
      if (tvTime == null) {
        break missingId;
      }

      id = R.id.iv_activity;
      ImageView ivActivity = ViewBindings.findChildViewById(rootView, id);
      if (ivActivity == null) {
        break missingId;
      }

      id = R.id.tv_label;
      TextView tvLabel = ViewBindings.findChildViewById(rootView, id);
      if (tvLabel == null) {
        break missingId;
      }

      id = R.id.iv_adv_icon;
      ImageView ivAdvIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivAdvIcon == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // Every child is non-null at this point. Only the root cast to RelativeLayout can still
      // fail.
      return new HomePageThreeItemBinding((RelativeLayout) rootView,
          tvTime,
          ivActivity,
          tvLabel,
          ivAdvIcon,
          tvTitle);
    }
    // Example: a layout missing iv_adv_icon reports iv_adv_icon by resource name, after the first
    // three children were found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
