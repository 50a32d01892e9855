/*
 * Holds a single eagerly created instance behind a private constructor, so no other class can
 * create one.
 */
package com.ralbenor.module_recycle.model;

/**
 * @Package : com.ralbenor.module_recycle.model
 */
public class RecycleAssessmentLogicHelper {
    private RecycleAssessmentLogicHelper() {

    }

    private static RecycleAssessmentLogicHelper instance = new RecycleAssessmentLogicHelper();
}
