/*
 * Opens the address screens and the address picker by building ZLJRouter routes and attaching
 * extras to them. Each public method first asks PatchProxy whether a loaded replacement handles
 * the call; if isSupported is true, it returns without routing. The add, edit and manager methods
 * navigate from a plain Context. The select methods need an AppCompatActivity, because the route's
 * result is shown as a DialogFragment on its support fragment manager. Each WithStyle variant
 * builds the same route as its plain form and adds an int extra_address_show_style.
 */
package com.ralbenor.platformsdk.components.module_user;

import android.content.Context;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.DialogFragment;

import com.ralbenor.platformsdk.components.module_user.domain.UserAddressDataBean;
import com.ralbenor.platformsdk.logic.core.route.ZLJRouter;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public class UserAddressHelper {
    public static ChangeQuickRedirect changeQuickRedirect;

    public static void addAddress(Context context, String addFromType, boolean isFromRepair) {
        // The boolean goes into the proxy's argument array boxed as a Byte, for example
        // isFromRepair true becomes 1, while the Class array declares Boolean.TYPE. Both arrays
        // must stay in parameter order.
        if (PatchProxy.proxy(new Object[]{context, addFromType, new Byte(isFromRepair ? (byte) 1 : (byte) 0)}, null, changeQuickRedirect, true, 29835, new Class[]{Context.class, String.class, Boolean.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        // Only the from-type and the repair flag are attached, so the add screen gets no
        // show-style extra, unlike with addAddressWithStyle.
        ZLJRouter.getInstance().build("/address/addAddress").withString("extra_address_add_from_type", addFromType).withBoolean("extra_address_is_from_repair", isFromRepair).navigateFrom(context);
    }

    public static void addAddressWithStyle(Context context, String addFromType, boolean isFromRepair, int showStyle) {
        if (PatchProxy.proxy(new Object[]{context, addFromType, new Byte(isFromRepair ? (byte) 1 : (byte) 0), new Integer(showStyle)}, null, changeQuickRedirect, true, 29836, new Class[]{Context.class, String.class, Boolean.TYPE, Integer.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        ZLJRouter.getInstance().build("/address/addAddress").withString("extra_address_add_from_type", addFromType).withBoolean("extra_address_is_from_repair", isFromRepair).withInt("extra_address_show_style", showStyle).navigateFrom(context);
    }

    public static void editAddress(Context context, UserAddressDataBean dataBean, String addFromType) {
        if (PatchProxy.proxy(new Object[]{context, dataBean, addFromType}, null, changeQuickRedirect, true, 29837, new Class[]{Context.class, UserAddressDataBean.class, String.class}, Void.TYPE).isSupported) {
            return;
        }
        // The bean travels as a Serializable extra. UserAddressDataBean and the UserAddressTagBean
        // objects in its tags list must therefore stay serializable.
        ZLJRouter.getInstance().build("/address/editAddress").withString("extra_address_add_from_type", addFromType).withSerializable("extra_address_data", dataBean).navigateFrom(context);
    }

    public static void editAddressWithStyle(Context context, UserAddressDataBean dataBean, String addFromType, int showStyle) {
        if (PatchProxy.proxy(new Object[]{context, dataBean, addFromType, new Integer(showStyle)}, null, changeQuickRedirect, true, 29838, new Class[]{Context.class, UserAddressDataBean.class, String.class, Integer.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        ZLJRouter.getInstance().build("/address/editAddress").withString("extra_address_add_from_type", addFromType).withSerializable("extra_address_data", dataBean).withInt("extra_address_show_style", showStyle).navigateFrom(context);
    }

    public static void goAddressManager(Context context) {
        if (PatchProxy.proxy(new Object[]{context}, null, changeQuickRedirect, true, 29839, new Class[]{Context.class}, Void.TYPE).isSupported) {
            return;
        }
        // The manager route carries no extras at all.
        ZLJRouter.getInstance().build("/address/addressManager").navigateFrom(context);
    }

    public static void selectAddress(AppCompatActivity activity, String addressId, String addFromType, String closeTag, boolean canDelete) {
        DialogFragment dialogFragment;
        // canDelete is boxed the same way as in addAddress, so true becomes Byte 1 in the argument
        // array.
        if (PatchProxy.proxy(new Object[]{activity, addressId, addFromType, closeTag, new Byte(canDelete ? (byte) 1 : (byte) 0)}, null, changeQuickRedirect, true, 29833, new Class[]{AppCompatActivity.class, String.class, String.class, String.class, Boolean.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        // The result of navigateFrom is cast to DialogFragment, so this route must resolve to a
        // DialogFragment or the cast throws ClassCastException.
        dialogFragment = (DialogFragment) ZLJRouter.getInstance().build("/address/selAddressDialog").withString("extra_address_id", addressId).withString("extra_address_add_from_type", addFromType).withString("extra_address_add_close_tag", closeTag).withBoolean("extra_address_can_delete", canDelete).navigateFrom(activity);
        // A null result from the router means no dialog is shown and the method simply returns.
        if (dialogFragment != null) {
            // The dialog is added under the tag select_address, the same tag that
            // selectAddressWithStyle uses.
            dialogFragment.show(activity.getSupportFragmentManager(), "select_address");
        }
    }

    // The form most pages call: the picker with no close tag.
    public static void selectAddress(AppCompatActivity activity, String addressId, String addFromType, boolean canDelete) {
        // Passes null as closeTag to the five-argument form, so the call still goes through that
        // form's PatchProxy check and null-dialog guard.
        selectAddress(activity, addressId, addFromType, null, canDelete);
    }

    public static void selectAddressWithStyle(AppCompatActivity activity, String addressId, String addFromType, boolean canDelete, int showStyle) {
        DialogFragment dialogFragment;
        if (PatchProxy.proxy(new Object[]{activity, addressId, addFromType, new Byte(canDelete ? (byte) 1 : (byte) 0), new Integer(showStyle)}, null, changeQuickRedirect, true, 29834, new Class[]{AppCompatActivity.class, String.class, String.class, Boolean.TYPE, Integer.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        // Unlike selectAddress, this route carries no close-tag extra; it adds the int show style
        // instead.
        dialogFragment = (DialogFragment) ZLJRouter.getInstance().build("/address/selAddressDialog").withString("extra_address_id", addressId).withString("extra_address_add_from_type", addFromType).withBoolean("extra_address_can_delete", canDelete).withInt("extra_address_show_style", showStyle).navigateFrom(activity);
        if (dialogFragment != null) {
            dialogFragment.show(activity.getSupportFragmentManager(), "select_address");
        }
    }
}
