/*
 * Stand-in for the LoopView wheel picker (com.weigan:loopview, not served by Maven): called
 * members only.
 */
package com.weigan.loopview;

public interface OnItemSelectedListener {
    void onItemSelected(int index);
}
