package com.ralbenor.hdphone.mvp.entity.product.params;

/**
 * A search option that the filter popups can tick: the selected flag of a property or an action
 * filter.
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
