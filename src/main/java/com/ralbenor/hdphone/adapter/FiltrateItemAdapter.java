/*
 * Shows filter options as selectable text items, drawing checked ones with the selected background
 * and white text. Selection lives in each option's is_checked flag, while selectedPosition
 * remembers the last checked row and is updated both during binding and on click. A click adjusts
 * the flags, redraws all rows with notifyDataSetChanged, then passes the tapped position to the
 * optional listener.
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
import com.ralbenor.hdphone.bean.jsonbean.FiltrateBean;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.ralsavex.autotrack.sdk.AutoTrackClick;

import java.util.List;

@NBSInstrumented
public class FiltrateItemAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
	public static ChangeQuickRedirect changeQuickRedirect;
	private int selectedPosition;
	private List<FiltrateBean.DataBean.FilterDataBean> items;
	private Context context;
	private LayoutInflater inflater;
	private onFiltrateItemListener listener;

	public interface onFiltrateItemListener {
		void onItemSelected(int i);
	}

	/**
	 * Leaves context, items and inflater null; getItemCount treats null items as zero rows.
	 */
	public FiltrateItemAdapter() {
	}

	public FiltrateItemAdapter(Context context, List<FiltrateBean.DataBean.FilterDataBean> items) {
		this.context = context;
		this.items = items;
		this.inflater = LayoutInflater.from(context);
	}

	public void setOnFiltrateItemListener(onFiltrateItemListener listener) {
		this.listener = listener;
	}

	public class ItemViewHolder extends RecyclerView.ViewHolder {
		public static ChangeQuickRedirect changeQuickRedirect;
		private TextView textView;

		public ItemViewHolder(View itemView) {
			super(itemView);
			this.textView = (TextView) itemView.findViewById(R.id.filtrate_item_tv);
		}

		public TextView getTextView() {
			return this.textView;
		}
	}

	public int getItemCount() {
		PatchProxyResult patchProxyResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 732, new Class[0], Integer.TYPE);
		if (patchProxyResult.isSupported) {
			return ((Integer) patchProxyResult.result).intValue();
		}
		return this.items == null ? 0 : this.items.size();
	}

	public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, final int position) {
		// Instrumentation row tagging runs before the patch check, so it happens even when a patch
		// replaces the body.
		NBSActionInstrumentation.setRowTagForList(viewHolder, position);
		if (PatchProxy.proxy(new Object[]{viewHolder, new Integer(position)}, this, changeQuickRedirect, false, 731, new Class[]{RecyclerView.ViewHolder.class, Integer.TYPE}, Void.TYPE).isSupported) {
			return;
		}
		TextView textView = ((ItemViewHolder) viewHolder).getTextView();
		// Binding a checked row also records it as selectedPosition; if several rows are checked,
		// the last one bound wins.
		if (items.get(position).is_checked()) {
			textView.setTextColor(ContextCompat.getColor(context, R.color.white));
			textView.setBackgroundResource(R.drawable.item_fitrate_select);
			this.selectedPosition = position;
		} else {
			textView.setTextColor(ContextCompat.getColor(context, R.color.text_colot_r));
			textView.setBackgroundResource(R.drawable.item_fitrate_default);
		}
		textView.setText(items.get(position).getPv_name());
		textView.setOnClickListener(new View.OnClickListener() {
			public static ChangeQuickRedirect changeQuickRedirect;

			public void onClick(View v) {
				AutoTrackClick instance = AutoTrackClick.INSTANCE;
				NBSActionInstrumentation.onClickEventEnter(v);
				if (PatchProxy.proxy(new Object[]{v}, this, changeQuickRedirect, false, 733, new Class[]{View.class}, Void.TYPE).isSupported) {
					NBSActionInstrumentation.onClickEventExit();
					return;
				}
				instance.autoTrackOnClick(v);
				// Tapping another row moves the single selection. For example, with
				// selectedPosition 2, a tap on 4 unchecks row 2, checks row 4 and sets
				// selectedPosition to 4. Tapping the selected row again toggles its flag, so no
				// row may end up checked while selectedPosition still points there.
				if (FiltrateItemAdapter.this.selectedPosition != position) {
					FiltrateItemAdapter.this.items.get(FiltrateItemAdapter.this.selectedPosition).setIs_checked(false);
					FiltrateItemAdapter.this.items.get(position).setIs_checked(true);
					FiltrateItemAdapter.this.selectedPosition = position;
				} else if (FiltrateItemAdapter.this.items.get(position).is_checked()) {
					FiltrateItemAdapter.this.items.get(position).setIs_checked(false);
				} else {
					FiltrateItemAdapter.this.items.get(position).setIs_checked(true);
				}
				// Redraws every row so both the old and the new selection are repainted.
				FiltrateItemAdapter.this.notifyDataSetChanged();
				// The listener is optional and is only called when it has been set.
				if (FiltrateItemAdapter.this.listener != null) {
					FiltrateItemAdapter.this.listener.onItemSelected(position);
				}
            NBSActionInstrumentation.onClickEventExit();
			}
		});
	}

	public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
		PatchProxyResult patchProxyResult = PatchProxy.proxy(new Object[]{parent, new Integer(viewType)}, this, changeQuickRedirect, false, 730, new Class[]{ViewGroup.class, Integer.TYPE}, RecyclerView.ViewHolder.class);
		if (patchProxyResult.isSupported) {
			return (RecyclerView.ViewHolder) patchProxyResult.result;
		}
		// Inflates with the parent for layout params but attachToRoot false, because RecyclerView
		// attaches item views itself.
		return new ItemViewHolder(this.inflater.inflate(R.layout.item_fitrate, parent, false));
	}
}
