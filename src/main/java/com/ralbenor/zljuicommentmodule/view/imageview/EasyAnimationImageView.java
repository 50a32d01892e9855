package com.ralbenor.zljuicommentmodule.view.imageview;

import android.content.Context;

import androidx.appcompat.widget.AppCompatImageView;

/**
 * The image view an icon label shows its icon and its animation in.
 */
public class EasyAnimationImageView extends AppCompatImageView {

    public EasyAnimationImageView(Context context) {
        super(context);
    }
}
