/*
 * Carries one animation load through the loader chain: the target view, the file name, the
 * selected state and a pending flag. Loaders share the flag to decide whether a later loader may
 * still apply its own animation.
 */
package com.ralbenor.hdphone.mvp.view.home.views.homeBottomView.Menus.img.loader;

import android.view.View;

import androidx.annotation.NonNull;

import com.meituan.robust.ChangeQuickRedirect;

/**
 * 带泛型 view 参数信息
 * */
public class LoaderRequest<T extends View> {
    public static ChangeQuickRedirect changeQuickRedirect;

    // 文件名称
    private String fileName;
    // 是否选中
    private boolean selected;
    //view 引用
    @NonNull private T view;
    //文件的 Md5 值
    private String md5;

    // 为 false 时 assets 资源不再加载到 view 上
    private boolean pending = true;

    public LoaderRequest(@NonNull T view, @NonNull String fileName) {
        this.fileName = fileName;
        this.view = view;
    }

    public String getFileName() {
        return fileName;
    }


    public String getMd5() {
        return md5;
    }

    @NonNull
    public T getView() {
        return view;
    }

    public boolean isPending() {
        return pending;
    }

    /**
     * Returns this so it can be chained after the constructor.
     */
    public LoaderRequest<T> setSelected(boolean selected) {
        this.selected = selected;
        return this;
    }

    public boolean isSelected() {
        return selected;
    }

    /**
     * The cache loader sets this to false after it applies a cached file.
     */
    public void setPending(boolean pending) {
        this.pending = pending;
    }
}
