/*
 * Ignores each emitted value and asks the product detail activity to request user info; the
 * activity must be set first.
 */
package com.ralbenor.hdphone.mvp.view.product

import io.reactivex.functions.Consumer

internal class ProductDetailLiveViewConsumer<T> : Consumer<Any> {
    lateinit var activity: ProductDetailActivity

    override fun accept(o: Any) {
        ProductDetailActivity.requestUserInfoAction(activity)
    }

}
