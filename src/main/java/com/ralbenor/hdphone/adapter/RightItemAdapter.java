/*
 * Lists filter values (pv_name) in a RecyclerView and highlights the chosen one, using
 * selectedPosition together with static state in Constants. Each bind first paints the row by
 * selectedPosition. Then, while Constants.mainSwitch is set, a row matching extraText (or
 * primaryText or secondaryText when extraText is null) becomes selected and the switch is cleared.
 * While optionSwitch is set, rows named in Constants.getSettings() are highlighted. A cachedText
 * match selects the row and clears those settings. A click stores the position, clears
 * optionSwitch and notifies the OnItemClickListener.
 */
package com.ralbenor.hdphone.adapter;

import android.content.Context;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.ralbenor.hdphone.R;
import com.ralbenor.hdphone.bean.jsonbean.GoodsFilterBean;
import com.ralbenor.hdphone.utils.Constants;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.ralsavex.autotrack.sdk.AutoTrackClick;

import java.util.List;
import java.util.Map;

@NBSInstrumented
public class RightItemAdapter extends RecyclerView.Adapter {

	public static ChangeQuickRedirect changeQuickRedirect;
	private List<GoodsFilterBean.DataBean.FilterDataBean> items;
	private Context context;
	private OnItemClickListener itemClickListener;
	/**
	 * Starts at 0, so the first row is painted as selected until a bind or a click sets another
	 * position.
	 */
	private int selectedPosition;

	public RightItemAdapter(Context context, List<GoodsFilterBean.DataBean.FilterDataBean> items) {
		this.context = context;
		this.items = items;
	}

	@Override
	public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
		NBSActionInstrumentation.setRowTagForList(holder, position);
		if (PatchProxy.proxy(new Object[]{holder, new Integer(position)}, this, changeQuickRedirect, false, 836, new Class[]{RecyclerView.ViewHolder.class, Integer.TYPE}, Void.TYPE).isSupported) {
			return;
		}
		RightItemAdapter.BodyViewHolder bodyViewHolder = (RightItemAdapter.BodyViewHolder) holder;
		final TextView tv=bodyViewHolder.getTextView();
		// The default colours are set first, and the Constants checks below can only override them
		// toward selected.
		if (selectedPosition!=position){
			tv.setTextColor(ContextCompat.getColor(context,R.color.text_colot_r));
			tv.setBackgroundResource(R.drawable.right_pop_nomal);
		}else {
			tv.setTextColor(ContextCompat.getColor(context,R.color.theme_color));
			tv.setBackgroundResource(R.drawable.right_pop_selected);
		}
		// mainSwitch acts once. The first bound row that matches clears it, so later binds skip
		// this block.
		if (Constants.mainSwitch){
			if (Constants.extraText!=null){

				if (items.get(position).getPv_name().equals(Constants.extraText)){
					Log.e("RightItemAdapter", "onBindViewHolder: ...第一次进来了..common != null" );
					selectedPosition=position;
					tv.setTextColor(ContextCompat.getColor(context,R.color.theme_color));
					tv.setBackgroundResource(R.drawable.right_pop_selected);
					Constants.mainSwitch=false;
				}

			}else{
				if(items.get(position).getPv_name().equals(Constants.primaryText)
						||items.get(position).getPv_name().equals(Constants.secondaryText)){
					Log.e("RightItemAdapter", "onBindViewHolder: ..第一次...进来了,common=null" );
					selectedPosition=position;
					tv.setTextColor(ContextCompat.getColor(context,R.color.theme_color));
					tv.setBackgroundResource(R.drawable.right_pop_selected);
					Constants.mainSwitch=false;
				}
			}

		}
		// This branch highlights without changing selectedPosition, so several rows can look
		// selected at once.
		if (Constants.optionSwitch){
			for (Map.Entry<String, String> entry : Constants.getSettings().entrySet()) {
				String value = entry.getValue();
				if (value.equals(items.get(position).getPv_name())) {
					Log.e("RightItemAdapter", "onBindViewHolder: ..value..."+value );
					Log.e("RightItemAdapter", "onBindViewHolder: ..filter..."+items.get(position).getPv_name() );
					tv.setTextColor(ContextCompat.getColor(context,R.color.theme_color));
					tv.setBackgroundResource(R.drawable.right_pop_selected);
				}
			}

		}
		// A match both selects the row and empties the settings map, which ends the optionSwitch
		// highlighting for rows bound after it.
		if (Constants.cachedText!=null) {
			if (items.get(position).getPv_name().equals(Constants.cachedText)
					|| items.get(position).getPv_name().equals(Constants.cachedText)) {
				Log.e("RightItemAdapter", "onBindViewHolder: ... 第二次进来..mpv_name" );
				selectedPosition = position;
				tv.setTextColor(ContextCompat.getColor(context, R.color.theme_color));
				tv.setBackgroundResource(R.drawable.right_pop_selected);
				Constants.getSettings().clear();
			}
		}

			// The text is set after all the colour choices, and the click listener is replaced on
			// every bind.
			tv.setText(items.get(position).getPv_name());
			tv.setOnClickListener(new View.OnClickListener(){
				public static ChangeQuickRedirect changeQuickRedirect;

				@Override
				public void onClick(View v) {
					NBSActionInstrumentation.onClickEventEnter(v);
					if (PatchProxy.proxy(new Object[]{v}, this, changeQuickRedirect, false, 838, new Class[]{View.class}, Void.TYPE).isSupported) {
						NBSActionInstrumentation.onClickEventExit();
						return;
					}
					AutoTrackClick.INSTANCE.autoTrackOnClick(v);
					// The position is read when the click happens. Nothing here notifies the
					// adapter, so the colours change only when rows are bound again.
					selectedPosition=holder.getAdapterPosition();
					// Clearing optionSwitch stops the settings-based highlighting in later binds,
					// leaving only selectedPosition and the other checks.
					Constants.optionSwitch=false;
					if (itemClickListener != null) {
						itemClickListener.onItemClick(v, holder.getAdapterPosition()); //obtain position
					}
					NBSActionInstrumentation.onClickEventExit();
				}
			});

	}

	@Override
	public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
		PatchProxyResult result = PatchProxy.proxy(new Object[]{parent, new Integer(viewType)}, this, changeQuickRedirect, false, 835, new Class[]{ViewGroup.class, Integer.TYPE}, RecyclerView.ViewHolder.class);
		if (result.isSupported) {
			return (RecyclerView.ViewHolder) result.result;
		}
		// The listener passed in is the one set at the moment the holder is created.
		return new BodyViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.right_item_adapter, null), itemClickListener);
	}
	@Override
	public int getItemCount() {
		PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 837, new Class[0], Integer.TYPE);
		if (result.isSupported) {
			return ((Integer) result.result).intValue();
		}

		// A null list is treated as empty rather than failing.
		if (items == null)
			return 0;
		else
			return items.size();
	}

	/**
	 * Finds the row's TextView once, so binds reuse it without a lookup.
	 */
	public class BodyViewHolder extends RecyclerView.ViewHolder {

		public static ChangeQuickRedirect changeQuickRedirect;
		private final TextView textView;
		public BodyViewHolder(View itemView, OnItemClickListener listener) {
			super(itemView);
			textView = (TextView) itemView.findViewById(R.id.right_item_tv);

		}
		public TextView getTextView(){
			return textView;
		}

	}
	/**
	 * The click handler reads this field when the click happens, so the listener can be set after
	 * rows are bound.
	 */
	public void setOnItemClickListener(OnItemClickListener listener){
		this.itemClickListener=listener;
	}
	/**
	 * The position given is the holder's adapter position when the click happened.
	 */
	public interface OnItemClickListener{
		public void onItemClick(View view, int postion);
	}
}
