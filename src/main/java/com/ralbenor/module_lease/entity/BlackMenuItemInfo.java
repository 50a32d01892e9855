/*
 * Serializable menu entry holding label text, an int icon value, a code string and whether the
 * entry accepts clicks.
 */
package com.ralbenor.module_lease.entity;

import java.io.Serializable;

public class BlackMenuItemInfo implements Serializable {
    private String menuText;
    private int icon;
    private String menuCode;
    private boolean canClick;

    public BlackMenuItemInfo() {
    }

    public BlackMenuItemInfo(String text, boolean canClick) {
        // Delegates to the four-argument constructor with menuCode as an empty string and icon as
        // -1.
        this(text, "", -1, canClick);
    }

    public BlackMenuItemInfo(String text, String menuCode, int icon, boolean canClick) {
        this.menuText = text;
        this.canClick = canClick;
        this.icon = icon;
        this.menuCode = menuCode;
    }

    public int getIcon() {
        return this.icon;
    }

    public String getMenuCode() {
        return this.menuCode;
    }

    public String getMenuText() {
        return this.menuText;
    }

    public boolean isCanClick() {
        return this.canClick;
    }
}
