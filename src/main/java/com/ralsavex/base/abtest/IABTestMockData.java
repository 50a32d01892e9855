/*
 * Source of mock settings that ABTestManager.getValue reads on every call while mocking is on.
 */
package com.ralsavex.base.abtest;

/**
 * ABTest mock数据
 */
public interface IABTestMockData {
    ABTestMockVo getMockVo();
}
