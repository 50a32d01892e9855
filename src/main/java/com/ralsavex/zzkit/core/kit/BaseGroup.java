/*
 * A group entry that holds its child kits and an expanded flag; opening it does nothing.
 */
package com.ralsavex.zzkit.core.kit;

import android.content.Context;

import androidx.annotation.NonNull;

import com.ralsavex.zzkit.core.kitbox.KitBox;

import java.util.ArrayList;
import java.util.List;

public class BaseGroup extends AbsDebugKit {
    private final List<AbsDebugKit> kits = new ArrayList<>();
    private boolean loaded = false;
    boolean expanded = false;

    @NonNull
    public List<AbsDebugKit> getKits() {
        if (!loaded) {
            kits.addAll(KitBox.getGroupKits(this));
            loaded = true;
        }
        return kits;
    }

    @Override
    public void onOpen(Context context) {
        // 什么也不做
    }

    public boolean isExpanded() {
        return expanded;
    }

    public void setExpanded(boolean expanded) {
        this.expanded = expanded;
    }
}
