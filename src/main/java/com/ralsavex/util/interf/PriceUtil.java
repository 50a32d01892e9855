package com.ralsavex.util.interf;

import android.text.Spanned;

/**
 * The price helpers of the util library; PriceUtilImpl implements them and UtilGetter hands it out.
 */
public interface PriceUtil {
    String formatCentsIgnoreInt(String moneyString);

    String formatCentsTwoDecimal(String moneyString);

    Spanned buildSpannedPrice(String price, int dpIntSize, int dpTailSize);

    String getPriceByCentTwoDecimalWithCYNIgnoreInt(String fenPrice);

    Spanned getPriceByFenIgnoreInt(String priceByFen, int dpIntSize, int dpTailSize);
}
