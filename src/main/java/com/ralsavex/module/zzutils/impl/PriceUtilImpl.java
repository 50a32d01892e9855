/*
 * Turns prices held as strings of cents into yuan strings and sized text. getPriceByCentTwoDecimal
 * places the decimal point, getPriceByCentIgnoreInt drops it for whole amounts, and the Spanned
 * methods prefix ¥ if absent and give the sign and the digits separate AbsoluteSizeSpan sizes,
 * each passed through MATH.dp2px. getPriceToCent goes the other way, from yuan text to cents.
 * Empty or null input gives an empty string from the string methods and null from the Spanned
 * ones.
 */
package com.ralsavex.module.zzutils.impl;

import static com.ralsavex.module.coreutils.impl.UtilExport.MATH;

import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.AbsoluteSizeSpan;

import com.ralsavex.module.zzutils.interf.PriceUtil;

public final class PriceUtilImpl implements PriceUtil{


    /**
     * Sizes the ¥ sign with priceSize, or 12 when it is -1. With bottomPriceSize -1 the rest gets
     * no size span. Otherwise, if keepDot is false or there is no dot, everything after the sign
     * gets bottomPriceSize; with keepDot and a dot, "12.50" becomes "¥12.50", "12" gets
     * bottomPriceSize and ".50" from index 3 goes back to the sign's size.
     */
    public static Spanned getPriceWithDotSpanned(String priceStr, int priceSize, int bottomPriceSize, boolean keepDot) {
        String target;
        if (TextUtils.isEmpty(priceStr)) {
            return null;
        } else {
            if (priceStr.startsWith("¥")) {
                target = priceStr;
            } else {
                target = "¥" + priceStr;
            }

            SpannableString spannable = new SpannableString(target);
            int mainSize = priceSize == -1 ? 12 : priceSize;
            spannable.setSpan(new AbsoluteSizeSpan(MATH.dp2px(mainSize)), 0, 1, 18);
            if (bottomPriceSize != -1) {
                if (!keepDot) {
                    spannable.setSpan(new AbsoluteSizeSpan(MATH.dp2px(bottomPriceSize)), 1, target.length(), 18);
                } else {
                    int index = target.indexOf(".");
                    if (index != -1) {
                        spannable.setSpan(new AbsoluteSizeSpan(MATH.dp2px(bottomPriceSize)), 1, index, 18);
                        spannable.setSpan(new AbsoluteSizeSpan(MATH.dp2px(mainSize)), index, target.length(), 18);
                    } else {
                        spannable.setSpan(new AbsoluteSizeSpan(MATH.dp2px(bottomPriceSize)), 1, target.length(), 18);
                    }
                }
            }
            return spannable;
        }
    }


    /**
     * Package-private, so instances can only be made inside this package.
     */
    PriceUtilImpl() {

    }


    private boolean isNullOrEmpty(String price) {
        return price == null || "".equals(price);
    }

    /**
     * 根据分创建带单位元的价格的字符串
     * ignoreInt 表示整数不显示小数位，否则保留两位小数位
     * 具体规则：
     * 0，显示 0
     * 整数，显示具体整数（不含小数点）
     * 其他，保留两位小数
     */
    @Override
    public String getPriceByCentIgnoreInt(String price) {
        String temp;
        if (isNullOrEmpty(price)) {
            return "";
        } else {
            // Examples: "0" stays "0", "1200" trims the last two digits to "12", and "1250" falls
            // through to two decimals as "12.50".
            if ("0".equals(price)) {
                temp = price;
            } else if (price.endsWith("00")) {
                temp = price.substring(0, price.length() - 2);
            } else {
                temp = this.getPriceByCentTwoDecimal(price);
            }
            return temp;
        }
    }

    /**
     * 根据分创建带单位元的价格的字符串，保留两位小数
     */
    @Override
    public String getPriceByCentTwoDecimal(String price) {
        if (isNullOrEmpty(price)) {
            return "";
        } else {
            // Amounts under one yuan are padded to two decimal digits: "5" becomes "0.05" and "45"
            // becomes "0.45"; longer strings get a dot before the last two digits, so "1234"
            // becomes "12.34".
            int length = price.length();
            if (length <= 2) {
                StringBuilder builder = new StringBuilder();
                builder.append("0.");
                if (price.length() != 2) {
                    builder.append("0");
                }
                builder.append(price);
                return builder.toString();
            } else {
                return price.substring(0, length - 2) + "." + price.substring(length - 2);
            }
        }
    }

    /**
     * 根据分创建带单位元的价格的字符串
     * 保留两位小数
     */
    @Override
    public String getPriceByCentTwoDecimalWithCYN(String price) {
        return "¥" + this.getPriceByCentTwoDecimal(price);
    }

    /**
     * 根据分创建带单位元的价格的字符串
     * ignoreInt 表示整数不显示小数位
     */
    @Override
    public String getPriceByCentTwoDecimalWithCYNIgnoreInt(String price) {
        return "¥" + this.getPriceByCentIgnoreInt(price);
    }

    /**
     * 根据分创建带单位元的spanned字符串，保留两位小数
     * 单位显示12dp，价格显示16dp
     */
    @Override
    public Spanned getPriceByFen(String price) {
        return this.getPriceSpanned(this.getPriceByCentTwoDecimal(price), 12, 16);
    }

    @Override
    public Spanned getPriceByFenIgnoreInt(String price) {
        return this.getPriceSpanned(this.getPriceByCentIgnoreInt(price), 12, 16);
    }

    @Override
    public Spanned getPriceByFenWithDotIgnoreZero(String price, int priceSize, int bottomPriceSize, boolean keepDot) {
        // A null or empty price yields "" here, which getPriceWithDotSpanned turns into null.
        String target = this.getPriceByCentIgnoreInt(price);
        return getPriceWithDotSpanned(target, priceSize, bottomPriceSize, keepDot);
    }

    @Override
    public Spanned getPriceSpanned(String priceStr, int priceSize, int bottomPriceSize) {
        if (TextUtils.isEmpty(priceStr)) {
            return null;
        } else {
            int topSize;
            String target;
            if (priceStr.startsWith("¥")) {
                target = priceStr;
            } else {
                target = "¥" + priceStr;
            }

            // Any negative size, not just -1 as in getPriceWithDotSpanned, falls back to 12 for
            // the sign and 16 for the amount.
            if (priceSize < 0) {
                topSize = 12;
            } else {
                topSize = priceSize;
            }

            if (bottomPriceSize < 0) {
                bottomPriceSize = 16;
            }

            SpannableString spannable = new SpannableString(target);
            // The sign covers index 0 to 1 and the amount everything from 1, so in "¥12.34" all of
            // "12.34" gets the bottom size.
            spannable.setSpan(new AbsoluteSizeSpan(MATH.dp2px(topSize)), 0, 1, 18);
            spannable.setSpan(new AbsoluteSizeSpan(MATH.dp2px(bottomPriceSize)), 1, target.length(), 18);
            return spannable;
        }
    }


    /**
     * 把元转成分
     */
    @Override
    public String getPriceToCent(String price) {
        if (isNullOrEmpty(price)) {
            return "";
        } else {
            // split drops trailing empty strings, so "12." yields one part and is read like "12".
            String[] price_arr = price.split("\\.");
            long yuan;
            String fen;
            long cent;
            try {
                // Whole yuan are scaled by 100: "12" becomes "1200".
                if (price_arr.length == 1) {
                    yuan = Long.parseLong(price_arr[0]) * 100L;
                    return String.valueOf(yuan);
                } else {
                    if (price_arr.length != 2) {
                        return "";
                    }

                    // Two fraction digits add directly ("12.34" gives 1234); one digit is padded
                    // with a zero ("12.5" gives 1250); longer fractions return "".
                    if (price_arr[1].length() == 2) {
                        yuan = Long.parseLong(price_arr[0]) * 100L;
                        cent = Long.parseLong(price_arr[1]);
                        return String.valueOf(yuan + cent);
                    } else if (price_arr[1].length() == 1) {
                        yuan = Long.parseLong(price_arr[0]) * 100L;
                        fen = price_arr[1] + "0";
                        cent = Long.parseLong(fen);
                        return String.valueOf(yuan + cent);
                    } else if (price_arr[1].length() != 0) {
                        return "";
                    } else {
                        yuan = Long.parseLong(price_arr[0]) * 100L;
                        return String.valueOf(yuan);
                    }
                }
            } catch (Exception e) {
                // Any parse failure, such as letters or the empty whole part of ".5", is turned
                // into an empty string.
                return "";
            }
        }
    }

    /**
     * 根据分创建带单位元的spanned字符串，保留两位小数
     * 单位与价格的字号由参数指定
     */
    @Override
    public Spanned getPriceByFen(String price, int firstFontWidth, int lastFontWidth) {
        // Negative sizes fall back to getPriceSpanned's defaults of 12 and 16.
        String priceStr = this.getPriceByCentTwoDecimal(price);
        return this.getPriceSpanned(priceStr, firstFontWidth, lastFontWidth);
    }

    @Override
    public Spanned getPriceByFenIgnoreInt(String price, int firstFontWidth, int lastFontWidth) {
        String priceStr = this.getPriceByCentIgnoreInt(price);
        return this.getPriceSpanned(priceStr, firstFontWidth, lastFontWidth);
    }
}
