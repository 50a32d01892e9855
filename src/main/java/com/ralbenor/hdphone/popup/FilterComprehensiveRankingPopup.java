/*
 * Shows a drop-down list of sort titles from FiltrateItemHelper, with the chosen row in red. The
 * constructor loads the titles and the starting index, and onCreate builds FilterDataAdapter with
 * them. A tap colours the row, reports its position to OnSelectListener, stores the new selected
 * index, redraws the list and dismisses the popup. onDismiss then forwards to the optional
 * OnDismissListener, so a selection is reported before the dismiss callback.
 */
package com.ralbenor.hdphone.popup;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.ralbenor.hdphone.R;
import com.ralbenor.hdphone.mvp.view.helper.FiltrateItemHelper;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import java.util.ArrayList;
import java.util.List;

public class FilterComprehensiveRankingPopup extends MyPartShadowPopupView {
    private RecyclerView recyclerView;
    private String[] titles;
    private FilterDataAdapter adapter;
    private Context context;
    private OnSelectListener selectListener;
    private OnDismissListener dismissListener;
    private List<RelativeLayout> itemViews = new ArrayList<>();
    /**
     * This is the row shown as selected when the adapter is first built. The one-argument
     * constructor passes 0, so the first title starts red.
     */
    private int defaultIndex;

    public FilterComprehensiveRankingPopup(@NonNull Context context) {
        this(context, 0);
    }

    public FilterComprehensiveRankingPopup(@NonNull Context context, int defaultIndex) {
        super(context);
        this.context = context;
        this.defaultIndex = defaultIndex;
        // The titles are fixed at construction. Later changes in FiltrateItemHelper do not reach
        // this popup.
        titles = FiltrateItemHelper.getFiltrateItems(FiltrateItemHelper.FiltrateKey.FILTRATE_TITLE);
    }

    private void initRecyclerView() {
        recyclerView = findViewById(R.id.rv_filter_data);
        // The adapter is created only once. If onCreate runs again on the same popup, the existing
        // adapter and its last selectedIndex are reused instead of defaultIndex.
        if (adapter == null) {
            adapter = new FilterDataAdapter(titles, context, defaultIndex);
        }
        recyclerView.setAdapter(adapter);
        adapter.notifyDataSetChanged();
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
        void onSelect(int position);
    }

    public final class FilterDataAdapter extends RecyclerView.Adapter<FilterDataAdapter.FilterViewHolder> {
        private final String[] titles;
        private final Context context;
        /**
         * Starts as defaultIndex and changes on each tap. It decides which row bind draws red
         * (#FF1A1A), while all other rows are drawn #333333.
         */
        private int selectedIndex;

        public FilterDataAdapter(String[] titles, Context context, int selectedIndex) {
            this.context = context;
            this.titles = titles;
            this.selectedIndex = selectedIndex;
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
            return titles.length;
        }

        public class FilterViewHolder extends RecyclerView.ViewHolder {
            private final TextView titleView;

            public FilterViewHolder(@NonNull View itemView) {
                super(itemView);
                titleView = itemView.findViewById(com.welbelix.shot.R.id.tv_title);
            }

            private void bind(int position) {
                titleView.setText(titles[position]);
                // The comparison uses the bind position, so the red row follows the index, not any
                // particular view.
                titleView.setTextColor(Color.parseColor(position == selectedIndex ? "#FF1A1A" : "#333333"));
                itemView.setOnClickListener(new View.OnClickListener() {
                    @SensorsDataInstrumented
                    @Override
                    public void onClick(View view) {
                        NBSActionInstrumentation.onClickEventEnter(view, this);
                        // 处理点击事件
                        titleView.setTextColor(Color.parseColor("#FF1A1A"));
                        // The listener runs before selectedIndex is updated, so during the
                        // callback the adapter still holds the previous selection.
                        if (selectListener != null) {
                            selectListener.onSelect(position);
                        }
                        // Example: with defaultIndex 0, tapping row 2 calls onSelect(2) and stores
                        // 2. The refresh then draws row 2 red and row 0 grey.
                        selectedIndex = position;
                        adapter.notifyDataSetChanged();
                        // Dismissing triggers onDismiss, which calls dismissListener after the
                        // selection callback has already run.
                        dismiss();
                        SensorsDataAutoTrackHelper.trackViewOnClick(view);
                        NBSActionInstrumentation.onClickEventExit();
                    }
                });
            }
        }
    }
}
