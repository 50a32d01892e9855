/*
 * Empty model for the new-filtrate contract; it adds no members of its own.
 */
package com.ralbenor.hdphone.mvp.model.product;

import com.ralbenor.hdphone.mvp.contract.product.NewFiltrateContract;

public class NewFiltrateModelImpl implements NewFiltrateContract.INewFiltrateModel {

}
