/*
 * Reports the outcome of saving a Fresco bitmap as a message code. An existing file gives 1 and is
 * left untouched, and a written PNG gives 0. A null or recycled bitmap, a failed compress, a
 * FileNotFoundException or a pipeline failure all give -1. Write errors give -2, any other error
 * gives -3, and failing to close the stream gives -4.
 */
package com.ralsavex.base.imagepreviewer.luxury;

import android.graphics.Bitmap;
import android.os.Environment;
import android.os.Message;

import androidx.annotation.NonNull;

import com.facebook.common.references.CloseableReference;
import com.facebook.datasource.DataSource;
import com.facebook.imagepipeline.datasource.BaseBitmapDataSubscriber;
import com.facebook.imagepipeline.image.CloseableImage;
import com.dortefen.lego.logger.Logger;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * Fresco subscriber that writes the decoded bitmap as a PNG in DCIM/ralsavex and reports a code
 * to the owner's SaveImageHandler. owner and url must be set before subscribing.
 */
public class SaveBitmapSubscriber extends BaseBitmapDataSubscriber {

    LuxuryLocalMediaView owner;

    String url;

    @Override
    protected void onNewResultImpl(Bitmap bitmap) {
        Message message = owner.getSaveHandler().obtainMessage();
        if (bitmap == null || bitmap.isRecycled()) {
            //-1-->保存图片失败
            message.what = -1;
            owner.getSaveHandler().sendMessage(message);
        } else {
            int save = -1;
            FileOutputStream fos = null;
            File file = null;
            try {
                String dirPath = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM).getAbsolutePath() + "/ralsavex";
                // obj carries the directory path, not the full file path.
                message.obj = dirPath;
                String fileName = Math.abs(url.hashCode()) + ".png";
                Logger.debug("ffj", "fileName:" + fileName + "----dirPath:" + dirPath);
                File dir = new File(dirPath);
                if (!dir.exists()) {
                    dir.mkdirs();
                }
                file = new File(dirPath, fileName);
                if (file.exists()) {
                    //1-->保存图片已经存在
                    save = 1;
                } else {
                    file.createNewFile();
                    fos = new FileOutputStream(file);
                    // When compress returns false, save stays at -1.
                    boolean compressResult = bitmap.compress(Bitmap.CompressFormat.PNG, 100, fos);
                    if (compressResult) {
                        //0-->保存成功
                        save = 0;
                    }
                    fos.flush();
                    fos.close();
                }

            } catch (FileNotFoundException e) {

            } catch (IOException e) {
                //-2--->写文件异常
                save = -2;
                e.printStackTrace();
            } catch (Throwable e) {
                //-3--->保存图片异常
                save = -3;
                e.printStackTrace();
            } finally {
                try {
                    if (fos != null) {
                        fos.close();
                    }

                } catch (IOException e) {
                    e.printStackTrace();
                    //-4--->关闭流异常
                    save = -4;
                }
                // Any code other than 0 or 1 deletes the file, so a partly written PNG does not
                // remain; an existing file is kept.
                if (save != 0 && save != 1 && file != null) {
                    file.delete();
                }
            }
            message.what = save;
            owner.getSaveHandler().sendMessage(message);
        }

    }

    @Override
    protected void onFailureImpl(@NonNull DataSource<CloseableReference<CloseableImage>> dataSource) {
        // Releases any partial result and the data source before reporting -1.
        CloseableReference.closeSafely(dataSource.getResult());
        dataSource.close();
        owner.getSaveHandler().sendEmptyMessage(-1);
    }
}
