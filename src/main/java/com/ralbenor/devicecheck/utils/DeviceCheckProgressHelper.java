/*
 * Runs one device check for a DeviceCheckBean and plays it out on a CheckLayout loading animation.
 * start picks the check by bean id and leaves either resultText, which is later written into the
 * bean, or a resultCode other than -1, which is passed to the listener. The animation then runs
 * for a delay chosen from those values. onAnimationStart tells the listener whether the item can
 * pass on its own, and onAnimationEnd writes the bean result and reports the code.
 * setCheckListener, and setSensorListener for id 4097, must be called before start.
 */
package com.ralbenor.devicecheck.utils;

import android.content.Context;
import android.hardware.Sensor;
import android.hardware.SensorEventListener;
import android.os.BatteryManager;
import android.view.animation.Animation;

import com.ralbenor.devicecheck.entity.DeviceCheckBean;
import com.ralbenor.devicecheck.widget.CheckLayout;

public class DeviceCheckProgressHelper {
    private Context context;
    private DeviceCheckBean bean;
    /**
     * -1 means no code was set, and onAllPassed is sent only then. start does not reset this
     * field, so a code from an earlier start stays.
     */
    private int resultCode = -1;
    private volatile String resultText = null;
    /**
     * cancelled turns the animation end into a no-op; forceSuccess only widens the flag given to
     * onCheckStart.
     */
    private boolean checking, forceSuccess, cancelled = false;
    private CheckLayout layout;
    private SensorEventListener sensorListener;
    private CheckListener checkListener;

    public DeviceCheckBean getBean() {
        return bean;
    }

    public int getResultCode() {
        return resultCode;
    }

    public boolean isChecking() {
        return checking;
    }

    public boolean isForceSuccess() {
        return forceSuccess;
    }

    public void setCancelled(boolean cancelled) {
        this.cancelled = cancelled;
    }

    public void setCheckListener(CheckListener checkListener) {
        this.checkListener = checkListener;
    }

    public void setSensorListener(SensorEventListener listener) {
        sensorListener = listener;
    }

    public void setForceSuccess(boolean forceSuccess) {
        this.forceSuccess = forceSuccess;
    }

    public DeviceCheckProgressHelper(Context context, DeviceCheckBean bean,
                                     CheckLayout layout) {
        this.context = context;
        this.bean = bean;
        this.layout = layout;
    }

    public interface CheckListener {
        /**
         * 当检测前调用的回调
         */
        void onCheckStart(boolean needAutoPass);

        /**
         * 当全部检测通过后的回调
         */
        void onAllPassed();

        /**
         * 当检测后的回调
         *
         * @param params 需要返回的参数
         * @param code   返回的情况
         */
        void onCheckResult(DeviceCheckBean params, int code);
    }

    /**
     * Charging gives "0" and any other battery status gives "1". As the receiver may fire more
     * than once, the last value before the animation ends is the one used.
     */
    private void updateResultText(int status) {
        if (status == BatteryManager.BATTERY_STATUS_CHARGING) {
            resultText = "0";
        } else {
            resultText = "1";
        }
    }

    public void start() {
        checking = true;
        resultText = null;
        switch (bean.getId()) {
            case 4097:
                // Without a sensor listener the item gets "1" at once. With one, the listener is
                // registered for the magnetic field sensor, and the bean's result is left
                // untouched at the end.
                if (sensorListener == null) {
                    resultText = "1";
                } else {
                    DeviceCheckUtils.getInstance().registerSensorListener(context,
                            Sensor.TYPE_MAGNETIC_FIELD, sensorListener);
                }
                break;
            case 4098:
                resultCode = 12;
                break;
            case 4099: // 充电状态
                DeviceCheckUtils.getInstance().registerBatteryListener(context,
                        status -> updateResultText(status));
                break;
            case 4100: // 指纹
                int resultState = DeviceCheckUtils.getInstance()
                        .getFingerprintState(context);
                // No hardware gives "3", the same value that shortens the delay below. No enrolled
                // print gives code 0, and an enrolled print gives code 1.
                if (resultState == DeviceCheckUtils.FingerprintStatus.STATUS_NO_HARDWARE) {
                    resultText = "3";
                } else if (resultState == DeviceCheckUtils.FingerprintStatus.STATUS_NO_RECORD) {
                    resultCode = 0;
                } else {
                    resultCode = 1;
                }
                break;
            case 4101: // 蓝牙
                int bluetoothState = DeviceCheckUtils.getInstance()
                        .getBluetoothState();
                // No adapter gives "3", Bluetooth off gives code 2, and Bluetooth on gives "0".
                if (bluetoothState == DeviceCheckUtils.BluetoothStatus.STATUS_NONE) {
                    resultText = "3";
                } else if (bluetoothState == DeviceCheckUtils.BluetoothStatus.STATUS_DISABLE) {
                    resultCode = 2;
                } else if (bluetoothState == DeviceCheckUtils.BluetoothStatus.STATUS_ENABLE) {
                    resultText = "0";
                }
                break;
            case 4102:
                resultCode = 3;
                break;
            case 4103: // WIFI
                if (!DeviceCheckUtils.getInstance().isWifiConnected(context)) {
                    resultCode = 4;
                } else {
                    resultText = "0";
                }
                break;
            case 4104:
                resultCode = 5;
                break;
            case 4105:
                resultCode = 6;
                break;
            case 4106:
                resultCode = 7;
                break;
            case 4107:
                resultCode = 8;
                break;
            case 4108:
                resultCode = 9;
                break;
            case 4109:
                resultCode = 10;
                break;
            case 4110:
                resultCode = 11;
                break;
        }

        // For example, Wi-Fi off sets code 4 and waits 1000 ms, while Wi-Fi on leaves code -1 and
        // waits 1500 ms. A bean whose stored result from before this run is "3" drops to 1000 ms,
        // and code 12 is forced back to 1500 ms.
        long delay = resultCode != -1 ? 1000L : 1500L; // 检测等待时长
        if (bean.getResult() != null && "3".equals(bean.getResult())) // 如果本身不支持的直接展示1秒
            delay = 1000L;
        if (resultCode == 12)
            delay = 1500L;
        layout.startLoading(delay, delay, new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
                // The flag is true when no code was set or when forceSuccess is on.
                checkListener.onCheckStart(resultCode == -1 || forceSuccess);
            }

            @Override
            public void onAnimationEnd(Animation animation) {
                // When cancelled, loading keeps running, the bean is not updated and checking
                // stays true.
                if (cancelled) return;
                layout.stopLoading();
                // For id 4097 with a sensor listener the bean's result is kept. Otherwise
                // resultText is written, which is null if no branch or callback set it.
                if (bean.getId() != 4097 || sensorListener == null)
                    bean.setResult(resultText);
                // onAllPassed comes before onCheckResult, and onCheckResult is sent whatever the
                // code.
                if (resultCode == -1 && checkListener != null) {
                    checkListener.onAllPassed();
                }
                if (checkListener != null) {
                    checkListener.onCheckResult(bean, resultCode);
                }
                checking = false;
            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });
    }

}
