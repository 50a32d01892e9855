/*
 * Receives the layout's current state when a placeholder view is tapped.
 */
package com.ralsavex.uilib.zzplaceholder;

public interface PlaceHolderCallback {

    void onStateClicked(IPlaceHolderLayout.State state);
}
