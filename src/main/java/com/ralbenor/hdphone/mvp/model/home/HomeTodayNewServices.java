/*
 * Declares an empty interface with no methods or annotations.
 */
package com.ralbenor.hdphone.mvp.model.home;

public interface HomeTodayNewServices {

}
