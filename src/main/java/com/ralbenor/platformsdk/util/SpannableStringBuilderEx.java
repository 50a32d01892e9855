/*
 * Adds only the Serializable marker and a fixed serialVersionUID to SpannableStringBuilder; each
 * of the three constructors passes its arguments unchanged to the matching superclass constructor.
 */
package com.ralbenor.platformsdk.util;

import android.text.SpannableStringBuilder;

import java.io.Serializable;

/**
 * <p>可序列化的SpannableStringBuilder。</p>
 */
public class SpannableStringBuilderEx extends SpannableStringBuilder implements Serializable {


    private static final long serialVersionUID = 597307017816666412L;

    public SpannableStringBuilderEx() {
        super();
    }

    public SpannableStringBuilderEx(CharSequence text) {
        super(text);
    }

    public SpannableStringBuilderEx(CharSequence text, int start, int end) {
        super(text, start, end);
    }
}
