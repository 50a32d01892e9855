/*
 * Holds one address tag as an id, a selection flag and a name. It is Serializable so it can travel
 * inside UserAddressDataBean's tags list when that bean is passed as a route extra. Only toString
 * goes through PatchProxy; the other accessors read and write the fields directly.
 */
package com.ralbenor.platformsdk.components.module_user.domain;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import java.io.Serializable;

public class UserAddressTagBean implements Serializable {
    public static ChangeQuickRedirect changeQuickRedirect;
    private String id;
    private String isSelect;
    private String name;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    /**
     * The field is named isSelect but is exposed as getIsSelected and setIsSelected. The flag is a
     * String, not a boolean, and its values are not checked.
     */
    public String getIsSelected() {
        return isSelect;
    }

    public void setIsSelected(String isSelected) {
        this.isSelect = isSelected;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    @Override
    public String toString() {
        // Instance proxy call with this as the receiver; when a replacement is loaded, its string
        // is returned instead of the one built below.
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 29845, new Class[0], String.class);
        if (proxyResult.isSupported) {
            return (String) proxyResult.result;
        } else {
            // Each field is quoted, so a null id prints as id='null'.
            return "UserAddressTagBean{" +
                    "id='" + id + '\'' +
                    ", isSelect='" + isSelect + '\'' +
                    ", name='" + name + '\'' +
                    '}';

        }
    }
}
