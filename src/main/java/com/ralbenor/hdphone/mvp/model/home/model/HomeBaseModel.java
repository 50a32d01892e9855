/*
 * Holds a nullable api object of type T and a nullable Android Context, which the constructor sets
 * for subclasses to read.
 */
package com.ralbenor.hdphone.mvp.model.home.model;

import android.content.Context;

import androidx.annotation.Nullable;

public class HomeBaseModel<T> {
    @Nullable
    protected T api;
    @Nullable
    protected Context context;

    public HomeBaseModel(@Nullable T api, @Nullable Context context) {
        this.api = api;
        this.context = context;
    }
}
