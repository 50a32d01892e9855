package com.ralsavex.zzkit.entry.widget.dialog

/**
 * A dialog of the debug kit, as [DialogListener] (the only file that names it) is told of its
 * show, back press and dismiss. No file calls a member of it.
 */
abstract class DialogProvider<T>
