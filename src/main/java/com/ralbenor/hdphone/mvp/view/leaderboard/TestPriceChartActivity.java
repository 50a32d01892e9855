/*
 * Shows a PriceChartView filled from a fixed JSON sample. onCreate inflates the layout, parses
 * priceJson with JsonUtils into PriceChartDataInfo, and hands the day count, both price lists and
 * the bounds to the chart. Each lifecycle and input override places NBS instrumentation calls
 * around or before the super call so the monitoring agent can time and record it.
 */
package com.ralbenor.hdphone.mvp.view.leaderboard;

import android.os.Bundle;
import android.view.KeyEvent;
import android.view.MotionEvent;

import androidx.annotation.Nullable;

import com.ralbenor.hdphone.R;
import com.ralbenor.hdphone.view.PriceChartView;
import com.ralbenor.platformsdk.logic.core.framework.app.Base2Activity;
import com.ralbenor.platformsdk.util.JsonUtils;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSAppInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSGestureInstrument;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

import java.util.List;

@NBSInstrumented
public class TestPriceChartActivity extends Base2Activity {
    /**
     * PatchProxy reads this static field to decide whether a patch replaces a method body; nothing
     * in this class assigns it.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    private PriceChartView chartView;
    /**
     * Sample payload parsed on every onCreate; the chart content changes only by editing this
     * string. Its price_y array mixes bare numbers and quoted strings.
     */
    private String priceJson = "{\"day\":9,\"price_x\":[{\"date\":\"2019-01-20\",\"price\":\"950.00\"},{\"date\":\"2019-01-21\",\"price\":\"950.00\"},{\"date\":\"2019-01-22\",\"price\":\"950.00\"},{\"date\":\"2019-01-23\",\"price\":\"950.00\"},{\"date\":\"2019-01-24\",\"price\":\"950.00\"},{\"date\":\"2019-01-25\",\"price\":\"950.00\"},{\"date\":\"2019-01-26\",\"price\":\"950.00\"},{\"date\":\"2019-01-27\",\"price\":\"950.00\"},{\"date\":\"2019-01-28\",\"price\":\"950.00\"},{\"date\":\"2019-01-29\",\"price\":\"950.00\"},{\"date\":\"2019-01-30\",\"price\":\"950.00\"},{\"date\":\"2019-01-31\",\"price\":\"950.00\"},{\"date\":\"2019-02-01\",\"price\":\"950.00\"},{\"date\":\"2019-02-02\",\"price\":\"950.00\"},{\"date\":\"2019-02-03\",\"price\":\"950.00\"},{\"date\":\"2019-02-04\",\"price\":\"950.00\"},{\"date\":\"2019-02-05\",\"price\":\"950.00\"},{\"date\":\"2019-02-06\",\"price\":\"950.00\"},{\"date\":\"2019-02-07\",\"price\":\"950.00\"},{\"date\":\"2019-02-08\",\"price\":\"950.00\"},{\"date\":\"2019-02-09\",\"price\":\"950.00\"},{\"date\":\"2019-02-10\",\"price\":\"950.00\"},{\"date\":\"2019-02-11\",\"price\":\"950.00\"},{\"date\":\"2019-02-12\",\"price\":\"950.00\"},{\"date\":\"2019-02-13\",\"price\":\"950.00\"},{\"date\":\"2019-02-14\",\"price\":\"950.00\"},{\"date\":\"2019-02-15\",\"price\":\"970.00\"}],\"max_price\":\"970.00\",\"min_price\":\"950.00\",\"price_y\":[980,\"970.00\",960,\"950.00\",940]}";


    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        NBSAppInstrumentation.activityCreateBeginIns(this);
        // On the patched path the end call still runs, so the begin call above stays paired with
        // an end.
        if (PatchProxy.proxy(new Object[]{savedInstanceState}, this, changeQuickRedirect, false, 13460, new Class[]{Bundle.class}, Void.TYPE).isSupported) {
            NBSAppInstrumentation.activityCreateEndIns();
            return;
        }
        // super.onCreate runs before setContentView so the activity is initialized before its
        // layout is set.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_test_price_chart);
        chartView = this.findViewById(R.id.chart);
        PriceChartDataInfo dataInfo = JsonUtils.fromJson(priceJson, PriceChartDataInfo.class);
        // A null parse result leaves the chart without data instead of dereferencing null.
        if (dataInfo != null) {
            // The day value is passed to setxStepSize; the y price list, the date-price points,
            // and the max and min bounds follow in one call.
            chartView.setxStepSize(dataInfo.getDay());
            chartView.setPriceData(dataInfo.getPriceY(), dataInfo.getPriceX(), dataInfo.getMaxPrice(), dataInfo.getMinPrice());
        }
        NBSAppInstrumentation.activityCreateEndIns();
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // The gesture is recorded first; the event then dispatches normally and its result is
        // returned unchanged.
        NBSGestureInstrument.dispatchTouchEvent(ev);
        return super.dispatchTouchEvent(ev);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Only the key code is recorded before normal key handling.
        NBSActionInstrumentation.onKeyDownAction(keyCode);
        return super.onKeyDown(keyCode, event);
    }

    /**
     * Getter-only holder for the parsed payload; the fields have no setters, so only the JSON
     * parser fills them.
     */
    public class PriceChartDataInfo {

        private List<Double> priceY;
        private double minPrice;
        private List<PriceChartView.DatePriceBean> priceX;
        private double maxPrice;
        private int day;

        public List<Double> getPriceY() {
            return priceY;
        }

        public double getMinPrice() {
            return minPrice;
        }

        public List<PriceChartView.DatePriceBean> getPriceX() {
            return priceX;
        }

        public double getMaxPrice() {
            return maxPrice;
        }

        public int getDay() {
            return day;
        }
    }

    @Override
    public void onRestart() {
        NBSAppInstrumentation.activityRestartBeginIns(this);
        super.onRestart();
        NBSAppInstrumentation.activityRestartEndIns();
    }

    @Override
    public void onResume() {
        NBSAppInstrumentation.activityResumeBeginIns(this);
        super.onResume();
        NBSAppInstrumentation.activityResumeEndIns();
    }

    @Override
    public void onStart() {
        NBSAppInstrumentation.activityStartBeginIns(this);
        super.onStart();
        NBSAppInstrumentation.activityStartEndIns();
    }

    @Override
    public void onStop() {
        // Unlike the other overrides, stop is reported with a single call before super and has no
        // end call.
        NBSAppInstrumentation.activityStop(this);
        super.onStop();
    }
}
