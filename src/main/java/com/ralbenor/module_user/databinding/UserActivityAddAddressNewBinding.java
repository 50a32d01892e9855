/*
 * View binding for the layout user_activity_add_address_new. inflate always inflates without
 * attaching, adds the root to the parent only when asked, and then passes the root to bind. bind
 * looks up every required child by id in a fixed order, and throws NullPointerException naming the
 * first id that is missing. If all are found, it builds a binding whose final fields keep each
 * view. getRoot returns the root LinearLayout. Each entry point first checks PatchProxy and
 * returns the patched result when the call is supported.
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

/**
 * The constructor is private, so instances come only from bind, and all fields are final, so a
 * binding stays tied to the one view tree it was built from.
 */
public final class UserActivityAddAddressNewBinding implements ViewBinding {
    /**
     * Passed to every PatchProxy.proxy call in this class.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    @NonNull
    private final LinearLayout rootLayout;
    /**
     * Bound from R.id.button.
     */
    @NonNull
    public final TextView areaButton;
    /**
     * Bound from R.id.area, which bind looks up before R.id.button.
     */
    @NonNull
    public final TextView areaText;
    /**
     * Bound from R.id.et_area_detail.
     */
    @NonNull
    public final EditText areaDetailEdit;
    /**
     * Bound from R.id.et_house_number.
     */
    @NonNull
    public final EditText houseNumberEdit;
    /**
     * Declared and passed to the constructor before flContainer1, although bind looks it up
     * second; the constructor's parameter order decides which field gets which view.
     */
    @NonNull
    public final FlexboxLayout flContainer2;
    @NonNull
    public final FlexboxLayout flContainer1;
    @NonNull
    public final FrameLayout flSave;
    /**
     * Bound from R.id.iv_location_search.
     */
    @NonNull
    public final ImageView locationSearchIcon;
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
     * A RadioGroup bound from R.id.ll_label; bind looks up the three tvLabel radio buttons by
     * their own ids.
     */
    @NonNull
    public final RadioGroup llLabel;
    @NonNull
    public final LinearLayout llLocationSearch;
    /**
     * Never looked up by id: bind casts the root view itself, so this field holds the same object
     * as rootLayout.
     */
    @NonNull
    public final LinearLayout rootLayoutAlias;
    /**
     * A ClearEditText bound from R.id.name.
     */
    @NonNull
    public final ClearEditText nameEdit;
    /**
     * A ClearEditText bound from R.id.phone.
     */
    @NonNull
    public final ClearEditText phoneEdit;
    @NonNull
    public final RelativeLayout rlLocal;
    @NonNull
    public final RelativeLayout rlTips;
    @NonNull
    public final ScrollView scrollView;
    /**
     * Bound from R.id.switchBtn.
     */
    @NonNull
    public final ImageView switchButton;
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
     * Typed as a plain View, so a view of any class with id view_line is accepted.
     */
    @NonNull
    public final View viewLine;

    /**
     * Only bind calls this, after every lookup has returned non-null, and the arguments are stored
     * exactly as given.
     */
    private UserActivityAddAddressNewBinding(@NonNull LinearLayout rootView,
                                             @NonNull TextView areaButton,
                                             @NonNull TextView areaText,
                                             @NonNull EditText areaDetailEdit,
                                             @NonNull EditText houseNumberEdit,
                                             @NonNull FlexboxLayout flContainer2,
                                             @NonNull FlexboxLayout flContainer1,
                                             @NonNull FrameLayout flSave,
                                             @NonNull ImageView locationSearchIcon,
                                             @NonNull LinearLayout llAddressContainer,
                                             @NonNull LinearLayout llContainerArea,
                                             @NonNull LinearLayout llContainerContact,
                                             @NonNull LinearLayout llContainerPhone,
                                             @NonNull LinearLayout llContent,
                                             @NonNull RadioGroup llLabel,
                                             @NonNull LinearLayout llLocationSearch,
                                             @NonNull LinearLayout rootLayoutAlias,
                                             @NonNull ClearEditText nameEdit,
                                             @NonNull ClearEditText phoneEdit,
                                             @NonNull RelativeLayout rlLocal,
                                             @NonNull RelativeLayout rlTips,
                                             @NonNull ScrollView scrollView,
                                             @NonNull ImageView switchButton,
                                             @NonNull TitleBar titlebar,
                                             @NonNull TextView tvAddressUnit,
                                             @NonNull TextView tvHint,
                                             @NonNull TextView tvLabel,
                                             @NonNull RadioButton tvLabel1,
                                             @NonNull RadioButton tvLabel2,
                                             @NonNull RadioButton tvLabel3,
                                             @NonNull TextView tvLocalAddress,
                                             @NonNull TextView tvLocalAddressDetail,
                                             @NonNull TextView tvLocalAddressSpecific,
                                             @NonNull TextView tvLocationSearch,
                                             @NonNull TextView tvNameHint,
                                             @NonNull TextView tvSetAddressDefault,
                                             @NonNull TextView tvTips,
                                             @NonNull View viewLine) {
        this.rootLayout = rootView;
        this.areaButton = areaButton;
        this.areaText = areaText;
        this.areaDetailEdit = areaDetailEdit;
        this.houseNumberEdit = houseNumberEdit;
        this.flContainer2 = flContainer2;
        this.flContainer1 = flContainer1;
        this.flSave = flSave;
        this.locationSearchIcon = locationSearchIcon;
        this.llAddressContainer = llAddressContainer;
        this.llContainerArea = llContainerArea;
        this.llContainerContact = llContainerContact;
        this.llContainerPhone = llContainerPhone;
        this.llContent = llContent;
        this.llLabel = llLabel;
        this.llLocationSearch = llLocationSearch;
        this.rootLayoutAlias = rootLayoutAlias;
        this.nameEdit = nameEdit;
        this.phoneEdit = phoneEdit;
        this.rlLocal = rlLocal;
        this.rlTips = rlTips;
        this.scrollView = scrollView;
        this.switchButton = switchButton;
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

    @NonNull
    public LinearLayout getRootLayout() {
        return rootLayout;
    }

    @NonNull
    @Override
    public View getRoot() {
        // Unless patched, returns the same object as getRootLayout, widened to View as ViewBinding
        // requires.
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 28840, new Class[0],
                View.class);
        if (result.isSupported) {
            return (View) result.result;
        }
        return getRootLayout();
    }

    @NonNull
    public static UserActivityAddAddressNewBinding inflate(@NonNull LayoutInflater inflater) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{inflater}, null, changeQuickRedirect, true, 28837,
                new Class[]{LayoutInflater.class}, UserActivityAddAddressNewBinding.class);
        if (result.isSupported) {
            return (UserActivityAddAddressNewBinding) result.result;
        }
        // Same as inflating with no parent and no attaching; the three-argument overload makes its
        // own PatchProxy check as well.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static UserActivityAddAddressNewBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // The boolean goes into the Object array as a Byte, 1 for true and 0 for false.
        PatchProxyResult result = PatchProxy.proxy(
                new Object[]{inflater, parent, new Byte(attachToParent ? (byte) 1 : (byte) 0)},
                null, changeQuickRedirect, true, 28838,
                new Class[]{LayoutInflater.class, ViewGroup.class, boolean.class},
                UserActivityAddAddressNewBinding.class);
        if (result.isSupported) {
            return (UserActivityAddAddressNewBinding) result.result;
        }
        // attachToRoot is always false, so inflate returns the layout's own root and not the
        // parent; the parent only supplies layout parameters.
        View root = inflater.inflate(R.layout.user_activity_add_address_new, parent, false);
        // When attachToParent is true, parent must not be null, or addView throws
        // NullPointerException.
        if (attachToParent) {
            parent.addView(root);
        }
        // bind runs after any attach, so a missing required view throws while root is already
        // inside parent.
        return bind(root);
    }

    @NonNull
    public static UserActivityAddAddressNewBinding bind(@NonNull View rootView) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{rootView}, null, changeQuickRedirect, true, 28839,
                new Class[]{View.class}, UserActivityAddAddressNewBinding.class);
        if (result.isSupported) {
            return (UserActivityAddAddressNewBinding) result.result;
        }
        // Each lookup leaves the block with the id of the first missing view.
        int id;
        // Normal flow ends at the return inside this block, so control only leaves it through a
        // break, and the code after it can take id as the id that was not found.
        missingId:
        {
            // With several views missing, the message names the first one in this order; for
            // example, if both R.id.area and R.id.phone are absent, it names R.id.area.
            id = R.id.area;
            // findViewById checks the root and then its descendants; if a matching view has the
            // wrong class, the assignment throws ClassCastException rather than the missing-view
            // exception.
            TextView areaText = rootView.findViewById(id);
            if (areaText == null) {
                break missingId;
            }

            id = R.id.button;
            TextView areaButton = rootView.findViewById(id);
            if (areaButton == null) {
                break missingId;
            }

            id = R.id.et_area_detail;
            EditText areaDetailEdit = rootView.findViewById(id);
            if (areaDetailEdit == null) {
                break missingId;
            }

            id = R.id.et_house_number;
            EditText houseNumberEdit = rootView.findViewById(id);
            if (houseNumberEdit == null) {
                break missingId;
            }

            id = R.id.fl_container1;
            FlexboxLayout flContainer1 = rootView.findViewById(id);
            if (flContainer1 == null) {
                break missingId;
            }

            // Looked up after fl_container1, but passed to the constructor before it.
            id = R.id.fl_container2;
            FlexboxLayout flContainer2 = rootView.findViewById(id);
            if (flContainer2 == null) {
                break missingId;
            }

            id = R.id.fl_save;
            FrameLayout flSave = rootView.findViewById(id);
            if (flSave == null) {
                break missingId;
            }

            id = R.id.iv_location_search;
            ImageView locationSearchIcon = rootView.findViewById(id);
            if (locationSearchIcon == null) {
                break missingId;
            }

            id = R.id.ll_address_container;
            LinearLayout llAddressContainer = rootView.findViewById(id);
            if (llAddressContainer == null) {
                break missingId;
            }

            id = R.id.ll_container_area;
            LinearLayout llContainerArea = rootView.findViewById(id);
            if (llContainerArea == null) {
                break missingId;
            }

            id = R.id.ll_container_contact;
            LinearLayout llContainerContact = rootView.findViewById(id);
            if (llContainerContact == null) {
                break missingId;
            }

            id = R.id.ll_container_phone;
            LinearLayout llContainerPhone = rootView.findViewById(id);
            if (llContainerPhone == null) {
                break missingId;
            }

            id = R.id.ll_content;
            LinearLayout llContent = rootView.findViewById(id);
            if (llContent == null) {
                break missingId;
            }

            id = R.id.ll_label;
            RadioGroup llLabel = rootView.findViewById(id);
            if (llLabel == null) {
                break missingId;
            }

            id = R.id.ll_location_search;
            LinearLayout llLocationSearch = rootView.findViewById(id);
            if (llLocationSearch == null) {
                break missingId;
            }

            // An unchecked cast: a root that is not a LinearLayout throws ClassCastException here,
            // after the first fifteen lookups have passed and before R.id.name is looked up.
            LinearLayout rootLayoutAlias = (LinearLayout) rootView;

            // Assigning to ClearEditText means a plain EditText with this id fails the cast.
            id = R.id.name;
            ClearEditText nameEdit = rootView.findViewById(id);
            if (nameEdit == null) {
                break missingId;
            }

            id = R.id.phone;
            ClearEditText phoneEdit = rootView.findViewById(id);
            if (phoneEdit == null) {
                break missingId;
            }

            id = R.id.rl_local;
            RelativeLayout rlLocal = rootView.findViewById(id);
            if (rlLocal == null) {
                break missingId;
            }

            id = R.id.rl_tips;
            RelativeLayout rlTips = rootView.findViewById(id);
            if (rlTips == null) {
                break missingId;
            }

            id = R.id.scrollView;
            ScrollView scrollView = rootView.findViewById(id);
            if (scrollView == null) {
                break missingId;
            }

            // The id is switchBtn, while the field is switchButton.
            id = R.id.switchBtn;
            ImageView switchButton = rootView.findViewById(id);
            if (switchButton == null) {
                break missingId;
            }

            id = R.id.titlebar;
            TitleBar titlebar = rootView.findViewById(id);
            if (titlebar == null) {
                break missingId;
            }

            id = R.id.tv_address_unit;
            TextView tvAddressUnit = rootView.findViewById(id);
            if (tvAddressUnit == null) {
                break missingId;
            }

            id = R.id.tv_hint;
            TextView tvHint = rootView.findViewById(id);
            if (tvHint == null) {
                break missingId;
            }

            id = R.id.tv_label;
            TextView tvLabel = rootView.findViewById(id);
            if (tvLabel == null) {
                break missingId;
            }

            id = R.id.tv_label_1;
            RadioButton tvLabel1 = rootView.findViewById(id);
            if (tvLabel1 == null) {
                break missingId;
            }

            id = R.id.tv_label_2;
            RadioButton tvLabel2 = rootView.findViewById(id);
            if (tvLabel2 == null) {
                break missingId;
            }

            id = R.id.tv_label_3;
            RadioButton tvLabel3 = rootView.findViewById(id);
            if (tvLabel3 == null) {
                break missingId;
            }

            id = R.id.tv_local_address;
            TextView tvLocalAddress = rootView.findViewById(id);
            if (tvLocalAddress == null) {
                break missingId;
            }

            id = R.id.tv_local_address_detail;
            TextView tvLocalAddressDetail = rootView.findViewById(id);
            if (tvLocalAddressDetail == null) {
                break missingId;
            }

            id = R.id.tv_local_address_specific;
            TextView tvLocalAddressSpecific = rootView.findViewById(id);
            if (tvLocalAddressSpecific == null) {
                break missingId;
            }

            id = R.id.tv_location_search;
            TextView tvLocationSearch = rootView.findViewById(id);
            if (tvLocationSearch == null) {
                break missingId;
            }

            id = R.id.tv_name_hint;
            TextView tvNameHint = rootView.findViewById(id);
            if (tvNameHint == null) {
                break missingId;
            }

            id = R.id.tv_set_address_default;
            TextView tvSetAddressDefault = rootView.findViewById(id);
            if (tvSetAddressDefault == null) {
                break missingId;
            }

            id = R.id.tv_tips;
            TextView tvTips = rootView.findViewById(id);
            if (tvTips == null) {
                break missingId;
            }

            id = R.id.view_line;
            View viewLine = rootView.findViewById(id);
            if (viewLine == null) {
                break missingId;
            }

            // Reached only when all thirty-six id lookups have succeeded; the arguments follow the
            // constructor's order, which puts areaButton before areaText and flContainer2 before
            // flContainer1.
            return new UserActivityAddAddressNewBinding((LinearLayout) rootView, areaButton, areaText, areaDetailEdit,
                    houseNumberEdit, flContainer2, flContainer1, flSave, locationSearchIcon,
                    llAddressContainer, llContainerArea, llContainerContact, llContainerPhone, llContent,
                    llLabel, llLocationSearch, rootLayoutAlias, nameEdit, phoneEdit, rlLocal, rlTips,
                    scrollView, switchButton, titlebar, tvAddressUnit, tvHint, tvLabel, tvLabel1, tvLabel2,
                    tvLabel3, tvLocalAddress, tvLocalAddressDetail, tvLocalAddressSpecific, tvLocationSearch,
                    tvNameHint, tvSetAddressDefault, tvTips, viewLine);
        }
        // Turns the numeric id into its full resource name in package:type/entry form, so the
        // message is readable.
        String missingId = rootView.getResources().getResourceName(id);
        // The failure is thrown as NullPointerException, so a caller that wants to handle a layout
        // mismatch must catch that type.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
