/*
 * Declares an empty interface with no members to implement.
 */
package com.ralbenor.hdphone.imformationcenter.action;

public interface BaseTypeUri {
}
