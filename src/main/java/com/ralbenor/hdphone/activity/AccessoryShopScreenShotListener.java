/*
 * Turns a new screenshot into a shareable product image. On devices with a navigation bar it trims
 * half the screen height from the bottom, then appends the activity's QR code, opens the share
 * dialog and saves the result.
 */
package com.ralbenor.hdphone.activity;

import android.graphics.Bitmap;

import com.ralbenor.hdphone.utils.PictureUtil;
import com.ralbenor.platformsdk.util.ScreenShotListenManager;
import com.ralbenor.platformsdk.util.DisplayUtil;

class AccessoryShopScreenShotListener implements ScreenShotListenManager.OnScreenShotListener {
    /**
     * Must be set before the first callback, because it is dereferenced without a null check.
     */
    AccessoryShopActivity activity;

    @Override
    public void onScreenShot(String imagePath) {
        if(imagePath == null || activity.qrCodeBitmap == null) return;
        Bitmap bitmap = null;
        if (DisplayUtil.hasNavigationBarDevice(activity)) {
            Bitmap originalBitmap = PictureUtil.decodeFile(imagePath);
            int screenHeight = DisplayUtil.getScreenHeightWithNavigationBar(activity);
            bitmap = activity.cropBitmap(originalBitmap, 0, screenHeight/2);
        } else {
            bitmap = PictureUtil.decodeFile(imagePath);
        }
        final Bitmap finalBitmap = activity.addQrCode(bitmap, activity.qrCodeBitmap);
        if(finalBitmap != null){
            activity.showShootShareDialog(finalBitmap);
        }
        activity.saveImageToGallery(activity,finalBitmap);
    }
}
