package com.ralsavex.module.network.okhttpwrapper.business.body;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.io.IOException;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;
import okio.BufferedSink;

/**
 * A multipart request body (form fields and files), written as OkHttp writes one.
 */
public final class ZZMultipartBody extends RequestBody {

    private final MultipartBody body;

    private ZZMultipartBody(MultipartBody body) {
        this.body = body;
    }

    @Nullable
    @Override
    public MediaType contentType() {
        return body.contentType();
    }

    @Override
    public long contentLength() throws IOException {
        return body.contentLength();
    }

    @Override
    public void writeTo(@NonNull BufferedSink sink) throws IOException {
        body.writeTo(sink);
    }

    /**
     * Builds a {@link ZZMultipartBody}.
     */
    public static final class Builder {
        private final MultipartBody.Builder builder = new MultipartBody.Builder();

        public Builder setType(@NonNull MediaType type) {
            builder.setType(type);
            return this;
        }

        public Builder addFormDataPart(@NonNull String name, @NonNull String value) {
            builder.addFormDataPart(name, value);
            return this;
        }

        public Builder addFormDataPart(@NonNull String name, @Nullable String filename, @NonNull RequestBody part) {
            builder.addFormDataPart(name, filename, part);
            return this;
        }

        public ZZMultipartBody build() {
            return new ZZMultipartBody(builder.build());
        }
    }
}
