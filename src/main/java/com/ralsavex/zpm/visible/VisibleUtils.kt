/*
 * Declares an empty class that carries only the NBSInstrumented annotation.
 */
package com.ralsavex.zpm.visible

import com.networkbench.agent.impl.instrumentation.NBSInstrumented

@NBSInstrumented
class VisibleUtils
