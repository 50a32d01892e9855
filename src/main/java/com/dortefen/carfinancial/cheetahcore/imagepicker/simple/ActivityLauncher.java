/*
 * Holds the callback that receives a picked or captured image path.
 */
package com.dortefen.carfinancial.cheetahcore.imagepicker.simple;

public class ActivityLauncher {
    public interface Callback {
        void onResult(String path);
    }
}
