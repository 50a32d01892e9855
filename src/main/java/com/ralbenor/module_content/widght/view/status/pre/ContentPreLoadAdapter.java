package com.ralbenor.module_content.widght.view.status.pre;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.ralbenor.module_content.R;

/**
 * The placeholder rows that the content home shows in its no-network slot while its first page
 * loads: a screen's worth of grey card shapes, no data.
 */
public class ContentPreLoadAdapter extends RecyclerView.Adapter<ContentPreLoadAdapter.PreLoadHolder> {

    private static final int ROW_COUNT = 6;

    @NonNull
    @Override
    public PreLoadHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new PreLoadHolder(LayoutInflater.from(parent.getContext())
                .inflate(R.layout.content_item_preload, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull PreLoadHolder holder, int position) {
    }

    @Override
    public int getItemCount() {
        return ROW_COUNT;
    }

    static class PreLoadHolder extends RecyclerView.ViewHolder {
        PreLoadHolder(@NonNull View itemView) {
            super(itemView);
        }
    }
}
