/*
 * An editable text field that replaces supported emoji code points in its own buffer with image
 * spans. Size, alignment and the system-default switch come from the Emojicon styleable
 * attributes. Every text change runs EmojiconHandler over the whole text, which first strips the
 * old spans.
 */
package com.ralsavex.uilib.emojicon;

import android.content.Context;
import android.content.res.TypedArray;
import android.text.style.DynamicDrawableSpan;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatEditText;

/**
 * Near copy of {@link EmojiconTextView}
 */
public class EmojiconEditText extends AppCompatEditText {

    private int emojiconSize;
    private int emojiconAlignment;
    private boolean useSystemDefault = false;
    private int baseTextSize;

    public EmojiconEditText(Context context) {
        super(context);
        // Without attributes the emoji size follows the text size, and the alignment stays 0,
        // which is DynamicDrawableSpan.ALIGN_BOTTOM rather than the ALIGN_BASELINE default used
        // when attributes are read.
        emojiconSize = (int) getTextSize();
        baseTextSize = (int) getTextSize();
    }

    public EmojiconEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
        readAttributes(attrs);
    }

    public EmojiconEditText(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        readAttributes(attrs);
    }

    private void readAttributes(AttributeSet attrs) {
        TypedArray a = getContext().obtainStyledAttributes(attrs, R.styleable.Emojicon);
        this.emojiconSize = (int) a.getDimension(R.styleable.Emojicon_emojiconSize, getTextSize());
        this.emojiconAlignment = a.getInt(R.styleable.Emojicon_emojiconAlignment,
                DynamicDrawableSpan.ALIGN_BASELINE);
        this.useSystemDefault = a.getBoolean(R.styleable.Emojicon_emojiconUseSystemDefault, false);
        a.recycle();
        baseTextSize = (int) getTextSize(); // must be called after styleable
        // Setting the text again fires onTextChanged, so the spans are applied with the values
        // just read.
        setText(getText());
    }

    private void refreshEmojicons() {
        EmojiconHandler.applyEmojicons(getContext(), getText(), emojiconSize,
                emojiconAlignment, baseTextSize, useSystemDefault);
    }

    @Override
    protected void onTextChanged(CharSequence text, int start, int lengthBefore, int lengthAfter) {
        // The whole text is rescanned on each change, whatever start and the lengths say.
        refreshEmojicons();
    }

    /**
     * Set the size of emojicon in pixels.
     */
    public void setEmojiconSize(int pixels) {
        emojiconSize = pixels;
        refreshEmojicons();
    }

    /**
     * 是否使用手机默认emoji
     */
    public void setUseSystemDefault(boolean useSystemDefault) {
        // Unlike setEmojiconSize, this does not refresh; the new value takes effect on the next
        // text change.
        this.useSystemDefault = useSystemDefault;
    }
}
