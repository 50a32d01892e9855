/*
 * Binds the dialog_phone_spec_services_item layout: a LinearLayout root and one TextView,
 * cbServices. inflate feeds the inflated root to bind, which throws with the cb_services resource
 * name if that view is not among the root's descendants. getRoot lets PatchProxy return a result
 * first.
 */
package com.ralbenor.hdphone.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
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

public final class DialogPhoneSpecServicesItemBinding implements ViewBinding {
  @NonNull
  private LinearLayout rootLayout;

  /**
   * Typed as TextView, so a CheckBox with ID cb_services also satisfies it, since CheckBox extends
   * TextView through CompoundButton and Button.
   */
  @NonNull
  public final TextView cbServices;

  private DialogPhoneSpecServicesItemBinding(@NonNull LinearLayout rootLayout,
      @NonNull TextView cbServices) {
    this.rootLayout = rootLayout;
    this.cbServices = cbServices;
  }

  @NonNull
  public LinearLayout getRootLayout() {
    return rootLayout;
  }

  /**
   * Static redirect handle used by PatchProxy.proxy in getRoot.
   */
  public static ChangeQuickRedirect changeQuickRedirect;

  @Override
  @NonNull
  public View getRoot() {
    PatchProxyResult pRs = PatchProxy.proxy(new Object[0],this, com.ralbenor.hdphone.databinding.DialogPhoneSpecServicesItemBinding.changeQuickRedirect, false, 1869, new Class[0], View.class);
    if(pRs.isSupported){return (View)pRs.result;}
    return getRootLayout();
  }

  @NonNull
  public static DialogPhoneSpecServicesItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogPhoneSpecServicesItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is inflated unattached so bind receives the layout root. attachToParent true then
    // calls addView, which needs a non-null parent.
    View root = inflater.inflate(R.layout.dialog_phone_spec_services_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogPhoneSpecServicesItemBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    missingId: {
      id = R.id.cb_services;
      TextView cbServices = ViewBindings.findChildViewById(rootView, id);
      if (cbServices == null) {
        break missingId;
      }

      return new DialogPhoneSpecServicesItemBinding((LinearLayout) rootView, cbServices);
    }
    // With a single lookup, reaching this line means cb_services was not found, and id still holds
    // its ID.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
