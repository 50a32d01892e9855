package com.ralsavex.base.notification.permission;

import java.util.List;

/**
 * What the notification permission dialog shows: its title and its paragraphs, in order.
 */
public class GrantNotificationPermissionDialogParam {
    public String title;
    public List<String> contents;
}
