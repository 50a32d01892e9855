/*
 * Receives each rotation step in degrees with its pivot point.
 */
package com.dortefen.carfinancial.cheetahcore.imagepicker.picEnlarge;

interface OnRotateListener {
    void onRotate(float rotation, float px, float py);
}
