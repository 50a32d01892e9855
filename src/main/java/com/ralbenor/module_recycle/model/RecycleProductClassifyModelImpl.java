/*
 * Model for the product-classify contract; it has no members, so it sends no requests and holds no
 * state.
 */
package com.ralbenor.module_recycle.model;

import com.ralbenor.module_recycle.contract.RecycleProductClassifyContract;

public class RecycleProductClassifyModelImpl implements RecycleProductClassifyContract.IRecycleProductClassifyModel{
}
