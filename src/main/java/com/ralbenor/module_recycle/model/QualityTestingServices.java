package com.ralbenor.module_recycle.model;

/**
 * @Filename : QualityTestingServices
 * @Package : com.ralbenor.module_recycle.model
 */
public interface QualityTestingServices {
}
