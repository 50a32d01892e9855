/*
 * Loads an animation resource through AnimationUtils, always passing the application context, so
 * the caller's own context, such as an activity, is never handed to the loader.
 */
package com.ralbenor.devicecheck.utils;

import android.content.Context;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;

import androidx.annotation.AnimRes;
import androidx.annotation.NonNull;

/**
 * 自定义 anim 资源加载器 <br>
 *
 */
public class AnimLoaderManager {
    public static Animation loadAnimation(@NonNull Context context,
                                          @AnimRes int resId) {
        return AnimationUtils.loadAnimation(context.getApplicationContext(), resId);
    }
}
