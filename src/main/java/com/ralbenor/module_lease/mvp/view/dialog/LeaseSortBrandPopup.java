/*
 * Full-width brand filter popup that lays the given brands out in a three-column grid and reports
 * the choice through an OnBrandSelectionListener. Selection is stored on the Brand objects
 * themselves, which the caller's list and the adapter share. Confirm looks up the first brand
 * marked selected, while reset clears every mark, refreshes the grid and reports null. Tapping the
 * background view, touching outside or pressing back closes the popup.
 */
package com.ralbenor.module_lease.mvp.view.dialog;

import android.app.Activity;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.ralbenor.module_lease.R;
import com.ralbenor.module_lease.entity.LeaseBrandResponse;
import com.ralbenor.module_lease.mvp.view.adapter.LeaseBrandAdapter;
import com.ralbenor.platformsdk.util.OnFiveMultiClickListener;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import java.util.List;

public class LeaseSortBrandPopup extends PopupWindow {
    private List<LeaseBrandResponse.Brand> brands;
    private OnBrandSelectionListener listener;

    /**
     * brandHeight becomes the popup height in pixels, so the caller controls how far the panel
     * extends.
     */
    public LeaseSortBrandPopup(Activity context, List<LeaseBrandResponse.Brand> brands, int brandHeight) {
        super(context);
        this.brands = brands;
        View view = LayoutInflater.from(context).inflate(R.layout.lease_layout_sort_brand_popup, null);
        setContentView(view);
        setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        setHeight(brandHeight);

        TextView resetView = (TextView) view.findViewById(R.id.btn_reset);
        TextView confirmView = (TextView) view.findViewById(R.id.btn_confirm);
        RecyclerView brandRecyclerView = (RecyclerView) view.findViewById(R.id.rv_brand);

        LeaseBrandAdapter brandAdapter = new LeaseBrandAdapter(brands);
        // Three brands per row, so seven brands take three rows with one in the last.
        brandRecyclerView.setLayoutManager(new GridLayoutManager(context, 3));
        brandRecyclerView.setAdapter(brandAdapter);

        // The background view closes the popup through the throttled click callback of
        // OnFiveMultiClickListener.
        view.findViewById(R.id.view_bg).setOnClickListener(new OnFiveMultiClickListener() {
            @Override
            public void onThrottledClick(View v) {
                LeaseSortBrandPopup.this.dismiss();
            }
        });

        resetView.setOnClickListener(v -> onResetClick(brands, brandAdapter, v));
        confirmView.setOnClickListener(v -> onConfirmClick(v));

        setAnimationStyle(R.style.AnimPopup);
        // A non-null background with outside-touchable set lets outside touches dismiss the popup;
        // 0x10000000 is black with alpha 0x10.
        setBackgroundDrawable(new ColorDrawable(0x10000000));
        setFocusable(true);
        setOutsideTouchable(true);
    }

    /**
     * Returns the first brand whose isSelected is true, or null if none is marked or the list is
     * empty.
     */
    private LeaseBrandResponse.Brand getSelectedBrand() {
        for (int i = 0; i < brands.size(); i++) {
            LeaseBrandResponse.Brand b = brands.get(i);
            if (b.isSelected()) return b;
        }
        return null;
    }

    @SensorsDataInstrumented
    private void onResetClick(List<LeaseBrandResponse.Brand> brands, LeaseBrandAdapter brandAdapter, View v) {
        // Marks are cleared only when a listener is set; without one, reset just closes the popup
        // and the marks stay on the shared Brand objects.
        if (listener != null) {
            for (int i = 0; i < brands.size(); i++) {
                brands.get(i).setSelected(false);
            }
            brandAdapter.notifyDataSetChanged();
            listener.onBrandSelected(null);
        }
        dismiss();
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }

    @SensorsDataInstrumented
    private void onConfirmClick(View v) {
        if (listener != null) {
            // Passes null when nothing is selected, the same value reset sends, so the listener
            // cannot tell the two cases apart.
            listener.onBrandSelected(getSelectedBrand());
        }
        dismiss();
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }

    public void setOnBrandSelectionListener(OnBrandSelectionListener listener) {
        this.listener = listener;
    }

    public interface OnBrandSelectionListener {
        void onBrandSelected(LeaseBrandResponse.Brand model);
    }
}
