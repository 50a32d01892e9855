/*
 * Wraps an OkHttp RequestBody so that writing it reports upload progress for one file of a batch.
 * Content length and media type come straight from the wrapped body. writeTo either hands an okio
 * Buffer target straight to the wrapped body, or routes the bytes through the inner ProgressSink.
 * That sink counts each chunk and calls UploadProgressCallback with the file, the bytes written,
 * the total, the ratio, and the file's index and batch count.
 */
package com.ralbenor.platformsdk.logic.core.http.zljhttp.load.upload;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import java.io.File;
import java.io.IOException;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import okio.Buffer;
import okio.BufferedSink;
import okio.ForwardingSink;
import okio.Okio;
import okio.Sink;

/**
 * 文件上传进度监听封装类
 */

public class UploadRequestBody extends RequestBody {
	public static ChangeQuickRedirect changeQuickRedirect;
	//真正的RequestBody，我们对其包装一层
	private RequestBody requestBody;
	private UploadProgressCallback progressCallback;
	//要上传的文件
	private File file;
	//当前文件的序号
	private int fileIndex;
	//要上传文件总数
	private int fileCount;

	/**
	 * 构造函数，包装真正的 requestBody
	 */
	public UploadRequestBody(File file, RequestBody requestBody, UploadProgressCallback progressCallback, int fileIndex, int fileCount) {
		this.file = file;
		this.requestBody = requestBody;
		this.progressCallback = progressCallback;
		this.fileIndex = fileIndex;
		this.fileCount = fileCount;
	}

	/**
	 * 返回真正的 requestBody 的内容长度
	 */
	@Override
	public long contentLength() throws IOException {
		PatchProxyResult proxy = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 31258, new Class[0], Long.TYPE);
		if (proxy.isSupported) {
			return ((Long) proxy.result).longValue();
		}
		return requestBody.contentLength();
	}

	/**
	 * 返回真正的 requestBody 的内容格式
	 */
	@Override
	public MediaType contentType() {
		PatchProxyResult proxy = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 31257, new Class[0], MediaType.class);
		return proxy.isSupported ? (MediaType) proxy.result : requestBody.contentType();
	}

	/**
	 * 包装实际请求体的写入，以监听上传进度
	 *
	 * @param sink BufferedSink
	 * @throws IOException IOException
	 */
	@Override
	public void writeTo(BufferedSink sink) throws IOException {
		if (PatchProxy.proxy(new Object[]{sink}, this, changeQuickRedirect, false, 31259, new Class[]{BufferedSink.class}, Void.TYPE).isSupported) {
			return;
		}
		if (sink instanceof Buffer) {
			//写入 Buffer 时直接写入，不统计进度
			requestBody.writeTo(sink);
		} else {
			//包装完成BufferedSink，目的就是为了监听文件上传进度
			BufferedSink byt = Okio.buffer(new ProgressSink(sink));
			//写入到包装后的 sink
			requestBody.writeTo(byt);
			//必须调用flush，否则最后一部分数据可能不会被写入
			byt.flush();
		}
	}

	/**
	 * A non-static inner class: it reads the outer file, progressCallback, fileIndex and fileCount
	 * fields and calls the outer contentLength().
	 */
	public final class ProgressSink extends ForwardingSink {
		public static ChangeQuickRedirect changeQuickRedirect;

		//当前写入字节数的初始化为0
		long bytesWritten = 0L;
		//总共要写入字节的大小
		long totalBytes = 0L;

		/**
		 * 构造函数，赋值
		 *
		 * @param delegate 代理
		 */
		public ProgressSink(Sink delegate) {
			super(delegate);
		}

		@Override
		public void write(Buffer source, long byteCount) throws IOException {
			if (PatchProxy.proxy(new Object[]{source, new Long(byteCount)}, this, changeQuickRedirect, false, 31260, new Class[]{Buffer.class, Long.TYPE}, Void.TYPE).isSupported) {
				return;
			}
			// Bytes are counted only after the delegate write returns, so a failing write throws
			// before the count or the callback is updated.
			super.write(source, byteCount);
			//累计已写入的字节数
			bytesWritten += byteCount;
			//首次写入时获取总字节数
			if (totalBytes == 0) {
				// totalBytes is fetched lazily from the wrapped body's length, and it is fetched
				// again on each write while it is still 0.
				totalBytes = contentLength();
			}
			//回调该方法，完成进度更新
			if (progressCallback != null) {
				//计算当前的比例
				float pro = (float) bytesWritten / totalBytes;
				progressCallback.onUploadProgress(file, bytesWritten, totalBytes, pro, fileIndex, fileCount);
			}
		}
	}

}
