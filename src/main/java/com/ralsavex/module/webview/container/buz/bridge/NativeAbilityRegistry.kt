/*
 * A deprecated object that forwards the debug registration query unchanged to WebBridgeManager's
 * companion.
 */
package com.ralsavex.module.webview.container.buz.bridge

@Deprecated(message = "use WebBridgeManager.abilityRegistry", replaceWith = ReplaceWith("WebBridgeManager.abilityRegistry"))
object NativeAbilityRegistry {

    /**
     * 获取注册信息
     */
    @Throws(IllegalAccessException::class, InstantiationException::class)
    fun getRegisterInfoForDebug(): List<AbilityDebugInfo> {
        return WebBridgeManager.getRegisterInfoForDebug()
    }
}
