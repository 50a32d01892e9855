/*
 * Wraps an already inflated return-address layout so callers get typed references instead of
 * repeated lookups. The static bind method is the only way to get an instance. It finds twelve
 * descendants of the given root by resource id in a fixed order, casts the root itself to
 * LinearLayout, and passes all of them to the private constructor. If any lookup comes back null,
 * it stops there and throws a NullPointerException naming that id. getRoot first offers the call
 * to the Robust PatchProxy and otherwise returns the stored root.
 */
package com.ralbenor.hdphone.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.ralbenor.hdphone.R;
import com.ralbenor.hdphone.view.SwitchButton;
import com.ralbenor.platformsdk.ui.base.view.AlignTextView;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

public final class AfterSalesIncludeReturnAddressBinding implements ViewBinding {
  /**
   * Robust patch hook that PatchProxy.proxy reads in getRoot and bind; it starts out null and
   * nothing in this class assigns it.
   */
  public static ChangeQuickRedirect changeQuickRedirect;

  /**
   * The root passed to bind, kept as a LinearLayout; it is the same object as rootLayout.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ConstraintLayout returnAddressContainer;

  @NonNull
  public final ConstraintLayout selectReturnAddress;

  @NonNull
  public final ImageView returnAddressIcon;

  /**
   * Not looked up by id: bind casts the root itself into this field, so rootLayout and
   * getRootView() return the same view.
   */
  @NonNull
  public final LinearLayout rootLayout;

  @NonNull
  public final LinearLayout switchLayout;

  @NonNull
  public final SwitchButton switchButton;

  @NonNull
  public final AlignTextView addressText;

  @NonNull
  public final TextView hintText;

  @NonNull
  public final TextView nameText;

  @NonNull
  public final TextView phoneText;

  @NonNull
  public final TextView timeText;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final View lineView;

  /**
   * Private, so instances come only from bind, which has already null-checked every view it
   * passes; the constructor stores them without further checks.
   */
  private AfterSalesIncludeReturnAddressBinding(@NonNull LinearLayout rootView,
      @NonNull ConstraintLayout returnAddressContainer,
      @NonNull ConstraintLayout selectReturnAddress, @NonNull ImageView returnAddressIcon,
      @NonNull LinearLayout rootLayout, @NonNull LinearLayout switchLayout,
      @NonNull SwitchButton switchButton, @NonNull AlignTextView addressText,
      @NonNull TextView hintText, @NonNull TextView nameText, @NonNull TextView phoneText,
      @NonNull TextView timeText, @NonNull TextView titleText, @NonNull View lineView) {
    this.rootView = rootView;
    this.returnAddressContainer = returnAddressContainer;
    this.selectReturnAddress = selectReturnAddress;
    this.returnAddressIcon = returnAddressIcon;
    this.rootLayout = rootLayout;
    this.switchLayout = switchLayout;
    this.switchButton = switchButton;
    this.addressText = addressText;
    this.hintText = hintText;
    this.nameText = nameText;
    this.phoneText = phoneText;
    this.timeText = timeText;
    this.titleText = titleText;
    this.lineView = lineView;
  }

  @NonNull
  public LinearLayout getRootView() {
    return rootView;
  }

  @Override
  @NonNull
  public View getRoot() {
    // Delegates to a hot patch when one is installed.
    PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 1631,
        new Class[0], View.class);
    // When the proxy reports isSupported, its result replaces the normal return; otherwise the
    // call falls through to getRootView.
    if (result.isSupported) {
      return (View) result.result;
    }
    return getRootView();
  }

  /**
   * Same proxy check as getRoot, but there is no instance here, so null is passed as the receiver.
   */
  @NonNull
  public static AfterSalesIncludeReturnAddressBinding bind(@NonNull View rootView) {
    // Delegates to a hot patch when one is installed.
    PatchProxyResult result = PatchProxy.proxy(new Object[]{rootView}, null, changeQuickRedirect, true, 1630,
        new Class[]{View.class}, AfterSalesIncludeReturnAddressBinding.class);
    if (result.isSupported) {
      return (AfterSalesIncludeReturnAddressBinding) result.result;
    }
    // Holds the id of the lookup in progress, so after a break it names exactly the view that was
    // missing; for example, if tv_return_name is absent the lookups stop there and the message
    // reports that id.
    int id;
    missingId: {
      id = R.id.cl_return_address_container;
      ConstraintLayout returnAddressContainer = (ConstraintLayout) rootView.findViewById(id);
      if (returnAddressContainer == null) {
        break missingId;
      }

      id = R.id.cl_select_return_address;
      ConstraintLayout selectReturnAddress = (ConstraintLayout) rootView.findViewById(id);
      if (selectReturnAddress == null) {
        break missingId;
      }

      id = R.id.iv_return_address;
      ImageView returnAddressIcon = (ImageView) rootView.findViewById(id);
      if (returnAddressIcon == null) {
        break missingId;
      }

      // The cast comes after three lookups, so a root that is not a LinearLayout fails with
      // ClassCastException only once those three views were found; findViewById here also matches
      // the root itself, not just its children.
      LinearLayout rootLayout = (LinearLayout) rootView;

      id = R.id.ll_return_address_switch;
      LinearLayout switchLayout = (LinearLayout) rootView.findViewById(id);
      if (switchLayout == null) {
        break missingId;
      }

      id = R.id.switchBtn;
      SwitchButton switchButton = (SwitchButton) rootView.findViewById(id);
      if (switchButton == null) {
        break missingId;
      }

      id = R.id.tv_return_address;
      AlignTextView addressText = (AlignTextView) rootView.findViewById(id);
      if (addressText == null) {
        break missingId;
      }

      id = R.id.tv_return_hint;
      TextView hintText = (TextView) rootView.findViewById(id);
      if (hintText == null) {
        break missingId;
      }

      id = R.id.tv_return_name;
      TextView nameText = (TextView) rootView.findViewById(id);
      if (nameText == null) {
        break missingId;
      }

      id = R.id.tv_return_phone;
      TextView phoneText = (TextView) rootView.findViewById(id);
      if (phoneText == null) {
        break missingId;
      }

      id = R.id.tv_time;
      TextView timeText = (TextView) rootView.findViewById(id);
      if (timeText == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView titleText = (TextView) rootView.findViewById(id);
      if (titleText == null) {
        break missingId;
      }

      id = R.id.view_line;
      View lineView = rootView.findViewById(id);
      if (lineView == null) {
        break missingId;
      }

      // rootLayout is passed twice, once as the private root and once as the public rootLayout
      // field.
      return new AfterSalesIncludeReturnAddressBinding(rootLayout,
          returnAddressContainer, selectReturnAddress, returnAddressIcon, rootLayout, switchLayout,
          switchButton, addressText, hintText, nameText, phoneText, timeText, titleText, lineView);
    }
    // Reached only through a break; getResourceName turns the numeric id into its
    // package:type/entry name for the message, and throws Resources.NotFoundException instead if
    // the root's resources do not know the id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
