package com.ralbenor.hdphone.mvp.utils.zljgo

import android.content.Context

/**
 * Lets the dispatcher hand any group a type, JSON parameters, context and map.
 */
interface IZLJGoGroup {
    fun dispatch(jsonParams: String?, type: Int, context: Context, params: Map<*, *>?): Boolean
}
