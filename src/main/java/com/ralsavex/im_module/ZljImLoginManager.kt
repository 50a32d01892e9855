/*
 * Logs the user into the IM SDK, either as a given uid or anonymously. If the SDK's UserInfo
 * already shows a matching session, it skips the login; if it shows a different session, it logs
 * out first. The public loginIm and loginImAnonymous decide whether a logout is needed, then run a
 * Runnable that builds LoginParams with an adjusted version string and passes them to IMApi's
 * LoginProxy. After a logout, the login starts 1100 ms later through an RxJava delay; otherwise it
 * starts at once. Only the uid path reports the result, through a weakly held listener.
 */
package com.ralsavex.im_module

import android.annotation.SuppressLint
import android.util.Log
import com.ralbenor.platformsdk.util.StringUtils
import com.ralsavex.im.sdk.core.IMApi
import com.ralsavex.im.sdk.core.model.LoginParams
import com.ralsavex.im.sdk.core.model.UserInfo
import com.ralsavex.im.sdk.core.notify.listener.ImLoginListener
import com.ralsavex.im.sdk.core.proxy.LoginProxy
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import java.lang.ref.WeakReference
import java.util.concurrent.TimeUnit

object ZljImLoginManager {
    private const val TAG = "IMManager"
    
    /**
     * Modify version number
     *
     * @param version Original version string
     * @return Modified version string
     */
    private fun adjustVersion(version: String): String {
        // Find position of first '.'
        val index = version.indexOf('.')
        if (index == -1) {
            return "100.0.0"
        }

        // Parse major version
        val majorVersionStr = version.substring(0, index)
        val majorVersion = parseMajorVersion(majorVersionStr)

        // Modify major version (+100)
        val newMajorVersion = majorVersion + 100

        // Combine new major version with rest of version string
        val restOfVersion = version.substring(index)
        return "$newMajorVersion$restOfVersion"
    }
    
    /**
     * Actually call IM login interface for login
     */
    private fun invokeImLogin(scene: String, uid: Long, ppu: String, deviceId: String, 
                            version: String, listener: LoginProxy.ILoginListener?) {
        // Every field comes from loginIm's arguments except the source value, which is fixed here.
        val builder = LoginParams.createBuilder()
            .setPpu(ppu)
            .setUid(uid)
            .setDeviceId(deviceId)
            .setVersion(adjustVersion(version))
            .setScene(scene)
            .setSource(StringUtils.parseInt("78"))
        
        IMApi.getLoginProxy().login(
            builder.build(),
            object : LoginProxy.ILoginListener {
                override fun onLoginFailed(e: LoginProxy.LoginException) {
                    listener?.onLoginFailed(e)
                }

                override fun onLoginSuccess() {
                    listener?.onLoginSuccess()
                }
            }
        )
    }
    
    /**
     * Login to IM
     */
    private fun runLoginIm(listener: ImLoginListener?, scene: String, uid: Long, 
                          ppu: String, deviceId: String, version: String) {
        Log.v(TAG, "loginIm run()")
        
        // The caller's listener is held weakly. If it has been garbage-collected before the SDK
        // answers, the outcome is discarded.
        val weakListener = WeakReference(listener)
        invokeImLogin(scene, uid, ppu, deviceId, version, object : LoginProxy.ILoginListener {
            override fun onLoginFailed(e: LoginProxy.LoginException) {
                Log.v("loginIm() onLoginFailed", e.message.toString())
                val listener = weakListener.get()
                listener?.onLoginFailed(e)
            }

            override fun onLoginSuccess() {
                Log.v(TAG, "loginIm() loginSuccess")
                val listener = weakListener.get()
                listener?.onLoginSuccess()
            }
        })
    }
    
    /**
     * Anonymous login
     */
    private fun runAnonymousLogin(deviceId: String, version: String, scene: String) {
        Log.v(TAG, " runnable login ")
        
        // Uses the same fields as the uid login, minus ppu and uid. The empty callbacks mean this
        // object passes no anonymous-login outcome on.
        val builder = LoginParams.createAnonymousBuilder()
            .setDeviceId(deviceId)
            .setVersion(adjustVersion(version))
            .setScene(scene)
            .setSource(StringUtils.parseInt("78"))
        
        IMApi.getLoginProxy().login(
            builder.build(),
            object : LoginProxy.ILoginListener {
                override fun onLoginFailed(e: LoginProxy.LoginException) {
                }

                override fun onLoginSuccess() {
                }
            }
        )
    }
    
    /**
     * Log out
     */
    fun logout() {
        IMApi.getLoginProxy().logout()
    }
    
    /**
     * Parse major version
     *
     * @param str String to parse
     * @return Parsed major version number
     */
    private fun parseMajorVersion(str: String?): Int {
        var i = 0
        if (!str.isNullOrEmpty()) {
            try {
                i = str.toInt()
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
        return i
    }

    /**
     * login
     *
     * @param scene loginSceneId
     * @param uid userId
     * @param deviceId device id
     */
    fun loginIm(scene: String, uid: Long, ppu: String, deviceId: String, version: String, listener: ImLoginListener?) {
        Log.v("loginIm scene=%s", scene)
        val needLogout: Boolean
        // Online as this uid: report success immediately without calling the SDK. Online as
        // another uid: log out and delay the login. Offline: log in directly.
        if (UserInfo.getInstance().isOnline()) {
            if (UserInfo.getInstance().getUid() == uid) {
                listener?.onLoginSuccess()
                Log.v(TAG, "loginIm isOnline and return")
                return
            } else {
                Log.v(TAG, "loginIm logout and reconnect")
                logout()
                needLogout = true
            }
        } else {
            needLogout = false
        }
        
        Log.v(TAG, scene)
        val runnable = Runnable {
            runLoginIm(listener, scene, uid, ppu, deviceId, version)
        }
        
        // After logout() the login runs 1100 ms later on the Android main thread; without a logout
        // it runs on the caller's thread.
        if (needLogout) {
            Observable.just(runnable)
                .delay(1100L, TimeUnit.MILLISECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe { it.run() }
        } else {
            runnable.run()
        }
    }

    /**
     * login
     *
     * @param scene loginSceneId
     * @param deviceId device id
     */
    @SuppressLint("LongLogTag")
    fun loginImAnonymous(scene: String, deviceId: String, version: String) {
        Log.v("loginImAnonymous scene=%s", scene)
        var needLogout = false
        
        // Unlike loginIm, an existing anonymous session returns with no callback at all.
        if (UserInfo.getInstance().isOnline()) {
            if (UserInfo.getInstance().isAnonymousLogin()) {
                Log.v(TAG, " isAnonymousLogin ")
                return
            } else {
                Log.v(TAG, " !isAnonymousLogin")
                logout()
                needLogout = true
            }
        }
        
        val runnable = Runnable {
            runAnonymousLogin(deviceId, version, scene)
        }
        
        Log.v(TAG, needLogout.toString())
        // Never runs on the caller's thread: after a logout it is delayed 1100 ms onto the io
        // scheduler, otherwise it starts on a new Thread.
        if (needLogout) {
            Observable.just(runnable)
                .delay(1100L, TimeUnit.MILLISECONDS)
                .observeOn(Schedulers.io())
                .subscribe { it.run() }
        } else {
            Thread(runnable).start()
        }
    }
}
