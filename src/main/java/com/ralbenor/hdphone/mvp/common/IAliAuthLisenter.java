/*
 * An empty interface: it declares no methods, so implementing it adds no behavior.
 */
package com.ralbenor.hdphone.mvp.common;

public interface IAliAuthLisenter {
}
