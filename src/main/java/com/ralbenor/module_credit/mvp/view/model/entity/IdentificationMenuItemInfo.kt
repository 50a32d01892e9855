/*
 * Describes one menu entry with its text, code, icon and clickability, and is Serializable.
 * Setters are private, so the values come only from the constructors.
 */
package com.ralbenor.module_credit.mvp.view.model.entity

import java.io.Serializable

class IdentificationMenuItemInfo() : Serializable {
    var menuText: String? = null
        private set
    var isCanClick: Boolean = false
        private set
    var icon: Int = 0
        private set
    var menuCode: String? = null
        private set

    constructor(text: String?, canClick: Boolean):this(
            text, "", -1, canClick)

    constructor(text: String?, code: String?, icon: Int, canClick: Boolean) : this() {
        menuText = text
        this.isCanClick = canClick
        this.icon = icon
        menuCode = code
    }
}
