package com.ralsavex.util.interf;

/**
 * 和设备相关的实用方法等
 */
@Deprecated
public interface DeviceUtil {
    /**
     * 获取手机品牌
     */
    String getBrand();

    /**
     * 获取显示宽度<br/>
     */
    int getDisplayWidth();

    /**
     * 获取显示的宽和高<br/>
     */
    int[] getDisplayWidthAndHeight();

    /**
     * 是否网络可用<br/>
     */
    boolean isNetworkAvailable();

    /**
     * 人类可读的网络状态<br/>
     */
    String getNetworkReadable();

    /**
     * 获取网络状态
     */
    NetState getNetState();
}
