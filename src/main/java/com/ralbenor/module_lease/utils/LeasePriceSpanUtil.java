/*
 * Renders a price as "¥" followed by its integer and decimal parts, each part with its own
 * absolute text size in dp. The Builder parses the price string and defaults all three sizes to
 * the symbol size. build formats the display text at once, and applySpans then attaches the size
 * spans and puts the result on a TextView, so applySpans must follow build.
 */
package com.ralbenor.module_lease.utils;

import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.AbsoluteSizeSpan;
import android.widget.TextView;

import com.ralbenor.platformsdk.util.Logger2;
import com.ralbenor.platformsdk.util.StringUtils;

public class LeasePriceSpanUtil {
    private double price;
    private int symbolSize;
    private int integerSize;
    private int decimalSize;
    private String integerPart = "";
    private String numberText = "";
    private String decimalPart = "";
    private String displayText = "";
    private SpannableString spannableText;

    private void formatPrice() {
        // The cast truncates toward zero, so 12.5 gives an integer part of "12".
        integerPart = (int) price + "";
        numberText = price + "";
        // The decimal suffix is cut from the double's string form at its dot: 12.5 gives ".5" and
        // 12.0 gives ".0".
        decimalPart = numberText.substring(numberText.indexOf("."));
        Logger2.d("LeaseOpenBlackCardItemAdapter", "num = $num \n" +
                "integer = $integer\n" +
                "process = $process");

        // Example: price 12.5 gives "¥12.5", with "¥" at index 0, "12" at indices 1 to 2 and ".5"
        // from index 3 to the end.
        displayText = "¥" + integerPart + decimalPart;
        spannableText = new SpannableString(displayText);
    }

    /**
     * The three span ranges come from the integer part's length, so together they cover the
     * symbol, integer and decimal characters with no gap. Calling this again adds further spans
     * onto the same spannable.
     */
    public void applySpans(TextView textView) {
        // The true flag makes each size a dp value rather than pixels.
        spannableText.setSpan(new AbsoluteSizeSpan(symbolSize, true), 0, 1, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
        spannableText.setSpan(new AbsoluteSizeSpan(integerSize, true), 1, integerPart.length() + 1, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
        spannableText.setSpan(new AbsoluteSizeSpan(decimalSize, true), integerPart.length() + 1, displayText.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
        textView.setText(spannableText);
    }


    private LeasePriceSpanUtil(Builder builder) {
        price = builder.price;
        symbolSize = builder.symbolSize;
        integerSize = builder.integerSize;
        decimalSize = builder.decimalSize;
        formatPrice();
    }

    public static final class Builder {
        private double price;
        private int symbolSize;
        private int integerSize;
        private int decimalSize;

        /**
         * The integer and decimal sizes start equal to the symbol size. Only the integer size has
         * a setter, so the decimal part always keeps the symbol size.
         */
        private Builder(double price, int symbolSize) {
            this.price = price;
            this.symbolSize = symbolSize;
            this.integerSize = symbolSize;
            this.decimalSize = symbolSize;
        }

        public static Builder of(String price, int symbolSize) {
            // The price string is parsed to a double by the platform helper before formatting.
            return new Builder(StringUtils.parseDouble(price), symbolSize);
        }

        public LeasePriceSpanUtil build() {
            return new LeasePriceSpanUtil(this);
        }

        public Builder setIntegerSize(int val) {
            integerSize = val;
            return this;
        }
    }
}
