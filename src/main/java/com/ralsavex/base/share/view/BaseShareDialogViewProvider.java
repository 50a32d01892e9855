/*
 * Default share-dialog view provider: it returns the normal share menu layout plus the view IDs of
 * each share icon and the close icon, which the dialog looks up in that layout. After inflation,
 * bindDialogView can hide the copy-link icon. Subclasses override getLayoutId to swap the layout
 * while reusing the same icon IDs, so any replacement layout has to contain views with these IDs.
 */
package com.ralsavex.base.share.view;

import android.view.View;

import androidx.annotation.IdRes;

import com.ralsavex.base.R;
import com.ralsavex.base.share.interf.IShareDialogViewProvider;
import com.ralsavex.base.share.ui.BaseShareDialog;

/**
 * Business: 默认的ViewProvider
 */
public class BaseShareDialogViewProvider implements IShareDialogViewProvider {

    /**
     * Read only in bindDialogView; the copy-link icon is hidden only when this is false.
     */
    private boolean showCopyLink = true;

    /**
     * 布局当前正常的分享弹窗xml
     * 分享弹窗
     *
     * @return 布局Id
     */
    @Override
    public int getLayoutId() {
        return R.layout.basepage_normal_share_menu_module;
    }

    /**
     * 微信好友图标ID
     *
     * @return 图标Id
     */
    @IdRes
    @Override
    public int getWeixinIconId() {
        return R.id.weixin_icon;
    }

    /**
     * Q空间图标ID
     *
     * @return 图标id
     */
    @IdRes
    @Override
    public int getQzoneIconId() {
        return R.id.kongjian_icon;
    }

    /**
     * QQ好友图标ID
     *
     * @return 图标id
     */
    @IdRes
    @Override
    public int getQqIconId() {
        return R.id.qq_icon;
    }

    /**
     * 复制链接图标ID
     *
     * @return 图标id
     */
    @IdRes
    @Override
    public int getCopyLinkIconId() {
        return R.id.fuzhilianjie_icon;
    }

    /**
     * 微博分享图标ID
     *
     * @return 图标id
     */
    @IdRes
    @Override
    public int getWeiboIconId() {
        return R.id.weibo_icon;
    }

    /**
     * 不显示复制链接时隐藏其图标
     *
     * @param dialog 弹窗对象
     */
    @Override
    public void bindDialogView(BaseShareDialog dialog, View rootView) {
        // Does nothing when either the dialog or the inflated root is missing, so it is harmless
        // to call before inflation.
        if (rootView != null && dialog != null) {
            try {
                // The layout may have no copy-link view, so a null result is allowed and just
                // skips the hiding.
                View copyLinkView = rootView.findViewById(R.id.fuzhilianjie_icon);
                if (!showCopyLink && copyLinkView != null) {
                    // GONE rather than INVISIBLE, so the remaining icons close up the space.
                    copyLinkView.setVisibility(View.GONE);
                }
            } catch (Throwable throwable) {
            }
        }
    }

    /**
     * 取消按钮图标ID
     *
     * @return 图标id
     */
    @IdRes
    @Override
    public int getCloseIconId() {
        return R.id.close_icon;
    }

    /**
     * 朋友圈分享图标ID
     *
     * @return 图标id
     */
    @IdRes
    @Override
    public int getMomentsIconId() {
        return R.id.pengyouquan_icon;
    }
}
