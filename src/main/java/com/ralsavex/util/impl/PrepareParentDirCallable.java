/*
 * Wraps FileUtilImpl.prepareParentDir for one File in a Callable and returns its Boolean: true
 * when the parent directory exists or was made, false for a null file or a failed mkdirs.
 */
package com.ralsavex.util.impl;

import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.networkbench.agent.impl.instrumentation.NBSRunnableInspect;
import com.networkbench.agent.impl.instrumentation.NBSRunnableInstrumentation;

import java.io.File;
import java.util.concurrent.Callable;

@NBSInstrumented
public class PrepareParentDirCallable implements Callable {
	public transient NBSRunnableInspect nbsHandler = new NBSRunnableInspect();
	final FileUtilImpl fileUtil;
	final File file;

	PrepareParentDirCallable(FileUtilImpl fileUtil, File prepareFile) {
		this.fileUtil = fileUtil;
		this.file = prepareFile;

	}

	/**
	 * call and computeResult each fire the instrumentation hooks, so one run records nested
	 * pre/suf pairs around the work.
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
		Boolean result = fileUtil.prepareParentDir(file);
		NBSRunnableInstrumentation.sufRunMethod(this);
		return result;
	}
}
