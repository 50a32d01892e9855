package com.welbelix.shot.util;

import android.view.View;

/**
 * 绑定点击事件
 */
public class ShotViewBindUtils {

    public static void bindClick(View view, View.OnClickListener listener) {
        if (view != null) {
            view.setOnClickListener(listener);
        }
    }
}
