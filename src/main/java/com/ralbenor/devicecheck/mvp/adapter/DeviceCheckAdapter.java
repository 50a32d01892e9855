/*
 * RecyclerView adapter that shows the check items as a progress list centred on one selected
 * position. Rows after the selection show a small normal dot, rows before it show none, and the
 * selected row shows a large selected dot with bigger text. Each row shows the item name and a
 * result label coloured by its code, with a divider under every row but the last.
 * setSelectedPosition moves the highlight and rebinds the affected rows.
 */
package com.ralbenor.devicecheck.mvp.adapter;

import android.content.Context;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.ralbenor.devicecheck.R;
import com.ralbenor.devicecheck.entity.DeviceCheckBean;
import com.ralbenor.platformsdk.util.Dimen2Utils;

import java.util.List;

public class DeviceCheckAdapter extends RecyclerView.Adapter<DeviceCheckAdapter.ViewHolder> {

    private Context context;
    private List<DeviceCheckBean> deviceList;

    /**
     * With the initial value 3, rows 0 to 2 start without a dot, row 3 is highlighted and rows 4
     * onward show small dots.
     */
    private int selectedPosition = 3;

    public DeviceCheckAdapter(Context context, List<DeviceCheckBean> deviceList) {
        this.context = context;
        this.deviceList = deviceList;
    }

    @Override
    public int getItemCount() {
        // The list is held by reference, so its size and contents are read live on every call and
        // must stay non-null.
        return deviceList.size();
    }

    @Override
    @NonNull
    public DeviceCheckAdapter.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.device_check_layout_check_item, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        DeviceCheckBean deviceCheckBean = deviceList.get(position);
        holder.nameText.setText(deviceCheckBean.getName());
        String resultStr = DeviceCheckBean.getResultStr(deviceCheckBean.getResult());
        holder.resultText.setText(resultStr);

        RelativeLayout.LayoutParams layoutParams;
        if (position > selectedPosition) {
            // A following row whose name is null shows no dot. The width and height are reset on
            // each bind because the same holder may earlier have shown the 24dp selected dot.
            holder.dotIcon.setVisibility(deviceCheckBean.getName() == null ? View.GONE : View.VISIBLE);
            layoutParams = (RelativeLayout.LayoutParams) holder.dotIcon.getLayoutParams();
            layoutParams.width = Dimen2Utils.dipToPx(context,6);
            layoutParams.height = Dimen2Utils.dipToPx(context,6);
            holder.dotIcon.setLayoutParams(layoutParams);
            holder.dotIcon.setImageResource(R.mipmap.device_check_icon_check_dot_normal);
        } else if (position < selectedPosition) {
            holder.dotIcon.setVisibility(View.GONE);
        } else {
            holder.dotIcon.setVisibility(View.VISIBLE);
            layoutParams = (RelativeLayout.LayoutParams) holder.dotIcon.getLayoutParams();
            layoutParams.width = Dimen2Utils.dipToPx(context,24);
            layoutParams.height = Dimen2Utils.dipToPx(context,24);
            holder.dotIcon.setLayoutParams(layoutParams);
            holder.dotIcon.setImageResource(R.mipmap.device_check_icon_check_dot_selected);
        }

        // Both text sizes are set in each branch so that a recycled holder does not keep the 17sp
        // highlight.
        if(selectedPosition == position) {
            holder.nameText.setTextSize(TypedValue.COMPLEX_UNIT_SP, 17);
            holder.resultText.setTextSize(TypedValue.COMPLEX_UNIT_SP, 17);
        } else {
            holder.nameText.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
            holder.resultText.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
        }

        holder.resultText.setTextColor(getResultColor(deviceCheckBean.getResult()));

        // The divider is hidden only on the last row.
        holder.dividerView.setVisibility(position == deviceList.size() - 1 ? View.GONE : View.VISIBLE);
    }

    /**
     * Rebinds the row before the new selection and the selection itself, which covers a step
     * forward by one: moving from 4 to 5 rebinds rows 4 and 5, shrinking the old row and enlarging
     * the new one. A one-item list is fully refreshed instead, because selection 0 would give a
     * range starting at -1.
     */
    public void setSelectedPosition(int selectedPosition) {
        this.selectedPosition = selectedPosition;
        if (deviceList.size() == 1) {
            notifyDataSetChanged();
        } else {
            notifyItemRangeChanged(selectedPosition - 1, 2);
        }
    }

    /**
     * Looks up the dot, name, result and divider views once per inflated row so binds need no
     * repeated findViewById.
     */
    class ViewHolder extends RecyclerView.ViewHolder {
        TextView nameText;
        TextView resultText;
        ImageView dotIcon;
        View dividerView;

        ViewHolder(@NonNull View itemView) {
            super(itemView);

            dotIcon = itemView.findViewById(R.id.iv_dot);
            nameText = itemView.findViewById(R.id.tv_name);
            resultText = itemView.findViewById(R.id.tv_result);
            dividerView = itemView.findViewById(R.id.view_divider);
        }
    }

    /**
     * "2" gets the not-checked colour and "1" the error colour. Every other value, including "0",
     * "3" and null, gets the normal colour.
     */
    private int getResultColor(String result) {
        return "2".equals(result) ? context.getResources().getColor(R.color.check_result_without_check) :
                "1".equals(result) ? context.getResources().getColor(R.color.check_result_error) : context.getResources().getColor(R.color.check_result_normal);
    }
}
