package com.ralsavex.module.coreutils.interf;



/**
 * The members of MathUtil that the code calls.
 */
public interface MathUtil {
    int dp2px(float dp);
    int dp2pxRaw(float dp);
    int getRandom(int min, int max);
    float px2dp(int px);
    float px2dpRaw(int px);
}
