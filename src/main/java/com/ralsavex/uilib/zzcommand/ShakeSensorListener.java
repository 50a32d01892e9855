/*
 * Detects a shake from x-axis acceleration using the shared ShakeController state, which must be
 * set before events arrive. Each accepted event goes into a 15-slot ring. Every stored sample is
 * then rescanned for reversals past the threshold and for the spread between extremes. When both
 * pass their limits, the ring is cleared before the listener is called.
 */
package com.ralsavex.uilib.zzcommand;

import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;

import com.dortefen.ralsavex.support.zlog.main.ZLog;

class ShakeSensorListener implements SensorEventListener {

    ShakeController shakeController;

    @Override
    public void onAccuracyChanged(Sensor sensor, int accuracy) {
        // do nothing
    }

    @Override
    public void onSensorChanged(SensorEvent event) {
        // While no listener is set or the controller is inactive, events are ignored and nothing
        // is sampled.
        if (shakeController.listener != null && shakeController.active) {
            // 过滤掉频繁触发
            if (shakeController.samples[(shakeController.writeIndex + 14) % 15] != null &&
                    event.timestamp / 1_000_000 - shakeController.samples[(shakeController.writeIndex + 14) % 15].timestamp <= 180) {
                // The newest slot is (writeIndex + 14) % 15, e.g. 14 when writeIndex is 0. An
                // event 180 ms or less after it is dropped; the nanosecond event time is divided
                // down to milliseconds to match the stored value.
                return;
            }
            SensorBundle bundle = shakeController.samples[shakeController.writeIndex];
            if (bundle == null) {
                bundle = new SensorBundle(event.values[0], event.timestamp);
            }
            bundle.xAcc = event.values[0];
            bundle.timestamp = event.timestamp / 1_000_000;
            shakeController.samples[shakeController.writeIndex] = bundle;
            shakeController.writeIndex++;
            if (shakeController.writeIndex >= 15) {
                shakeController.writeIndex = 0;
            }
            // The count is rebuilt from all slots each time, but lastDirection carries over
            // between scans.
            shakeController.reverseCount = 0;
            // Starting at 0 keeps zero inside the spread: samples from 3 to 10 give 10, not 7.
            float minAngle = 0;
            float maxAngle = 0;
            for (SensorBundle sensorBundle : shakeController.samples) {
                if (sensorBundle == null) {
                    continue;
                }
                if (sensorBundle.xAcc < minAngle) {
                    minAngle = sensorBundle.xAcc;
                }
                if (sensorBundle.xAcc > maxAngle) {
                    maxAngle = sensorBundle.xAcc;
                }
                // 只监听x轴
                if (sensorBundle.xAcc > shakeController.threshold && shakeController.lastDirection <= 0) {
                    // Values inside ±threshold change nothing; a reversal needs a crossing in the
                    // sign opposite to the last one.
                    shakeController.lastDirection = 1;
                    shakeController.reverseCount++;
                }
                if (sensorBundle.xAcc < -shakeController.threshold && shakeController.lastDirection >= 0) {
                    shakeController.lastDirection = -1;
                    shakeController.reverseCount++;
                }
            }
            float threshold = maxAngle - minAngle;
            // 最大最小值差不小于15，且方向反转至少三次，则触发回调事件
            if (shakeController.reverseCount >= 3 && threshold >= 15) {
                // Starting from lastDirection 0 with threshold 5, samples 8, -8, 8 give three
                // reversals and a spread of 16, so it fires.
                ZLog.log(ShakeController.TAG + " -> onSensorChanged: " +
                        "  x[" + bundle.xAcc + "]" +
                        "   threshold[" + threshold + "]" +
                        "   xReverseCount[" + shakeController.reverseCount + "]");
                // 重置数据保存
                for (int i = 0; i < 15; i++) {
                    shakeController.samples[i] = null;
                }
                shakeController.writeIndex = 0;
                if (shakeController.listener != null) {
                    shakeController.listener.onShake();
                }
            }
        }
    }
}
