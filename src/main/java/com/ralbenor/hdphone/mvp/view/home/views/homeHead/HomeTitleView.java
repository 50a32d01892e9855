/*
 * A custom title bar that fills itself from the fragment_home_title_bar layout. The two-argument
 * constructor delegates to the three-argument one, so the layout is inflated once whichever
 * constructor runs.
 */
package com.ralbenor.hdphone.mvp.view.home.views.homeHead;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.ralbenor.hdphone.R;

class HomeTitleView extends ConstraintLayout {
    public HomeTitleView(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    private void inflateLayout(Context context){
        // Passing this as the root with attachToRoot true adds the inflated views as children of
        // this ConstraintLayout.
        LayoutInflater.from(context).inflate(R.layout.fragment_home_title_bar,this,true);
    }

    public HomeTitleView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        inflateLayout(context);
    }
}
