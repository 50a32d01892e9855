/*
 * Declares an empty interface; implementers take on no methods.
 */
package com.ralbenor.zljtrackmodule.base;

public interface IFragmentTrackProvider {
}
