/*
 * Bubble content that inflates bubble_simple_text_with_close; bindView only puts text into tv_text
 * and sets up nothing else in that layout.
 */
package com.ralsavex.uilib.bubble.content;

import android.text.Spanned;
import android.view.View;
import android.widget.TextView;

import com.ralsavex.uilib.common.R;

public class BubbleSimpleTextWithClose extends BubbleContentViewWrapper {

    private Spanned text;

    @Override
    public int getLayoutId() {
        return R.layout.bubble_simple_text_with_close;
    }

    @Override
    protected void bindView(View view) {
        TextView textView = view.findViewById(R.id.tv_text);
        textView.setText(text);
    }
}
