// Stand-in for citypicker's com.lljjcoder.style.citypickerview.widget.wheel.adapters
// .AbstractWheelTextAdapter (not served by Maven Central): the rows of a wheel as texts, with
// their colour and size.
package com.lljjcoder.style.citypickerview.widget.wheel.adapters;

import android.content.Context;

public abstract class AbstractWheelTextAdapter {
    protected final Context context;
    private int textColor = 0xFF585858;
    private int textSize = 18;

    protected AbstractWheelTextAdapter(Context context) {
        this.context = context;
    }

    public abstract int getItemsCount();

    protected abstract CharSequence getItemText(int index);

    public int getTextColor() {
        return textColor;
    }

    public void setTextColor(int textColor) {
        this.textColor = textColor;
    }

    /** In sp. */
    public int getTextSize() {
        return textSize;
    }

    public void setTextSize(int textSize) {
        this.textSize = textSize;
    }

    /** NumberPicker, which draws the rows here, always centres them. */
    public void setTextGravity(int textGravity) {
    }

    /** The rows' texts, in order. */
    public String[] getItemTexts() {
        String[] texts = new String[getItemsCount()];
        for (int i = 0; i < texts.length; i++) {
            CharSequence text = getItemText(i);
            texts[i] = text == null ? "" : text.toString();
        }
        return texts;
    }
}
