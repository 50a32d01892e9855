/*
 * Shows a message with a confirm button and a cancel button in a plain Android Dialog whose window
 * size comes from layout params and which is centred on every show. The short constructor forwards
 * to the full one with the lease_dialog_call_mobile layout, my_dialog_style theme and wrap-content
 * size. The full constructor inflates the layout, sizes the window, fills the texts and wires both
 * buttons. Confirm calls OnSureClick and then dismisses, while cancel only dismisses.
 */
package com.ralbenor.module_lease.mvp.view.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.ColorRes;

import com.blankj.utilcode.util.ColorUtils;
import com.ralbenor.module_lease.R;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

public class CallMobileDialog extends Dialog {
	TextView sureButton;
	TextView cancelButton;
	
	@Override
	public void dismiss() {
		super.dismiss();
	}
	
	@Override
	public void show() {
		super.show();
		// Gravity is applied after super.show on every show, so the window ends up centred each
		// time it appears.
		getWindow().setGravity(Gravity.CENTER);
	}
	
	public CallMobileDialog(Context context,OnSureClick sureClick,String message,String btnSure,String btnCancel) {
		this(context, R.layout.lease_dialog_call_mobile, R.style.my_dialog_style, LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT,sureClick,message,btnSure,btnCancel);
	}

	/**
	 * Returns this so calls can be chained after construction. The constructor always assigns
	 * sureButton, so the null guard only matters if that lookup finds no view.
	 */
	public CallMobileDialog setSureTextColor(@ColorRes int color){
		if (sureButton != null){
			sureButton.setTextColor(ColorUtils.getColor(color));
		}
		return this;
	}
	
	public interface OnSureClick{
		public void onSureClick();
	}
	
	public CallMobileDialog(Context context, int layoutRes, int style, int width, int height,final OnSureClick sureClick,String message,String btnSure,String btnCancel){
		super(context,style);
		// The layout must be set before the findViewById lookups below, or they would return null.
		setContentView(layoutRes);
        setCanceledOnTouchOutside(true);
	    // The requested width and height go into the window attributes, and setAttributes applies
	    // them.
	    WindowManager.LayoutParams lp = this.getWindow().getAttributes();
	    lp.width = width;
	    lp.height = height;
	    this.getWindow().setAttributes(lp);
	    ((TextView) this.findViewById(R.id.alert_message)).setText(message);
	    sureButton = ((TextView) this.findViewById(R.id.btn_sure));
	    sureButton.setText(btnSure);
	    cancelButton = ((TextView) this.findViewById(R.id.btn_cancel));
	    cancelButton.setText(btnCancel);
	    cancelButton.setOnClickListener(new View.OnClickListener() {
	    	@SensorsDataInstrumented
			public void onClick(View v) {
	    		NBSActionInstrumentation.onClickEventEnter(v, this);
	    		dismiss();
	    		SensorsDataAutoTrackHelper.trackViewOnClick(v);
	    		NBSActionInstrumentation.onClickEventExit();
	    	}
	    });
	    sureButton.setOnClickListener(new View.OnClickListener() {
	    	@SensorsDataInstrumented
			public void onClick(View v) {
	    		NBSActionInstrumentation.onClickEventEnter(v, this);
	    		// sureClick is called without a null check, so every caller must pass a listener.
	    		// The dialog closes after it returns.
	    		sureClick.onSureClick();
	    		dismiss();
	    		SensorsDataAutoTrackHelper.trackViewOnClick(v);
	    		NBSActionInstrumentation.onClickEventExit();
	    	}
	    });
	}
	 
}
