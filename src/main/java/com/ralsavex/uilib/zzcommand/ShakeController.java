/*
 * Holds the shake-detection state that ShakeSensorListener reads and rewrites on each sensor
 * event: the sample slots and write position, the last x direction, the reversal count, the
 * threshold, an active flag and the listener to notify.
 */
package com.ralsavex.uilib.zzcommand;

/**
 * <p>保存一段时间内的传感器数据，若方向反转次数和变化幅度满足预定条件则触发摇动事件。</p>
 */
public class ShakeController {

    static final String TAG = "ShakeController";

    /**
     * 监听接口
     */
    public interface ShakeEventListener {
        /**
         * 回调事件
         */
        void onShake();
    }

    /**
     * 保存数据数组
     */
    SensorBundle[] samples;
    /**
     * 保存上次方向
     */
    int lastDirection;
    /**
     * 方向改变频率统计变量
     */
    int reverseCount;
    /**
     * 方向判定阈值
     */
    float threshold;
    /**
     * 执行状态
     */
    boolean active;
    /**
     * 当前数据写入点
     */
    int writeIndex;
    /**
     * 事件监听器
     */
    ShakeEventListener listener;
}
