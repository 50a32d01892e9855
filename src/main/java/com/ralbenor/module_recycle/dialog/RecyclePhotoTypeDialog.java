/*
 * Shows a bottom dialog offering three choices: take a photo, pick a photo or cancel. The public
 * constructor fixes the layout, theme, full width and wrap-content height, and the private one
 * does all the setup. The two photo buttons call the optional PhotoTypeCallback and then dismiss.
 * Cancel only dismisses.
 */
package com.ralbenor.module_recycle.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.TextView;

import com.ralbenor.module_recycle.R;

class RecyclePhotoTypeDialog extends Dialog {

    private TextView takePhotoView;
    private TextView pickPhotoView;
    private TextView cancelView;

    /**
     * Gravity is applied after super.show(), so the window is moved to the bottom each time the
     * dialog is shown.
     */
    @Override
    public void show() {
        super.show();
        getWindow().setGravity(Gravity.BOTTOM);
    }

    public RecyclePhotoTypeDialog(Context context, PhotoTypeCallback photoCallback) {
        this(context, photoCallback, R.layout.recycle_alert_pic_sel_dialog,
                R.style.Recycle_Dialog, WindowManager.LayoutParams.MATCH_PARENT,
                WindowManager.LayoutParams.WRAP_CONTENT);
    }

    private RecyclePhotoTypeDialog(Context context, PhotoTypeCallback photoCallback, int layoutId, int themeId, int widthParam, int heightParam) {
        super(context, themeId);
        // The content view must be set before the findViewById calls below, because the buttons
        // come from this layout.
        setContentView(layoutId);
        setCanceledOnTouchOutside(true);
        // The window attributes are read, given the requested width and height, and written back,
        // so the size applies to the window itself.
        WindowManager.LayoutParams params = getWindow().getAttributes();
        params.width = widthParam;
        params.height = heightParam;
        getWindow().setAttributes(params);
        takePhotoView = findViewById(R.id.btn_take_photo);
        pickPhotoView = findViewById(R.id.btn_pick_photo);
        cancelView = findViewById(R.id.btn_cancel);
        takePhotoView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A null callback is allowed, and the dialog still closes.
                if (null != photoCallback) {
                    photoCallback.onTakePhoto();
                }
                dismiss();
            }
        });

        pickPhotoView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (null != photoCallback) {
                    photoCallback.onPickPhoto();
                }
                dismiss();
            }
        });

        cancelView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
    }


    public interface PhotoTypeCallback {
        void onTakePhoto();

        void onPickPhoto();
    }
}
