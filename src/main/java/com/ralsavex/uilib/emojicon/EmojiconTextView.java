/*
 * A read-only text view that converts emoji to image spans whenever text is set. The overridden
 * setText copies the text into a SpannableStringBuilder, has EmojiconHandler span the configured
 * range, and passes the result on to the superclass. The range comes from the textStart and
 * textLength attributes, where a length of -1 means up to the end of the text.
 */
package com.ralsavex.uilib.emojicon;

import android.content.Context;
import android.content.res.TypedArray;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.style.DynamicDrawableSpan;
import android.util.AttributeSet;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatTextView;

public class EmojiconTextView extends AppCompatTextView {

  private int emojiconSize;
  private int emojiconAlignment;
  /**
   * Start offset and character count of the spanned range; a count of -1, or one that reaches past
   * the end, spans to the end of the text.
   */
  private int textStart;
  private int textLength;
  private boolean useSystemDefault = false;
  private int baseTextSize;

  public EmojiconTextView(Context context) {
    super(context);
    textStart = 0;
    textLength = -1;
    useSystemDefault = false;
    // Null attributes take the branch that only sets the emoji size from the current text size.
    readAttributes(null);
  }

  public EmojiconTextView(Context context, AttributeSet attrs) {
    super(context, attrs);
    textStart = 0;
    textLength = -1;
    useSystemDefault = false;
    readAttributes(attrs);
  }

  public EmojiconTextView(Context context, AttributeSet attrs, int defStyle) {
    super(context, attrs, defStyle);
    textStart = 0;
    textLength = -1;
    useSystemDefault = false;
    readAttributes(attrs);
  }

  private void readAttributes(AttributeSet attrs) {
    baseTextSize = (int)getTextSize();
    if (null == attrs) {
      // Alignment stays 0 here, which is DynamicDrawableSpan.ALIGN_BOTTOM, not the ALIGN_BASELINE
      // default used when attributes are read.
      emojiconSize = (int) getTextSize();
    } else {
      TypedArray a = getContext().obtainStyledAttributes(attrs, R.styleable.Emojicon);
      this.emojiconSize = (int) a.getDimension(R.styleable.Emojicon_emojiconSize, getTextSize());
      this.emojiconAlignment = a.getInt(R.styleable.Emojicon_emojiconAlignment, DynamicDrawableSpan.ALIGN_BASELINE);
      this.textStart = a.getInteger(R.styleable.Emojicon_emojiconTextStart, 0);
      this.textLength = a.getInteger(R.styleable.Emojicon_emojiconTextLength, -1);
      this.useSystemDefault = a.getBoolean(R.styleable.Emojicon_emojiconUseSystemDefault, false);
      a.recycle();
    }
    setText ( getText () );
  }
  
  /**
   * Set the size of emojicon in pixels.
   */
  public void setEmojiconSize(int pixels) {
    emojiconSize = pixels;
    // TextView's one-argument setText goes through the overridden two-argument setText, so the
    // spans are rebuilt at the new size.
    super.setText ( getText () );
  }

  @Override
  public void setText(CharSequence charsequence, TextView.BufferType bt) {
    // Null or empty text is passed on without spanning.
    boolean textEmpty = TextUtils.isEmpty(charsequence);
    if (!textEmpty) {
      SpannableStringBuilder builder = new SpannableStringBuilder(charsequence);
      EmojiconHandler.applySpans(getContext(), builder, emojiconSize,
              emojiconAlignment, baseTextSize, textStart, textLength, useSystemDefault);
      charsequence = builder;
    }
    super.setText(charsequence, bt);
  }

  public void setUseSystemDefault(boolean useSystemDefault) {
    // Nothing is redrawn here; the flag applies on the next setText.
    this.useSystemDefault = useSystemDefault;
  }
}
