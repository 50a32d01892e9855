package com.ralbenor.hdphone.mvp.utils;

import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;

/**
 * Colours a key word inside a text, such as the "@name:" of a reply or a count-down time.
 */
public class HighLightKeyWordUtil {

    /**
     * Every place keyWord stands in text gets color; a text without it, or an empty key word,
     * comes back plain.
     */
    public static SpannableString highLightKeyWord(int color, String text, String keyWord) {
        SpannableString spannable = new SpannableString(text == null ? "" : text);
        if (TextUtils.isEmpty(text) || TextUtils.isEmpty(keyWord)) {
            return spannable;
        }
        int start = text.indexOf(keyWord);
        while (start >= 0) {
            spannable.setSpan(new ForegroundColorSpan(color), start, start + keyWord.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            start = text.indexOf(keyWord, start + keyWord.length());
        }
        return spannable;
    }
}
