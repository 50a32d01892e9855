/*
 * Exposes the Android View behind a menu entry, declared non-null.
 */
package com.ralbenor.hdphone.mvp.view.home.views.homeBottomView.Menus;

import android.view.View;

import io.reactivex.annotations.NonNull;

public interface IMenuView {
    @NonNull
    View getView();
}
