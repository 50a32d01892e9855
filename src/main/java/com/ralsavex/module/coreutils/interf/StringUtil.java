package com.ralsavex.module.coreutils.interf;

import android.text.Html;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.CharacterStyle;
import androidx.annotation.ColorInt;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import com.ralsavex.module.coreutils.impl.SpanUtil;

/**
 * The members of StringUtil that the code calls.
 */
public interface StringUtil {
    SpannableString addSpan(SpannableString spannableString, int start, int end, CharacterStyle characterStyle);
    boolean addStringToClipboard(@Nullable String string);
    String bytesToHexString(byte[] data);
    boolean checkEmoji(@Nullable String source);
    boolean checkMatch(String target, String pattern);
    boolean containsEmpty(CharSequence... objects);
    String decodeByte(@Nullable byte[] bytes, @Nullable String charSet);
    @Nullable byte[] decodeStringByBase64(String base64string);
    byte[] decryptAES(byte[] content, String password);
    byte[] encodeString(String str, @Nullable String charSet);
    String encodeStringByBase64(byte[] bytes);
    byte[] encryptAES(String content, String password);
    @Nullable String findFirstMatchString(String source, String pattern);
    @NonNull  String format(@Nullable String format, @NonNull Object... args);
    @Nullable  Spanned fromHtml(@Nullable String source);
    @Nullable  Spanned fromHtml(@Nullable String source, int flags, @Nullable Html.ImageGetter imageGetter, @Nullable Html.TagHandler tagHandler);
    CharacterStyle getColorSpan(@ColorInt int colorInt);
    String getMd5(String pwd);
    SpannableStringBuilder getPartClickableString(String s, SpanUtil.HaveUrlClickableSpan span, int linkifyMask);
    CharacterStyle getSizeSpan(int sizeDp);
    SpannableString getSpanString(String source, int start, int end, CharacterStyle characterStyle);
    int hexStringToInt(String hexString);
    boolean isEmpty(CharSequence content);
    boolean isEmpty(CharSequence content, boolean emptyIfNullString);
    boolean isEqual(@Nullable String s1, @Nullable String s2);
    boolean isNetUrl(String url);
    boolean isNullOrEmpty(@Nullable String source, boolean treatBlankAsNullString);
    boolean isNumber(String str);
    boolean isTelNumber(String telNumber);
    boolean isZipNo(@Nullable String zipNo);
    @ColorInt int parseColor(String colorStr, @ColorInt int defaultColor);
    @NonNull  String replace(@NonNull String str, @NonNull String androidRegexStr, @NonNull String replacement, int targetApi);
    @NonNull  String toDBC(@Nullable String input);
    @NonNull String toLowerCase(@Nullable String string);
    @NonNull  String toString(@Nullable String string);
    @NonNull  String toUpperCase(@Nullable String string);
}
