/*
 * Carries one pop-up request for the manager: a weak reference to the owning Activity, the screen
 * position it occupies, a priority that orders the queue, show and delay flags, and the Runnable
 * that actually displays it. Public properties can be read but are written only inside the class,
 * partly through chained setters that each return the same instance so calls can be strung
 * together.
 */
package com.ralsavex.uilib.manager

import android.app.Activity
import java.lang.ref.WeakReference

class PopupMessage private constructor() {

    /**
     * Held weakly so that a queued message does not keep its Activity alive after it is destroyed.
     */
    var parent: WeakReference<Activity>? = null
        private set
    var position: Int = 0
        private set
    var popupType: Int? = 0
        private set
    var priority: Int = 0
        private set
    var isShow: Boolean = true
        private set
    var isDelayShow: Boolean = false
        private set
    private var id: String? = null
    private var isGeneralWindow: Boolean? = null
    var desc: String? = null
        private set
    /**
     * When true, the manager keeps the message queued and shows it only once its parent Activity
     * resumes.
     */
    var isTargetShow = false
        private set
    /**
     * Reading this before setCallback has been called throws UninitializedPropertyAccessException.
     */
    lateinit var callback: Runnable
        private set

    fun setCallback(callback: Runnable): PopupMessage {
        this.callback = callback
        return this
    }

    fun setParent(parent: WeakReference<Activity>?): PopupMessage {
        this.parent = parent
        return this
    }

    fun setPosition(position: Int): PopupMessage {
        this.position = position
        return this
    }

    fun setTargetShow(targetShow: Boolean): PopupMessage {
        isTargetShow = targetShow
        return this
    }

    override fun toString(): String {
        return "PopupMessage(parent=$parent, position=$position, popupType=$popupType, priority=$priority, isShow=$isShow" +
                ", isDelayShow=$isDelayShow, id=$id, isGeneralWindow=$isGeneralWindow, desc=$desc, isTargetShow=$isTargetShow" +
                ", callback=$callback)"
    }

    companion object

}
