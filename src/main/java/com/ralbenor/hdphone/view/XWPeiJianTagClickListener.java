/*
 * Forwards tag taps from a TagFlowLayout to the owning row's listener, turning the tapped position
 * into the matching product spec value. owner must be set before any tap arrives.
 */
package com.ralbenor.hdphone.view;

import android.view.View;

import com.ralbenor.hdphone.bean.jsonbean.AccessoryShopBean;
import com.ralbenor.hdphone.shoppingattribute.FlowLayout;
import com.ralbenor.hdphone.shoppingattribute.TagFlowLayout;

public class XWPeiJianTagClickListener implements TagFlowLayout.OnTagClickListener {
    XWPeiJianLayout owner;

    @Override
    public boolean onTagClick(View view, int position, FlowLayout parent) {
        if (this.owner.listener != null) {
            this.owner.listener.onValueClick(view, this.owner.productSpec.getValue().get(position), this.owner.groupIndex, this.owner.productSpec, position);
        }
        // The tap is reported as handled even when no listener is set.
        return true;
    }
}
