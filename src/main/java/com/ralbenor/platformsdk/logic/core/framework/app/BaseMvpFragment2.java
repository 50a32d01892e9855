/*
 * Fragment base that fills in the abstract hooks of BaseMvpFragment. bindData and bindEvent
 * forward to the presenter when it implements IBindDataOperation or IBindEventOperation, the view
 * hooks are left empty, and getLayoutId returns 0.
 */
package com.ralbenor.platformsdk.logic.core.framework.app;

import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.CallSuper;

import com.ralbenor.platformsdk.logic.core.http.base.IBasePresenter;

/**
 * 规范UI Fragment
 *
 */

public abstract class BaseMvpFragment2<T extends IBasePresenter> extends BaseMvpFragment<T> implements IBindEventOperation,
        IBindDataOperation {
    @Override
    @CallSuper
    public void bindEvent() {
        // @CallSuper keeps this forwarding when a subclass overrides the method; a presenter that
        // does not implement the interface is skipped.
        if (presenter instanceof IBindEventOperation) {
            ((IBindEventOperation) presenter).bindEvent();
        }
    }

    @Override
    public void initView4() {
    }

    @Override
    @CallSuper
    public void bindData() {
        if (presenter instanceof IBindDataOperation) {
            ((IBindDataOperation) presenter).bindData();
        }
    }

    @Override
    public View createContentView(ViewGroup container) {
        return super.createContentView(container);
    }

    @Override
    public void initView3(View contentView) {

    }

    @Override
    public int getLayoutId() {
        return 0;
    }

}
