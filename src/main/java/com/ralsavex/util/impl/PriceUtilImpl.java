/*
 * Formats prices held as digit strings of cents into yuan text and into a sized Spanned.
 * formatCentsIgnoreInt drops the decimals for whole amounts and otherwise defers to
 * formatCentsTwoDecimal, which inserts the point two digits from the right. buildSpannedPrice
 * prefixes ¥ and sizes the symbol and the rest separately, and the two public entry points chain
 * these steps.
 */
package com.ralsavex.util.impl;

import android.text.Spannable;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.AbsoluteSizeSpan;

import com.ralsavex.util.interf.PriceUtil;

/**
 * 价格相关的操作：如分转元、价格富文本等；
 * 
 *
 */

@Deprecated
public final class PriceUtilImpl implements PriceUtil {
    PriceUtilImpl() {
    }

    private boolean isEmptyString(String string) {
        return string == null || "".equals(string);
    }

    /**
     * 将以“分”为单位的源头转成以元为单位的字符串，并忽略整数
     */
    public String formatCentsIgnoreInt(String moneyString) {

        if (isEmptyString(moneyString)) {
            return "";
        }

        if ("0".equals(moneyString)) {
            return moneyString;
        }

        // Whole amounts lose the cents: "1200" gives "12", while "1250" falls through and gives
        // "12.50".
        if (moneyString.endsWith("00")) {
            return moneyString.substring(0, moneyString.length() - 2);
        }

        return formatCentsTwoDecimal(moneyString);
    }


    /**
     * 将以“分”为单位的源头转成以元为单位的字符串（保留两位小数点）
     */
    public String formatCentsTwoDecimal(String moneyString) {
        if (isEmptyString(moneyString)) {
            return "";
        }

        int len = moneyString.length();
        // Short inputs are padded, so "5" gives "0.05" and "45" gives "0.45"; longer ones are
        // split, so "12345" gives "123.45". The digits are not validated.
        if (len <= 2) {
            return "0." + (moneyString.length() == 2 ? moneyString : ("0" + moneyString));
        } else {
            int dotAt = len - 2;
            return moneyString.substring(0, dotAt) + "." + moneyString.substring(dotAt, dotAt + 2);
        }
    }

    public Spanned buildSpannedPrice(String price, int dpIntSize, int dpTailSize) {
        if (TextUtils.isEmpty(price)) {
            return null;
        }

        if (!price.startsWith("¥")) {
            price = "¥" + price;
        }

        // Negative sizes take the defaults of 12 dp for the first character and 16 dp for the
        // rest; 0 is kept as given.
        if (dpIntSize < 0) {
            dpIntSize = 12;
        }
        if (dpTailSize < 0) {
            dpTailSize = 16;
        }

        SpannableString str = new SpannableString(price);
        AbsoluteSizeSpan spannedBigMoney = new AbsoluteSizeSpan(UtilGetter.getMathUtil().dp2px(dpIntSize));
        // Range 0..1 covers only the ¥ sign; the second span covers everything after it.
        str.setSpan(spannedBigMoney, 0, 1, Spannable.SPAN_INCLUSIVE_INCLUSIVE);

        spannedBigMoney = new AbsoluteSizeSpan(UtilGetter.getMathUtil().dp2px(dpTailSize));
        str.setSpan(spannedBigMoney, 1, price.length(), Spannable.SPAN_INCLUSIVE_INCLUSIVE);
        return str;
    }

    /**
     * 返回带人民币符号的价格 {@link #formatCentsIgnoreInt}
     */
    @Override
    public String getPriceByCentTwoDecimalWithCYNIgnoreInt(String fenPrice) {
        // Empty input yields just "¥", since formatCentsIgnoreInt returns "".
        return "¥" + formatCentsIgnoreInt(fenPrice);
    }

    /**
     * 返回SpanBuffer类型富文本格式的价格可控制大小 {@link #formatCentsIgnoreInt}
     */
    @Override
    public Spanned getPriceByFenIgnoreInt(String priceByFen, int dpIntSize, int dpTailSize) {
        // Empty input makes formatCentsIgnoreInt return "", and buildSpannedPrice then returns
        // null.
        return buildSpannedPrice(formatCentsIgnoreInt(priceByFen), dpIntSize, dpTailSize);
    }
}
