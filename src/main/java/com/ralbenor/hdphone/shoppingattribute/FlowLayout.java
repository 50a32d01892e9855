package com.ralbenor.hdphone.shoppingattribute;

import android.content.Context;

import com.ralbenor.autoflowlayout.AutoFlowLayout;

/**
 * The accessory spec sheet's tag rows: lays its children out left to right and starts a new row
 * when the next one does not fit the width (the app's flow layout, with no line limit). Written
 * from its callers (the spec rows and their tag click handler).
 */
public class FlowLayout extends AutoFlowLayout<Object> {

    public FlowLayout(Context context) {
        super(context);
    }
}
