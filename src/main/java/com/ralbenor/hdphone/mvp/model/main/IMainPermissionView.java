/*
 * Declares an empty interface with no methods for implementers.
 */
package com.ralbenor.hdphone.mvp.model.main;

public interface IMainPermissionView {
}
