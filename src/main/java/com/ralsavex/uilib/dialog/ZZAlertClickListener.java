/*
 * Passes dialog button clicks, with the stored payload, to the empty dispatchClick hook that
 * subclasses override, but only while enabled is true; it starts false.
 */
package com.ralsavex.uilib.dialog;

import android.view.View;

public class ZZAlertClickListener implements ZZAlert.IOnClickListener, Cloneable {
    private boolean enabled;
    private Object payload;


    @Override
    public void onClick(View v, int which) {
        if (!enabled) return;

        dispatchClick(v, which, payload);
    }

    protected void dispatchClick(View v, int which, Object payload) {
    }

    @Override
    public Object clone() {
        ZZAlertClickListener clone = null;

        try {
            // Object.clone copies fields shallowly, so the copy shares the same payload object and
            // enabled value.
            clone = (ZZAlertClickListener) super.clone();
        } catch (CloneNotSupportedException e) {
            System.out.println(e.toString());
        }
        return clone;
    }
}
