/*
 * Schedules pop-ups by screen position. The shared map currentMessages records which registered
 * position (10 to 15) currently shows a message, and a PopupMessageQueue holds waiting messages in
 * priority order. offerMessage enqueues a message and may show it at once. pollMessage frees a
 * position and shows the queue head. showPendingMessages fills the other free positions. A
 * lifecycle callback shows a deferred message when its Activity resumes. While a message at
 * position 14 or with popupType 1 is showing, showPendingMessages stops. Callers are expected to
 * call pollMessage with the position when their window closes, so that position becomes free
 * again.
 */
package com.ralsavex.uilib.manager

import android.app.Activity
import android.app.Application
import android.os.Bundle
import com.dortefen.ralsavex.support.zlog.main.ZLog
import com.ralsavex.module.coreutils.Utils
import com.ralsavex.module.coreutils.impl.UtilExport
import java.lang.ref.WeakReference

/**
 * 弹框管理：按位置占用情况和优先级排队展示弹窗
 */
 class PopupWindowManager private constructor(): IPopupWindowManager {

    /**
     * The queue belongs to the instance, while currentMessages lives in the companion and is
     * shared.
     */
    private val queue: PopupMessageQueue by lazy { PopupMessageQueue() }

    private val logTag = "PopupWindowManager ->%s"

    /**
     * Runs once, because the instance is built through the synchronized lazy. Only keys registered
     * here are scanned by showPendingMessages. A message at any other position is shown only
     * through pollMessage or showTargetPopupMessage.
     */
    init {
        // 登记各弹窗位置，初始均未被占用
        currentMessages[10] = null
        currentMessages[11] = null
        currentMessages[12] = null
        currentMessages[13] = null
        currentMessages[14] = null
        currentMessages[15] = null
        // Only the resume callback does anything, and it offers any deferred message to the
        // Activity that came back.
        Utils.getInstance().application.registerActivityLifecycleCallbacks(object : Application.ActivityLifecycleCallbacks {
            override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) {
                // Activity create
            }

            override fun onActivityStarted(activity: Activity) {
                // Activity start
            }

            override fun onActivityResumed(activity: Activity) {
                // Activity resume
                showTargetPopupMessage(activity)
            }

            override fun onActivityPaused(activity: Activity) {
                // Activity pause
            }

            override fun onActivityStopped(activity: Activity) {
                // Activity stop
            }

            override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) {
                // Activity save instance state
            }

            override fun onActivityDestroyed(activity: Activity) {
                //Activity destroy
            }
        })

    }




     /**
      * When true, offerMessage tries to show messages right after enqueuing them. Otherwise they
      * wait for pollMessage.
      */
     private var autoPoll = true


    /**
     * Walks the queue in priority order and shows the first message whose registered position is
     * free, skipping popupType 1 and position 14. It then recurses with a fresh iterator so that
     * occupancy and blocking are checked again. Example: with A at position 10 with priority 1, B
     * at 10 with priority 2, and C at 11 with priority 3, all free, A is shown, then B is skipped
     * because 10 is taken, then C is shown.
     */
    private fun showPendingMessages() {
         if (hasBlockingMessage()) {
             return
         }
         val iterator = queue.iterator()

         while (iterator.hasNext()) {
            val message = iterator.next()
            var value : PopupMessage?
            for ((key, value1) in currentMessages) {
                value = value1
                if (message.position == key && value == null) {
                    val popupType = message.popupType
                    if (popupType == null || popupType != 1) {
                        if (message.position !=14){
                            // The message leaves the queue before it is shown, so the recursive
                            // scan cannot pick it again.
                            iterator.remove()
                            ZLog.logFormat(logTag, "nextDiffPositionMessage:$message.position ")
                            showPopupWindow(message)
                            showPendingMessages()
                            return
                        }
                    }
                }
            }
        }


    }





    /**
     * 存放当前正在显示的消息窗
     * */
    private fun putCurrentMessage(
            popupMessage: PopupMessage
    )

    {
        // Overwrites any earlier entry at this position. It also adds the key if that position was
        // never registered.
        currentMessages[popupMessage.position] = popupMessage
        ZLog.logFormat(logTag, "putCurrentPopupMessage: ${popupMessage.position} popupMessage: $popupMessage")
    }

    private fun removeCurrentMessageForPosition(position: Int) {
        // Stores null instead of removing the key, so the position stays registered and
        // showPendingMessages can scan it.
        currentMessages[position] = null
        ZLog.logFormat(logTag, "removeCurrentMessageForPosition: $position")
    }

    /**
     * 展示弹窗
     */
    private fun showPopupWindow(popupMessage: PopupMessage) {
        // A deferred message is neither recorded nor shown here. showTargetPopupMessage clears the
        // flag first.
        if (popupMessage.isTargetShow) {
            return
        }
        if (popupMessage.parent == null) {
            popupMessage.setParent(WeakReference<Activity>(UtilExport.APP.topActivity))
        }

        // The position is recorded before the callback runs, so any offer made from inside the
        // callback already sees it as occupied.
        putCurrentMessage(popupMessage)
        popupMessage.callback.run()

        ZLog.logFormat(logTag, "showPopupWindow:$popupMessage")
    }

    /*
    *弹出最高优先级的消息窗
     */
    override fun pollMessage(currentPosition: Int) {
        // Frees the position first, then looks only at the queue head. If the head is deferred or
        // its position is taken, nothing is shown and showPendingMessages is not called.
        removeCurrentMessageForPosition(currentPosition)

        ZLog.logFormat(logTag, "pollMessage size: " + queue.size)
        val message = queue.peek()
        if (message != null) {
            ZLog.logFormat(logTag, "pollMessage show desc: ${message.desc}----priority:${message.priority} position:${message.position} isShowPopupMessageForPosition:${isShowPopupMessageForPosition(message.position)}")
            if (!message.isTargetShow && !isShowPopupMessageForPosition(message.position)) {
                queue.remove(message)
                showPopupWindow(message)
                showPendingMessages()

            } else {
                ZLog.logFormat(logTag, "pollMessage: isShowPopupMessageForPosition $message")
            }
        }


    }

    /**
     * return true 中断弹框输出 false continue
     */
    fun hasBlockingMessage(): Boolean {
         // Every occupied entry is checked; any blocking one decides the result.
         for ((_, value) in currentMessages.entries) {
            if (value != null) {
                if (value.position == 14) {
                    return true
                }
                val popupType = value.popupType
                if (popupType != null && popupType == 1) {
                    return true
                }
            }
        }
        return false
    }

    /**
     * True when any position, registered or not, holds a message.
     */
    fun hasCurrentMessage(): Boolean {
        for ((_, value) in currentMessages.entries) {
            if (value != null) {
                return true
            }
        }
        return false
    }

    /**
     * Position 0, the default in PopupMessage, is never reported as occupied, so several messages
     * at 0 do not wait for one another here.
     */
    fun isShowPopupMessageForPosition(position: Int): Boolean {
        return position != 0 && currentMessages[position] != null
    }

    fun offerMessage(message: PopupMessage?) {
        if (message == null) {
            return
        }
        ZLog.logFormat(logTag, "offerMessage start-------------: $message  queue size:${queue.size}")
        if (message.callback == null) {
            ZLog.logFormat(logTag, "callback==null")
            return
        }
        // A message that is not forced and whose position is busy is dropped, unless it allows
        // delay. In that case it is queued as deferred and waits for its Activity to resume.
        // Example: position 11 is occupied, isShow is false and isDelayShow is true, so the
        // message becomes target-show.
        if (!message.isShow && isShowPopupMessageForPosition(message.position)) {//非强制显示
            if (!message.isDelayShow) {
                ZLog.logFormat(logTag, "abandon delay dialog")
                return
            }
            message.setTargetShow(true)
        }
        //默认最后一个Activity
        if (message.parent == null) {
            message.setParent(WeakReference<Activity>(UtilExport.APP.topActivity))
        }
        val result = queue.offer(message)
        ZLog.logFormat(logTag, "offerMessage end:-------------- $result   queue size:${queue.size}")
        if (autoPoll) {
            ZLog.logFormat(logTag, "offerMessage  isAutoPoll: isShowPopupMessage=${hasCurrentMessage()}")
            // If no position is occupied, the head is shown first. showPendingMessages then fills
            // any other free positions.
            if (!hasCurrentMessage()) {
                pollMessage()
            }
            showPendingMessages()
        } else {
            ZLog.logFormat(logTag, "offerMessage not isAutoPoll: ")
        }
    }


    /**
     * Checks only the queue head. It is shown when it is deferred, its position is free, and its
     * parent is the Activity that just resumed. The flag is cleared before showPopupWindow, which
     * would otherwise skip the message.
     */
    fun showTargetPopupMessage(activity: Activity?) {
        activity?:return
        val message = queue.peek()
        if (message != null && message.isTargetShow && message.parent != null
                && !isShowPopupMessageForPosition(message.position) && message.parent!!.get() == activity) {
            ZLog.logFormat(logTag, "showTargetPopupMessage: $message")
            queue.remove(message)
            message.setTargetShow(false)
            showPopupWindow(message)
        }
    }

    companion object{
         /**
          * A static map shared by all instances. init fills in the registered keys.
          */
         private val currentMessages: HashMap<Int, PopupMessage?> = HashMap()
         /**
          * The synchronized lazy builds a single instance, so the lifecycle callback is registered
          * only once.
          */
         private val instanceLazy:Lazy<PopupWindowManager> =  lazy(LazyThreadSafetyMode.SYNCHRONIZED){ PopupWindowManager() }

        fun getInstance() : PopupWindowManager {
            return instanceLazy.value
        }
    }


}
