package com.ralbenor.zljuicommentmodule.view.state;

import android.content.Context;
import android.view.View;

import androidx.annotation.NonNull;

import com.ralbenor.platformsdk.ui.base.view.statusview.StatusViewHolder;

/**
 * The UI module's status holder for list pages: the empty, loading, no-network and error views of
 * {@link StatusViewHolder} over the wrapped content, which its pages then style.
 */
public class StatusViewHolder2 extends StatusViewHolder {

    public StatusViewHolder2(Context context, @NonNull View wrapped) {
        super(context, wrapped);
    }
}
