/*
 * Declares no members, so implementing or referencing it adds nothing.
 */
package com.ralbenor.module_recycle.common;

public interface FqlConstant {
}
