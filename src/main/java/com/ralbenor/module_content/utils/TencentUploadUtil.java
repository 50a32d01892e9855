/*
 * Extracts a frame from a video with MediaMetadataRetriever, saves it as a JPEG in an image folder
 * under the public Pictures directory, and returns the saved file's path. createMediaFile supplies
 * a target file named by the current second. The signature and publisher fields are read by
 * TencentVideoUploadFunction when it starts an upload.
 */
package com.ralbenor.module_content.utils;

import android.graphics.Bitmap;
import android.media.MediaMetadataRetriever;
import android.os.Environment;

import com.ralbenor.module_content.videoupload.TXUGCPublish;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;

public class TencentUploadUtil {
    public static ChangeQuickRedirect changeQuickRedirect;
    String signature;
    TXUGCPublish publisher;

    public String extractCoverFrame(String videoPath) throws IOException {
        // When Robust redirects this call, its result is returned in place of the extraction
        // below.
        PatchProxyResult patchProxyResult = PatchProxy.proxy(new Object[]{videoPath}, TencentUploadUtil.this, changeQuickRedirect, false, 26621, new Class[]{String.class}, String.class);
        if (patchProxyResult.isSupported) {
            return (String) patchProxyResult.result;
        }
        MediaMetadataRetriever retriever = new MediaMetadataRetriever();
        try {
        // A path starting with "http" (which includes "https") is opened as a remote source with
        // an empty header map. Any other path is opened as a local file.
        if (videoPath.startsWith("http"))
            retriever.setDataSource(videoPath, new HashMap<String, String>());
        else
            retriever.setDataSource(videoPath);

        Bitmap bmp = retriever.getFrameAtTime();//获得第一帧图片
        if (bmp == null)
            throw new IOException("Cannot decode a frame from " + videoPath);

        // Type 1 selects an IMG_ name with a .jpg extension, which matches the JPEG written below.
        File coverFile = TencentUploadUtil.createMediaFile(1);
        // createMediaFile returns null if the directory cannot be created, and then an
        // IOException is thrown.
        if (coverFile == null)
            throw new IOException("Cannot create the cover file");
        // Two calls within the same second get the same name, so any file left by the earlier call
        // is deleted before writing.
        if (coverFile.exists())
            coverFile.delete();
        // Write failures are printed and then rethrown to the caller.
        try {
            FileOutputStream out = new FileOutputStream(coverFile);
            try {
                // Quality is 90 on the 0 to 100 scale. The inner finally closes the stream even if
                // compress or flush throws.
                bmp.compress(Bitmap.CompressFormat.JPEG, 90, out);
                out.flush();
            } finally {
                out.close();
            }
        } catch (FileNotFoundException e) {
            e.printStackTrace();
            throw e;
        } catch (IOException e) {
            e.printStackTrace();
            throw e;

        }
        // The retriever is released in the finally block, on both the success and the error paths.
        return coverFile.getAbsolutePath();
        } finally {
            retriever.release();
        }
    }

    /**
     * Returns a File under Pictures/image named IMG_yyyyMMdd_HHmmss.jpg for type 1 or
     * VID_yyyyMMdd_HHmmss.mp4 for type 3. Any other type returns null. The file itself is not
     * created here; only its parent folder may be.
     */
    public static File createMediaFile(int type) {
        PatchProxyResult patchProxyResult = PatchProxy.proxy(new Object[]{type}, null, changeQuickRedirect, true, 26620, new Class[]{int.class}, File.class);
        if (patchProxyResult.isSupported) {
            return (File) patchProxyResult.result;
        }
        File mediaStorageDir = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES), "image");
        if (!mediaStorageDir.exists()) {

            if (!mediaStorageDir.mkdirs()) {

                return null;
            }
        }

        // The timestamp uses the default locale and time zone, and it only has one-second
        // resolution.
        String timeStamp = new SimpleDateFormat("yyyyMMdd_HHmmss").format(new Date());
        File mediaFile;
        if (type == 1) {
            mediaFile = new File(mediaStorageDir.getPath() + File.separator + "IMG_" + timeStamp + ".jpg");
        } else if (type == 3) {
            mediaFile = new File(mediaStorageDir.getPath() + File.separator + "VID_" + timeStamp + ".mp4");
        } else {
            return null;
        }

        return mediaFile;
    }
}
