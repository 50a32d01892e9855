/*
 * Binds fill_50_full_screen_text_dialog: a RelativeLayout root that must contain a corner
 * container view and two TextViews. inflate turns the layout resource into a view tree and passes
 * it to bind. bind looks up the children in a fixed order and either returns the filled binding or
 * throws an exception naming the first missing ID. getRoot hands back the stored root unless the
 * redirect in changeQuickRedirect answers first.
 */
package com.ralbenor.hdphone.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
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

public final class Fill50FullScreenTextDialogBinding implements ViewBinding {
  /**
   * A static hook shared across instances. Only getRoot consults it, and only a non-null value can
   * take over that call.
   */
  public static ChangeQuickRedirect changeQuickRedirect;
  
  @NonNull
  private RelativeLayout rootLayout;

  @NonNull
  public final View parentCornerContainer;

  @NonNull
  public final TextView tvSure;

  @NonNull
  public final TextView tvContent;

  private Fill50FullScreenTextDialogBinding(@NonNull RelativeLayout rootLayout,
      @NonNull View parentCornerContainer,
      @NonNull TextView tvSure,
      @NonNull TextView tvContent) {
    this.rootLayout = rootLayout;
    this.parentCornerContainer = parentCornerContainer;
    this.tvSure = tvSure;
    this.tvContent = tvContent;
  }


  @NonNull
  public RelativeLayout getRootLayout() {
    return rootLayout;
  }

  @Override
  @NonNull
  public View getRoot() {
    // This is an instance call, so this is passed as the target and the static flag is false. No
    // arguments are carried.
    PatchProxyResult result = PatchProxy.proxy(new Object[]{}, this, changeQuickRedirect, false, 2109, new Class[]{}, View.class);
    if (result.isSupported) {
      return (View) result.result;
    }

    // Without a patch this returns the root view that bind() stored.
    return getRootLayout();
  }

  @NonNull
  public static Fill50FullScreenTextDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static Fill50FullScreenTextDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only for the root's layout params here. Attaching happens through addView
    // when attachToParent asks for it.
    View root = inflater.inflate(R.layout.fill_50_full_screen_text_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static Fill50FullScreenTextDialogBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // The order is parent_corner_container, tv_sure, tv_content, with id assigned before each
    // search. If tv_content alone is absent, id still holds R.id.tv_content at the break and its
    // name is reported.
    missingId: {
      id = R.id.parent_corner_container;
      View parentCornerContainer = ViewBindings.findChildViewById(rootView, id);
      if (parentCornerContainer == null) {
        break missingId;
      }

      id = R.id.tv_sure;
      TextView tvSure = ViewBindings.findChildViewById(rootView, id);
      if (tvSure == null) {
        break missingId;
      }

      id = R.id.tv_content;
      TextView tvContent = ViewBindings.findChildViewById(rootView, id);
      if (tvContent == null) {
        break missingId;
      }

      // The cast requires a RelativeLayout root. The two TextViews share a type, so their argument
      // order must follow the constructor's parameters.
      return new Fill50FullScreenTextDialogBinding((RelativeLayout) rootView,
          parentCornerContainer,
          tvSure,
          tvContent);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
