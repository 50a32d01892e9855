/*
 * Informational dialog with a single button that closes it. It takes no parameters and reports no
 * result, so initData is empty.
 */
package com.ralsavex.uilib.zzcommand;

import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;

import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.ralsavex.autotrack.sdk.AutoTrackClick;
import com.ralsavex.uilib.dialog.config.DialogDataType;
import com.ralsavex.uilib.dialog.framework.BaseDialog;
import com.ralsavex.util.impl.UtilGetter;

@DialogDataType(name = "scanQRDialogUnrecognize")
public class QRCodeTipsDialog extends BaseDialog {
	private View rootView;
	private int dialogWidth;

	@Override
	protected int getLayoutId() {
		return R.layout.dialog_qrcode_tips;
	}

	@Override
	protected void initView(BaseDialog dialog, @NonNull View view) {

		// Width is 64/75 of the display width from the device helper; for example, 720 px gives
		// 46080 / 75 = 614 px.
		dialogWidth = UtilGetter.getDeviceUtil().getDisplayWidth() * 64 / 75;
		rootView = view;
		rootView.setLayoutParams(new ViewGroup.LayoutParams(dialogWidth, ViewGroup.LayoutParams.WRAP_CONTENT));
		rootView.findViewById(R.id.dialog_qrcode_tips_single_button).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				NBSActionInstrumentation.onClickEventEnter(v);
				AutoTrackClick.INSTANCE.autoTrackOnClick(v);
				// Closes without calling callBack, so the caller receives no result value.
				closeDialog();
				NBSActionInstrumentation.onClickEventExit();
			}
		});
	}

	@Override
	protected void initData() {

	}
}
