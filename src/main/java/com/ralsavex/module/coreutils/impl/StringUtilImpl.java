/*
 * Null-tolerant string helpers. They cover span styling, where checkSpanRange checks each range
 * before a style is set, plus clipboard copy, hex and Base64 conversion, charset encoding, AES and
 * MD5, regex checks, HTML parsing and full-width to half-width conversion. Many methods turn null
 * input into an empty string, an empty array or false instead of throwing. The clipboard and MD5
 * helpers rely on other singletons exposed through UtilExport: APP supplies the application
 * context and ARRAY does the hex output. The class keeps no state, so its methods can be called in
 * any order.
 */
package com.ralsavex.module.coreutils.impl;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.graphics.Color;
import android.os.Build;
import android.text.Html;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.CharacterStyle;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.text.util.Linkify;
import android.util.Base64;

import androidx.annotation.ColorInt;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.ralsavex.module.coreutils.interf.StringUtil;

import java.io.UnsupportedEncodingException;
import java.security.MessageDigest;
import java.security.SecureRandom;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import javax.crypto.Cipher;
import javax.crypto.KeyGenerator;
import javax.crypto.SecretKey;
import javax.crypto.spec.SecretKeySpec;

public final class StringUtilImpl implements StringUtil {
    /**
     * Package-private, so only code in this package can create an instance.
     */
    StringUtilImpl() {
    }

    /**
     * Null input gives a new empty SpannableString, and an invalid range returns the input
     * unstyled. Otherwise the style is set in place and the same object is returned.
     * SPAN_INCLUSIVE_INCLUSIVE makes the style also cover text inserted later at either edge of
     * the range.
     */
    @Override
    public SpannableString addSpan(SpannableString spannableString, int start, int end, CharacterStyle characterStyle) {
        if (spannableString == null) {
            return new SpannableString("");
        }
        if (!checkSpanRange(spannableString.toString(), start, end)) {
            return spannableString;
        }
        spannableString.setSpan(characterStyle, start, end, Spanned.SPAN_INCLUSIVE_INCLUSIVE);
        return spannableString;
    }

    /**
     * Accepts 0 <= start <= end <= length, and start == end is allowed as an empty range. For
     * "hello", (1,5) passes, while (3,2) and (0,6) fail.
     */
    private boolean checkSpanRange(String str, int start, int end) {
        return start >= 0 && end >= 0 && end <= str.length() && start <= end;
    }

    /**
     * Null or empty text is copied as an empty string. The result is true whenever no exception is
     * thrown, and UtilExport.APP must already hold a context.
     */
    @Override
    public boolean addStringToClipboard(@Nullable String string) {
        if (isNullOrEmpty(string, false)) {
            string = "";
        }
        Context app = UtilExport.APP.getApplicationContext();
        // API 11 and later use the ClipData-based manager. Earlier releases only have
        // android.text.ClipboardManager under the same service name.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
            ClipboardManager clipboardManager = (ClipboardManager) app.getSystemService(Context.CLIPBOARD_SERVICE);
            // The label is descriptive metadata for the clip; the copied text is string.
            ClipData clip = ClipData.newPlainText("zz", string);
            clipboardManager.setPrimaryClip(clip);
        } else {
            android.text.ClipboardManager clipboard = (android.text.ClipboardManager) app.getSystemService(Context.CLIPBOARD_SERVICE);
            clipboard.setText(string);
        }
        return true;
    }

    /**
     * Each byte becomes exactly two lowercase hex digits, so the result is twice the array length.
     * Null input gives null.
     */
    @Override
    public String bytesToHexString(byte[] data) {
        if (data != null) {
            StringBuilder result = new StringBuilder();
            for (int i = 0; i < data.length; i++) {
                // Masking with 0xFF reads the byte as unsigned, so byte -1 gives "ff" and not
                // "ffffffff". Byte 10 gives "a", which the next step pads to "0a".
                String hex = Integer.toHexString(0xFF & data[i]);
                if (hex.length() < 2) {
                    result.append(0);
                }
                result.append(hex);
            }
            return result.toString();
        } else {
            return null;
        }
    }

    @Override
    public boolean checkEmoji(@Nullable String source) {
        return false;
    }

    /**
     * matches() requires the whole target to fit the pattern, not just a part of it. Null on
     * either side gives false, and the pattern is compiled again on every call.
     */
    @Override
    public boolean checkMatch(String target, String pattern) {
        boolean result = false;
        if (pattern != null && target != null) {
            Pattern p = Pattern.compile(pattern);
            Matcher m = p.matcher(target);
            result = m.matches();
        }
        return result;
    }

    /**
     * True when the array is null or any element is null or zero-length. A call with no arguments
     * gives false.
     */
    @Override
    public boolean containsEmpty(CharSequence... objects) {
        if (objects == null) {
            return true;
        }
        for (CharSequence content : objects) {
            if (content == null || content.length() == 0) {
                return true;
            }
        }
        return false;
    }

    /**
     * Uses UTF-8 when charSet is null. Null bytes or an unknown charset name give an empty string.
     */
    @Override
    public String decodeByte(@Nullable byte[] bytes, @Nullable String charSet) {
        String str = "";
        if (bytes != null) {
            try {
                str = new String(bytes, charSet == null ? "utf-8" : charSet);
            } catch (UnsupportedEncodingException e) {
            }
        }
        return str;
    }

    /**
     * Null decodes as empty input and gives an empty array.
     */
    @Override
    @Nullable
    public byte[] decodeStringByBase64(String base64string) {
        if (base64string == null) {
            base64string = "";
        }
        return Base64.decode(base64string, Base64.DEFAULT);
    }

    /**
     * Derives the key exactly as encryptAES does: a 128-bit AES key from a KeyGenerator seeded
     * with the password bytes. Cipher.getInstance("AES") uses the provider's default mode and
     * padding on both sides. Any failure, including a null password or content, is printed and
     * gives null.
     */
    @Override
    public byte[] decryptAES(byte[] content, String password) {
        try {
            KeyGenerator kgen = KeyGenerator.getInstance("AES");
            kgen.init(128, new SecureRandom(password.getBytes()));
            SecretKey secretKey = kgen.generateKey();
            byte[] enCodeFormat = secretKey.getEncoded();
            SecretKeySpec key = new SecretKeySpec(enCodeFormat, "AES");
            Cipher cipher = Cipher.getInstance("AES");
            cipher.init(Cipher.DECRYPT_MODE, key);
            return cipher.doFinal(content);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * Null gives an empty array. charSet defaults to UTF-8, and an unknown name also gives an
     * empty array.
     */
    @Override
    public byte[] encodeString(String str, @Nullable String charSet) {
        try {
            return str == null ? new byte[0] : str.getBytes(charSet == null ? "utf-8" : charSet);
        } catch (UnsupportedEncodingException e) {
            return new byte[0];
        }
    }

    /**
     * Null encodes as an empty array. With DEFAULT flags the output is wrapped into lines and ends
     * with a newline.
     */
    @Override
    public String encodeStringByBase64(byte[] bytes) {
        if (bytes == null) {
            bytes = new byte[0];
        }
        return Base64.encodeToString(bytes, Base64.DEFAULT);
    }

    /**
     * The content is encoded as UTF-8 before encryption, and the result is the raw cipher bytes
     * for decryptAES with the same password. Exceptions are printed and give null.
     */
    @Override
    public byte[] encryptAES(String content, String password) {
        try {
            KeyGenerator kgen = KeyGenerator.getInstance("AES");
            kgen.init(128, new SecureRandom(password.getBytes()));
            SecretKey secretKey = kgen.generateKey();
            byte[] enCodeFormat = secretKey.getEncoded();
            SecretKeySpec key = new SecretKeySpec(enCodeFormat, "AES");
            Cipher cipher = Cipher.getInstance("AES");
            byte[] byteContent = content.getBytes("utf-8");
            cipher.init(Cipher.ENCRYPT_MODE, key);
            byte[] result = cipher.doFinal(byteContent);
            return result; // 加密
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * Unlike checkMatch, find() accepts a partial match, so pattern "\\d+" on "ab12cd34" gives
     * "12". Null input or no match gives an empty string.
     */
    @Override
    @Nullable
    public String findFirstMatchString(String source, String pattern) {
        if (source == null || pattern == null) {
            return "";
        }
        Pattern r = Pattern.compile(pattern);
        Matcher m = r.matcher(source);
        if (m.find()) {
            int beg = m.start();
            int end = m.end();
            return source.substring(beg, end);
        }
        return "";
    }

    /**
     * A null format gives an empty string. Otherwise String.format runs with the default locale
     * and throws on a bad format.
     */
    @NonNull
    @Override
    public String format(@Nullable String format, @NonNull Object... args) {
        if (format == null) {
            return "";
        }
        return String.format(format, args);
    }

    /**
     * Null or empty source is parsed as an empty string, so callers get an empty Spanned and not
     * null.
     */
    @Nullable
    @Override
    public Spanned fromHtml(@Nullable String source) {
        if (source == null || source.length() == 0) {
            return Html.fromHtml("");
        }
        return Html.fromHtml(source);
    }

    /**
     * flags, imageGetter and tagHandler are used only on API 24 and later. Earlier releases fall
     * back to the one-argument parse and ignore them.
     */
    @Nullable
    @Override
    public Spanned fromHtml(@Nullable String source, int flags, @Nullable Html.ImageGetter imageGetter, @Nullable Html.TagHandler tagHandler) {
        if (source == null || source.length() == 0) {
            return Html.fromHtml("");
        }
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            return Html.fromHtml(source, flags, imageGetter, tagHandler);
        }
        return Html.fromHtml(source);
    }

    @Override
    public CharacterStyle getColorSpan(@ColorInt int colorInt) {
        return new ForegroundColorSpan(colorInt);
    }

    /**
     * Hashes the UTF-8 bytes and hex-encodes the 16-byte digest through UtilExport.ARRAY. If
     * anything throws, including for a null pwd, the input itself is returned.
     */
    @Override
    public String getMd5(String pwd) {
        byte[] digest = new byte[0];
        try {
            MessageDigest md = MessageDigest.getInstance("MD5");
            digest = md.digest(pwd.getBytes("utf-8"));
            return UtilExport.ARRAY.byteArrayToHexString(digest);
        } catch (Exception e) {
            return pwd;
        }
    }

    /**
     * Linkify first marks the link kinds selected by linkifyMask. Each ClickableSpan it adds is
     * then swapped for the caller's span, keeping the same start, end and flags. A null s gives
     * null.
     */
    @Override
    public SpannableStringBuilder getPartClickableString(String s, SpanUtil.HaveUrlClickableSpan span, int linkifyMask) {
        if (s == null) {
            return null;
        }
        int len = s.length();
        SpannableStringBuilder ssb = new SpannableStringBuilder(s);
        Linkify.addLinks(ssb, linkifyMask);
        ClickableSpan[] spans = ssb.getSpans(0, len, ClickableSpan.class);
        for (ClickableSpan oldSpan : spans) {
            int start = ssb.getSpanStart(oldSpan);
            int end = ssb.getSpanEnd(oldSpan);
            int flags = ssb.getSpanFlags(oldSpan);

            // 替换成自己的span
            ssb.setSpan(span, start, end, flags);
            ssb.removeSpan(oldSpan);
        }
        return ssb;
    }

    /**
     * The true flag makes AbsoluteSizeSpan read the size as density-independent pixels.
     */
    @Override
    public CharacterStyle getSizeSpan(int sizeDp) {
        return new AbsoluteSizeSpan(sizeDp, true);
    }

    /**
     * Always wraps source in a new SpannableString; an out-of-range start or end leaves it
     * unstyled.
     */
    @Override
    public SpannableString getSpanString(String source, int start, int end, CharacterStyle characterStyle) {
        SpannableString sb = new SpannableString(source);
        if (!checkSpanRange(source, start, end)) {
            return sb;
        }
        sb.setSpan(characterStyle, start, end, Spanned.SPAN_INCLUSIVE_INCLUSIVE);
        return sb;
    }

    @Override
    public int hexStringToInt(String hexString) {
        // Only text starting with 0x or 0X and at most 10 characters long (up to eight hex digits)
        // is parsed. Anything else gives 0.
        if (hexString == null || !hexString.toLowerCase().startsWith("0x") || hexString.length() > 10) {
            return 0;
        }
        int result = 0;
        // Walks the digits from the rightmost one, with i as that digit's power of 16; "0x" alone
        // skips the loop and gives 0.
        for (int i = 0; i < hexString.length() - 2; i++) {
            char c = hexString.charAt(hexString.length() - 1 - i);
            // Any non-hex character aborts the whole parse with 0.
            if ((c < '0' || c > '9') && (c < 'a' || c > 'f') && (c < 'A' || c > 'F')) {
                return 0;
            }
            int temp = 0;
            // Subtracts the code of '0', 'a' or 'A' (48, 97, 65); 'c' gives 99 - 97 + 10 = 12.
            if (c >= '0' && c <= '9') {
                temp = c - 48;
            }
            if (c >= 'a' && c <= 'f') {
                temp = c - 97 + 10;
            }
            if (c >= 'A' && c <= 'F') {
                temp = c - 65 + 10;
            }
            if (i != hexString.length() - 3) {
                result += temp * Math.pow(16, i);
            } else {
                //最后一个是负数
                result += -temp * Math.pow(16, i);
            }
        }
        return result;
    }

    @Override
    public boolean isEmpty(CharSequence content) {
        return content == null || content.length() == 0;
    }

    /**
     * With emptyIfNullString, the literal text "null" also counts as empty. equals is called on
     * content, so this only matches when content is a String.
     */
    @Override
    public boolean isEmpty(CharSequence content, boolean emptyIfNullString) {
        return content == null || content.length() == 0 || (emptyIfNullString && content.equals("null"));
    }

    @Override
    public boolean isEqual(@Nullable String s1, @Nullable String s2) {
        // Two nulls are equal; one null and one non-null are not.
        return (s1 == null && s2 == null) || (s1 != null && s1.equals(s2));
    }

    @Override
    public boolean isNetUrl(String url) {
        return UtilExport.URI.isUrl(url);
    }

    @Override
    public boolean isNullOrEmpty(@Nullable String source, boolean treatBlankAsNullString) {
        if (source == null) {
            return true;
        }
        // Only ASCII spaces are stripped, so "   " counts as empty but a tab or newline does not.
        if (treatBlankAsNullString) {
            source = source.replace(" ", "");
        }
        return source.length() == 0;
    }

    @Override
    public boolean isNumber(String str) {
        // Needs one or more ASCII digits and nothing else: "007" passes, while "", "-1" and "1.5"
        // fail.
        Pattern pattern = Pattern.compile("[0-9]+");
        Matcher isNum = pattern.matcher(str);
        return isNum.matches();
    }

    @Override
    public boolean isTelNumber(String telNumber) {
        // The whole string must be a prefix from the listed groups followed by eight digits, 11
        // characters in all; "13812345678" matches.
        String pattern = "^((13[0-9])|(15[^4])|(18[0,2,3,5-9])|(17[0-8])|(147))\\d{8}$";
        Pattern p = Pattern.compile(pattern);// 正则表达式
        Matcher m = p.matcher(telNumber); // 操作的字符串
        return m.matches();
    }

    @Override
    public boolean isZipNo(@Nullable String zipNo) {
        if (zipNo == null) {
            return false;
        }
        // Exactly six digits, one from [0-9] plus five from [0-9]{5}. Null gives false.
        String pattern = "(^[0-9][0-9]{5}$)";
        Pattern p = Pattern.compile(pattern);
        Matcher m = p.matcher(zipNo);
        return m.matches();
    }

    @Override
    @ColorInt
    public int parseColor(String colorStr, @ColorInt int defaultColor) {
        try {
            // When Color.parseColor rejects the string, for example "#12" or an unknown name,
            // defaultColor is returned instead of the exception.
            return Color.parseColor(colorStr);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return defaultColor;
    }

    @NonNull
    @Override
    public String replace(@NonNull String str, @NonNull String androidRegexStr, @NonNull String replacement, int targetApi) {
        // replaceAll runs only when targetApi is -1; any other value returns str unchanged.
        if (targetApi == -1) {
            return str.replaceAll(androidRegexStr, replacement);
        }
        return str;
    }

    @NonNull
    @Override
    public String toDBC(@Nullable String input) {
        if (isNullOrEmpty(input, false)) {
            return "";
        }
        char c[] = input.toCharArray();
        for (int i = 0; i < c.length; i++) {
            // U+3000 is the ideographic space and becomes an ASCII space.
            if (c[i] == '\u3000') {
                c[i] = ' ';
            } else if (c[i] > '\uFF00' && c[i] < '\uFF5F') {
                c[i] = (char) (c[i] - 65248);
            }
        }
        return new String(c);
    }

    @Override
    @NonNull
    public String toLowerCase(@Nullable String string) {
        // Uses the default locale, so the result can differ with the device locale.
        return string == null ? "" : string.toLowerCase();
    }

    @NonNull
    @Override
    public String toString(@Nullable String string) {
        return string == null ? "" : string;
    }

    @NonNull
    @Override
    public String toUpperCase(@Nullable String string) {
        return string == null ? "" : string.toUpperCase();
    }
}
