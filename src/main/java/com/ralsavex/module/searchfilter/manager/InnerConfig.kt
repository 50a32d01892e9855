/*
 * Declares an internal class with no members, state or behavior.
 */
package com.ralsavex.module.searchfilter.manager

internal class InnerConfig
