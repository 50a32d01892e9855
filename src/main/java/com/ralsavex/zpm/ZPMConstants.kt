/*
 * Declares the ZPMConstants object, which has no members here.
 */
package com.ralsavex.zpm

object ZPMConstants
