/*
 * Shows a bottom image dialog registered under the data type name "bottomImageDialog".
 * BaseDialog.initView calls initView first, which binds the image and close views, and then
 * initData, which sizes the image, loads its URL and stores the jump URL as the image's tag.
 * onClick reads that tag back to route, then reports POSITION_IMAGE or POSITION_CLOSE with the
 * params before closing. initData relies on sdvImage, so the views must be bound before it runs.
 */
package com.ralsavex.uilib.dialog.module;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.Keep;
import androidx.annotation.NonNull;

import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.ralsavex.module.coreutils.impl.UtilExport;
import com.ralsavex.uilib.R;
import com.ralsavex.uilib.dialog.config.DialogDataType;
import com.ralsavex.uilib.dialog.config.DialogParam;
import com.ralsavex.uilib.dialog.entity.DialogCallBackEntity;
import com.ralsavex.uilib.dialog.framework.BaseDialog;
import com.ralsavex.uilib.dialog.framework.BaseLifeCycleDialog;
import com.ralsavex.uilib.image.ZZSimpleDraweeView;
import com.ralsavex.uilib.util.UIImageUtils;
import com.ralsavex.zzrouter.core.ZZRouter;

@DialogDataType(name = "bottomImageDialog")
@NBSInstrumented
public class BottomImagePopDialog extends BaseLifeCycleDialog<BottomImagePopDialog.BottomImageDialogParams> {
	private ZZSimpleDraweeView sdvImage;
	private ImageView ivClose;

	@Override
	protected int getLayoutId() {
		return R.layout.bottom_image_dialog_layout;
	}

	@Override
	protected void initData() {
		DialogParam<BottomImageDialogParams> params = getParams();
		if (params != null && params.getData() != null) {
			BottomImageDialogParams bottomImageDialogParams = params.getData();
			// The aspect ratio is set only when both parsed sizes are positive; for example, width
			// 750 and height 500 give 1.5, while a zero size leaves the view's ratio unchanged.
			double imgHeight = UtilExport.PARSE.parseDouble(bottomImageDialogParams.imgHeight);
			double imgWidth = UtilExport.PARSE.parseDouble(bottomImageDialogParams.imgWidth);
			if (imgHeight > 0 && imgWidth > 0) {
				sdvImage.setAspectRatio((float) (imgWidth / imgHeight));
			}
			UIImageUtils.setImageUrlToFrescoPlain(sdvImage, UIImageUtils
							.getSizedImageUrl(bottomImageDialogParams.imgUrl, 0));
			// The image gets its click listener and tag only when params data exists, so without
			// data, clicks on the image are not handled.
			sdvImage.setOnClickListener(this);
			sdvImage.setTag(bottomImageDialogParams.jumpUrl);
		}
	}

	@Override
	protected void initView(BaseDialog<BottomImageDialogParams> dialog, @NonNull View rootView) {
		sdvImage = rootView.findViewById(R.id.sdv_image);
		ivClose = rootView.findViewById(R.id.iv_close);
		ivClose.setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		NBSActionInstrumentation.onClickEventEnter(v);
		if (v.getId() == R.id.sdv_image) {
			// The callback runs before navigation and closing, so the listener sees the click
			// while the dialog is still open; the tag cast relies on the jumpUrl stored in
			// initData.
			callBack(DialogCallBackEntity.POSITION_IMAGE, getParams());
			ZZRouter.parseRouteBusFromString((String) v.getTag()).navigation(v.getContext());
			closeDialog();
		} else if (v.getId() == R.id.iv_close) {
			callBack(DialogCallBackEntity.POSITION_CLOSE, getParams());
			closeDialog();
		}
		NBSActionInstrumentation.onClickEventExit();
	}

	@Keep
	public static class BottomImageDialogParams {
		public String imgUrl;
		public String imgWidth;
		public String imgHeight;
		public String jumpUrl;
	}
}
