/*
 * An auto-complete text field with multiple tokens that renders supported emoji as image spans
 * inside its editable text. The emoji settings come from the Emojicon attributes, and each text
 * change rescans the full text through EmojiconHandler, replacing all earlier emoji spans.
 */
package com.ralsavex.uilib.emojicon;

import android.content.Context;
import android.content.res.TypedArray;
import android.text.style.DynamicDrawableSpan;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatMultiAutoCompleteTextView;

/**
 *
 * Near copy of {@link EmojiconTextView}
 */
public class EmojiconMultiAutoCompleteTextView extends AppCompatMultiAutoCompleteTextView {
  private int emojiconSize;
  private int emojiconAlignment;
  private boolean useSystemDefault = false;
  private int baseTextSize;
  
  public EmojiconMultiAutoCompleteTextView(Context context) {
    super(context);
    // The code-only constructor skips the attributes, so alignment remains 0, which is
    // DynamicDrawableSpan.ALIGN_BOTTOM, and the size matches the text size.
    emojiconSize = (int)getTextSize();
    baseTextSize = (int)getTextSize();
  }
  
  public EmojiconMultiAutoCompleteTextView(Context context, AttributeSet attrs) {
    super(context, attrs);
    readAttributes(attrs);
  }

  public EmojiconMultiAutoCompleteTextView(Context context, AttributeSet attrs, int defStyle) {
    super(context, attrs, defStyle);
    readAttributes(attrs);
  }
  
  private void readAttributes(AttributeSet attrs) {
    TypedArray a = getContext().obtainStyledAttributes(attrs, R.styleable.Emojicon);
    this.emojiconSize = (int)a.getDimension(R.styleable.Emojicon_emojiconSize, getTextSize());
    this.emojiconAlignment = a.getInt(R.styleable.Emojicon_emojiconAlignment, DynamicDrawableSpan.ALIGN_BASELINE);
    this.useSystemDefault = a.getBoolean(R.styleable.Emojicon_emojiconUseSystemDefault, false);
    a.recycle();
    baseTextSize = (int)getTextSize(); // must be called after styleable
    // Setting the current text again fires onTextChanged, which applies the spans with the
    // attribute values now in place.
    setText ( getText () );
  }
  
  private void refreshEmojicons() {
    EmojiconHandler.applyEmojicons(getContext(), getText(), emojiconSize,
			    emojiconAlignment, baseTextSize, useSystemDefault);
  }
  
  @Override
  protected void onTextChanged(CharSequence text, int start, int lengthBefore, int lengthAfter) {
    // The change positions are ignored; each edit reprocesses every character of the text.
    refreshEmojicons();
  }

  /**
   * Set the size of emojicon in pixels.
   */
  public void setEmojiconSize(int pixels) {
    // The refresh right after the assignment redraws the existing emoji at the new size.
    emojiconSize = pixels;
    refreshEmojicons();
  }

  public void setUseSystemDefault(boolean useSystemDefault) {
    // This only stores the flag; the existing spans stay until the text next changes.
    this.useSystemDefault = useSystemDefault;
  }
}
