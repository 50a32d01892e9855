/*
 * Combines IHomeNotifyContract's data and theme callbacks with a module's content view and
 * background drawable; K must extend HomeBaseTheme.
 */
package com.ralbenor.hdphone.mvp.view.home.views.models;

import android.graphics.drawable.Drawable;
import android.view.View;

import com.ralbenor.hdphone.mvp.entity.home.HomeBaseTheme;

public interface IHomeBaseModel<T,K extends HomeBaseTheme>
        extends IHomeNotifyContract.IHomeDataNotify<T>, IHomeNotifyContract.IHomeThemeNotify<K>{

    View getContentView();

    Drawable getBackgroundDrawable();

}
