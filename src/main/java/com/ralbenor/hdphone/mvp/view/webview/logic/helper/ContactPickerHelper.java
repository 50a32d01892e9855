/*
 * Decides whether the system contact picker may be used, and wraps building its intent and reading
 * its result. isContactPickerEnabled combines a static gate (API level 36 or later plus two
 * AppCommonConfig switches) with the picker module's runtime availability check. Callers then
 * launch the intent from createPickIntent2 and pass the returned Intent to parseContactResult,
 * which turns each picked phone entry into a PhoneBookListData. trackPickerStatus reports the
 * decision. Each call builds its own PickerHelper, and no state is kept between calls apart from
 * the patch hook.
 */
package com.ralbenor.hdphone.mvp.view.webview.logic.helper;

import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.text.TextUtils;

import com.ralbenor.hdphone.mvp.entity.lease.PhoneBookListData;
import com.ralbenor.platformsdk.common.AppCommonConfig;
import com.ralbenor.platformsdk.util.Logger2;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.ralsavex.module.picker.PickerHelper;
import com.ralsavex.module.picker.contacts.ContactInfo;
import com.ralsavex.module.picker.contacts.ContactPickType;
import com.ralsavex.zljlego.track.LegoManager;

import java.util.ArrayList;
import java.util.List;

/**
 * <p>Package: com.ralbenor.hdphone.mvp.view.webview.logic.helper</p>
 * <p>Description: 通讯录选择器辅助类，封装Contact Picker的调用逻辑</p>
 */
public final class ContactPickerHelper {
    /**
     * Robust hot-patch hook shared by every method here: each one first calls PatchProxy.proxy
     * with it and, when a patch reports isSupported, returns the patched result instead of running
     * its own body.
     */
    public static ChangeQuickRedirect changeQuickRedirect;

    private static final String TAG = "ContactPickerHelper";

    private ContactPickerHelper() {
    }

    private static boolean isPickerSupported() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], null, changeQuickRedirect, true, 19300, new Class[0], Boolean.TYPE);
        if (result.isSupported) {
            return (Boolean) result.result;
        }
        // Needs no Context: true only on API level 36 or higher with both the general
        // system-picker switch and the contact switch on; the && order skips later config reads
        // once one fails.
        return Build.VERSION.SDK_INT >= 36 && AppCommonConfig.isAndrSystemPickerEnable() && AppCommonConfig.isAndrPickerContact();
    }

    /**
     * Builds the intent that opens the system contact picker for phone entries; the string flag is
     * turned into a boolean by parseBooleanFlag before being passed to the picker module.
     */
    public static Intent createPickIntent2(Context context, String enable) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{context, enable}, null, changeQuickRedirect, true, 19302, new Class[]{Context.class, String.class}, Intent.class);
        if (result.isSupported) {
            return (Intent) result.result;
        }
        PickerHelper pickerHelper = new PickerHelper(context);
        return pickerHelper.getContacts().createPickIntent(
                ContactPickType.PHONE,
                parseBooleanFlag(enable));
    }


    private static boolean parseBooleanFlag(String value) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{value}, null, changeQuickRedirect, true, 19304, new Class[]{String.class}, Boolean.TYPE);
        if (result.isSupported) {
            return (Boolean) result.result;
        }
        // Case-sensitive: only exactly "1" or "true" give true, so "TRUE", "yes" or null give
        // false; TextUtils.equals accepts null without throwing.
        return TextUtils.equals(value, "1") || TextUtils.equals(value, "true");
    }

    /**
     * 检查系统是否支持通讯录选择器
     */
    private static boolean isPickerAvailable(Context context) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{context}, null, changeQuickRedirect, true, 19301, new Class[]{Context.class}, Boolean.TYPE);
        if (result.isSupported) {
            return (Boolean) result.result;
        }
        // A null context is reported as unavailable before PickerHelper is constructed with it.
        if (context == null) {
            return false;
        }
        try {
            PickerHelper pickerHelper = new PickerHelper(context);
            return pickerHelper.getContacts().isAvailable();
        } catch (Exception e) {
            Logger2.e(TAG, "contact picker unavailable: " + e.getMessage());
            return false;
        }
    }

    /**
     * 检查是否可以使用新的通讯录选择器
     * 综合判断：系统版本、应用配置、平台能力支持情况
     *
     * @param context Context用于检查设备支持情况
     * @return true表示可以使用新选择器，false表示使用旧方式
     */
    public static boolean isContactPickerEnabled(Context context) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{context}, null, changeQuickRedirect, true, 19299, new Class[]{Context.class}, Boolean.TYPE);
        if (result.isSupported) {
            return (Boolean) result.result;
        }
        // The config gate runs first, so PickerHelper is only created when version and switches
        // already allow the picker.
        return isPickerSupported() && isPickerAvailable(context);
    }

    /**
     * Each ContactInfo in the picker result becomes one PhoneBookListData, in the picker's order;
     * an empty result gives an empty list.
     */
    public static ArrayList<PhoneBookListData> parseContactResult(Context context, Intent data) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{context, data}, null, changeQuickRedirect, true, 19303, new Class[]{Context.class, Intent.class}, ArrayList.class);
        if (result.isSupported) {
            return (ArrayList<PhoneBookListData>) result.result;
        }
        PickerHelper pickerHelper = new PickerHelper(context);

        List<ContactInfo> contacts = pickerHelper.getContacts().parseResult(
                data,
                ContactPickType.PHONE
        );
        ArrayList<PhoneBookListData> contactList = new ArrayList<>();
        for (ContactInfo contact : contacts) {
            // The second constructor argument is left empty, and the phone number is set
            // afterwards from the contact's picked value.
            PhoneBookListData contactItem = new PhoneBookListData(contact.getDisplayName(), "");
            contactItem.setPhoneNumber(contact.getValue());
            contactList.add(contactItem);
        }
        return contactList;
    }



    /**
     * 记录通讯录选择器状态上報
     */
    public static void trackPickerStatus(boolean isEnabled) {
        // The boolean is boxed as a Byte of 1 or 0 for the patch proxy's argument array.
        if (PatchProxy.proxy(new Object[]{new Byte(isEnabled ? (byte) 1 : (byte) 0)}, null, changeQuickRedirect, true, 19305, new Class[]{Boolean.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        // Sends one event with type "contact", page type "picker" and action "enable" or
        // "disable"; a tracking failure is logged and swallowed so it never affects the picker
        // flow.
        try {
            LegoManager.getInstance().createTracker().addParam("type", "contact").setPageType("picker").setActionType(
                isEnabled ? "enable" : "disable"
            ).track();
        } catch (Exception e) {
            Logger2.e(TAG, "track picker status failed: " + e.getMessage());
        }
    }
}
