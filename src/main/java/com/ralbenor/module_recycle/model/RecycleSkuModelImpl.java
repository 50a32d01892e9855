/*
 * Empty implementation of the SKU model contract that adds no behaviour of its own.
 */
package com.ralbenor.module_recycle.model;

import com.ralbenor.module_recycle.contract.RecycleSkuContract;

public class RecycleSkuModelImpl implements RecycleSkuContract.IRecycleSkuModel {
}
