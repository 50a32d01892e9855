/*
 * Holds two callbacks: IHomeDataNotify binds data of type T, and IHomeThemeNotify applies a theme
 * of a HomeBaseTheme subtype.
 */
package com.ralbenor.hdphone.mvp.view.home.views.models;

import com.ralbenor.hdphone.mvp.entity.home.HomeBaseTheme;

public class IHomeNotifyContract {
    IHomeNotifyContract(){}

    public interface IHomeDataNotify<T>{
        void bindData(T data);
    }

    public interface IHomeThemeNotify<K extends HomeBaseTheme>{
        void applyTheme(K theme);
    }
}
