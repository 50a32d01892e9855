package com.ralsavex.module.zzwebresource.common.utils;

import com.ralsavex.module.zzwebresource.common.network.OkHttpClientFactory;

import java.io.File;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.FileOutputStream;

import okhttp3.Request;
import okhttp3.Response;

public final class DownloadUtils {

    private DownloadUtils() {
    }

    /** Downloads the url into dir/fileName; true when the whole body was written. */
    public static boolean downloadFile(String url, String dir, String fileName) {
        File folder = new File(dir);
        folder.mkdirs();
        File target = new File(folder, fileName);
        Response response = null;
        OutputStream out = null;
        try {
            response = OkHttpClientFactory.okHttpClient().newCall(new Request.Builder().url(url).build()).execute();
            if (!response.isSuccessful() || response.body() == null) {
                return false;
            }
            InputStream in = response.body().byteStream();
            out = new FileOutputStream(target);
            byte[] buffer = new byte[8192];
            int read;
            while ((read = in.read(buffer)) != -1) {
                out.write(buffer, 0, read);
            }
            return true;
        } catch (Exception e) {
            target.delete();
            return false;
        } finally {
            FileUtils.closeQuietly(out);
            FileUtils.closeQuietly(response);
        }
    }
}
