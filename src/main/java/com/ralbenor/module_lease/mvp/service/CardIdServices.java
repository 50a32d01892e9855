/*
 * Declares no methods, so no requests can be made through it.
 */
package com.ralbenor.module_lease.mvp.service;

public interface CardIdServices {
}
