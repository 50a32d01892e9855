/*
 * Shows a popup list with one centred TextView row for each JSONObject in the list it is given.
 * Each row shows the "pv_name" field when the type passed to the constructor is non-zero, and the
 * "name" field when it is zero. The public selection field marks one position, which is drawn in
 * list_color while the other rows use text_color. Nothing here refreshes the list when selection
 * changes. Each overridden method and getJsonItem first ask PatchProxy whether changeQuickRedirect
 * supplies a replacement, and return that result when isSupported is true.
 */
package com.ralbenor.hdphone.adapter;

import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.ralbenor.hdphone.R;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import java.util.List;

import org.json.JSONObject;

public class PopupAdapter extends BaseAdapter {

	public static ChangeQuickRedirect changeQuickRedirect;
	/**
	 * Kept by reference, not copied, so later changes to the caller's list show up in getCount and
	 * getView.
	 */
	private List<JSONObject> myItems;
	/**
	 * Int fields start at 0, so the first row is drawn highlighted until a caller assigns another
	 * position.
	 */
	public int selection;
	/**
	 * Zero picks the "name" key; any other value picks "pv_name".
	 */
	private int myType;

	private LayoutInflater inflater;
	private Context myContext;

	public PopupAdapter(Context context, List<JSONObject> items, int type) {
		myContext = context;
		myItems = items;
		myType=type;
		inflater = LayoutInflater.from(context);
	}

	@Override
	public int getCount() {
		PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 819, new Class[0], Integer.TYPE);
		if (result.isSupported) {
			return ((Integer) result.result).intValue();
		}
		return this.myItems.size();
	}

	@Override
	public Object getItem(int position) {
		PatchProxyResult result = PatchProxy.proxy(new Object[]{new Integer(position)}, this, changeQuickRedirect, false, 822, new Class[]{Integer.TYPE}, Object.class);
		if (result.isSupported) {
			return result.result;
		}
		return getJsonItem(position);
	}

	@Override
	public long getItemId(int position) {
		// Every row reports id 0, whatever its position.
		return 0;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		PatchProxyResult result = PatchProxy.proxy(new Object[]{new Integer(position), convertView, parent}, this, changeQuickRedirect, false, 821, new Class[]{Integer.TYPE, View.class, ViewGroup.class}, View.class);
		if (result.isSupported) {
			return (View) result.result;
		}
		PopupHolder viewHolder;
		// A row is inflated only when no recycled view is offered. The holder stored as the tag
		// keeps its TextView, so reused rows skip findViewById.
		if (convertView == null) {
			viewHolder = new PopupHolder();

			convertView = inflater.inflate(R.layout.top_popup_item, null);
			viewHolder.label = ((TextView) convertView.findViewById(R.id.popup_tv));
			viewHolder.label.setGravity(Gravity.CENTER);
			convertView.setTag(viewHolder);
		} else {
			viewHolder = (PopupHolder) convertView.getTag();

		}
		// Fetched through getJsonItem, so its redirect hook also applies while rows are being
		// drawn.
		JSONObject info = getJsonItem(position);
		if (myType!=0){
			viewHolder.label.setText(info.optString("pv_name"));
		}else {
			viewHolder.label.setText(info.optString("name"));
		}
		// Both branches set a colour on every bind, so a recycled row never keeps the highlight of
		// the position it showed before.
		if (this.selection == position) {
			viewHolder.label.setTextColor(ContextCompat.getColor(myContext, R.color.list_color));
		} else {
			viewHolder.label.setTextColor(ContextCompat.getColor(myContext, R.color.text_color));
		}
		return convertView;
	}

	/**
	 * Returns the list element itself; a position outside the list makes List.get throw.
	 */
	public JSONObject getJsonItem(int position) {
		PatchProxyResult result = PatchProxy.proxy(new Object[]{new Integer(position)}, this, changeQuickRedirect, false, 820, new Class[]{Integer.TYPE}, JSONObject.class);
		if (result.isSupported) {
			return (JSONObject) result.result;
		}
		return this.myItems.get(position);
	}

	public class PopupHolder {
		TextView label;

		private PopupHolder() {}
	}
}
