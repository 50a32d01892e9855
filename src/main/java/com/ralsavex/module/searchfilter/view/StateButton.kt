/*
 * Base for filter buttons whose background follows the enabled and selected states. Each change to
 * either state calls setState, which checks disabled first, then selected, then normal; subclasses
 * override the three setters.
 */
package com.ralsavex.module.searchfilter.view

import android.content.Context
import android.util.AttributeSet

import androidx.constraintlayout.widget.ConstraintLayout

import com.ralsavex.module.searchfilter.R

/**
 * 状态按钮基类
 */
abstract class StateButton @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr) {

    /**
     * With ignoreSetSelected true, the selected look is drawn without changing the View's selected
     * flag. setEnabled has already applied the old flag, and setState then overwrites that look.
     */
    open fun setData(isEnabled: Boolean, isSelected: Boolean, ignoreSetSelected: Boolean) {
        this.isEnabled = isEnabled
        if (ignoreSetSelected) {
            setState(isEnabled, isSelected)
        } else {
            this.isSelected = isSelected
        }
    }

    override fun setEnabled(enabled: Boolean) {
        super.setEnabled(enabled)
        setState()
    }

    override fun setSelected(selected: Boolean) {
        super.setSelected(selected)
        setState()
    }

    protected open fun setState(isEnabled: Boolean = this.isEnabled, isSelected: Boolean = this.isSelected) {
        if (!isEnabled) {
            setStateDisabled()
        } else if (isSelected) {
            setStateSelected()
        } else {
            setStateNormal()
        }
    }

    protected open fun setStateDisabled() {
        // Uses the normal drawable, so disabled looks like normal unless a subclass overrides
        // this.
        setBackgroundResource(R.drawable.searchfilter_item_normal)
    }

    protected open fun setStateNormal() {
        setBackgroundResource(R.drawable.searchfilter_item_normal)
    }

    protected open fun setStateSelected() {
        setBackgroundResource(R.drawable.searchfilter_item_selected)
    }
}
