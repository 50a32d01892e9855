package com.ralbenor.hdphone.mvp.view.shopcart.viewholder;

import com.ralbenor.hdphone.mvp.view.product.listener.OnProductCardItemClickListener;

/**
 * The product card listener of the empty cart's recommendations, bound to the foot holder that
 * shows them.
 */
class FootProductCardClickListener implements OnProductCardItemClickListener {
    private final ShopcartEmptyFootHolder holder;

    FootProductCardClickListener(ShopcartEmptyFootHolder holder) {
        this.holder = holder;
    }
}
