/*
 * Inflates the v5 home title bar layout into this FrameLayout when it is built, then applies
 * GrayManager styling to the view, with HomeGray marking its type.
 */
package com.ralbenor.hdphone.mvp.view.home.views.homeHead

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import com.ralbenor.hdphone.R
import com.ralbenor.hdphone.gray.app_gray.GrayManager
import com.ralbenor.platformsdk.ui.base.home.app_gray.HomeGray

@HomeGray(type = 1)
class HomeScrollTitleViewV5 @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null): FrameLayout(context, attrs) {
    init {
        LayoutInflater.from(context).inflate(R.layout.fragment_home_title_bar_new_v5, this, true)
        // Runs after inflation so the inflated children already exist when the styling is applied.
        GrayManager.applyObjectGray(this, this)
    }
}
