/*
 * Keeps the WebViewConfig handed in at start-up and passes it on to the container, page-stack and
 * prerender setups; delegate() reads the delegate set from that stored config.
 */
package com.ralsavex.module.webview.common.init

import com.ralsavex.module.webview.common.ability.app.callback.PageStackAbility
import com.ralsavex.module.webview.common.buz.delegate.WebViewDelegateSet
import com.ralsavex.module.webview.container.WebContainer

/**
 * 做为[WebContainer]的一个方便委托类。
 */
internal object WebViewGlobal {

    /**
     * Set only in init; reading delegate() before init has run throws
     * UninitializedPropertyAccessException, as any unset lateinit does.
     */
    private lateinit var pluginConfig: WebViewConfig

    /**
     * 获取配置中的委托集合。
     */
    fun delegate(): WebViewDelegateSet {
        return pluginConfig.delegateSet
    }

    /**
     * Stores the config before the three setup calls, so delegate() already answers if any of them
     * reads it.
     */
    fun init(config: WebViewConfig) {
        this.pluginConfig = config
        WebContainer.init(config)
        PageStackAbility.init(config.application)
        PageShowPrerender.init(config.application)
    }

}
