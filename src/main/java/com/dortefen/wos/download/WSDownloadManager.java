package com.dortefen.wos.download;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.List;

import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;

/**
 * Downloads a file into the config's folder, on the calling thread, under a name made of the
 * address; a file that is already there complete is not fetched again.
 */
public class WSDownloadManager {
    private static final WSDownloadManager INSTANCE = new WSDownloadManager();

    public static WSDownloadManager getInstance() {
        return INSTANCE;
    }

    public void download(String url, WSDownloadConfig config) throws Exception {
        File target = getLocalFile(url, config);
        File dir = target.getParentFile();
        dir.mkdirs();
        if (target.isFile() && target.length() > 0) {
            finish(config);
            return;
        }
        File part = new File(dir, target.getName() + ".part");
        Request request = new Request.Builder().url(url).build();
        try (Response response = config.client.newCall(request).execute()) {
            ResponseBody body = response.body();
            if (!response.isSuccessful() || body == null) {
                fail(config);
                return;
            }
            long total = body.contentLength();
            long done = 0;
            byte[] buffer = new byte[8192];
            try (InputStream in = body.byteStream(); OutputStream out = new FileOutputStream(part)) {
                int read;
                while ((read = in.read(buffer)) != -1) {
                    out.write(buffer, 0, read);
                    done += read;
                    for (WSDownloadListener l : listeners(config)) {
                        l.onDownloadProgress(done, total > 0 ? total : done);
                    }
                }
            }
        } catch (Exception e) {
            part.delete();
            fail(config);
            throw e;
        }
        if (!part.renameTo(target)) {
            part.delete();
            fail(config);
            return;
        }
        finish(config);
    }

    private static void finish(WSDownloadConfig config) {
        for (WSDownloadListener l : listeners(config)) {
            l.onPrepared();
            l.complete(new WSDownloadResult());
        }
    }

    private static void fail(WSDownloadConfig config) {
        for (WSDownloadListener l : listeners(config)) {
            l.onDownloadFail();
            l.complete(new WSDownloadResult());
        }
    }

    // The listeners may be swapped while the file loads (a later request for the same file).
    private static List<WSDownloadListener> listeners(WSDownloadConfig config) {
        List<WSDownloadListener> list = config.getListener();
        List<WSDownloadListener> copy = new ArrayList<>();
        if (list != null) {
            for (WSDownloadListener l : list) {
                if (l != null) {
                    copy.add(l);
                }
            }
        }
        return copy;
    }

    /** Where the download of the address is kept. */
    public File getLocalFile(String url, WSDownloadConfig config) {
        return new File(config.cacheDir, Integer.toHexString(url.hashCode()) + fileExtension(url));
    }

    private static String fileExtension(String url) {
        String path = url.split("[?#]")[0];
        int slash = path.lastIndexOf('/');
        int dot = path.lastIndexOf('.');
        return dot > slash && path.length() - dot <= 5 ? path.substring(dot) : "";
    }
}
