/*
 * Builds a bottom-sheet dialog in which the user types a lowest and a highest price and confirms
 * them. initView finds the title, the two input fields, the description and the confirm button.
 * initData gives both fields a white background with rounded corners and wires the confirm button.
 * On confirm the raw text of both fields goes to the registered OnClickListener and the dialog
 * then closes. No parsing or range check happens in this class, so the listener gets strings that
 * may be empty or hold low above high.
 */
package com.ralbenor.hdphone.mvp.view.arrivalnotice.dialog;

import android.graphics.drawable.GradientDrawable;
import android.view.Gravity;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.ralbenor.hdphone.R;
import com.ralbenor.hdphone.utils.DimenUtil;
import com.ralbenor.platformsdk.ui.base.dialog.BaseDialog;
import com.ralbenor.platformsdk.ui.base.view.RTextView;
import com.ralbenor.platformsdk.util.OnFiveMultiClickListener;

import java.util.List;

public class PriceRangeDialog extends BaseDialog<List<String>> {
    private TextView titleView;
    private EditText lowestPriceEdit;
    private EditText highestPriceEdit;
    private TextView descView;
    private RTextView confirmView;
    private OnClickListener clickListener;

    protected PriceRangeDialog() {
        super(null, null);
    }

    @Override
    public int getLayoutId() {
        return R.layout.arrival_notice_dialog_price_range;
    }

    @Override
    public int getLeftMargin() {
        return defaultLeftMargin();
    }

    @Override
    public int getTopMargin() {
        return defaultTopMargin();
    }

    @Override
    public int getRightMargin() {
        return defaultRightMargin();
    }

    @Override
    public int getBottomMargin() {
        return defaultBottomMargin();
    }

    @Override
    public int getGravity() {
        // Bottom gravity pairs with the bottom-to-top animation to make the dialog rise from the
        // screen edge.
        return Gravity.BOTTOM;
    }

    @Override
    public int getDialogWidth() {
        return -1;
    }

    @Override
    public int getAnimationStyle() {
        return R.style.AnimBomToTop;
    }

    @Override
    public boolean cancelableOnTouchOutside() {
        return false;
    }

    @Override
    public void initView() {
        titleView = (TextView) findViewById(R.id.tv_title);
        lowestPriceEdit = (EditText) findViewById(R.id.et_lowest_price);
        highestPriceEdit = (EditText) findViewById(R.id.et_highest_price);
        descView = (TextView) findViewById(R.id.tv_desc);
        confirmView = (RTextView) findViewById(R.id.tv_confirm);
    }

    @Override
    public void initData() {
        // One drawable serves as the background of both fields, so both get the same white fill
        // and 4dp corner radius.
        GradientDrawable drawable = new GradientDrawable();
        drawable.setColor(ContextCompat.getColor(context, R.color.white));
        drawable.setCornerRadius(DimenUtil.dip2px(context, 4.0F));
        highestPriceEdit.setBackground(drawable);
        lowestPriceEdit.setBackground(drawable);
        // The throttled callback is used here so that fast repeated taps do not report the prices
        // many times over.
        confirmView.setOnClickListener(new OnFiveMultiClickListener() {
            @Override
            public void onThrottledClick(View view) {
                if (clickListener != null) {
                    // The texts are read when the button is clicked, so they hold whatever the
                    // fields contain then; an empty field gives an empty string.
                    clickListener.onPriceConfirm(lowestPriceEdit.getText().toString(),
                            highestPriceEdit.getText().toString());
                }
                // The dialog closes after every confirm, whether or not a listener is set.
                dismiss();
            }
        });
    }

    /**
     * Gets both prices as the typed strings, leaving any conversion to numbers and any checks to
     * the caller.
     */
    public interface OnClickListener {
        public void onPriceConfirm(String lowestPrice, String highestPrice);
    }

    public void setOnClickListener(OnClickListener clickListener) {
        this.clickListener = clickListener;
    }
}
