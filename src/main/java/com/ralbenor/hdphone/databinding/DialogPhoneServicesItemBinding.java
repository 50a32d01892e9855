/*
 * Binds the dialog_phone_services_item layout: a LinearLayout root with a spec TextView and an
 * AutoFlowLayout. inflate passes the inflated root to bind, which needs both IDs among the root's
 * descendants and throws with the first one missing. getRoot goes through PatchProxy before
 * returning the root.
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
import com.ralbenor.autoflowlayout.AutoFlowLayout;
import com.ralbenor.hdphone.R;

public final class DialogPhoneServicesItemBinding implements ViewBinding {
  @NonNull
  private LinearLayout rootLayout;

  @NonNull
  public final TextView tvSpec;

  /**
   * Typed as AutoFlowLayout, so the view with ID afl_data must be that class or a subclass, or the
   * assignment in bind throws ClassCastException.
   */
  @NonNull
  public final AutoFlowLayout aflData;

  private DialogPhoneServicesItemBinding(@NonNull LinearLayout rootLayout,
      @NonNull TextView tvSpec,
      @NonNull AutoFlowLayout aflData) {
    this.rootLayout = rootLayout;
    this.tvSpec = tvSpec;
    this.aflData = aflData;
  }

  @NonNull
  public LinearLayout getRootLayout() {
    return rootLayout;
  }

  /**
   * Static redirect handle read by getRoot's PatchProxy call.
   */
  public static ChangeQuickRedirect changeQuickRedirect;

  @Override
  @NonNull
  public View getRoot() {
    PatchProxyResult pRs = PatchProxy.proxy(new Object[0],this, com.ralbenor.hdphone.databinding.DialogPhoneServicesItemBinding.changeQuickRedirect, false, 1865, new Class[0], View.class);
    if(pRs.isSupported){return (View)pRs.result;}
    return getRootLayout();
  }

  @NonNull
  public static DialogPhoneServicesItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogPhoneServicesItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent contributes layout params only. addView attaches the view afterwards when requested
    // and needs a non-null parent.
    View root = inflater.inflate(R.layout.dialog_phone_services_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogPhoneServicesItemBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    missingId: {
      id = R.id.tv_spec;
      TextView tvSpec = ViewBindings.findChildViewById(rootView, id);
      if (tvSpec == null) {
        break missingId;
      }

      id = R.id.afl_data;
      AutoFlowLayout aflData = ViewBindings.findChildViewById(rootView, id);
      if (aflData == null) {
        break missingId;
      }

      return new DialogPhoneServicesItemBinding((LinearLayout) rootView, tvSpec, aflData);
    }
    // If tv_spec is found but afl_data is not, id holds afl_data's ID and the message names it.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
