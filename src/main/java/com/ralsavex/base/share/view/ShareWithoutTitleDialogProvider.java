/*
 * Share-dialog provider that differs from the default only by returning the layout without a
 * title.
 */
package com.ralsavex.base.share.view;

import com.ralsavex.base.R;

/**
 * Business: 无标题分享弹窗
 */
public class ShareWithoutTitleDialogProvider extends BaseShareDialogViewProvider {

    @Override
    public int getLayoutId() {
        return R.layout.menu_share_menu_without_title_module;
    }
}
