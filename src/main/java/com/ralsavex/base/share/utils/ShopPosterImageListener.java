/*
 * Receives image-loading events for the shop poster and draws each bitmap into the creator held by
 * the shop util. On completion it renders the poster, encodes it as PNG and stores it on the share
 * model on the main thread, then calls the listener. Failures clear the loading state and show a
 * toast. The util's posterCreator must be set before any event arrives.
 */
package com.ralsavex.base.share.utils;

import android.graphics.Bitmap;
import android.os.Handler;
import android.os.Looper;

import com.dortefen.ralsavex.support.zlog.main.ZLog;
import com.ralsavex.base.R;
import com.ralsavex.base.share.model.ShareProductionImage;
import com.ralsavex.base.share.proxy.ShareInfoProxy;
import com.ralsavex.uilib.crouton.Crouton;
import com.ralsavex.uilib.crouton.Style;
import com.ralsavex.util.impl.UtilGetter;

public class ShopPosterImageListener implements ShareProductionImage.ImageLoadingListener {

    ShopPosterShareUtil util;
    ShareInfoProxy proxy;
    ShopPosterShareUtil.PosterGenerateListener listener;

    @Override
    public void onError() {
        util.setLoadingState(proxy, false);
        ZLog.log("onLoadingFailed");
        // Frees the creator's source bitmap; the util still keeps its creator reference.
        util.posterCreator.recycleSourceBitmap();
        // The toast is posted to the main looper because these callbacks are not assumed to run on
        // the UI thread.
        Handler handler = new Handler(Looper.getMainLooper());
        handler.post(new Runnable() {
            @Override
            public void run() {
                Crouton.makeText(UtilGetter.getAppUtil().getStringById(R.string.zz_generate_share_poster_fail),
                        Style.WARNING).show();
            }
        });

    }

    @Override
    public void onStart() {
        ZLog.log("onLoadingStarted");

    }

    @Override
    public void onComplete() {
        util.setLoadingState(proxy, false);
        final Handler handler = new Handler(Looper.getMainLooper());
        // A null bitmap or a failed PNG encode shows the failure toast and skips the listener.
        Bitmap posterBitmap = util.posterCreator.createBitmap();
        if (posterBitmap != null) {
            final byte[] pngData = BitmapUtil.bitmapToPngBytes(posterBitmap, false);
            if (pngData != null) {
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        // Clearing the icon URL and content leaves the PNG bytes as the share
                        // payload before the listener is told.
                        proxy.shareInfoModel.setIconUrl(null);
                        proxy.setContent(null);
                        proxy.shareInfoModel.setImageData(pngData);
                        if (listener != null) {
                            listener.onSuccess();
                        }
                    }
                });
            } else {
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        Crouton.makeText(UtilGetter.getAppUtil().getStringById(R.string.zz_generate_share_poster_fail),
                                Style.ALERT).show();
                    }
                });
            }
        } else {
            handler.post(new Runnable() {
                @Override
                public void run() {
                    Crouton.makeText(UtilGetter.getAppUtil().getStringById(R.string.zz_generate_share_poster_fail), Style.ALERT).show();

                }
            });
            ZLog.log("ShareBitmapCreator.getPosterBitmap()==null," +
                    "Please impl getPosterBitmap()");
        }
        ZLog.log("onLoadingComplete");
    }

    @Override
    public void onImageLoaded(String imageUri, int type, int index, Bitmap bitmap) {
        ZLog.log("onLoading " + imageUri);
        // type 1: avatar, 2: content image, 3: QR code
        switch (type) {
            case 1:
                util.posterCreator.setAvatar(bitmap);
                break;
            case 2:
                util.posterCreator.drawBitmapAt(bitmap, index);
                break;
            case 3:
                util.posterCreator.drawQrCode(bitmap);
                break;
        }
    }


}
