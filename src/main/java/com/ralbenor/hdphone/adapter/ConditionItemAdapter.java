/*
 * Shows filter options as tappable chips, painting checked ones white on price_filter_sure_shape
 * and unchecked ones in text_colot_r on price_filter_shape. A tap runs a single-choice toggle on
 * the is_checked flags of the shared list, redraws all rows and then reports the tapped position
 * to an optional onFiltrateItemListener. checkedPosition links binding and clicking: binding
 * records the checked item it draws, and a click uses that index to find the item to clear.
 */
package com.ralbenor.hdphone.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.ralbenor.hdphone.R;
import com.ralbenor.hdphone.bean.jsonbean.ConditionBean;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.ralsavex.autotrack.sdk.AutoTrackClick;

import java.util.List;

@NBSInstrumented
public class ConditionItemAdapter extends RecyclerView.Adapter {
    public static ChangeQuickRedirect changeQuickRedirect;
    private Context context;
    /**
     * Held by reference, so the is_checked changes made on taps are written into the caller's
     * list; a null list counts as empty in getItemCount.
     */
    private List<ConditionBean.DataBean.FilterDataBean> filterList;
    /**
     * Built from the context in the two-argument constructor and used by createItemViewHolder for
     * every row.
     */
    private LayoutInflater inflater;
    /**
     * Index of the item taken as checked; it starts at 0, is set during binding whenever a checked
     * item is drawn, and moves on taps to another item.
     */
    private int checkedPosition;
    private onFiltrateItemListener listener;

    public ConditionItemAdapter() {
    }

    public ConditionItemAdapter(Context context, List<ConditionBean.DataBean.FilterDataBean> filterList) {
        this.context = context;
        this.filterList = filterList;
        this.inflater = LayoutInflater.from(context);
    }

    public void setOnFiltrateItemListener(onFiltrateItemListener listener) {
        this.listener = listener;
    }

    @Override
    public int getItemCount() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 713, new Class[0], Integer.TYPE);
        if (result.isSupported) {
            return (Integer) result.result;
        }
        return filterList == null ? 0 : filterList.size();
    }

    public void bindItem(ItemViewHolder holder, int position) {
        if (PatchProxy.proxy(new Object[]{holder, new Integer(position)}, this, changeQuickRedirect, false, 712, new Class[]{ItemViewHolder.class, Integer.TYPE}, Void.TYPE).isSupported)
            return;

        TextView tvitem = holder.getTvItem();
        if (filterList.get(position).is_checked()) {
            tvitem.setTextColor(ContextCompat.getColor(context, R.color.white));
            tvitem.setBackgroundResource(R.drawable.price_filter_sure_shape);
            // When several items arrive checked, the one bound last decides the value kept here.
            checkedPosition = position;
        } else {
            tvitem.setTextColor(ContextCompat.getColor(context, R.color.text_colot_r));
            tvitem.setBackgroundResource(R.drawable.price_filter_shape);
        }
        tvitem.setText(filterList.get(position).getPv_name());
        tvitem.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                NBSActionInstrumentation.onClickEventEnter(v);
                if (PatchProxy.proxy(new Object[]{v}, this, changeQuickRedirect, false, 716, new Class[]{View.class}, Void.TYPE).isSupported) {
                    NBSActionInstrumentation.onClickEventExit();
                    return;
                }

                AutoTrackClick.INSTANCE.autoTrackOnClick(v);
                // Tapping a different item clears the old one and checks the new: with
                // checkedPosition 2, tapping 4 sets item 2 false, item 4 true and checkedPosition
                // 4. Tapping the same item toggles it, so a second tap on 4 leaves nothing checked
                // while checkedPosition stays 4, and a third tap checks it again. Before any
                // checked item has been bound, checkedPosition is 0, so the first tap elsewhere
                // clears item 0.
                if (checkedPosition != position) {
                    filterList.get(checkedPosition).setIs_checked(false);
                    filterList.get(position).setIs_checked(true);
                    checkedPosition = position;
                } else {
                    if (filterList.get(position).is_checked()) {
                        filterList.get(position).setIs_checked(false);
                    } else {
                        filterList.get(position).setIs_checked(true);
                    }
                }
                // Rebinds every row so the colours follow the new flags; that rebinding also
                // refreshes checkedPosition from the list.
                notifyDataSetChanged();
                // The listener is optional and is only called when it has been set.
                if (listener != null) {
                    listener.onFiltrate(position);
                }
                NBSActionInstrumentation.onClickEventExit();
            }
        });
    }

    public ItemViewHolder createItemViewHolder(ViewGroup parent, int viewType) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{parent, new Integer(viewType)}, this, changeQuickRedirect, false, 711, new Class[]{ViewGroup.class, Integer.TYPE}, ItemViewHolder.class);
        if (result.isSupported) {
            return (ItemViewHolder) result.result;
        }
        // attachToRoot is false because RecyclerView adds the row itself.
        return new ItemViewHolder(inflater.inflate(R.layout.item_condition, parent, false));
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        NBSActionInstrumentation.setRowTagForList(holder, position);
        if (PatchProxy.proxy(new Object[]{holder, new Integer(position)}, this, changeQuickRedirect, false, 714, new Class[]{RecyclerView.ViewHolder.class, Integer.TYPE}, Void.TYPE).isSupported)
            return;

        // Every row is an ItemViewHolder built by createItemViewHolder, so this cast holds.
        bindItem((ItemViewHolder) holder, position);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{parent, new Integer(viewType)}, this, changeQuickRedirect, false, 715, new Class[]{ViewGroup.class, Integer.TYPE}, RecyclerView.ViewHolder.class);
        if (result.isSupported) {
            return (RecyclerView.ViewHolder) result.result;
        }

        return createItemViewHolder(parent, viewType);
    }

    /**
     * Receives the tapped position after the flags have been updated, whether the tap checked or
     * cleared that item.
     */
    public interface onFiltrateItemListener {
        void onFiltrate(int position);
    }

    /**
     * Holds the single chip TextView of one filter row, found once when the row is created.
     */
    public class ItemViewHolder extends RecyclerView.ViewHolder {
        public static ChangeQuickRedirect changeQuickRedirect;
        private TextView tvItem;

        public ItemViewHolder(View itemView) {
            super(itemView);
            tvItem = itemView.findViewById(R.id.filtrate_item_tv);
        }

        public TextView getTvItem() {
            return tvItem;
        }
    }
}
