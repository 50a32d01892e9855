/*
 * RecyclerView adapter that shows one row per evaluation item: a title, a value and an optional
 * tip icon. onCreateViewHolder inflates the row and caches its three views in ViewHolder.
 * onBindViewHolder tags the row for instrumentation and delegates to bindItem, which fills the
 * text and shows or hides the icon.
 */
package com.ralsavex.base.imagepreviewer.luxury;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.ralsavex.base.imagepreviewer.R;
import com.ralsavex.uilib.common.ZZTextView;
import com.ralsavex.uilib.image.ZZSimpleDraweeView;
import com.ralsavex.uilib.util.UIImageUtils;

import java.util.List;

@NBSInstrumented
public class TextEvaluationAdapter extends RecyclerView.Adapter {

    public TextEvaluationAdapter(List<TextContentVo.EvaluationItem> evaluationItems) {
        // The list is held by reference, not copied. getItemCount calls size() on it, so it must
        // not be null.
        items = evaluationItems;
    }

    private final List<TextContentVo.EvaluationItem> items;

    public static class ViewHolder extends RecyclerView.ViewHolder {
        ZZTextView titleView;
        ZZTextView valueView;
        ZZSimpleDraweeView tipIconView;

        /**
         * Looks the three views up once per inflated row so that binding does not search the
         * layout again.
         */
        ViewHolder(View itemView) {
            super(itemView);
            titleView = itemView.findViewById(R.id.text_content_title_one);
            valueView = itemView.findViewById(R.id.text_content_value_one);
            tipIconView = itemView.findViewById(R.id.img_text_tip);
        }
    }

    @Override
    @NonNull
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Inflated without attaching; RecyclerView adds the row to the parent itself.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.image_previewer_orginal_text_content_item, parent, false);
        return new ViewHolder(view);
    }

    public void bindItem(@NonNull ViewHolder holder, int position) {
        TextContentVo.EvaluationItem evaluationItem = items.get(position);
        holder.titleView.setText(evaluationItem.getTitle());
        holder.valueView.setText(evaluationItem.getContent());

        // The icon's visibility is set on every bind, so a recycled row never keeps a previous
        // item's icon.
        if (evaluationItem.isShowTip()){
            holder.tipIconView.setVisibility(View.VISIBLE);
            // The URL goes through getSizedImageUrl before Fresco loads it into the icon view.
            String url = UIImageUtils.getSizedImageUrl(evaluationItem.getTipIconUrl(), 0);
            UIImageUtils.setImageUrlToFrescoPlain(holder.tipIconView, url);
        }else {
            holder.tipIconView.setVisibility(View.GONE);
        }
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        // Tags the row with its position before the data is bound.
        NBSActionInstrumentation.setRowTagForList(holder, position);
        // The cast holds because onCreateViewHolder creates only this ViewHolder type.
        bindItem((ViewHolder) holder, position);
    }
}
