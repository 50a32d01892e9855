/*
 * Runs face detection in two steps through the shared MegLiveManager and reports the outcome to
 * one ISupplierVerifyCallBack. startVerify stores the callback and starts preDetect with this
 * object as listener. onPreFinish starts detection only when status is 1000. onDetectFinish sends
 * status 1000 to onSuccess and any other status to onFailure. Only one callback is held, so a
 * second startVerify before the first finishes redirects the first run's results.
 */
package com.dortefen.borrowfinancials.jrfacelib.supplier;

import android.content.Context;

import com.megvii.meglive_sdk.listener.DetectCallback;
import com.megvii.meglive_sdk.listener.PreCallback;
import com.megvii.meglive_sdk.manager.MegLiveManager;

public class FaceAddManager implements PreCallback, DetectCallback {

     private ISupplierVerifyCallBack verifyCallBack;

     private MegLiveManager megLiveManager;

     public FaceAddManager() {
         megLiveManager = MegLiveManager.getInstance();
     }

     public void startVerify(Context context,String token,ISupplierVerifyCallBack callBack) {
         verifyCallBack = callBack;
         // If getInstance returned null, nothing is requested and the callback is never called.
         if (megLiveManager != null) {
             //zh-chinese en-english
             megLiveManager.preDetect(context, token,"zh", "https://api.megvii.com", this);
         }
     }

     @Override
     public void onPreStart() {

     }

     @Override
     public void onPreFinish(String token, int status, String message) {

         //1000 表示成功
         if (1000 == status) {
             if (megLiveManager != null) {
                 megLiveManager.startDetect(this);
             }
         } else {
             if (verifyCallBack != null) {
                 // The integer status becomes the error code string; the SDK message is passed
                 // through unchanged.
                 verifyCallBack.onFailure("" + status, message);
             }
         }

     }

     @Override
     public void onDetectFinish(String token, int status, String message, String subCode) {

         if (1000 == status) {
             if (verifyCallBack != null) {
                 // The subCode from detection is handed over as the result argument, alongside the
                 // token.
                 verifyCallBack.onSuccess(token, subCode);
             }
         } else {

             if (verifyCallBack != null) {
                 verifyCallBack.onFailure("" + status, message);
             }
         }
     }


}
