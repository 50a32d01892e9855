package com.ralsavex.module.zzutils.interf;

import android.text.Spanned;

/**
 * The members of PriceUtil that the code calls.
 */
public interface PriceUtil {
    String getPriceByCentIgnoreInt(String price);
    String getPriceByCentTwoDecimal(String price);
    String getPriceByCentTwoDecimalWithCYN(String price);
    String getPriceByCentTwoDecimalWithCYNIgnoreInt(String price);
    Spanned getPriceByFen(String price);
    Spanned getPriceByFenIgnoreInt(String price);
    Spanned getPriceByFenWithDotIgnoreZero(String price, int priceSize, int bottomPriceSize, boolean keepDot);
    Spanned getPriceSpanned(String priceStr, int priceSize, int bottomPriceSize);
    String getPriceToCent(String price);
    Spanned getPriceByFen(String price, int firstFontWidth, int lastFontWidth);
    Spanned getPriceByFenIgnoreInt(String price, int firstFontWidth, int lastFontWidth);
}
