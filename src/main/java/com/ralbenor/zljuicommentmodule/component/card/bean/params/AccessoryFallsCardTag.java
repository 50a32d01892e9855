/*
 * Holds one tag name for a card; the one-argument constructor sets it at creation, while the empty
 * constructor leaves it null until setTagName is called.
 */
package com.ralbenor.zljuicommentmodule.component.card.bean.params;

public class AccessoryFallsCardTag {
    private String TagName;

    public String getTagName() {
        return TagName;
    }

    public void setTagName(String tagName) {
        TagName = tagName;
    }

    public AccessoryFallsCardTag(String tagName) {
        TagName = tagName;
    }

    public AccessoryFallsCardTag() {
    }
}
