package com.ralbenor.hdphone.mvp.model.shopcart;

/**
 * Service interface with no methods declared.
 */
public interface ShopCartServices {

}
