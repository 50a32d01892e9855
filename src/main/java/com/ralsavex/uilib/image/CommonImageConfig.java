/*
 * Holds shared static image settings: a default quality and a base size that getScaledSize()
 * multiplies by a screen-density factor and caches on its first call.
 */
package com.ralsavex.uilib.image;

import com.ralsavex.module.coreutils.impl.UtilExport;

/**
 * 图片公共配置项，其它子模块的 ImageConfig 至少要继承它
 */
public class CommonImageConfig {
    public static int defaultQuality = 90;
    /**
     * 此为基础值，需要根据手机的分辨率进行放大
     */
    public static int baseSize = 250;
    protected static int cachedScaledSize;
    protected static float screenDensity;

    /**
     * 获取放大后的图片尺寸
     * 放大系数：屏幕密度<=1，乘1，<=2，乘2，其它，乘3
     */
    public static int getScaledSize(){
        if(cachedScaledSize<=0) {
            if (screenDensity <= 0) {
                screenDensity = UtilExport.APP.getApplicationContext().getResources().getDisplayMetrics().density;
            }
            // Density 1.5 gives factor 2, so 250 becomes 500; density 3 gives factor 3, so 750.
            // Once cached, later changes to baseSize are not picked up.
            int scale = screenDensity <= 1 ? 1 : (screenDensity <= 2 ? 2 : 3);
            cachedScaledSize = baseSize * scale;
        }
        return cachedScaledSize;
    }
}
