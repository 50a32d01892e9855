/*
 * Represents one entry in a product property list: its Pv id and name, its Pn id and name, display
 * text, a key, a type and a checked flag. Values are set either all at once through the
 * eight-argument constructor or one by one through setters on an empty instance, and the getters
 * return them unchanged. No equals or hashCode is defined, so two instances holding the same
 * values still compare as different objects.
 */
package com.ralbenor.zljuicommentmodule.component.card.bean.params;

import com.meituan.robust.ChangeQuickRedirect;

public class ProductPropertyContentParams {

    public static ChangeQuickRedirect changeQuickRedirect;

    private String propertyPvId;
    private String propertyPvName;
    private String propertyPnId;
    private String propertyPnName;
    private String propertyText;
    private String propertyKey;
    private String propertyType;
    private boolean checked;


    public String getPropertyKey() {
        return propertyKey;
    }

    public String getPropertyPnId() {
        return propertyPnId;
    }

    public String getPropertyPnName() {
        return propertyPnName;
    }

    public String getPropertyPvId() {
        return propertyPvId;
    }

    public String getPropertyPvName() {
        return propertyPvName;
    }

    public String getPropertyText() {
        return propertyText;
    }

    public String getPropertyType() {
        return propertyType;
    }

    public boolean isChecked() {
        return checked;
    }

    public void setChecked(boolean checked) {
        this.checked = checked;
    }

    public void setPropertyKey(String propertyKey) {
        this.propertyKey = propertyKey;
    }

    public void setPropertyPnId(String propertyPnId) {
        this.propertyPnId = propertyPnId;
    }

    public void setPropertyPnName(String propertyPnName) {
        this.propertyPnName = propertyPnName;
    }

    public void setPropertyPvId(String propertyPvId) {
        this.propertyPvId = propertyPvId;
    }

    public void setPropertyPvName(String propertyPvName) {
        this.propertyPvName = propertyPvName;
    }

    public void setPropertyText(String propertyText) {
        this.propertyText = propertyText;
    }

    public void setPropertyType(String propertyType) {
        this.propertyType = propertyType;
    }

    /**
     * The parameter order is Pv id, Pv name, Pn id, Pn name, text, key, type, checked. With seven
     * String parameters in a row, swapping two of them still compiles, so callers must keep this
     * order.
     */
    public ProductPropertyContentParams(String propertyPvId, String propertyPvName, String propertyPnId, String propertyPnName, String propertyText, String propertyKey, String propertyType, boolean checked) {
        this.propertyPvId = propertyPvId;
        this.propertyPvName = propertyPvName;
        this.propertyPnId = propertyPnId;
        this.propertyPnName = propertyPnName;
        this.propertyText = propertyText;
        this.propertyKey = propertyKey;
        this.propertyType = propertyType;
        this.checked = checked;
    }

    /**
     * Leaves every String null and checked false.
     */
    public ProductPropertyContentParams() {
    }
}
