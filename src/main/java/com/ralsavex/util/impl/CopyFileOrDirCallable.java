/*
 * Runs FileUtilImpl.copyFileOrDir for one source and destination path as a Callable, so the copy
 * can be handed to a FutureTask or executor. The outcome is returned, not thrown: null on success,
 * otherwise the Exception that copyFileOrDir produced.
 */
package com.ralsavex.util.impl;

import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.networkbench.agent.impl.instrumentation.NBSRunnableInspect;
import com.networkbench.agent.impl.instrumentation.NBSRunnableInstrumentation;

import java.util.concurrent.Callable;

@NBSInstrumented
public class CopyFileOrDirCallable implements Callable {
	public transient NBSRunnableInspect nbsHandler = new NBSRunnableInspect();
	final FileUtilImpl fileUtil;
	final String srcFilePath;
	final String destFilePath;

	CopyFileOrDirCallable(FileUtilImpl fileUtil, String scrFile, String destFile) {
		this.fileUtil = fileUtil;
		this.srcFilePath = scrFile;
		this.destFilePath = destFile;

	}

	/**
	 * call fires the instrumentation hooks, and computeResult fires them again, so one run records
	 * two nested pre/suf pairs around the copy.
	 */
	@Override
	public Object call() throws Exception {
		NBSRunnableInstrumentation.preRunMethod(this);
		Exception result = computeResult();
		NBSRunnableInstrumentation.sufRunMethod(this);
		return result;
	}

	public Exception computeResult() throws Exception {
		NBSRunnableInstrumentation.preRunMethod(this);
		Exception result = fileUtil.copyFileOrDir(srcFilePath, destFilePath);
		NBSRunnableInstrumentation.sufRunMethod(this);
		return result;
	}
}
