/*
 * Wraps a single tag name string for a falls-style product card; it is set by the constructor or
 * setTagName and returned unchanged by getTagName.
 */
package com.ralbenor.zljuicommentmodule.component.card.bean.params;

import com.meituan.robust.ChangeQuickRedirect;

public class ProductFallsCardTag {
    public static ChangeQuickRedirect changeQuickRedirect;
    private String TagName;

    public ProductFallsCardTag(String tagName) {
        TagName = tagName;
    }

    public ProductFallsCardTag() {
    }

    public String getTagName() {
        return TagName;
    }

    public void setTagName(String tagName) {
        TagName = tagName;
    }
}
