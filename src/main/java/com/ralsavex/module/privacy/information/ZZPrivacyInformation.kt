/*
 * trace deduplicates each scene-code and value pair through LruTraceCache, masks the value by
 * scene-code prefix, and writes it as a one-field JSON object to the Lego client log. init must
 * run first for anything to be written. After immediatelyUploadInformation(true), each write is
 * also followed by a Lego send. The remaining methods return collector objects, such as Root, Wifi
 * and SystemClock, which pass their results to trace.
 */
package com.ralsavex.module.privacy.information

import android.content.Context
import com.dortefen.lego.clientlog.Lego
import com.dortefen.lego.clientlog.LegoClientLog
import com.ralsavex.module.privacy.policy.common.PrivacyLogger
import org.json.JSONObject
import kotlin.math.max

/**
 * # 用户信息相关
 * * 采集的信息通过 Lego 记录，未初始化 applicationContext 时不会记录。
 * * 假设有多个敏感数据要采集，最终的上传的切面值需要拼接，还请自行拼接后传递给
 * [com.ralsavex.module.privacy.information.ZZPrivacyInformation.trace] 方法记录
 * * [ZZPrivacyInformation.trace] 通过 [LruTraceCache] 去重，同一 Scene Code 与值的组合仅上报一次
 *
 */
object ZZPrivacyInformation {

    private val log = PrivacyLogger.create("Information")

    /**
     * 场景码分隔符
     */
    private const val SCENE_ID_SEPARATOR = "_"

    /**
     * 立即上报敏感信息
     *
     * 默认非立即上报
     */
    private var immediatelyUploadInformation = false

    /**
     * Null until init; while it is null, trace still records the dedup key but writes nothing.
     */
    private var applicationContext: Context? = null

    /**
     * 软件模块初始化
     */
    fun init(applicationContext: Context) {
        ZZPrivacyInformation.applicationContext = applicationContext
    }

    fun immediatelyUploadInformation(enable: Boolean) {
        this.immediatelyUploadInformation = enable
    }

    fun trace(sceneCode: String, value: String?) {
        // A null value turns into an empty one, so null and empty give the same key; A02_login
        // with 123 gives A02_login_123.
        val cacheKey = "$sceneCode${SCENE_ID_SEPARATOR}${value ?: ""}"
        LruTraceCache.run {
            if (contains(cacheKey)) {
                log.d("trace-ignore -> cacheSize=${size()} sceneCode=$sceneCode value=${value ?: ""}")
                return
            }
            // The key is stored before the write below, so a pair traced before init stays skipped
            // on later calls too.
            add(cacheKey)
            log.d("trace-report -> cacheSize=${size()} sceneCode=$sceneCode value=${value ?: ""}")
        }
        // 脱敏处理
        val processedValue = processSensitiveData(sceneCode, value?.replace(' ', '_') ?: "")
        // For A02_login with 123456789 this produces {"A02_login":"123****89"}.
        val data = JSONObject().apply {
            put(sceneCode, processedValue)
        }.toString()
        applicationContext?.also {
            LegoClientLog.writeLog(it, "privacy", "information", "value", data)
            if (immediatelyUploadInformation) {
                // Sends only when immediate upload is enabled and a context has been set.
                Lego.getInstance().send()
            }
        }
    }

    /**
     * 敏感数据加密
     *
     * @return 加密之后的数据，如果数据不敏感，则直接返回
     */
    private fun processSensitiveData(sceneCode: String, value: String): String {
        // 仅仅取 sceneCode 前缀，如果不存在分隔符则为空字符串
        val innerSceneCode = sceneCode.substring(0, max(sceneCode.indexOf(SCENE_ID_SEPARATOR), 0))
        // 根据场景码前缀判断是否属于敏感数据，如果是敏感数据需要加密
        return when (innerSceneCode) {
            "A01" -> SensitiveDataEncryptor.encryptName(value)
            "A02" -> SensitiveDataEncryptor.encryptMobile(value)
            "A05" -> SensitiveDataEncryptor.encryptUserAddress(value)
            "A12" -> SensitiveDataEncryptor.encryptBirthday(value)
            "A13" -> SensitiveDataEncryptor.encryptWechat(value)
            "A14" -> SensitiveDataEncryptor.encryptQQ(value)
            "C01" -> SensitiveDataEncryptor.encryptIdentityNumber(value)
            "D21" -> SensitiveDataEncryptor.encryptPassword(value)
            "G09" -> SensitiveDataEncryptor.encryptIP(value)
            else -> value
        }
    }

    /**
     * 获取 [Device]
     */
    fun device() = Device

    /**
     * @see SystemClock.elapsedRealtime
     */
    fun systemClock() = SystemClock

    /**
     * @see Wifi.getConnectionInfo
     */
    fun wifi() = Wifi

    /**
     * 获取 [Connectivity]
     */
    fun connectivity() = Connectivity

    /**
     * 获取 [BuildInfo]
     */
    fun buildInfo() = BuildInfo

    /**
     * 获取 [Calendar]
     */
    fun calendar() = Calendar

    /**
     * 获取 [Battery]
     */
    fun battery() = Battery

    /**
     * 获取 [OAID]
     */
    fun oaid() = OAID

    /**
     * ### 取用户通讯录
     */
    fun contacts() = Contacts

    /**
     * 获取ip
     */
    fun ip() = InetAddress

    /**
     * 获取 [AppList]
     */
    fun appList() = AppList

    /**
     * 获取 [Root]
     */
    fun root() = Root
}
