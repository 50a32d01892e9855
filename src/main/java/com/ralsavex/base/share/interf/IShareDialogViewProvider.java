package com.ralsavex.base.share.interf;

import android.view.View;

import androidx.annotation.IdRes;
import androidx.annotation.LayoutRes;

import com.ralsavex.base.share.ui.BaseShareDialog;

/**
 * Gives a share dialog its layout and the ids of its channel icons (moments, WeChat friend,
 * QZone, QQ, Weibo, copy link, close), and binds the layout's own views once it is inflated.
 */
public interface IShareDialogViewProvider {

    @LayoutRes
    int getLayoutId();

    @IdRes
    int getMomentsIconId();

    @IdRes
    int getWeixinIconId();

    @IdRes
    int getQzoneIconId();

    @IdRes
    int getQqIconId();

    @IdRes
    int getWeiboIconId();

    @IdRes
    int getCopyLinkIconId();

    @IdRes
    int getCloseIconId();

    void bindDialogView(BaseShareDialog dialog, View rootView);
}
