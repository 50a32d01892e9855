/*
 * Shows saved addresses from a list of string maps, one address_item row each. Edit, delete and
 * set-default taps are passed to the OnClickCallback together with the row's map and position.
 * Rows reuse their views through a ViewHolder stored as the view's tag. Every map must carry the
 * keys read here: name, phone, state, city, county, street and is_default.
 */
package com.ralbenor.hdphone.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.ralbenor.hdphone.R;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import java.util.ArrayList;
import java.util.Map;

public class MyAddressListAdapter extends BaseAdapter {
    private ArrayList<Map<String, String>> data;

    private Context context;

    /**
     * May be null; each click handler checks it before calling.
     */
    OnClickCallback callback;

    public MyAddressListAdapter(ArrayList<Map<String, String>> data,
                                Context context, OnClickCallback callback) {
        super();
        this.data = data;
        this.context = context;
        this.callback = callback;
    }

    @Override
    public int getCount() {

        return data.size();
    }

    @Override
    public Object getItem(int position) {
        return data.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    /**
     * Inflates without a parent, hence the lint suppression, and rebinds everything on each call.
     * The listeners are recreated every time because they capture this row's map and position;
     * keeping old ones on a recycled view would report the wrong address.
     */
    @SuppressLint("InflateParams")
    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {

        LayoutInflater layoutInflater = LayoutInflater.from(context);
        ViewHolder holder;
        if (convertView == null) {
            holder = new ViewHolder();
            convertView = layoutInflater.inflate(R.layout.address_item, null);

            holder.nameText = convertView.findViewById(R.id.name);
            holder.addressText = convertView.findViewById(R.id.address);
            holder.editText = convertView.findViewById(R.id.tv_edit);
            holder.deleteText = convertView.findViewById(R.id.tv_del);
            holder.checkImage = convertView.findViewById(R.id.check);
            holder.isDefaultText = convertView.findViewById(R.id.isdefault);

            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        final Map<String, String> address = data.get(position);
        // Name and phone are joined with one space, while the four address parts below are joined
        // with no separator.
        holder.nameText.setText(address.get("address_name") + " "
                + address.get("address_mobile_phone"));
        holder.addressText.setText(address.get("address_state")
                + address.get("address_city") + address.get("address_county")
                + address.get("address_street"));

        holder.editText.setOnClickListener(new View.OnClickListener() {

            @Override
            @SensorsDataInstrumented
            public void onClick(View v) {
                // The instrumentation enter and exit calls bracket the handler; the callback runs
                // between them, followed by the click report.
                NBSActionInstrumentation.onClickEventEnter(v, this);
                if (null != callback)
                    callback.onEdit(address, position);
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
                NBSActionInstrumentation.onClickEventExit();
            }
        });

        holder.deleteText.setOnClickListener(new View.OnClickListener() {

            @Override
            @SensorsDataInstrumented
            public void onClick(View v) {
                NBSActionInstrumentation.onClickEventEnter(v, this);
                if (null != callback)
                    callback.onDelete(address, position);
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
                NBSActionInstrumentation.onClickEventExit();
            }
        });

        // "1" shows the selected icon and "0" the unselected one. Any other value leaves the icon
        // unchanged.
        if (address.get("is_default").equals("1")) {
            holder.checkImage.setImageResource(R.drawable.shop_sel_yes);
        } else if (address.get("is_default").equals("0")) {
            holder.checkImage.setImageResource(R.drawable.shop_sel_no);
        }

        // Tapping the default label requests set-default only when the address is not already
        // default. Tapping the current default does nothing except the analytics report.
        holder.isDefaultText.setOnClickListener(new View.OnClickListener() {

            @Override
            @SensorsDataInstrumented
            public void onClick(View v) {
                NBSActionInstrumentation.onClickEventEnter(v, this);
                if (address.get("is_default").equals("0")) {
                    if (null != callback)
                        callback.onSetDefault(address, position);
                }
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
                NBSActionInstrumentation.onClickEventExit();
            }
        });
        return convertView;
    }

    /**
     * Holds the six row views so findViewById runs only when a row is first inflated.
     */
    class ViewHolder {

        TextView nameText;

        TextView addressText;

        TextView editText;

        TextView deleteText;

        ImageView checkImage;

        TextView isDefaultText;
    }

    /**
     * Receives row actions. Each method gets the row's map and its index in data.
     */
    public interface OnClickCallback {

        void onEdit(Map<String, String> map, int position);

        void onDelete(Map<String, String> map, int position);

        void onSetDefault(Map<String, String> map, int position);
    }

}
