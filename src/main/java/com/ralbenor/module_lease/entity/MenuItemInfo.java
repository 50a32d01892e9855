/*
 * Represents one menu entry with display text, a code, a sort number, an attached object and a
 * clickable flag. Every constructor except the no-argument one funnels into the five-argument
 * constructor, which defaults canClick to true, orderNo to 0, and any missing text, code or object
 * to null. The no-argument constructor leaves canClick false. Identity for equals and hashCode
 * comes from the text and code alone, while toString prints the text, code and sort number.
 */
package com.ralbenor.module_lease.entity;

import java.io.Serializable;

/**
 * A menu entry. Equality and hashCode use menuText and menuCode only.
 */
public class MenuItemInfo implements Serializable {
    /**
     * Fixed value, so serialized items stay readable after compatible changes to the class.
     */
    private static final long serialVersionUID = 7202612304680535757L;
    private String menuText;//显示文字
    private String menuCode; //菜单编号
    private int orderNo;//排序码
    /**
     * Arbitrary payload carried with the item. It takes no part in equality, so two items holding
     * different objects can still be equal.
     */
    private Object obj;
    private boolean canClick;

    @Override
    public boolean equals(Object obj) {
        if (obj == null)
            return false;
        if (this == obj)
            return true;
        if (obj instanceof MenuItemInfo) {
            MenuItemInfo tempData = (MenuItemInfo) obj;
            // Both items need non-null text and code. If either side has a null in either field,
            // the method falls through to false, so an item with a null code equals only itself,
            // through the identity check above.
            if (menuText != null && tempData.menuText != null
                    && menuCode != null && tempData.menuCode != null)
                return menuText.equals(tempData.menuText)
                        && menuCode.equals(tempData.menuCode);
        }
        return false;
    }

    public MenuItemInfo() {

    }

    public MenuItemInfo(String menuText) {
        this(menuText, null);
    }

    public MenuItemInfo(String menuText, Object obj) {
        this(menuText, null, true, 0, obj);
    }

    public MenuItemInfo(String menuText, String menuCode) {
        this(menuText, menuCode, true, 0, null);
    }

    public MenuItemInfo(String menuText, String menuCode, boolean canClick) {
        this(menuText, menuCode, canClick, 0, null);
    }

    public MenuItemInfo(String menuText, String menuCode, boolean canClick, int orderNo, Object obj) {
        this.menuText = menuText;
        this.menuCode = menuCode;
        this.orderNo = orderNo;
        this.obj = obj;
        this.canClick = canClick;
    }

    public String getMenuCode() {
        return menuCode;
    }

    public String getMenuText() {
        return menuText;
    }

    public Object getObj() {
        return obj;
    }

    public int getOrderNo() {
        return orderNo;
    }

    /**
     * Hashes menuText and menuCode, matching equals. Avoid mutating an item while it sits in a
     * hash collection.
     */
    @Override
    public int hashCode() {
        // Example: text "A" (hash 65) with a null code gives 31 * 65 + 0 = 2015.
        int result = menuText != null ? menuText.hashCode() : 0;
        return 31 * result + (menuCode != null ? menuCode.hashCode() : 0);
    }

    public boolean isCanClick() {
        return canClick;
    }

    public void setCanClick(boolean canClick) {
        this.canClick = canClick;
    }

    public void setMenuCode(String menuCode) {
        this.menuCode = menuCode;
    }

    public void setMenuText(String menuText) {
        this.menuText = menuText;
    }

    public void setObj(Object obj) {
        this.obj = obj;
    }

    public void setOrderNo(int orderNo) {
        this.orderNo = orderNo;
    }

    @Override
    public String toString() {
        // Leaves out obj and canClick.
        StringBuffer result = new StringBuffer();
        result.append("MenuItemInfo[");
        result.append("menuText=" + menuText);
        result.append(", menuCode=" + menuCode);
        result.append(", orderNo=" + orderNo);
        result.append("]");
        return result.toString();
    }
}
