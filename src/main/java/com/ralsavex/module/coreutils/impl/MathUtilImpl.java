/*
 * Converts between dp and px by delegating to SWUtil, and draws random integers from a range.
 */
package com.ralsavex.module.coreutils.impl;

import com.ralsavex.lib.smallestwidthbase.SWUtil;
import com.ralsavex.module.coreutils.interf.MathUtil;

/**
 * 描述：The implementation of MathUtil
 */
public final class MathUtilImpl implements MathUtil {
    MathUtilImpl() {
    }

    @Override
    public int dp2px(float dp) {
        return SWUtil.dpToPx(dp);
    }

    @Override
    public int dp2pxRaw(float dp) {
        return SWUtil.dpToPxOrigin(dp);
    }

    /**
     * For non-negative results this gives min through max inclusive. For example, min 1 and max 3
     * give a value in [1.5, 3.5) before truncation, so 1 and 3 each have probability 1/4 and 2 has
     * probability 1/2.
     */
    @Override
    public int getRandom(int min, int max) {
        // (int)(0.5)==0，所以需要加0.5
        return (int) (min + (Math.random() * (max - min)) + 0.5);
    }

    @Override
    public float px2dp(int px) {
        return SWUtil.pxToDp(px);
    }

    @Override
    public float px2dpRaw(int px) {
        return SWUtil.pxToDpOrigin(px);
    }
}
