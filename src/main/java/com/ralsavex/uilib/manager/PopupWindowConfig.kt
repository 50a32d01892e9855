/*
 * Describes one pop-up window kind. The id, type, priority and frequency are kept as strings, and
 * the yes/no options are stored as strings that count as true only when they equal "1". The
 * companion names the window identifiers as string constants and holds a private map from string
 * keys to configs, shared by all instances.
 */
package com.ralsavex.uilib.manager

import androidx.annotation.Keep

/**
 * Keeps this class and its members from being removed or renamed by code shrinking, so its names
 * stay stable.
 */
@Keep
class PopupWindowConfig(windowId: String?, windowType: String?, priority: String?, alwaysShow: String?, delayShow: String?, private val isGeneralWindow: String?, val desc: String?,
                        frequency: String?) {

    var windowId:String? = windowId
        get() = field
    var windowType: String? = windowType
        private set
    var priority = priority
        get() = field
    private var alwaysShow: String? = alwaysShow
    private var delayShow: String? = delayShow
    var frequency: String? = frequency
        get() = field

    /**
     * True only for exactly "1". A null value, "0" or "true" all give false.
     */
    val isAlwaysShow:Boolean
        get() = "1" == alwaysShow

    /**
     * Uses the same rule as isAlwaysShow: only the string "1" counts as true.
     */
    val isDelayShow:Boolean
        get() = "1" == delayShow

    /**
     * Uses the same rule as isAlwaysShow: only the string "1" counts as true.
     */
    fun isGeneralWindow(): Boolean {
        return "1" == this.isGeneralWindow
    }

    fun setAlwaysShow(alwaysShow: String?) {
        this.alwaysShow = alwaysShow
    }

    fun setDelayShow(delayShow: String?) {
        this.delayShow = delayShow
    }

    /**
     * This plain function is the public way to change windowType, because the property's own
     * setter is private.
     */
    fun windowType( windowType:String?) {
        this.windowType = windowType
    }

    companion object{
        /**
         * Belongs to the companion, so a single map is shared by every instance.
         */
        private val popupWindowConfigMap = HashMap<String,PopupWindowConfig>()
        /**
         * The constants below are identifiers of window kinds. Each value is the same text as its
         * constant's name.
         */
        const val popupWindowCommunityHomeMantle:String = "popupWindowCommunityHomeMantle"//遮罩
        const val popupWindowPublishDraft:String = "popupWindowPublishDraft"//发布草稿
        const val popupWindowPublishBubble:String = "popupWindowPublishBubble"//发布冒泡
        const val popupWindowTopOperation:String = "popupWindowTopOperation"
        const val popupWindowSlideGuide:String = "popupWindowSlideGuide"
        const val popupWindowSlideDownward:String = "popupWindowSlideDownward"

        const val popupWindowCopyUrlPublish:String = "popupWindowCopyUrlPublish"


        const val popupWindowUpdateVersion:String = "popupWindowUpdateVersion"//升级弹框
        const val popupWindowSystemPermission:String = "popupWindowSystemPermission"//权限
        const val popupWindowNotPay:String = "popupWindowNotPay"
        const val popupWindowFunctionGuide:String = "popupWindowFunctionGuide"//功能引导
        const val popupWindowLoginPrompt:String = "popupWindowLoginPrompt"//登陆提示弹框
        const val popupWindowOrderEvaluate:String = "popupWindowOrderEvaluate"//未评价
        const val popupWindowShake:String = "popupWindowShake"//摇一摇
        const val popupWindowGoodEvaluateGuide:String = "popupWindowGoodEvaluateGuide"//好评
        const val popupWindowPrivateLetter:String = "popupWindowPrivateLetter"//私信

    }



}
