package com.ralbenor.hdphone.mvp.model.brandPavilion

/**
 * Declares no endpoints yet, so it has nothing to build a service from.
 */
interface BrandPavilionServices {

}
