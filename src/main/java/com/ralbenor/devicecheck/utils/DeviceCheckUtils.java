/*
 * Wraps system services for device checks behind one lazily created singleton: SIM state, camera
 * facing, Wi-Fi, gyroscope, sensors, Bluetooth, fingerprint enrollment, audio tests and battery
 * broadcasts. The instance holds no state. The fingerprint helper, the two CheckMicTask runs and
 * the battery receiver live in static fields, so every caller shares them. The audio and battery
 * methods stop or unregister the previous object of their kind before storing a new one, and
 * stopAllChecks halts both audio tasks.
 */
package com.ralbenor.devicecheck.utils;

import android.bluetooth.BluetoothAdapter;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.hardware.Camera;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;
import android.media.MediaRecorder;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.provider.Settings;
import android.telephony.TelephonyManager;

import androidx.annotation.NonNull;

import com.blankj.utilcode.util.ToastUtils;
import com.ralbenor.devicecheck.listener.BatteryListener;
import com.ralbenor.devicecheck.listener.BatteryReceiver;
import com.wei.android.lib.fingerprintidentify.FingerprintIdentify;
import com.wei.android.lib.fingerprintidentify.base.BaseFingerprint;

/**
 * 硬件检测工具
 **/

public class DeviceCheckUtils {

    /**
     * One task per audio source, each replaced by its own check method.
     */
    private static CheckMicTask microphoneTask, speakerTask;
    private static BatteryReceiver batteryReceiver;
    private static FingerprintIdentify fingerprintIdentify;

    private DeviceCheckUtils() {

    }

    /**
     * The holder class is first loaded by getInstance, so the instance is created once under the
     * JVM's class initialization.
     */
    private static class SingletonHolder {
        private static final DeviceCheckUtils instance = new DeviceCheckUtils();
    }

    public static DeviceCheckUtils getInstance() {
        return DeviceCheckUtils.SingletonHolder.instance;
    }

    /**
     * 获取设备是否有SIM卡
     *
     * @return boolean
     */
    public boolean hasSimCard(Context context) {
        TelephonyManager tm = (TelephonyManager) context.getSystemService(
                Context.TELEPHONY_SERVICE);
        if (tm == null) return false;
        int state = tm.getSimState();
        // Only the unknown and absent states count as no card. Locked, PIN-required, ready and any
        // other state count as present.
        switch (state) {
            case TelephonyManager.SIM_STATE_UNKNOWN:
            case TelephonyManager.SIM_STATE_ABSENT:
                return false;

            case TelephonyManager.SIM_STATE_PIN_REQUIRED:
            case TelephonyManager.SIM_STATE_PUK_REQUIRED:
            case TelephonyManager.SIM_STATE_NETWORK_LOCKED:
            case TelephonyManager.SIM_STATE_READY:
            default:
                return true;
        }
    }

    /**
     * 是否有后置摄像头
     *
     * @return boolean
     */
    public boolean hasBackCamera() {
        return hasCameraFacing(Camera.CameraInfo.CAMERA_FACING_BACK);
    }

    /**
     * 是否有前置摄像头
     *
     * @return boolean
     */
    public boolean hasFrontCamera() {
        return hasCameraFacing(Camera.CameraInfo.CAMERA_FACING_FRONT);
    }

    /**
     * Walks each camera's info and stops at the first one with the wanted facing. Any exception
     * from the camera service is printed and read as false.
     */
    private boolean hasCameraFacing(int facing) {
        try {
            int cameraCount = Camera.getNumberOfCameras();
            Camera.CameraInfo info = new Camera.CameraInfo();
            for (int i = 0; i < cameraCount; i++) {
                Camera.getCameraInfo(i, info);
                if (facing == info.facing) {
                    return true;
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }
        return false;
    }

    /**
     * Wi-Fi是否联网
     *
     * @return boolean
     */
    public boolean isWifiConnected(Context context) {
        WifiManager wifiManager = (WifiManager) context
                .getApplicationContext().getSystemService(Context.WIFI_SERVICE);
        //获取当前连接信息
        WifiInfo wifiInfo = wifiManager.getConnectionInfo();
        // A network id of -1 means no network is currently associated.
        return wifiInfo != null && wifiInfo.getNetworkId() != -1;
    }

    /**
     * 跳转至WIFI设置页面
     */
    public void openWifiSettings(Context context) {
        // A missing settings screen shows a short toast instead of throwing.
        try {
            context.startActivity(new Intent(Settings.ACTION_WIFI_SETTINGS));
        } catch (Exception e) {
            ToastUtils.showShort("Wi-Fi页面打开失败，请手动打开");
        }
    }

    /**
     * 获取是否有硬件陀螺仪
     */
    public boolean hasGyroscope(Context context, String featureFlag) {
        return context.getPackageManager().hasSystemFeature(PackageManager.FEATURE_SENSOR_GYROSCOPE);
    }

    /**
     * Unlike the Wi-Fi and Bluetooth openers, this method does not catch a failed start.
     */
    public void openSettings(Context context) {
        context.startActivity(new Intent(Settings.ACTION_SETTINGS));
    }

    public boolean registerSensorListener(@NonNull Context context, int type,
                                          @NonNull SensorEventListener listener) {
        SensorManager manager = (SensorManager) context.getSystemService(Context.SENSOR_SERVICE);
        if (manager == null) return false;
        // Uses the fastest delivery rate. It returns false when there is no sensor service, and
        // otherwise returns the result of the register call.
        return manager.registerListener(listener,
                manager.getDefaultSensor(type), SensorManager.SENSOR_DELAY_FASTEST);
    }

    public void unregisterSensorListener(@NonNull Context context,
                                         @NonNull SensorEventListener listener) {
        // Removes the listener from every sensor it was registered on, and only prints any
        // failure.
        SensorManager manager = (SensorManager) context.getSystemService(Context.SENSOR_SERVICE);
        if (manager != null) {
            try {
                manager.unregisterListener(listener);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * 蓝牙状态
     */
    public interface BluetoothStatus {
        /**
         * 无蓝牙硬件
         **/
        int STATUS_NONE = 0;

        /**
         * 蓝牙未打开
         **/
        int STATUS_DISABLE = 1;

        /**
         * 蓝牙已打开
         **/
        int STATUS_ENABLE = 2;
    }

    public int getBluetoothState() {
        BluetoothAdapter adapter = BluetoothAdapter.getDefaultAdapter();
        // A missing default adapter means no Bluetooth hardware; otherwise the enabled state picks
        // between the other two values.
        if (adapter == null) return BluetoothStatus.STATUS_NONE;
        return adapter.isEnabled() ? BluetoothStatus.STATUS_ENABLE :
                BluetoothStatus.STATUS_DISABLE;
    }

    public void openBluetoothSettings(Context context) {
        try {
            context.startActivity(new Intent(Settings.ACTION_BLUETOOTH_SETTINGS));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public interface FingerprintStatus {
        /**
         * 无硬件
         **/
        int STATUS_NO_HARDWARE = 1;

        /**
         * 未录入
         **/
        int STATUS_NO_RECORD = 0;

        /**
         * 已录入
         **/
        int STATUS_HAS_RECORD = 2;
    }

    /**
     * 获取是否支持指纹
     */
    public int getFingerprintState(Context context) {
        // The helper is created once, set to support Android L, initialized, and then shared with
        // startFingerprintIdentify. cancelFingerprint drops it, so the next call rebuilds it.
        if (fingerprintIdentify == null) {
            fingerprintIdentify = new FingerprintIdentify(context.getApplicationContext());
            fingerprintIdentify.setSupportAndroidL(true);
            fingerprintIdentify.init();
        }
        // Hardware is tested before enrollment, so a device with no sensor is never reported as
        // STATUS_NO_RECORD.
        if (!fingerprintIdentify.isHardwareEnable()) {
            return FingerprintStatus.STATUS_NO_HARDWARE;
        } else if (!fingerprintIdentify.isRegisteredFingerprint()) {
            return FingerprintStatus.STATUS_NO_RECORD;
        } else {
            return FingerprintStatus.STATUS_HAS_RECORD;
        }
    }

    public void startFingerprintIdentify(Context context,
                                         BaseFingerprint.IdentifyListener listener) {
        if (fingerprintIdentify == null) {
            fingerprintIdentify = new FingerprintIdentify(context.getApplicationContext());
            fingerprintIdentify.setSupportAndroidL(true);
            fingerprintIdentify.init();
        }
        fingerprintIdentify.startIdentify(3, listener);
    }

    public void cancelFingerprint() {
        // Cancels any running identification and clears the helper, and does nothing when there is
        // no helper.
        if (fingerprintIdentify != null) {
            fingerprintIdentify.cancelIdentify();
            fingerprintIdentify = null;
        }
    }

    public void checkMicrophone1(CheckMicTask.OnCheckMicCompleteListener listener) {
        // The earlier microphone task is stopped first. The listener is set before startRecording
        // so a fast result is not lost.
        if (microphoneTask != null) {
            microphoneTask.stopRecording();
            microphoneTask = null;
        }
        microphoneTask = new CheckMicTask(MediaRecorder.AudioSource.MIC);
        microphoneTask.setOnCheckMicCompleteListener(listener);
        microphoneTask.startRecording();
    }

    /**
     * Same as checkMicrophone1, but records from the CAMCORDER source and keeps its own task.
     */
    public void checkSpeaker1(CheckMicTask.OnCheckMicCompleteListener listener) {
        if (speakerTask != null) {
            speakerTask.stopRecording();
            speakerTask = null;
        }
        speakerTask = new CheckMicTask(MediaRecorder.AudioSource.CAMCORDER);
        speakerTask.setOnCheckMicCompleteListener(listener);
        speakerTask.startRecording();
    }

    /**
     * 注册电池广播接收器
     *
     * @param context 内容
     */
    public void registerBatteryListener(Context context, BatteryListener listener) {
        // Unregisters any earlier receiver before the stored one is replaced.
        unregisterBatteryReceiver(context);
        batteryReceiver = new BatteryReceiver(listener);
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction(Intent.ACTION_BATTERY_CHANGED);
        // The battery-changed broadcast is sticky, so the receiver gets the current state right
        // after registering.
        context.registerReceiver(batteryReceiver, intentFilter);
    }

    public void unregisterBatteryReceiver(Context context) {
        // Unregistering a receiver that is not registered throws; the exception is caught and
        // printed, and the field is not cleared.
        if (batteryReceiver != null) {
            try {
                context.unregisterReceiver(batteryReceiver);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * 停止所有检测
     */
    public void stopAllChecks() {
        // Stops both audio tasks but keeps their references. Battery and fingerprint are left to
        // their own methods.
        if (microphoneTask != null)
            microphoneTask.stopRecording();
        if (speakerTask != null)
            speakerTask.stopRecording();
    }

}
