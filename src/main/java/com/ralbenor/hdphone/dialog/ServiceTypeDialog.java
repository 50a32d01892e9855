/*
 * Bottom dialog that shows service-type names on a wheel under a reason title and reports the
 * chosen item. The constructor turns each input string into a map holding "name" and its index as
 * "type", and Wheel1Adapter reads that same items list for its count and text. OK hands the map at
 * the wheel's current position to the OnClick callback and closes; cancel only closes. show
 * applies bottom gravity again after the window appears.
 */
package com.ralbenor.hdphone.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import com.ralbenor.hdphone.R;
import com.ralbenor.module_user.adapter.AbstractWheelTextAdapter;
import com.ralbenor.module_user.widget.WheelView;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ServiceTypeDialog extends Dialog {

    private WheelView wheelView;
    /**
     * Filled once by the constructor and then shared with Wheel1Adapter and the OK handler.
     */
    private List<Map<String, String>> items = new ArrayList<>();

    /**
     * Defaults to the service-type layout, the wx_dialog style and a window that fills the screen
     * in both directions.
     */
    public ServiceTypeDialog(Context context, String reason, ArrayList<String> data, OnClick click) {
        this(context, reason, data, R.layout.dialog_service_type, R.style.wx_dialog, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT, click);
    }

    @Override
    public void show() {
        super.show();
        Window dialogWindow = getWindow();
        dialogWindow.setGravity(Gravity.BOTTOM);
    }

    public ServiceTypeDialog(Context context, String reason, ArrayList<String> data, int layoutId, int styleId, int w, int h, OnClick listener) {
        super(context, styleId);
        // The content view must be set before the findViewById calls below, which would otherwise
        // find nothing.
        setContentView(layoutId);
        setCanceledOnTouchOutside(true);
        Window dialogWindow = getWindow();
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        lp.gravity = Gravity.BOTTOM;
        lp.width = w;
        lp.height = h;
        // The window size and bottom gravity are applied through the window attributes, so the
        // passed width and height take effect.
        dialogWindow.setAttributes(lp);

        Map<String, String> city;
        Map<String, String> data1 = new HashMap<>();
        for (int i = 0; i < data.size(); i++) {
            city = new HashMap<>();
            city.put("name", data.get(i));
            // "type" is the position as a string; for example, the third string gets "2".
            city.put("type", i + "");
            items.add(city);
        }

        wheelView = (WheelView) this.findViewById(R.id.wheel_1);
        Wheel1Adapter wheel1Adapter = new Wheel1Adapter(this.getContext());
        // The adapter is created after items is filled, so its count matches the data from the
        // start.
        wheelView.setViewAdapter(wheel1Adapter);
        TextView tvReason = (TextView) this.findViewById(R.id.tv_reason);
        tvReason.setText(reason);
        View btnOk = this.findViewById(R.id.btn_ok);
        btnOk.setOnClickListener(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View v) {
                NBSActionInstrumentation.onClickEventEnter(v, this);
                // Nothing is reported when the list is empty or the wheel gives a negative index;
                // the dialog still closes.
                if (items.size() > 0 && wheelView.getCurrentItem() >= 0)
                    listener.onItemSelected(items.get(wheelView.getCurrentItem()));
                ServiceTypeDialog.this.dismiss();
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
                NBSActionInstrumentation.onClickEventExit();
            }
        });
        View btnCancel = findViewById(R.id.btn_cancel);
        btnCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View v) {
                NBSActionInstrumentation.onClickEventEnter(v, this);
                ServiceTypeDialog.this.dismiss();
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
                NBSActionInstrumentation.onClickEventExit();
            }
        });

    }


    /**
     * Adapter over items. It inflates wheel1_layout for each row and puts the row's name into
     * tv_wheel1.
     */
    private class Wheel1Adapter extends AbstractWheelTextAdapter {

        protected Wheel1Adapter(Context context) {
            super(context, R.layout.wheel1_layout, 0);
            setItemTextResource(R.id.tv_wheel1);
        }

        @Override
        public int getItemsCount() {
            return items.size();
        }

        @Override
        public View getItem(int index, View cachedView, ViewGroup parent) {
            View view = super.getItem(index, cachedView, parent);
            return view;
        }

        @Override
        public CharSequence getItemText(int index) {
            return items.get(index).get("name");
        }
    }

    /**
     * Receives the chosen item's map, with its "name" and "type" keys.
     */
    public interface OnClick {
        void onItemSelected(Map<String, String> data);
    }
}
