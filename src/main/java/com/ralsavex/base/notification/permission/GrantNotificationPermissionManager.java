package com.ralsavex.base.notification.permission;

/**
 * Holds no members; the dialog callback is GrantNotificationPermissionManager$1.
 */
public class GrantNotificationPermissionManager {

}
