/*
 * Base for one multipart form-data part: subclasses supply the name, file name, MIME type, length
 * and body, and the protected builders turn them into header values.
 */
package com.dortefen.lego.network;

import java.io.IOException;
import java.io.OutputStream;
import java.nio.charset.Charset;

public abstract class ContentBody {


    protected Charset getCharset() {
        return Charset.forName("UTF-8");
    }

    /**
     * Example: form name log and file name a.txt give form-data; name="log"; filename="a.txt"; a
     * null file name drops the filename part.
     */
    protected String buildContentDisposition() {
        StringBuilder str = new StringBuilder();
        str.append("form-data; name=\"");
        str.append(getFormName());
        str.append("\"");
        if (getFileName() != null) {
            str.append("; filename=\"");
            str.append(getFileName());
            str.append("\"");
        }
        return str.toString();
    }

    /**
     * The charset is UTF-8 unless a subclass overrides getCharset, giving for example
     * application/octet-stream; charset=UTF-8.
     */
    protected String buildContentType() {
        StringBuilder str = new StringBuilder();
        str.append(getMimeType());
        if (getCharset() != null) {
            str.append("; charset=");
            str.append(getCharset().name());
        }
        return str.toString();
    }

    abstract void writeTo(OutputStream out) throws IOException;

    abstract String getMimeType();

    abstract long  getContentLength();

    abstract String getFormName();

    abstract String getFileName();

    abstract String getTransferEncoding();
}
