/*
 * Streams one byte range of a local file as an OkHttp request body and reports progress as it
 * goes. The constructor fixes the range, and an end of 0 means the file's length. When OkHttp
 * writes the body, writeTo seeks to the start and copies the range into the sink in buffers of at
 * most BUFFER_SIZE bytes. After each buffer it calls the optional ProgressCallback, and it calls
 * it once more at the end.
 */
package com.ralsavex.module.filetransfer.upload;

import android.util.Log;

import androidx.annotation.Nullable;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.RandomAccessFile;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import okio.BufferedSink;

/**
 * 请求体
 **/
public class ProgressRequestBody extends RequestBody {
    private ProgressCallback mProgressCallback;
    private File mFile;

    private int mStartPos;
    private int mEndPos;
    private int mCurrentPos;
    private static MediaType MEDIA_TYPE_FORM_DATA = MediaType.parse("multipart/form-data");

    private int BUFFER_SIZE = 2048;

    public ProgressRequestBody(File file, int startPos, int endPos, int currentPos, ProgressCallback progressCallback) {
        mProgressCallback = progressCallback;
        this.mFile = file;

        this.mStartPos = startPos;
        // 0 表示一直读到文件末尾
        this.mEndPos = endPos == 0 ? (int) file.length() : endPos;
        this.mCurrentPos = currentPos;
    }

    @Nullable
    @Override
    public MediaType contentType() {
        return MEDIA_TYPE_FORM_DATA;
    }

    @Override
    public void writeTo(BufferedSink bufferedSink) {
        try (RandomAccessFile randomAccessFile = new RandomAccessFile(mFile, "rw")) {
            // This value is what the callback receives as the size. The loop below treats mEndPos
            // as inclusive, so it can send up to total + 1 bytes.
            long total = mEndPos - mStartPos;
            // The whole chunk is sent from startPos, the offset the request names, so counting
            // starts at 0.
            long bytesWritten = 0;
            byte[] bytes = new byte[BUFFER_SIZE];
            randomAccessFile.seek(mStartPos);
            while (true) {
                int read = 0;
                // Each read asks for no more than what is left of the inclusive range. With start
                // 0 and end 4999, the reads are 2048, 2048, then 904. After that the remaining
                // count is 0 and the check below ends the loop.
                if (mEndPos-mStartPos+1-bytesWritten<BUFFER_SIZE){
                    read = randomAccessFile.read(bytes, 0, (int) (mEndPos-mStartPos+1-bytesWritten));
                }else {
                    read = randomAccessFile.read(bytes, 0, BUFFER_SIZE);
                }
                // A read of -1 means end of file. That is what stops the loop when the end was
                // taken from the file length.
                if (read != -1) {
                    bufferedSink.write(bytes, 0, read);
                    // Flushing hands each buffer on to the sink before the callback counts it.
                    bufferedSink.flush();
                    bytesWritten += read;
                    if (mProgressCallback != null) {
                        mProgressCallback.onTransferProgress(bytesWritten, total);
                    }
                } else {
                    break;
                }
                if(mEndPos-mStartPos+1-bytesWritten<=0){
                    break;
                }
            }
            // This final report of total out of total comes even when the loop stopped early at
            // end of file.
            if (mProgressCallback != null) {
                mProgressCallback.onTransferProgress(total, total);
            }
            Log.i("lxc","bytesWritten ---> "+bytesWritten);
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

}
