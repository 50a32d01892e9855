/*
 * Holds a POI search result together with a selected flag for choosing an address from a list; the
 * flag starts false and the wrapped item can be swapped through its setter.
 */
package com.ralbenor.module_user.entity;

import com.amap.api.services.core.PoiItem;
import com.meituan.robust.ChangeQuickRedirect;

/**
 * 选择地址页 实体类
 */
public class UserZljPoiItem {
    public static ChangeQuickRedirect changeQuickRedirect;
    private PoiItem poiItem;
    private boolean isSelected;

    public UserZljPoiItem(PoiItem poiItem) {
        this.poiItem = poiItem;
    }

    public PoiItem getPoiItem() {
        return poiItem;
    }

    public void setPoiItem(PoiItem poiItem) {
        this.poiItem = poiItem;
    }

    public boolean isSelected() {
        return isSelected;
    }

    public void setSelected(boolean selected) {
        isSelected = selected;
    }
}
