/*
 * Runs each start request's Intent through onHandleIntent on a single background HandlerThread, so
 * subclasses handle intents one at a time, in arrival order, off the main thread. onCreate must
 * run first because it builds the looper and handler that onStart posts to. onStartCommand wraps
 * each request in a Message, and onDestroy stops the looper.
 */
package com.ralsavex.module.lego.logic.core

import android.app.Service
import android.content.Intent
import android.os.Handler
import android.os.HandlerThread
import android.os.IBinder
import android.os.Looper
import android.os.Message

abstract class BaseService(protected val mName: String) : Service() {

    @Volatile
    private var mServiceHandler: ServiceHandler? = null
    @Volatile
    private var mServiceLooper: Looper? = null
    private var mRedelivery = false

    /**
     * Casts msg.obj back to the Intent that onStart stored there; arg1 carries the startId but is
     * not read here.
     */
    inner class ServiceHandler (looper: Looper?):Handler(looper!!){
        override fun handleMessage(msg: Message) {
            this@BaseService.onHandleIntent(msg.obj as Intent)
        }
    }

    override fun onCreate() {
        super.onCreate()

        val thread = HandlerThread("Service[$mName]")
        thread.start()
        mServiceLooper = thread.looper
        mServiceHandler = ServiceHandler(mServiceLooper)
    }

    override fun onDestroy() {
        // Looper.quit discards messages still queued, so intents not yet handled at destroy time
        // are never passed to onHandleIntent.
        mServiceLooper!!.quit()
    }

    @Deprecated("Deprecated in Java")
    override fun onStart(intent: Intent, startId: Int) {
        val msg = mServiceHandler!!.obtainMessage()
        msg.arg1 = startId
        msg.obj = intent
        mServiceHandler!!.sendMessage(msg)
    }

    override fun onStartCommand(intent: Intent, flags: Int, startId: Int): Int {
        onStart(intent, startId)
        // The flag is read on every start request, so setIntentRedelivery affects only requests
        // that arrive after it is called.
        return if (mRedelivery) START_REDELIVER_INTENT else START_NOT_STICKY
    }

    override fun onBind(intent: Intent): IBinder? {
        return null
    }

    protected abstract fun onHandleIntent(intent: Intent)

    fun setIntentRedelivery(enabled: Boolean) {
        mRedelivery = enabled
    }
}
