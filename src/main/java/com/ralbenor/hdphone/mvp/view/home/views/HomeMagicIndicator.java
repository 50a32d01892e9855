/*
 * A MagicIndicator tab indicator marked with HomeGray type 3; when inflated from layout attributes
 * it registers itself with GrayManager so the shared gray treatment is applied to it.
 */
package com.ralbenor.hdphone.mvp.view.home.views;

import android.content.Context;
import android.util.AttributeSet;

import com.ralbenor.hdphone.gray.app_gray.GrayManager;
import com.ralbenor.platformsdk.ui.base.home.app_gray.HomeGray;

import net.lucode.hackware.magicindicator.MagicIndicator;

@HomeGray(type = 3)
public class HomeMagicIndicator extends MagicIndicator {

    public HomeMagicIndicator(Context context) {
        super(context);
    }

    /**
     * Only this attribute constructor applies the gray treatment; the single-argument constructor
     * does not.
     */
    public HomeMagicIndicator(Context context, AttributeSet attrs) {
        super(context, attrs);
        GrayManager.INSTANCE.applyObjectGray(this, this);
    }
}
