/*
 * Defines the callbacks the presenter uses on the camera screen: finish with OK or cancel, show
 * the captured bitmap, and supply a Context.
 */
package com.dortefen.carfinancial.cheetahcore.imagepicker.camera;

import android.content.Context;
import android.graphics.Bitmap;

public interface CameraContract {

    interface View {

        void finishWithOk();

        void finishWithCancel();

        void showResultImage(Bitmap bitmap);

        Context getContext();

    }

    interface Presenter {

    }

}
