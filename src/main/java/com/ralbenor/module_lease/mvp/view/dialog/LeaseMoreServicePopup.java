/*
 * Popup with four after-sales actions for one order: re-rent, return, buyout and renewal. The
 * constructor inflates a 222 x 121 dp layout and binds each text view to its own handler. Every
 * handler follows the same order: dismiss, then pass the LeaseOrderMoreServiceBean given at
 * construction to the matching listener method, then record the click. The listener must be set
 * before the user taps, or taps only close the popup.
 */
package com.ralbenor.module_lease.mvp.view.dialog;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.ralbenor.module_lease.R;
import com.ralbenor.module_lease.entity.LeaseOrderMoreServiceBean;
import com.ralbenor.platformsdk.util.Dimen2Utils;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

/**
 * @desc 售后服务更多
 */
public class LeaseMoreServicePopup extends PopupWindow {
    private TextView reRentView;
    private TextView returnView;
    private TextView buyoutView;
    private TextView renewalView;
    private OnMoreServiceOperationListener listener;
    /**
     * Holds the same bean that the click lambdas capture from the constructor argument.
     */
    private LeaseOrderMoreServiceBean bean;

    public LeaseMoreServicePopup(Context context, LeaseOrderMoreServiceBean bean) {
        super(context);
        this.bean = bean;
        View view = LayoutInflater.from(context).inflate(R.layout.lease_layout_more_service_popup, null);
        setContentView(view);
        // The fixed dp size is converted to pixels for this context's density, so 222 dp becomes
        // 666 px at density 3.
        setWidth(Dimen2Utils.dpToPx(context, 222.0F));
        setHeight(Dimen2Utils.dpToPx(context, 121.0F));
        reRentView = view.findViewById(R.id.tv_re_rent);
        returnView = view.findViewById(R.id.tv_return);
        buyoutView = view.findViewById(R.id.tv_buyout);
        renewalView = view.findViewById(R.id.tv_renewal);

        // Each view maps to exactly one listener method, and the bean is fixed at construction, so
        // another order needs a new popup.
        reRentView.setOnClickListener(v -> onReRentClick(bean, v));
        returnView.setOnClickListener(v -> onReturnClick(bean, v));
        buyoutView.setOnClickListener(v -> onBuyoutClick(bean, v));
        renewalView.setOnClickListener(v -> onRenewalClick(bean, v));

        setAnimationStyle(R.style.AnimPopup);
        // A transparent background with focusable and outside-touchable set lets outside touches
        // and the back key close the popup.
        setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        setFocusable(true);
        setOutsideTouchable(true);
    }

    /**
     * Dismiss runs first, so the listener is called after the popup is already closed; the
     * tracking call runs last whether or not a listener exists.
     */
    @SensorsDataInstrumented
    private void onReRentClick(LeaseOrderMoreServiceBean bean, View v) {
        dismiss();
        if (listener != null) {
            listener.onReRent(bean);
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }

    @SensorsDataInstrumented
    private void onReturnClick(LeaseOrderMoreServiceBean bean, View v) {
        dismiss();
        if (listener != null) {
            listener.onReturn(bean);
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }

    @SensorsDataInstrumented
    private void onBuyoutClick(LeaseOrderMoreServiceBean bean, View v) {
        dismiss();
        if (listener != null) {
            listener.onBuyout(bean);
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }

    @SensorsDataInstrumented
    private void onRenewalClick(LeaseOrderMoreServiceBean bean, View v) {
        dismiss();
        if (listener != null) {
            listener.onRenewal(bean);
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }

    public void setOnMoreServiceOperationListener(OnMoreServiceOperationListener listener) {
        this.listener = listener;
    }

    /**
     * Implementers must provide all four methods, and the popup calls exactly one of them per tap.
     */
    public interface OnMoreServiceOperationListener {
        void onReturn(LeaseOrderMoreServiceBean bean);

        void onBuyout(LeaseOrderMoreServiceBean bean);

        void onReRent(LeaseOrderMoreServiceBean bean);

        void onRenewal(LeaseOrderMoreServiceBean bean);
    }
}
