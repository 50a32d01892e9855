/*
 * Fills itself with the home title bar layout on construction, so it can be created from code or
 * from XML.
 */
package com.ralbenor.hdphone.mvp.model.home.browsemode;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.ralbenor.hdphone.R;

public class HomeBrowseModeTitleView extends FrameLayout {
    public HomeBrowseModeTitleView(@NonNull Context context) {
        // The shorter constructors chain to the three-argument one, so the layout is inflated once
        // whichever is called.
        this(context, null);
    }

    public HomeBrowseModeTitleView(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public HomeBrowseModeTitleView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        inflateContent(context);
    }

    private void inflateContent(Context context) {
        // Inflating with this view as parent and attach set to true adds the layout's views as
        // children of this frame.
        LayoutInflater.from(context).inflate(R.layout.fragment_home_title_bar_new_c, this, true);
    }
}
