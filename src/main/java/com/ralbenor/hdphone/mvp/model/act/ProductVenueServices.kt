package com.ralbenor.hdphone.mvp.model.act

/**
 * Declares no endpoints yet, so it has nothing to build a service from.
 */
interface ProductVenueServices {

}
