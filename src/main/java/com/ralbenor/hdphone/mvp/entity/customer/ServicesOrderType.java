/*
 * Describes one selectable order category: a display name, an int type code and a chosen flag, all
 * set by the only constructor and all changeable later through setters, so setChoose flips
 * selection on the same object.
 */
package com.ralbenor.hdphone.mvp.entity.customer;

import com.meituan.robust.ChangeQuickRedirect;

public class ServicesOrderType {
    public static ChangeQuickRedirect changeQuickRedirect;
    private String typeName;
    private boolean choose;
    private int type;

    public ServicesOrderType(String typeName, boolean choose, int type) {
        this.typeName = typeName;
        this.choose = choose;
        this.type = type;
    }

    public int getType() {
        return type;
    }

    public String getTypeName() {
        return typeName;
    }

    public boolean isChoose() {
        return choose;
    }

    public void setChoose(boolean choose) {
        this.choose = choose;
    }

    public void setType(int type) {
        this.type = type;
    }

    public void setTypeName(String typeName) {
        this.typeName = typeName;
    }
}
