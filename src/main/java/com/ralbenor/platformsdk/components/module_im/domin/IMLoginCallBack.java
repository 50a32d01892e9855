/*
 * Default IM login callback in which every step only logs through Logger2; subclasses override the
 * steps they need.
 */
package com.ralbenor.platformsdk.components.module_im.domin;

import com.ralbenor.platformsdk.util.Logger2;

/**
 *
 * Describe:IM 登录回调
 */
public class IMLoginCallBack {
    private static final String TAG = "IMLoginCallBack";
    public void onSuccess(){
        Logger2.log(TAG,"IM登录成功");
    }
    public void onError(int code, String error){
        // Only the error text is logged, not the code.
        Logger2.log(TAG,"IM登录失败"+error);
    }
    public void onProgress(int progress, String status){
        Logger2.log(TAG,"IM登录中"+status);
    }
}
