/*
 * Abstract multipart form part: subclasses supply the name, filename, MIME type, length and body
 * bytes through writeTo, and this base class builds the Content-Disposition and Content-Type
 * header values from them. The abstract accessors are package-private, so implementations must
 * live in this package.
 */
package com.ralsavex.module.lego4apm.network;

import java.io.IOException;
import java.io.OutputStream;
import java.nio.charset.Charset;

public abstract class ContentBody {
    abstract String getName();

    abstract String getFilename();

    abstract String getTransferEncoding();

    abstract String getMimeType();

    protected String getContentDisp() {
        StringBuilder buffer = new StringBuilder();
        buffer.append("form-data; name=\"");
        buffer.append(getName());
        buffer.append("\"");
        // A null filename drops the attribute, e.g. name "f" gives form-data; name="f", while
        // filename "a.png" adds ; filename="a.png".
        if (getFilename() != null) {
            buffer.append("; filename=\"");
            buffer.append(getFilename());
            buffer.append("\"");
        }
        return buffer.toString();
    }

    protected String getContentType() {
        StringBuilder buffer = new StringBuilder();
        buffer.append(getMimeType());
        // Because getCharset returns UTF-8 unless it is overridden, the result is e.g. "image/png;
        // charset=UTF-8".
        if (getCharset() != null) {
            buffer.append("; charset=");
            buffer.append(getCharset().name());
        }
        return buffer.toString();
    }

    protected Charset getCharset() {
        return Charset.forName("UTF-8");
    }

    abstract long getContentLength();

    abstract void writeTo(OutputStream out) throws IOException;
}
