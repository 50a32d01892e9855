/*
 * Finds emoji in a string by scanning its UTF-16 chars. splitEmoji walks each index and asks
 * emojiCharLength how many chars an emoji there spans. It joins adjacent emoji into one string and
 * starts a new one whenever other text separates them. containsEmoji reports whether that split
 * yields anything. Each method first offers the call to a hot patch through changeQuickRedirect
 * and returns the patch's result when the patch handles it.
 */
package com.ralbenor.platformsdk.util;

import android.text.TextUtils;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import java.util.ArrayList;
import java.util.List;
import java.util.regex.Pattern;

public class EmojiUtils {
    public static ChangeQuickRedirect changeQuickRedirect;
    private static final Pattern emojiPattern = Pattern.compile("");
    private static final Pattern emojiSymbolPattern = Pattern.compile("");
    private static final Pattern emojiTailPattern = Pattern.compile("", Pattern.CASE_INSENSITIVE | Pattern.UNICODE_CASE);

    /**
     * Returns the emoji's width in chars at index: 2 for a surrogate pair with a code point in
     * 0x1D000..0x1F77F, 1 for the listed BMP symbols and ranges, 2 for another char followed by
     * U+20E3, else 0.
     */
    private static int emojiCharLength(char high, String results, int index) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{new Character(high), results, new Integer(index)}, null, changeQuickRedirect, true, 33891, new Class[]{char.class, String.class, int.class}, Integer.TYPE);
        if (proxy.isSupported) {
            return (Integer) proxy.result;
        }
        if ('\uD800' <= high && high <= '\uDBFF') {
            if (results.length() > 1) {
                // Rebuilds the code point from the pair: high 0xD83D with low 0xDE00 gives
                // 0x3D*0x400 + 0x200 + 0x10000 = 0x1F600, which is inside the range, so 2.
                int uc = (high - 0xD800) * 0x400 + (results.charAt(index + 1) - 0xDC00) + 0x10000;
                if (0x1D000 <= uc && uc <= 0x1F77F) {
                    return 2;
                }
            }
        } else {
            if ('\u2100' <= high && high <= '\u27ff' && high != '\u263b') {
                return 1;
            } else if ('\u2B05' <= high && high <= '\u2b07') {
                return 1;
            } else if ('\u2934' <= high && high <= '\u2935') {
                return 1;
            } else if ('\u3297' <= high && high <= '\u3299') {
                return 1;
            } else if (high == '\u00A9' ||
                    high == '\u00AE' ||
                    high == '\u303D' ||
                    high == '\u3030' ||
                    high == '\u2B55' ||
                    high == '\u2B1C' ||
                    high == '\u2B1B' ||
                    high == '\u2B50' ||
                    high == '\u231a' //⌚️
            ) {
                return 1;
            } else if (results.length() > 1 && index < results.length() - 1) {
                char next = results.charAt(index + 1);
                if (next == '\u20e3') {
                    return 2;
                }
            }
        }
        return 0;
    }

    public static boolean containsEmoji(String source) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{source}, null, changeQuickRedirect, true, 33889, new Class[]{String.class}, Boolean.TYPE);
        if (proxy.isSupported) {
            return (Boolean) proxy.result;
        }
        // Empty or null input stops here, before splitEmoji calls length() on it.
        if (TextUtils.isEmpty(source)) {
            return false;
        }
        try {
            List<String> emojiList = splitEmoji(source);
            return !BeanUtils.isEmpty(emojiList);
        } catch (Exception e) {
            Logger2.log("", e.getMessage());
        }
        return false;
    }

    /** 将字符串中的emoji表情分隔出来 */
    public static List<String> splitEmoji(String results) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{results}, null, changeQuickRedirect, true, 33890, new Class[]{String.class}, List.class);
        if (proxy.isSupported) {
            return (List<String>) proxy.result;
        }
        // preIndex is the index of the last char of the previous emoji; a gap of more than 1 from
        // it means other text came between.
        List<String> list = new ArrayList<>();
        int len = results.length();
        int preIndex = 0;
        StringBuffer stringBuffer = new StringBuffer();
        for (int i = 0; i < len; i++) {
            char codePoint = results.charAt(i);
            int count = EmojiUtils.emojiCharLength(codePoint, results, i);
            if (count > 0) {
                // Example "a😀😁b😂": the pairs at 1 and 3 each sit one past preIndex, so they share
                // the buffer. At 6 the gap from preIndex 4 is 2, so "😀😁" is flushed, giving ["😀😁",
                // "😂"].
                if ((i - preIndex) > 1 && !"".equals(stringBuffer.toString())) {
                    list.add(stringBuffer.toString());
                    stringBuffer = new StringBuffer();
                }
                // A two-char emoji adds both chars and moves preIndex to the second; the loop
                // still visits that second char, which normally yields 0.
                if (count == 2) {
                    stringBuffer.append(codePoint);
                    preIndex = i + 1;
                    stringBuffer.append(results.charAt(preIndex));
                } else {
                    stringBuffer.append(codePoint);
                    preIndex = i;
                }
            }
        }
        // Adds the last group, which the loop only flushes when a later emoji follows.
        if (StringUtils.isNotBlank(stringBuffer.toString())) {
            list.add(stringBuffer.toString());
        }
        return list;
    }
}
