/*
 * Serializable holder for one address tag's id, name and is_selected value, exposed through plain
 * getters and setters. Its toString lets a loaded Robust patch supply the text before building its
 * own.
 */
package com.ralbenor.hdphone.mvp.entity.address;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import java.io.Serializable;

public class AddressTagBean implements Serializable {
    public static ChangeQuickRedirect changeQuickRedirect;

    private String id;
    /**
     * Kept as a String rather than a boolean, so callers compare its text instead of testing it
     * directly.
     */
    private String is_selected;
    private String name;

    public String getId() {
        return id;
    }

    public String getIs_selected() {
        return is_selected;
    }

    public String getName() {
        return name;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setIs_selected(String is_selected) {
        this.is_selected = is_selected;
    }

    public void setName(String name) {
        this.name = name;
    }

    @Override
    public String toString() {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 5072,
                new Class[0], String.class);
        if (proxyResult.isSupported) {
            return (String) proxyResult.result;
        }
        return "AddressTagBean{" +
                "id='" + id + '\'' +
                ", is_selected='" + is_selected + '\'' +
                ", name='" + name + '\'' +
                '}';
    }
}
