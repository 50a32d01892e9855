/*
 * Declares an interface with no methods, so it defines no requests.
 */
package com.ralbenor.hdphone.mvp.model.product;

public interface SecondKillTodayRecommendServices {

}
