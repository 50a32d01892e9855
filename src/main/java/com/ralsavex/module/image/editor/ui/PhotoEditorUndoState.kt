package com.ralsavex.module.image.editor.ui

import ja.burhanrashid52.photoeditor.PhotoEditor

/**
 * Whether the editor has an added view to undo and a removed one to redo. PhotoEditor 3.0.2 keeps
 * both lists in the view state of its implementation without asking methods for them, so they are
 * read from there.
 */
fun PhotoEditor.isUndoAvailable(): Boolean = viewStateCount("getAddedViewsCount") > 0

fun PhotoEditor.isRedoAvailable(): Boolean = viewStateCount("getRedoViewsCount") > 0

private fun PhotoEditor.viewStateCount(getter: String): Int {
    val field = javaClass.getDeclaredField("viewState").apply { isAccessible = true }
    val viewState = field.get(this)
    return viewState.javaClass.getMethod(getter).invoke(viewState) as Int
}
