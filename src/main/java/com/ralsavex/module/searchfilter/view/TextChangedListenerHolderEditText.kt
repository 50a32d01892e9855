/*
 * Keeps its own list of the text watchers added after construction, so clearTextChangedListener
 * can detach all of them at once without the caller holding the references. Add and remove update
 * that list and then pass the call on to the base EditText. Watchers registered while the base
 * constructor runs are never recorded, so a clear leaves them attached.
 */
package com.ralsavex.module.searchfilter.view

import android.content.Context
import android.text.TextWatcher
import android.util.AttributeSet

import androidx.appcompat.widget.AppCompatEditText

import java.util.ArrayList

class TextChangedListenerHolderEditText : AppCompatEditText {
    private val listeners = ArrayList<TextWatcher?>()

    /**
     * AppCompatEditText在构造函数中可能会调用addTextChangedListener()，
     * 此时本类字段尚未初始化（为false），这些调用不会被记录
     */
    private var initialized = true

    constructor(context: Context) : super(context)

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs)

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(
        context, attrs, defStyleAttr
    )

    override fun addTextChangedListener(watcher: TextWatcher?) {
        if (initialized) {
            listeners.add(watcher)
        }
        super.addTextChangedListener(watcher)
    }

    fun clearTextChangedListener() {
        // The loop calls the base remove directly, so the override never touches the list; the
        // list is then emptied once.
        for (watcher in ArrayList(listeners)) {
            super.removeTextChangedListener(watcher)
        }
        listeners.clear()
    }

    override fun removeTextChangedListener(watcher: TextWatcher?) {
        if (initialized) {
            // Only the first matching entry is dropped, so a watcher added twice stays recorded
            // until it is removed twice.
            val index = listeners.indexOf(watcher)
            if (index >= 0) {
                listeners.removeAt(index)
            }
        }
        super.removeTextChangedListener(watcher)
    }
}
