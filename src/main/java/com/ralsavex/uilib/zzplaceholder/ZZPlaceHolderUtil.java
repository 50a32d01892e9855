/*
 * Swaps a target view out of its parent for a placeholder layout, keeping its index and layout
 * params. The placeholder is then given the parent, the callback and the target as its content. An
 * Activity target means the first child of the content frame. Any target other than an Activity or
 * a View is logged and ignored.
 */
package com.ralsavex.uilib.zzplaceholder;

import android.app.Activity;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public class ZZPlaceHolderUtil {

    public static void attach(@NonNull View targetView, @NonNull IPlaceHolderLayout placeHolderLayout, @Nullable PlaceHolderCallback callback){
        wrapTarget(placeHolderLayout, callback, targetView);
    }

    /**
     * Puts the placeholder layout in the target's place inside its parent, keeping position and layout params.
     */
    private static void wrapTarget(@NonNull IPlaceHolderLayout placeHolderLayout, @Nullable PlaceHolderCallback callback ,@NonNull Object targetObj) {
        View target;
        ViewGroup parent;
        ViewGroup.LayoutParams lp = null;
        // pos stays 0 when the target has no parent or is not found among its parent's children.
        // The Activity branch relies on that 0 for the content frame's first child.
        int pos = 0;
        if (targetObj instanceof Activity) {
            parent = (ViewGroup) ((Activity) targetObj).findViewById(android.R.id.content);
            target = parent.getChildAt(0);
        } else if(targetObj instanceof View) {
            target = (View) targetObj;
            parent = (ViewGroup) target.getParent();
            if (parent != null) {
                for (int i = 0; i < parent.getChildCount(); i++) {
                    if (parent.getChildAt(i) == targetObj) {
                        pos = i;
                        break;
                    }
                }
            }
        }else {
            Log.e("ZZPlaceHolderLog", "ZZPlaceHolderUtil only support Activity and View. ");
            return;
        }

        // With no parent, nothing is swapped, and the placeholder is bound with a null parent and
        // null params.
        if (parent != null) {
            lp = target.getLayoutParams();
            // Removing the target before adding at the same index keeps the siblings' order. For
            // example, a target at index 2 is replaced by the placeholder at index 2.
            parent.removeViewAt(pos);
            parent.addView(placeHolderLayout, pos, lp);
        }

        placeHolderLayout.bindContentParent(parent, pos, lp);

        placeHolderLayout.setPlaceHolderCallback(callback);
        placeHolderLayout.setContentView(target);
    }
}
