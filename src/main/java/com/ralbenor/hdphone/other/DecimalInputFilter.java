/*
 * Limits an edit field to an unsigned decimal number with bounded digits before and after the
 * point. The constructors build one regular expression. filter applies each edit to a copy of the
 * current text and lets the edit through only if the whole result still matches.
 */
package com.ralbenor.hdphone.other;

import android.text.InputFilter;
import android.text.Spanned;
import android.text.TextUtils;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

/**
 * 小数输入过滤器
 */
public class DecimalInputFilter implements InputFilter {
    public static ChangeQuickRedirect changeQuickRedirect;

    private String pattern;

    /**
     * @param maxIntegerDigits 最多保留的整数位
     */
    public DecimalInputFilter(int maxIntegerDigits) {
        this(maxIntegerDigits, 2);
    }

    /**
     * @param maxIntegerDigits 最多保留的整数位
     * @param maxDecimalDigits 最多保留的小数位
     */
    public DecimalInputFilter(int maxIntegerDigits, int maxDecimalDigits) {
        // With 5 and 2 this yields (\d{0,5}(\.\d{0,2})?), so 12345.67 and 3. match, but 123456 and
        // 1.234 do not.
        this.pattern = String.format("(\\d{0,%d}(\\.\\d{0,%d})?)", maxIntegerDigits, maxDecimalDigits);
    }

    /**
     * 默认最多保留5位整数
     */
    public DecimalInputFilter() {
        this(5);
    }

    @Override
    public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
        // If a loaded patch reports the call as supported, its result replaces the body below.
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{source, new Integer(start), new Integer(end), dest, new Integer(dstart), new Integer(dend)}, this, changeQuickRedirect, false, 19390, new Class[]{CharSequence.class, int.class, int.class, Spanned.class, int.class, int.class}, CharSequence.class);
        if (proxy.isSupported) {
            return (CharSequence) proxy.result;
        }
        boolean isDelete = false;
        StringBuilder tempSource = new StringBuilder(dest);
        // An empty source means characters are being removed from dest.
        if (TextUtils.isEmpty(source)) {
            isDelete = true;
            tempSource.delete(dstart, dend);
        } else {
            tempSource.insert(dstart, source);
        }

        // matches needs the whole text to fit. Returning null keeps the edit and an empty string
        // drops an insert. On a delete, returning a dot puts a dot in place of the removed range:
        // deleting the dot from 12345.6 would give 123456, so the dot stays.
        if (!tempSource.toString().matches(pattern)) {
            return isDelete ? "." : "";
        }

        return null;
    }
}
