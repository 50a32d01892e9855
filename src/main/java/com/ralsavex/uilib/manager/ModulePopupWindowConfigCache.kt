/*
 * Keeps a private list of PopupWindowConfig entries inside one lazily built, synchronized instance
 * held by the companion.
 */
package com.ralsavex.uilib.manager

class ModulePopupWindowConfigCache private constructor() {


    private val configs = ArrayList<PopupWindowConfig>()

    companion object{
        private val instance:Lazy<ModulePopupWindowConfigCache> = lazy(LazyThreadSafetyMode.SYNCHRONIZED){ ModulePopupWindowConfigCache() }
    }


}
