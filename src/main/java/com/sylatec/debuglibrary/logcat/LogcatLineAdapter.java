/*
 * Shows captured log lines in a RecyclerView, one row per entry, each prefixed with a blue line
 * number that starts at 1. The adapter keeps the list it is given and reads that list's size and
 * items on every count and bind.
 */
package com.sylatec.debuglibrary.logcat;

import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.sylatec.debuglibrary.R;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

import java.util.List;

@NBSInstrumented
public class LogcatLineAdapter extends RecyclerView.Adapter {
    private List<CharSequence> lines;

    public LogcatLineAdapter(List<CharSequence> lines) {
        this.lines = lines;
    }

    public void bindLine(@NonNull MyViewHolder holder, final int position) {
        holder.textView.setText(Html.fromHtml("<font color=\"#00BFFF\">line " + (position + 1) + ":  </font>"));
        holder.textView.append(lines.get(position));
        // The row view is tagged with its position.
        holder.itemView.setTag(position);
    }

    @Override
    public int getItemCount() {
        return lines.size();
    }

    @NonNull
    @Override
    public MyViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.logcat_line_item, null);
        return new MyViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        NBSActionInstrumentation.setRowTagForList(holder, position);
        // The cast holds because onCreateViewHolder only ever returns MyViewHolder.
        bindLine((MyViewHolder) holder, position);
    }

    public static class MyViewHolder extends RecyclerView.ViewHolder {
        public TextView textView;

        public MyViewHolder(@NonNull View itemView) {
            super(itemView);
            // The row layout must contain a TextView with id tv.
            textView = itemView.findViewById(R.id.tv);
        }
    }
}
