package com.ralbenor.hdphone.mvp.view.product.ability.abs;

import android.content.Context;

import androidx.annotation.Nullable;

/**
 * The lifecycle of a product-detail helper: onAttach before any other call, onDetach when done.
 */
public interface ILifecycle {

    void onAttach(@Nullable Context context);

    void onDetach();
}
