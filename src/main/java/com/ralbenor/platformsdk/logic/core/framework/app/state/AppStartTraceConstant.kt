/*
 * Declares an empty singleton object; it holds no constants or other members.
 */
package com.ralbenor.platformsdk.logic.core.framework.app.state

object AppStartTraceConstant
