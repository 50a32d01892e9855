/*
 * Keeps one row view for a RecyclerView adapter by handing itemView to the base ViewHolder, and
 * exposes a static ChangeQuickRedirect hook for the patching library.
 */
package com.ralbenor.hdphone.mvp.view.contrast.holder;

import android.content.Context;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.meituan.robust.ChangeQuickRedirect;

import java.util.HashMap;

public class ContrastTwoViewHolder extends RecyclerView.ViewHolder {
    public static ChangeQuickRedirect changeQuickRedirect;

    public ContrastTwoViewHolder(View itemView) {
        super(itemView);
    }

    public void bindHolder(Context context, HashMap<String, Object> map) {

    }
}
