package com.ralbenor.module_user.view;

import android.content.Context;

import androidx.recyclerview.widget.LinearLayoutManager;

/**
 * The vertical list manager of the address suggestion popup (UserAddressLenovoPopupManager).
 */
public class AddressLinearlayoutManager extends LinearLayoutManager {

    public AddressLinearlayoutManager(Context context) {
        super(context);
    }
}
