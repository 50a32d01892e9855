/*
 * Stores waiting pop-up messages as a list that is kept in ascending priority order. offer inserts
 * and re-sorts, peek reads the head, and poll removes the head. The overridden members only
 * forward to ArrayList.
 */
package com.ralsavex.uilib.manager

import java.util.Collections

class PopupMessageQueue : ArrayList<PopupMessage>(DEFAULT_INITIAL_CAPACITY) {

    override fun clear() {
        super.clear()
    }

    override fun contains(element: PopupMessage): Boolean {
        return super.contains(element)
    }

    override fun indexOf(element: PopupMessage): Int {
        return super.indexOf(element)
    }

    override fun lastIndexOf(element: PopupMessage): Int {
        return super.lastIndexOf(element)
    }

    override val size: Int
        get() = super.size

    override fun removeAt(index: Int): PopupMessage {
        return super.removeAt(index)
    }

    override fun remove(element: PopupMessage): Boolean {
        return super.remove(element)
    }
    /**
     * A null argument adds nothing and returns false. Otherwise the element is appended and the
     * whole list is re-sorted. The sort is stable, so equal priorities keep their arrival order:
     * offering priorities 5, 2, then 5 gives 2, 5 (first), 5 (second).
     */
    fun offer(e: PopupMessage?): Boolean {
        e?.let {
            val isSuccess = add(e)
            // 按优先级数值升序排列
            Collections.sort(this) { lhs, rhs ->
                val lp = lhs.priority
                val rp = rhs.priority
                lp - rp
            }
            return isSuccess
        }
        return false
    }

    /**
     * Returns the lowest-priority-number message without removing it, or null when the queue is
     * empty.
     */
    fun peek(): PopupMessage? {
        return if (size > 0) {
            this[0]
        } else null
    }

    /**
     * Removes and returns the head, or null when the queue is empty.
     */
    fun poll(): PopupMessage? {
        return if (size > 0) {
            removeAt(0)
        } else null
    }


    companion object{
        const val DEFAULT_INITIAL_CAPACITY = 6
    }
}
