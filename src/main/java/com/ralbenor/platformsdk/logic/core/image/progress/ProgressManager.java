package com.ralbenor.platformsdk.logic.core.image.progress;

import androidx.annotation.NonNull;

import com.ralbenor.platformsdk.logic.core.image.listener.OnProgressListener;

import java.io.IOException;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Response;
import okhttp3.ResponseBody;
import okio.Buffer;
import okio.BufferedSource;
import okio.ForwardingSource;
import okio.Okio;

/**
 * The OkHttp client that Glide loads network images with. Its network interceptor counts the bytes
 * of each image as they arrive and tells every registered listener, with the image's address.
 */
public final class ProgressManager {
    private static final List<OnProgressListener> listeners = new CopyOnWriteArrayList<>();
    private static volatile OkHttpClient okHttpClient;

    private ProgressManager() {
    }

    public static OkHttpClient getOkHttpClient() {
        if (okHttpClient == null) {
            synchronized (ProgressManager.class) {
                if (okHttpClient == null) {
                    okHttpClient = new OkHttpClient.Builder()
                            .addNetworkInterceptor(chain -> {
                                Response response = chain.proceed(chain.request());
                                String url = chain.request().url().toString();
                                return response.newBuilder()
                                        .body(new ProgressResponseBody(url, response.body()))
                                        .build();
                            })
                            .build();
                }
            }
        }
        return okHttpClient;
    }

    public static void addProgressListener(OnProgressListener listener) {
        if (listener != null && !listeners.contains(listener)) {
            listeners.add(listener);
        }
    }

    public static void removeProgressListener(OnProgressListener listener) {
        listeners.remove(listener);
    }

    private static void notifyProgress(String url, long bytesRead, long totalBytes, boolean isDone) {
        for (OnProgressListener listener : listeners) {
            listener.onProgress(url, bytesRead, totalBytes, isDone, null);
        }
    }

    private static final class ProgressResponseBody extends ResponseBody {
        private final String url;
        private final ResponseBody body;
        private BufferedSource source;

        ProgressResponseBody(String url, ResponseBody body) {
            this.url = url;
            this.body = body;
        }

        @Override
        public MediaType contentType() {
            return body.contentType();
        }

        @Override
        public long contentLength() {
            return body.contentLength();
        }

        @NonNull
        @Override
        public BufferedSource source() {
            if (source == null) {
                source = Okio.buffer(new ForwardingSource(body.source()) {
                    private long totalRead;

                    @Override
                    public long read(@NonNull Buffer sink, long byteCount) throws IOException {
                        long read = super.read(sink, byteCount);
                        long total = contentLength();
                        totalRead += read == -1 ? 0 : read;
                        notifyProgress(url, totalRead, total, read == -1 || totalRead == total);
                        return read;
                    }
                });
            }
            return source;
        }
    }
}
