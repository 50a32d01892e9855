/*
 * Model for the result contract; it has no members and makes no requests.
 */
package com.ralbenor.module_recycle.model;

import com.ralbenor.module_recycle.contract.RecycleResultContract;

public class RecycleResultModelImpl implements RecycleResultContract.IRecycleResultModel{
}
