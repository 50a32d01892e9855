/*
 * Wraps FileUtilImpl.writeBytesToFileSync for one file, byte array and append flag as a Callable
 * that returns a Boolean, true only when every byte was written.
 */
package com.ralsavex.util.impl;

import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.networkbench.agent.impl.instrumentation.NBSRunnableInspect;
import com.networkbench.agent.impl.instrumentation.NBSRunnableInstrumentation;

import java.io.File;
import java.util.concurrent.Callable;

@NBSInstrumented
public class WriteBytesCallable implements Callable {
	public transient NBSRunnableInspect nbsHandler = new NBSRunnableInspect();
	final FileUtilImpl fileUtil;
	final File file;
	final byte[] bytes;
	/**
	 * When true, the bytes are added to the end of an existing file; when false, the file is
	 * truncated before writing.
	 */
	final boolean isAppend;

	WriteBytesCallable(FileUtilImpl fileUtil, File writeRAMToFile, byte[] bytes, boolean isAppend) {
		this.fileUtil = fileUtil;
		this.file = writeRAMToFile;
		this.bytes = bytes;
		this.isAppend = isAppend;

	}

	/**
	 * The hooks fire in both call and computeResult, so each run records nested pairs.
	 */
	@Override
	public Object call() throws Exception {
		NBSRunnableInstrumentation.preRunMethod(this);
		Boolean result = computeResult();
		NBSRunnableInstrumentation.sufRunMethod(this);
		return result;
	}

	public Boolean computeResult() throws Exception {
		NBSRunnableInstrumentation.preRunMethod(this);
		Boolean result = fileUtil.writeBytesToFileSync(file, bytes, isAppend);
		NBSRunnableInstrumentation.sufRunMethod(this);
		return result;
	}
}
