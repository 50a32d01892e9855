/*
 * Reports each RxPermissions result to the helper's listener on its own, instead of waiting for
 * the whole set as RxPermissionHelper's request methods do. accept casts the emitted value to
 * Permission and hands it to handlePermission.
 */
package com.ralbenor.platformsdk.util;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.tbruyelle.rxpermissions2.Permission;

import io.reactivex.functions.Consumer;

import java.util.List;

public class RxPermissionHelperEachResultConsumer implements Consumer {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Fields are read without null checks, so helper and permissionList must be set before the
     * first accept.
     */
    List permissionList;
    int requestCode;
    RxPermissionHelper helper;

    public void handlePermission(Permission permission) throws Exception {
        if (PatchProxy.proxy(new Object[]{permission}, this, changeQuickRedirect, false, 34580, new Class[]{Permission.class}, Void.TYPE).isSupported) {
            return;
        }
        // The same list object is cleared and refilled on each call, so a listener that keeps it
        // will see it change on the next result.
        this.permissionList.clear();
        this.permissionList.add(permission);
        if (!permission.granted && !permission.shouldShowRequestPermissionRationale) {
            Logger2.log("RxPermissionHelper", "用户拒绝了该权限，并且选中『不再询问』");
        }

        if (this.helper.listener != null) {
            this.helper.listener.onPermissionResult(requestCode, permissionList, permission.granted);
        }
    }

    @Override
    public void accept(Object value) throws Exception {
        if (PatchProxy.proxy(new Object[]{value}, this, changeQuickRedirect, false, 34581, new Class[]{Object.class}, Void.TYPE).isSupported) {
            return;
        }
        handlePermission((Permission) value);
    }
}
