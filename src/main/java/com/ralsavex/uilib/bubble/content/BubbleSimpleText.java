/*
 * Bubble content that shows styled text: bindView finds tv_text in the inflated layout, keeps it
 * in textView and sets text on it.
 */
package com.ralsavex.uilib.bubble.content;

import android.text.Spanned;
import android.view.View;
import android.widget.TextView;

import com.ralsavex.uilib.common.R;

public class BubbleSimpleText extends BubbleContentViewWrapper {

    private Spanned text;

    /**
     * Holds the view from the most recent createView call only.
     */
    private TextView textView;

    @Override
    public int getLayoutId() {
        return R.layout.bubble_simple_text;
    }

    @Override
    protected void bindView(View view) {
        textView = view.findViewById(R.id.tv_text);
        textView.setText(text);
    }
}
