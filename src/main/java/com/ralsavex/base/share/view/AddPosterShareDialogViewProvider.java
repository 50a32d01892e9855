/*
 * Supplies the layout and a poster-share icon ID for the add-poster share dialog, and inherits all
 * other icon IDs and view binding from the default provider.
 */
package com.ralsavex.base.share.view;

import androidx.annotation.IdRes;

import com.ralsavex.base.R;

public class AddPosterShareDialogViewProvider extends BaseShareDialogViewProvider {

    @Override
    public int getLayoutId() {
        return R.layout.add_poster_share_menu_module;
    }

    @IdRes
    public int getPosterShareIconId() {
        return R.id.poster_share_icon;
    }
}
