/*
 * Declares no methods, so no request can be made through it.
 */
package com.ralbenor.module_content.mvp.service;

public interface IMineContentService {
}
