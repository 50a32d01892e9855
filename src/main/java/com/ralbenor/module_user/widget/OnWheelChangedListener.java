package com.ralbenor.module_user.widget;

/**
 * Told when a wheel's current item changes, with the item before and after.
 */
public interface OnWheelChangedListener {
    void onChanged(WheelView wheel, int oldValue, int newValue);
}
