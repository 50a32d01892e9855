package com.ralsavex.util.interf;

/**
 * The math helpers of the util library; MathUtilImpl implements them and UtilGetter hands it out.
 */
public interface MathUtil {
    int dp2px(float dp);
}
