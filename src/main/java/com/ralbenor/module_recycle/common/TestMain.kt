/*
 * Declares TestMain, a singleton object with no members.
 */
package com.ralbenor.module_recycle.common

object TestMain
