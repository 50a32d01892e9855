/*
 * Binds the views of R.layout.user_activity_edit_address_new to typed final fields, so callers
 * reach each one without repeating lookups. The one-argument inflate delegates to the
 * three-argument inflate. That method inflates the layout without attaching it, adds it to the
 * parent if asked, then hands the root to bind. bind finds every required child by id and throws a
 * NullPointerException naming the first id it cannot find; otherwise it passes all views to the
 * private constructor. Every public method first offers its call to PatchProxy through the shared
 * static changeQuickRedirect, and returns the proxy's result instead whenever that result reports
 * isSupported.
 */
package com.ralbenor.module_user.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.google.android.flexbox.FlexboxLayout;
import com.ralbenor.module_user.R;
import com.ralbenor.platformsdk.ui.base.view.TitleBar;
import com.ralbenor.zljuicommentmodule.view.editText.ClearEditText;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

public final class UserActivityEditAddressNewBinding implements ViewBinding {
  /**
   * Shared static hook passed to every PatchProxy.proxy call in this class, so each method
   * consults it before running its own body.
   */
  public static ChangeQuickRedirect changeQuickRedirect;

  /**
   * Same object as llRoot, because bind passes the cast root view for both constructor arguments
   * and bind is the only caller of the private constructor.
   */
  @NonNull
  private final LinearLayout rootLayout;

  @NonNull
  public final TextView areaView;

  @NonNull
  public final TextView buttonView;

  @NonNull
  public final ClearEditText etAreaDetail;

  @NonNull
  public final EditText etHouseNumber;

  @NonNull
  public final FlexboxLayout flContainer1;

  @NonNull
  public final FlexboxLayout flContainer2;

  @NonNull
  public final FrameLayout flSave;

  @NonNull
  public final ImageView ivLocationSearch;

  @NonNull
  public final LinearLayout llAddressContainer;

  @NonNull
  public final LinearLayout llContainerArea;

  @NonNull
  public final LinearLayout llContainerContact;

  @NonNull
  public final LinearLayout llContainerPhone;

  @NonNull
  public final LinearLayout llContent;

  /**
   * Held as a RadioGroup: bind casts the view found at R.id.ll_label to that type, so a different
   * widget type at that id fails with a ClassCastException rather than a missing-view error.
   */
  @NonNull
  public final RadioGroup llLabel;

  @NonNull
  public final LinearLayout llLocationSearch;

  /**
   * Not a child lookup: bind casts the root view itself to LinearLayout for this field.
   */
  @NonNull
  public final LinearLayout llRoot;

  @NonNull
  public final ClearEditText name;

  @NonNull
  public final ClearEditText phone;

  @NonNull
  public final RelativeLayout rlLocal;

  @NonNull
  public final RelativeLayout rlTips;

  @NonNull
  public final ScrollView scrollView;

  @NonNull
  public final ImageView switchBtn;

  @NonNull
  public final TitleBar titlebar;

  @NonNull
  public final TextView tvAddressUnit;

  @NonNull
  public final TextView tvHint;

  @NonNull
  public final TextView tvLabel;

  @NonNull
  public final RadioButton tvLabel1;

  @NonNull
  public final RadioButton tvLabel2;

  @NonNull
  public final RadioButton tvLabel3;

  @NonNull
  public final TextView tvLocalAddress;

  @NonNull
  public final TextView tvLocalAddressDetail;

  @NonNull
  public final TextView tvLocalAddressSpecific;

  @NonNull
  public final TextView tvLocationSearch;

  @NonNull
  public final TextView tvNameHint;

  @NonNull
  public final TextView tvSetAddressDefault;

  @NonNull
  public final TextView tvTips;

  /**
   * Typed as plain View because bind does no cast for R.id.view_line, so any widget type at that
   * id binds here.
   */
  @NonNull
  public final View viewLine;

  /**
   * Private, and reached only from bind after every lookup has succeeded, so none of the fields
   * assigned below can be null.
   */
  private UserActivityEditAddressNewBinding(@NonNull LinearLayout rootLayout,
      @NonNull TextView areaView, @NonNull TextView buttonView,
      @NonNull ClearEditText etAreaDetail, @NonNull EditText etHouseNumber,
      @NonNull FlexboxLayout flContainer1, @NonNull FlexboxLayout flContainer2,
      @NonNull FrameLayout flSave, @NonNull ImageView ivLocationSearch,
      @NonNull LinearLayout llAddressContainer, @NonNull LinearLayout llContainerArea,
      @NonNull LinearLayout llContainerContact, @NonNull LinearLayout llContainerPhone,
      @NonNull LinearLayout llContent, @NonNull RadioGroup llLabel,
      @NonNull LinearLayout llLocationSearch, @NonNull LinearLayout llRoot,
      @NonNull ClearEditText name, @NonNull ClearEditText phone, @NonNull RelativeLayout rlLocal,
      @NonNull RelativeLayout rlTips, @NonNull ScrollView scrollView,
      @NonNull ImageView switchBtn, @NonNull TitleBar titlebar, @NonNull TextView tvAddressUnit,
      @NonNull TextView tvHint, @NonNull TextView tvLabel, @NonNull RadioButton tvLabel1,
      @NonNull RadioButton tvLabel2, @NonNull RadioButton tvLabel3,
      @NonNull TextView tvLocalAddress, @NonNull TextView tvLocalAddressDetail,
      @NonNull TextView tvLocalAddressSpecific, @NonNull TextView tvLocationSearch,
      @NonNull TextView tvNameHint, @NonNull TextView tvSetAddressDefault,
      @NonNull TextView tvTips, @NonNull View viewLine) {
    this.rootLayout = rootLayout;
    this.areaView = areaView;
    this.buttonView = buttonView;
    this.etAreaDetail = etAreaDetail;
    this.etHouseNumber = etHouseNumber;
    this.flContainer1 = flContainer1;
    this.flContainer2 = flContainer2;
    this.flSave = flSave;
    this.ivLocationSearch = ivLocationSearch;
    this.llAddressContainer = llAddressContainer;
    this.llContainerArea = llContainerArea;
    this.llContainerContact = llContainerContact;
    this.llContainerPhone = llContainerPhone;
    this.llContent = llContent;
    this.llLabel = llLabel;
    this.llLocationSearch = llLocationSearch;
    this.llRoot = llRoot;
    this.name = name;
    this.phone = phone;
    this.rlLocal = rlLocal;
    this.rlTips = rlTips;
    this.scrollView = scrollView;
    this.switchBtn = switchBtn;
    this.titlebar = titlebar;
    this.tvAddressUnit = tvAddressUnit;
    this.tvHint = tvHint;
    this.tvLabel = tvLabel;
    this.tvLabel1 = tvLabel1;
    this.tvLabel2 = tvLabel2;
    this.tvLabel3 = tvLabel3;
    this.tvLocalAddress = tvLocalAddress;
    this.tvLocalAddressDetail = tvLocalAddressDetail;
    this.tvLocalAddressSpecific = tvLocalAddressSpecific;
    this.tvLocationSearch = tvLocationSearch;
    this.tvNameHint = tvNameHint;
    this.tvSetAddressDefault = tvSetAddressDefault;
    this.tvTips = tvTips;
    this.viewLine = viewLine;
  }

  /**
   * Typed accessor for the root; getRoot returns the same object widened to View to satisfy
   * ViewBinding.
   */
  @NonNull
  public LinearLayout getRootLayout() {
    return rootLayout;
  }

  @Override
  @NonNull
  public View getRoot() {
    // When the proxy result reports isSupported, the patched value is returned and getRootLayout
    // is never called.
    PatchProxyResult proxy = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 28848, new Class[0], View.class);
    if (proxy.isSupported) {
      return (View) proxy.result;
    }
    return getRootLayout();
  }

  @NonNull
  public static UserActivityEditAddressNewBinding inflate(@NonNull LayoutInflater inflater) {
    // Unless patched, this behaves as the three-argument inflate with a null parent and
    // attachToParent false, so the inflated tree is returned detached.
    PatchProxyResult proxy = PatchProxy.proxy(new Object[]{inflater}, null, changeQuickRedirect, true, 28845, new Class[]{LayoutInflater.class}, UserActivityEditAddressNewBinding.class);
    if (!proxy.isSupported) {
      return inflate(inflater, null, false);
    }
    return (UserActivityEditAddressNewBinding) proxy.result;
  }

  @NonNull
  public static UserActivityEditAddressNewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    PatchProxyResult proxy = PatchProxy.proxy(new Object[]{inflater, parent, new Byte(attachToParent ? (byte) 1 : (byte) 0)}, null, changeQuickRedirect, true, 28846, new Class[]{LayoutInflater.class, ViewGroup.class, Boolean.TYPE}, UserActivityEditAddressNewBinding.class);
    if (proxy.isSupported) {
      return (UserActivityEditAddressNewBinding) proxy.result;
    }
    // The layout is always inflated with attach set to false and added by hand below.
    // LayoutInflater returns the parent instead of the inflated view when it attaches, and bind
    // needs the layout's own root.
    View root = inflater.inflate(R.layout.user_activity_edit_address_new, parent, false);
    if (attachToParent) {
      // Requires a non-null parent whenever attachToParent is true, because addView is called on
      // it directly.
      parent.addView(root);
    }
    // bind may still throw here if the inflated layout lacks any required id.
    return bind(root);
  }

  @NonNull
  public static UserActivityEditAddressNewBinding bind(@NonNull View rootView) {
    // bind is the single point where a view tree becomes a binding, so both inflate paths end here
    // unless patched.
    PatchProxyResult proxy = PatchProxy.proxy(new Object[]{rootView}, null, changeQuickRedirect, true, 28847, new Class[]{View.class}, UserActivityEditAddressNewBinding.class);
    if (!proxy.isSupported) {
      // Each required view is looked up in turn; the first missing one leaves the block with its id.
      int id;
      missingId: {
        // id is written before every lookup, so after a break it still holds the id that came back
        // null. For example, if R.id.area is found but R.id.button is not, the break at the button
        // check leaves id equal to R.id.button, and no later lookup runs.
        id = R.id.area;
        TextView areaView = (TextView) rootView.findViewById(id);
        if (areaView == null) {
          break missingId;
        }

        id = R.id.button;
        TextView buttonView = (TextView) rootView.findViewById(id);
        if (buttonView == null) {
          break missingId;
        }

        id = R.id.et_area_detail;
        ClearEditText etAreaDetail = (ClearEditText) rootView.findViewById(id);
        if (etAreaDetail == null) {
          break missingId;
        }

        id = R.id.et_house_number;
        EditText etHouseNumber = (EditText) rootView.findViewById(id);
        if (etHouseNumber == null) {
          break missingId;
        }

        id = R.id.fl_container1;
        FlexboxLayout flContainer1 = (FlexboxLayout) rootView.findViewById(id);
        if (flContainer1 == null) {
          break missingId;
        }

        id = R.id.fl_container2;
        FlexboxLayout flContainer2 = (FlexboxLayout) rootView.findViewById(id);
        if (flContainer2 == null) {
          break missingId;
        }

        id = R.id.fl_save;
        FrameLayout flSave = (FrameLayout) rootView.findViewById(id);
        if (flSave == null) {
          break missingId;
        }

        id = R.id.iv_location_search;
        ImageView ivLocationSearch = (ImageView) rootView.findViewById(id);
        if (ivLocationSearch == null) {
          break missingId;
        }

        id = R.id.ll_address_container;
        LinearLayout llAddressContainer = (LinearLayout) rootView.findViewById(id);
        if (llAddressContainer == null) {
          break missingId;
        }

        id = R.id.ll_container_area;
        LinearLayout llContainerArea = (LinearLayout) rootView.findViewById(id);
        if (llContainerArea == null) {
          break missingId;
        }

        id = R.id.ll_container_contact;
        LinearLayout llContainerContact = (LinearLayout) rootView.findViewById(id);
        if (llContainerContact == null) {
          break missingId;
        }

        id = R.id.ll_container_phone;
        LinearLayout llContainerPhone = (LinearLayout) rootView.findViewById(id);
        if (llContainerPhone == null) {
          break missingId;
        }

        id = R.id.ll_content;
        LinearLayout llContent = (LinearLayout) rootView.findViewById(id);
        if (llContent == null) {
          break missingId;
        }

        id = R.id.ll_label;
        RadioGroup llLabel = (RadioGroup) rootView.findViewById(id);
        if (llLabel == null) {
          break missingId;
        }

        id = R.id.ll_location_search;
        LinearLayout llLocationSearch = (LinearLayout) rootView.findViewById(id);
        if (llLocationSearch == null) {
          break missingId;
        }

        // The root needs no lookup or null check, since rootView is the argument itself; a root
        // that is not a LinearLayout fails here with a ClassCastException.
        LinearLayout llRoot = (LinearLayout) rootView;

        id = R.id.name;
        ClearEditText name = (ClearEditText) rootView.findViewById(id);
        if (name == null) {
          break missingId;
        }

        id = R.id.phone;
        ClearEditText phone = (ClearEditText) rootView.findViewById(id);
        if (phone == null) {
          break missingId;
        }

        id = R.id.rl_local;
        RelativeLayout rlLocal = (RelativeLayout) rootView.findViewById(id);
        if (rlLocal == null) {
          break missingId;
        }

        id = R.id.rl_tips;
        RelativeLayout rlTips = (RelativeLayout) rootView.findViewById(id);
        if (rlTips == null) {
          break missingId;
        }

        id = R.id.scrollView;
        ScrollView scrollView = (ScrollView) rootView.findViewById(id);
        if (scrollView == null) {
          break missingId;
        }

        id = R.id.switchBtn;
        ImageView switchBtn = (ImageView) rootView.findViewById(id);
        if (switchBtn == null) {
          break missingId;
        }

        id = R.id.titlebar;
        TitleBar titlebar = (TitleBar) rootView.findViewById(id);
        if (titlebar == null) {
          break missingId;
        }

        id = R.id.tv_address_unit;
        TextView tvAddressUnit = (TextView) rootView.findViewById(id);
        if (tvAddressUnit == null) {
          break missingId;
        }

        id = R.id.tv_hint;
        TextView tvHint = (TextView) rootView.findViewById(id);
        if (tvHint == null) {
          break missingId;
        }

        id = R.id.tv_label;
        TextView tvLabel = (TextView) rootView.findViewById(id);
        if (tvLabel == null) {
          break missingId;
        }

        id = R.id.tv_label_1;
        RadioButton tvLabel1 = (RadioButton) rootView.findViewById(id);
        if (tvLabel1 == null) {
          break missingId;
        }

        id = R.id.tv_label_2;
        RadioButton tvLabel2 = (RadioButton) rootView.findViewById(id);
        if (tvLabel2 == null) {
          break missingId;
        }

        id = R.id.tv_label_3;
        RadioButton tvLabel3 = (RadioButton) rootView.findViewById(id);
        if (tvLabel3 == null) {
          break missingId;
        }

        id = R.id.tv_local_address;
        TextView tvLocalAddress = (TextView) rootView.findViewById(id);
        if (tvLocalAddress == null) {
          break missingId;
        }

        id = R.id.tv_local_address_detail;
        TextView tvLocalAddressDetail = (TextView) rootView.findViewById(id);
        if (tvLocalAddressDetail == null) {
          break missingId;
        }

        id = R.id.tv_local_address_specific;
        TextView tvLocalAddressSpecific = (TextView) rootView.findViewById(id);
        if (tvLocalAddressSpecific == null) {
          break missingId;
        }

        id = R.id.tv_location_search;
        TextView tvLocationSearch = (TextView) rootView.findViewById(id);
        if (tvLocationSearch == null) {
          break missingId;
        }

        id = R.id.tv_name_hint;
        TextView tvNameHint = (TextView) rootView.findViewById(id);
        if (tvNameHint == null) {
          break missingId;
        }

        id = R.id.tv_set_address_default;
        TextView tvSetAddressDefault = (TextView) rootView.findViewById(id);
        if (tvSetAddressDefault == null) {
          break missingId;
        }

        id = R.id.tv_tips;
        TextView tvTips = (TextView) rootView.findViewById(id);
        if (tvTips == null) {
          break missingId;
        }

        id = R.id.view_line;
        // This lookup has no cast, matching the plain View type of viewLine.
        View viewLine = rootView.findViewById(id);
        if (viewLine == null) {
          break missingId;
        }

        // llRoot appears twice, once as rootLayout and once as the public llRoot field, so both
        // fields refer to the same view.
        return new UserActivityEditAddressNewBinding(llRoot, areaView, buttonView,
            etAreaDetail, etHouseNumber, flContainer1, flContainer2, flSave, ivLocationSearch,
            llAddressContainer, llContainerArea, llContainerContact, llContainerPhone, llContent,
            llLabel, llLocationSearch, llRoot, name, phone, rlLocal, rlTips, scrollView, switchBtn,
            titlebar, tvAddressUnit, tvHint, tvLabel, tvLabel1, tvLabel2, tvLabel3, tvLocalAddress,
            tvLocalAddressDetail, tvLocalAddressSpecific, tvLocationSearch, tvNameHint,
            tvSetAddressDefault, tvTips, viewLine);
      }
      // getResourceName turns the numeric id into its resource name, so the message names the id
      // rather than giving a bare integer.
      String missingId = rootView.getResources().getResourceName(id);
      // Only the first missing id is reported, because the lookups stop at the first break; a
      // layout missing several ids needs one run per id to see all of them.
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
    // Reached only when the proxy result reports isSupported, in which case the patched binding
    // replaces the lookup work above.
    return (UserActivityEditAddressNewBinding) proxy.result;
  }
}
