/*
 * Provides stateless helpers for lists of CustomerMultipleItemBean through one eagerly created
 * instance. The helpers format a message time, find the first list position holding a given item
 * type or message type, and decide whether a notification prompt should show. isNotifyPromptDue
 * compares now with a timestamp stored under key_deny_open_notify, and isNotificationEnabled asks
 * the system whether notifications are on for the app.
 */
package com.ralbenor.hdphone.mvp.view.customer;

import android.content.Context;

import androidx.core.app.NotificationManagerCompat;

import com.ralbenor.hdphone.mvp.bean.multiple.customer.CustomerMultipleItemBean;
import com.ralbenor.hdphone.mvp.common.ExGlobalEnum;
import com.ralbenor.hdphone.utils.DateUtil;
import com.ralbenor.platformsdk.util.Logger2;
import com.ralbenor.platformsdk.util.MMKVUtil;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;
import java.util.Locale;

public class CustomerServicesHelper {
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * Created when the class loads, and the constructor is private, so getInstance always returns
     * this same object.
     */
    private static final CustomerServicesHelper instance = new CustomerServicesHelper();

    private CustomerServicesHelper() {
    }

    public static CustomerServicesHelper getInstance() {
        return instance;
    }

    private String TAG = "CustomerServicesHelper";

    public String formatTime(long time) {
        // A supported PatchProxy result carries the patch's return value, which is cast and
        // returned in place of the body.
        PatchProxyResult result = PatchProxy.proxy(new Object[]{new Long(time)}, this, changeQuickRedirect, false, 10643, new Class[]{Long.TYPE}, String.class);
        if (result.isSupported) {
            return (String) result.result;
        }
        String toDay = "";
        // Times that DateUtil.isSameDay accepts come out as 24-hour HH:mm, for example 14:05; all
        // other times go through DateUtil.formatDate.
        if (!DateUtil.isSameDay(time)) {
            toDay = DateUtil.formatDate(new Date(time));
        } else {
            // A new SimpleDateFormat per call avoids sharing that class across callers, since it
            // is not thread-safe.
            SimpleDateFormat sdf = new SimpleDateFormat("HH:mm", Locale.getDefault());
            toDay = sdf.format(new Date(time));
        }
        Logger2.debug(TAG, "time = " + toDay);
        return toDay;
    }

    public int indexOfItemType(List<CustomerMultipleItemBean> data, int type) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{data, new Integer(type)}, this, changeQuickRedirect, false, 10646, new Class[]{List.class, Integer.TYPE}, Integer.TYPE);
        if (result.isSupported) {
            return ((Integer) result.result).intValue();
        }
        // Linear scan that returns the first match, so with duplicate types only the earliest
        // index counts; null entries are skipped, and no match gives -1.
        for (int i = 0; i < data.size(); i++) {
            CustomerMultipleItemBean item = data.get(i);
            if (item != null && item.getItemType() == type) {
                return i;
            }
        }

        return -1;
    }

    public int indexOfMessageType(List<CustomerMultipleItemBean> data, ExGlobalEnum.CustomerMessageType customerMessageType) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{data, customerMessageType}, this, changeQuickRedirect, false, 10647, new Class[]{List.class, ExGlobalEnum.CustomerMessageType.class}, Integer.TYPE);
        if (result.isSupported) {
            return ((Integer) result.result).intValue();
        }
        // The same first-match scan, comparing enum constants by identity; an empty list or no
        // match gives -1.
        for (int i = 0; i < data.size(); i++) {
            CustomerMultipleItemBean item = data.get(i);
            if (item.getMessageType() == customerMessageType) {
                return i;
            }
        }

        return -1;
    }

    public boolean isNotifyPromptDue(Context context) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{context}, this, changeQuickRedirect, false, 10644, new Class[]{Context.class}, Boolean.TYPE);
        if (result.isSupported) {
            return ((Boolean) result.result).booleanValue();
        }
        long denyTimeMills = MMKVUtil.getLong("key_deny_open_notify");
        // A stored value of -1 returns false, so no prompt shows in that case.
        if (denyTimeMills == -1) {
            return false;
        }
        long nowTimeMills = System.currentTimeMillis();
        //有效期内，不显示
        if (nowTimeMills - denyTimeMills <= 7 * 24 * 60 * 60 * 1000) {
            return false;
        }
        //过期，显示提示
        return true;
    }

    public boolean isNotificationEnabled(Context context) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{context}, this, changeQuickRedirect, false, 10645, new Class[]{Context.class}, Boolean.TYPE);
        if (result.isSupported) {
            return ((Boolean) result.result).booleanValue();
        }
        // Returns the app-level notification switch from the system notification manager for the
        // given context.
        boolean isEnableNotify = NotificationManagerCompat.from(context).areNotificationsEnabled();
        Logger2.debug(TAG, "isEnableNotify = " + isEnableNotify);
        return isEnableNotify;
    }
}
