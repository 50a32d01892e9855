/*
 * Shows a drop-down list of filter options, with a checked option in red. Options given to setData
 * go into the popup's options list, and onCreate copies that list into FilterDataAdapter. Later
 * setData calls append to both lists. Tapping an unchecked option reports it and its position to
 * OnSelectListener, refreshes the list and dismisses the popup. Tapping a checked option only
 * dismisses it. onDismiss forwards to the optional OnDismissListener.
 */
package com.ralbenor.hdphone.popup;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.ralbenor.hdphone.R;
import com.ralbenor.hdphone.mvp.entity.product.FiltrateCommonData;
import com.ralbenor.platformsdk.util.BeanUtils;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import java.util.ArrayList;
import java.util.List;

public class FiltrateCommonListV3Popup extends MyPartShadowPopupView {
    private RecyclerView recyclerView;
    private FilterDataAdapter adapter;
    private Context context;
    private OnSelectListener selectListener;
    private OnDismissListener dismissListener;
    /**
     * Collects options given before the adapter exists, so they can be copied when onCreate builds
     * it.
     */
    private List<FiltrateCommonData.OptionVal> options = new ArrayList<>();

    public FiltrateCommonListV3Popup(@NonNull Context context) {
        super(context);
        this.context = context;
    }

    private void initRecyclerView() {
        recyclerView = findViewById(R.id.rv_filter_data);
        if (adapter == null) {
            // The adapter copies options here; later setData calls append to that copy as well.
            adapter = new FilterDataAdapter(options, context);
        }
        recyclerView.setAdapter(adapter);
        adapter.notifyDataSetChanged();
    }

    /**
     * Null or empty input is ignored. Otherwise the options are appended, never replaced, so
     * calling twice with the same list shows each option twice.
     */
    public void setData(List<FiltrateCommonData.OptionVal> optionVals) {
        if (BeanUtils.isEmpty(optionVals)) {
            return;
        }
        options.addAll(optionVals);
        if (null != adapter) {
            // The adapter holds its own list, so once the adapter exists both copies must be
            // extended for the new options to appear.
            adapter.options.addAll(optionVals);
            adapter.notifyDataSetChanged();
        }
    }

    @Override
    protected int getImplLayoutId() {
        return R.layout.layout_filter_comprehensive_ranking_popup;
    }

    public void setOnDismissListener(OnDismissListener listener) {
        this.dismissListener = listener;
    }

    public void setOnSelectListener(OnSelectListener listener) {
        this.selectListener = listener;
    }

    @Override
    protected void onCreate() {
        super.onCreate();
        initRecyclerView();
    }

    @Override
    protected void onDismiss() {
        super.onDismiss();
        if (dismissListener != null) {
            dismissListener.onDismiss();
        }
    }

    public interface OnDismissListener {
        void onDismiss();
    }

    public interface OnSelectListener {
        void onSelect(FiltrateCommonData.OptionVal optionVal, int position);
    }

    public final class FilterDataAdapter extends RecyclerView.Adapter<FilterDataAdapter.FilterViewHolder> {
        /**
         * Own copy of the options, filled in the constructor and extended by setData; an empty
         * input gives an empty list.
         */
        private final List<FiltrateCommonData.OptionVal> options = new ArrayList<>(4);
        private final Context context;

        public FilterDataAdapter(List<FiltrateCommonData.OptionVal> options, Context context) {
            this.context = context;
            // Null or empty input leaves the adapter's list empty, and getItemCount returns 0.
            if (BeanUtils.isEmpty(options)) {
                return;
            }
            this.options.addAll(options);
        }

        @Override
        public void onBindViewHolder(@NonNull FilterViewHolder holder, int position) {
            holder.bind(position);
        }

        @NonNull
        @Override
        public FilterViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            return new FilterViewHolder(LayoutInflater.from(context).inflate(R.layout.layout_filter_comprehensive_ranking_popup_item, parent, false));
        }

        @Override
        public int getItemCount() {
            return options.size();
        }

        public class FilterViewHolder extends RecyclerView.ViewHolder {
            private final TextView titleView;

            public FilterViewHolder(@NonNull View itemView) {
                super(itemView);
                titleView = itemView.findViewById(com.welbelix.shot.R.id.tv_title);
            }

            private void bind(int position) {
                // A null entry returns early, leaving the row's text, colour and click listener as
                // they were.
                FiltrateCommonData.OptionVal option = options.get(position);
                if (null == option) {
                    return;
                }

                titleView.setText(option.getTx());
                // The colour comes only from the option's isChecked flag, so only checked options
                // are drawn red (#FF1A1A).
                titleView.setTextColor(Color.parseColor(option.isChecked() ? "#FF1A1A" : "#333333"));
                itemView.setOnClickListener(new View.OnClickListener() {
                    @SensorsDataInstrumented
                    @Override
                    public void onClick(View view) {
                        NBSActionInstrumentation.onClickEventEnter(view, this);
                        // 处理点击事件
                        if (option.isChecked()) {
                            dismiss();
                            SensorsDataAutoTrackHelper.trackViewOnClick(view);
                            NBSActionInstrumentation.onClickEventExit();
                            return;
                        }

                        // This class never changes isChecked. The red set here lasts only until
                        // the rebind below, which recolours every row from isChecked.
                        titleView.setTextColor(Color.parseColor("#FF1A1A"));
                        if (selectListener != null) {
                            selectListener.onSelect(option, position);
                        }
                        // The refresh runs after the listener, so any checked flags changed in
                        // onSelect are shown before the popup is dismissed.
                        adapter.notifyDataSetChanged();
                        dismiss();
                        SensorsDataAutoTrackHelper.trackViewOnClick(view);
                        NBSActionInstrumentation.onClickEventExit();
                    }
                });
            }
        }
    }
}
