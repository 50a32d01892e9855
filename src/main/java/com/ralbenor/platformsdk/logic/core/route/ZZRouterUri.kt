/*
 * Declares a singleton holding four empty nested singleton objects, none with members.
 */
package com.ralbenor.platformsdk.logic.core.route

object ZZRouterUri {
    object PageType

    object Action

    object RouteParams

    object TradeLine
}
