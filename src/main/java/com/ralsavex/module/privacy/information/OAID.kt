/*
 * Supplies the device OAID from MsaSdkHelper, but only once ZZPrivacyPolicy reports consent. Two
 * in-memory strings hold state: mOaid mirrors a value persisted in SharedPreferences, and mOaidRaw
 * holds an OAID fetched from MsaSdkHelper. requestTokenForDeviceIdFactor alone writes the
 * preference and fills both caches, so after it succeeds the cache getters return without new
 * requests. Each method that obtains a non-empty OAID traces it under the single scene id G04_00,
 * cache hits included.
 */
package com.ralsavex.module.privacy.information

import android.content.Context
import android.content.SharedPreferences
import android.text.TextUtils
import com.ralsavex.module.privacy.policy.ZZPrivacyPolicy
import com.ralsavex.module.qtoken.MsaSdkHelper
import com.ralsavex.module.qtoken.MsaSdkHelper.ITokenGeneratorListener
import com.ralsavex.module.qtoken.MsaSdkHelper.TokenGroup

object OAID {
    private const val SCENE_ID_OAID = "G04_00"

    private const val SHARE_PREFERENCE_NOT_DEL_NAME =
        "ralsavex.shareInfo.notdelete"
    private const val PREFS_UNIQUE_ID_Q_OAID = "RALSAVEX_UNIQUE_ID_Q_OAID"

    /**
     * Created lazily from the application context, so no Activity is held.
     */
    private var sharedPreferences: SharedPreferences? = null

    /**
     * An empty value means not fetched, and callers treat it as a miss and request again.
     */
    private var mOaidRaw = ""
    private var mOaid = ""
    private fun getSharedPreferences(context: Context): SharedPreferences {
        if (sharedPreferences == null) {
            sharedPreferences = context.applicationContext.getSharedPreferences(
                SHARE_PREFERENCE_NOT_DEL_NAME,
                Context.MODE_PRIVATE
            )
        }
        // Non-null because the branch above assigned it on first use.
        return sharedPreferences!!
    }

    /**
     * 获取设备的oaid,从sharedPreferences里面读取,不进行网络请求
     */
    fun getDeviceOaidCache(context: Context): String {
        if (!ZZPrivacyPolicy.isGranted()) {
            return ""
        }
        // An empty cache is reloaded from preferences on each call. It stays empty until
        // requestTokenForDeviceIdFactor stores a value.
        if (mOaid.isEmpty()) {
            val preferences: SharedPreferences = getSharedPreferences(context)
            mOaid = preferences.getString(PREFS_UNIQUE_ID_Q_OAID, "") ?: ""
        }
        if (mOaid.isNotEmpty()) {
            ZZPrivacyInformation.trace(SCENE_ID_OAID, mOaid)
        }
        return mOaid
    }

    /**
     * 获取设备的oaidRaw,内存缓存,如果内存缓存没有,直接获取一次token去获取一次
     * 同步调用,注意别在主线程
     */
    fun getDeviceOaidRaw(context: Context): String {
        if (!ZZPrivacyPolicy.isGranted()) {
            return ""
        }
        // Blocks on a synchronous request. A null group or an empty OAID leaves the cache empty
        // for the next attempt.
        if (mOaidRaw.isEmpty()) {
            val group: TokenGroup? =
                MsaSdkHelper.requestTokenSync(context.applicationContext)
            if (group != null) {
                if (!TextUtils.isEmpty(group.getOAID())) {
                    val msaOaidRaw = group.getOAID()
                    mOaidRaw = msaOaidRaw ?: ""
                }
            }
        }
        if (mOaidRaw.isNotEmpty()) {
            ZZPrivacyInformation.trace(SCENE_ID_OAID, mOaidRaw)
        }
        return mOaidRaw
    }

    fun getDeviceOaidRawAsync(
        context: Context,
        tokenGeneratorListener: MsaSdkHelper.ITokenGeneratorListener
    ) {
        if (!ZZPrivacyPolicy.isGranted()) {
            // Consent refusal reports code -1 here, unlike -400 in requestTokenAsync.
            tokenGeneratorListener.onUnsupported(-1, "未同意隐私政策")
            return
        }
        if (mOaidRaw.isNotEmpty()) {
            ZZPrivacyInformation.trace(SCENE_ID_OAID, mOaidRaw)
            // A cache hit answers at once with a TokenGroup carrying only the cached OAID, without
            // calling MsaSdkHelper.
            val group = TokenGroup()
            group.setOAID(mOaidRaw)
            tokenGeneratorListener.onSupported(group)
            return
        }
        MsaSdkHelper.requestTokenAsync(context.applicationContext, object : ITokenGeneratorListener {
            override fun onSupported(tokenGroup: TokenGroup) {
                val oaid = tokenGroup.getOAID()
                // Any non-null OAID, even an empty one, replaces the cache before the caller's
                // listener runs.
                if (oaid != null) {
                    mOaidRaw = oaid
                    ZZPrivacyInformation.trace(SCENE_ID_OAID, mOaidRaw)
                }
                // The caller receives the full TokenGroup from MsaSdkHelper either way.
                tokenGeneratorListener.onSupported(tokenGroup)
            }

            override fun onUnsupported(code: Int, errMsg: String?) {
                tokenGeneratorListener.onUnsupported(code, errMsg)
            }
        })
    }

    /**
     * 请求OAID
     * @param context
     * @param tokenGeneratorListener token生成结果回调
     */
    fun requestTokenAsync(
        context: Context,
        tokenGeneratorListener: MsaSdkHelper.ITokenGeneratorListener
    ) {
        if (!ZZPrivacyPolicy.isGranted()) {
            tokenGeneratorListener.onUnsupported(-400, "用户未授权隐私条款")
            return
        }
        // Unlike getDeviceOaidRawAsync, this path neither reads nor updates mOaidRaw.
        MsaSdkHelper.requestTokenAsync(context.applicationContext, object : ITokenGeneratorListener {
            override fun onSupported(tokenGroup: TokenGroup) {
                if (!TextUtils.isEmpty(tokenGroup.getOAID())) {
                    val oaid = tokenGroup.getOAID()
                    ZZPrivacyInformation.trace(SCENE_ID_OAID, oaid ?: "")
                }
                tokenGeneratorListener.onSupported(tokenGroup)
            }

            override fun onUnsupported(code: Int, errMsg: String?) {
                tokenGeneratorListener.onUnsupported(code, errMsg)
            }
        })
    }

    /**
     * 设备信息OAID请求请调用此方法请求OAID
     * @param context 上下文
     */
    fun requestTokenForDeviceIdFactor(context: Context): String? {
        if (!ZZPrivacyPolicy.isGranted()) {
            return null
        }
        val group: TokenGroup? = MsaSdkHelper.requestTokenSync(context.applicationContext)
        if (group != null) {
            val oaid = group.getOAID()
            if (!TextUtils.isEmpty(oaid)) {
                val preferences: SharedPreferences = getSharedPreferences(context)
                // apply writes to disk asynchronously, so later getters in this process read the
                // in-memory fields set next.
                preferences.edit().putString(PREFS_UNIQUE_ID_Q_OAID, oaid).apply()
                mOaid = oaid!!
                // Both caches get the same value, so getDeviceOaidCache and getDeviceOaidRaw then
                // answer without a request.
                mOaidRaw = mOaid
                ZZPrivacyInformation.trace(SCENE_ID_OAID, mOaid)
                return oaid
            }
        }
        // A missing group and an empty OAID both end here, and nothing is cached.
        return null
    }

    /**
     * 同步请求OAID,注意别在主线程使用.
     * @param context
     */
    fun requestTokenSync(
        context: Context,
    ): TokenGroup? {
        if (!ZZPrivacyPolicy.isGranted()) {
            return null
        }
        // The group is returned even when its OAID is empty, and the cached fields stay untouched.
        val group: TokenGroup? = MsaSdkHelper.requestTokenSync(context.applicationContext)
        if (group != null) {
            if (!TextUtils.isEmpty(group.getOAID())) {
                val oaid = group.getOAID()
                ZZPrivacyInformation.trace(SCENE_ID_OAID, oaid ?: "")
            }
            return group
        }
        return null
    }
}
