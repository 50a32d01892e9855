package com.ralsavex.base.notification.permission;

/**
 * Holds no members; the dialog callback is GrantNotificationPermissionLogCallBack.
 */
public class GrantNotificationPermissionManager {

}
