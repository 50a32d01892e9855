/*
 * Lists progress records in a ListView, one row per map in the list, showing its "content" and
 * "created_at" strings. Each row draws part of a vertical timeline: connector lines above and
 * below a status icon. getView creates a row only when no recycled view is given, and keeps its
 * child views in a ViewHolder stored as the view's tag. getCount, getItem and getView first offer
 * PatchProxy a replacement and return its result when supported.
 */
package com.ralbenor.hdphone.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.ralbenor.hdphone.R;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import java.util.ArrayList;
import java.util.Map;

public class ProgressListAdapter extends BaseAdapter {

	public static ChangeQuickRedirect changeQuickRedirect;
	private Context context;
	/**
	 * Kept by reference, not copied. getView reads its size again to find the last row.
	 */
	private ArrayList<Map<String, String>> data;

	public ProgressListAdapter(ArrayList<Map<String, String>> data, Context context) {
		this.data = data;
		this.context = context;
	}

	@Override
	public int getCount() {
		PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 832, new Class[0], Integer.TYPE);
		if (result.isSupported) {
			return ((Integer) result.result).intValue();
		}
		return this.data.size();
	}

	@Override
	public Object getItem(int position) {
		PatchProxyResult result = PatchProxy.proxy(new Object[]{new Integer(position)}, this, changeQuickRedirect, false, 833, new Class[]{Integer.TYPE}, Object.class);
		if (result.isSupported) {
			return result.result;
		}
		return this.data.get(position);
	}

	@Override
	public long getItemId(int position) {
		// The id is the position itself, so ids shift when rows are inserted or removed.
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		PatchProxyResult result = PatchProxy.proxy(new Object[]{new Integer(position), convertView, parent}, this, changeQuickRedirect, false, 834, new Class[]{Integer.TYPE, View.class, ViewGroup.class}, View.class);
		if (result.isSupported) {
			return (View) result.result;
		}
		View view;
		ViewHolder viewHolder;
		// The first bind of a row inflates it and caches its five child views; later binds reuse
		// the tag.
		if (convertView == null) {
			view = LayoutInflater.from(this.context).inflate(R.layout.progress_item, null);
			viewHolder = new ViewHolder();
			viewHolder.addressView = ((TextView) view.findViewById(R.id.tv_address));
			viewHolder.timeView = ((TextView) view.findViewById(R.id.tv_time));
			viewHolder.topLine = view.findViewById(R.id.lin_1);
			viewHolder.bottomLine = view.findViewById(R.id.lin_2);
			viewHolder.statusIcon = ((ImageView) view.findViewById(R.id.iv_status));
			view.setTag(viewHolder);
		} else {
			view = convertView;
			viewHolder = (ViewHolder) convertView.getTag();
		}

		// A missing key gives null from the map, and that null is passed straight to setText.
		Map<String, String> map = this.data.get(position);
		viewHolder.addressView.setText(map.get("content"));
		viewHolder.timeView.setText(map.get("created_at"));
		// The first row hides its top connector and uses its own icon; the last row hides its
		// bottom connector. With a single row only the first-row branch runs, so its bottom line
		// still shows.
		if (position == 0) {
			viewHolder.topLine.setVisibility(View.INVISIBLE);
			viewHolder.bottomLine.setVisibility(View.VISIBLE);
			// Only the first row uses btn_oval_bg; every other row uses btn_oval_bg1.
			viewHolder.statusIcon.setImageResource(R.drawable.btn_oval_bg);
		} else if (position == this.data.size() - 1) {
			viewHolder.topLine.setVisibility(View.VISIBLE);
			viewHolder.bottomLine.setVisibility(View.INVISIBLE);
			viewHolder.statusIcon.setImageResource(R.drawable.btn_oval_bg1);
		} else {
			// Middle rows show both connectors, so they join the rows above and below into one
			// line.
			viewHolder.topLine.setVisibility(View.VISIBLE);
			viewHolder.bottomLine.setVisibility(View.VISIBLE);
			viewHolder.statusIcon.setImageResource(R.drawable.btn_oval_bg1);
		}
		return view;
	}

	/**
	 * One holder per inflated row, attached with setTag and read back with getTag.
	 */
	public class ViewHolder {
		TextView addressView;
		View bottomLine;
		ImageView statusIcon;
		TextView timeView;
		View topLine;

		ViewHolder() {}
	}
}
