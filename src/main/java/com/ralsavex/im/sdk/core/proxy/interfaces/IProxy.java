/*
 * Declares an empty marker interface that has no methods or constants.
 */
package com.ralsavex.im.sdk.core.proxy.interfaces;

public interface IProxy {

}
