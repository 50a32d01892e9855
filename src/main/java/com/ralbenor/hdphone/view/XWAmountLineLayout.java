/*
 * Quantity stepper made of an EditText between minus and plus buttons, plus a public stock label,
 * all inflated from a layout. The text watcher and both buttons drive currentAmount, keep it from
 * 1 up to maxAmount, and report it to an OnAmountChangeListener. Setting the text from code
 * re-enters afterTextChanged, which is how the button presses and setEtAmountText get their values
 * checked and reported. setAmountEnable switches editing on or off and recolors the frame,
 * dividers and buttons.
 */
package com.ralbenor.hdphone.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ralbenor.hdphone.R;
import com.ralbenor.hdphone.utils.DimenUtil;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

@NBSInstrumented
public class XWAmountLineLayout extends LinearLayout implements View.OnClickListener, TextWatcher {
    private Button decreaseButton;
    private Button increaseButton;
    public EditText amountEditText;
    private final View divider1;
    private final View divider2;
    private final LinearLayout container;
    public TextView repertoryView;
    /**
     * Starts at 1, the lowest value the buttons and the watcher allow.
     */
    private int currentAmount = 1;
    /**
     * Starts at 100 and is replaced by setGoods_storage. With 0, typed values are not capped,
     * while the increase button does nothing because currentAmount is never below 0.
     */
    private int maxAmount = 100;
    private OnAmountChangeListener changeListener;

    private Context context;

    private Boolean amountEnabled;

    public XWAmountLineLayout(Context context) {
        this(context, null);
    }

    public XWAmountLineLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;

        // The layout is inflated into this view itself, so the findViewById calls below search its
        // children.
        LayoutInflater.from(context).inflate(R.layout.xw_amount_linelayout, this);

        amountEditText = findViewById(R.id.etAmount);
        container = findViewById(R.id.linearlayout_id);
        divider1 = findViewById(R.id.line1_id);
        divider2 = findViewById(R.id.line2_id);
        amountEditText = (EditText) findViewById(R.id.etAmount);
        decreaseButton = (Button) findViewById(R.id.btnDecrease);
        increaseButton = (Button) findViewById(R.id.btnIncrease);
        repertoryView = findViewById(R.id.tf_repertory);
        decreaseButton.setOnClickListener(this);
        increaseButton.setOnClickListener(this);
        // The watcher is registered here, so every later setText passes through afterTextChanged.
        amountEditText.addTextChangedListener(this);


        //attr
        TypedArray a = getContext().obtainStyledAttributes(attrs, R.styleable.AmountView);
        // Widths default to 30dp per button and 50dp for the field. Sizes default to 0, which
        // keeps the layout's own text size.
        int defaultWidth = DimenUtil.dp2px(this.context, 30);
        int buttonWidth = a.getDimensionPixelSize(1, defaultWidth);
        int textWidth = a.getDimensionPixelSize(4,
                DimenUtil.dp2px(this.context, 50));
        int textSize = a.getDimensionPixelSize(3, 0);
        int buttonSize = a.getDimensionPixelSize(0, 0);

        a.recycle();

        // Both buttons share this single params object, which gives a fixed width and full height.
        LinearLayout.LayoutParams params = new LayoutParams(buttonWidth, LayoutParams.MATCH_PARENT);
        decreaseButton.setLayoutParams(params);
        increaseButton.setLayoutParams(params);
        if (buttonSize != 0) {
            decreaseButton.setTextSize(TypedValue.COMPLEX_UNIT_PX, buttonSize);
            increaseButton.setTextSize(TypedValue.COMPLEX_UNIT_PX, buttonSize);
        }
        LinearLayout.LayoutParams params1 = new LayoutParams(textWidth,
                LayoutParams.MATCH_PARENT);
        amountEditText.setLayoutParams(params1);
        if (textSize != 0)
            amountEditText.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize);
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void afterTextChanged(Editable editable) {
        // An empty field is left alone so the user can clear it while typing; currentAmount keeps
        // its last value.
        if (editable.toString().isEmpty())
            return;
        // This strips one leading zero. The replace re-enters this method, so "007" becomes "07"
        // and then "7".
        if (editable.toString().length() > 1 && editable.toString().startsWith("0")) {
            editable.replace(0, 1, "");
        }
        try {
            // Text that is not an int, such as "-" or a number beyond int range, throws
            // NumberFormatException. That exception is swallowed, and currentAmount keeps its
            // previous value.
            currentAmount = Integer.valueOf(editable.toString());
            // 0 becomes 1, and a value above a nonzero maxAmount is rewritten to maxAmount. Each
            // setText re-enters this method, and the listener is called from that nested pass. For
            // example, typing 150 with maxAmount 100 writes "100" and reports 100.
            if (currentAmount == 0) {
                currentAmount = 1;
                amountEditText.setText(String.valueOf(currentAmount));
            } else if (currentAmount > maxAmount && maxAmount != 0) {
                amountEditText.setText(maxAmount + "");
            } else if (changeListener != null) {
                changeListener.onAmountChanged(this, currentAmount);
            }
        } catch (NumberFormatException e) {
        }
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    @SensorsDataInstrumented
    public void onClick(View v) {
        NBSActionInstrumentation.onClickEventEnter(v, this);
        // amountEnabled is a null Boolean until setAmountEnable is called, and null counts as
        // enabled.
        if (Boolean.FALSE.equals(amountEnabled)) {
            SensorsDataAutoTrackHelper.trackViewOnClick(v);
            NBSActionInstrumentation.onClickEventExit();
            return;
        }
        int id = v.getId();
        boolean changed = false;
        if (id == R.id.btnDecrease) {
            // The decrease button never goes below 1 and increase never goes above maxAmount.
            // setText triggers afterTextChanged, which already notifies, so the listener below
            // fires only when the amount did not change.
            if (currentAmount > 1) {
                currentAmount--;
                changed = true;
                amountEditText.setText(currentAmount + "");
            }
        } else if (id == R.id.btnIncrease) {
            if (currentAmount < maxAmount) {
                currentAmount++;
                changed = true;
                amountEditText.setText(currentAmount + "");
            }
        }
        // After a button press, focus leaves the field so the cursor does not stay in it.
        amountEditText.clearFocus();
        if (!changed && changeListener != null) {
            changeListener.onAmountChanged(this, currentAmount);
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
        NBSActionInstrumentation.onClickEventExit();
    }

    public void setAmountEnable(Boolean amountEnable) {
        this.amountEnabled = amountEnable;
        // A null argument throws NullPointerException when the field is unboxed here. The enabled
        // branch uses the default frame and text_colot_r; the disabled branch uses the other frame
        // and line_pressed.
        if (amountEnabled) {
            amountEditText.setEnabled(true);
            container.setBackground(context.getResources().getDrawable(R.drawable.amount_linelayout_def));
            amountEditText.setTextColor(context.getResources().getColor(R.color.text_colot_r));
            divider1.setBackground(context.getResources().getDrawable(R.color.text_colot_r));
            divider2.setBackground(context.getResources().getDrawable(R.color.text_colot_r));
            decreaseButton.setTextColor(context.getResources().getColor(R.color.text_colot_r));
            increaseButton.setTextColor(context.getResources().getColor(R.color.text_colot_r));
        } else {
            // The buttons stay clickable while disabled; onClick sees FALSE and returns without
            // changing the amount.
            amountEditText.setEnabled(false);
            container.setBackground(context.getResources().getDrawable(R.drawable.amount_linelayout_fouse));
            divider1.setBackground(context.getResources().getDrawable(R.color.line_pressed));
            divider2.setBackground(context.getResources().getDrawable(R.color.line_pressed));
            amountEditText.setTextColor(context.getResources().getColor(R.color.line_pressed));
            decreaseButton.setTextColor(context.getResources().getColor(R.color.line_pressed));
            increaseButton.setTextColor(context.getResources().getColor(R.color.line_pressed));
        }

    }

    public void setEtAmountText(int quantity) {
        // This goes through afterTextChanged, so 0 becomes 1 and values above a nonzero maxAmount
        // become maxAmount before the listener is told. Negative values pass through unchanged.
        amountEditText.setText(quantity + "");
    }

    public void setGoods_storage(int goods_storage) {
        // Only the cap is stored. The current text is not checked again until it next changes.
        this.maxAmount = goods_storage;

    }

    public void setOnAmountChangeListener(OnAmountChangeListener onAmountChangeListener) {
        // Only one listener is held; a later call replaces it, and null stops all notifications.
        this.changeListener = onAmountChangeListener;
    }

    /**
     * Called with this view and currentAmount, after a checked edit or after a button press.
     */
    public interface OnAmountChangeListener {
        void onAmountChanged(View view, int amount);
    }
}
