package com.ralsavex.module.privacy

import android.content.Context
import com.ralsavex.module.privacy.information.ZZPrivacyInformation
import com.ralsavex.module.privacy.permission.ZZPrivacyPermission
import com.ralsavex.module.privacy.policy.ZZPrivacyPolicy
import com.ralsavex.module.privacy.recommend.ZZRecommendation
import java.util.concurrent.atomic.AtomicBoolean

/**
 * Proxy to framework including all methods about privacy.
 *
 * 隐私框架对外的入口
 */
object ZZPrivacy {

    /**
     * Whether is initialized.
     * 是否初始化完成
     */
    private val initialized = AtomicBoolean(false)

    /**
     * Get [ZZPrivacyInformation].
     * 获取[ZZPrivacyInformation]
     *
     * @return [ZZPrivacyInformation]
     */
    @JvmStatic
    fun information(): ZZPrivacyInformation {
        return ZZPrivacyInformation
    }

    /**
     * Initialize all components of ZZFramework, must call this function firstly.
     * 初始化框架内所有组件，必须首先调用
     *
     * @param applicationContext the context of Application
     * 调用框架的应用context
     */
    @JvmStatic
    fun init(applicationContext: Context) {
        // Check and set are separate steps, so two threads entering together can both pass this
        // check and run the component inits twice.
        if (initialized.get()) {
            return
        }
        // The flag is set before the components initialize, so isInitialized() is already true
        // while they run, and stays true if one of them throws.
        initialized.set(true)

        // Permission is initialized before information, so information's setup can rely on
        // permission state being ready.
        ZZPrivacyPermission.init(applicationContext)
        ZZPrivacyInformation.init(applicationContext)
    }

    /**
     * Whether [init] has been called.
     * [init]是否已经调用
     *
     * @return true is already called, otherwise false
     * true表示已经调用,otherwise false
     */
    @JvmStatic
    fun isInitialized(): Boolean {
        return initialized.get()
    }

    /**
     * Get [ZZPrivacyPermission].
     * 获取[ZZPrivacyPermission]
     *
     * @return [ZZPrivacyPermission]
     */
    @JvmStatic
    fun permission(): ZZPrivacyPermission {
        return ZZPrivacyPermission
    }

    /**
     * Get [ZZPrivacyPolicy].
     * 获取[ZZPrivacyPolicy]
     *
     * @return [ZZPrivacyPolicy]
     */
    @JvmStatic
    fun privacyPolicy(): ZZPrivacyPolicy {
        return ZZPrivacyPolicy
    }

    /**
     * Get [ZZRecommendation].
     * 获取[ZZRecommendation]
     *
     * @return [ZZRecommendation]
     */
    @JvmStatic
    fun recommendation(): ZZRecommendation {
        return ZZRecommendation
    }
}
