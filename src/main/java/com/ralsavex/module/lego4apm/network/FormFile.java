/*
 * Multipart file part whose body comes either from a File or from an in-memory byte array; when a
 * File is set, it takes priority for both length and writing. The MIME type defaults to
 * application/octet-stream whenever the given one is null or empty.
 */
package com.ralsavex.module.lego4apm.network;

import android.text.TextUtils;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.OutputStream;

public class FormFile extends ContentBody {
    private String formName;
    private String fileName;
    private File file;
    private byte[] data;
    private String mimeType = "application/octet-stream";

    public FormFile(String formName, File file) {
        this(formName, null, file, null);
    }

    public FormFile(String name, File file, String mimeType) {
        this(name, null, file, mimeType);
    }

    public FormFile(String name, String filename, File file, String mimeType) {
        this.formName = name;
        this.fileName = filename;
        this.file = file;
        if (!TextUtils.isEmpty(mimeType)) {
            this.mimeType = mimeType;
        }
        // File-based parts fall back to the file's own name, so file must be non-null here when no
        // filename is given; the byte-array constructors keep a null filename, which
        // getContentDisp then omits.
        if (TextUtils.isEmpty(this.fileName)) {
            this.fileName = file.getName();
        }
    }

    public FormFile(String name, String filename, byte[] data) {
        this(name, filename, data, null);
    }

    public FormFile(String name, String filename, byte[] data, String mimeType) {
        this.fileName = filename;
        this.formName = name;
        this.data = data;
        if (!TextUtils.isEmpty(mimeType)) {
            this.mimeType = mimeType;
        }
    }


    @Override
    public long getContentLength() {
        // File.length() reports 0 for a missing file, so a bad path yields length 0 here, and the
        // FileInputStream in writeTo is where it fails.
        if (file != null) {
            return file.length();
        } else if (data != null) {
            return data.length;
        } else {
            return 0;
        }
    }

    @Override
    String getFilename() {
        return fileName;
    }

    @Override
    String getMimeType() {
        return mimeType;
    }

    @Override
    String getName() {
        return formName;
    }

    @Override
    public String getTransferEncoding() {
        return "binary";
    }

    @Override
    public void writeTo(OutputStream outstream) throws IOException {
        if (outstream == null) {
            throw new IllegalArgumentException("Output stream may not be null");
        }
        if (this.file != null) {
            FileInputStream inStream = new FileInputStream(this.file);
            try {
                // Copies in 4096-byte chunks, so a 10000-byte file takes reads of 4096, 4096 and
                // 1808 bytes before read returns -1.
                byte[] tmp = new byte[4096];
                int l;
                while ((l = inStream.read(tmp)) != -1) {
                    outstream.write(tmp, 0, l);
                }
                outstream.flush();
            } finally {
                // A failure while closing the input is swallowed, so it neither replaces an
                // exception from the copy loop nor fails a completed copy.
                try {
                    inStream.close();
                } catch (IOException e) {
                }
            }
        } else {
            // Byte-array parts are written in one call and not flushed; with neither file nor
            // data, nothing is written.
            if (data != null) {
                outstream.write(data, 0, data.length);
            }
        }
    }

}
