/*
 * Declares a dialog that only names its layout, product_promotions_select_product_param: every
 * size, offset, gravity, color and animation getter returns 0, findViews() and initData() do
 * nothing, and the keyboard is not hidden on outside touches.
 */
package com.ralbenor.hdphone.mvp.view.product.dialog;

import com.ralbenor.hdphone.R;
import com.ralbenor.platformsdk.ui.base.dialog.BaseDialog;
import com.meituan.robust.ChangeQuickRedirect;

import java.util.List;

public class SelectProductDialog extends BaseDialog<List<String>> {
    public static ChangeQuickRedirect changeQuickRedirect;

    @Override
    public int getOffsetY() {
        return 0;
    }

    @Override
    public int getDialogWidth() {
        return 0;
    }

    @Override
    public int getGravity() {
        return 0;
    }

    @Override
    public int getLayoutId() {
        return R.layout.product_promotions_select_product_param;
    }

    @Override
    public void findViews() {

    }

    @Override
    public void initData() {

    }

    @Override
    public int getDialogHeight() {
        return 0;
    }

    @Override
    public int getBackgroundColor() {
        return 0;
    }

    @Override
    public int getOffsetX() {
        return 0;
    }

    @Override
    public int getAnimationStyle() {
        return 0;
    }

    @Override
    public boolean shouldHideKeyboardOnTouchOutside() {
        return false;
    }

    /**
     * Passes a null context and null data to BaseDialog; being protected, it can be called only
     * from subclasses or the same package.
     */
    protected SelectProductDialog() {
        super(null, null);
    }
}
