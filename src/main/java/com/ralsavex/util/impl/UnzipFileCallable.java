/*
 * Wraps FileUtilImpl.unzipFile for one archive and target directory as a Callable. Its result is
 * null on success or the Exception that stopped extraction; failures of single entries are not
 * reported.
 */
package com.ralsavex.util.impl;

import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.networkbench.agent.impl.instrumentation.NBSRunnableInspect;
import com.networkbench.agent.impl.instrumentation.NBSRunnableInstrumentation;

import java.util.concurrent.Callable;

@NBSInstrumented
public class UnzipFileCallable implements Callable {
	public transient NBSRunnableInspect nbsHandler = new NBSRunnableInspect();
	final FileUtilImpl fileUtil;
	final String zipFilePath;
	final String descDir;

	UnzipFileCallable(FileUtilImpl fileUtil, String zipFile, String descDir) {
		this.fileUtil = fileUtil;
		this.zipFilePath = zipFile;
		this.descDir = descDir;
	}

	/**
	 * call and computeResult both fire the instrumentation hooks, giving nested pre/suf pairs for
	 * each run.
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
		Exception result = fileUtil.unzipFile(zipFilePath, descDir);
		NBSRunnableInstrumentation.sufRunMethod(this);
		return result;
	}
}
