/*
 * Lists an order's service lines from three parallel string lists of name, number and price that
 * share the same position index. The names list sets the row count, so the price list must be at
 * least as long. Rows reuse a ViewHolder stored in the view tag. Each bind writes a fixed service
 * tag, the name and the price with a yen prefix, and blanks the number view.
 */
package com.ralbenor.hdphone.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.ralbenor.hdphone.R;

import java.util.ArrayList;

public class OrderDeatileServiceAdapter extends BaseAdapter {

    /**
     * This list drives getCount, getItem and the name text.
     */
    private ArrayList<String> mServiceName;
    private Context mContext;
    private ArrayList<String> mServiceNum;
    /**
     * Read with the same position as the names, so it needs an entry for every name.
     */
    private ArrayList<String> mServicePrice;

    public OrderDeatileServiceAdapter(Context mContext,ArrayList<String> itemServiceName,
                                      ArrayList<String> itemServiceNum,ArrayList<String> itemServicePrice) {
        this.mContext = mContext;
        mServiceName = itemServiceName;
        mServiceNum = itemServiceNum;
        mServicePrice = itemServicePrice;
    }

    @Override
    public int getCount() {
        return mServiceName.size();
    }

    @Override
    public Object getItem(int position) {
        // The item for a position is its service name string.
        return getServiceName(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    public String getServiceName(int position){
        return mServiceName.get(position);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder viewHolder = null;
        if(convertView == null) {
            viewHolder = new ViewHolder();
            // No parent is passed, so the row is built without the list's layout params and the
            // list view supplies them when it adds the row.
            convertView = LayoutInflater.from(mContext).inflate(R.layout.server_accessory_item, null);
            viewHolder.tagView = (TextView) convertView.findViewById(R.id.tv_tag);
            viewHolder.nameView = (TextView) convertView.findViewById(R.id.tv_name);
            viewHolder.priceView = (TextView) convertView.findViewById(R.id.tv_price);
            viewHolder.numView = (TextView) convertView.findViewById(R.id.tv_num);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }
        // The tag text is the same fixed label on every row.
        viewHolder.tagView.setText("[服务]");
        viewHolder.nameView.setText(mServiceName.get(position));
        viewHolder.priceView.setText("¥" + mServicePrice.get(position));
        // Blanking the number each time keeps a recycled row from showing old text.
        viewHolder.numView.setText("" );
        return convertView;
    }

    public class ViewHolder {
        TextView tagView;
        TextView nameView;
        TextView priceView;
        TextView numView;
    }
}
