/*
 * Marker interface with no members; ViewTypeGenerator implements it.
 */
package com.ralbenor.purposeadapter;

public interface IViewTypeInfo {
}
