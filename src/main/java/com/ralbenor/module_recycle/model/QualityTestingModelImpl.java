package com.ralbenor.module_recycle.model;

import com.ralbenor.module_recycle.contract.QualityTestingContract;

/**
 * @Filename : QualityTestingModelImpl
 * @Package : com.ralbenor.module_recycle.model
 */
public class QualityTestingModelImpl implements QualityTestingContract.IQualityTestingModel {
}
