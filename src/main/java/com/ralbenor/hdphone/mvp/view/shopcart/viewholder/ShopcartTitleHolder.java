/*
 * Declares a view holder with no fields or binding, created only through a protected constructor
 * that passes null to the base class.
 */
package com.ralbenor.hdphone.mvp.view.shopcart.viewholder;

import androidx.recyclerview.widget.RecyclerView;

public class ShopcartTitleHolder extends RecyclerView.ViewHolder {
    protected ShopcartTitleHolder() {
        super((null));
    }
}
