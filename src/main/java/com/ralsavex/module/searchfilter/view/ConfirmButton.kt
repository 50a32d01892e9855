/*
 * A compound button built from an inflated layout holding a main and a secondary TextView.
 * Construction sets the button background and horizontal padding, then inflates the layout.
 * setSecondaryText then fills the second label and hides it when the text is empty.
 */
package com.ralsavex.module.searchfilter.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout

import com.ralsavex.module.searchfilter.R
import com.ralsavex.module.searchfilter.constant.DP

class ConfirmButton @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0)
    : ConstraintLayout(context, attrs, defStyleAttr) {

    private lateinit var mainTextView: TextView
    private lateinit var secondaryTextView: TextView

    /**
     * Runs in every constructor overload, so both lateinit labels are assigned before any setter
     * can be called.
     */
    init {
        initView()
    }

    private fun initView() {
        setBackgroundResource(R.drawable.btn_strong_style)
        setPadding(DP.DP8, 0, DP.DP8, 0)

        // attachToRoot is true, so the inflated views become children of this button and
        // findViewById can find them right after.
        LayoutInflater.from(context).inflate(R.layout.searchfilter_confirm_button, this, true)
        mainTextView = findViewById(R.id.main_text)
        secondaryTextView = findViewById(R.id.secondary_text)
    }

    fun setSecondaryText(text: String?) {
        // The text is assigned even when empty, so a hidden label keeps no stale text.
        secondaryTextView.text = text
        if (text.isNullOrEmpty()) {
            secondaryTextView.visibility = View.GONE
        } else {
            secondaryTextView.visibility = View.VISIBLE
        }
    }
}
