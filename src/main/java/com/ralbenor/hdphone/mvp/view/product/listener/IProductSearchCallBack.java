package com.ralbenor.hdphone.mvp.view.product.listener;

import com.ralbenor.hdphone.mvp.view.home.callback.AnimatorEndListener;

/**
 * The search page: it collapses its app bar and then calls the listener, so the result list
 * changes only after the animation.
 */
public interface IProductSearchCallBack {

    void collapseAppBar(AnimatorEndListener listener);
}
