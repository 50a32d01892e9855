package com.megvii.idcard.demo.view;

import android.content.Context;
import android.util.AttributeSet;

/**
 * The card frame over the landscape scan preview (the portrait page's IDCardGuide, as
 * the same frame).
 */
public class IDCardGuideH extends IDCardGuide {

    public IDCardGuideH(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
