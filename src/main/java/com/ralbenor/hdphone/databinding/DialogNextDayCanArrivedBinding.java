/*
 * Binds the dialog_next_day_can_arrived layout: a LinearLayout root with title, subtitle and
 * content text views, a FrameLayout container, and cancel and confirm text views. inflate passes
 * the inflated root to bind, which looks up all six views by ID among the root's descendants in
 * declaration order and throws with the first one absent. getRoot returns a PatchProxy result when
 * supported, and otherwise the root.
 */
package com.ralbenor.hdphone.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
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

public final class DialogNextDayCanArrivedBinding implements ViewBinding {
  @NonNull
  private LinearLayout rootLayout;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final TextView tvSubTitle;

  @NonNull
  public final TextView tvContent;

  /**
   * Typed as FrameLayout, so the view with ID fl_container must be one; a view of another type
   * fails the assignment in bind with ClassCastException.
   */
  @NonNull
  public final FrameLayout flContainer;

  @NonNull
  public final TextView btnCancel;

  @NonNull
  public final TextView btnConfirm;

  private DialogNextDayCanArrivedBinding(@NonNull LinearLayout rootLayout,
      @NonNull TextView tvTitle,
      @NonNull TextView tvSubTitle,
      @NonNull TextView tvContent,
      @NonNull FrameLayout flContainer,
      @NonNull TextView btnCancel,
      @NonNull TextView btnConfirm) {
    this.rootLayout = rootLayout;
    this.tvTitle = tvTitle;
    this.tvSubTitle = tvSubTitle;
    this.tvContent = tvContent;
    this.flContainer = flContainer;
    this.btnCancel = btnCancel;
    this.btnConfirm = btnConfirm;
  }

  @NonNull
  public LinearLayout getRootLayout() {
    return rootLayout;
  }

  /**
   * Static redirect handle read by PatchProxy.proxy in getRoot.
   */
  public static ChangeQuickRedirect changeQuickRedirect;

  @Override
  @NonNull
  public View getRoot() {
    PatchProxyResult pRs = PatchProxy.proxy(new Object[0],this, com.ralbenor.hdphone.databinding.DialogNextDayCanArrivedBinding.changeQuickRedirect, false, 1849, new Class[0], View.class);
    if(pRs.isSupported){return (View)pRs.result;}
    return getRootLayout();
  }

  @NonNull
  public static DialogNextDayCanArrivedBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogNextDayCanArrivedBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches, so the returned root is the layout's top view. addView follows
    // only when attachToParent is true, and it requires a non-null parent.
    View root = inflater.inflate(R.layout.dialog_next_day_can_arrived, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogNextDayCanArrivedBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    missingId: {
      // id is reassigned before each lookup so the failure path can report which view was absent.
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

      id = R.id.tv_content;
      TextView tvContent = ViewBindings.findChildViewById(rootView, id);
      if (tvContent == null) {
        break missingId;
      }

      id = R.id.fl_container;
      FrameLayout flContainer = ViewBindings.findChildViewById(rootView, id);
      if (flContainer == null) {
        break missingId;
      }

      // btn_cancel and btn_confirm are typed as TextView; a Button with either ID also passes,
      // since Button extends TextView.
      id = R.id.btn_cancel;
      TextView btnCancel = ViewBindings.findChildViewById(rootView, id);
      if (btnCancel == null) {
        break missingId;
      }

      id = R.id.btn_confirm;
      TextView btnConfirm = ViewBindings.findChildViewById(rootView, id);
      if (btnConfirm == null) {
        break missingId;
      }

      return new DialogNextDayCanArrivedBinding((LinearLayout) rootView,
          tvTitle,
          tvSubTitle,
          tvContent,
          flContainer,
          btnCancel,
          btnConfirm);
    }
    // Example: with tv_title, tv_sub_title and tv_content present but fl_container absent, id
    // equals fl_container's ID and the message names it.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
