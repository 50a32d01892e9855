/*
 * Holds two string lists, list and permissionGroupList, with plain accessors.
 */
package com.ralbenor.platformsdk.logic.core.browser.bean;

import java.util.List;

public class JsPermissionInfo {

    /**
     * Both lists are stored and returned by reference and are null until set, so callers must
     * check before iterating.
     */
    private List<String> list;
    private List<String> permissionGroupList;

    public List<String> getList() {
        return list;
    }

    public List<String> getPermissionGroupList() {
        return permissionGroupList;
    }

    public void setList(List<String> list) {
        this.list = list;
    }

    public void setPermissionGroupList(List<String> permissionGroupList) {
        this.permissionGroupList = permissionGroupList;
    }
}
