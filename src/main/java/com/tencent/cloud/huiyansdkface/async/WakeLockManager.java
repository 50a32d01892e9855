/*
 * Keeps the screen on by holding a bright screen wake lock, released either by an explicit
 * releaseWakeLock call or by a releaser posted to the main-looper handler after timeoutMillis. The
 * lock lives in a static field shared by all instances: acquireWakeLock overwrites it and
 * releaseWakeLock clears it.
 */
package com.tencent.cloud.huiyansdkface.async;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.os.PowerManager;

import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.networkbench.agent.impl.instrumentation.NBSRunnableInspect;
import com.networkbench.agent.impl.instrumentation.NBSRunnableInstrumentation;

import java.lang.ref.WeakReference;

public class WakeLockManager {
    private PowerManager powerManager;
    private static PowerManager.WakeLock wakeLock;
    /**
     * The 60000 default is overwritten by the constructor.
     */
    private int  timeoutMillis=60000;
    public  Handler handler =  new Handler(Looper.getMainLooper());

    public WakeLockManager( int timeoutMillis){
        this.timeoutMillis = timeoutMillis;
    }

    public void acquireWakeLock(Context context) {
        powerManager = (PowerManager) context.getSystemService(Context.POWER_SERVICE);

        if (powerManager != null) {
            wakeLock = powerManager.newWakeLock(
                    PowerManager.SCREEN_BRIGHT_WAKE_LOCK | PowerManager.ON_AFTER_RELEASE, "cameraFace");
            wakeLock.acquire(); // 立刻持有，不自动释放
            //超时释放
            handler.postDelayed(new WakeLockReleaser(), timeoutMillis);

        }
    }

   public void releaseWakeLock() {
        // Skips release when the timed releaser has already let the lock go.
        if (wakeLock != null && wakeLock.isHeld()) { // 如果持有，就释放
            wakeLock.release();
            wakeLock = null;
        }
        if (powerManager != null) { // 归零
            powerManager = null;
        }
    }
 


    @NBSInstrumented
    public static class WakeLockReleaser implements Runnable {
        public transient NBSRunnableInspect nbsHandler = new NBSRunnableInspect();
        /**
         * Reads the static field once, at construction, so a later acquire does not change which
         * lock this releaser targets; the weak reference does not keep the lock alive.
         */
        WeakReference<PowerManager.WakeLock> wakeLockRef = new WeakReference<>(WakeLockManager.wakeLock);

        private WakeLockReleaser() {}

        @Override
        public void run() {
            NBSRunnableInstrumentation.preRunMethod(this);
            // Does nothing if the lock was collected or already released.
            if (wakeLockRef.get() != null && wakeLockRef.get().isHeld()) {
                wakeLockRef.get().release();
            }
            NBSRunnableInstrumentation.sufRunMethod(this);
        }
    }

}
