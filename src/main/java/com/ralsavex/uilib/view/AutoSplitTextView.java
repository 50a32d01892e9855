/*
 * Rewraps text by inserting hard line breaks wherever a line would run wider than the space
 * between the view's paddings, measuring with the view's own paint. setAdaptiveText first sets the
 * raw text, then rebuilds it through breakTextToWidth and sets the result. The view should already
 * have its final width when this is called.
 */
package com.ralsavex.uilib.view;

import android.content.Context;
import android.graphics.Paint;
import android.text.SpannableStringBuilder;
import android.util.AttributeSet;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.ralsavex.uilib.common.ZZTextView;

public class AutoSplitTextView extends ZZTextView {

    public AutoSplitTextView(Context context) {
        super(context);
    }

    public AutoSplitTextView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public AutoSplitTextView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    private CharSequence breakTextToWidth(TextView tv) {
        String oldText = tv.getText().toString();
        Paint paint = tv.getPaint();
        // The width comes from getWidth, which stays 0 until the view has been laid out.
        float w = tv.getWidth() - tv.getPaddingLeft() - tv.getPaddingRight();
        // 分割每个行
        oldText = oldText.replaceAll("\r", "");
        // Carriage returns are stripped first so CRLF text splits the same as LF. String.split
        // drops trailing empty strings, so trailing newlines do not survive.
        String[] texts = oldText.split("\n");
        SpannableStringBuilder sb = new SpannableStringBuilder();
        boolean firstLine = true;
        for (String text : texts) {
            if (!firstLine) {
                sb.append("\n");
            }
            firstLine = false;
            if (paint.measureText(text) <= w) {
                // Lines that fit are appended as they are, after the original newline.
                sb.append(text);
                continue;
            }
            float length = 0;// 控制每行宽度
            for (int k = 0; k != text.length(); k++) {
                String key = String.valueOf(text.charAt(k));
                float keyWidth = paint.measureText(key);
                length += keyWidth;
                // 行首字符即使超宽也放入当前行，避免无限换行
                if (length <= w || length == keyWidth) {
                    sb.append(key);
                    continue;
                }
                // Example with w = 100 and characters 40 px wide: the third character brings
                // length to 120, so a break is appended, and k-- makes the loop measure that
                // character again at the start of the new line.
                sb.append("\n");
                k--; // 当前字符放到新的一行重新计算
                length = 0;
            }
        }
        // The result is a plain String, so spans on the original text are not carried over.
        return sb.toString();
    }

    public void setAdaptiveText(CharSequence content) {
        setText(content);
        CharSequence adaptiveText = breakTextToWidth(this);
        setText(adaptiveText);
    }
}
