package com.ralbenor.module_recycle.model;

import com.ralbenor.module_recycle.contract.RecycleHomeContract;

/**
 * @Filename : RecycleHomeModelImpl
 */
public class RecycleHomeModelImpl implements RecycleHomeContract.IRecycleHomeModel {
}
