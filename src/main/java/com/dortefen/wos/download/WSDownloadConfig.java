package com.dortefen.wos.download;

import android.content.Context;

import java.util.ArrayList;
import java.util.List;

import okhttp3.OkHttpClient;

/**
 * How one file is downloaded: the client, the folder it is saved in and who is told of it.
 */
public class WSDownloadConfig {
    final Context context;
    final OkHttpClient client;
    final String cacheDir;
    private List<WSDownloadListener> listener;

    private WSDownloadConfig(Builder builder) {
        this.context = builder.context;
        this.client = builder.client != null ? builder.client : new OkHttpClient();
        this.cacheDir = builder.cacheDir != null ? builder.cacheDir
                : builder.context.getCacheDir().getPath();
        this.listener = builder.listener;
    }

    public List<WSDownloadListener> getListener() {
        return listener;
    }

    /** Hands the download on to other listeners (the ones of a later request for the same file). */
    public void setListener(List<WSDownloadListener> listener) {
        this.listener = listener != null ? listener : new ArrayList<>();
    }

    public static class Builder {
        private final Context context;
        private OkHttpClient client;
        private String cacheDir;
        private final List<WSDownloadListener> listener = new ArrayList<>();

        public Builder(Context context) {
            this.context = context.getApplicationContext() != null ? context.getApplicationContext() : context;
        }

        public Builder setClient(OkHttpClient client) {
            this.client = client;
            return this;
        }

        public Builder setCacheDir(String cacheDir) {
            this.cacheDir = cacheDir;
            return this;
        }

        public Builder setListener(WSDownloadListener listener) {
            this.listener.add(listener);
            return this;
        }

        public WSDownloadConfig build() {
            return new WSDownloadConfig(this);
        }
    }
}
