/*
 * Implements the pavilion product model interface of BrandPavilionProductContract without adding
 * any members.
 */
package com.ralbenor.hdphone.mvp.model.brandPavilion

import com.ralbenor.hdphone.mvp.contract.brandPavilion.BrandPavilionProductContract

class BrandPavilionProductModelImpl : BrandPavilionProductContract.IBrandPavilionProductModel {

}
