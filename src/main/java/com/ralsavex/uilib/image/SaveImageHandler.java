/*
 * Handles save-result messages whose obj field is the file path. A what of 0 shows a long success
 * toast and asks the media scanner to index the file. A what of 1 shows an "already saved" toast.
 * Any other value shows a failure toast. The static notifySystemScanFile() can also be called on
 * its own. The NBS calls around handleMessage() bracket it for instrumentation.
 */
package com.ralsavex.uilib.image;

import android.content.Context;
import android.content.Intent;
import android.media.MediaScannerConnection;
import android.net.Uri;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;
import android.widget.Toast;

import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.networkbench.agent.impl.instrumentation.NBSRunnableInspect;
import com.networkbench.agent.impl.instrumentation.NBSRunnableInstrumentation;
import com.ralsavex.module.coreutils.impl.UtilExport;
import com.ralsavex.uilib.common.R;

import java.net.URLConnection;

/**
 * @Description: 保存图片Handler
 */
@NBSInstrumented
public class SaveImageHandler extends Handler {

    public transient NBSRunnableInspect nbsHandler = new NBSRunnableInspect();
    Context mContext;

    public SaveImageHandler(Looper looper) {
        super(looper);
        // Uses the application context, so the handler never holds an activity.
        mContext = UtilExport.APP.getApplicationContext();
    }

    @Override
    public void handleMessage(Message msg) {
        NBSRunnableInstrumentation.preRunMethod(this);
        super.handleMessage(msg);
        // msg.obj must be a String or null; any other type throws ClassCastException before a
        // toast is shown.
        String picPath = (String) msg.obj;
        switch (msg.what) {
            case 0:
                Toast.makeText(mContext, mContext.getResources().getString(R.string.image_save_complete, picPath), Toast.LENGTH_LONG).show();
                // Scanning runs only on success, so the saved picture can show up in media
                // listings.
                notifySystemScanFile(mContext, picPath);
                break;
            case 1:
                Toast.makeText(mContext, mContext.getResources().getString(R.string.image_has_save, picPath), Toast.LENGTH_SHORT).show();
                break;
            default:
                // The failure toast has no path argument, so msg.obj is ignored here.
                Toast.makeText(mContext, R.string.image_save_fail, Toast.LENGTH_SHORT).show();
                break;
        }
        NBSRunnableInstrumentation.sufRunMethod(this);
    }

    public static void notifySystemScanFile(Context cxt, String sourcePath) {
        if (cxt == null || UtilExport.STRING.isNullOrEmpty(sourcePath, false)) {
            return;
        }
        try {
            // Before KitKat the whole volume is rescanned through an ACTION_MEDIA_MOUNTED
            // broadcast for the file URI. From KitKat on, only this one file is scanned.
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.KITKAT) {
                cxt.sendBroadcast(new Intent(Intent.ACTION_MEDIA_MOUNTED, Uri.parse("file://" + sourcePath)));
            } else {
                String mimeTypes[] = null;
                if (!TextUtils.isEmpty(sourcePath)) {
                    String mimeType = null;
                    // The suffix test is case-sensitive, so ".JPG" or ".PNG" gets no MIME type,
                    // and mimeTypes stays null.
                    if (sourcePath.endsWith(".jpg")) {
                        mimeType = URLConnection.guessContentTypeFromName("jpg");
                    } else if (sourcePath.endsWith(".png")) {
                        mimeType = URLConnection.guessContentTypeFromName("png");
                    } else if (sourcePath.endsWith(".jpeg")) {
                        mimeType = URLConnection.guessContentTypeFromName("jpeg");
                    }

                    if (!TextUtils.isEmpty(mimeType)) {
                        mimeTypes = new String[]{mimeType};
                    }
                }

                // No completion callback is passed, so the caller is never told when scanning
                // ends. Any exception is printed and ignored.
                MediaScannerConnection.scanFile(cxt, new String[]{sourcePath}, mimeTypes, null);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

}
