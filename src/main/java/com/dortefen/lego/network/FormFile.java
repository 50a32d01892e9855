/*
 * Form part backed by a file on disk and sent as binary, with application/octet-stream as the MIME
 * type when none or an empty one is given. When no file name is given, the file's own name is used
 * as the filename; otherwise the length and body come from the byte array, or are empty.
 */
package com.dortefen.lego.network;

import android.text.TextUtils;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

public class FormFile extends ContentBody {


    private String fileName;
    private String formName;
    private File file;
    private String mimeType = "application/octet-stream";
    private byte[] data;


    public FormFile(String formName, File file) {
        this(formName, null, file, null);
    }

    public FormFile(String formName, String fileName, File file, String mimeType) {
        this.formName = formName;
        this.fileName = fileName;
        this.file = file;
        if(!TextUtils.isEmpty(mimeType))
            this.mimeType = mimeType;

        if (TextUtils.isEmpty(this.fileName))
            this.fileName = file.getName();

    }



    /**
     * The file's length wins over the byte array; with neither present the length is 0.
     */
    @Override
    public long getContentLength() {
        long result = 0;
        if (file != null) {
            result = file.length();
        } else {
            result = data == null ? 0 : data.length;
        }
        return result;
    }

    @Override
    String getFileName() {
        return fileName;
    }

    @Override
    String getMimeType() {
        return mimeType;
    }

    @Override
    String getFormName() {
        return formName;
    }


    @Override
    public String getTransferEncoding() {
        return "binary";
    }

    /**
     * Copies the file in 4096-byte chunks and flushes; the input stream is closed even when a read
     * or write fails, and errors on close are ignored.
     */
    @Override
    public void writeTo(OutputStream out) throws IOException {
        if (out == null) {
            throw new IllegalArgumentException("Output stream may not be null");
        }
        if (file != null) {

            InputStream in = new FileInputStream(file);
            try {
                byte[] buffer = new byte[4096];
                int l;
                while ((l = in.read(buffer)) != -1) {
                    out.write(buffer, 0, l);
                }
                out.flush();
            } finally {
                try {
                    in.close();
                } catch (IOException ignore) {
                }
            }
        } else if (data != null) {
            out.write(data, 0, data.length);
        }

    }
}
