/*
 * Wraps FileUtilImpl.readFileBytes for one File as a typed Callable<byte[]>, so the result may be
 * an empty array for a null file, or null for a missing or unreadable one.
 */
package com.ralsavex.util.impl;

import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.networkbench.agent.impl.instrumentation.NBSRunnableInspect;
import com.networkbench.agent.impl.instrumentation.NBSRunnableInstrumentation;

import java.io.File;
import java.util.concurrent.Callable;

@NBSInstrumented
public class ReadFileBytesCallable implements Callable<byte[]> {
	public transient NBSRunnableInspect nbsHandler = new NBSRunnableInspect();
	final FileUtilImpl fileUtil;
	final File file;

	ReadFileBytesCallable(FileUtilImpl fileUtil, File readDataFile) {
		this.fileUtil = fileUtil;
		this.file = readDataFile;

	}

	/**
	 * As in the other wrappers here, call and computeResult each bracket the read with the
	 * instrumentation hooks.
	 */
	@Override
	public byte[] call() throws Exception {
		NBSRunnableInstrumentation.preRunMethod(this);
		byte[] result = computeResult();
		NBSRunnableInstrumentation.sufRunMethod(this);
		return result;
	}

	public byte[] computeResult() throws Exception {
		NBSRunnableInstrumentation.preRunMethod(this);
		byte[] result = fileUtil.readFileBytes(file);
		NBSRunnableInstrumentation.sufRunMethod(this);
		return result;
	}
}
