/*
 * Adds a button-tap event carrying the button and the state. Button layouts call it only for
 * callbacks that implement this interface.
 */
package com.ralsavex.uilib.zzplaceholder;

import android.widget.Button;

public interface PlaceHolderCallbackWithButton extends PlaceHolderCallback {
    void onButtonClicked(Button button, IPlaceHolderLayout.State state);
}
