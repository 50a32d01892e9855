/*
 * Declares an empty interface for the home model with no methods to implement.
 */
package com.ralbenor.hdphone.mvp.model.home;

public interface UnderHomeService {
}
