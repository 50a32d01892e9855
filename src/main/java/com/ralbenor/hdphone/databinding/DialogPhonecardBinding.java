/*
 * Binds the dialog_phonecard layout: a RelativeLayout root with title, countdown, receive and
 * noThanks text views, a RecyclerView and a close ImageView. inflate hands the inflated root to
 * bind, which looks up all six IDs among the root's descendants in declaration order and throws
 * with the first one absent. getRoot checks the PatchProxy hook before returning getRootLayout.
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
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.ralbenor.hdphone.R;

public final class DialogPhonecardBinding implements ViewBinding {
  @NonNull
  private RelativeLayout rootLayout;

  @NonNull
  public final TextView title;

  @NonNull
  public final TextView countdown;

  @NonNull
  public final RecyclerView recycleview;

  @NonNull
  public final TextView receive;

  @NonNull
  public final TextView noThanks;

  @NonNull
  public final ImageView close;

  /**
   * The constructor is private, so bind is the only way to create a binding, and it passes only
   * views it has found.
   */
  private DialogPhonecardBinding(@NonNull RelativeLayout rootLayout,
      @NonNull TextView title,
      @NonNull TextView countdown,
      @NonNull RecyclerView recycleview,
      @NonNull TextView receive,
      @NonNull TextView noThanks,
      @NonNull ImageView close) {
    this.rootLayout = rootLayout;
    this.title = title;
    this.countdown = countdown;
    this.recycleview = recycleview;
    this.receive = receive;
    this.noThanks = noThanks;
    this.close = close;
  }

  @NonNull
  public RelativeLayout getRootLayout() {
    return rootLayout;
  }

  /**
   * Static redirect handle read by PatchProxy.proxy in getRoot.
   */
  public static ChangeQuickRedirect changeQuickRedirect;

  @Override
  @NonNull
  public View getRoot() {
    PatchProxyResult pRs = PatchProxy.proxy(new Object[0],this, com.ralbenor.hdphone.databinding.DialogPhonecardBinding.changeQuickRedirect, false, 1873, new Class[0], View.class);
    if(pRs.isSupported){return (View)pRs.result;}
    return getRootLayout();
  }

  @NonNull
  public static DialogPhonecardBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogPhonecardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Nothing is attached during inflation, so the returned view is the RelativeLayout root. The
    // addView below requires a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.dialog_phonecard, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogPhonecardBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // id is updated before each lookup and is what the failure path reports once a lookup returns
    // null.
    missingId: {
      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      id = R.id.countdown;
      TextView countdown = ViewBindings.findChildViewById(rootView, id);
      if (countdown == null) {
        break missingId;
      }

      id = R.id.recycleview;
      RecyclerView recycleview = ViewBindings.findChildViewById(rootView, id);
      if (recycleview == null) {
        break missingId;
      }

      id = R.id.receive;
      TextView receive = ViewBindings.findChildViewById(rootView, id);
      if (receive == null) {
        break missingId;
      }

      id = R.id.no_thanks;
      TextView noThanks = ViewBindings.findChildViewById(rootView, id);
      if (noThanks == null) {
        break missingId;
      }

      // close is looked up last, so it is checked only after title, countdown, recycleview,
      // receive and no_thanks have been found.
      id = R.id.close;
      ImageView close = ViewBindings.findChildViewById(rootView, id);
      if (close == null) {
        break missingId;
      }

      return new DialogPhonecardBinding((RelativeLayout) rootView,
          title,
          countdown,
          recycleview,
          receive,
          noThanks,
          close);
    }
    // Example: if recycleview is absent, title and countdown have already resolved and id holds
    // the recycleview ID. getResourceName then gives the name in the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
