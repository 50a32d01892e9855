/*
 * Simple RecyclerView adapter that lists DeviceCheckBean items by name only, one inflated
 * unchecked-item row each. The list is held by reference, so changes to it appear only after the
 * owner calls a notify method.
 */
package com.ralbenor.devicecheck.mvp.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.ralbenor.devicecheck.R;
import com.ralbenor.devicecheck.entity.DeviceCheckBean;

import java.util.List;

public class UnCheckedAdapter extends RecyclerView.Adapter<UnCheckedAdapter.ViewHolder> {

    private Context context;
    private List<DeviceCheckBean> deviceList;

    public UnCheckedAdapter(Context context, List<DeviceCheckBean> deviceList) {
        this.context = context;
        this.deviceList = deviceList;
    }

    @Override
    public int getItemCount() {
        // The size is read from the shared list on each call, so the list must not be null.
        return deviceList.size();
    }

    @Override
    @NonNull
    public UnCheckedAdapter.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.device_check_layout_device_uncheck_item, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        // Only the name is shown; the icon, id and result of the item are not used here.
        DeviceCheckBean deviceCheckBean = deviceList.get(position);
        holder.nameText.setText(deviceCheckBean.getName());
    }

    /**
     * Holds the name view, found once when the row is created.
     */
    class ViewHolder extends RecyclerView.ViewHolder {
        TextView nameText;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);

            nameText = itemView.findViewById(R.id.tv_name);
        }
    }
}
