/*
 * Base Service that queues every start command onto one background HandlerThread, so a subclass's
 * onHandleIntent calls run one at a time, in the order they arrive. onCreate must run before any
 * start command because it creates the looper and handler, and onDestroy stops the looper.
 */
package com.dortefen.lego.service;

import android.app.Service;
import android.content.Intent;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.IBinder;
import android.os.Looper;
import android.os.Message;

/**
 * service基类 可以用来实现顺序的按命令执行任务,自带looper
 */
public abstract class BaseService extends Service {
    private volatile Looper looper;
    private volatile ServiceHandler handler;
    private String threadName;
    private boolean redeliver;

    protected abstract void onHandleIntent(Intent intent);

    public BaseService(String mane) {
        this.threadName = mane;
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    @Override
    public void onCreate() {
        super.onCreate();

        HandlerThread thread = new HandlerThread("Service[" + threadName + "]");
        thread.start();

        looper = thread.getLooper();
        handler = new ServiceHandler(looper);
    }

    @Override
    public void onDestroy() {
        // Looper.quit discards messages still in the queue, so intents not yet handled are dropped
        // when the service is destroyed.
        looper.quit();
    }

    @Override
    public void onStart(Intent intent, int startId) {
        Message msg = handler.obtainMessage();
        msg.arg1 = startId;
        // The intent travels in obj and is cast back in handleMessage; startId is stored in arg1
        // but not read there.
        msg.obj = intent;
        handler.sendMessage(msg);
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        onStart(intent, startId);
        return redeliver ? START_REDELIVER_INTENT : START_NOT_STICKY;
    }

    public final class ServiceHandler extends Handler {
        public ServiceHandler(Looper looper) {
            super(looper);
        }

        @Override
        public void handleMessage(Message msg) {
            onHandleIntent((Intent) msg.obj);
        }
    }
}
