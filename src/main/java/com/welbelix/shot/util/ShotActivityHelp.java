package com.welbelix.shot.util;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;
import android.os.Bundle;
import android.view.View;

import com.welbelix.shot.bean.ShotPollingPageInfoBean;
import com.welbelix.shot.global.ShotWebViewPageUrlCallBack;
import com.welbelix.shot.manager.ShotScreenShotManager;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.List;

/**
 * 记录打开的页面；应用在前台时按全局配置监听截屏与摇一摇，二者都在截图上打开画板编辑页
 */
public class ShotActivityHelp implements Application.ActivityLifecycleCallbacks, SensorEventListener {
    private static final ShotActivityHelp instance = new ShotActivityHelp();

    /**
     * 摇一摇的加速度阈值（重力加速度的倍数）与两次触发的最短间隔
     */
    private static final float SHAKE_THRESHOLD = 2.5f;
    private static final long SHAKE_INTERVAL = 2000L;

    private final List<Activity> activities = new ArrayList<>();
    private int resumedCount;
    private boolean screenListening;
    private SensorManager sensorManager;
    private long lastShakeTime;

    private ShotActivityHelp() {
    }

    public static ShotActivityHelp getInstance() {
        return instance;
    }

    public void registerLifecycle(Application application) {
        application.registerActivityLifecycleCallbacks(this);
    }

    public void addActivity(Activity activity) {
        if (activity != null && !activities.contains(activity)) {
            activities.add(activity);
        }
    }

    public Activity getTopActivity() {
        return activities.isEmpty() ? null : activities.get(activities.size() - 1);
    }

    /**
     * 当前页面的信息：类名、页面类型（网页 h5，其余 native）与网页地址
     */
    public ShotPollingPageInfoBean getPollingPageInfo() {
        ShotPollingPageInfoBean pageInfo = new ShotPollingPageInfoBean();
        Activity activity = getTopActivity();
        if (activity != null) {
            pageInfo.setClassName(activity.getClass().getName());
            if (activity instanceof ShotWebViewPageUrlCallBack) {
                pageInfo.setPageType("h5");
                String pageUrl = ((ShotWebViewPageUrlCallBack) activity).getPageUrl();
                pageInfo.setPageUrl(pageUrl == null ? "" : pageUrl);
            } else {
                pageInfo.setPageType("native");
            }
        }
        return pageInfo;
    }

    /**
     * 按全局配置开始或停止截屏、摇一摇的监听；应用不在前台时都停止
     */
    public void updateMonitoring() {
        boolean foreground = resumedCount > 0;
        ShotScreenShotManager screenShotManager = ShotScreenShotManager.getInstance();
        boolean screenEnabled = foreground && ShotConfigHelp.getInstance().isScreenEnabled();
        if (screenEnabled && !screenListening) {
            screenShotManager.setListener(path -> openPalette(getTopActivity(), path));
            screenShotManager.startListen();
            screenListening = true;
        } else if (!screenEnabled && screenListening) {
            screenShotManager.stopListen();
            screenListening = false;
        }

        boolean shakeEnabled = foreground && ShotConfigHelp.getInstance().isShakeEnabled();
        Application application = ShotConfigHelp.getInstance().getApplication();
        if (shakeEnabled && sensorManager == null && application != null) {
            sensorManager = (SensorManager) application.getSystemService(Context.SENSOR_SERVICE);
            Sensor sensor = sensorManager == null ? null : sensorManager.getDefaultSensor(Sensor.TYPE_ACCELEROMETER);
            if (sensor != null) {
                sensorManager.registerListener(this, sensor, SensorManager.SENSOR_DELAY_UI);
            }
        } else if (!shakeEnabled && sensorManager != null) {
            sensorManager.unregisterListener(this);
            sensorManager = null;
        }
    }

    @Override
    public void onSensorChanged(SensorEvent event) {
        float x = event.values[0] / SensorManager.GRAVITY_EARTH;
        float y = event.values[1] / SensorManager.GRAVITY_EARTH;
        float z = event.values[2] / SensorManager.GRAVITY_EARTH;
        long now = System.currentTimeMillis();
        if (Math.sqrt(x * x + y * y + z * z) < SHAKE_THRESHOLD || now - lastShakeTime < SHAKE_INTERVAL) {
            return;
        }
        lastShakeTime = now;
        Activity activity = getTopActivity();
        String path = captureWindow(activity);
        if (path != null) {
            openPalette(activity, path);
        }
    }

    /**
     * 在画板编辑页中打开截图（标注后上传，再进入问题反馈）
     */
    private void openPalette(Activity activity, String imagePath) {
        ShotActivityUtils.startPaletteEdit(activity, imagePath);
    }

    /**
     * 把页面画到缓存目录下的图片中，返回图片路径；失败返回 null
     */
    private String captureWindow(Activity activity) {
        if (activity == null || activity.getWindow() == null) {
            return null;
        }
        View view = activity.getWindow().getDecorView();
        if (view.getWidth() <= 0 || view.getHeight() <= 0) {
            return null;
        }
        Bitmap bitmap = Bitmap.createBitmap(view.getWidth(), view.getHeight(), Bitmap.Config.ARGB_8888);
        view.draw(new Canvas(bitmap));
        File file = new File(activity.getCacheDir(), "shot_" + System.currentTimeMillis() + ".png");
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
            return file.getAbsolutePath();
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        } finally {
            bitmap.recycle();
        }
    }

    @Override
    public void onAccuracyChanged(Sensor sensor, int accuracy) {
    }

    @Override
    public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
        addActivity(activity);
    }

    @Override
    public void onActivityStarted(Activity activity) {
    }

    @Override
    public void onActivityResumed(Activity activity) {
        // 回到前台的页面成为顶部页面
        activities.remove(activity);
        activities.add(activity);
        resumedCount++;
        updateMonitoring();
    }

    @Override
    public void onActivityPaused(Activity activity) {
        resumedCount = Math.max(0, resumedCount - 1);
        updateMonitoring();
    }

    @Override
    public void onActivityStopped(Activity activity) {
    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
    }

    @Override
    public void onActivityDestroyed(Activity activity) {
        activities.remove(activity);
    }
}
