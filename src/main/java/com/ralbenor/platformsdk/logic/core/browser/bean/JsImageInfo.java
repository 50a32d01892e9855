/*
 * Holds a string list and an index into it.
 */
package com.ralbenor.platformsdk.logic.core.browser.bean;

import java.util.List;

public class JsImageInfo {

    /**
     * Defaults to 0, and nothing here keeps it inside the list's bounds, so callers must check it
     * before calling list.get(index).
     */
    private int index;
    private List<String> list;

    public int getIndex() {
        return index;
    }

    public List<String> getList() {
        return list;
    }

    public void setIndex(int index) {
        this.index = index;
    }

    public void setList(List<String> list) {
        this.list = list;
    }

}
