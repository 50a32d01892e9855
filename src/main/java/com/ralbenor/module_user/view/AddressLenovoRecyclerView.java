package com.ralbenor.module_user.view;

import android.content.Context;
import android.util.AttributeSet;

import androidx.recyclerview.widget.RecyclerView;

/**
 * The list of address suggestions under the detail field (UserAddressLenovoPopupManager sizes it
 * to the room between the field and the keyboard).
 */
public class AddressLenovoRecyclerView extends RecyclerView {
    public AddressLenovoRecyclerView(Context context) {
        super(context);
    }

    public AddressLenovoRecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
