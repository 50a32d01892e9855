package com.dortefen.carfinancial.cheetahcore.imagepicker.listener;

/**
 * Listener of check view.
 */
public interface OnCheckedListener {
}
