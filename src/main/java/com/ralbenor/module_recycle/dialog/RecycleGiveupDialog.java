/*
 * Shows a bottom sheet where the user picks one string from a list with a PickerView, then
 * confirms or cancels. The choice is reported through an optional OnGoClickListener before the
 * sheet is dismissed. The picker opens at selectedPosition, which is never assigned here, so it
 * always starts at index 0.
 */
package com.ralbenor.module_recycle.dialog;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.TextView;

import com.ralbenor.module_recycle.R;
import com.ralbenor.module_recycle.widget.PickerView;
import com.ralbenor.platformsdk.ui.base.dialog.BaseDialog;
import com.ralbenor.platformsdk.util.Logger2;

import java.util.List;

public class RecycleGiveupDialog extends BaseDialog<List<String>> {

    private String title;
    private TextView cancelView;
    private TextView okView;
    private TextView titleView;
    private PickerView pickerView;
    private int selectedPosition;

    public RecycleGiveupDialog(Context context, List<String> data, String title) {
        super(context, data);
        this.title = title;
    }

    @Override
    public int getWidth() {
        return getDefaultWidth();
    }

    @Override
    public int getAnimStyle() {
        return R.style.AnimBomToTop;
    }

    @Override
    public int getMinWidth() {
        return getDefaultMinWidth();
    }

    @Override
    public int getMinHeight() {
        return getDefaultMinHeight();
    }

    @Override
    public int getMaxWidth() {
        return getDefaultMaxWidth();
    }

    @Override
    protected void findViews() {
        cancelView = findViewById(R.id.tv_cancel);
        okView = findViewById(R.id.tv_ok);
        titleView = findViewById(R.id.tv_title);
        pickerView = findViewById(R.id.pickerView);
    }

    /**
     * The listener may be set before or after the dialog is shown, because both click handlers
     * read the field only at click time.
     */
    public void setOnGoClickListener(OnGoClickListener goClickListener) {
        this.goClickListener = goClickListener;
    }

    private OnGoClickListener goClickListener;

    @Override
    protected int getLayoutId() {
        return R.layout.recycle_giveup_dialog;
    }

    @Override
    protected void bindData() {
        pickerView.setData(data);
        titleView.setText(title);
        // Runs after setData so that the position applies to the list just loaded.
        pickerView.setPosition(selectedPosition);
        cancelView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The callback, if any, runs before dismiss.
                if (null != goClickListener) {
                    goClickListener.onCancel(v);
                }
                dismiss();
            }
        });

        okView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (null != goClickListener) {
                    // The position is read from the picker at click time. The log line indexes
                    // data with the same position, so it must fall within the list's range.
                    goClickListener.onConfirm(v, pickerView.getPosition());
                }
                Logger2.log("devlog",data.get(pickerView.getPosition()));
                dismiss();
            }
        });
    }


    /**
     * Callbacks for the two buttons. onConfirm receives the picker index into the list given to
     * the constructor.
     */
    public interface OnGoClickListener {
        void onConfirm(View v, int position);

        void onCancel(View v);
    }

    @Override
    public boolean isOutsideCancelable() {
        return true;
    }

    @Override
    public int getGravity() {
        return Gravity.BOTTOM;
    }

    @Override
    public int getHeightParam() {
        return WindowManager.LayoutParams.MATCH_PARENT;
    }
}
