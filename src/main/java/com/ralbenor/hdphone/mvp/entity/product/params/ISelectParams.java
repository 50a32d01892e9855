package com.ralbenor.hdphone.mvp.entity.product.params;

/**
 * A filter value that the filter popups show as a checkable item: the item's checked state is
 * the value's selected flag.
 */
public abstract class ISelectParams {

    private boolean selected;

    public boolean isSelected() {
        return selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }
}
