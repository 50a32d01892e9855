/*
 * Empty implementation of the logistics model contract that adds no behaviour.
 */
package com.ralbenor.module_recycle.model;

import com.ralbenor.module_recycle.contract.WriteLogisticsContract;

public class WriteLogisticsModelImpl implements WriteLogisticsContract.IWriteLogisticsModel {
}
