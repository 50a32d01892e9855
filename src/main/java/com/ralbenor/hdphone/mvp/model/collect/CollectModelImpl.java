/*
 * Implementation of the collect model contract that has no fields or methods of its own.
 */
package com.ralbenor.hdphone.mvp.model.collect;

import com.ralbenor.hdphone.mvp.contract.collect.CollectContract;

public class CollectModelImpl implements CollectContract.CollectModel {
}
