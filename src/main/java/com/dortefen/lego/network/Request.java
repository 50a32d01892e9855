package com.dortefen.lego.network;

import com.ralsavex.module.lego4apm.network.Parser;

import java.io.File;
import java.nio.charset.Charset;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * One multipart POST of the Lego log client: url, form params, files, the parser of the answer and
 * the listener that HttpUtils.deliver calls. Retried while retryCount stays above 0.
 */
public class Request<T> {

    public interface Listener<T> {
        void onResult(T result);

        void onError(Exception e);
    }

    private String url;
    private final Map<String, String> params = new LinkedHashMap<>();
    private final List<FormFile> files = new ArrayList<>();
    private Parser<T> parser;
    private Listener<T> listener;
    private int retryCount = 2;

    public Request<T> setUrl(String url) {
        this.url = url;
        return this;
    }

    /**
     * A null map adds nothing.
     */
    public Request<T> addParams(Map<String, String> params) {
        if (params != null) {
            this.params.putAll(params);
        }
        return this;
    }

    public Request<T> addFile(String formName, File file) {
        files.add(new FormFile(formName, file));
        return this;
    }

    public Request<T> setParser(Parser<T> parser) {
        this.parser = parser;
        return this;
    }

    public Request<T> setListener(Listener<T> listener) {
        this.listener = listener;
        return this;
    }

    public Request<T> withRetryCount(int retryCount) {
        this.retryCount = retryCount;
        return this;
    }

    public String getUrl() {
        return url;
    }

    public Map<String, String> getParams() {
        return params;
    }

    public List<FormFile> getFiles() {
        return files;
    }

    public Listener<T> getListener() {
        return listener;
    }

    public int getRetryCount() {
        return retryCount;
    }

    /**
     * Decodes the body in the charset the Content-Type names (UTF-8 otherwise) and hands it to the
     * parser; a parser error becomes the response's error.
     */
    public Response<T> parseResponse(byte[] body, Map<String, String> headers) {
        Charset charset = Charset.forName("UTF-8");
        String type = headers == null ? null : headers.get("Content-Type");
        if (type != null) {
            for (String part : type.split(";")) {
                part = part.trim();
                if (part.toLowerCase().startsWith("charset=")) {
                    try {
                        charset = Charset.forName(part.substring(8).trim());
                    } catch (Exception ignore) {
                    }
                }
            }
        }
        try {
            return Response.forResult(parser.parse(new String(body, charset)));
        } catch (Exception e) {
            return Response.forError(e);
        }
    }
}
