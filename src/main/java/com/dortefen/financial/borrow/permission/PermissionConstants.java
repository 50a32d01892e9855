package com.dortefen.financial.borrow.permission;

import android.Manifest;

/**
 * The permission groups that the borrow pages ask for, with the permissions each holds and the
 * word the permission dialogs show for them.
 */
class PermissionConstants {

    static final String CAMERA = "android.permission-group.CAMERA";
    static final String STORAGE = "android.permission-group.STORAGE";

    private static final String[] GROUP_CAMERA = {Manifest.permission.CAMERA};
    private static final String[] GROUP_STORAGE = {
            Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE
    };

    /**
     * The permissions of a group; any other name is one permission and stands for itself.
     */
    static String[] getPermissions(String permission) {
        if (CAMERA.equals(permission)) {
            return GROUP_CAMERA;
        }
        if (STORAGE.equals(permission)) {
            return GROUP_STORAGE;
        }
        return new String[]{permission};
    }

    /**
     * The name of what a permission (or group) opens, as the dialogs list it.
     */
    static String getPermissionsDesc(String permission) {
        if (CAMERA.equals(permission) || contains(GROUP_CAMERA, permission)) {
            return "相机";
        }
        if (STORAGE.equals(permission) || contains(GROUP_STORAGE, permission)) {
            return "存储";
        }
        return permission;
    }

    private static boolean contains(String[] group, String permission) {
        for (String each : group) {
            if (each.equals(permission)) {
                return true;
            }
        }
        return false;
    }
}
