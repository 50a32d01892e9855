/*
 * Relays a capture result path to the picker's capture callback when one is set; picker must be
 * assigned before onResult runs.
 */
package com.dortefen.carfinancial.cheetahcore.imagepicker;

import com.dortefen.carfinancial.cheetahcore.imagepicker.simple.ActivityLauncher;

class ImagePickerCaptureResultCallback implements ActivityLauncher.Callback {
   ImagePicker picker;

   @Override
   public void onResult(String photoPath) {
      if(picker.captureCallback != null) {
         picker.captureCallback.onCapture(photoPath);
      }

   }
}
