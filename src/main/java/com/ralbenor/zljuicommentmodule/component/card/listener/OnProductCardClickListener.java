package com.ralbenor.zljuicommentmodule.component.card.listener;

import android.view.View;

/** Hears a click on a product card. */
public interface OnProductCardClickListener {

    void onProductCardClick(View view);
}
